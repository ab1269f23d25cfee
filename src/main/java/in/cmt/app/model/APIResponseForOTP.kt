/*
 * Like APIResponseForLogin, but also carries access_token and mobile strings beside the typed
 * user_details payload; all fields default to null.
 */
package `in`.cmt.app.model

data class APIResponseForOTP<T>(
    var err_code: String? = null,
    var type: String? = null,
    var access_token: String? = null,
    var mobile: String? = null,
    var message: String? = null,
    var user_details: T? = null
)
