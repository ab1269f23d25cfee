/*
 * Robolectric tests of the order screens for one fixed customer, on an 800x1200dp xxhdpi screen.
 * Before each test the customer is logged in through the REST API; if auto login returns no user,
 * the customer is first created with one address. AppController is then filled in as the splash
 * and OTP screens would fill it. Orders are placed through the cart and create_order calls and
 * moved to a given status through a test endpoint; the screens are built and checked against the
 * order as serviceOrderView returns it. uniqueID on AppController is set to the cart session id
 * that placeOrder sends, so the app and these API calls use the same cart.
 */
package `in`.cmt.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import `in`.cmt.app.app.AppController
import `in`.cmt.app.adapters.OrderHistoryAdapter
import `in`.cmt.app.controller.accounts.OrderFragment
import `in`.cmt.app.controller.accounts.OrdersActivity
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.dialogs.CancelReasonDialogFragment
import `in`.cmt.app.controller.orders.OrderTrackerActivity
import `in`.cmt.app.controller.review.ReviewActivity
import `in`.cmt.app.controller.review.ReviewOptionFragment
import `in`.cmt.app.helper.User
import `in`.cmt.app.model.ReviewRatingDetailModel
import `in`.cmt.app.network.RestApis
import `in`.cmt.app.network.getRestApis
import `in`.cmt.app.services.FirebaseTokenService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import java.net.HttpURLConnection
import java.net.URL

/** Orders of a customer who placed them: history, summary, cancel, reorder, tracking, push, rating. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1200dp-xxhdpi")
class OrdersTest {
    /**
     * The number is the same in every test, so orders pile up across tests; the history test
     * checks membership rather than exact lists.
     */
    private val mobile = "9000000091"

    /**
     * Runs a suspend API call to completion and returns its body. body()!! throws when there is no
     * body, which fails the test.
     */
    private fun <T> call(block: suspend RestApis.() -> Response<T>): T = runBlocking { getRestApis().block().body()!! }

    /** What the splash screen (and Picasso's provider) and the OTP login set up, for a customer with one address. */
    @Before
    fun logIn() {
        Backend.start()
        Backend.appToken()
        // auto_login returns user_details only for a customer the server already knows. A null
        // result means the customer must first be created through OTP and given an address.
        var u = call { loginWithMobile(hashMapOf("mobile" to mobile, "auto_login" to "1")) }.user_details
        if (u == null) {
            call { loginWithMobile(hashMapOf("mobile" to mobile)) }
            val token = call { verifyOtp(hashMapOf("mobile" to mobile, "otp" to Backend.otp(mobile))) }.access_token!!
            call { addCustomerAddresses(hashMapOf("access_token" to token, "latitude" to "12.975", "longitude" to "77.62", "address" to "MG Road", "address_type" to "Home")) }
            u = call { loginWithMobile(hashMapOf("mobile" to mobile, "auto_login" to "1")) }.user_details!!
        }
        val app = AppController.instance!!
        app.user = User(phoneNumber = mobile, accessToken = u.access_token)
        app.country = u.countries_details
        // default_location from the login response becomes the delivery address, as after a normal
        // login.
        app.locationModel = u.default_location
        // Must equal the m_sess_cart_id sent by placeOrder and the cart test, so the app reads the
        // same cart.
        app.uniqueID = "h9-device"
        app.appConfig = call { appConfig(hashMapOf()) }.data
    }

    /** Places an order the way the app does: cart/add for each (item, qty), then create_order. */
    private fun placeOrder(status: String? = null, vararg lines: Pair<String, Int> = arrayOf("101" to 1)): String {
        val token = AppController.instance!!.user!!.accessToken!!
        // Each (item, qty) pair is added to the cart before one create_order call turns the whole
        // cart into a single order.
        for ((item, qty) in lines) call {
            addItem(hashMapOf("access_token" to token, "restaurant_food_items_id" to item, "m_sess_cart_id" to "h9-device", "qty" to qty.toString()))
        }
        val ref = call {
            createOrder(hashMapOf("access_token" to token, "m_sess_cart_id" to "h9-device", "payment_mode" to "Cash on Delivery"))
        }.ref_id!!
        // With status null the order stays in the state create_order left it in.
        if (status != null) advance(ref, status)
        return ref
    }

    private fun advance(ref: String, status: String) {
        // The test endpoint's URL comes from the app.api.url system property, with "/api/"
        // replaced by "/test/advance_order".
        val c = URL(System.getProperty("app.api.url").replace("/api/", "/test/advance_order")).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // Form-encoded body: spaces become '+', so "Out For Delivery" is sent as
        // "Out+For+Delivery".
        c.outputStream.write("ref_id=$ref&status=${status.replace(" ", "+")}".toByteArray())
        // Reading the response makes the POST actually happen and waits for it to finish; an error
        // status throws here.
        c.inputStream.readBytes()
    }

    private fun order(ref: String) = call {
        serviceOrderView(hashMapOf("access_token" to AppController.instance!!.user!!.accessToken!!, "ref_id" to ref))
    }.data!!

    private fun summary(ref: String): OrdersActivity {
        val a = Robolectric.buildActivity(OrdersActivity::class.java, Intent().putExtra("ref_id", ref)).setup().get()
        // The result of the wait is not asserted; tests that need the loaded summary check its
        // views themselves.
        Backend.idleUntil { a.findViewById<TextView>(R.id.tvOrderId).text.contains(ref) }
        return a
    }

    /** The order tab as MainActivity shows it; returns the history lists of its two pages. */
    private fun history(): Pair<FragmentActivity, List<RecyclerView>> {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches OrderFragment at once, the way MainActivity's order tab shows it.
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, OrderFragment()).commitNow()
        val lists = { views<RecyclerView>(a.window.decorView).filter { it.id == R.id.listView } }
        // Waits for both pages to exist, stop animating and hold at least one order. Page 0 is
        // ongoing orders and page 1 is past orders.
        Backend.idleUntil { lists().size == 2 && lists().all { !it.isAnimating && it.adapter!!.itemCount > 0 } }
        return a to lists()
    }

    /**
     * Depth-first, parent before children, so the root view itself is also in the list.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: listOf())

    private inline fun <reified T : View> views(v: View) = all(v).filterIsInstance<T>()

    private fun refs(list: RecyclerView) = (list.adapter as OrderHistoryAdapter).dataSet.map { it.ref_id }

    @Test
    fun historyListsOngoingAndPastOrders() {
        val ongoing = placeOrder()
        val past = placeOrder("Completed")
        val (_, lists) = history()
        // A new order appears only on the first page and a completed one only on the second.
        assertTrue(ongoing in refs(lists[0]) && past !in refs(lists[0]))
        assertTrue(past in refs(lists[1]) && ongoing !in refs(lists[1]))
    }

    @Test
    fun summaryShowsStatusItemsAndHelp() {
        val ref = placeOrder(null, "101" to 2, "102" to 1)
        val a = summary(ref)
        assertEquals("Pending Order Acceptance", a.findViewById<TextView>(R.id.tvDeliveryStatus).text.toString())
        // Two distinct items give two rows; a quantity of 2 does not add a row.
        assertEquals(2, a.findViewById<RecyclerView>(R.id.orderItemsView).adapter!!.itemCount)
        // The total is the country's currency symbol followed directly by the grand_total string
        // from the order record.
        assertEquals(AppController.instance!!.country!!.symbol + order(ref).grand_total, a.findViewById<TextView>(R.id.tvTotal).text.toString())
        assertEquals("Track your order", a.findViewById<TextView>(R.id.btnSubmit).text.toString())
        a.findViewById<View>(R.id.btnHelp).performClick()
        assertEquals(ref, shadowOf(a).nextStartedActivity.getStringExtra("help"))
    }

    @Test
    fun cancelWithOtherReason() {
        val ref = placeOrder()
        val a = summary(ref)
        val cancel = a.findViewById<View>(R.id.btnCancel)
        // The cancel button gets its listener only after the summary has loaded.
        assertTrue(Backend.idleUntil { cancel.hasOnClickListeners() })
        cancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = a.supportFragmentManager.fragments.first { it is CancelReasonDialogFragment }.requireView()
        val reasons = dialog.findViewById<RecyclerView>(R.id.listView)
        // The list is measured and laid out at 800 by 2000 so its radio rows exist as child views
        // and can be found.
        reasons.measure(0, 0); reasons.layout(0, 0, 800, 2000)
        views<RadioButton>(reasons).first { it.text == "Other" }.performClick()
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After "Other" is chosen, the reason field on the summary screen takes the free text that
        // is sent with the cancel.
        a.findViewById<TextView>(R.id.etReason).text = "Too slow today"
        a.findViewById<View>(R.id.btnSubmit).performClick()
        // ?. is used because the status view is looked up again on each poll.
        assertTrue(Backend.idleUntil { a.findViewById<TextView>(R.id.tvDeliveryStatus)?.text == "Cancelled" })
        assertEquals("Too slow today", order(ref).remark)
    }

    @Test
    fun deliveredOrderCannotBeCancelled() {
        val a = summary(placeOrder("Completed"))
        // A completed order has no cancel button, and its main button offers a reorder instead.
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnCancel).visibility)
        assertEquals("Reorder", a.findViewById<TextView>(R.id.btnSubmit).text.toString())
    }

    @Test
    fun reorderPutsEveryLineBackInTheCart() {
        val a = summary(placeOrder("Completed", "101" to 2, "102" to 1))
        a.findViewById<View>(R.id.btnSubmit).performClick()
        // peek leaves the intent in place; only the launch of CartActivity is awaited.
        assertTrue(Backend.idleUntil { shadowOf(a).peekNextStartedActivity()?.component?.className == CartActivity::class.java.name })
        val cart = call { fetchCart(hashMapOf("access_token" to AppController.instance!!.user!!.accessToken!!, "m_sess_cart_id" to "h9-device")) }.data!!
        // Both lines come back with their original quantities, in the order they were placed.
        assertEquals(listOf("101" to 2, "102" to 1), cart.cart_items!!.map { it.restaurant_food_items_id to it.qty })
    }

    @Test
    fun trackerFollowsTheRider() {
        val ref = placeOrder("Out For Delivery")
        val a = Robolectric.buildActivity(OrderTrackerActivity::class.java, Intent().putExtra("ref_id", ref)).setup().get()
        // Out for delivery, the help button becomes a call to the rider, and the support number
        // must be loaded before it is clicked.
        assertTrue(Backend.idleUntil { a.findViewById<TextView>(R.id.btnHelp).text == "Call To Rider" && a.supportNumber != null })
        // Writing driver_point under the order's ref in the database moves the rider; the screen
        // listens to that path.
        FirebaseDatabase.getInstance().getReference(ref).child("driver_point").setValue(mapOf("latitude" to "12.97", "longitude" to "77.63"))
        // Waits for the rider marker and a route of more than two points.
        assertTrue(Backend.idleUntil { a.markerDriver != null && (a.polypts?.size ?: 0) > 2 })
        a.findViewById<View>(R.id.btnHelp).performClick()
        assertEquals("tel:" + order(ref).delivery_person_contact_number, shadowOf(a).nextStartedActivity.data.toString())
    }

    @Test
    fun pushReloadsTheSummaryAndNewTokenIsSent() {
        val ref = placeOrder()
        val a = summary(ref)
        // The status changes on the server before the push arrives, so the reload after the push
        // has something new to show.
        advance(ref, "Preparing")
        val service = Robolectric.setupService(FirebaseTokenService::class.java)
        // The push carries only the ref_id, which is enough for the open summary to reload.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("ref_id", ref).build())
        assertTrue(Backend.idleUntil { a.findViewById<TextView>(R.id.tvDeliveryStatus).text == "Preparing" })
        service.onNewToken("h9-push-token")
        // The new token is checked by logging in again until the server reports it as the push
        // key.
        assertTrue(Backend.idleUntil { call { loginWithMobile(hashMapOf("mobile" to mobile, "auto_login" to "1")) }.user_details!!.push_notification_key == "h9-push-token" })
    }

    private fun review(ref: String): ReviewActivity {
        val (a, lists) = history()
        // Looks on the past page for the rate button whose row's tvOrderId contains this ref; the
        // order id view sits two levels above the button.
        val row = views<View>(lists[1]).first { it.id == R.id.btnRateOrder && (it.parent.parent as View).findViewById<TextView>(R.id.tvOrderId).text.contains(ref) }
        row.performClick()
        return Robolectric.buildActivity(ReviewActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
    }

    @Test
    fun rateAFinishedOrder() {
        val ref = placeOrder("Completed")
        val a = review(ref)
        a.findViewById<View>(R.id.imgLove).performClick()
        // Four stars are stored on the server as "4.0".
        a.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 4f
        a.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(Backend.idleUntil { a.isFinishing })
        assertEquals("4.0", order(ref).restaurant_rating)
    }

    @Test
    fun ratingWithoutStarsIsRefused() {
        val ref = placeOrder("Completed")
        val a = review(ref)
        a.findViewById<View>(R.id.imgHappy).performClick()
        a.findViewById<View>(R.id.btnSubmit).performClick()
        // A mood was picked but no stars, so the app shows this toast and sends nothing.
        assertEquals("Give ratting for store", ShadowToast.getTextOfLatestToast())
        assertEquals(null, order(ref).restaurant_rating)
    }

    @Test
    fun homePromptOpensReviewOrSkips() {
        val ref = placeOrder("Completed")
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each call builds and shows a new prompt and idles the looper, so its view exists before
        // it is used.
        val prompt = { ReviewOptionFragment().also { it.reviewData = ReviewRatingDetailModel(ref_id = ref); it.show(a.supportFragmentManager, "tag"); shadowOf(Looper.getMainLooper()).idle() } }
        prompt().requireView().findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(ReviewActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        prompt().requireView().findViewById<View>(R.id.btnClose).performClick()
        val token = AppController.instance!!.user!!.accessToken!!
        // After close, the feedback check no longer offers this order.
        assertTrue(Backend.idleUntil { call { checkForFeedback(hashMapOf("access_token" to token)) }.data?.ref_id != ref })
    }
}
