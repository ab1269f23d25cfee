/*
 * Shows top-rated stores with name, location, image, an optional offer label and an open or closed
 * look. A store counts as open only when is_opened equals "Open" ignoring case; any other value
 * greys the image with a zero-saturation filter and shows an overlay. Tapping a store writes its
 * SEO URL and open state into AppController's shared fields and then starts RestaurantActivity. A
 * "type" extra, based on a config flag and the item count, selects the start view. The context
 * must be a FragmentActivity for the transition cast.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.databinding.LayoutTopRatedStoresBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.Product

class TopRatedStoresAdapter(
    private val context: Context,
    private val dataSet: List<Product>
) : RecyclerView.Adapter<TopRatedStoresAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            LayoutTopRatedStoresBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binder(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    inner class ViewHolder(val binding: LayoutTopRatedStoresBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun binder(model: Product) {
            binding.tvName.text = model.item_name
            // Both branches show location_name; distance only decides whether the value goes
            // through toString() first.
            binding.tvStoreLocation.text =
                if ((model.distance?.length ?: 0) > 0) (model.location_name
                    .toString())
                else model.location_name
            // There is no fit(), so Picasso does not resize to the view; the logo shows while
            // loading and default_img shows on error.
            Picasso.get().load(model.display_image).placeholder(R.drawable.logo)
                .error(R.drawable.default_img).into(binding.storeImg)

            // Visibility is set in both branches because recycled holders would otherwise keep the
            // previous store's offer label.
            if (!model.restaurant_offer_title.isNullOrEmpty()) {
                binding.tvOffer.visibility = View.VISIBLE
                binding.tvOffer.text = model.restaurant_offer_title
            } else {
                binding.tvOffer.visibility = View.GONE
            }

            // A null or different is_opened string falls to the closed branch.
            if ("Open".equals(model?.is_opened, ignoreCase = true)) {
                binding.viewDisable.visibility = View.GONE
                val matrix = ColorMatrix()
                // Saturation 1 leaves colors unchanged; it is still set so a recycled view loses
                // an earlier grey filter.
                matrix.setSaturation(1f)
                val filter = ColorMatrixColorFilter(matrix)
                binding.storeImg.colorFilter = filter
            } else {
                binding.viewDisable.visibility = View.VISIBLE
                val matrix = ColorMatrix()
                // Saturation 0 renders the image in greyscale, with the overlay on top.
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                binding.storeImg.colorFilter = filter
            }

            binding.root.setOnClickListener {
                val intent = Intent(context, RestaurantActivity::class.java)
                    .apply {

                        // A missing config or flag is treated as false, so such stores always get
                        // VENDOR_ITEMS.
                        val enableRestaurant =
                            AppController.instance?.appConfig?.enable_large_item_store
                                ?: false

                        // Large stores with more than 250 items open on the category list
                        if (enableRestaurant && model.total_available_items_count > IConstants.DefaultHelper.max_store_item_count) {
                            // Chosen only when the flag is true and the count is strictly above
                            // the limit; a count equal to it falls to VENDOR_ITEMS.
                            putExtra("type", "VENDOR_REGULAR_CATEGORY")
                        } else {
                            putExtra("type", "VENDOR_ITEMS")
                        }

                    }

                // Null values are stored as empty strings, and both shared fields are written
                // before the activity starts.
                AppController.SEO_URL = model?.seo_url ?: ""
                AppController.store_Availability = model?.is_opened ?: ""
                // The cast throws if the context is not a FragmentActivity, and that happens after
                // the activity has already been started.
                context.startActivity(intent)
                (context as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
    }
}
