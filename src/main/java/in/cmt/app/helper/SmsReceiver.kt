package `in`.cmt.app.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony

/**
 * Receives android.provider.Telephony.SMS_RECEIVED and hands the message text to the listener
 * bound last. A long SMS arrives in parts, which are joined back into one text.
 */
class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val parts = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
        mListener?.invoke(parts.joinToString("") { it.messageBody ?: "" })
    }

    companion object {
        private var mListener: ((String) -> Unit)? = null

        fun bindListener(listener: (String) -> Unit) {
            mListener = listener
        }
    }
}
