/*
 * Shows the applied coupon code and the discount it gave, with one button that only closes the
 * dialog.
 */
package `in`.cmt.app.controller.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentCouponSuccessDialogBinding
import `in`.cmt.app.helper.CouponSuccessModel

/**
 * Tells the user the coupon went through and how much it saved.
 */
class CouponSuccessDialog(val couponSuccessModel: CouponSuccessModel) : DialogFragment() {
    lateinit var binder: FragmentCouponSuccessDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentCouponSuccessDialogBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: coupon_code "SAVE10" shows as ''SAVE10'' applied, with two single quotes on
        // each side.
        binder.tvCouponCode.text = "''${couponSuccessModel.coupon_code}'' applied"
        // The currency symbol comes from the country held by AppController and is empty when none
        // is set; with symbol "₹" and discount 50 the text reads "You saved ₹50".
        binder.tvSavedAmount.text =
            "You saved ${AppController.instance?.country?.symbol ?: ""}${couponSuccessModel.applied_discount}"
        binder.btnOkay.setOnClickListener { dismiss() }
    }
}
