package `in`.cmt.app.model

/**
 * Amounts are kept as strings, as the cart screen hands them over.
 */
data class OrderChargesModel(
    var grandTotal: String? = null,
    var tip_amount: String? = null,
    var appliedDeliveryCharge: String? = null,
    var applied_delivery_charge_tax: String? = null,
    var store_access_token: String? = null
)
