/*
 * Describes one add-on line item and can be passed through Java serialization.
 */
package `in`.cmt.app.model

import java.io.Serializable

/**
 * Price, quantity, tax and total are kept as strings, so callers must parse them before any
 * arithmetic.
 */
class AddOns(
    var item_name: String? = null,
    var price: String? = null,
    var qty: String? = null,
    var tax_percentage: String? = null,
    var total_amount: String? = null
) : Serializable {

}
