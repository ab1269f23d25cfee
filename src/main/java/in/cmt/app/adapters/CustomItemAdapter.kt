/*
 * Shows editable quantity rows for custom items, where plus and minus buttons change the count in
 * both the row and its CustomItemModel. Lowering a count of 1 doesn't go to 0; instead it passes
 * the row's position to the callback for removal. updateList swaps in a new list and redraws every
 * row.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.model.CustomItemModel

class CustomItemAdapter(private val context: Context, private var list: ArrayList<CustomItemModel>)
    : RecyclerView.Adapter<CustomItemAdapter.ViewHolder>() {

     class ViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var itemName: TextView = contentView.findViewById(R.id.itemName)
        var removeQty: ImageView = contentView.findViewById(R.id.removeQty)
        var itemQty: TextView = contentView.findViewById(R.id.itemQty)
        var addQty: ImageView = contentView.findViewById(R.id.addQty)
    }

    /**
     * When this is null, pressing minus at a count of 1 does nothing.
     */
    var callback : CustomOrderITem_Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.custom_items_add, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.itemName.text = model.itemName
        holder.itemQty.text = model.itemQty

        // Counts are parsed from the displayed text, so itemQty must hold an integer string or
        // toInt throws. For example, "3" becomes "4".
        holder.addQty.setOnClickListener{
            // Both the TextView and model.itemQty change, so a rebind shows the new count.
            var qty = holder.itemQty.text.toString().toInt()
            holder.itemQty.text = (qty+1).toString()
            model.itemQty = holder.itemQty.text.toString()
        }

        holder.removeQty.setOnClickListener{
            var qty = holder.itemQty.text.toString().toInt()
            // Counts above 1 step down, for example from 2 to 1. At 1 or below, the row is handed
            // to the callback instead of reaching 0.
            if (qty>1) {
                holder.itemQty.text = (qty-1).toString()
                model.itemQty = holder.itemQty.text.toString()
            }
            else {
                callback?.onRemoveItem(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateList(list: ArrayList<CustomItemModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    interface CustomOrderITem_Listener {
        fun onRemoveItem(position: Int)
    }
}
