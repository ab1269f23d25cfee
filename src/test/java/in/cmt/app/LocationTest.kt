/*
 * Robolectric tests that drive the delivery-location screens against the backend that
 * Backend.start brings up before each test. Each test signs up a fresh customer through the REST
 * API with signIn, which can also store addresses, and then builds activities with Robolectric.
 * The tests check both the views and the shared AppController fields user, locationModel and
 * currentLatLng. Navigation is checked with started, which waits for the shadow activity's next
 * started intent and asserts its target class; that same intent is passed to start, so the next
 * screen runs with the extras the app put on it. confirmMap handles the map dialog, which both the
 * address form and the list screen open.
 */
package `in`.cmt.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.AutocompleteActivity
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.activities.OTPActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.activities.SplashActivity
import `in`.cmt.app.controller.fragments.EditAddressFragment
import `in`.cmt.app.controller.fragments.MapsFragment
import `in`.cmt.app.controller.location.GetDeviceLocationActivity
import `in`.cmt.app.controller.location.LocationInfoActivity
import `in`.cmt.app.helper.User
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.random.Random

/** Delivery location: the first one from the device, the near-by choice, saved addresses, the map pin. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    /**
     * A getter, so the application is read from RuntimeEnvironment on every access rather than
     * stored in a field.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // Permissions are granted before any activity is built, so the location screens find them
        // already allowed.
        Backend.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** A new customer logged in as OTPActivity leaves them, with the given places saved (the last is the default). */
    private fun signIn(vararg places: Pair<String, LatLng>): User = runBlocking {
        // The whole body runs in runBlocking, so every suspend REST call has finished before the
        // User is returned.
        Backend.appToken()
        // "9" followed by a number from nextInt(100000000, 999999999) gives ten digits starting
        // with 9, for example "9" + 123456789 = "9123456789". A new number on each call makes each
        // test's customer new.
        val mobile = "9" + Random.nextInt(100000000, 999999999)
        getRestApis().loginWithMobile(hashMapOf("mobile" to mobile, "country_id" to "1"))
        // The code comes from Backend.otp for the same number. body()!! throws if no body came
        // back, which fails the test at this point.
        val otp = getRestApis().verifyOtp(hashMapOf("mobile" to mobile, "otp" to Backend.otp(mobile), "country_id" to "1"))
        val user = User(phoneNumber = mobile, accessToken = otp.body()!!.access_token)
        // Later screens take the user from AppController, so it is set before any activity starts.
        AppController.instance!!.user = user
        // Each saved address overwrites locationModel with the record the server returns, so after
        // the loop it holds the last place, which is the default. With no places, locationModel
        // keeps whatever it already held.
        for ((address, at) in places) {
            AppController.instance!!.locationModel = getRestApis().addCustomerAddresses(hashMapOf("address_type" to "Home",
                "address" to address, "latitude" to "${at.latitude}", "longitude" to "${at.longitude}",
                "access_token" to user.accessToken!!)).body()!!.data
        }
        user
    }

    /** The device's GPS reports Cubbon Park. */
    private fun devicePosition() = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis() })

    /**
     * setup() takes the activity through create, start and resume. With no intent given, the
     * intent targets the class and has no extras.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next launch. The
     * intent is returned so the caller can build the target screen from it.
     */
    private fun started(activity: Activity, type: Class<*>): Intent {
        var next: Intent? = null
        assertTrue(Backend.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null })
        assertEquals(type.name, next!!.component!!.className)
        return next!!
    }

    /**
     * Only the list's current child views are read, in display order, so rows that are not laid
     * out are not counted.
     */
    private fun rows(screen: LocationInfoActivity) = (0 until screen.binder.listView.childCount).map {
        screen.binder.listView.getChildAt(it).findViewById<TextView>(R.id.tvDescription).text.toString()
    }

    /** The map dialog's point once its address is shown, confirmed (after dragging the map by dragY pixels). */
    private fun confirmMap(host: FragmentActivity, fragments: () -> androidx.fragment.app.FragmentManager, dragY: Float = 0f) {
        var map: MapsFragment? = null
        // fragments is a lambda so the manager is queried again on each poll. The wait ends only
        // when a MapsFragment has a view and its address text is filled in.
        assertTrue(Backend.idleUntil {
            map = fragments().fragments.filterIsInstance<MapsFragment>().firstOrNull()
            map?.view != null && map!!.binder.tvLocation.text.isNotEmpty()
        })
        if (dragY != 0f) {
            // Advances the main looper's clock by four seconds before the drag is simulated.
            shadowOf(host.mainLooper).idleFor(Duration.ofSeconds(4))
            // The address text is cleared so that the wait below succeeds only when a new address
            // is written after the drag.
            map!!.binder.tvLocation.text = ""
            // Down at y = 300, then move and up at 300 + dragY, with x fixed at 100. For dragY =
            // -200 the finger goes from 300 to 100, which is a drag upward.
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 300f + dragY, MotionEvent.ACTION_UP to 300f + dragY)) {
                map!!.mapView!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
            }
            assertTrue(Backend.idleUntil { map!!.binder.tvLocation.text.isNotEmpty() })
        }
        // Confirming closes the dialog. Idling the looper afterwards runs the resulting UI work
        // before the caller checks the screen.
        map!!.binder.confirmButton.performClick()
        shadowOf(host.mainLooper).idle()
    }

    @Test
    fun firstLocationIsSavedFromTheDevicePosition() {
        signIn()
        // The simulated GPS fix is set before the activity is built, so a position is already
        // there when the screen asks for it.
        devicePosition()
        val screen = start(GetDeviceLocationActivity::class.java).get()
        // Waits for both conditions together: the address view is visible and the looked-up
        // address text has arrived.
        assertTrue(Backend.idleUntil { screen.binder!!.addressView.isShown && screen.binder!!.tvLocation.text.isNotEmpty() })
        assertEquals("Cubbon Park, Bengaluru, Karnataka 560001, India", screen.binder!!.tvLocation.text.toString())
        screen.binder!!.etLocation.setText("12B")
        screen.binder!!.rbWork.isChecked = true
        screen.binder!!.btnContinue.performClick()

        // Continue leads to MainActivity only after the address has been saved, so locationModel
        // can be checked next.
        started(screen, MainActivity::class.java)
        val saved = AppController.instance!!.locationModel!!
        assertEquals("12B" to "Work", saved.door_no to saved.address_type)
        assertEquals(12.9716, saved.latitude!!, 1e-6)
        // A non-null id shows that the server created a stored record and not just a local model.
        assertTrue(saved.id != null)
    }

    @Test
    fun restartWithoutASavedAddressEndsOnTheLocationStep() {
        val user = signIn()
        // The profile is completed first, so on restart the only step left is the address.
        runBlocking {
            getRestApis().profileUpdate(hashMapOf("customer_name" to "Noor", "email" to "noor@example.com",
                "country_id" to "1", "access_token" to user.accessToken!!))
        }
        // Writes the same preference that LoginTest shows the OTP login storing, so the splash
        // screen treats the device as logged in.
        app.getSharedPreferences(AppController.PREFS, 0).edit().putString(AppController.USER_USERNAME, user.phoneNumber).apply()
        devicePosition()
        val splash = start(SplashActivity::class.java).get()
        // The splash routes to the address list; with no saved address, the list then moves on to
        // the device-location step.
        val list = start(LocationInfoActivity::class.java, started(splash, LocationInfoActivity::class.java)).get()
        started(list, GetDeviceLocationActivity::class.java)
    }

    @Test
    fun nearByChoiceAfterLoginMakesThePickedAddressTheDeliveryLocation() {
        // Two addresses are saved, so "Flat" is the default when the app logs in again.
        val user = signIn("Office" to LatLng(12.9756, 77.6066), "Flat" to LatLng(12.9784, 77.6408))
        runBlocking {
            getRestApis().profileUpdate(hashMapOf("customer_name" to "Mira", "email" to "mira@example.com",
                "country_id" to "1", "access_token" to user.accessToken!!))
            // A new code is requested for the same number before the OTP screen checks it.
            getRestApis().loginWithMobile(hashMapOf("mobile" to user.phoneNumber!!))
        }
        // Logging in again on the OTP screen, as LoginActivity leaves it
        AppController.instance!!.locationModel = null
        val otp = start(OTPActivity::class.java, Intent(app, OTPActivity::class.java).putExtra("mobile_number", user.phoneNumber)).get()
        // zip pairs the four boxes with the code's characters and stops at the shorter of the two,
        // so only four digits are ever entered.
        listOf(otp.binder.et1, otp.binder.et2, otp.binder.et3, otp.binder.et4).zip(Backend.otp(user.phoneNumber!!).toList())
            .forEach { (box, digit) -> box.setText(digit.toString()) }

        val screen = start(LocationInfoActivity::class.java, started(otp, LocationInfoActivity::class.java)).get()
        // Rows appear in the order the addresses were saved.
        assertTrue(Backend.idleUntil { rows(screen) == listOf("Office", "Flat") })
        screen.binder.listView.getChildAt(0).performClick()
        started(screen, MainActivity::class.java)
        // Tapping the first row makes "Office" the delivery location in place of the "Flat"
        // default left by signIn.
        assertEquals("Office", AppController.instance!!.locationModel!!.address)
    }

    @Test
    fun deleteAnAddressAfterConfirming() {
        signIn("Office" to LatLng(12.9756, 77.6066), "Flat" to LatLng(12.9784, 77.6408))
        val screen = start(LocationInfoActivity::class.java).get()
        assertTrue(Backend.idleUntil { rows(screen).size == 2 })
        // Row 1 is "Flat", the default delivery address.
        screen.binder.listView.getChildAt(1).findViewById<View>(R.id.btnDelete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog names the address type, and signIn always saves addresses as "Home".
        assertEquals("Are you sure you want to delete your 'Home' location?",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(Backend.idleUntil { rows(screen) == listOf("Office") })
        // The deleted one was the delivery location: a later save adds a new address
        assertEquals(null, AppController.instance!!.locationModel!!.id)
    }

    @Test
    fun emptyListShowsItsErrorViewAndTheMapCardOpensAtTheCurrentAddress() {
        signIn()
        // The model is set directly and never saved, so it has no id and the list of saved
        // addresses stays empty.
        AppController.instance!!.locationModel = `in`.cmt.app.helper.LocationModel(address = "Cubbon Park", latitude = 12.9716, longitude = 77.5946)
        val screen = start(LocationInfoActivity::class.java).get()
        assertTrue(Backend.idleUntil { screen.binder.errorView.isShown })
        assertEquals(0, screen.binder.listView.childCount)
        // The card at the top shows the current locationModel even when the list is empty.
        assertEquals("Cubbon Park", screen.binder.tvLocation.text.toString())

        screen.binder.mapView.performClick()
        // Idling commits the fragment transaction started by the click. single() then also asserts
        // that exactly one map was added.
        shadowOf(screen.mainLooper).idle()
        val map = screen.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().single()
        assertEquals(LatLng(12.9716, 77.5946), map.latLng)
    }

    @Test
    fun addAnAddressPickedOnTheMap() {
        signIn("Office" to LatLng(12.9756, 77.6066))
        // The current point is set before the list starts. The address asserted after locate-me is
        // the one shown for this point.
        AppController.instance!!.currentLatLng = LatLng(12.9784, 77.6408)
        // The controller is kept, rather than just the activity, so the test can pause and resume
        // the list later.
        val list = start(LocationInfoActivity::class.java)
        assertTrue(Backend.idleUntil { rows(list.get()).size == 1 })
        list.get().binder.addNewAddress.performClick()
        val form = start(PlainActivity::class.java, started(list.get(), PlainActivity::class.java)).get()
        val edit = form.supportFragmentManager.fragments.filterIsInstance<EditAddressFragment>().single()

        // Without a point the stand-in refuses it
        edit.binder.saveBtn.performClick()
        // Saving with no map point gives a toast and does not close the form.
        assertTrue(Backend.idleUntil { ShadowToast.getTextOfLatestToast() == "Please pick a location on the map" })

        edit.binder.locateMeBtn.performClick()
        // Locate-me opens the map inside the form fragment's own child manager. With dragY at 0,
        // confirmMap just waits for the address and confirms it.
        confirmMap(form, { edit.childFragmentManager })
        assertEquals("Indiranagar, Bengaluru, Karnataka 560038, India", edit.binder.etAddress.text.toString())
        edit.binder.etDoorNo.setText("4")
        edit.binder.saveBtn.performClick()
        // The form finishes only after the server has accepted the save.
        assertTrue(Backend.idleUntil { form.isFinishing })

        // Pausing and resuming the list makes it load the addresses again, so the new one appears
        // after "Office".
        list.pause().resume()
        assertTrue(Backend.idleUntil { rows(list.get()) == listOf("Office", "Indiranagar, Bengaluru, Karnataka 560038, India") })
    }

    @Test
    fun editAnAddress() {
        signIn("Office" to LatLng(12.9756, 77.6066))
        val list = start(LocationInfoActivity::class.java)
        assertTrue(Backend.idleUntil { rows(list.get()).size == 1 })
        list.get().binder.listView.getChildAt(0).findViewById<View>(R.id.btnEdit).performClick()
        val form = start(PlainActivity::class.java, started(list.get(), PlainActivity::class.java)).get()
        val edit = form.supportFragmentManager.fragments.filterIsInstance<EditAddressFragment>().single()
        // The form opens filled in from the address that was tapped.
        assertEquals("Office", edit.binder.etAddress.text.toString())
        edit.binder.rbOther.isChecked = true
        edit.binder.etLabel.setText("Gym")
        edit.binder.saveBtn.performClick()
        assertTrue(Backend.idleUntil { form.isFinishing })

        list.pause().resume()
        assertTrue(Backend.idleUntil {
            list.get().binder.listView.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text == "Other"
        })
        // The only address is also the default, so editing it changes AppController's
        // locationModel too.
        assertEquals("Gym", AppController.instance!!.locationModel!!.address_type_text)
    }

    @Test
    fun pinAPointNearAPlaceFoundByNameAndSaveIt() {
        signIn("Office" to LatLng(12.9756, 77.6066))
        val screen = start(LocationInfoActivity::class.java).get()
        // The location button is clicked only after AppController has loaded the map key.
        assertTrue(Backend.idleUntil { AppController.instance!!.googleMapkey != null })
        screen.binder.btnLocation.performClick()
        val request = started(screen, AutocompleteActivity::class.java)
        // The picker is started from the very intent the screen launched, so its result can be
        // matched back to that request.
        val picker = start(AutocompleteActivity::class.java, request).get()
        // The casts read the picker's content view as a ViewGroup whose child 0 is an EditText and
        // child 1 is a Button.
        val form = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("Indiranagar")
        (form.getChildAt(1) as Button).performClick()
        assertTrue(Backend.idleUntil { picker.isFinishing })
        // Delivers the picker's result code and data to the screen as the result of the original
        // request.
        shadowOf(screen).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // dragY = -200 moves the map 200 px up before the pin's address is confirmed.
        confirmMap(screen, { screen.supportFragmentManager }, dragY = -200f)
        assertTrue(screen.binder.addressEditView.isShown)
        assertEquals("Indiranagar, Bengaluru, Karnataka 560038, India", screen.binder.tvLocation.text.toString())
        screen.binder.etLocation.setText("7")
        screen.binder.btnContinue.performClick()

        started(screen, MainActivity::class.java)
        // Dragged 200 px up at zoom 18, the pin lies about 0.001 degrees south of the place
        assertEquals(12.9784 - 0.00107, AppController.instance!!.locationModel!!.latitude!!, 1e-4)
    }
}
