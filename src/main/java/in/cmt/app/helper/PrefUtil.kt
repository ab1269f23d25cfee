/*
 * Reads and writes boolean flags in the private shared-preferences file named AppController.PREFS,
 * opened anew on each call.
 */
package `in`.cmt.app.helper

import android.content.Context

import `in`.cmt.app.app.AppController

class PrefUtil {
    val PREF_KEY_APP_AUTO_START = "PREF_KEY_APP_AUTO_START"

    /**
     * apply() saves in the background, so this returns before the disk write finishes.
     */
    fun writeBoolean(context: Context, key: String, status: Boolean) {
        val editor = context.getSharedPreferences(AppController.PREFS, Context.MODE_PRIVATE).edit()
        editor.putBoolean(key, status)
        editor.apply()
    }

    /**
     * A key that was never written reads as false.
     */
    fun getBoolean(context: Context, key: String): Boolean {
        val prefs = context.getSharedPreferences(AppController.PREFS, Context.MODE_PRIVATE)
        return prefs.getBoolean(key, false)
    }
}
