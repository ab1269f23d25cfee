/*
 * Shows a single-choice list of cancel reasons. currentPos holds the selected row's adapter
 * position. A click stores the position, passes the reason to callBack.delegates, using "" when
 * the reason is null, and rebinds every row, so only the matching row stays checked.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.databinding.LayoutCancelReasonViewBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.model.CancelReasonModel

class CancelReasonAdapter(
    val context: Context,
    val dataSet: List<CancelReasonModel>,
    val callBack: ICallBack
) : RecyclerView.Adapter<CancelReasonAdapter.ViewHolder>() {
    /**
     * -1 means no reason is selected, so no row is checked until the first click.
     */
    var currentPos = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binder = LayoutCancelReasonViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding(dataSet[position])
    }

    override fun getItemCount() = dataSet.size

    inner class ViewHolder(val binder: LayoutCancelReasonViewBinding) :
        RecyclerView.ViewHolder(binder.root) {
        fun binding(model: CancelReasonModel) {
            binder.rbSelected.text = model.reason
            binder.rbSelected.setOnClickListener {
                currentPos = adapterPosition
                callBack.delegates(model.reason ?: "")
                notifyDataSetChanged()
            }
            // Set on every bind rather than inside the listener, so recycled rows lose a stale
            // check.
            binder.rbSelected.isChecked = (currentPos == adapterPosition)
        }
    }

}
