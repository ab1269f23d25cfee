/*
 * Pairs an error code, status and message with a typed customer_details payload, all defaulting to
 * null.
 */
package `in`.cmt.app.model

data class APIResponseForCustomerDetail<T>(
    var err_code: String? = null,
    var status: String? = null,
    var message: String? = null,
    var customer_details: T? = null
)
