/*
 * Robolectric tests of the login flow, from the onboarding button through LoginActivity and
 * OTPActivity to whichever screen comes next, against the backend Backend.start brings up. Before
 * each test an app token is fetched and AppController's user and guest flag are cleared, so every
 * test starts logged out. next waits for and consumes the next started intent and checks its
 * target; open builds the activity for that intent, so screens are chained the way the app chains
 * them. Tests then check the error texts shown, AppController's user and country, and shared
 * preferences. Two tests assert that no exception escapes when a screen or sheet goes away before
 * its data arrives.
 */
package `in`.cmt.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.LoginActivity
import `in`.cmt.app.controller.activities.OTPActivity
import `in`.cmt.app.controller.activities.OnBoardingActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.activities.RegisterActivity
import `in`.cmt.app.controller.fragments.CMSFragment
import `in`.cmt.app.controller.fragments.CountriesDialogFragment
import `in`.cmt.app.controller.location.GetDeviceLocationActivity
import `in`.cmt.app.controller.location.LocationInfoActivity
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Login: mobile number + OTP, country code, complete profile, guest, terms pages, social buttons. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /** A new device past the splash screen: location allowed there, the app token it fetched, no user. */
    @Before
    fun newDevice() = runBlocking {
        // The whole setup runs in runBlocking, so the token call has finished before any screen is
        // built.
        Backend.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        Backend.appToken()
        // AppController.instance may be null here, hence ?.; when it exists, no user or guest mode
        // is left on it for the test.
        AppController.instance?.user = null
        AppController.instance?.guestMode = false
    }

    /**
     * nextStartedActivity removes what it returns, so calling this again waits for the launch
     * after this one.
     */
    private fun next(from: Activity, screen: Class<*>): Intent {
        var next: Intent? = null
        assertTrue(Backend.idleUntil { next = shadowOf(from).nextStartedActivity; next != null })
        assertEquals(screen.name, next!!.component!!.className)
        return next!!
    }

    private fun <T : Activity> open(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).setup().get()

    /** Onboarding's button, then the login screen once it has the countries. */
    private fun loginScreen(): LoginActivity {
        // Onboarding needs no extras, so an empty Intent is enough.
        val intro = open(OnBoardingActivity::class.java, Intent())
        intro.binding.btnNext.performClick()
        val login = open(LoginActivity::class.java, next(intro, LoginActivity::class.java))
        // The dial code is filled only once the countries have loaded, so no test types a number
        // before then.
        assertTrue(Backend.idleUntil { login.binder.dialCode.text.isNotEmpty() })
        return login
    }

    /**
     * Terms are always accepted here; the screen built from the returned intent carries the number
     * that was entered.
     */
    private fun requestCode(login: LoginActivity, mobile: String): OTPActivity {
        login.binder.etMobile.setText(mobile)
        login.binder.agreeTerms.isChecked = true
        login.binder.btnContinue.performClick()
        return open(OTPActivity::class.java, next(login, OTPActivity::class.java))
    }

    private fun enter(otp: OTPActivity, code: String) {
        // zip stops at the shorter list, so a code of "12" fills only the first two boxes and
        // leaves the rest empty.
        listOf(otp.binder.et1, otp.binder.et2, otp.binder.et3, otp.binder.et4).zip(code.toList())
            .forEach { (box, digit) -> box.setText(digit.toString()) }
    }

    @Test
    fun numberChecks() {
        val login = loginScreen()
        fun check(mobile: String, terms: Boolean): String {
            login.binder.etMobile.setText(mobile)
            login.binder.agreeTerms.isChecked = terms
            login.binder.btnContinue.performClick()
            // When the number passes, tvError stays hidden and the terms message is read instead.
            val error = if (login.binder.tvError.visibility == View.VISIBLE) login.binder.tvError else login.binder.tvTermsError
            return error.text.toString()
        }
        assertEquals("Please enter mobile number", check("", true))
        assertEquals("This phone number is invalid", check("98765", true))
        assertEquals("This phone number is invalid", check("98765abc43", true))
        // A ten-digit string is still refused when every digit is zero.
        assertEquals("This phone number is invalid", check("0000000000", true))
        assertEquals("Please accept our Terms", check("9876543210", false))
        // The condition never holds and the result is ignored; the idle only lets queued work run
        // before checking that nothing was launched.
        Backend.idleUntil(1) { false }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun logInWithTheCodeGoesToTheLocationStep() {
        val otp = requestCode(loginScreen(), "9876543210")
        // With no country picked, the number is shown after the dial code "+91".
        assertTrue(otp.binder.tvInfo.text.toString().endsWith("+919876543210"))
        enter(otp, Backend.otp("9876543210"))
        // A known customer with a complete profile goes straight to the address list.
        next(otp, LocationInfoActivity::class.java)
        assertEquals("Asha Rao", AppController.instance?.user?.name)
        assertTrue(AppController.instance?.user?.accessToken != null)
        // The number is stored under USER_USERNAME in the app's preferences.
        assertEquals("9876543210", otp.getSharedPreferences(AppController.PREFS, 0).getString(AppController.USER_USERNAME, null))
    }

    @Test
    fun wrongOrIncompleteCodeShowsItsError() {
        val otp = requestCode(loginScreen(), "9000000302")
        enter(otp, "12")
        otp.binder.btnContinue.performClick()
        // An incomplete code is rejected at once, without waiting for the server.
        assertEquals(otp.getString(R.string.otp_error), otp.binder.tvError.text.toString())
        val code = Backend.otp("9000000302")
        // Raises the last digit by one, mod 10, so the code is always wrong: "4821" becomes "4822"
        // and "4829" becomes "4820".
        enter(otp, code.dropLast(1) + ((code.last() - '0' + 1) % 10))
        // The server's message starts with "Invalid OTP", and nothing is launched.
        assertTrue(Backend.idleUntil { otp.binder.tvError.text.startsWith("Invalid OTP") })
        assertNull(shadowOf(otp).nextStartedActivity)
    }

    @Test
    fun pickedCountryIsShownAndSent() {
        val login = loginScreen()
        login.binder.dialCode.performClick()
        var sheet: CountriesDialogFragment? = null
        // Waits until the sheet exists and its row at position 1 has a view holder, because a row
        // that is not laid out can't be clicked.
        assertTrue(Backend.idleUntil {
            sheet = login.supportFragmentManager.fragments.filterIsInstance<CountriesDialogFragment>().firstOrNull()
            sheet?.recyclerView?.findViewHolderForAdapterPosition(1) != null
        })
        sheet!!.recyclerView!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("+971", login.binder.dialCode.text.toString())
        val otp = requestCode(login, "9000000303")
        // The picked code "+971" replaces "+91" in the number the OTP screen shows.
        assertTrue(otp.binder.tvInfo.text.toString().endsWith("+9719000000303"))
        enter(otp, Backend.otp("9000000303"))
        // The number is new, so after the code the app asks for the profile.
        open(RegisterActivity::class.java, next(otp, RegisterActivity::class.java))
        assertEquals("United Arab Emirates", AppController.instance?.country?.name)
    }

    @Test
    fun countrySheetClosedEarlyOrRecreatedWithItsScreenDoesNotCrash() {
        // The controller is kept so the screen can be recreated below.
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertTrue(Backend.idleUntil { screen.get().binder.dialCode.text.isNotEmpty() })
        val sheets = { screen.get().supportFragmentManager.fragments.filterIsInstance<CountriesDialogFragment>() }
        // Backend.uncaught is expected to return an empty list of throwables for a sheet that is
        // opened and then dismissed inside Backend.stalled.
        assertEquals(emptyList<Throwable>(), Backend.uncaught {
            Backend.stalled { screen.get().binder.dialCode.performClick(); Backend.idleUntil(1) { false }; sheets().single().dismiss() }
        })
        screen.get().binder.dialCode.performClick()
        assertTrue(Backend.idleUntil { sheets().isNotEmpty() })
        screen.recreate() // e.g. a rotation: the sheet can't reach the new screen, so it closes
        assertTrue(Backend.idleUntil { sheets().isEmpty() })
    }

    @Test
    fun newUserCompletesTheProfile() {
        val otp = requestCode(loginScreen(), "9000000304")
        enter(otp, Backend.otp("9000000304"))
        val register = open(RegisterActivity::class.java, next(otp, RegisterActivity::class.java))
        val email = register.findViewById<EditText>(R.id.etEmail)
        val referral = register.findViewById<EditText>(R.id.etReferral)
        register.findViewById<EditText>(R.id.etName).setText("Ravi")
        email.setText("ravi@")
        register.findViewById<View>(R.id.btnContinue).performClick()
        // An address with nothing after '@' is set as the field's error, and the screen does not
        // move on.
        assertEquals("Please enter valid email address.", email.error)
        email.setText("ravi304@example.com")
        register.findViewById<CheckBox>(R.id.chReferral).isChecked = true
        register.findViewById<View>(R.id.btnContinue).performClick()
        // Ticking the referral box makes the code required.
        assertEquals("Please enter your referral code", referral.error)
        referral.setText("ASHA100")
        register.findViewById<View>(R.id.btnContinue).performClick()
        // After the profile, a new customer goes to the device-location step.
        next(register, GetDeviceLocationActivity::class.java)
        assertEquals("Ravi", AppController.instance?.user?.name)
        // The next login, profile complete but no address yet, goes to the location step alone
        val again = requestCode(loginScreen(), "9000000304")
        enter(again, Backend.otp("9000000304"))
        next(again, GetDeviceLocationActivity::class.java)
        // Exactly one screen is started: nothing follows GetDeviceLocationActivity.
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun guestGoesToTheLocationStep() {
        val login = loginScreen()
        login.binder.btnGuest.performClick()
        next(login, GetDeviceLocationActivity::class.java)
        // The guest button sets guestMode on AppController.
        assertTrue(AppController.instance!!.guestMode)
    }

    @Test
    fun termsOpenInThePlainScreen() {
        val login = loginScreen()
        login.binder.tvTermsView.performClick()
        val intent = next(login, PlainActivity::class.java)
        val plain = open(PlainActivity::class.java, intent)
        assertEquals("Terms of Use", plain.binder.tvTitle.text.toString())
        // The page is a CMSFragment placed in R.id.container, and its text arrives from the server
        // after the screen opens.
        val page = plain.supportFragmentManager.findFragmentById(R.id.container) as CMSFragment
        assertTrue(Backend.idleUntil { page.binder.tvContent.text.contains("By using the app") })
        // left before the page arrives
        assertEquals(emptyList<Throwable>(), Backend.uncaught {
            // A second copy of the terms screen is destroyed inside Backend.stalled, before its
            // content can arrive.
            Backend.stalled { Robolectric.buildActivity(PlainActivity::class.java, intent).setup().pause().stop().destroy() }
        })
    }

    @Test
    fun socialButtonsStartTheSignIn() {
        val login = loginScreen()
        // The Google button is waited for, since it becomes visible only after the screen has
        // loaded.
        assertTrue(Backend.idleUntil { login.binder.btnGoogle.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, login.binder.btnFacebook.visibility)
        login.binder.btnGoogle.performClick()
        // Only part of the sign-in activity's class name is checked, namely that it contains
        // "SignIn".
        assertTrue(shadowOf(login).nextStartedActivityForResult.intent.component!!.className.contains("SignIn"))
        login.binder.btnFacebook.performClick()
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).nextStartedActivityForResult.intent.component!!.className)
    }
}
