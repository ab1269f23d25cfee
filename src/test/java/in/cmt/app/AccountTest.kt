package `in`.cmt.app

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.fragments.ContactUsFragment
import `in`.cmt.app.helper.IConstants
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

/** The account area: profile, edit profile, logout, invite, FAQ, contact us. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun backend() {
        Backend.start()
    }

    /** What the splash and OTP screens set for a signed-in user: the app token and the user. */
    private fun signIn(mobile: String) = runBlocking {
        val api = getRestApis()
        IConstants.JwtKeys.token_key = api.generateToken(hashMapOf("type" to IConstants.JwtKeys.type,
            "apikey" to IConstants.JwtKeys.apikey, "pwd" to IConstants.JwtKeys.pwd)).body()!!.data
        api.loginWithMobile(hashMapOf("mobile" to mobile))
        val r = api.verifyOtp(hashMapOf("mobile" to mobile, "otp" to Backend.otp(mobile))).body()!!
        AppController.instance!!.user = User(name = r.user_details?.customer_name, emailId = r.user_details?.email,
            phoneNumber = mobile, accessToken = r.access_token)
        AppController.instance!!.country = r.user_details?.countries_details
    }

    private fun contactForm(): ContactUsFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setContentView(FrameLayout(host).apply { id = R.id.container })
        val form = ContactUsFragment()
        host.supportFragmentManager.beginTransaction().replace(R.id.container, form).commitNow()
        return form
    }

    private fun snackbar(form: ContactUsFragment) =
        form.requireActivity().findViewById<TextView?>(R.id.snackbar_text)?.text?.toString()

    @Test
    fun contactFormChecksEachFieldBeforeSending() {
        val form = contactForm()
        form.binding.btnSubmit.performClick()
        assertTrue(Backend.idleUntil { snackbar(form) == "Enter your name" })
        form.binding.etName.setText("Asha")
        form.binding.etEmail.setText("asha@")
        form.binding.btnSubmit.performClick()
        assertTrue(Backend.idleUntil { snackbar(form) == "Enter valid email id" })
        assertTrue(form.binding.btnSubmit.isEnabled)
    }

    @Test
    fun contactFormSendsTheMessage() {
        signIn("9000001001")
        val form = contactForm()
        form.binding.etName.setText("Ravi")
        form.binding.etEmail.setText("ravi@example.com")
        form.binding.etMobile.setText("9000001001")
        form.binding.etMessage.setText("My order came late")
        form.binding.btnSubmit.performClick()
        assertTrue(Backend.idleUntil { snackbar(form)?.startsWith("Thanks for writing") == true })
        assertEquals("", form.binding.etMessage.text.toString())
    }
}
