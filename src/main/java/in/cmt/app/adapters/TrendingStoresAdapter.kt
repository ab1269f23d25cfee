/*
 * Shows a list of Product stores in a RecyclerView, drawing every row with one of two layouts
 * picked by the app-wide home_ui_version setting. onCreateViewHolder inflates the layout for the
 * view type, and onBindViewHolder hands the Product at that position to the matching holder. Each
 * holder fills in the name, category, location, rating, timing, open state and food-type icons by
 * the same rules. A tap writes the store's seo_url and is_opened into static fields on
 * AppController and then starts RestaurantActivity, so the adapter shares that state with the
 * screen it opens.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.databinding.LayoutPopularRestaurantView2Binding
import `in`.cmt.app.databinding.LayoutPopularRestaurantsViewBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.Product

/**
 * dataSet is read by position on each bind, so changes to the list only show up after a notify
 * call on this adapter; binding also writes back into its items.
 */
class TrendingStoresAdapter(val context: Context, val dataSet: MutableList<Product>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        // A view type of 2 uses the View2 layout in VersionViewHolder; any other value, such as 1,
        // uses the other layout in Version2ViewHolder.
        if (viewType == 2) {
            val binder = LayoutPopularRestaurantView2Binding.inflate(LayoutInflater.from(context), parent, false)
            holder = VersionViewHolder(binder)
        } else {
            val binder = LayoutPopularRestaurantsViewBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = Version2ViewHolder(binder)
        }

        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder's class, not the position, decides which binding runs, so each holder is only
        // bound to the layout it was created with.
        if (holder is Version2ViewHolder) {
            holder.binding(dataSet.get(position))
        }else if (holder is VersionViewHolder) {
            holder.binding(dataSet.get(position))
        }

    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Every position returns the same type, so the whole list uses one layout; appConfig must be
     * loaded before the list is laid out, since the !! throws when the value is missing.
     */
    override fun getItemViewType(position: Int): Int {
        return AppController.instance?.appConfig?.home_ui_version!!
    }

    inner class Version2ViewHolder(val binder: LayoutPopularRestaurantsViewBinding)
        : RecyclerView.ViewHolder(binder.root)
    {
        /**
         * The rating visibility and the image filter are set on both branches of their checks, so
         * a recycled holder does not keep the previous store's state.
         */
        fun binding(model: Product)
        {
            // Picasso shows the logo while the image loads and default_img if the load fails;
            // fit() waits until storeImg is measured and scales the image to that size.
            Picasso.get().load(model.display_image)
                .placeholder(R.drawable.logo)
                .error(R.drawable.default_img)
                .fit()
                .into(binder.storeImg)


            // The fallback is written into the Product held in dataSet, so the item keeps
            // item_name as its restaurant_name for later binds and for any other holder of the
            // list.
            if (model.restaurant_name.isNullOrEmpty())
                model.restaurant_name = model.item_name

            binder.tvStoreName.text = model.restaurant_name
            binder.tvStoreCategory.text = model.cuisine_types
            binder.tvStoreLocation.text = model.location_name
            binder.tvStoreRatting.text = model.rating

            // Only the exact string "0" hides the rating; "0.0" or null leaves the view visible.
            if (model.rating != null && model.rating == "0")
                binder.tvStoreRatting.visibility = View.GONE
            else
                binder.tvStoreRatting.visibility = View.VISIBLE

            // Each label gets its own font color, and br puts the closing time on a second line;
            // FROM_HTML_MODE_COMPACT turns the markup into styled text for the TextView.
            val timing = "<font color='#689F38'>OPEN : </font>" + model.from_time + "<br/><font color='#e40000'>CLOSING : </font>" + model.to_time
            binder.tvStoreTiming.text = HtmlCompat.fromHtml(timing, HtmlCompat.FROM_HTML_MODE_COMPACT)


            // The match ignores case, so "open" and "OPEN" both count as open; any other value,
            // null included, greys the image and shows viewDisable over it.
            if (model.is_opened.equals("Open", ignoreCase = true)) {

                binder.viewDisable.visibility = View.GONE
                // Saturation 1 gives an identity matrix, which restores full color on a holder
                // that was last bound to a closed store.
                val matrix = ColorMatrix()
                matrix.setSaturation(1f) // full color
                val filter = ColorMatrixColorFilter(matrix)
                binder.storeImg.colorFilter = filter

            } else {
                binder.viewDisable.visibility = View.VISIBLE
                val matrix = ColorMatrix()
                matrix.setSaturation(0f) // black and white
                val filter = ColorMatrixColorFilter(matrix)
                binder.storeImg.colorFilter = filter
            }

            // "Both" hides both icons; any other value leaves the icons as they were.
            if (model.food_type.equals("Veg", ignoreCase = true)) {
                binder.imgVeg.visibility = View.VISIBLE
                binder.imgNonVeg.visibility = View.GONE
            } else if (model.food_type.equals("Non Veg", ignoreCase = true)) {
                binder.imgVeg.visibility = View.GONE
                binder.imgNonVeg.visibility = View.VISIBLE
            } else if (model.food_type.equals("Both", ignoreCase = true)) {
                binder.imgNonVeg.visibility = View.GONE
                binder.imgVeg.visibility = View.GONE
            }

            // The listener captures this model and is replaced on each bind, so it opens the store
            // currently shown in the row.
            binder.root.setOnClickListener {

                val i = Intent(context, RestaurantActivity::class.java)
                // The category view is used only when the config flag is true and the store has
                // strictly more items than max_store_item_count; a count equal to the limit, a
                // false flag or a missing config opens the item list.
                if (AppController.instance?.appConfig?.enable_large_item_store == true && model.total_available_items_count > IConstants.DefaultHelper.max_store_item_count) {
                    i.putExtra("type", "VENDOR_REGULAR_CATEGORY")
                } else {
                    i.putExtra("type", "VENDOR_ITEMS")
                }
                // The store is handed to RestaurantActivity through static fields on
                // AppController, so these must be set before startActivity. A missing seo_url
                // or is_opened becomes an empty string.
                AppController.SEO_URL = model.seo_url ?: ""
                AppController.store_Availability = model.is_opened ?: ""
                // The context must be a FragmentActivity, because the cast for the transition runs
                // after startActivity.
                context.startActivity(i)
                (context as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
            }

        }
    }

    inner class VersionViewHolder(val binder: LayoutPopularRestaurantView2Binding)
        : RecyclerView.ViewHolder(binder.root)
    {
        /**
         * Fills the View2 layout by the same rules as Version2ViewHolder.binding; the difference
         * is that this holder listens for taps on cardView rather than on the root.
         */
        fun binding(model: Product)
        {
            Picasso.get().load(model.display_image)
                .placeholder(R.drawable.logo)
                .error(R.drawable.default_img)
                .fit()
                .into(binder.storeImg)


            if (model.restaurant_name.isNullOrEmpty())
                model.restaurant_name = model.item_name

            binder.tvStoreName.text = model.restaurant_name
            binder.tvStoreCategory.text = model.cuisine_types
            binder.tvStoreLocation.text = model.location_name
            binder.tvStoreRatting.text = model.rating

            if (model.rating != null && model.rating == "0")
                binder.tvStoreRatting.visibility = View.GONE
            else
                binder.tvStoreRatting.visibility = View.VISIBLE


            val timing = "<font color='#689F38'>OPEN : </font>" + model.from_time + "<br/><font color='#e40000'>CLOSING : </font>" + model.to_time
            binder.tvStoreTiming.text = HtmlCompat.fromHtml(timing, HtmlCompat.FROM_HTML_MODE_COMPACT)


            if (model.is_opened.equals("Open", ignoreCase = true)) {

                binder.viewDisable.visibility = View.GONE
                val matrix = ColorMatrix()
                matrix.setSaturation(1f) // full color
                val filter = ColorMatrixColorFilter(matrix)
                binder.storeImg.colorFilter = filter

            } else {
                binder.viewDisable.visibility = View.VISIBLE
                val matrix = ColorMatrix()
                matrix.setSaturation(0f) // black and white
                val filter = ColorMatrixColorFilter(matrix)
                binder.storeImg.colorFilter = filter
            }

            if (model.food_type.equals("Veg", ignoreCase = true)) {
                binder.imgVeg.visibility = View.VISIBLE
                binder.imgNonVeg.visibility = View.GONE
            } else if (model.food_type.equals("Non Veg", ignoreCase = true)) {
                binder.imgVeg.visibility = View.GONE
                binder.imgNonVeg.visibility = View.VISIBLE
            } else if (model.food_type.equals("Both", ignoreCase = true)) {
                binder.imgNonVeg.visibility = View.GONE
                binder.imgVeg.visibility = View.GONE
            }

            binder.cardView.setOnClickListener {

                val i = Intent(context, RestaurantActivity::class.java)
                if (AppController.instance?.appConfig?.enable_large_item_store == true && model.total_available_items_count > IConstants.DefaultHelper.max_store_item_count) {
                    i.putExtra("type", "VENDOR_REGULAR_CATEGORY")
                } else {
                    i.putExtra("type", "VENDOR_ITEMS")
                }
                // This is the same hand-off through AppController as in the other holder, done
                // before startActivity so RestaurantActivity can read it.
                AppController.SEO_URL = model.seo_url ?: ""
                AppController.store_Availability = model.is_opened ?: ""
                context.startActivity(i)
                (context as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
            }

        }
    }
}
