/*
 * Shows delivery tip choices as rows and lets the user pick at most one. A click toggles the row
 * model's isSelected flag, reports the change through TipAddListener, stores the row in currentPos
 * and rebinds every row. On rebind, only the row at currentPos can stay selected, and every other
 * bound row has isSelected cleared. A tip preset with makeTipSelected is highlighted only until
 * the first click, because after that currentPos is no longer -1.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.LayoutTipItemViewBinding
import `in`.cmt.app.model.DeliveryTipsModel

class DeliveryTipsAdapter(val context: Context, val dataSet: List<DeliveryTipsModel>) :
    RecyclerView.Adapter<DeliveryTipsAdapter.ViewHolder>() {
    var callback: TipAddListener? = null
    var deliveryTip: String? = null
    /**
     * -1 means no row has been clicked yet. After that it holds the adapter position of the last
     * clicked row, whether the click selected or deselected it.
     */
    var currentPos: Int = -1

    /**
     * Sets the tip to preselect and rebinds all rows. The tip is matched to each model's tip by
     * string equality, and it only shows while currentPos is still -1.
     */
    fun makeTipSelected(tips: String? = null) {
        deliveryTip = tips
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binder: LayoutTipItemViewBinding) : RecyclerView.ViewHolder(binder.root) {

        fun dataBinder(model: DeliveryTipsModel) {
            binder.tvTripAmount.text = "${model.emoji} ${AppController.instance?.country?.symbol}${model.tip}"
            if (deliveryTip == model.tip) {
                binder.root.background = ContextCompat.getDrawable(context, R.drawable.bg_stroke_bran_trans)
            }
            binder.root.setOnClickListener {
                // Integer tips report their value, or an empty string on deselect. Any other tip
                // text counts as the custom entry and goes to addCustomTipAmount with true on
                // select and false on deselect. For tips 20, 30 and a non-numeric entry, clicking
                // 30 at position 1 sends addTipAmount("30", 1), and clicking it again sends
                // addTipAmount("", 1).
                if (!dataSet[adapterPosition].isSelected) {
                    dataSet[adapterPosition].isSelected = true
                    if (isInteger(model.tip))
                        callback?.addTipAmount(model.tip, adapterPosition)
                    else
                        callback?.addCustomTipAmount(true, adapterPosition)
                } else if (dataSet[adapterPosition].isSelected) {
                    dataSet[adapterPosition].isSelected = false
                    if (isInteger(dataSet[adapterPosition].tip))
                        callback?.addTipAmount("", adapterPosition)
                    else
                        callback?.addCustomTipAmount(false, adapterPosition)
                }
                currentPos = adapterPosition
                notifyDataSetChanged()
            }
            if (deliveryTip == model.tip) {
                binder.root.background = ContextCompat.getDrawable(context, R.drawable.bg_stroke_bran_trans)
            }
            // This sets the final background. With currentPos 1, row 1 keeps the brand stroke
            // while it is selected, and every other row turns grey with isSelected reset, which
            // keeps a single selection across rebinds.
            if (currentPos == adapterPosition && dataSet[adapterPosition].isSelected) {
                binder.root.background = ContextCompat.getDrawable(context, R.drawable.bg_stroke_bran_trans)
            } else {
                model.isSelected = false
                binder.root.background = ContextCompat.getDrawable(context,
                    if (currentPos == -1 && deliveryTip == model.tip) R.drawable.bg_stroke_bran_trans else R.drawable.bg_stroke_grey_5)
            }
        }

        /**
         * Returns true only for text that parses as an Int, so "10" is true while null, "" and
         * "10.5" are false.
         */
        fun isInteger(str: String?): Boolean {
            if (str != null) {
                val value = str.toIntOrNull()

                if (value != null) {
                    return true
                }

            }
            return false
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutTipItemViewBinding.inflate(LayoutInflater.from(context), parent, false))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.dataBinder(dataSet[position])
    }

    override fun getItemCount(): Int = dataSet.size

    interface TipAddListener {
        fun addTipAmount(amount: String, position: Int)
        fun addCustomTipAmount(addTip: Boolean, position: Int)
    }
}
