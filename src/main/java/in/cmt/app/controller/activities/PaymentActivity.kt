/*
 * Opens the payment sheet with the JSON payload from the starting intent and handles the result
 * this activity receives as PaymentResultListener. On success it confirms the payment with the
 * server, clears the cart on the server if that confirmation is "valid", resets the order state
 * kept in AppController and opens the cart screen with type "payment_success". On error or cancel
 * it tells the server to cancel the payment for refID, sets isCancelPayment and shows the reason.
 * Each result handler cancels the one before it, and every path ends in finish().
 */
package `in`.cmt.app.controller.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.toast
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException

/**
 * Opens Razorpay Checkout with the "payload" PaymentOptionsFragment sends (key, name, amount,
 * order_id, prefill ...) and takes its result. Success marks the order paid, clears the cart and
 * shows the placed order; an error or cancel cancels the order and goes back.
 */
class PaymentActivity : BaseActivity(), PaymentResultListener {
    private val TAG = "PaymentActivity"
    private var paymentJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra, the payload is an empty object, so optString gives an empty key.
        val payload = JSONObject(intent.getStringExtra("payload") ?: "{}")
        val checkout = Checkout()
        checkout.setKeyID(payload.optString("key"))
        checkout.setImage(R.drawable.logo)
        // If opening fails, the error is only logged; the activity stays open and no result
        // arrives.
        try {
            checkout.open(this, payload)
        } catch (e: Exception) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e)
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        paymentJob?.cancel()
        // The calls run in order: confirm the payment, then clear the cart only if the
        // confirmation is "valid".
        paymentJob = CoroutineScope(Dispatchers.IO).launch {
          try {
            val params = HashMap<String, String>()
            params["access_token"] = AppController.instance?.user?.accessToken.toString()
            params["ref_id"] = AppController.instance?.refID.toString()
            params["razorpay_payment_id"] = razorpayPaymentId ?: ""
            val paid = getRestApis().paymentWithRazorpay(params)
            val cart = HashMap<String, String>()
            // Non-null here because the access token was put in params just above.
            cart["access_token"] = params["access_token"]!!
            cart["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            // null stands for a failed confirmation, which sends the flow to the else branch
            // below.
            val cleared = if (paid.body()?.err_code == "valid") getRestApis().clearCart(cart) else null
            withContext(Dispatchers.Main) {
                // Only a cleared cart counts as success; a confirmed payment whose cart clear
                // failed shows the payment reply's message instead.
                if (cleared?.isSuccessful == true) {
                    AppController.isSelfPickOrder = false
                    AppController.order_tip_amount = null
                    AppController.custom_Order_RefID = null
                    AppController.instance?.deliveryLocation = null
                    // The cart screen below (if any) is replaced by the placed order.
                    val intent = Intent(this@PaymentActivity, CartActivity::class.java)
                    intent.putExtra("type", "payment_success")
                    // With CLEAR_TOP, a cart screen already in the task is brought forward and the
                    // screens above it are closed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else {
                    toast(paid.body()?.message)
                }
                // Runs in both branches, so the payment screen never stays open after a result.
                finish()
            }
          } catch (e: IOException) {
            Log.e(TAG, "Error in confirming Razorpay payment", e)
            withContext(Dispatchers.Main) {
                toast(e.localizedMessage)
                finish()
            }
          }
        }
    }

    override fun onPaymentError(code: Int, description: String?) {
        paymentJob?.cancel()
        paymentJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            params["access_token"] = AppController.instance?.user?.accessToken.toString()
            params["ref_id"] = AppController.instance?.refID.toString()
            try {
                // A failed cancel request is only logged; the cancel flag is still set and the
                // screen still closes.
                getRestApis().cancelPaymentRazorpay(params)
            } catch (e: IOException) {
                Log.e(TAG, "Error in cancelling Razorpay payment", e)
            }
            withContext(Dispatchers.Main) {
                // A null description makes the !! below throw inside runCatching, so null is
                // passed to toast.
                AppController.instance?.isCancelPayment = true
                // Checkout reports {"error":{"description":...}}; a plain text is shown as it is.
                toast(runCatching { JSONObject(description!!).getJSONObject("error").getString("description") }.getOrDefault(description))
                finish()
            }
        }
    }
}
