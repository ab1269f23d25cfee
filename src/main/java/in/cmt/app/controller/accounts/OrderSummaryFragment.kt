/*
 * Shows one service order, identified by the ref_id passed in param1, and offers tracking,
 * cancellation and reordering for it. Each time the fragment resumes, fetchData loads the order on
 * an IO coroutine and hands the response to handleFetchDataResult on the main thread; setData then
 * fills the views according to service_status, order_type and self pickup. Cancelling starts when
 * RejectReasonFragment delivers a reason, which rejectOrder sends to the server. Reordering runs
 * as a chain: clearCart, then repeatOrder builds reorderLines, and initiateReorder,
 * reorderToTheServer, updateCart and reorderNext add one line at a time until the cart opens. A
 * broadcast receiver, registered in onResume and removed in onPause, refetches the order when a
 * push for the same ref_id arrives.
 */
package `in`.cmt.app.controller.accounts

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import `in`.cmt.app.R
import `in`.cmt.app.adapters.OrderSummaryItemAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.orders.OrderTrackerActivity
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.databinding.FragmentOrderSummaryBinding
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.showLog
import `in`.cmt.app.model.ServiceOrderModel
import `in`.cmt.app.network.getRestApis
import `in`.cmt.app.services.FirebaseTokenService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Implements RejectReasonFragment.OnRejectReasonListener, so a reason picked in that fragment
 * arrives through onRejectReasonInteraction and becomes a cancel request.
 */
class OrderSummaryFragment : Fragment(), RejectReasonFragment.OnRejectReasonListener {

    /**
     * Set to true only by the push receiver, just before it refetches the order. Nothing in this
     * class sets it back to false.
     */
    var checkOrderReject = false
    companion object {

        /**
         * Stores both strings in the fragment arguments, so they survive re-creation. onCreate
         * reads them back under the same keys, and param1 is then used as the order ref_id.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrderSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Holds the order ref_id. Several places read it with !!, so the fragment must be created with
     * arguments that contain "param1", as newInstance does.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onCreateView. Because it is lateinit, any view access before the view is
     * inflated throws.
     */
    internal lateinit var binder: FragmentOrderSummaryBinding
    /**
     * Each Job field holds the latest coroutine of one kind. Each launcher cancels the previous
     * job before starting a new one, so at most one request of each kind is running. Every launch
     * creates its own CoroutineScope, so only these fields can cancel the work.
     */
    private var serviceOrderView: Job? = null
    private var repeatOrderJob: Job? = null
    private var clearCartJob: Job? = null
    private var reorderToTheServerJob: Job? = null
    private var rejectOrderJob: Job? = null
    private var updateCartJob: Job? = null
    private var remarkJob: Job? = null
    private var supportNumber: String? = null
    private val appPermissions = arrayOf(Manifest.permission.CALL_PHONE)
    /**
     * Request code passed with the CALL_PHONE request, so a permission result can be matched to
     * it.
     */
    private val Permission_Request_Code = 1024

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    private val TAG = "Order_Summary_Fragment"

    /**
     * Gives the anonymous ICallBack in initiateReorder access to the private TAG for logging.
     */
    fun getTAG(): String {
        return this@OrderSummaryFragment.TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binder = FragmentOrderSummaryBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens PlainActivity in "help" mode and passes the order ref_id, so the help screen
        // refers to this order.
        binder.btnHelp.setOnClickListener {
            val intent = Intent(requireActivity(), PlainActivity::class.java)
            intent.putExtra("type", "help")
            intent.putExtra(
                "help", this@OrderSummaryFragment.param1!!.toString()
            )
            startActivity(intent)
            this@OrderSummaryFragment.requireActivity().overridePendingTransition(
                R.anim.enter,
                R.anim.exit
            )
        }
        // The cancel remarks are fetched once each time the view is created. The order itself is
        // loaded in onResume instead, so that it refreshes every time the user returns to the
        // screen.
        this@OrderSummaryFragment.fetchRemarks()
    }

    internal fun fetchData() {
        // Cancelling the previous fetch means a slower, older request cannot deliver its result
        // after a newer one.
        this@OrderSummaryFragment.serviceOrderView?.cancel()
        this.serviceOrderView = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            // The access token is added only for a signed-in user. Otherwise the request is sent
            // with just ref_id and request_from.
            if (AppController.instance?.user != null) {
                params["access_token"] =
                    AppController.instance!!.user!!.accessToken.toString()
            }
            params["ref_id"] = this@OrderSummaryFragment.param1!!.toString()
            params["request_from"] = "mobile"
            // A network exception ends the coroutine without any UI change. fetchData never shows
            // the loader, so there is nothing to hide.
            val response = try {
                getRestApis().serviceOrderView(params)
            } catch (e: Exception) {
                return@launch
            }
            // Views may only be touched on the main thread. handleFetchDataResult receives every
            // response, and the snackbar with the HTTP status message is added only when the
            // response is not successful.
            withContext(Dispatchers.Main) {
                handleFetchDataResult(this@OrderSummaryFragment, response)
                if (!response.isSuccessful) setSnackBar(response.message())
            }
        }
    }

    /**
     * Renders one order into the view. The visibility of the delivery OTP row and of the submit
     * button is set more than once, and the status rules further down decide the final state.
     */
    internal fun setData(data: ServiceOrderModel) {
        binder.tvOrderId.text = "ORDER ID #" + data.ref_id
        binder.tvPaymentMode.text = "Paid Via " + data.payment_mode
        val cartItems = data.cart_items

        if (data.order_type.equals("Pre Request",true)){
            binder.btnSubmit.visibility=View.GONE
        }
        val serviceScheduleTime = data.service_date_time
        // The schedule row needs order_type to equal exactly "order_later" (this check is
        // case-sensitive) and a non-empty service_date_time. Otherwise the row is hidden.
        if (data.order_type.equals("order_later") && !serviceScheduleTime.isNullOrEmpty()) {
            with(binder) {
                scheduleTimeDateView.visibility = View.VISIBLE
                tvScheduleTimeDate.text = data.service_date_time
            }
        } else {
            binder.scheduleTimeDateView.visibility = View.GONE
        }
        // handling for show deliver is not available!
        if (data.self_pick_accepted == "yes") {
            binder.pickUpDropLocationView.visibility = View.GONE
            // For self pickup, the pickup/drop block is hidden and the delivery text is replaced
            // with the self-pick string.
            binder.deliveryViewContent.text = getString(R.string.txt_self_pick)
        }
        binder.tvOrderedDate.text = data.created_at
        // ACTION_DIAL only opens the dialer with the customer care number filled in. The call is
        // placed by the user, so no call permission is involved.
        if (data.site_details != null) {
            binder.btnChat.setOnClickListener {
                val callIntent =  Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:"+data.site_details?.customer_care_number)
                )
                startActivity(callIntent)
            }
        } else {
            binder.btnChat.visibility = View.GONE
        }
        val specialInstructions = data.special_instructions

        if (!specialInstructions.isNullOrEmpty()) {
            binder.foodInstructions.visibility = View.VISIBLE
            binder.foodInstructions.text = data.special_instructions
        }

        val deliveryOTP = data.delivery_otp
        // delivery OTP
        if (!deliveryOTP.isNullOrEmpty()) {
            binder.deliveryOtp.text = "OTP : " + data.delivery_otp
        } else {
            binder.deliveryOtp.visibility = View.GONE
        }

        val deliveryTips = data.tip_amount
        // The empty check runs first, so toFloat never sees null or "". A tip of "0" hides the row.
        if (!deliveryTips.isNullOrEmpty() && deliveryTips.toFloat() > 0) {
            binder.viewDeliveryTip.visibility = View.VISIBLE
            binder.tvDeliveryTips.text =
                "+" + AppController.instance?.country?.symbol + data.tip_amount
        } else {
            binder.viewDeliveryTip.visibility = View.GONE
        }
        val restaurantDetails = data.restaurant_details
        // Restaurant name and address fill both the header and the vendor card. When
        // restaurant_details is null, all four views are given null text.
        binder.tvRestaurantName.text = restaurantDetails?.restaurant_name
        binder.tvResAddress.text = restaurantDetails?.display_address
        binder.vendorName.text=restaurantDetails?.restaurant_name
        binder.vendorAddress.text=restaurantDetails?.display_address
        // The vendor card, the order type label, and the map and call listeners are set up only
        // for self-pickup orders.
        if(data.self_pick_accepted == "yes"){
            binder.vendorView.visibility = View.VISIBLE
            binder.orderType.visibility=View.VISIBLE
        binder.vendorLatlng.setOnClickListener {
            LocationNavigator(restaurantDetails?.latitude.toString(),restaurantDetails?.longitude.toString())
        }
        binder.callAgent.setOnClickListener {
            // A missing vendor mobile becomes an empty string, which gives the URI "tel:".
            val phone_no = restaurantDetails?.mobile ?: ""
            phoneCall(phone_no)
        }

        }
        binder.tvDeliveryLabel.text = data.address_type
        // Builds the address as "landmark door_no - address". For example, "Park", "12" and "Main
        // St" give "Park 12 - Main St".
        val address =
            data.landmark + " " + data.door_no + " - " + data.address
        binder.tvDeliveryAddress.text = address
        binder.tvOrderCancelNote.text = data.remark
        val deliveryDescription = "Order ${data.service_status} | ${data.service_date}"
        binder.tvDeliveryDes.text = data.service_date
        // A status of "Pending", in any letter case, is shown as "Pending Order Acceptance". Any
        // other status is shown as received.
        if(data.service_status.equals("Pending",true)){
            binder.tvDeliveryStatus.text = "Pending Order Acceptance"
        }else{
            binder.tvDeliveryStatus.text = data.service_status
        }
        // These status checks ignore case. Cancelled, Rejected and Unsuccessful show the sad
        // image. All four closed statuses disable the map and call buttons. Only Cancelled and
        // Rejected reveal the remark, which carries the reason.
        if (data.service_status.equals("Cancelled",true)) {
            binder.imgDeliveryStatus.setImageResource(R.drawable.img_sad)
            binder.vendorLatlng.isEnabled = false
            binder.callAgent.isEnabled = false
            binder.tvOrderCancelNote.visibility=View.VISIBLE
        } else if (data.service_status.equals("Completed",true)) {
            binder.imgDeliveryStatus.setImageResource(R.drawable.img_happy)
            binder.vendorLatlng.isEnabled=false
            binder.callAgent.isEnabled=false
            // A completed order hides the vendor card, even if the self-pickup branch above showed
            // it.
            binder.vendorView.visibility= View.GONE
        } else if (data.service_status.equals("Rejected",true)) {
            binder.imgDeliveryStatus.setImageResource(R.drawable.img_sad)
            binder.vendorLatlng.isEnabled=false
            binder.callAgent.isEnabled=false
            binder.tvOrderCancelNote.visibility=View.VISIBLE
        } else if (data.service_status.equals("Unsuccessful",true)) {
            binder.imgDeliveryStatus.setImageResource(R.drawable.img_sad)
            binder.vendorLatlng.isEnabled=false
            binder.callAgent.isEnabled=false
        }

        // Converts each server cart line into a Cart for OrderSummaryItemAdapter. Numeric strings
        // are parsed with toFloat, so "120.50" becomes 120.5f, and a null price becomes 0f. Tax
        // and add-on amounts are set only when their strings are non-empty; otherwise they keep
        // the Cart defaults. A null cart_items list gives an empty adapter.
        val cart = ArrayList<Cart>()
        if (cartItems != null) {
            for (item in cartItems) {
                val cartItem = Cart()
                cartItem.item_name = item.restaurant_food_items_name
                cartItem.restaurant_food_items_id = item.restaurant_food_items_id
                cartItem.restaurant_food_item_options_id = item.restaurant_food_item_options_id
                cartItem.restaurant_food_item_addons_id = item.restaurant_food_item_addons_id
                cartItem.restaurant_food_options_name = item.restaurant_food_options_name
                cartItem.restaurant_food_item_addons_names = item.restaurant_food_item_addons_names
                cartItem.applicable_price = item.applicable_price?.toFloat() ?: 0.0f
                cartItem.qty = item.qty
                cartItem.food_type = item.food_type
                cartItem.image = item.image
                cartItem.following_individual_item_tax = item.following_individual_item_tax
                cartItem.item_tax_percentage = item.tax_percentage
                if (!item.applied_tax_amount.isNullOrEmpty()) {
                    cartItem.item_tax_amount = item.applied_tax_amount?.toFloat() ?: 0.0f
                }
                if (!item.add_ons_amount.isNullOrEmpty()) {
                    cartItem.add_ons_amount = item.add_ons_amount?.toFloat() ?: 0.0f
                }
                // The condition is true when addons_json is null or non-empty. In the null case
                // the elvis supplies an empty list, so add_ons is skipped only for an empty list.
                if (item.addons_json?.isEmpty() != true) {
                    cartItem.add_ons = item.addons_json?: arrayListOf()
                }
                cart.add(cartItem)
            }
        }
        binder.orderItemsView.adapter =
            OrderSummaryItemAdapter(
                this@OrderSummaryFragment.requireActivity(),
                cart
            )

        // Amounts are shown as the server sends them, with the country currency symbol in front.
        // For example, symbol "$" and sub_total "250" give "$250".
        binder.tvSubTotal.text =
            AppController.instance?.country?.symbol + data.sub_total
        binder.tvDiscount.text =
            AppController.instance?.country?.symbol + data.applied_discount_amount
        binder.tvDeliveryCharges.text =
            AppController.instance?.country?.symbol + data.applied_delivery_charge
        // An empty wallet amount shows as the symbol followed by "0", with no minus sign. A value
        // of "40" shows as "- $40".
        binder.tvThroughWallet.text = if (data.through_wallet_amount.isNullOrEmpty()) {
            AppController.instance?.country?.symbol + "0"
        } else {
            "- " + AppController.instance?.country?.symbol + data.through_wallet_amount
        }
        binder.tvTaxes.text =
            "+" + AppController.instance?.country?.symbol + data.applied_tax_amount
        binder.tvTotal.text =
            AppController.instance?.country?.symbol + data.grand_total
        // The button starts hidden. With live tracking permission (value 1), it becomes "Track
        // your order" and is shown only for non-self-pickup orders in five active statuses,
        // compared ignoring case. The tracking listener is attached even when the button stays
        // hidden.
        binder.btnSubmit.visibility = View.GONE
        if (data.has_live_tracking_permission == 1) {
            binder.btnSubmit.text = "Track your order"
            if(data.service_status.equals("Pending",true)){
                if (data.self_pick_accepted != "yes") {
                    binder.btnSubmit.visibility = View.VISIBLE
                }
            }else if(data.service_status.equals("Out For Delivery",true)){
                if (data.self_pick_accepted != "yes") {
                    binder.btnSubmit.visibility = View.VISIBLE
                }
            }
            else if(data.service_status.equals("Waiting For Pickup",true)){
                if (data.self_pick_accepted != "yes") {
                    binder.btnSubmit.visibility = View.VISIBLE
                }
            }
            else if(data.service_status.equals("Order Ready",true)){
                if (data.self_pick_accepted != "yes") {
                    binder.btnSubmit.visibility = View.VISIBLE
                }
            }else if(data.service_status.equals("Waiting For Delivery Person",true)){
                if (data.self_pick_accepted != "yes") {
                    binder.btnSubmit.visibility = View.VISIBLE
                }
            }
            binder.btnSubmit.setOnClickListener {
                val i =
                    Intent(requireActivity(), OrderTrackerActivity::class.java)
                i.putExtra("ref_id", this@OrderSummaryFragment.param1!!.toString())
                startActivity(i)
                activity?.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
        // Cancel is offered for Pending in any case. It is also offered for a "Waiting For
        // Delivery Person" status whose order_type is "order_later", and both of those comparisons
        // are exact-case.
        if (data.service_status.equals("Pending",true) || (data.service_status.equals("Waiting For Delivery Person") && data.order_type.equals("order_later"))) {
            binder.btnCancel.visibility = View.VISIBLE
        } else {
            binder.btnCancel.visibility = View.GONE
        }

         // Exact-case comparisons. The OTP row is shown only for statuses outside the seven
         // listed, such as "Out For Delivery" or "Order Ready". This replaces whatever visibility
         // the OTP block above set.
         if ( data.service_status != "Cancelled" && data.service_status != "Rejected" && data.service_status != "Unsuccessful" && data.service_status != "Completed" && data.service_status != "Pending" && data.service_status != "Preparing" && data.service_status != "Waiting For Delivery Person"){
            binder.deliveryOtp.visibility = View.VISIBLE
        }else{
            binder.deliveryOtp.visibility = View.GONE
        }

        // For the four closed statuses (exact case), the submit button becomes a brand-colored
        // Reorder button. Its listener replaces the tracking listener, and the tap starts the
        // reorder chain through clearCart.
        if ( data.service_status == "Cancelled" || data.service_status == "Rejected" || data.service_status == "Unsuccessful" || data.service_status == "Completed") {
            binder.btnSubmit.isEnabled = true
            binder.deliveryOtp.visibility = View.GONE
            binder.btnSubmit.visibility = View.VISIBLE
            binder.btnSubmit.text = getString(R.string.reorder)
            binder.btnSubmit.backgroundTintList =
                ColorStateList.valueOf(requireActivity().getColor(R.color.colorBrand))
            binder.btnSubmit.setTextColor(
                ColorStateList.valueOf(
                    requireActivity()
                        .getColor(R.color.ColorWhite)
                )
            )
            binder.btnSubmit.setOnClickListener {
                setScreenLoader(0)
                clearCart(data.ref_id ?: "")
            }
        }
       if (data.service_status == "Cancelled" || data.service_status == "Rejected" || data.service_status == "Unsuccessful") {
        }else if (data.service_status == "Completed") {
        }
    }

    /**
     * Empties the server-side session cart identified by AppController.uniqueID, so the reordered
     * lines do not mix with earlier items. The order id is passed through to
     * handleClearCartResult. If the request throws, the loader is hidden and nothing else happens.
     */
    private fun clearCart(order_id: String) {
        setScreenLoader(1)
        this@OrderSummaryFragment.clearCartJob?.cancel()
        this.clearCartJob = CoroutineScope(Dispatchers.IO).launch {

            val params = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                params["access_token"] =
                    AppController.instance!!.user!!.accessToken.toString()
            }
            // uniqueID is read through !!, so this requires AppController.instance to be non-null.
            params["m_sess_cart_id"] =
                AppController.instance!!.uniqueID.toString()

            val response = try {
                getRestApis().clearCart(params)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }

            withContext(Dispatchers.Main) {
                // the cart is emptied first so the reordered items start a fresh cart
                handleClearCartResult(this@OrderSummaryFragment, response, order_id)
                if (!response.isSuccessful) setSnackBar(response.message())
            }
        }
    }

    /**
     * Loads the given order again instead of reusing the data on screen. It keeps only the item,
     * option and add-on ids and the quantity of each line, and stores restaurant_id, then starts
     * the chain at index 0. A failed request, a null body or an empty item list hides the loader
     * and shows the response message.
     */
    internal fun repeatOrder(order_id: String) {
        setScreenLoader(1)
        this@OrderSummaryFragment.repeatOrderJob?.cancel()
        this.repeatOrderJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                params["access_token"] =
                    AppController.instance!!.user!!.accessToken.toString()
            }
            params["ref_id"] = order_id
            params["request_from"] = "mobile"
            val response = try {
                getRestApis().serviceOrderView(params)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                val order = response.body()?.data
                val items = order?.cart_items
                if (response.isSuccessful && order != null && !items.isNullOrEmpty()) {
                    // reorderLines is replaced on each call. reorderStore is reused, and put
                    // overwrites its earlier "restaurant_id".
                    reorderLines = items.map { line ->
                        val cartModel = Cart()
                        cartModel.restaurant_food_items_id = line.restaurant_food_items_id
                        cartModel.restaurant_food_item_options_id = line.restaurant_food_item_options_id
                        cartModel.restaurant_food_item_addons_id = line.restaurant_food_item_addons_id
                        cartModel.qty = line.qty
                        cartModel
                    }
                    reorderStore.put("restaurant_id", order.restaurant_id ?: "")
                    // The list was checked to be non-empty, so index 0 exists. items.size equals
                    // reorderLines.size, which is the count reorderNext stops at.
                    initiateReorder(0, items.size, reorderLines[0], reorderStore)
                } else {
                    setScreenLoader(0)
                    setSnackBar(response.message())
                }
            }
        }
    }

    /**
     * Sends the order ref_id from param1 together with the chosen reason to cancelOrder. The
     * loader is shown first and hidden if the request throws; otherwise handleRejectOrderResult
     * receives the response.
     */
    internal fun rejectOrder(reason: String) {
        setScreenLoader(1)
        this@OrderSummaryFragment.rejectOrderJob?.cancel()
        this.rejectOrderJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            if (AppController.instance!!.user != null) {
                params["access_token"] =
                    AppController.instance?.user?.accessToken.toString()
            }
            params["ref_id"] = this@OrderSummaryFragment.param1!!
            params["reason"] = reason
            params["request_from"] = "mobile"
            val response = try {
                getRestApis().cancelOrder(params)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                handleRejectOrderResult(this@OrderSummaryFragment, response)
                if (!response.isSuccessful) setSnackBar(response.message())
            }
        }

    }

    /**
     * Returns silently when the fragment is detached. The snackbar is anchored to the activity's
     * content view, not to this fragment's layout.
     */
    internal fun setSnackBar(message: String) {
        if (this@OrderSummaryFragment.getActivity() == null) return
        val snackBar = Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            message, Snackbar.LENGTH_LONG
        )
        snackBar.show()
    }

    /**
     * The reason is forwarded unchanged, so each selection in RejectReasonFragment triggers one
     * cancel request.
     */
    override fun onRejectReasonInteraction(reason: String) {
        this@OrderSummaryFragment.rejectOrder(reason)
    }

    /**
     * Status 1 shows the loader; any other value hides it. Hosts of type MainActivity,
     * RestaurantActivity or OrdersActivity are also told through userInteraction(status), while
     * other hosts get only the local cross-fade between loadingView and mainView.
     */
    internal fun setScreenLoader(status: Int) {
        if (this@OrderSummaryFragment.getActivity() == null) return
        when (this@OrderSummaryFragment.getActivity()) {
            is MainActivity -> (requireActivity() as MainActivity).userInteraction(status)
            is RestaurantActivity -> (requireActivity() as RestaurantActivity).userInteraction(status)
            is OrdersActivity -> (requireActivity() as OrdersActivity).userInteraction(status)
        }
        when (status) {
            1 -> {
                binder.loadingView.visibility = View.VISIBLE
                binder.loadingView.animate()?.alpha(1.0f)
                binder.mainView.animate()?.alpha(0.0f)
            }
            else -> {
                binder.loadingView.visibility = View.GONE
                binder.loadingView.animate()?.alpha(0.0f)
                binder.mainView.animate()?.alpha(1.0f)
            }

        }
    }

    /**
     * Builds a navigation URI such as "google.navigation:q=12.9,77.6" and limits the intent to the
     * Google Maps package, so no app chooser is shown.
     */
    private fun LocationNavigator(latitude:String,longitude:String) {
        val gmmIntentUri = Uri.parse("google.navigation:q="+latitude+","+longitude)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    }

    /**
     * Uses ACTION_VIEW with a tel: URI, which opens the phone app with the number. The call is not
     * placed directly.
     */
    private fun phoneCall(number: String) {
        var intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse("tel:$number"))
        startActivity(intent)
    }

    private fun CheckPermissions(): Boolean {
        val listPermissionsNeeded = arrayListOf<String>()
        appPermissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                listPermissionsNeeded.add(it)
            }
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                listPermissionsNeeded.toTypedArray(),
                Permission_Request_Code
            )
            return false
        }
        return true

    }

    /**
     * The order is refetched on every resume, so it picks up changes made while the screen was in
     * the background. From API 33, registration passes RECEIVER_EXPORTED; older versions use the
     * two-argument overload.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(
                broadcastReceiver,
                IntentFilter(FirebaseTokenService.push_notification_receiver),
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                broadcastReceiver,
                IntentFilter(FirebaseTokenService.push_notification_receiver)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so exactly one registration exists while the
        // fragment is resumed.
        requireActivity().unregisterReceiver(broadcastReceiver)
    }

    /**
     * Pushes without a ref_id extra, or with the ref_id of a different order, are ignored. A match
     * marks checkOrderReject and reloads the order.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, pushNotification: Intent) {
            if (pushNotification.hasExtra("ref_id") &&
                pushNotification.getStringExtra("ref_id") == this@OrderSummaryFragment.param1
            ) {
                this@OrderSummaryFragment.checkOrderReject = true
                this@OrderSummaryFragment.fetchData()
            }
        }
    }

    /**
     * State shared by the reorder chain. reorderLines holds the lines from repeatOrder, and
     * reorderStore carries restaurant_id to each initiateReorder step.
     */
    private var reorderLines = listOf<Cart>()
    private val reorderStore = JSONObject()

    /**
     * Line current_index of the old order goes into the cart. The add call always sends quantity
     * 1, and the real quantity is applied afterwards through updateCart; then reorderNext takes the
     * next line, and the cart opens after the last.
     */
    private fun initiateReorder(current_index: Int, total_items: Int, cartModel: Cart, cartObj: JSONObject) {
        val qty = cartModel.qty
        // getString throws JSONException if "restaurant_id" is missing, so repeatOrder must store
        // it before the chain starts.
        val store_id = cartObj.getString("restaurant_id") ?: ""
        val item_id = cartModel.restaurant_food_items_id ?: ""
        val option_id = cartModel.restaurant_food_item_options_id ?: ""
        val add_ons_ids = cartModel.restaurant_food_item_addons_id ?: ""
        val msg = "FIRST INDEX : $current_index, QTY : ${cartModel.qty}, ITEM ID : $item_id, OP ID : $option_id, AD ID : $add_ons_ids"
        showLog(TAG, "initiateReorder: $msg")
        reorderToTheServer(current_index, qty, store_id, item_id, option_id, add_ons_ids, object: ICallBack {
            override fun delegates(any: Any) {
                val resJSON = any as JSONObject
                showLog(this@OrderSummaryFragment.getTAG(), "JSON: $resJSON")
                                // The response echoes qty, current_index and temp_cart_items_id.
                                // For example, a line with qty 3 is added, the response reports 3,
                                // and updateCart sets the quantity to 3 before moving on. A qty of
                                // 1 needs no update and goes straight to reorderNext.
                                if (resJSON.getInt("qty") == 1) {
                    reorderNext(current_index, total_items)
                    } else {
                        updateCart(
                            resJSON.getInt("current_index"),
                            total_items,
                            resJSON.getString("temp_cart_items_id"),
                            resJSON.getInt("qty")
                        )
                    }
            }
        })
    }

    /**
     * With 3 lines, indexes 0 and 1 continue to the next line, and index 2 hides the loader, opens
     * CartActivity and finishes the host activity.
     */
    private fun reorderNext(current_index: Int, total_items: Int) {
        if (current_index == total_items - 1) {
            setScreenLoader(0)
            startActivity(Intent(requireContext(), CartActivity::class.java))
            requireActivity().finish()
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        } else {
            initiateReorder(current_index + 1, total_items, reorderLines[current_index + 1], reorderStore)
        }
    }

    /**
     * Shows the loader and runs the add on an IO coroutine. The call inside is written with its
     * full package name so that it resolves to the top-level reorderToTheServer and not back to
     * this member function of the same name.
     */
    private fun reorderToTheServer(current_index: Int, qty: Int, store_id: String, item_id: String, option_id: String, add_ons_ids: String, delegate: ICallBack) {
        setScreenLoader(1)
        reorderToTheServerJob?.cancel()
        reorderToTheServerJob = CoroutineScope(Dispatchers.IO).launch {
            `in`.cmt.app.controller.accounts.reorderToTheServer(store_id, item_id, option_id, add_ons_ids, this@OrderSummaryFragment, current_index, qty, delegate)
        }
    }

    /**
     * The loader is hidden on any result. On success the next line follows, or the cart opens
     * after the last.
     */
    private fun updateCart(current_index: Int, total_items: Int, id: String, qty: Int) {
        // Sends the temporary cart item id and the real quantity, along with the session cart id.
        // An HTTP failure shows a snackbar and ends the chain, and an exception ends it silently;
        // in both cases the cart does not open.
        updateCartJob?.cancel()
        setScreenLoader(1)
        updateCartJob = CoroutineScope(Dispatchers.IO).launch {
            val params = java.util.HashMap<String, String>()
            if (AppController.instance?.user != null) {
                params["access_token"] = AppController.instance?.user?.accessToken ?: ""
            }
            params["ref_id"] = this@OrderSummaryFragment.param1!!.toString()
            params["request_from"] = "mobile"

            params["id"] = id
            params["qty"] = qty.toString()
            params["m_sess_cart_id"] =
                AppController.instance!!.uniqueID.toString()

            val response = try {
                getRestApis().updateQuantity(params)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }

            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (!response.isSuccessful) {
                    setSnackBar(response.message())
                } else {
                    reorderNext(current_index, total_items)
                }
            }
        }
    }

    /**
     * The reasons wire the Cancel button; a failed request surfaces as a snackbar.
     */
    private fun fetchRemarks() {
        // Sends source "android_app", plus latitude and longitude when a location is known. A
        // network exception is dropped without any UI change.
        remarkJob?.cancel()
        remarkJob = CoroutineScope(Dispatchers.IO).launch {
            val params = java.util.HashMap<String, String>()
            params["source"] = "android_app"
            if(AppController.instance?.locationModel != null){
                params["latitude"] = AppController.instance?.locationModel?.latitude.toString()
                params["longitude"] = AppController.instance?.locationModel?.longitude.toString()
            }

            val response = try {
                getRestApis().cancelOrderRemarks(params)
            } catch (e: Exception) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                handleFetchRemarksResult(this@OrderSummaryFragment, response)
                if (!response.isSuccessful) {
                    setSnackBar(response.message())
                }
            }
        }
    }


    private fun deleteLocationFromFirebase(refId: String){
        val fbDB = FirebaseDatabase.getInstance()
        val myRef: DatabaseReference = fbDB.getReference(refId)
        myRef.removeValue()
    }


}
