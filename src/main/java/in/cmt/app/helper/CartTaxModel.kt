/*
 * A Serializable holder of tax_name and applied_tax_amount, both nullable strings that default to
 * null.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class CartTaxModel(
    var tax_name: String? = null,
    var applied_tax_amount: String? = null
) : Serializable
