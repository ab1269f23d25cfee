/*
 * Runs the splash screen under Robolectric against the test backend, on a device whose shadow has
 * both location permissions granted and a simulated GPS fix. The normal-start test follows the
 * splash to the intro slides. The maintenance test switches maintenance on through the backend's
 * `test/set` endpoint and expects the server's notice instead of a next screen. The `@After`
 * method switches maintenance off, so the flag cannot carry over into tests that run later against
 * the same backend.
 */
package `in`.cmt.app

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.DialogFragment
import `in`.cmt.app.controller.activities.OnBoardingActivity
import `in`.cmt.app.controller.activities.SplashActivity
import `in`.cmt.app.controller.fragments.UnderMaintenanceFragmentDialogue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: SplashActivity on a new device with location allowed and a position. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun device() {
        // The backend is started before any screen is built, because the splash reaches it as soon
        // as `setup()` runs.
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The fix carries the current time, so it reads as a recent position rather than an old
        // one.
        val position = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(position)
    }

    @After
    fun maintenanceOff() {
        // This runs after every test, passing or failing, so a test that switched maintenance on
        // never leaves it on.
        Backend.post("test/set", """{"maintenance": 0}""")
    }

    @Test
    fun newDeviceReachesTheIntroSlides() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // Robolectric removes the intent when `nextStartedActivity` reads it. The lambda therefore
        // keeps it in `next` instead of reading it a second time.
        assertTrue(Backend.idleUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertEquals(OnBoardingActivity::class.java.name, next!!.component!!.className)

        // The intro is built from the captured intent, so it gets whatever extras the splash put
        // on it.
        val intro = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        // `?: 0` covers the time before an adapter is set, so the wait keeps polling instead of
        // failing.
        assertTrue(Backend.idleUntil { (intro.binding.sliderViewPager.adapter?.itemCount ?: 0) > 0 })
        assertEquals(3, intro.binding.sliderViewPager.adapter!!.itemCount)
        assertEquals(3, intro.binding.sliderIndicator.tabCount)
    }

    @Test
    fun maintenanceShowsTheNoticeFromTheServer() {
        Backend.post("test/set", """{"maintenance": 1}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var dialog: DialogFragment? = null
        assertTrue(Backend.idleUntil {
            // The dialog counts as shown only once its description holds text, which means the
            // server's notice has arrived and not just the empty dialog.
            dialog = splash.supportFragmentManager.findFragmentByTag("maintenance") as DialogFragment?
            (dialog as UnderMaintenanceFragmentDialogue?)?.binder?.tvDescription?.text?.isNotEmpty() == true
        })
        // A null intent proves the splash stayed on the maintenance notice and did not move on.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
