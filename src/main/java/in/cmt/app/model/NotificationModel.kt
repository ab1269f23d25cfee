/*
 * A notification entry that carries only its message text.
 */
package `in`.cmt.app.model

data class NotificationModel(
    var message: String? = null
)
