/*
 * Generic holder of an optional error code, title, message and typed data payload, each null by
 * default.
 */
package `in`.cmt.app.model

data class APIResponse<T>(
    var err_code: String? = null,
    var title: String? = null,
    var message: String? = null,
    var data: T? = null
)
