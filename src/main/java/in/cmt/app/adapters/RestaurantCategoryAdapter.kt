/*
 * Lists a store's item categories in a RecyclerView, one row per RestaurantCategoriesModel,
 * showing its name and item count. Tapping a row opens RestaurantActivity in LARGE_VENDOR_ITEMS
 * mode with that category model attached, using custom enter and exit animations.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.databinding.LayoutVendorCategoryViewBinding
import `in`.cmt.app.helper.RestaurantCategoriesModel


/**
 * context must be a FragmentActivity, because the click handler casts it to start the activity and
 * set the transition.
 */
class RestaurantCategoryAdapter(val context: Context, val dataSet: List<RestaurantCategoriesModel>) : RecyclerView.Adapter<RestaurantCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(val binder: LayoutVendorCategoryViewBinding) :
        RecyclerView.ViewHolder(binder.root) {
            fun binding(model : RestaurantCategoriesModel) {
               binder.tvCategoryName.text = model.name
               // A null items_count leaves the count text empty.
               binder.tvCategoryItemCount.text = model.items_count?.toString()
                // The bottom spacer shows only under the last row: with 3 categories, only
                // position 2 gets it.
                if (adapterPosition == dataSet.size-1){
                    binder.bottomSpacer.visibility = View.VISIBLE
                }else{
                    binder.bottomSpacer.visibility = View.GONE

                }
                // overridePendingTransition is called right after startActivity so that the enter
                // and exit animations apply to this launch.
                binder.categoryView.setOnClickListener {
                    val intent2 = Intent(context, RestaurantActivity::class.java)
                    intent2.putExtra("type", "LARGE_VENDOR_ITEMS")
                    // The whole model goes in as a Serializable extra. The key matches the "type"
                    // value, so the model must stay Serializable.
                    intent2.putExtra("LARGE_VENDOR_ITEMS", model)
                    (context as FragmentActivity).startActivity(intent2)
                    (context as FragmentActivity).overridePendingTransition(
                        R.anim.enter,
                        R.anim.exit
                    )
                }
            }

        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutVendorCategoryViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding(dataSet[position])
    }

    override fun getItemCount() = dataSet.size

}
