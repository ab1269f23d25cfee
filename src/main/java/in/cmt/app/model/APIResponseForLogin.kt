/*
 * Holds an error code, type, message and a typed user_details payload, each null unless set.
 */
package `in`.cmt.app.model

data class APIResponseForLogin<T>(
    var err_code: String? = null,
    var type: String? = null,
    var message: String? = null,
    var user_details: T? = null
)
