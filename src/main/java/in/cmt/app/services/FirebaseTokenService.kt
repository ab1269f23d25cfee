/*
 * The token is always stored on AppController first; the upload runs only when a user is set, on
 * an IO coroutine, and a failure there is printed and dropped. Each message becomes a broadcast
 * whose action is the companion constant.
 */
package `in`.cmt.app.services

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import `in`.cmt.app.app.AppController
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends a new push token to the server, and broadcasts each order push (with its ref_id) to the
 * order summary and tracker screens, which reload on it.
 */
class FirebaseTokenService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Stored before the user check, so a guest or logged-out session still keeps the latest
        // token.
        AppController.instance?.firebaseNotificationToken = token
        val user = AppController.instance?.user ?: return
        // The network call runs off the main thread on a fresh IO scope, so the callback returns
        // at once.
        CoroutineScope(Dispatchers.IO).launch {
            val post = HashMap<String, String>()
            post["access_token"] = user.accessToken.toString()
            post["device_type"] = "android"
            post["push_notification_key"] = token
            // A failure is only printed; nothing here retries the upload.
            try {
                getRestApis().updatePushNotificationToken(post)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Receivers must register for this exact action string to get the push.
        val pushNotification = Intent(push_notification_receiver)
        // ref_id is null when the message data lacks that key, and the extra then holds a null
        // string.
        pushNotification.putExtra("ref_id", message.data["ref_id"])
        sendBroadcast(pushNotification)
    }

    companion object {
        const val push_notification_receiver = "push_notification_receiver"
    }
}
