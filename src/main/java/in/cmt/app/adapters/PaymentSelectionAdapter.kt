/*
 * Lists payment gateways with an icon, name, optional description and a disabled overlay, and lets
 * the user pick one at a time. A tap on an enabled gateway toggles its isSelected flag and passes
 * the gateway's value to ICallBack.delegates, or an empty string when it is deselected. A tap on a
 * disabled gateway shows its note in a toast instead. currentPosition records the last selected
 * row, and notifyDataSetChanged rebinds every row, which clears the selection on all other rows.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.databinding.LayoutPaymentTypeItemBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.model.GatewayModel

class PaymentSelectionAdapter(private val context: Context, private val list: ArrayList<GatewayModel>, private val callback: ICallBack) : RecyclerView.Adapter<PaymentSelectionAdapter.MyViewHolder>() {

    /**
     * Null until a gateway is first selected; after that it keeps the adapter position of the most
     * recent selection.
     */
    private var currentPosition: Int? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutPaymentTypeItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.binding(list[position])
    }

    override fun getItemCount() = list.size

    inner class MyViewHolder(val binder: LayoutPaymentTypeItemBinding) : RecyclerView.ViewHolder(binder.root) {

        fun binding(model: GatewayModel) {
            val item = model
            if (!item.image.isNullOrEmpty()) {
                Picasso.get().load(item.image).placeholder(R.drawable.default_img).into(binder.imgGateway)
            } else {
                // Cancelling any pending load stops an earlier request for this recycled view from
                // replacing the default image.
                Picasso.get().cancelRequest(binder.imgGateway)
                binder.imgGateway.setImageResource(R.drawable.default_img)
            }

            if(item.enabled){
                binder.viewDisable.visibility=View.GONE
            }else{
                binder.viewDisable.visibility=View.VISIBLE
            }

            if (item.description.isNullOrEmpty()) {
                binder.tvGatewayDescription.visibility = View.GONE
            } else {
                binder.tvGatewayDescription.text = item.description
                binder.tvGatewayDescription.visibility = View.VISIBLE
            }
            binder.tvGateway.text = item.name
            // The listener is set again on every bind, so it always acts on the model currently
            // shown in this row.
            binder.viewPayment.setOnClickListener {
                if(item.enabled){
                    if (item.isSelected) {
                        item.isSelected = false
                        callback.delegates("")
                        notifyDataSetChanged()
                    } else {
                        currentPosition = adapterPosition
                        item.isSelected = true
                        callback.delegates(item.value ?: "")
                        notifyDataSetChanged()
                    }
                }else{
                    Toast.makeText(context,item.note,Toast.LENGTH_LONG).show()
                }

            }

            // A row shows as selected only if it is the last position tapped and its flag is still
            // set. For example, after tapping row 1 and then row 3, the rebind clears row 1's
            // flag.
            if (currentPosition == null || currentPosition != adapterPosition || !item.isSelected) {
                item.isSelected = false
                binder.imgSelect.setImageResource(R.drawable.payment_unselected)
            } else {
                binder.imgSelect.setImageResource(R.drawable.payment_selected)
            }
        }


    }
}
