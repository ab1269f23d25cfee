/*
 * Lets the user pick how a cart is fulfilled: order now, self pick or order later. It shows the
 * amount due for each choice and hands the choice back through callBack. onCreateView copies
 * cartData into cartModel before onViewCreated reads it. onViewCreated sets the button visibility
 * and listeners and starts fetchStoreTimeSlot on a background coroutine. The slot response is what
 * attaches the Order Later listener. The chosen schedule goes into the shared
 * IConstants.OrderLaterSchedule and the self-pick flag into AppController.isSelfPickOrder. Tapping
 * pay writes payableAmount back into the cart's grandTotal and passes paymentType to callBack.
 */
package `in`.cmt.app.controller.dialogs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentDeliveryModeDialogBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.model.OrderChargesModel
import `in`.cmt.app.network.getRestApis

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * cartData is the same object the caller holds, so the grandTotal written on payment is visible to
 * the caller too.
 */
class DeliveryModeDialogFragment(
    var cartData: OrderChargesModel? = null,
    val callBack: ICallBack? = null
) : DialogFragment() {
    lateinit var binder: FragmentDeliveryModeDialogBinding
    /**
     * Holds the same reference as cartData and is set in onCreateView, so it stays null until the
     * view is inflated.
     */
    private var cartModel: OrderChargesModel? = null
    private var TAG: String = DeliveryModeDialogFragment::class.java.simpleName
    /**
     * One of "Order Now", "Self Pick" or "Order Later". It stays null until one of those is
     * tapped, and while null the payment button only shows a toast.
     */
    var paymentType: String? = null
    /**
     * The amount shown on the payment button and written back to grandTotal; it is null when the
     * cart or its grandTotal is null.
     */
    var payableAmount: Float? = null
    /**
     * Both jobs update binder from the main thread, so onDestroyView cancels them.
     */
    var timeSlotJob: Job? = null
    private var scheduleDataTimeJob: Job? = null
    var slotsDialog: DeliverySlotsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a full-screen light theme; onStart then narrows the window to full width and
        // wrapped height.
        setStyle(
            STYLE_NORMAL,
            android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.dialog_animation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a transparent window background, only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binder = FragmentDeliveryModeDialogBinding.inflate(
            layoutInflater,
            container,
            false
        )
        cartModel = cartData
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared order-later flag is cleared each time the view is built, so nothing from an
        // earlier opening carries over.
        IConstants.OrderLaterSchedule.orderLater = false
        // Without an app config, both optional buttons keep the visibility set in the layout.
        val appConfig = AppController.instance?.appConfig
        if (appConfig != null) {
            if (appConfig.enable_selfpick == true) {
                binder.SelfPickBtn.visibility = View.VISIBLE
            } else {
                binder.SelfPickBtn.visibility = View.GONE
            }
            if (appConfig.enable_order_later == true) {
                binder.OrderLaterBtn.visibility = View.VISIBLE
            } else {
                binder.OrderLaterBtn.visibility = View.GONE
            }
        }
        // The request runs while the listeners below are attached. The Order Later listener only
        // exists once a valid response arrives, so a tap made earlier does nothing.
        fetchStoreTimeSlot()
        // Closing clears the self-pick flag and never calls callBack, so a cancelled dialog
        // reports no choice.
        binder.closeBtn.setOnClickListener {
            AppController.isSelfPickOrder = false
            dismiss()
        }
        // A grandTotal that is not a number makes toFloat throw NumberFormatException here.
        payableAmount = cartModel?.grandTotal?.toFloat()
        // With a null amount, String.format prints "null" in place of a number.
        binder.tvOrderValue.text =
            "${AppController.instance?.country?.symbol}${
                String.format(
                    "%.2f",
                    cartModel?.grandTotal?.toFloat()
                )
            }"
        // Payable amount without the delivery charge, its tax and the tip
        binder.tvDeliveryCharge.text =
            "${AppController.instance?.country?.symbol}${
                String.format(
                    "%.2f",
                    if (payableAmount == null) {
                        null
                    } else {
                        if (cartModel?.tip_amount.isNullOrEmpty()) {
                            payableAmount!! - ((cartModel?.appliedDeliveryCharge
                                ?: "0").toFloat() + (cartModel?.applied_delivery_charge_tax
                                ?: "0.0").toFloat())
                        } else {
                            payableAmount!! - ((cartModel?.appliedDeliveryCharge
                                ?: "0").toFloat() + (cartModel?.applied_delivery_charge_tax
                                ?: "0.0").toFloat() + (cartModel?.tip_amount
                                ?: "0").toFloat())
                        }
                    }
                )
            }"

        // Order Now resets payableAmount to grandTotal, undoing any self-pick subtraction. The
        // button shows the raw Float, e.g. "500.0" rather than "500.00".
        binder.OrderNowBtn.setOnClickListener {
            IConstants.OrderLaterSchedule.orderLater = false
            paymentType = "Order Now"
            binder.selectOrderNow.isChecked = true
            binder.selectSelfPick.isChecked = false
            binder.selectOrderLater.isChecked = false
            payableAmount = cartModel?.grandTotal?.toFloat()
            AppController.isSelfPickOrder = false
            binder.makePaymentBtn.text =
                "${AppController.instance?.country?.symbol}${payableAmount} | ${
                    getString(R.string.txt_make_a_payment)}"
        }
        binder.SelfPickBtn.setOnClickListener {
            IConstants.OrderLaterSchedule.orderLater = false
            // Another mode resets payableAmount to grandTotal first, so Self Pick always subtracts
            // from the full total once.
            if (!binder.selectSelfPick.isChecked) {
                paymentType = "Self Pick"
                binder.selectSelfPick.isChecked = true
                binder.selectOrderNow.isChecked = false
                binder.selectOrderLater.isChecked = false
                AppController.isSelfPickOrder = true
                // The delivery charge, its tax and the tip come off the current payableAmount, not
                // grandTotal. The isChecked guard above stops repeat taps from subtracting again.
                // Example: 500.00 − (40 + 7.2 + 10) = 442.80.
                payableAmount = if (payableAmount == null) {
                    null
                } else {
                    // A null or empty tip subtracts only the charge and its tax, e.g. 500 − (40 +
                    // 7.2) = 452.80.
                    if (cartModel?.tip_amount.isNullOrEmpty()) {
                        payableAmount!! - ((cartModel?.appliedDeliveryCharge
                            ?: "0").toFloat() + (cartModel?.applied_delivery_charge_tax
                            ?: "0.0").toFloat())
                    } else {
                        payableAmount!! - ((cartModel?.appliedDeliveryCharge
                            ?: "0").toFloat() + (cartModel?.applied_delivery_charge_tax
                            ?: "0.0").toFloat() + (cartModel?.tip_amount
                            ?: "0").toFloat())
                    }
                }
                // Two decimals here, unlike the Order Now and Order Later texts.
                binder.makePaymentBtn.text =
                    "${AppController.instance?.country?.symbol}${
                        String.format(
                            "%.2f",
                            payableAmount
                        )} | ${getString(R.string.txt_make_a_payment)}"
            }
        }

        binder.makePaymentBtn.setOnClickListener {
            // A null or empty paymentType keeps the dialog open and reports nothing.
            if (paymentType.isNullOrEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    "Select you are delivery type",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Writes the Float's string form, e.g. "442.8", or "null" when no amount exists,
                // into the caller's cart object.
                cartModel?.grandTotal = payableAmount.toString()
                // The caller receives only the mode string; the schedule is read from
                // IConstants.OrderLaterSchedule.
                callBack?.delegates(paymentType!!)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away so a late response cannot touch binder.
        timeSlotJob?.cancel()
        scheduleDataTimeJob?.cancel()
        super.onDestroyView()
    }

    private fun setScheduleDate() {
        val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val newCalendar = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Together with minDate below, this limits the picker to the range from now to the same
        // time tomorrow.
        endDate.add(Calendar.DAY_OF_MONTH, 1)
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, year, monthOfYear, dayOfMonth ->
                newCalendar.set(Calendar.YEAR, year)
                newCalendar.set(Calendar.MONTH, monthOfYear)
                newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The date is stored as yyyy-MM-dd in Locale.US, and the old time is cleared so a
                // new one must be picked in the time dialog opened next.
                IConstants.OrderLaterSchedule.date =
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(newCalendar.time)
                IConstants.OrderLaterSchedule.time = null
                setScheduleTime()
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
            newCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // Both limits are epoch milliseconds taken from Calendar instances.
        datePickerDialog.datePicker.minDate = Calendar.getInstance().time.time
        datePickerDialog.datePicker.maxDate = endDate.time.time
        // getButton is called after show because the dialog's buttons do not exist before it is
        // shown.
        datePickerDialog.show()
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED)
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark))
    }

    private fun setScheduleTime() {
        val c: Calendar = Calendar.getInstance()
        // The trailing false opens the clock in 12-hour mode, starting at the current time.
        val timePickerDialog = TimePickerDialog(
            requireActivity(),
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                c.set(Calendar.HOUR_OF_DAY, hourOfDay)
                c.set(Calendar.MINUTE, minute)
                IConstants.OrderLaterSchedule.time = "$hourOfDay:$minute"
                // Replaces the 24-hour value set just above with a 12-hour one. For example, 14:05
                // becomes "02:05 PM".
                IConstants.OrderLaterSchedule.time =
                    SimpleDateFormat("hh:mm aaa", Locale.US).format(c.time)
                // Each picked time is checked with the server at once.
                validateOrderScheduleDataTime()
            },
            c[Calendar.HOUR_OF_DAY],
            c[Calendar.MINUTE], false
        )
        timePickerDialog.show()
        timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED)
        timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark))
    }

    private fun validateOrderScheduleDataTime() {
        // Cancelling the earlier check means only the latest date and time can update the view.
        scheduleDataTimeJob?.cancel()
        scheduleDataTimeJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            // A guest sends no token; the other fields fall back to empty strings when unset.
            if (AppController.instance?.user != null) {
                map["access_token"] =
                    AppController.instance?.user?.accessToken.toString()
            }
            map["seo_url"] = AppController.SEO_URL ?: ""
            map["date"] = IConstants.OrderLaterSchedule.date ?: ""
            map["time"] = IConstants.OrderLaterSchedule.time ?: ""
            // An IOException ends the job quietly, so nothing on screen changes; other exceptions
            // are not caught here.
            val response = try {
                getRestApis().restaurantTimingsStatus(map)
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                // A non-2xx reply is ignored.
                if (response.isSuccessful) {
                    val body = response.body()
                    // A null body counts as not "valid" and takes this branch, showing the chosen
                    // time. A "valid" reply shows the server's message as a toast instead.
                    if (body?.err_code != "valid") {
                        binder.scheduleDetails.text =
                            "Earlier slot ${IConstants.OrderLaterSchedule.time} Today"
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            body?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    private fun fetchStoreTimeSlot() {
        timeSlotJob?.cancel()
        // The scope is not tied to the fragment, which is why the job is kept and cancelled by
        // hand.
        timeSlotJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            // The store token is sent only when the cart has one.
            cartModel?.store_access_token?.let {
                map["access_token"] = it
            }
            // Asks for today's slots only, with the date formatted as yyyy-MM-dd in Locale.US.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time.time)
            map["date"] = date
            val response = try {
                getRestApis().restaurantDeliverySlots(map)
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // For example, err_code "valid" with data ["10:00 AM", "11:00 AM"] sets today
                    // and "10:00 AM" as the schedule.
                    if (body?.err_code == "valid" && !body.data.isNullOrEmpty()) {
                        val data = body.data
                        // The date is set to today because slots are only requested for today.
                        IConstants.OrderLaterSchedule.date =
                            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time.time)
                        // The first slot becomes the default schedule.
                        IConstants.OrderLaterSchedule.time = data!![0]
                        binder.scheduleDetails.text =
                            getString(R.string.txt_earlier_slot) + " ${data[0]}"
                        // The Order Later listener is attached only after a "valid" slot response
                        // with slots. Any other answer hides the button instead.
                        binder.OrderLaterBtn.setOnClickListener {
                            // Each tap builds a new slot dialog over the same list, and it reports
                            // the picked slot back through this callback.
                            slotsDialog = DeliverySlotsFragment(data,
                                object : ICallBack {
                                    override fun delegates(any: Any) {
                                        // Anything other than a String is ignored, leaving the
                                        // default slot in place.
                                        if (any is String) {
                                            IConstants.OrderLaterSchedule.date =
                                                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                                                    Calendar.getInstance().time.time
                                                )
                                            IConstants.OrderLaterSchedule.time = any
                                            binder.scheduleDetails.text =
                                                getString(R.string.txt_earlier_slot) + " $any"
                                        }
                                    }
                                })
                            // Not cancelable, so the slot dialog closes only through its own
                            // controls.
                            slotsDialog?.isCancelable = false
                            if (slotsDialog?.isVisible != true)
                                slotsDialog?.show(childFragmentManager, null)

                            // The mode switches to Order Later even before a slot is picked, since
                            // data[0] is already the schedule.
                            paymentType = "Order Later"
                            binder.selectOrderLater.isChecked = true
                            binder.selectOrderNow.isChecked = false
                            binder.selectSelfPick.isChecked = false
                            AppController.isSelfPickOrder = false
                            // Like Order Now, this restores the full grandTotal and undoes any
                            // self-pick subtraction.
                            payableAmount = cartModel?.grandTotal?.toFloat()
                            binder.makePaymentBtn.text =
                                "${AppController.instance?.country?.symbol}${payableAmount} | ${
                                    getString(R.string.txt_make_a_payment)}"
                        }
                    } else {
                        // An error code or an empty slot list hides Order Later. A non-2xx reply
                        // or an IOException leaves the button shown with no listener.
                        binder.OrderLaterBtn.visibility = View.GONE
                    }
                }
            }
        }
    }
}
