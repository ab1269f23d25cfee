/*
 * Lists pre-ordered food items with a per-unit price line and an optional total. Both are prefixed
 * with the currency symbol of AppController's country, which must be set before binding or the !!
 * throws.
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
import `in`.cmt.app.model.PreQuestOrdersItemModel

class CustomPreOrderItemAdapter(private val context: Context, private val list: ArrayList<PreQuestOrdersItemModel>) :
    RecyclerView.Adapter<CustomPreOrderItemAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes construction fail if the layout lacks any of these three ids.
         */
        val itemName = itemView.findViewById<TextView>(R.id.itemName)!!
        val itemCost = itemView.findViewById<TextView>(R.id.itemCost)!!
        val itemQty = itemView.findViewById<TextView>(R.id.itemQty)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.customzied_item_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        // A null or empty total hides the cost view; its text is still set below but not shown.
        if (model.total_price == null || model.total_price == ""){
            holder.itemCost.visibility = View.GONE
        }else{
            holder.itemCost.visibility = View.VISIBLE
        }
        holder.itemName.text = model.food_item
        holder.itemCost.text= AppController.instance!!.country!!.symbol+model.total_price
        // For example, a symbol $, a unit price of 50 and a qty of 2 give "$50 X 2".
        holder.itemQty.text = AppController.instance!!.country!!.symbol + model.unit_price + " X " + model.qty
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
