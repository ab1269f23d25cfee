/*
 * Small top-level helpers shared across screens. They check connectivity and guest mode, show or
 * hide views and the keyboard, and build an oval drawable. Others carry objects through Intents as
 * JSON via IntentUtil.gson, show toasts and styled snackbars, check profile fields, open the
 * maintenance dialog and start a WhatsApp chat. The only shared state they read is
 * AppController.instance and IntentUtil.gson.
 */
package `in`.cmt.app.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.fragments.UnderMaintenanceFragmentDialogue
import java.net.URLEncoder

/**
 * @return  a `boolean` to determine if the machine is connected to internet or not at the moment
 */
fun Context.isInternetAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Only the transport type is checked, not whether the network reaches the internet. No active
    // network, no capabilities, or any other transport such as Bluetooth gives false.
    connectivityManager.activeNetwork?.let { activeNetwork ->
        connectivityManager.getNetworkCapabilities(activeNetwork)?.let { networkCapabilities ->
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
    }
    return false
}


fun isGuestMode(): Boolean {
    // A null AppController instance counts as not being in guest mode.
    return (AppController.instance != null && AppController.instance!!.guestMode)
}

// Extension function to show and hide the view
fun View.visible(isVisible: Boolean) {
    // GONE frees the view's layout space, unlike INVISIBLE.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}


/**
 * The intrinsic sizes give the drawable's preferred size in pixels, and the color is a packed ARGB
 * int used to paint the oval.
 */
fun drawCircle(context: Context, width: Int, height: Int, color: Int): ShapeDrawable {
    return ShapeDrawable(OvalShape()).apply {
        intrinsicHeight = height
        intrinsicWidth = width
        paint.color = color
    }
}


/**
 * Hides the soft keyboard shown for this view's window
 * */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        windowToken, 0
    )
}

/**
 * The extra key used when putExtraJson is given no name.
 */
const val DEFAULT_NAME = "object"

fun Intent.putExtraJson(name: String = DEFAULT_NAME, src: Any) {
    putExtra(name, IntentUtil.gson.toJson(src))
}

fun Intent.putExtraJson(src: Any) {
    putExtra(DEFAULT_NAME, IntentUtil.gson.toJson(src))
}

/**
 * A missing extra gives null, while malformed JSON lets the Gson parse exception reach the caller.
 */
fun <T> Intent.getJsonExtra(name: String, `class`: Class<T>): T? {
    val jsonString = getStringExtra(name)
    return if (jsonString != null) IntentUtil.gson.fromJson(jsonString, `class`) else null
}

/**
 * Quick toast with the given text
 * @param message is the text to show by toast
 * */
fun Context.toast(message: String?) {
    // A null message shows the text "null", since toString on a null String? returns that.
    Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
}

fun showLog(tag: String, value: String) {
}

fun Activity.showSnackBar(message: String?) {
    // A null message shows "Exception" instead.
    var txt = "Exception"
    if (message != null) {
        txt = message
    }
    val snack = Snackbar.make(findViewById(android.R.id.content), txt, Snackbar.LENGTH_LONG)
    val snackView: View = snack.view
    val text: TextView = snackView.findViewById(R.id.snackbar_text)

    text.typeface = ResourcesCompat.getFont(this, R.font.semi_bold)
    text.maxLines = 5
    text.setTextColor(getColor(android.R.color.white))
    text.ellipsize = TextUtils.TruncateAt.END
    // The shown text is read back and parsed as HTML, so a message such as "<b>Hi</b>" appears in
    // bold.
    text.text = HtmlCompat.fromHtml(text.text.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    snack.show()
}

/**
 * One enforcer instance is added as both item-touch and scroll listener, so it receives both kinds
 * of events.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

/**
 * The profile's checks, in order, stopping at the first failure, which focuses that field and sets
 * its error: a name, an email, and an email of valid form.
 */
fun checkNameAndEmail(name: EditText, email: EditText): Boolean {
    // A name or email of only spaces is not empty and passes the first two checks.
    return if (name.text.isNullOrEmpty()) {
        name.requestFocus()
        name.error = "Please enter name."
        false
    } else if (email.text.isNullOrEmpty()) {
        email.requestFocus()
        email.error = "Please enter email address."
        false
    } else if (!Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()) {
        email.requestFocus()
        email.error = "Please enter valid email address."
        false
    } else true
}

fun Context.showMaintenancesDialogue(isDefault: Boolean = false) {
    val dialog = UnderMaintenanceFragmentDialogue().apply {
        this.isDefault = isDefault
    }
    // The cast throws ClassCastException when the receiver is not an AppCompatActivity, such as an
    // application context.
    val fm = (this as AppCompatActivity).supportFragmentManager
    dialog.show(fm, "maintenance")
}

/**
 * whatsapp custom options
 * */
fun whatsApp(context: Context) {

    try {

        val packageManager: PackageManager = context.packageManager

        val i = Intent(Intent.ACTION_VIEW)

        // The text parameter is URL-encoded in UTF-8 before being added to the link.
        val url = "https://api.whatsapp.com/send?phone=" + "+91 0000000000" + "&text=" + URLEncoder.encode("" , "UTF-8")

        // Limits the intent to that package. If it is not installed, startActivity throws
        // ActivityNotFoundException, which the catch below handles.
        i.setPackage("com.whatsapp")

        i.data = Uri.parse(url)

        context.startActivity(i)

        i.resolveActivity(packageManager)

    } catch (e: Exception) {

        // Failures are only printed and never reported to the user.
        e.printStackTrace()

    }
}
