/*
 * Shows a list of Cart entries as selectable rows in one of two modes chosen by type: "addons"
 * rows toggle on and off independently, and "options" rows act as a single choice. Each selection
 * is stored twice, in the entry's isChecked flag and in shared state on AppController.instance:
 * the addons list of id strings or the single option id. Every click calls notifyDataSetChanged,
 * so all rows are rebound from their isChecked flags.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.ItemAddonsBinding
import `in`.cmt.app.helper.Cart

class AddOnsAdapter(private val mContext: Context, private val data_set: ArrayList<Cart>, private val type: String) : RecyclerView.Adapter<AddOnsAdapter.MyViewHolder>() {
     val TAG = "MenuItemAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnsAdapter.MyViewHolder {
        val binding = ItemAddonsBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return MyViewHolder(binding)
    }
    override fun onBindViewHolder(viewHolder: AddOnsAdapter.MyViewHolder, position: Int) {
        val item = data_set[position]

        viewHolder.binding(item)

    }
    override fun getItemCount() = data_set.size

    inner class MyViewHolder(val binder: ItemAddonsBinding) : RecyclerView.ViewHolder(binder.root) {
        fun binding(model: Cart) {
            binder.tvName.text = model.item_name
            binder.tvApplicablePrice.text = "${AppController.instance?.country?.symbol}${model.applicable_price}"
            // Recycled rows keep old check state, so it is reset first; in "addons" mode it is
            // then replaced by the model's flag below.
            binder.selectAddon.isChecked = false
            // The Required/Optional label appears only in "addons" mode; any other type hides it.
            if (type.equals("addons", true)) {
                if (model.is_mandatory == 1) {
                    binder.tvIsRequired.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed))
                    binder.tvIsRequired.text = "(Required)"
                } else {
                    binder.tvIsRequired.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray))
                    binder.tvIsRequired.text = "(Optional)"
                }
            } else {
                binder.tvIsRequired.visibility = View.GONE
            }
            if (type.equals("addons", true)) {
                binder.selectAddon.isChecked = model.isChecked
                binder.selectOption.visibility = View.GONE
            } else if (type.equals("options", true)) {
                binder.selectOption.isChecked = model.isChecked
                binder.selectAddon.visibility = View.GONE
            }
            binder.selectAddon.setOnClickListener {
                 // Mandatory add-ons (is_mandatory == 1) cannot be toggled. The click still
                 // rebinds, which restores the checkbox to the model's unchanged isChecked.
                 if (type.equals("addons", true) && model.is_mandatory != 1) {
                         data_set[adapterPosition].isChecked = !data_set[adapterPosition].isChecked
                     // keep the shared list of selected add-on ids in sync with the toggle
                     if (AppController.instance?.addons?.indexOf(data_set[adapterPosition].id.toString())!! > -1){
                        AppController.instance?.addons?.remove(data_set[adapterPosition].id.toString())
                     }else{
                         AppController.instance?.addons?.add(data_set[adapterPosition].id.toString())
                     }
                 }
                notifyDataSetChanged()
            }
            binder.selectOption.setOnClickListener {
                if (type.equals("options", true)) {
                    // Single choice: every flag is cleared, then only the tapped entry is set, and
                    // its id replaces any earlier AppController option.
                    for (i in data_set.indices) {
                        data_set[i].isChecked = false
                    }
                     AppController.instance?.option = data_set[adapterPosition].id.toString()
                    data_set[adapterPosition].isChecked = true
                }

                notifyDataSetChanged()
            }
         }
    }
}
