/*
 * Serializable add-on record whose price, quantity, tax and total are nullable strings;
 * is_mandatory defaults to 0.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class AddOns(
        var item_name: String? = null,
        var id: String? = null,
        var name: String? = null,
        var price: String? = null,
        var is_mandatory: Int = 0,
        var qty: String? = null,
        var tax_percentage: String? = null,
        var total_amount: String? = null,
) : Serializable
