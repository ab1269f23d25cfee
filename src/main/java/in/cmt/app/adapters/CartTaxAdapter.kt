/*
 * Lists CartTaxModel entries, one row each, showing the tax name and the applied amount prefixed
 * with the current country's currency symbol read from AppController.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.CartTaxModel

class CartTaxAdapter(private val mContext: Context,
                     private val data_set: ArrayList<CartTaxModel>) : RecyclerView.Adapter<CartTaxAdapter.MyViewHolder>() {

    val TAG = "TaxAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tax, parent, false)

        return MyViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        val model: CartTaxModel = data_set[position]
        viewHolder.tvTaxName.text = model.tax_name
        // Throws if AppController.instance or its country is null at bind time. The symbol and
        // amount are joined without a space, so symbol "$" and amount 12.50 show as "$12.50".
        viewHolder.tvAmount.text = "${AppController.instance!!.country!!.symbol}${model.applied_tax_amount}"


    }

    inner class MyViewHolder(convertView: View) :
        RecyclerView.ViewHolder(convertView) {
        var tvTaxName: TextView = convertView.findViewById(R.id.tvTaxName)
        var tvAmount: TextView = convertView.findViewById(R.id.tvAmount)
    }

    override fun getItemCount(): Int {
        return data_set.size
    }

}
