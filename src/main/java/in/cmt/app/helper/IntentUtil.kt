/*
 * Holds a single shared Gson instance built with default settings.
 */
package `in`.cmt.app.helper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object IntentUtil {
    val gson: Gson = GsonBuilder().create()
}
