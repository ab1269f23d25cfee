/*
 * Error reply body carrying only a message, which stays null when absent.
 */
package `in`.cmt.app.model

data class ErrorResponse(
    var message: String? = null
)
