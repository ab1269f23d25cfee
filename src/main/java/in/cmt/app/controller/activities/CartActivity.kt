/*
 * CartActivity hosts the checkout flow in one fragment container. onCreate picks the first
 * fragment from the intent extras. Fragments that call currentFragment get a matching toolbar
 * title, and back presses are routed by whichever fragment is shown. Order state shared through
 * AppController flags is reset when the flow is left or a cart is cleared. Two IO coroutines talk
 * to the server: one checks for maintenance mode and can show a dialog, and the other clears the
 * cart, then reopens this activity on the success screen.
 */
package `in`.cmt.app.controller.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.dialogs.SelectLocationFragment
import `in`.cmt.app.controller.orders.CartFragment
import `in`.cmt.app.controller.orders.CouponFragment
import `in`.cmt.app.controller.orders.OrderReviewFragment
import `in`.cmt.app.controller.orders.SuccessOrderFragment
import `in`.cmt.app.controller.payments.PaymentOptionsFragment
import `in`.cmt.app.controller.payments.PaymentWebFragment
import `in`.cmt.app.databinding.ActivityCartBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.showMaintenancesDialogue
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartActivity : BaseActivity() {

    private lateinit var binder: ActivityCartBinding
    private val TAG = "CartActivity"
    /**
     * Hold the latest network coroutines so that a repeat call cancels the earlier request and
     * onDestroy can stop whichever is still running.
     */
    private var underMaintenanceJob: Job? = null
    private var clearCartJob: Job? = null


    /**
     * launch uses the default start mode, so this job runs as soon as the activity object is
     * constructed, before onCreate. It ends right after starting the separate underMaintenanceJob,
     * which is why that job is cancelled on its own in onDestroy.
     */
    val maintenanceCheckJob = GlobalScope.launch(Dispatchers.IO) {
        validateForUnderMaintenance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binder = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binder.root)

        binder.backNav.setOnClickListener {
            this.onBackPressed()
        }

        // Passing 0 hides the overlay and re-enables touches, so the screen starts interactive.
        setScreenLoader(0)
        binder.tvTitle.text = getString(R.string.hint_cart_details)

        // The "from" extra opens payment options directly and marks the order as bulk; the
        // PaymentOptionsFragment branch of onBackPressed clears that flag again. "from" wins when
        // both extras are present.
        if (intent.hasExtra("from")) {
            AppController.isBulkOrder = true
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PaymentOptionsFragment())
                .commit()
        } else if (intent.hasExtra("type")) {
            // Any "type" value other than "payment_success" and "order_review" leaves the
            // container empty.
            when (intent.getStringExtra("type")) {
                "payment_success" -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, SuccessOrderFragment())
                        .commit()
                }
                "order_review" -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, OrderReviewFragment())
                        .commit()
                }
            }
        } else {
            // With neither extra, the flow starts at the cart.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CartFragment())
                .commit()
        }
    }

    /**
     * Sets the toolbar title from the fragment's runtime type. Only CartFragment uses title, and a
     * null title falls back to the cart string. A fragment type not listed leaves the title
     * unchanged.
     */
    fun currentFragment(fragmet: Fragment, title: String? = null) {

        when (fragmet) {
            is CartFragment ->
                binder.tvTitle.text = title ?: this.getString(R.string.hint_cart_details)
            is PaymentOptionsFragment ->
                binder.tvTitle.text = "Payment Methods"
            is CouponFragment ->
                binder.tvTitle.text = "Coupons"
            is PaymentWebFragment ->
                binder.tvTitle.text = "Transaction is Processing"
            is SelectLocationFragment ->
                binder.tvTitle.text = "Delivery Address"
            is OrderReviewFragment ->
                binder.tvTitle.text = "Order Review"
            is SuccessOrderFragment -> {
                // The toolbar is hidden for the success screen, and nothing in this activity shows
                // it again.
                binder.toolbar.visibility = View.GONE
                binder.tvTitle.text = "Order Placed"
            }
        }
    }

    override fun onResume() {
        // The user is sent to the splash screen only when the user, the location and the token are
        // all null; any one present keeps the activity open. finishAffinity also closes the
        // activities below this one in the task.
        if (AppController.instance?.user == null && AppController.instance?.locationModel == null && IConstants.JwtKeys.token_key == null) {
            this.startActivity(Intent(this@CartActivity, SplashActivity::class.java))
            this.finishAffinity()
        }
        maintenanceCheckJob.start()
        super.onResume()
    }

    override fun onDestroy() {
        maintenanceCheckJob.cancel()
        underMaintenanceJob?.cancel()
        clearCartJob?.cancel()
        super.onDestroy()
    }

    /**
     * Status 1 shows the loading overlay, dims the container to 0.2 alpha and blocks touches. Any
     * other value, such as 0, reverses all three.
     */
    fun setScreenLoader(status: Int) {
        userInteraction(status)
        if (status == 1) {
            binder.loadingView.visibility = View.VISIBLE
            binder.loadingView.animate()?.alpha(1f)
            binder.container.animate()?.alpha(0.2f)
        } else {
            // Visibility switches to GONE at once, so the fade to 0 alpha runs on a view that is
            // already hidden.
            binder.loadingView.visibility = View.GONE
            binder.loadingView.animate()?.alpha(0f)
            binder.container.animate()?.alpha(1f)
        }
    }

    fun userInteraction(status: Int) {
        if (status == 1) {
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touch events until it is cleared
            // below.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not only the home arrow, runs the fragment-specific back handling
        // before the default handling.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back handling depends on the fragment now in the container, not on the back stack size.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)

        if (fragment is PaymentOptionsFragment) {
            // Leaving payment options resets the self-pick, tip and bulk flags, so a later
            // checkout starts clean.
            super.onBackPressed()
            AppController.isSelfPickOrder = false
            AppController.order_tip_amount = null
            AppController.isBulkOrder = false
        } else if (fragment is CouponFragment) {
            // Coupon and address screens pop back to the previous fragment without finishing the
            // activity.
            supportFragmentManager.popBackStack()
        } else if (fragment is SelectLocationFragment) {
            supportFragmentManager.popBackStack()
        } else if (fragment is PaymentWebFragment) {
            // Back is not allowed to leave a payment in progress; a confirmation dialog is shown
            // instead.
            cancelPaymentOption()
        } else if (fragment is SuccessOrderFragment) {
            // The success screen returns to MainActivity instead of the cart; isBulkOrder is not
            // reset on this path.
            AppController.isSelfPickOrder = false
            AppController.order_tip_amount = null
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
        } else {
            super.onBackPressed()
            finish()
            overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
        }
    }

    /*
        Below code for checking the maintenance mode by pinging the server.
         If it is maintenance mode, the maintenance dialog will be shown.
   */
    private fun validateForUnderMaintenance() {
        // A new check replaces any check still running.
        underMaintenanceJob?.cancel()
        underMaintenanceJob = CoroutineScope(Dispatchers.IO).launch {
            val params: HashMap<String, String> = HashMap()
            // The access token is sent only when a user is logged in.
            if (AppController.instance?.user != null) {
                params["access_token"] =
                    AppController.instance?.user?.accessToken.toString()
            }
            // A network exception ends the check without showing anything.
            val call = try {
                getRestApis().maintenanceCheck(params)
            } catch (e: Exception) {
                return@launch
            }

            withContext(Dispatchers.Main) {

                if (call.isSuccessful) {
                    val response = call.body()
                    val result = response?.data
                    if (response != null && result != null) {
                        // The dialog appears only when err_code is "valid" and
                        // maintenance_mode_enabled is 1; every other response is ignored.
                        when (response.err_code) {
                            "valid" -> {
                                when (result.maintenance_mode_enabled) {
                                    1 -> {
                                        showMaintenancesDialogue(
                                            true
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows a bottom-anchored confirmation dialog. Both buttons only close it, so the payment
     * fragment stays on screen.
     */
    private fun cancelPaymentOption() {

        val context: Context = this
        val builder = AlertDialog.Builder(context).setTitle("Payment status..!")
            .setMessage("Right now your payment is in the process are you sure you want to cancel the payment forcefully?")
            .setNeutralButton("No") { _, _ -> }.setNegativeButton("Cancel") { _, _ -> }
        val dialog = builder.create()
        dialog.show()
        val lp = WindowManager.LayoutParams()
        // Window attributes and the dialog's inner views are read after show(), because the dialog
        // builds its window content when it is shown.
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.DialogAnimation

        val window = dialog.window
        window?.attributes = lp
        val ds_message = window?.findViewById<TextView>(android.R.id.message)
        val ds_title = window?.findViewById<TextView>(R.id.alertTitle)
        // button2 is the negative ("Cancel") button and button3 the neutral ("No") button,
        // following AlertDialog's standard ids.
        val cancelButton: Button? = window?.findViewById(android.R.id.button2)
        val noButton: Button? = window?.findViewById(android.R.id.button3)

        ds_title?.typeface = AppController.instance?.fontBold
        ds_message?.typeface = AppController.instance?.fontRegular
        cancelButton?.typeface = AppController.instance?.fontExBold
        noButton?.typeface = AppController.instance?.fontExBold

        cancelButton?.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        noButton?.setTextColor(ContextCompat.getColor(context, R.color.colorBrand))
    }


    /**
     * Prompts for login. The dialog cannot be dismissed by back or an outside tap. Login opens
     * LoginActivity on top of this activity without finishing it.
     */
    fun login() {
        val context: Context = this
        val builder = AlertDialog.Builder(context).setTitle("Login now..!").setMessage(
            "For taking the benefit of this functionality login is mandatory. So please click on Login to proceed."
        ).setPositiveButton("Login") { _, _ ->
            startActivity(Intent(this, LoginActivity::class.java))
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }.setNegativeButton("Cancel") { _, _ -> }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
        val window = dialog.window
        val ds_title = window?.findViewById<TextView>(R.id.alertTitle)
        val ds_message = window?.findViewById<TextView>(android.R.id.message)
        val ds_button1: Button? = window?.findViewById(android.R.id.button1)
        val ds_button2: Button? = window?.findViewById(android.R.id.button2)

        ds_title?.typeface = AppController.instance?.fontRegular
        ds_message?.typeface = AppController.instance?.fontRegular
        ds_button1?.typeface = AppController.instance?.fontExBold
        ds_button2?.typeface = AppController.instance?.fontExBold

        ds_button2?.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        ds_button1?.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryBrand))
    }

    fun clearCart() {
        // A repeat call cancels the earlier request, so only one clear runs at a time.
        clearCartJob?.cancel()
        clearCartJob = CoroutineScope(Dispatchers.IO).launch {
            val params: HashMap<String, String> = HashMap()
            if (AppController.instance!!.user != null) {
                params["access_token"] =
                    AppController.instance!!.user!!.accessToken.toString()
            }
            // The cart is identified by the app's unique ID whether or not a user is logged in.
            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()

            val call = try {
                getRestApis().clearCart(params)
            } catch (e: Exception) {
                // On an exception the loader is hidden, which also re-enables touches, and no
                // state is reset.
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }

            withContext(Dispatchers.Main) {

                if (call.isSuccessful) {
                    // A successful clear resets the self-pick, tip, custom reference and delivery
                    // location before the success screen is shown.
                    AppController.isSelfPickOrder = false
                    AppController.order_tip_amount = null
                    AppController.custom_Order_RefID = null
                    AppController.instance?.deliveryLocation = null

                    // Reopening this activity with type "payment_success" makes onCreate show
                    // SuccessOrderFragment. finish() then drops the current instance, so only the
                    // success screen remains.
                    val intent = Intent(this@CartActivity, CartActivity::class.java)
                    intent.putExtra("type", "payment_success")
                    startActivity(intent)
                    finish()
                }

            }
        }
    }
}
