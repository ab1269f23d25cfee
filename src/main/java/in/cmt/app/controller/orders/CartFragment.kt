/*
 * Shows the shopping cart inside CartActivity: it loads the priced cart from the server, shows
 * items, charges, taxes, coupon state and delivery address, and lets the user set a tip, schedule
 * the order and go on to order review. Each server call runs in a coroutine on Dispatchers.IO, is
 * held in its own Job that is cancelled before a relaunch, and hands its response to a
 * handle…Response method on the main thread. The fields couponCode, deliveryTip and
 * customers_addresses_id go out with every fetchData call, so changing one and calling fetchData
 * prices the cart again. Flags shared with other screens live in AppController and
 * IConstants.OrderLaterSchedule. Lifecycle order matters: onAttach sets activity, onCreateView
 * creates binder, then onViewCreated wires listeners and starts the first cart fetch and the tip
 * list load.
 */
package `in`.cmt.app.controller.orders

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.android.volley.toolbox.StringRequest
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.adapters.CartAdapter
import `in`.cmt.app.adapters.CartTaxAdapter
import `in`.cmt.app.adapters.DeliveryTipsAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.dialogs.CouponSuccessDialog
import `in`.cmt.app.controller.dialogs.CustomDialogFragment
import `in`.cmt.app.controller.dialogs.DeliveryModeDialogFragment
import `in`.cmt.app.controller.dialogs.FoodInstructionsDialogFragment
import `in`.cmt.app.controller.dialogs.SelectLocationFragment
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.databinding.FragmentCartBinding
import `in`.cmt.app.helper.CouponSuccessModel
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.isGuestMode
import `in`.cmt.app.model.CartModel
import `in`.cmt.app.model.DeliveryTipsModel
import `in`.cmt.app.model.OrderChargesModel
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartFragment : Fragment(), CartAdapter.CartAdapterListener, CouponFragment.OnCouponListener {

    /**
     * Set in onAttach, and null when the context is not an Activity; setData, setScreenLoader and
     * the home button check it before casting the host to CartActivity.
     */
    var activity: Activity? = null
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException; internal so the response handlers in this module can
     * reach the views.
     */
    internal lateinit var binder: FragmentCartBinding

    /**
     * setData reads every value it shows from this model, so the model must hold the latest cart
     * before setData runs.
     */
    var model = CartModel()

    /**
     * Sent as customers_addresses_id by fetchData and validateAddress; it starts from the global
     * location model in onViewCreated.
     */
    internal var customers_addresses_id: String? = null
    /**
     * Null means fetchData sends no tip_amount key, while "0" sends an explicit zero tip;
     * otherwise it holds the tip string as chosen or typed.
     */
    private var deliveryTip: String? = null

    var tipAdapter: DeliveryTipsAdapter? = null

    /**
     * Set by onCouponInteraction and sent as coupon_code with every later fetchData.
     */
    var couponCode: String? = null

    /**
     * One-shot flag: set when a coupon is chosen and cleared by setData, which shows the success
     * dialog at most once per flag.
     */
    var isCouponApplied = false

    /**
     * One job per request kind, so a new request of a kind cancels only the older request of that
     * same kind.
     */
    private var fetchCartJob: Job? = null
    private var validateAddressJob: Job? = null
    private var removeCouponJob: Job? = null
    private var orderScheduleDataTimeJob: Job? = null
    var deliveryTipJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binder = FragmentCartBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.viewEmpty.visibility = View.GONE
        binder.tvCouponMessage.visibility = View.GONE
        binder.tvCode.visibility = View.GONE
        // The order type row is hidden unless home_ui_version is exactly 2; a missing config also
        // hides it.
        if (AppController.instance?.appConfig?.home_ui_version != 2) {
            binder.orderTypeSelectionView.visibility = View.GONE
        }
        binder.btnHome.setOnClickListener {
            // MainActivity is started before this activity finishes, and the pop animation is
            // applied to that finish.
            if (activity != null) {
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
                requireActivity().finish()
                requireActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
            }
        }
        binder.tvTaxes.setOnClickListener {
            // Tapping the tax total toggles the per-tax breakdown list between shown and gone.
            if (binder.recyclerViewTaxes.visibility == View.GONE) {
                binder.recyclerViewTaxes.visibility = View.VISIBLE
            } else {
                binder.recyclerViewTaxes.visibility = View.GONE
            }
        }
        binder.tvScheduleDate.setOnClickListener {
            setScheduleDate()
        }
        binder.tvScheduleTime.setOnClickListener {
            setScheduleTime()
        }
        // Copies the take-away radio state into the global self-pick flag when the view is set up;
        // onResume sets that flag to false again.
        AppController.isSelfPickOrder = binder.rbTakeAway.isChecked
        binder.foodInstructions.setOnClickListener {
            // Blank or whitespace-only text opens the dialog with no instruction; any other text
            // is passed untrimmed.
            val instruction: String? =
                if (binder.foodInstructions.text.toString().trim().isNotEmpty()) {
                    binder.foodInstructions.text.toString()
                } else {
                    null
                }
            // A new dialog is created only while none is held, so repeated taps do not stack
            // dialogs. The result comes back through CartFragmentInstructionCallBack.
            if (instructionDialog == null) {
                instructionDialog = FoodInstructionsDialogFragment(
                    instruction, CartFragmentInstructionCallBack(this)
                )
                // Not cancelable, so the dialog can only close through its own buttons and
                // callback.
                instructionDialog!!.isCancelable = false
                instructionDialog?.show(requireActivity().supportFragmentManager, null)
            }
        }
        binder.applyCoupon.setOnClickListener {
            // mCallBack lets the coupon screen report the chosen code through onCouponInteraction;
            // the back stack entry returns the user to this cart.
            val fragment = CouponFragment()
            fragment.mCallBack = this
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit
                )
                .replace(R.id.container, fragment).addToBackStack("tag").commit()
        }
        binder.couponView.visibility = View.GONE
        val drawable: Drawable? = ContextCompat.getDrawable(
            requireActivity(), R.drawable.ic_arrow_down
        )
        // The arrow icon is sized to 90% of the tax line height, e.g. a 40 px line height gives
        // 36, so a 36×36 bound.
        val size = (binder.tvTaxes.lineHeight * 0.9).roundToInt()
        drawable?.setBounds(0, 0, size, size)
        binder.changeAddress.setOnClickListener {
            // The address picker replaces this fragment in R.id.container and is added to the back
            // stack, so back returns to the cart.
            val mDelivery: Fragment = SelectLocationFragment()
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit
                )
                .replace(R.id.container, mDelivery).addToBackStack("tag")
                .commit()
        }
        binder.addDeliveryAddress.setOnClickListener {
            // Guests are sent to login; signed-in users reuse the change-address listener through
            // performClick.
            if (isGuestMode()) {
                (requireActivity() as CartActivity).login()
            } else {
                binder.changeAddress.performClick()
            }
        }
        binder.imgViewMore.setOnClickListener {
            removeCouponCode()
        }

        binder.etCustomDeliveryTip.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // When the custom tip field gains focus, the tips layout is scrolled into view
                    // with a 30 margin.
                    scrollUpView(binder.tipsLayout, 30)
                }
            }

        // The tag holds the currency symbol, or an empty string when no country is set.
        binder.etCustomDeliveryTip.setTag(
            AppController.instance?.country?.symbol ?: ""
        )
        binder.etCustomDeliveryTip.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each edit parses the whole text as a Double. A value up to 1000, e.g. "50", becomes
            // deliveryTip and CartFragmentFetchDataRunnable is posted 500 ms later on the current
            // looper. A value above it, e.g. "1500", shows the msg_tip_high dialog and clears the
            // field; the clear fires this method again with empty text, which takes the else
            // branch, sets the tip to "0" and calls fetchData(0).
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binder.etCustomDeliveryTip.text.toString().isNotEmpty()) {
                    // Custom tips above 1000 are rejected with a dialog
                    if (binder.etCustomDeliveryTip.text.toString().toDouble() <= 1000) {
                        deliveryTip = binder.etCustomDeliveryTip.text.toString()
                        Handler(Looper.myLooper()!!).postDelayed(CartFragmentFetchDataRunnable(this@CartFragment), 500)
                    } else {
                        CustomDialogFragment(
                            getString(R.string.app_name),
                            getString(R.string.msg_tip_high),
                            null, true
                        ).apply {
                            isCancelable = false
                            show(this@CartFragment.requireActivity().supportFragmentManager, null)
                        }
                        binder.etCustomDeliveryTip.text?.clear()
                        deliveryTip = "0"
                    }
                } else {
                    deliveryTip = "0"
                    fetchData(0)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Starts from the globally selected location's id when one exists; otherwise the field
        // stays null and no address id is sent.
        AppController.instance?.locationModel?.let {
            customers_addresses_id = it.id
        }
        // The first load uses type 0, so the full-screen loader shows; the tip list is requested
        // at the same time.
        fetchData(0)
        getDeliveryTip()
    }

    private fun scrollUpView(v: LinearLayout, heightMargin: Int) {
        // The scroll is deferred 200 ms through the scroll view's queue. The target layout and
        // margin are passed to CartFragmentScrollUpRunnable.
        binder.viewScroll.postDelayed(CartFragmentScrollUpRunnable(v, heightMargin, this), 200)
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears the order-later and self-pick flags, so a delivery mode picked on an
        // earlier visit is not reused.
        IConstants.OrderLaterSchedule.orderLater = false
        AppController.isSelfPickOrder = false
    }

    /**
     * Only a signed-in user, as found in AppController.user, reaches order review; without one the
     * host CartActivity starts login.
     */
    fun processOrder() {
        if (AppController.instance?.user != null) {
            // The custom order reference is cleared so the order review starts without one.
            AppController.custom_Order_RefID = null
            // The tip is handed to the payment screen through AppController, and the food
            // instructions travel as the "payload" extra to the order review.
            AppController.order_tip_amount = deliveryTip
            val intent = Intent(requireActivity(), CartActivity::class.java)
            intent.putExtra("type", "order_review")
            intent.putExtra(
                "payload",
                binder.foodInstructions.text?.toString() ?: ""
            )
            startActivity(intent)
        } else {
            (requireActivity() as CartActivity).login()
        }
    }

    /**
     * The picker allows only dates from now up to the same time tomorrow. The chosen date is shown
     * as dd-MM-yyyy in the default locale but stored in OrderLaterSchedule as yyyy-MM-dd in the US
     * locale, so the stored form has fixed digits whatever the device locale.
     */
    private fun setScheduleDate() {
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val myCalendar: Calendar = Calendar.getInstance()
        val endMyCalendar: Calendar = Calendar.getInstance()
        endMyCalendar.add(Calendar.DATE, 1)
        val datePicker = DatePickerDialog(
            requireActivity(),
            { _, year, month, day ->
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = month
                myCalendar[Calendar.DAY_OF_MONTH] = day
                binder.tvScheduleDate.text = format.format(myCalendar.time)
                IConstants.OrderLaterSchedule.date =
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.time)
                // The shown time is cleared because any earlier time was checked against the
                // previous date, so the user must pick and validate a time again.
                binder.tvScheduleTime.text = null
            },
            myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )
        datePicker.datePicker.minDate = Calendar.getInstance().time.time
        datePicker.datePicker.maxDate = endMyCalendar.time.time
        datePicker.show()
        // getButton returns null until the dialog has been shown, so the button colours are set
        // after show().
        datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.RED)
        datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                android.R.color.holo_green_dark
            )
        )
    }

    /**
     * Opens a 12-hour time picker starting at the current time. The stored time is not
     * zero-padded, so 9:05 is stored as "9:5", while the label uses hh:mm aaa, e.g. "09:05 AM".
     * Each chosen time is validated at once.
     */
    private fun setScheduleTime() {
        val mcurrentTime = Calendar.getInstance()
        val timePickerListener =
            TimePickerDialog.OnTimeSetListener { _, selectedHour, selectedMinute ->
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour)
                mcurrentTime.set(Calendar.MINUTE, selectedMinute)
                IConstants.OrderLaterSchedule.time = "$selectedHour:$selectedMinute"
                binder.tvScheduleTime.text = SimpleDateFormat("hh:mm aaa").format(mcurrentTime.time)
                validateOrderScheduleDataTime()
            }
        val dialog = TimePickerDialog(
            requireActivity(),
            timePickerListener,
            mcurrentTime[Calendar.HOUR_OF_DAY],
            mcurrentTime[Calendar.MINUTE],
            false
        )
        dialog.show()
        // DatePickerDialog's button constants are the shared DialogInterface values, so they pick
        // the time dialog's buttons too.
        dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.RED)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                android.R.color.holo_green_dark
            )
        )
    }

    /**
     * Runs only after a date has been chosen, since the check needs both date and time. The access
     * token is sent only for a signed-in user, and missing seo_url, date or time go out as empty
     * strings. An IOException only hides the loader.
     */
    private fun validateOrderScheduleDataTime() {
        if (binder.tvScheduleDate.text.toString().isNotEmpty()) {
            setScreenLoader(1)
            orderScheduleDataTimeJob?.cancel()
            orderScheduleDataTimeJob = CoroutineScope(Dispatchers.IO).launch {
                val map = HashMap<String, String>()
                AppController.instance?.user?.let {
                    map["access_token"] = it.accessToken.toString()
                }
                map["seo_url"] = model.restaurant_info?.seo_url ?: ""
                map["date"] = IConstants.OrderLaterSchedule.date ?: ""
                map["time"] = IConstants.OrderLaterSchedule.time ?: ""
                val response = try {
                    getRestApis().restaurantTimingsStatus(map)
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) { setScreenLoader(0) }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    handleScheduleDataTimeResponse(response)
                }
            }
        }
    }

    /**
     * Loads the preset tip amounts without a loader; on an IOException the list is not set and no
     * error is shown.
     */
    private fun getDeliveryTip() {
        deliveryTipJob?.cancel()
        deliveryTipJob = CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                getRestApis().tipsAmountList()
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                handleDeliveryTipResponse(response)
            }
        }
    }

    /**
     * Builds the tip list and its callback. A preset tip sets deliveryTip and prices the cart
     * again. Turning on custom entry clears every preset selection and swaps the list for the text
     * field. Turning it off swaps back and clears the field; the text watcher then calls
     * fetchData(0), and the fetchData(0) that follows cancels that job.
     */
    internal fun setTipsData(tipsList: List<DeliveryTipsModel>) {
        try {
            tipAdapter = DeliveryTipsAdapter(requireActivity(), tipsList)
            tipAdapter!!.callback = (object : DeliveryTipsAdapter.TipAddListener {
                override fun addTipAmount(tip_amount: String, position: Int) {
                    deliveryTip = tip_amount
                    binder.customTipView.visibility = View.GONE
                    fetchData(0)
                }

                override fun addCustomTipAmount(addCustomTip: Boolean, position: Int) {
                    if (addCustomTip) {
                        for (i in 0 until tipsList.size) {
                            tipsList[i].isSelected = false
                        }
                        binder.customTipView.visibility = View.VISIBLE
                        binder.tipListView.visibility = View.GONE
                    } else {
                        binder.tipListView.visibility = View.VISIBLE
                        binder.customTipView.visibility = View.GONE
                        binder.etCustomDeliveryTip.text?.clear()
                        deliveryTip = "0"
                        fetchData(0)
                    }
                    // The label joins emoji, currency symbol, a space and the tip of the tapped
                    // row, e.g. symbol "$" and tip "20" give the emoji followed by "$ 20".
                    binder.tvOtherTips.text = (tipsList[position].emoji
                            + AppController.instance?.country?.symbol + " "
                            + tipsList[position].tip)
                    // The close listener is set again on every callback, so it always clears the
                    // row tapped last and resets the tip to "0".
                    binder.closeOtherTips.setOnClickListener {
                        tipsList[position].isSelected = false
                        tipAdapter?.notifyDataSetChanged()
                        binder.tipListView.visibility = View.VISIBLE
                        binder.customTipView.visibility = View.GONE
                        binder.etCustomDeliveryTip.text?.clear()
                        deliveryTip = "0"
                        fetchData(0)
                    }
                }
            })
            binder.tipListView.adapter = tipAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var request: StringRequest? = null

    /**
     * Type 0 shows the full-screen loader. Type 1 comes from onInteraction, which has already
     * dimmed the content and shown the footer progress. Both types clear those footer effects on
     * an IOException, and only type 0 hides the loader.
     */
    fun fetchData(type: Int) {
        if (type == 0) {
            setScreenLoader(1)
        }
        // Cancelling the previous job before launching means only the newest cart response reaches
        // handleFetchDataResponse. The other jobs follow the same rule.
        fetchCartJob?.cancel()
        fetchCartJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            AppController.instance?.user?.let {
                map["access_token"] = it.accessToken.toString()
            }
            // If uniqueID is null, toString() turns it into the text "null", which is then sent as
            // the cart id.
            map["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            couponCode?.let { map["coupon_code"] = it }
            customers_addresses_id?.let { map["customers_addresses_id"] = it }
            // Only the self-pick case sends delivery_type; otherwise the key is left out.
            if (AppController.isSelfPickOrder == true) {
                map["delivery_type"] = "selfpick"
            }
            deliveryTip?.let { map["tip_amount"] = it }
            map["creation_source"] = "android_app"
            val response = try {
                getRestApis().fetchCart(map)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    binder.progressBarFooter.visibility = View.GONE
                    binder.contentView.alpha = 1.0f
                    if (type == 0) setScreenLoader(0)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                handleFetchDataResponse(type, response)
            }
        }
    }

    /**
     * The cart session id identifies whose coupon is removed, and handleRemoveCouponResponse
     * applies the result on the main thread.
     */
    private fun removeCouponCode() {
        setScreenLoader(1)
        // The loader text is replaced so the user sees that the coupon is being removed.
        binder.tvLoading.text = "Removing old code..."
        removeCouponJob?.cancel()
        removeCouponJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            AppController.instance?.user?.let {
                map["access_token"] = it.accessToken.toString()
            }
            map["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            val response = try {
                getRestApis().removeCouponCode(map)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                handleRemoveCouponResponse(response)
            }
        }
    }

    /**
     * Shows the whole model and returns early when the fragment has no activity. Type 0 also loads
     * the restaurant header image, name, cuisine and address; type 1 refreshes only the cart,
     * charges and coupon parts. The host is told which fragment and restaurant name to show.
     */
    fun setData(type: Int) {
        if (activity == null) return
        (requireActivity() as CartActivity)
            .currentFragment(CartFragment(), model.restaurant_info?.name)
        // Without a delivery address the place-order bar is hidden and only the add-address prompt
        // shows.
        if (model.delivery_address == null) {
            binder.viewPlaceOrder.visibility = View.GONE
            binder.deliveryAddressView.visibility = View.GONE
            binder.addDeliveryAddress.visibility = View.VISIBLE
        } else {
            binder.viewPlaceOrder.visibility = View.VISIBLE
            binder.deliveryAddressView.visibility = View.VISIBLE
            binder.addDeliveryAddress.visibility = View.GONE
        }
        // OPEN is shown green and CLOSE red through HTML font tags; a null time is appended as the
        // text "null" by string concatenation.
        var storeTiming = "<font color='#689F38'>OPEN : </font>"
        storeTiming += model.restaurant_info?.from_time
        storeTiming += "  <font color='#e40000'>CLOSE : </font>"
        storeTiming += model.restaurant_info?.to_time
        storeTiming += "."
        if (activity?.isFinishing == true) {
            (activity as? CartActivity)
                ?.currentFragment(CartFragment(), model.restaurant_info?.name)
        }
        binder.tvStoreTiming.text = HtmlCompat.fromHtml(
            storeTiming,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binder.addMoreItem.setOnClickListener {
            // When the cart was opened from the store, the flag is cleared and back returns there;
            // otherwise RestaurantActivity is opened for the restaurant in SEO_URL and this
            // activity finishes.
            if (IConstants.DefaultHelper.isFromStore) {
                IConstants.DefaultHelper.isFromStore = false
                requireActivity().onBackPressed()
            } else {
                val intent = Intent(context, RestaurantActivity::class.java)
                intent.putExtra(
                    "type",
                    if (AppController.instance?.appConfig?.enable_large_item_store == true) {
                        "VENDOR_REGULAR_CATEGORY"
                    } else {
                        "VENDOR_ITEMS"
                    }
                )
                AppController.SEO_URL = model.restaurant_info?.seo_url
                startActivity(intent)
                requireActivity().finish()
            }
        }
        // Each order type option shows only when the cart allows it, and the group is hidden when
        // neither order later nor self pick is allowed.
        binder.rgOrderType.visibility = View.VISIBLE
        if (model.order_later) {
            binder.rbOrderLater.visibility = View.VISIBLE
        } else {
            binder.rbOrderLater.visibility = View.GONE
        }
        if (model.selfpick) {
            binder.rbTakeAway.visibility = View.VISIBLE
        } else {
            binder.rbTakeAway.visibility = View.GONE
        }
        if (!model.order_later && !model.selfpick) {
            binder.rgOrderType.visibility = View.GONE
        }
        binder.tvAddressType.text = model.delivery_address?.let {
            // The address type code is shown if present, else its text form.
            it.address_type ?: it.address_type_text
        }
        binder.deliveryAddress.text = model.delivery_address?.address ?: ""

        binder.viewPlaceOrder.setOnClickListener {
            // Charges are copied as strings for the delivery mode dialog.
            val orderChargesModel = OrderChargesModel().apply {
                grandTotal = model.grand_total.toString()
                tip_amount = model.tip_amount
                appliedDeliveryCharge = model.applied_delivery_charge.toString()
                store_access_token = model.restaurant_info?.access_token
                applied_delivery_charge_tax = model.applied_delivery_charge_tax.toString()
            }
            // If the config enables self pick or order later, the user picks a mode in a dialog
            // whose result comes back through CartFragmentDeliveryModeCallBack; with no config or
            // neither enabled, the order goes straight on as delivery.
            if (AppController.instance?.appConfig != null
                && (AppController.instance?.appConfig?.enable_selfpick == true
                        || AppController.instance?.appConfig?.enable_order_later == true)
            ) {
                DeliveryModeDialogFragment(
                    orderChargesModel, CartFragmentDeliveryModeCallBack(this)
                ).apply {
                    isCancelable = false
                    show(this@CartFragment.childFragmentManager, null)
                }
            } else {
                AppController.isSelfPickOrder = false
                processOrder()
            }
        }
        if (type == 0) {
            if (!model.restaurant_info?.display_image.isNullOrEmpty()) {
                Picasso.get().load(model.restaurant_info?.display_image)
                    .into(binder.imgRestaurant)
            }
            binder.tvName.text = model.restaurant_info?.name
            binder.tvCuisine.text = model.restaurant_info?.cuisine_types
            binder.tvAddress.text = model.restaurant_info?.display_address
        }
        // mCallBack is this fragment, whose onInteraction is its CartAdapterListener method for
        // item changes.
        val adapter = CartAdapter(activity as CartActivity, model.cart_items ?: ArrayList())
        adapter.mCallBack = this
        binder.recyclerView.adapter = adapter
        binder.recyclerViewTaxes.adapter =
            CartTaxAdapter(requireActivity(), model.taxes ?: ArrayList())

        binder.tvSubTotal.text = buildString {
            append(AppController.instance?.country?.symbol)
            append(model.sub_total)
        }

        // The minus sign is left out only when the discount is exactly "0"; "0.00" still gets it,
        // e.g. "-$0.00".
        binder.tvDiscount.text = buildString {
            append(
                if (
                    model.applied_discount_amount.equals("0", false)
                ) {
                    ""
                } else {
                    "-"
                }
            )
            append(AppController.instance?.country?.symbol)
            append(model.applied_discount_amount)
        }
        binder.tvDeliveryCharges.text = buildString {
            append(AppController.instance?.country?.symbol)
            append(model.applied_delivery_charge)
        }

        // The tip row shows only when the tip parses as an integer above zero, e.g. "20"; "0"
        // hides it. The matching preset is then marked selected.
        if (!model.tip_amount.isNullOrEmpty() && Integer.parseInt(model.tip_amount) > 0) {
            binder.viewDeliveryTip.visibility = View.VISIBLE
            binder.tvDeliveryTips.text = buildString {
                append(AppController.instance?.country?.symbol)
                append(model.tip_amount)
            }
            tipAdapter?.makeTipSelected(model.tip_amount)
        } else {
            binder.viewDeliveryTip.visibility = View.GONE
        }

        binder.tvTaxes.text = buildString {
            append("+")
            append(AppController.instance?.country?.symbol)
            append(model.applied_tax_amount)
        }
        binder.tvTotal.text = buildString {
            append(AppController.instance?.country?.symbol)
            append(model.grand_total)
        }
        binder.payableAmount.text = buildString {
            append(AppController.instance?.country?.symbol)
            append(model.grand_total)
        }

        binder.tvWalletAmount.text = buildString {
            append(AppController.instance?.country?.symbol)
            append(model.promotion_wallet_amount)
        }
        if (!model.coupon_code.isNullOrEmpty()) {
            binder.tvCode.visibility = View.VISIBLE
            // With a discount the label reads ''CODE'' applied, otherwise Coupon ''CODE''.
            binder.tvCode.text =
                if (model.has_coupon_discount) "''" + model.coupon_code + "'' applied" else "Coupon ''" + model.coupon_code + "''"
            // The flag is cleared before the check, so a coupon that gives no discount also uses
            // it up without a dialog.
            if (isCouponApplied) {
                isCouponApplied = false
                if (model.has_coupon_discount) {
                    Handler(Looper.myLooper()!!).postDelayed({
                        val couponSuccessModel = CouponSuccessModel()
                        couponSuccessModel.coupon_code = model.coupon_code
                        couponSuccessModel.applied_discount = model.applied_discount_amount
                        CouponSuccessDialog(couponSuccessModel)
                            .show(requireActivity().supportFragmentManager, null)
                    }, 500)
                }
            }
        } else {
            binder.tvCode.visibility = View.GONE
        }
        // A coupon message without a discount is shown red, the apply button is hidden and the
        // coupon view is shown.
        if (!model.coupon_discount_message.isNullOrEmpty() && !model.has_coupon_discount) {
            binder.tvCouponMessage.visibility = View.VISIBLE
            binder.tvCouponMessage.text = model.coupon_discount_message
            if (!model.has_coupon_discount) {
                binder.tvApplyCode.text = getString(R.string.remove_coupon_code)
                binder.tvApplyCode.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorRed)
                )
                binder.tvApplyCode.visibility = View.GONE
                binder.applyCoupon.visibility = View.GONE
                binder.couponView.visibility = View.VISIBLE
            }
        }
        // With a discount the server message moves into tvApplyCode in gray and the red message is
        // hidden; without one tvCouponMessage is shown red, even if empty.
        if (model.has_coupon_discount) {
            binder.tvCouponMessage.setTextColor(
                ContextCompat.getColor(activity as CartActivity, R.color.colorSecondaryBrand)
            )
            binder.tvCouponMessage.visibility = View.GONE
            binder.tvApplyCode.text = model.coupon_discount_message
            binder.tvApplyCode.setTextColor(
                ContextCompat.getColor(activity as CartActivity, R.color.colorGrayText)
            )
            binder.tvApplyCode.visibility = View.VISIBLE
            binder.applyCoupon.visibility = View.GONE
            binder.couponView.visibility = View.VISIBLE
        } else {
            binder.tvCouponMessage.visibility = View.VISIBLE
            binder.tvCouponMessage.setTextColor(
                ContextCompat.getColor(activity as CartActivity, R.color.colorRed)
            )
        }
        // The total is printed as a Float, so "250" shows as 250.0 and "12.50" as 12.5, unlike the
        // string totals above.
        val f = model.grand_total!!.toFloat()
        binder.tvPayableAmount.text = buildString {
            append(AppController.instance?.country?.symbol)
            append(" ")
            append(f)
        }
        binder.tvNetPrice.text = buildString {
            append(AppController.instance?.country?.symbol)
            append(" ")
            append(f)
        }
        binder.viewPayable.visibility = View.VISIBLE
    }

    /**
     * Status 1 shows and 0 hides the loader, as seen in the calls here; the work is done by the
     * host CartActivity, and nothing happens when the fragment is detached.
     */
    internal fun setScreenLoader(status: Int) {
         if (activity != null) {
             (activity!! as CartActivity).setScreenLoader(status)
         }
    }

    /**
     * Sends only the cart id and the address id, or an empty string for no address, without an
     * access token; the loader is hidden on an IOException.
     */
    internal fun validateAddress() {
        validateAddressJob?.cancel()
        setScreenLoader(1)
        validateAddressJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            map["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            map["customers_addresses_id"] = customers_addresses_id ?: ""
            val response = try {
                getRestApis().updateDeliveryLocation(map)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                handleValidateAddressResponse(response)
            }
        }
    }

    /**
     * Dims the content to half alpha and shows the footer progress; only status 1 fetches the cart
     * again, with type 1 so the full-screen loader is skipped.
     */
    override fun onInteraction(status: Int) {
        binder.mainCartView.visibility = View.VISIBLE
        binder.contentView.alpha = 0.5f
        binder.progressBarFooter.visibility = View.VISIBLE
        if (status == 1) {
            fetchData(1)
        }
    }

    /**
     * Non-null while a dialog is held; the food instructions listener opens a new one only when
     * this is null.
     */
    var instructionDialog: FoodInstructionsDialogFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any non-Activity context leaves activity null, which makes setData and setScreenLoader
        // do nothing.
        activity = if (context is Activity) context
        else null
    }

    /**
     * Only stores the code and sets the success flag; the code reaches the server with the next
     * fetchData call.
     */
    override fun onCouponInteraction(coupon_code: String) {
        couponCode = coupon_code
        isCouponApplied = true
    }
}
