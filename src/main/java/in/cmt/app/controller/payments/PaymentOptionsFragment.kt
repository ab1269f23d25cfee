/*
 * Loads the current cart, shows its payable total with an optional wallet deduction, lists payment
 * modes, and creates an order in the chosen mode. Control runs from onViewCreated to fetchData,
 * then to setData and getPaymentGateways. The adapter callback records paymentType, and the pay
 * button calls creatingOrder, which ends in clearCart, a PaymentWebFragment or PaymentActivity.
 * Each network call runs in its own IO-scope Job that cancels the previous Job of its kind. Each
 * call switches to Main before touching views, and onDestroyView cancels all five Jobs. Order
 * settings are read from and written to AppController globals.
 */
package `in`.cmt.app.controller.payments

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import `in`.cmt.app.R
import `in`.cmt.app.adapters.PaymentSelectionAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.PaymentActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.dialogs.CustomDialogFragment
import `in`.cmt.app.databinding.FragmentPaymentOptionsBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.IPaymentDelegate
import `in`.cmt.app.helper.showMaintenancesDialogue
import `in`.cmt.app.model.CartModel
import `in`.cmt.app.model.RazorPayMetaInfo
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * specialInstruction has a default so the framework's no-argument re-creation works; in that case
 * it is restored from the saved bundle in onCreate.
 */
class PaymentOptionsFragment(var specialInstruction: String? = null) : Fragment() {
    private val TAG = "Payment_fragment"
    var paymentDelegate: IPaymentDelegate? = null
    /**
     * Starts as the cart's grand_total in setData and drops by the wallet amount while the wallet
     * switch is on. A value of exactly 0 makes the pay button order with "Wallet".
     */
    var payableAmount: Float = 0f
    /**
     * Stays null until the payment list's callback passes a String; the pay button refuses to
     * create a non-wallet order while it is null or empty.
     */
    var paymentType: String? = null
    internal lateinit var binder: FragmentPaymentOptionsBinding
    /**
     * Holds "selfpick" or "bulkorder" from onViewCreated, or stays null. It is sent as order_type
     * when loading gateways and as delivery_type when creating an order.
     */
    var delivery_type: String? = null
    var mCallBack: ICallBack? = null
    var dialog: CustomDialogFragment? = null

    /**
     * Each Job field holds the latest call of one kind so a repeat call or onDestroyView can
     * cancel it.
     */
    private var fetchCartJob: Job? = null
    private var getPaymentGatewaysJob: Job? = null
    var creatingOrderJob: Job? = null
    private var underMaintenanceJob: Job? = null
    private var clearCartJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructor value is overwritten only when a saved value exists.
        savedInstanceState?.getString("special_instruction")?.let { specialInstruction = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("special_instruction", specialInstruction)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binder = FragmentPaymentOptionsBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CartActivity)?.currentFragment(this)
        // Self-pick is checked first, so if both flags are true the type is "selfpick".
        if (AppController.isSelfPickOrder == true)
            delivery_type = "selfpick"
        else if (AppController.isBulkOrder == true)
            delivery_type = "bulkorder"
        fetchData()
    }

    private fun fetchData() {
        // The loader is shown before launching; both the IOException path and the Main-thread path
        // hide it again.
        setScreenLoader(1)
        fetchCartJob?.cancel()
        fetchCartJob = CoroutineScope(Dispatchers.IO).launch {
            val body: HashMap<String, String> = HashMap()
            if (AppController.instance?.user != null)
                body["access_token"] = AppController.instance?.user?.accessToken.toString()
            body["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()

            AppController.instance?.locationModel?.let {
                it.id?.let { id -> body["customers_addresses_id"] = id }
            }
            // The delivery type is sent only when the flag is exactly true, and the tip only when
            // it is exactly false. A null flag sends neither.
            if (AppController.isSelfPickOrder == true)
                body["delivery_type"] = "selfpick"

            if (AppController.isSelfPickOrder == false) {
                AppController.order_tip_amount?.let { tip ->
                    body["tip_amount"] = tip
                }
            }
            body["creation_source"] = "android_app"
            // On an IOException the loader is hidden and the screen keeps no cart data, so the
            // gateway list is never requested.
            val cartRequest = try {
                getRestApis().fetchCart(body)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }

            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (cartRequest.isSuccessful) {
                    // Only an err_code of "valid" fills the screen; any other reply just leaves
                    // the loader hidden.
                    if (cartRequest.body()?.err_code == "valid") {
                        val cartModel: CartModel = cartRequest.body()?.data ?: CartModel()
                        binder.tvItemCount.text = "${cartModel.cart_items?.size} Items"
                        setData(cartModel)
                    }

                }
            }
        }
    }

    internal fun setData(cartModel: CartModel) {
        // Reset on every setData call, so a reload discards any earlier wallet deduction.
        payableAmount = cartModel.grand_total?.toFloat() ?: 0.0f
        binder.walletBalanceTv.text =
            "${AppController.instance?.country?.symbol}${cartModel.promotion_wallet_amount ?: 0.0}"

        // The listener captures this cartModel. Example: grand_total 250 and wallet 100 gives 150
        // when the switch is on, and 250 again when it is off. A wallet of 300 would give −50,
        // which is clamped to 0.
        binder.walletSelector.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                payableAmount -= cartModel.promotion_wallet_amount?.toFloat() ?: 0f
                if (payableAmount <= 0)
                    payableAmount = 0F
                binder.amount.text =
                    "${AppController.instance?.country?.symbol}${"%.2f".format(Locale.US, payableAmount).toDouble()}"
            } else {
                payableAmount = cartModel.grand_total?.toFloat() ?: 0.0f
                binder.amount.text = "${AppController.instance?.country?.symbol}${payableAmount}"
            }

        }

        // The first display uses the raw float, without the two-decimal rounding the switch
        // applies.
        binder.amount.text = "${AppController.instance?.country?.symbol}${payableAmount}"

        binder.processPayment.setOnClickListener {
            if (isInternetAvailable()) {
                // A zero total means the wallet covers everything, so the order goes as "Wallet"
                // whatever mode is selected.
                if (payableAmount == 0.0f) {
                    creatingOrder("Wallet")
                } else {
                    if (!paymentType.isNullOrEmpty())
                        creatingOrder(paymentType!!)
                    else
                        Toast.makeText(
                            requireActivity(),
                            "Please select payment mode to proceed next",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    "Network connection not available, please check and try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Gateways load only after a valid cart reply, because setData is reached only from that
        // branch of fetchData.
        getPaymentGateways()
    }

    private fun getPaymentGateways() {
        getPaymentGatewaysJob?.cancel()
        getPaymentGatewaysJob = CoroutineScope(Dispatchers.IO).launch {
            val body: HashMap<String, String> = HashMap()
            // order_type is sent only when delivery_type has been set in onViewCreated.
            if (delivery_type != null) {
                body["order_type"] = delivery_type!!
            } else body[""] = ""
            val restApis = getRestApis()
            val call = try {
                restApis.paymentOptionsConfig(body)
            } catch (e: IOException) {
                // A network failure leaves the payment list empty without any message.
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (call.isSuccessful) {
                    val response = call.body()
                    if (response != null && response.err_code == "valid") {
                        // The adapter reports the chosen mode through ICallBack; only String
                        // values update paymentType.
                        val payOptionsAdapter = PaymentSelectionAdapter(requireActivity(),
                            response.data ?: arrayListOf(),
                            object : ICallBack {
                                override fun delegates(any: Any) {
                                    if (any is String)
                                        paymentType = any
                                }
                            })
                        binder.paymentOptionList.adapter = payOptionsAdapter
                    }
                }
            }
        }
    }

    /**
     * Returns true only if the active network has a cellular, Wi-Fi or Ethernet transport; no
     * active network, or one without capabilities, gives false.
     */
    private fun isInternetAvailable(): Boolean {
        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            return capabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        }
        return false
    }

    /**
     * The parameter shadows the paymentType field, so the "Wallet" call from a zero total is used
     * here even when the field holds another mode.
     */
    private fun creatingOrder(paymentType: String) {
        creatingOrderJob?.cancel()
        setScreenLoader(1)
        creatingOrderJob = CoroutineScope(Dispatchers.IO).launch {
            val body: HashMap<String, String> = HashMap()
            if (AppController.instance?.user != null)
                body["access_token"] = AppController.instance!!.user!!.accessToken.toString()

            // Exactly one of m_sess_cart_id or ref_id is sent; a custom order reference takes the
            // place of the session cart.
            if (AppController.custom_Order_RefID == null)
                body["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            else
                body["ref_id"] = AppController.custom_Order_RefID.toString()

            // The wallet flag follows the switch state at the time the coroutine runs, not at the
            // time of the click.
            body["is_wallet_checked"] = if (binder.walletSelector.isChecked) "yes" else "no"
            body["payment_mode"] = paymentType
            specialInstruction?.let { body["special_instructions"] = it }
            if (AppController.isSelfPickOrder == false) {
                AppController.order_tip_amount?.let { tip ->
                    body["tip_amount"] = tip
                }
            }
            delivery_type?.let { body["delivery_type"] = it }

            // Scheduled orders add order_type and a service date and time; a missing date or time
            // is sent as an empty string.
            if (IConstants.OrderLaterSchedule.orderLater) {
                body["order_type"] = "order_later"
                body["service_date"] = IConstants.OrderLaterSchedule.date ?: ""
                body["service_time"] = IConstants.OrderLaterSchedule.time ?: ""
            }
            val restApis = getRestApis()
            val call = try {
                restApis.createOrder(body)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (call.isSuccessful) {
                    val response = call.body()
                    // On success the returned ref_id is stored in AppController before routing.
                    if (response?.err_code == "valid") {
                        AppController.instance?.refID = call.body()?.ref_id
                        // Routing is checked in order: Wallet, cash on delivery (a
                        // case-insensitive match to the string resource), a gateway web URL, and
                        // otherwise the Razorpay payload.
                        if (paymentType == "Wallet")
                            clearCart()
                        else if (paymentType.equals(
                                getString(R.string.cash_on_delivery),
                                true
                            )
                        ) {
                            clearCart()
                        } else if (!response?.payment_gateway_web_url.isNullOrEmpty()) {
                            // The web payment fragment replaces R.id.container and is added to the
                            // back stack, so Back returns to this screen.
                            parentFragmentManager.beginTransaction().replace(
                                R.id.container, PaymentWebFragment(response?.payment_gateway_web_url)
                            ).addToBackStack("tag").commit()
                        } else {
                            // Builds the checkout options for PaymentActivity. With org.json,
                            // putting a null value removes the key, so any missing meta field is
                            // simply absent from the payload.
                            val meta: RazorPayMetaInfo? = response?.razor_pay_info?.meta_info
                            val prefillObject = JSONObject()
                            val object1 = JSONObject()
                            prefillObject.put("email", meta?.prefill?.email)
                            prefillObject.put("contact", meta?.prefill?.contact)
                            object1.put("name", meta?.name)
                            object1.put("key", response?.razor_pay_info?.key)
                            object1.put("description", meta?.description)
                            object1.put("amount", meta?.amount)
                            object1.put("order_id", meta?.order_id)
                            object1.put("prefill", prefillObject)
                            // The options reach PaymentActivity as a JSON string under the
                            // "payload" extra.
                            val intent = Intent(requireActivity(), PaymentActivity::class.java)
                            intent.putExtra("payload", object1.toString())
                            startActivity(intent)
                        }
                    }
                    else
                        Toast.makeText(requireActivity(), response?.message, Toast.LENGTH_LONG)
                            .show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The maintenance check runs on every resume, including returns from the web or Razorpay
        // payment screens.
        validateForUnderMaintenance()
    }

    override fun onDestroyView() {
        fetchCartJob?.cancel()
        getPaymentGatewaysJob?.cancel()
        creatingOrderJob?.cancel()
        underMaintenanceJob?.cancel()
        clearCartJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Parses the receiver with a new Gson instance; the reified T supplies the target class.
     */
    inline fun <reified T> String.toKotlinObject(): T {
        return Gson().fromJson(this, T::class.java)
    }

    private fun validateForUnderMaintenance() {
        underMaintenanceJob?.cancel()
        underMaintenanceJob = CoroutineScope(Dispatchers.IO).launch {
            val body: HashMap<String, String> = HashMap()
            if (AppController.instance?.user != null)
                body["access_token"] = AppController.instance?.user?.accessToken.toString()

            val restApis = getRestApis()
            val call = try {
                restApis.maintenanceCheck(body)
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (call.isSuccessful) {
                    val response = call.body()
                    if (response != null && response.err_code == "valid") {
                        // The dialog appears when maintenance_mode_enabled is 1 and also on any
                        // HTTP failure. An IOException shows nothing.
                        if (response.data?.maintenance_mode_enabled == 1) {
                            requireActivity().showMaintenancesDialogue(true)
                        }
                    }
                } else {
                    requireActivity().showMaintenancesDialogue(true)
                }
            }
        }

    }

    /**
     * The global order flags and delivery location are reset only after the server clears the
     * cart. On an HTTP failure they stay as they were and the maintenance dialog is shown.
     */
    internal fun clearCart() {
        clearCartJob?.cancel()
        clearCartJob = CoroutineScope(Dispatchers.IO).launch {
            val body: HashMap<String, String> = HashMap()
            if (AppController.instance?.user != null)
                body["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            body["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val restApis = getRestApis()
            val call = try {
                restApis.clearCart(body)
            } catch (e: IOException) {
                // On an IOException nothing happens: the flags keep their values and there is no
                // navigation.
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (call.isSuccessful) {
                    AppController.isSelfPickOrder = false
                    AppController.custom_Order_RefID = null
                    AppController.instance?.deliveryLocation = null

                    // Opens CartActivity with type "payment_success" and finishes the host, so
                    // Back cannot return to this payment screen.
                    val intent = Intent(requireActivity(), CartActivity::class.java)
                    intent.putExtra("type", "payment_success")
                    startActivity(intent)
                    requireActivity().finish()
                } else {
                    requireActivity().showMaintenancesDialogue(true)
                }
            }
        }
    }

    /**
     * Status 1 shows the loader and 0 hides it. The host is a PlainActivity or a CartActivity; when
     * detached, the call is skipped.
     */
    internal fun setScreenLoader(status: Int) {
        // The PlainActivity cast is tried first, and the CartActivity cast runs only when the host
        // is not a PlainActivity.
        activity?.let {
            (it as? PlainActivity)?.setScreenLoader(status) ?: (it as? CartActivity)?.setScreenLoader(status)
        }
    }
}
