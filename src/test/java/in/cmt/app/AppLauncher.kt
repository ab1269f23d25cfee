/*
 * Drives a chain of activities: each screen is built from the intent the previous one started, and
 * its visible text plus any dialog text is printed. Behaviour is tuned by the system properties
 * app.lat, app.lng, app.wait and app.screens, with the defaults shown in the code.
 */
package `in`.cmt.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: runs the app under Robolectric as its host, as a user allowing what it asks. It grants
 * the manifest's permissions, gives the device the position of app.lat / app.lng, starts the
 * launcher activity, and starts each activity the app asks for in turn, printing every screen
 * reached. Not a test: start.sh runs it (mvn test -Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        // Grants every permission the manifest requests, so the app's permission checks pass.
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        val position = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = System.getProperty("app.lat", "12.9716").toDouble()
            longitude = System.getProperty("app.lng", "77.5946").toDouble()
            time = System.currentTimeMillis()
        }
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Enables GPS and simulates this fix, so location requests get the chosen position.
        locationManager.simulateLocation(position)

        // Starts from the launcher activity; a null intent ends the loop at once.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val seconds = System.getProperty("app.wait", "8").toInt()
        var screens = System.getProperty("app.screens", "10").toInt()
        // screens caps the walk: with the default of 10, at most ten activities are built even if
        // each keeps starting another.
        while (intent != null && screens-- > 0) {
            // The class name from the intent is loaded and checked to be an Activity before setup.
            val activity = Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
            ).setup().get()
            var next: Intent? = null
            // Waits up to app.wait seconds for this screen to start another; next holds the
            // result, so the return value is ignored.
            Backend.idleUntil(seconds) { next = shadowOf(activity).nextStartedActivity; next != null }
            println("== ${activity.javaClass.simpleName}")
            // Text is printed after the wait, so text loaded asynchronously is included.
            texts(activity.window.decorView).forEach { println("   $it") }
            activity.supportFragments().forEach { println("   [dialog] $it") }
            // null when the screen started nothing in time, which ends the walk.
            intent = next
        }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and all their children are skipped.
        !view.isShown -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only DialogFragments with a live dialog contribute, and their window's texts are collected
     * the same way.
     */
    private fun Activity.supportFragments(): List<String> =
        (this as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<androidx.fragment.app.DialogFragment>()
            ?.flatMap { d -> d.dialog?.window?.decorView?.let { texts(it) } ?: emptyList() } ?: emptyList()
}
