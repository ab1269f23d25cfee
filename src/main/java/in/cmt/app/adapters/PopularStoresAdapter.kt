/*
 * Feeds a RecyclerView with store cards built from a list of Product, picking one of two card
 * layouts for the whole list from the app config's home UI version. getItemViewType reports that
 * version, onCreateViewHolder turns it into a holder for the matching binding, and
 * onBindViewHolder dispatches by holder class to the fill-in logic each holder carries. Each bind
 * writes name, category, location, rating, hours, open/closed shading and veg markers. It also
 * wires a click that stores the store's SEO URL and availability in AppController statics before
 * launching RestaurantActivity.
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
 * context must be a FragmentActivity, because the click handlers cast it to one to set the
 * transition animations; dataSet is read by position as given.
 */
class PopularStoresAdapter(val context: Context, val dataSet: List<Product>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position gets the same type, so the list uses a single layout; the !! requires the
     * config and its home_ui_version to be present whenever rows are laid out.
     */
    override fun getItemViewType(position: Int): Int {
        return AppController.instance?.appConfig?.home_ui_version!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder : RecyclerView.ViewHolder
        // Only the value 1 selects the View2 layout with VersionViewHolder; any other version,
        // such as 0 or 2, falls to LayoutPopularRestaurantsViewBinding with Version2ViewHolder.
        if (viewType==1){
            val binder = LayoutPopularRestaurantView2Binding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            holder = VersionViewHolder(binder)
        }else{
            val binder = LayoutPopularRestaurantsViewBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            holder = Version2ViewHolder(binder)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by the holder's class rather than by viewType; both branches run the same
        // binding steps against their own binding types.
        if (holder is Version2ViewHolder){
            holder.binding(dataSet[position])
        }else if (holder is VersionViewHolder){
            holder.binding(dataSet[position])
        }

    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    inner class VersionViewHolder(val binder: LayoutPopularRestaurantView2Binding) :
        RecyclerView.ViewHolder(binder.root) {
        /**
         * Fills one card from model, overwriting text, rating visibility, overlay and image colour
         * filter on every call so a recycled view shows no leftovers from its last row.
         */
        fun binding(model: Product) {
            Picasso.get().load(model.display_image).placeholder(R.drawable.logo)
                .error(R.drawable.default_img).fit().into(binder.storeImg)
            // Writes item_name back into the shared Product, so the list item itself changes and
            // later binds of this position already find a name.
            if (model.restaurant_name.isNullOrEmpty()) {
                model.restaurant_name = model.item_name
            }
            binder.tvStoreName.text = model.restaurant_name
            binder.tvStoreCategory.text = model.cuisine_types
            binder.tvStoreLocation.text = model.location_name
            binder.tvStoreRatting.text = (model.rating)
            // Rating is compared as a string, so only exactly "0" hides it; "0.0" or a null rating
            // leaves the view visible.
            if (model.rating == "0") {
                binder.tvStoreRatting.visibility = View.GONE
            } else {
                binder.tvStoreRatting.visibility = View.VISIBLE
            }
            val html =
                "<font color='#689F38'>OPEN : </font>" + model.from_time + "<br/>" + "<font color='#e40000'>CLOSING : </font>" + model.to_time
            binder.tvStoreTiming.text =
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // The match ignores case, so "open" or "OPEN" count as open; a null is_opened fails
            // the match and takes the closed branch.
            if (model.is_opened.equals("Open", true)) {
                binder.viewDisable.visibility = View.GONE
                val matrix = ColorMatrix()
                // Saturation 1 gives the identity matrix, restoring full colour on a view that may
                // have been greyed for a closed store; the 0 below renders the image in greyscale
                // while viewDisable is shown.
                matrix.setSaturation(1f)
                val filter = ColorMatrixColorFilter(matrix)
                binder.storeImg.colorFilter = filter
            } else {
                binder.viewDisable.visibility = View.VISIBLE
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                binder.storeImg.colorFilter = filter
            }

            // food_type values other than these three, including null, leave both markers as the
            // layout or a previous bind left them.
            if (model.food_type.equals("Veg", true)) {
                binder.imgVeg.visibility = View.VISIBLE
                binder.imgNonVeg.visibility = View.GONE
            } else if (model.food_type.equals("Non Veg", true)) {
                binder.imgVeg.visibility = View.GONE
                binder.imgNonVeg.visibility = View.VISIBLE
            } else if (model.food_type.equals("Both", true)) {
                binder.imgNonVeg.visibility = View.GONE
                binder.imgVeg.visibility = View.GONE
            }
            binder.cardView.setOnClickListener {
                val intent = Intent(context, RestaurantActivity::class.java)
                // With enable_large_item_store true and, say, max_store_item_count 100, a store
                // with 101 items opens as VENDOR_REGULAR_CATEGORY; with exactly 100, or with the
                // flag false or missing, it opens as VENDOR_ITEMS.
                if (AppController.instance?.appConfig?.enable_large_item_store == true && model.total_available_items_count > IConstants.DefaultHelper.max_store_item_count) {
                    intent.putExtra("type", "VENDOR_REGULAR_CATEGORY")
                } else {
                    intent.putExtra("type", "VENDOR_ITEMS")
                }
                // The statics are written before startActivity so they already hold this store's
                // values when RestaurantActivity is launched; null fields become empty strings.
                AppController.SEO_URL = model.seo_url ?: ""
                AppController.store_Availability = model.is_opened ?: ""
                context.startActivity(intent)
                (context as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
            }

        }
    }

    inner class Version2ViewHolder(val binder: LayoutPopularRestaurantsViewBinding) :
        RecyclerView.ViewHolder(binder.root) {
        /**
         * Runs the same steps as VersionViewHolder.binding, except that the click listener is
         * attached to the root view instead of a cardView.
         */
        fun binding(model: Product) {
            Picasso.get().load(model.display_image).placeholder(R.drawable.logo)
                .error(R.drawable.default_img).fit().into(binder.storeImg)
            if (model.restaurant_name.isNullOrEmpty()) {
                model.restaurant_name = model.item_name
            }
            binder.tvStoreName.text = model.restaurant_name
            binder.tvStoreCategory.text = model.cuisine_types
            binder.tvStoreLocation.text = model.location_name
            binder.tvStoreRatting.text = (model.rating)
            if (model.rating == "0") {
                binder.tvStoreRatting.visibility = View.GONE
            } else {
                binder.tvStoreRatting.visibility = View.VISIBLE
            }
            val html =
                "<font color='#689F38'>OPEN : </font>" + model.from_time + "<br/>" + "<font color='#e40000'>CLOSING : </font>" + model.to_time
            binder.tvStoreTiming.text =
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            if (model.is_opened.equals("Open", true)) {
                binder.viewDisable.visibility = View.GONE
                val matrix = ColorMatrix()
                matrix.setSaturation(1f)
                val filter = ColorMatrixColorFilter(matrix)
                binder.storeImg.colorFilter = filter
            } else {
                binder.viewDisable.visibility = View.VISIBLE
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                binder.storeImg.colorFilter = filter
            }

            if (model.food_type.equals("Veg", true)) {
                binder.imgVeg.visibility = View.VISIBLE
                binder.imgNonVeg.visibility = View.GONE
            } else if (model.food_type.equals("Non Veg", true)) {
                binder.imgVeg.visibility = View.GONE
                binder.imgNonVeg.visibility = View.VISIBLE
            } else if (model.food_type.equals("Both", true)) {
                binder.imgNonVeg.visibility = View.GONE
                binder.imgVeg.visibility = View.GONE
            }
            binder.root.setOnClickListener {
                val intent = Intent(context, RestaurantActivity::class.java)
                if (AppController.instance?.appConfig?.enable_large_item_store == true && model.total_available_items_count > IConstants.DefaultHelper.max_store_item_count) {
                    intent.putExtra("type", "VENDOR_REGULAR_CATEGORY")
                } else {
                    intent.putExtra("type", "VENDOR_ITEMS")
                }
                AppController.SEO_URL = model.seo_url ?: ""
                AppController.store_Availability = model.is_opened ?: ""
                context.startActivity(intent)
                (context as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
            }

        }
    }
}
