/*
 * Shows wallet transactions in a RecyclerView, one row for each TransactionsModel in the list
 * passed in. onCreateViewHolder inflates each row through view binding, and onBindViewHolder hands
 * the model at that position to the holder's binding method, which fills the row. The holder is an
 * inner class so it can use the adapter's context to resolve colors.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.LayoutWalletHistoryItemViewBinding
import `in`.cmt.app.model.TransactionsModel

class WalletTransactionAdapter(
    val context: Context,
    val dataSet: ArrayList<TransactionsModel>
) :
    RecyclerView.Adapter<WalletTransactionAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binder =
            LayoutWalletHistoryItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dataSet[position]
        holder.binding(model)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    inner class ViewHolder(val binder: LayoutWalletHistoryItemViewBinding) :
        RecyclerView.ViewHolder(binder.root) {
        fun binding(model: TransactionsModel) {

            // Transaction id 1024 is shown as "#1024".
            binder.tvTransactionID.text = "#${model.transaction_id}"
            binder.status.text = model.type
            // Type matches without regard to case: debit is red, credit is dark green, and any
            // other value is pink.
            if (model.type.equals("Debit", true)) {
                binder.status.setTextColor(context.getColor(R.color.colorRed))
            } else if (model.type.equals("Credit", true)) {
                binder.status.setTextColor(context.getColor(R.color.colorDarkGreen))
            } else {
                binder.status.setTextColor(context.getColor(R.color.colorPink))
            }
            binder.tvTransactionStatus.text = model.comment
            // If the app instance or its country is null, the safe calls give null and the
            // template prints "null" before the amount; with symbol "₹" and amount 250 it shows
            // "₹250".
            binder.tvCash.text =
                "${AppController.instance?.country?.symbol}${model.amount}"

        }
    }
}
