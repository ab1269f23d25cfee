/*
 * Lists store coupons, showing each coupon's title and its code after a localized prefix. Tapping
 * a row copies just the coupon code to the system clipboard and confirms with a short toast; the
 * adapter keeps no state beyond the list it was given.
 */
package `in`.cmt.app.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.databinding.LayoutStoreCouponsViewBinding
import `in`.cmt.app.helper.CouponsModel

/**
 * The list is read by position on every bind; it is neither copied nor changed here.
 */
class StoreCouponsAdapter(val context: Context, val dataList: List<CouponsModel>) :
    RecyclerView.Adapter<StoreCouponsAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binder: LayoutStoreCouponsViewBinding = LayoutStoreCouponsViewBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(val binder: LayoutStoreCouponsViewBinding) :
        RecyclerView.ViewHolder(binder.root) {

        fun binding(model: CouponsModel) {
            binder.couponTitle.text = model.title
            // Two spaces separate the localized prefix from the code, and the prefix is shown only
            // on screen.
            binder.couponCode.text = context.getString(R.string.txt_use_code) + "  " + model.coupon_code

            binder.root.setOnClickListener {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the bare code is copied, not the displayed prefix, and "label" is the fixed
                // clip description.
                val clip = ClipData.newPlainText("label", model.coupon_code)
                clipboard.setPrimaryClip(clip)
                // The toast text is built inline rather than taken from string resources.
                Toast.makeText(
                    context,
                    "Copied Coupon ${model.coupon_code}",
                    Toast.LENGTH_SHORT
                ).show()

            }
        }

    }
}
