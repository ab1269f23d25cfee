/*
 * Drives the cart and checkout screens of CartActivity under Robolectric against Backend: the cart
 * list, coupons, tips, food instructions, address choice, delivery mode, order review, payment
 * options and the Razorpay callbacks. Each test first runs backend(), then signInWithCart, which
 * signs in through the REST API with its own mobile number, saves two addresses, fills
 * AppController the way splash and login do, and adds one item to the cart. The helpers build on
 * each other: openCart, couponScreen, openPaymentOptions and razorpayCheckout each leave a test
 * partway through the flow. Waits for asynchronous UI go through Backend.idleUntil, whose result
 * is asserted. The token field is set at sign-in and reused for direct API queries that check the
 * orders the UI placed.
 */
package `in`.cmt.app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.PaymentActivity
import `in`.cmt.app.controller.dialogs.CouponSuccessDialog
import `in`.cmt.app.controller.dialogs.CustomDialogFragment
import `in`.cmt.app.controller.dialogs.DeliveryModeDialogFragment
import `in`.cmt.app.controller.dialogs.FoodInstructionsDialogFragment
import `in`.cmt.app.controller.dialogs.SelectLocationFragment
import `in`.cmt.app.controller.orders.CartFragment
import `in`.cmt.app.controller.orders.CouponFragment
import `in`.cmt.app.controller.orders.OrderReviewFragment
import `in`.cmt.app.controller.orders.SuccessOrderFragment
import `in`.cmt.app.controller.payments.PaymentOptionsFragment
import `in`.cmt.app.helper.User
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.LocalTime

/** The cart and checkout, from CartActivity, for a signed-in customer with Chicken 65 (220) of Spice Hub in the cart. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    /**
     * Set only by signInWithCart; reading it before that throws because it is lateinit.
     */
    private lateinit var token: String

    @Before
    fun backend() {
        Backend.start()
        AppController.isSelfPickOrder = false // a new process's value; a test before may have chosen self pick
        // Gives the active network a Wi-Fi transport; HomeTest's offline test shows that an empty
        // capability set brings up the no-connection notice instead.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
    }

    /** What splash and OTP login set for a new customer with two saved addresses, then cart/add as the store screen does. */
    private fun signInWithCart(mobile: String, item: String = "102") = runBlocking {
        val api = getRestApis()
        // Called before any REST call, as HomeTest.start also does.
        Backend.appToken()
        api.loginWithMobile(hashMapOf("mobile" to mobile))
        // The OTP comes from Backend.otp for this mobile; the !! make a failed verification fail
        // the test at once.
        token = api.verifyOtp(hashMapOf("mobile" to mobile, "otp" to Backend.otp(mobile))).body()!!.access_token!!
        // Work is saved first and Home second; deliveryAddressIsPickedFromTheSavedOnes expects the
        // cart to show Home (MG Road) and the picker to list Residency Road at row 0.
        for ((type, place) in listOf("Work" to "Residency Road, Bengaluru", "Home" to "MG Road, Bengaluru")) {
            api.addCustomerAddresses(hashMapOf("access_token" to token, "address_type" to type, "address" to place,
                "latitude" to "12.9716", "longitude" to "77.5946"))
        }
        val app = AppController.instance!!
        app.user = User(phoneNumber = mobile, accessToken = token)
        // sym() reads the currency symbol of this first country.
        app.country = api.getCountries(hashMapOf()).body()!!.data!![0]
        app.appConfig = api.appConfig(hashMapOf()).body()!!.data
        // uniqueID is also sent as m_sess_cart_id, so a distinct mobile per test gives each test
        // its own cart.
        app.uniqueID = "device-$mobile"
        // These are globals on AppController, so they are reset here in case an earlier test in
        // the same process changed them.
        app.locationModel = null
        AppController.isSelfPickOrder = false
        AppController.order_tip_amount = null
        // Restaurant 1 with item 102 by default (Chicken 65 at 220);
        // taxedItemRowLeavesOutTaxBeforeAndAfterATap passes 101 instead.
        api.addItem(hashMapOf("restaurants_id" to "1", "restaurant_food_items_id" to item,
            "m_sess_cart_id" to app.uniqueID!!, "access_token" to token))
    }

    /**
     * Prefix for expected amount texts; valid only after signInWithCart has set the country.
     */
    private fun sym() = AppController.instance!!.country!!.symbol

    private fun openCart(mobile: String, item: String = "102"): Pair<CartActivity, CartFragment> {
        signInWithCart(mobile, item)
        // setup() takes the activity through create, start and resume, so CartFragment is already
        // in R.id.container.
        val activity = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val cart = activity.supportFragmentManager.findFragmentById(R.id.container) as CartFragment
        // Waits for both the store name and the tip list adapter, because the tip tests click tip
        // rows straight away; the failure message dumps the views' state.
        assertTrue("name=${cart.binder.tvName.text} main=${cart.binder.mainView.visibility} empty=${cart.binder.viewEmpty.visibility} ${cart.binder.tvEmpty.text} tips=${cart.binder.tipListView.adapter}", Backend.idleUntil { cart.binder.tvName.text == "Spice Hub" && cart.binder.tipListView.adapter != null })
        return activity to cart
    }

    /** Runs block with the stand-in's clock at 10:00, so the store still has delivery slots today. */
    private fun <T> atTen(block: () -> T): T {
        // Shifts Backend's clock by the minutes from now to 10:00, e.g. at 14:30 it sends 600 -
        // 870 = -270; seconds are dropped by integer division.
        Backend.post("test/set", """{"clock_minutes": ${600 - LocalTime.now().toSecondOfDay() / 60}}""")
        // The finally resets the offset to 0 even when block throws, so later tests see the real
        // time.
        try { return block() } finally { Backend.post("test/set", """{"clock_minutes": 0}""") }
    }

    /**
     * Searches the activity's fragments plus one level of their child fragments and returns the
     * first of type T that is resumed, so a dismissed dialog yields null.
     */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        (activity.supportFragmentManager.fragments + activity.supportFragmentManager.fragments.flatMap {
            it.childFragmentManager.fragments
        }).filterIsInstance<T>().firstOrNull { it.isResumed }

    private fun clickRow(list: RecyclerView, index: Int, id: Int? = null) {
        // Measuring and laying out at 1000x4000 makes the RecyclerView bind its view holders;
        // without it findViewHolderForAdapterPosition gives null and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // With no id the whole row is clicked, otherwise the child view with that id.
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)).performClick()
    }

    @Test
    fun cartShowsTheOrderAndChangesQuantity() {
        val (_, cart) = openCart("9000008001")
        assertEquals(1, cart.binder.recyclerView.adapter!!.itemCount)
        // One item at 220 gives a subtotal of 220.0.
        assertEquals("${sym()}220.0", cart.binder.tvSubTotal.text.toString())
        cart.binder.tvTaxes.performClick()
        assertEquals(View.VISIBLE, cart.binder.recyclerViewTaxes.visibility)
        // btnPlus raises the quantity to 2, so the subtotal becomes 2 × 220 = 440.0.
        clickRow(cart.binder.recyclerView, 0, R.id.btnPlus)
        assertTrue(Backend.idleUntil { cart.binder.tvSubTotal.text.toString() == "${sym()}440.0" })
    }

    @Test
    fun taxedItemRowLeavesOutTaxBeforeAndAfterATap() {
        val (_, cart) = openCart("9000008014", item = "101") // 180 after its offer, 5% tax of its own
        val total = { cart.binder.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.cartItemPrice).text.toString() }
        // The row shows 180.00 without the item's 5% tax, and 2 × 180 = 360.00 after one plus.
        assertEquals("${sym()}180.00", total())
        clickRow(cart.binder.recyclerView, 0, R.id.btnPlus)
        assertEquals("${sym()}360.00", total())
    }

    private fun couponScreen(activity: CartActivity, cart: CartFragment): CouponFragment {
        cart.binder.applyCoupon.performClick()
        lateinit var coupons: CouponFragment
        // The return@idleUntil false keeps waiting while the coupon screen is not resumed; after
        // that it waits until its list has at least one coupon.
        assertTrue(Backend.idleUntil {
            coupons = shown<CouponFragment>(activity) ?: return@idleUntil false
            (coupons.binder.recyclerView.adapter?.itemCount ?: 0) > 0
        })
        return coupons
    }

    @Test
    fun couponIsAppliedAndRemoved() {
        val (activity, cart) = openCart("9000008002")
        val coupons = couponScreen(activity, cart)
        // An empty code is refused on the screen with tvError.
        coupons.binder.btnApply.performClick()
        assertEquals("Please enter coupon code!", coupons.binder.tvError.text.toString())
        coupons.binder.etPromo.setText("WELCOME50")
        coupons.binder.btnApply.performClick()
        assertTrue(Backend.idleUntil { shown<CouponSuccessDialog>(activity) != null })
        // The cart shows the code between doubled single quotes and a discount of 50.
        assertEquals("''WELCOME50'' applied", cart.binder.tvCode.text.toString())
        assertEquals("-${sym()}50", cart.binder.tvDiscount.text.toString())
        shown<CouponSuccessDialog>(activity)!!.binder.btnOkay.performClick()
        // imgViewMore removes the coupon here, so the discount goes back to 0 and the apply row
        // shows again.
        cart.binder.imgViewMore.performClick()
        assertTrue(Backend.idleUntil { cart.binder.tvDiscount.text.toString() == "${sym()}0" })
        assertEquals(View.VISIBLE, cart.binder.applyCoupon.visibility)
    }

    @Test
    fun couponOfAnotherStoreIsRefused() {
        val (activity, cart) = openCart("9000008003")
        val coupons = couponScreen(activity, cart)
        coupons.binder.etPromo.setText("PIZZA20")
        coupons.binder.btnApply.performClick()
        // A coupon of another store shows its message on the cart and neither changes the discount
        // nor opens the success dialog.
        assertTrue(Backend.idleUntil { cart.binder.tvCouponMessage.text.toString() == "This coupon is not valid at Spice Hub" })
        assertEquals("${sym()}0", cart.binder.tvDiscount.text.toString())
        assertEquals(null, shown<CouponSuccessDialog>(activity))
    }

    @Test
    fun tipIsAddedToTheTotal() {
        val (_, cart) = openCart("9000008004")
        // Tip row 1 adds a tip of 20, shown in its own delivery tip row.
        clickRow(cart.binder.tipListView, 1)
        assertTrue(Backend.idleUntil { cart.binder.viewDeliveryTip.visibility == View.VISIBLE })
        assertEquals("${sym()}20", cart.binder.tvDeliveryTips.text.toString())
    }

    @Test
    fun customTipOverThousandIsRefused() {
        val (activity, cart) = openCart("9000008005")
        // Tip row 4 opens the custom tip field; typing 1500, with no further tap, brings up the
        // msg_tip_high dialog and empties the field.
        clickRow(cart.binder.tipListView, 4)
        assertEquals(View.VISIBLE, cart.binder.customTipView.visibility)
        cart.binder.etCustomDeliveryTip.setText("1500")
        assertTrue(Backend.idleUntil { shown<CustomDialogFragment>(activity) != null })
        assertEquals(activity.getString(R.string.msg_tip_high), shown<CustomDialogFragment>(activity)!!.binder.tvContent.text)
        assertEquals("", cart.binder.etCustomDeliveryTip.text.toString())
    }

    @Test
    fun foodInstructionsAreWrittenForTheOrder() {
        val (activity, cart) = openCart("9000008006")
        cart.binder.foodInstructions.performClick()
        lateinit var dialog: FoodInstructionsDialogFragment
        assertTrue(Backend.idleUntil { shown<FoodInstructionsDialogFragment>(activity)?.also { dialog = it } != null })
        dialog.binder.etInstructions.setText("Less spicy")
        // Saving closes the dialog, copies the text onto the cart and clears
        // cart.instructionDialog.
        dialog.binder.btnSave.performClick()
        assertTrue(Backend.idleUntil { shown<FoodInstructionsDialogFragment>(activity) == null })
        assertEquals("Less spicy", cart.binder.foodInstructions.text.toString())
        assertEquals(null, cart.instructionDialog)
    }

    @Test
    fun deliveryAddressIsPickedFromTheSavedOnes() {
        val (activity, cart) = openCart("9000008007")
        // The last saved address (Home) is the default on the cart.
        assertEquals("MG Road, Bengaluru", cart.binder.deliveryAddress.text.toString())
        cart.binder.changeAddress.performClick()
        lateinit var picker: SelectLocationFragment
        assertTrue(Backend.idleUntil {
            picker = shown<SelectLocationFragment>(activity) ?: return@idleUntil false
            picker.binder.recyclerView.adapter?.itemCount == 2
        })
        // Row 0 of the picker is Residency Road, the Work address saved first.
        clickRow(picker.binder.recyclerView, 0, R.id.layout)
        assertTrue(Backend.idleUntil {
            shown<CartFragment>(activity)?.binder?.deliveryAddress?.text.toString() == "Residency Road, Bengaluru"
        })
    }

    @Test
    fun selfPickTakesOffDeliveryAndGoesToReview() {
        val (activity, cart) = openCart("9000008008")
        lateinit var mode: DeliveryModeDialogFragment
        // The click and the wait for scheduleDetails run at 10:00 so the store still offers
        // delivery slots today.
        atTen {
            cart.binder.viewPlaceOrder.performClick()
            assertTrue(Backend.idleUntil { shown<DeliveryModeDialogFragment>(activity)?.also { mode = it }?.binder?.scheduleDetails?.text?.isNotEmpty() == true })
        }
        // Paying before choosing a mode only shows this toast.
        mode.binder.makePaymentBtn.performClick()
        assertEquals("Select you are delivery type", ShadowToast.getTextOfLatestToast())
        mode.binder.SelfPickBtn.performClick()
        assertEquals(true, AppController.isSelfPickOrder)
        // Self pick removes the delivery charge and its tax from the grand total, e.g. 300 - (40 +
        // 2) shows as 258.00 followed by txt_make_a_payment.
        val grand = cart.model.grand_total!!
        val less = cart.model.applied_delivery_charge!! + cart.model.applied_delivery_charge_tax!!
        val selfPickText = "%s%.2f | %s".format(sym(), grand - less, activity.getString(R.string.txt_make_a_payment))
        assertEquals(selfPickText, mode.binder.makePaymentBtn.text.toString())
        // Order Later is a delivery again, at the full amount; Self Pick then takes delivery off once
        mode.binder.OrderLaterBtn.performClick()
        // Order Later shows the full grand total as a Float, e.g. 300.0, with no two-decimal
        // formatting.
        assertEquals("%s%s | %s".format(sym(), grand.toFloat(), activity.getString(R.string.txt_make_a_payment)),
            mode.binder.makePaymentBtn.text.toString())
        mode.binder.SelfPickBtn.performClick()
        assertEquals(selfPickText, mode.binder.makePaymentBtn.text.toString())
        mode.binder.makePaymentBtn.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("order_review", next.getStringExtra("type"))

        val review = Robolectric.buildActivity(CartActivity::class.java, next).setup().get()
            .supportFragmentManager.findFragmentById(R.id.container) as OrderReviewFragment
        // The expected review amount comes from the server's self-pick cart: grand_total less any
        // promotion wallet amount, floored at 0, e.g. 258 - 50 gives 208.0, shown after the symbol
        // and a space.
        val selfPick = runBlocking {
            getRestApis().fetchCart(hashMapOf("access_token" to token, "m_sess_cart_id" to AppController.instance!!.uniqueID!!,
                "delivery_type" to "selfpick")).body()!!.data!!
        }
        val payable = maxOf(0f, selfPick.grand_total!!.toFloat() - (selfPick.promotion_wallet_amount?.toFloat() ?: 0f))
        assertTrue(Backend.idleUntil { review.binder.payableAmount.text.toString() == "${sym()} $payable" })
    }

    @Test
    fun deliveryModeDialogClosedEarlyOrRecreatedDoesNotCrash() {
        signInWithCart("9000008015")
        // Built here instead of with openCart because the controller is kept for recreate() below.
        val screen = Robolectric.buildActivity(CartActivity::class.java).setup()
        val cart = { screen.get().supportFragmentManager.findFragmentById(R.id.container) as CartFragment }
        assertTrue(Backend.idleUntil { cart().binder.tvName.text == "Spice Hub" })
        // The list returned by Backend.uncaught around Backend.stalled must be empty: closing the
        // mode dialog right after opening it must throw nothing.
        assertEquals(emptyList<Throwable>(), atTen { Backend.uncaught { Backend.stalled {
            cart().binder.viewPlaceOrder.performClick()
            // A wait of 1 whose condition is never true, so the dialog is closed before its
            // loading can finish.
            Backend.idleUntil(1) { false }
            shown<DeliveryModeDialogFragment>(screen.get())!!.binder.closeBtn.performClick()
        } } })
        cart().binder.viewPlaceOrder.performClick()
        assertTrue(Backend.idleUntil { shown<DeliveryModeDialogFragment>(screen.get()) != null })
        screen.recreate() // e.g. a rotation
        // After recreation the cart loads again and the mode dialog does not come back.
        assertTrue(Backend.idleUntil { cart().binder.tvName.text == "Spice Hub" && shown<DeliveryModeDialogFragment>(screen.get()) == null })
    }

    @Test
    fun selfPickPaidWhollyByTheWalletIsASelfPickOrder() {
        // %d is the sign-up amount: 1000 makes the wallet cover the order, then 25 is set again
        // once the referral code is used.
        val referral = """{"referral_amount": 50, "singup_amount": %d, "min_order_amount": 200, "image": "/img/invite.png"}"""
        Backend.post("test/set", """{"referral": ${referral.format(1000)}}""") // a sign-up bonus that covers the order
        signInWithCart("9000008012")
        runBlocking { getRestApis().profileUpdate(hashMapOf("access_token" to token, "referral_code" to "ASHA100")) }
        Backend.post("test/set", """{"referral": ${referral.format(25)}}""")
        // Set directly, as SelfPickBtn would, because the review screen is opened here without the
        // mode dialog.
        AppController.isSelfPickOrder = true
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java).putExtra("type", "order_review")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        val review = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderReviewFragment
        // The wallet pays it all, so 0.0 is payable.
        assertTrue(Backend.idleUntil { review.binder.payableAmount.text.toString() == "${sym()} 0.0" })
        review.binder.btnPlaceOrder.performClick()
        assertTrue(Backend.idleUntil { shown<CustomDialogFragment>(activity) != null })
        // tvYes confirms the order on the dialog that placing it opens.
        shown<CustomDialogFragment>(activity)!!.binder.tvYes.performClick()
        var next: Intent? = null
        assertTrue(Backend.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null })
        assertEquals("payment_success", next!!.getStringExtra("type"))
        val order = runBlocking {
            getRestApis().serviceOrderView(hashMapOf("access_token" to token, "ref_id" to AppController.instance!!.refID!!))
        }.body()!!.data!!
        // The server records the wholly wallet-paid order as a self pick.
        assertEquals("yes", order.self_pick_accepted)
    }

    /** The review screen (CartActivity "order_review"), then payment options, as processOrder starts them. */
    private fun openPaymentOptions(mobile: String): Pair<CartActivity, PaymentOptionsFragment> {
        signInWithCart(mobile)
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java)
            .putExtra("type", "order_review").putExtra("payload", "Ring the bell")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        val review = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderReviewFragment
        assertTrue(Backend.idleUntil { review.binder.payableAmount.text.isNotEmpty() })
        assertEquals("Ring the bell", review.binder.foodInstructions.text.toString())
        review.binder.btnPlaceOrder.performClick()
        lateinit var options: PaymentOptionsFragment
        assertTrue(Backend.idleUntil {
            options = shown<PaymentOptionsFragment>(activity) ?: return@idleUntil false
            // Two payment options: the tests use row 0 for cash on delivery and row 1 for
            // Razorpay.
            options.binder.paymentOptionList.adapter?.itemCount == 2
        })
        return activity to options
    }

    @Test
    fun cashOnDeliveryPlacesTheOrder() {
        val (activity, options) = openPaymentOptions("9000008009")
        options.binder.processPayment.performClick()
        // Paying with no option chosen only shows this toast.
        assertEquals("Please select payment mode to proceed next", ShadowToast.getTextOfLatestToast())
        clickRow(options.binder.paymentOptionList, 0, R.id.viewPayment)
        options.binder.processPayment.performClick()
        var next: Intent? = null
        assertTrue(Backend.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null })
        assertEquals("payment_success", next!!.getStringExtra("type"))
        val done = Robolectric.buildActivity(CartActivity::class.java, next).setup().get()
        val success = done.supportFragmentManager.findFragmentById(R.id.container) as SuccessOrderFragment
        // The success screen shows the ref ID that AppController now holds.
        assertEquals("Order ID #${AppController.instance!!.refID}", success.binder.tvOrderId.text.toString())
        val order = runBlocking {
            getRestApis().serviceOrderView(hashMapOf("access_token" to token, "ref_id" to AppController.instance!!.refID!!))
        }.body()!!.data!!
        // The review's payload ends up in the order's special_instructions.
        assertEquals("Ring the bell", order.special_instructions)
    }

    /** Razorpay picked on the payment options: PaymentActivity as it opens Checkout. */
    private fun razorpayCheckout(mobile: String): PaymentActivity {
        val (activity, options) = openPaymentOptions(mobile)
        clickRow(options.binder.paymentOptionList, 1, R.id.viewPayment)
        options.binder.processPayment.performClick()
        var next: Intent? = null
        assertTrue(Backend.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null })
        // Choosing Razorpay starts PaymentActivity, not the success screen.
        assertEquals(PaymentActivity::class.java.name, next!!.component!!.className)
        // Checkout's loader (from a later open in the same process) spins without end: frames
        // then come only as the tests move the clock, not on every idle.
        ShadowChoreographer.setPaused(true)
        // Built only after pausing the Choreographer, so the pause covers its whole life.
        return Robolectric.buildActivity(PaymentActivity::class.java, next).setup().get()
    }

    @Test
    fun razorpayOpensCheckoutAndItsSuccessPlacesTheOrder() {
        val payment = razorpayCheckout("9000008010")
        var checkout: Intent? = null
        assertTrue(Backend.idleUntil { checkout = shadowOf(payment).nextStartedActivity; checkout != null })
        assertEquals("com.razorpay.CheckoutActivity", checkout!!.component!!.className)
        // The OPTIONS extra is the JSON handed to Checkout; it carries the mobile as the prefilled
        // contact and a server order ID starting with order_.
        val sent = JSONObject(checkout!!.getStringExtra("OPTIONS")!!)
        assertEquals("9000008010", sent.getJSONObject("prefill").getString("contact"))
        assertTrue(sent.getString("order_id").startsWith("order_"))
        // Razorpay's servers can't be reached here: the test answers for Checkout.
        payment.onPaymentSuccess("pay_test_1")
        var placed: Intent? = null
        assertTrue(Backend.idleUntil { placed = shadowOf(payment).nextStartedActivity; placed?.getStringExtra("type") == "payment_success" })
        val order = runBlocking {
            getRestApis().serviceOrderView(hashMapOf("access_token" to token, "ref_id" to AppController.instance!!.refID!!))
        }.body()!!.data!!
        // A payment reported as successful marks the order Paid on the server.
        assertEquals("Paid", order.payment_status)
    }

    @Test
    fun razorpayErrorShowsItsDescription() {
        val payment = razorpayCheckout("9000008011")
        // An error whose text is JSON shows its description and sets isCancelPayment.
        payment.onPaymentError(0, """{"error":{"code":"BAD_REQUEST_ERROR","description":"Payment processing cancelled by user"}}""")
        assertTrue(Backend.idleUntil { ShadowToast.getTextOfLatestToast() == "Payment processing cancelled by user" })
        assertEquals(true, AppController.instance!!.isCancelPayment)
        // Text that is not JSON is shown as it is.
        payment.onPaymentError(2, "Network error")
        assertTrue(Backend.idleUntil { ShadowToast.getTextOfLatestToast() == "Network error" })
    }
}
