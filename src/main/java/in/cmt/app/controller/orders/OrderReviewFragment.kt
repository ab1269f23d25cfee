/*
 * Shows the review step of checkout inside CartActivity: it loads the server cart, fills in the
 * schedule, address, item list and price breakdown, and works out the amount still payable after
 * the wallet credit. The place-order button picks a route. Delivery orders that still need payment
 * go to PaymentOptionsFragment; orders the wallet fully covers, and confirmed self-pick orders,
 * are created here through creatingOrder. A created wallet order ends with CartActivity clearing
 * the cart, and any other order opens PaymentActivity with Razorpay options built from the
 * response. Each request runs on its own IO coroutine and applies its result on Main. Flags are
 * shared through AppController (isSelfPickOrder, custom_Order_RefID, refID, user, uniqueID) and
 * IConstants.OrderLaterSchedule.
 */
package `in`.cmt.app.controller.orders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import `in`.cmt.app.R
import `in`.cmt.app.adapters.OrderSummaryItemAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.PaymentActivity
import `in`.cmt.app.controller.dialogs.CustomDialogFragment
import `in`.cmt.app.controller.payments.PaymentOptionsFragment
import `in`.cmt.app.databinding.FragmentOrderReviewBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.showMaintenancesDialogue
import `in`.cmt.app.model.CartModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OrderReviewFragment : Fragment() {


    /**
     * Stamps the ordering date as abbreviated weekday, day, short month and year, then "at" and a
     * 12-hour time with AM/PM, in English whatever the device locale.
     */
    val formatter: SimpleDateFormat = SimpleDateFormat("E, d MMM,yyyy 'at' hh:mm aaa", Locale.ENGLISH)
    private val TAG = "OrderReviewFragment"
    /**
     * Each job keeps the last request of its kind, so a new call can cancel the one before it and
     * onDestroyView can stop all of them.
     */
    private var fetchCartJob: Job? = null
    var creatingOrderJob: Job? = null
    private var clearCartJob: Job? = null
    private var underMaintenanceJob: Job? = null
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binder: FragmentOrderReviewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = FragmentOrderReviewBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as CartActivity
        activity.currentFragment(OrderReviewFragment())
        // The instructions written on the cart come along as the "payload" extra.
        binder.foodInstructions.setText(activity.intent.getStringExtra("payload"))
        fetchData()
    }

    /**
     * The maintenance check runs on every resume, not only once, so returning to this screen
     * checks again.
     */
    override fun onResume() {
        super.onResume()
        validateForUnderMaintenance()
    }

    /**
     * The coroutines use standalone scopes that are not tied to the lifecycle, so they are
     * cancelled here; otherwise a late response would touch binder or requireActivity after the
     * view is gone.
     */
    override fun onDestroyView() {
        fetchCartJob?.cancel()
        creatingOrderJob?.cancel()
        clearCartJob?.cancel()
        underMaintenanceJob?.cancel()
        super.onDestroyView()
    }


    /**
     * Shows the activity loader, fetches the cart for this session's cart id and hands a valid
     * body to setData.
     */
    private fun fetchData() {
        (activity as? CartActivity)?.setScreenLoader(1)
        fetchCartJob?.cancel()
        fetchCartJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                params["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            params["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            // Sends the same selfpick tag that creatingOrder sends, so the cart is fetched the
            // same way the order will be placed.
            if (AppController.isSelfPickOrder == true) {
                params["delivery_type"] = "selfpick"
            }
            val model = try {
                getRestApis().fetchCart(params)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    (activity as? CartActivity)?.setScreenLoader(0)
                }
                // On a network exception only the loader is hidden; the progress bar and alpha
                // stay as they were.
                return@launch
            }
            withContext(Dispatchers.Main) {
                binder.progressBar.visibility = View.GONE
                binder.mainView.alpha = 1f
                (activity as? CartActivity)?.setScreenLoader(0)
                // When the HTTP call is not successful, mainView's visibility is left as it was;
                // only a successful reply that is not "valid" hides it.
                if (model.isSuccessful) {
                    if (model.body()?.err_code == "valid") {
                        binder.mainView.visibility = View.VISIBLE
                        // A valid reply with no data still fills the screen, using an empty
                        // CartModel.
                        val data = model.body()?.data ?: CartModel()
                        setData(data)
                    } else {
                        binder.mainView.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Request failures and non-valid replies are dropped silently; the dialog appears only when
     * the server reports maintenance_mode_enabled as 1.
     */
    private fun validateForUnderMaintenance() {
        underMaintenanceJob?.cancel()
        underMaintenanceJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                params["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            val result = try {
                getRestApis().maintenanceCheck(params)
            } catch (e: Exception) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (result.isSuccessful) {
                    if (result.body()?.err_code == "valid") {
                        val data = result.body()?.data
                        if (data != null) {
                            if(data.maintenance_mode_enabled == 1) {
                                requireActivity().showMaintenancesDialogue(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills every section from the cart and wires the place-order button around the payable amount
     * computed here.
     */
    fun setData(data: CartModel) {
        val time = IConstants.OrderLaterSchedule.time
        val date = IConstants.OrderLaterSchedule.date
        // A later-order schedule is shown only when both the date and the time are non-empty; if
        // either is missing the row is hidden.
        if (!time.isNullOrEmpty() && !date.isNullOrEmpty()) {

            binder.scheduleTimeDateView.visibility = View.VISIBLE
            binder.tvScheduleTimeDate.text = "$date at $time"
        } else {
            binder.scheduleTimeDateView.visibility = View.GONE
        }

        if (AppController.isSelfPickOrder == true) {
            binder.orderType.visibility = View.VISIBLE
            binder.orderType.text = "${requireActivity().getString(R.string.txt_self_pick)} Order"

        } else {
            binder.orderType.visibility = View.GONE
        }

        if (data.delivery_address != null) {
            binder.deliveryAddressView.visibility = View.VISIBLE
            binder.tvDeliveryLocation.text = data.delivery_address?.address
        } else {
            binder.deliveryAddressView.visibility = View.GONE
        }
        // The ordering date is the device's current time at render, not a value from the server.
        binder.tvOrderingDate.text = formatter.format(Calendar.getInstance().time)

        // A null item list becomes an empty adapter, not an error.
        binder.orderItemView.adapter =
            OrderSummaryItemAdapter(requireActivity(), data.cart_items ?: arrayListOf())

        // Each amount is shown as the country symbol, a space, then the server value as given.
        binder.tvSubTotal.text =
            "${AppController.instance?.country?.symbol} ${data.sub_total}"
        binder.tvDiscount.text =
            "${AppController.instance?.country?.symbol} ${data.applied_discount_amount}"
        binder.tvDeliveryCharges.text =
            "${AppController.instance?.country?.symbol} ${data.applied_delivery_charge}"
        binder.tvTaxes.text = "${AppController.instance?.country?.symbol} ${data.applied_tax_amount}"
        // Wallet balance is deducted from the grand total; the payable amount never goes below zero
        val cartTotal = data.grand_total!!.toFloat()
        var toBePayablePrice = cartTotal
        // The credit is applied when its string form is non-empty; a null amount skips this block
        // and leaves the payable equal to the grand total.
        if(!data.promotion_wallet_amount?.toString().isNullOrEmpty()) {
            toBePayablePrice = (cartTotal - data.promotion_wallet_amount!!.toFloat())
            binder.useWallet.text =
                "${requireActivity().getString(R.string.txt_use_wallet)} (${AppController.instance?.country?.symbol}${data.promotion_wallet_amount})"
        }
        if(toBePayablePrice<=0f){
            toBePayablePrice=0f
        }
        binder.payableAmount.text = "${AppController.instance?.country?.symbol} $toBePayablePrice"
        binder.tvWalletAmount.text = "- ${AppController.instance?.country?.symbol} ${data.promotion_wallet_amount}"
        // The listener captures toBePayablePrice, so a click uses the clamped value computed
        // above.
        binder.btnPlaceOrder.setOnClickListener {

            if (binder.payableAmount.text.toString().isNotEmpty()) {

                // Delivery orders: a positive payable opens the payment options, while exactly 0
                // means the wallet covers everything and the order is created at once.
                if (AppController.isSelfPickOrder != true) {
                    if (toBePayablePrice != 0f) {
                        // With this null, creatingOrder sends m_sess_cart_id instead of ref_id.
                        AppController.custom_Order_RefID = null
                        val paymentOptionsFragment =
                            PaymentOptionsFragment(binder.foodInstructions.text.toString())
                        requireActivity().supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.enter,
                                R.anim.exit,
                                R.anim.pop_enter,
                                R.anim.pop_exit
                            )
                            .replace(R.id.container, paymentOptionsFragment).addToBackStack("tag")
                            .commit()
                    } else {
                        creatingOrder("Wallet")
                    }
                } else {

                    // Self-pick orders first need a confirmation that cannot be dismissed. Only a
                    // Boolean true from the callback places the order, so any other value does
                    // nothing.
                    val dialog = CustomDialogFragment(
                        this.getString(R.string.app_name),
                        this.getString(R.string.alter_self_pick),
                        object : ICallBack {
                            override fun delegates(any: Any) {
                                if(any is Boolean){
                                    if(any){
                                        // A self-pick order with something to pay goes straight to
                                        // online payment; one fully covered by the wallet is
                                        // placed as "Wallet".
                                        if (toBePayablePrice != 0f) {
                                            creatingOrder("Pay Online")
                                        } else {
                                            creatingOrder("Wallet")
                                        }

                                    }
                                }

                            }

                        })
                    dialog.isCancelable = false
                    dialog.show(requireActivity().supportFragmentManager, null)


                }
            }
        }

    }


    /**
     * Places the order with the given mode, then either clears the cart for a wallet order or
     * starts online payment.
     */
    fun creatingOrder(paymentMode: String) {
        creatingOrderJob?.cancel()
        (requireActivity() as CartActivity).setScreenLoader(1)
        creatingOrderJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                params["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            }
            // The cart session id identifies the order unless custom_Order_RefID holds a
            // reference, which is sent as ref_id instead.
            if (AppController.custom_Order_RefID == null) {
                params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            }else{
                params["ref_id"] = AppController.custom_Order_RefID.toString()
            }

            params["payment_mode"] = paymentMode
            // The instructions are read from the field when the request is built, so edits made
            // after the earlier payload prefill are included.
            params["special_instructions"] = binder.foodInstructions.text.toString()
            // "Pay Online" is passed only from the self-pick confirmation, so it is tagged as a
            // selfpick delivery, as is any self-pick order. Delivery orders that need payment go
            // through PaymentOptionsFragment instead.
            if (paymentMode == "Pay Online" || AppController.isSelfPickOrder == true) {
                params["delivery_type"] = "selfpick"
            }

            val model = try {
                getRestApis().createOrder(params)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    (activity as? CartActivity)?.setScreenLoader(0)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (model.isSuccessful) {
                    val response = model.body()
                    if (response?.err_code == "valid") {
                        // Stored for clearCart, which passes refID to SuccessOrderFragment.
                        AppController.instance?.refID = model.body()?.ref_id
                        // "Wallet" is the only mode that is settled without a gateway; every other
                        // mode goes on to Razorpay.
                        if (paymentMode == "Wallet") {
                            (requireActivity() as? CartActivity)?.clearCart()
                        } else {

                            // Builds Razorpay's options: name, description, amount, order_id and a
                            // nested prefill with email and contact. org.json's put with a null
                            // value removes the key, so missing fields are simply left out.
                            val meta_info = model.body()?.razor_pay_info?.meta_info
                            val obj2 = JSONObject()
                            obj2.put("email", meta_info?.prefill?.email)
                            obj2.put("contact", meta_info?.prefill?.contact)
                            val jsonObject = JSONObject()
                            jsonObject.put("name", meta_info?.name)
                            jsonObject.put("description", meta_info?.description)
                            jsonObject.put("amount", meta_info?.amount)
                            jsonObject.put("order_id", meta_info?.order_id)
                            jsonObject.put("prefill", obj2)
                            // A missing key becomes an empty string, and startPayment puts it in
                            // the options as it is.
                            val keyID = model.body()?.razor_pay_info?.key ?: ""
                            startPayment(keyID, jsonObject)
                        }

                    } else {
                        // A reply that is not "valid" only shows the server's message; the order
                        // state is left unchanged.
                        Toast.makeText(requireActivity(), response?.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }

            }
        }
    }

    /**
     * Clears the server cart for this session. On a valid reply it replaces the container with
     * SuccessOrderFragment, using the refID that creatingOrder stored.
     */
    fun clearCart() {
        clearCartJob?.cancel()
        clearCartJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            if (AppController.instance!!.user != null) {
                params["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            }

            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val model = try {
                getRestApis().clearCart(params)
            } catch (e: Exception) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                if (model.isSuccessful) {
                    val response = model.body()
                    if (response?.err_code == "valid") {
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // activity state was saved while the request was running, where commit
                        // would throw.
                        requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.enter,
                            R.anim.exit,
                            R.anim.pop_enter,
                            R.anim.pop_exit
                        ).replace(
                            R.id.container,
                            SuccessOrderFragment.newInstance(AppController.instance?.refID.toString(), "")
                        )
                            .addToBackStack("tag").commitAllowingStateLoss()
                    }
                }

            }
        }
    }

    /**
     * Razorpay Checkout opens in PaymentActivity, which takes its result.
     */
    fun startPayment(keyId: String, meta_info: JSONObject) {
        // The key is added to the same options object, so PaymentActivity receives a single JSON
        // string in its "payload" extra.
        meta_info.put("key", keyId)
        val intent = Intent(requireActivity(), PaymentActivity::class.java)
        intent.putExtra("payload", meta_info.toString())
        startActivity(intent)
    }


}
