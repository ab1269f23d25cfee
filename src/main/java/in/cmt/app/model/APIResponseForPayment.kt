/*
 * Holds the result of a payment request, with every field nullable and defaulting to null.
 */
package `in`.cmt.app.model

/**
 * T is chosen by the caller, so the razor_pay_info payload type can differ per request.
 */
data class APIResponseForPayment<T>(
    var err_code: String? = null,
    var ref_id: String? = null,
    var message: String? = null,
    var title: String? = null,
    var payment_gateway_web_url: String? = null,
    var razor_pay_info: T? = null,
)
