/*
 * A customer's name, email and mobile number, each nullable as parsed.
 */
package `in`.cmt.app.model

data class CustomerDetailModel(
    var customer_name: String? = null,
    var email: String? = null,
    var mobile: String? = null
)
