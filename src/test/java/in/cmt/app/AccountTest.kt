/*
 * Robolectric tests that drive the account tab through real screens against the backend process
 * that Backend starts. Each test begins from the @Before state: backend up, app token fetched,
 * appConfig and a default country loaded, and the user cleared; most tests then log in through the
 * OTP endpoints. Screens are built with Robolectric, taps are performed on views, and
 * Backend.idleUntil runs the main looper until asynchronous API results land. Child screens open
 * as PlainActivity intents, which opened() launches for real to reach their fragment.
 */
package `in`.cmt.app

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.accounts.AccountFragment
import `in`.cmt.app.controller.accounts.EditProfileFragment
import `in`.cmt.app.controller.accounts.FAQFragment
import `in`.cmt.app.controller.accounts.InviteFragment
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.activities.SplashActivity
import `in`.cmt.app.controller.dialogs.LogoutDialogFragment
import `in`.cmt.app.controller.fragments.CMSFragment
import `in`.cmt.app.controller.fragments.ContactUsFragment
import `in`.cmt.app.helper.LocationModel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account tab and the screens it opens: edit profile, logout, invite, FAQ, contact us, about. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Read on each use; throws if AppController.instance is null.
     */
    private val app get() = AppController.instance!!

    @Before
    fun start() {
        // Starts the backend or reuses the one already configured, and reinstalls content
        // providers so Firebase initialises for this test.
        Backend.start()
        // Each test starts as a non-guest with nobody logged in; logIn sets the user later.
        app.guestMode = false
        app.user = null
        app.locationModel = LocationModel(address = "MG Road, Bengaluru", latitude = 12.9756, longitude = 77.6066)
        // as SplashActivity does on every start
        runBlocking {
            val api = getRestApis()
            // The token must be fetched before the other API calls, which send it.
            Backend.appToken()
            // The non-null assertions make setup fail at once if the backend returns no config.
            app.appConfig = api.appConfig(hashMapOf("current_version" to "3", "source" to "android_app")).body()!!.data
            // the login screen's default country
            app.country = api.getCountries(hashMapOf()).body()!!.data!!.first()
        }
    }

    /** What the OTP login leaves behind; a new number makes a new customer. */
    private fun logIn(mobile: String = ASHA) = runBlocking {
        val api = getRestApis()
        // Asks the backend to send an OTP; Backend.otp then reads the code from the backend log.
        api.loginWithMobile(hashMapOf("mobile" to mobile, "country_id" to "1"))
        // Verifies with that code; the reply supplies the access token and customer details.
        val otp = api.verifyOtp(hashMapOf("mobile" to mobile, "otp" to Backend.otp(mobile))).body()!!
        // Only name, email, number and token are filled; the other User fields stay null.
        app.user = User(name = otp.user_details?.customer_name, emailId = otp.user_details?.email,
            phoneNumber = mobile, accessToken = otp.access_token)
        // Keeps the setup country when the reply has no country details.
        app.country = otp.user_details?.countries_details ?: app.country
        // Writes the number to the app's preferences under USER_USERNAME; apply writes
        // asynchronously.
        app.getSharedPreferences(AppController.PREFS, 0).edit().putString(AppController.USER_USERNAME, mobile).apply()
    }

    /** The account tab of the home screen. */
    private fun account(): AccountFragment {
        // setup() runs create, start and resume, so MainActivity's views exist.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the nav item goes through the bottom navigation's listener, which puts the
        // tab's fragment in the container.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_account
        // Runs the fragment transactions posted to the main looper before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the account tab did not put an AccountFragment in the container.
        return main.supportFragmentManager.findFragmentById(R.id.container) as AccountFragment
    }

    /** Starts the screen a tap asked for (a PlainActivity) and gives its fragment. */
    private inline fun <reified F : Fragment> opened(from: Fragment): F {
        // Pops started intents until one targets PlainActivity; other starts are skipped, and
        // first() throws if none matches.
        val intent = generateSequence { shadowOf(from.requireActivity()).nextStartedActivity }
            .first { it.component?.className == PlainActivity::class.java.name }
        // Launching with that intent lets PlainActivity choose its fragment from the extras, as on
        // a device.
        val plain = Robolectric.buildActivity(PlainActivity::class.java, intent).setup().get()
        return plain.supportFragmentManager.findFragmentById(R.id.container) as F
    }

    /**
     * A child index matches menu order only while every row is attached.
     */
    private fun AccountFragment.row(i: Int) = binder.listItems.getChildAt(i)

    @Test
    fun accountShowsTheProfileWalletPastOrdersAndRows() {
        logIn()
        // A fixed cart session id keeps this test's order cart apart from the app's own uniqueID
        // cart.
        val form = hashMapOf("access_token" to app.user!!.accessToken!!, "m_sess_cart_id" to "account-test")
        // Empties the cart, adds item 103 three times, orders it as cash on delivery and reads the
        // wallet balance, all before the screen opens.
        val (ref, wallet) = runBlocking {
            val api = getRestApis()
            api.clearCart(form)
            api.addItem(HashMap(form + mapOf("restaurant_food_items_id" to "103", "qty" to "3")))
            api.createOrder(HashMap(form + mapOf("payment_mode" to "Cash on Delivery"))).body()!!.ref_id!! to
                api.getReferInfo(form).body()!!.data!!.current_wallet_amount
        }
        // Test-only endpoint that moves the order to Completed so it appears among past orders.
        Backend.post("test/advance_order", """{"ref_id": "$ref", "status": "Completed"}""")
        val account = account()
        // Waits for the async wallet load; the text is the country symbol, a space, then the
        // amount.
        assertTrue(Backend.idleUntil { account.binder.tvWalletAmount.text == "${app.country!!.symbol} $wallet" })
        assertTrue(Backend.idleUntil { account.binder.pastOrderView.isShown })
        // The newest past order should be the one just placed.
        assertEquals(ref, account.items.first().ref_id)
        assertEquals("Asha Rao", account.binder.tvName.text)
        assertEquals("9876543210 , asha@example.com", account.binder.tvDetails.text)
        assertEquals("Logout", account.binder.tvLogout.text)
        // Row titles in list order; indexes 1, 3 and 4 are used below for About, Refer and FAQ.
        assertEquals(listOf("Manage Address", "About App", "Favourites", "Refer a Friend", "FAQ"),
            (0 until 5).map { account.row(it).findViewById<TextView>(R.id.tvTitle).text })

        // reorder: the past order's lines go back into the cart, which opens
        val rows = account.binder.pastOrdersView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Row 0 exists only after the manual measure and layout on the line above.
        rows.getChildAt(0).findViewById<View>(R.id.btnReOrder).performClick()
        // Reorder goes through the API, so the cart opening is awaited on the looper.
        assertTrue(Backend.idleUntil {
            shadowOf(account.requireActivity()).nextStartedActivity?.component?.className == CartActivity::class.java.name
        })
        // Reads the app's own cart, keyed by uniqueID, not the test session cart used earlier.
        val cart = runBlocking {
            getRestApis().fetchCart(hashMapOf("access_token" to app.user!!.accessToken!!,
                "m_sess_cart_id" to app.uniqueID.toString())).body()!!.data!!
        }
        // A single line, item 103 with qty 3, shows the order was copied back into the cart.
        assertEquals(listOf("103" to "3"), cart.cart_items!!.map { it.restaurant_food_items_id to it.qty.toString() })
    }

    @Test
    fun aGuestIsAskedToLogInOnProtectedRows() {
        // A guest has no user: edit is hidden and protected rows prompt for login.
        app.guestMode = true
        val account = account()
        assertEquals(View.GONE, account.binder.btnEdit.visibility)
        // Row 3 is Refer a Friend in the titles checked above.
        account.row(3).performClick()
        // The prompt is an AppCompat AlertDialog, so its title view is read by id.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Login now..!", prompt.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun editProfileShowsAndSavesTheProfile() {
        // A separate number, so saving the profile does not change the customer other tests use.
        logIn(EDITOR)
        val account = account()
        account.binder.btnEdit.performClick()
        // Edit opens through PlainActivity like the menu rows.
        val edit = opened<EditProfileFragment>(account)
        // The mobile field fills once the profile request returns.
        assertTrue(Backend.idleUntil { edit.binder.tvMobile.text == EDITOR })
        edit.binder.etName.setText("Ravi Kumar")
        edit.binder.etEmail.setText("ravi@example.com")
        edit.binder.btnSave.performClick()
        // Save finishes the screen after the update, and the in-memory user carries the new name.
        assertTrue(Backend.idleUntil { edit.requireActivity().isFinishing })
        assertEquals("Ravi Kumar", app.user!!.name)
        // Reads the profile back from the server to show the email was stored, not just displayed.
        val saved = runBlocking {
            getRestApis().customerProfile(hashMapOf("access_token" to app.user!!.accessToken!!)).body()!!.customer_details!!
        }
        assertEquals("ravi@example.com", saved.email)
    }

    @Test
    fun logoutEndsTheSessionAndRestartsTheApp() {
        // Its own number, because logging out ends this token on the server.
        logIn(LEAVER)
        val token = app.user!!.accessToken!!
        val account = account()
        account.binder.tvLogout.performClick()
        // Lets the logout dialog fragment commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        (account.childFragmentManager.findFragmentByTag("dialog") as LogoutDialogFragment).binder.logoutBtn.performClick()
        // Logout clears AppController.user once the server call completes.
        assertTrue(Backend.idleUntil { app.user == null })
        // Drains the started intents looking for SplashActivity, where the app restarts.
        assertTrue(generateSequence { shadowOf(account.requireActivity()).nextStartedActivity }
            .any { it.component?.className == SplashActivity::class.java.name })
        // The old token is now rejected with the backend's login message.
        assertEquals("Please login to continue", runBlocking {
            getRestApis().getReferInfo(hashMapOf("access_token" to token)).body()!!.message
        })
    }

    @Test
    fun inviteShowsTheCodeToCopyAndShare() {
        logIn()
        val account = account()
        // Row 3 opens the invite screen for a logged-in user.
        account.row(3).performClick()
        val invite = opened<InviteFragment>(account)
        // The referral code loads asynchronously and must match the code the backend gives this
        // customer.
        assertTrue(Backend.idleUntil { invite.binder.tvRefCode.text == "ASHA100" })
        assertTrue(invite.binder.tvDescription.text.contains("ASHA100"))
        // Copying puts the plain code on the system clipboard, checked as the first clip item.
        invite.binder.copyCode.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ASHA100", clipboard.primaryClip!!.getItemAt(0).text)
        // Invite starts a send intent whose text ends with the sentence naming the code.
        invite.binder.btnInvite.performClick()
        val share = shadowOf(invite.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Use ASHA100"))
    }

    @Test
    fun faqAnswersOpenOnATap() {
        logIn()
        val account = account()
        // Row 4 is FAQ.
        account.row(4).performClick()
        val faq = opened<FAQFragment>(account)
        // Waits until at least one question row is attached.
        assertTrue(Backend.idleUntil { faq.binder.recyclerView.childCount > 0 })
        val first = faq.binder.recyclerView.getChildAt(0)
        // Answers start collapsed and expand when the question is tapped.
        assertEquals(View.GONE, first.findViewById<View>(R.id.tvDescription).visibility)
        first.findViewById<View>(R.id.questionView).performClick()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tvDescription).visibility)
    }

    @Test
    fun contactUsFromHelpSendsTheMessage() {
        logIn()
        val account = account()
        account.row(4).performClick()
        val faq = opened<FAQFragment>(account)
        // Contact us is reached from the FAQ screen's support link, which is another PlainActivity
        // start.
        faq.binder.tvSupport.performClick()
        // opened is called on the FAQ fragment, because its activity started the form.
        val form = opened<ContactUsFragment>(faq)
        form.binding.etName.setText("Asha")
        form.binding.etEmail.setText("asha@example.com")
        form.binding.etMobile.setText(ASHA)
        form.binding.etMessage.setText("My order came late")
        form.binding.btnSubmit.performClick()
        // Success shows a snackbar starting with the thanks text and clears the message field.
        assertTrue(Backend.idleUntil { snackbar(form)?.startsWith("Thanks for writing") == true })
        assertEquals("", form.binding.etMessage.text.toString())
    }

    @Test
    fun contactFormChecksEachFieldBeforeSending() {
        logIn()
        // Opens the form directly: the support type extra makes PlainActivity show
        // ContactUsFragment.
        val plain = Robolectric.buildActivity(PlainActivity::class.java, Intent().putExtra("type", "support")).setup().get()
        val form = plain.supportFragmentManager.findFragmentById(R.id.container) as ContactUsFragment
        // With an empty form, the name check runs first.
        form.binding.btnSubmit.performClick()
        assertTrue(Backend.idleUntil { snackbar(form) == "Enter your name" })
        form.binding.etName.setText("Asha")
        // An email with no domain fails the email check once the name passes.
        form.binding.etEmail.setText("asha@")
        form.binding.btnSubmit.performClick()
        assertTrue(Backend.idleUntil { snackbar(form) == "Enter valid email id" })
        // A failed check leaves the submit button usable.
        assertTrue(form.binding.btnSubmit.isEnabled)
    }

    @Test
    fun aboutShowsTheAboutPage() {
        logIn()
        val account = account()
        // Row 1 is About App; its CMS page loads its text from the backend.
        account.row(1).performClick()
        val about = opened<CMSFragment>(account)
        assertTrue(Backend.idleUntil { about.binder.tvContent.text.isNotEmpty() })
    }

    /**
     * Snackbar text found by Material's snackbar_text id, or null while none is shown.
     */
    private fun snackbar(form: ContactUsFragment) =
        form.requireActivity().findViewById<TextView?>(R.id.snackbar_text)?.text?.toString()

    /**
     * Each test that changes server-side data uses its own number, so one test's changes do not
     * reach another.
     */
    private companion object {
        const val ASHA = "9876543210"
        const val EDITOR = "9000001002"
        const val LEAVER = "9000001003"
    }
}
