/*
 * Shows a horizontal list of banners, each with an image loaded by Picasso or a fallback logo.
 * Tapping a banner that has restaurant details writes the store's SEO URL into the shared
 * AppController.SEO_URL and then opens RestaurantActivity. A "type" extra, chosen from an
 * app-config flag and the store's item count, tells that activity which view to start on. The
 * context must be a FragmentActivity, because the click handler casts it to one to set the
 * transition.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.databinding.ItemBannerBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.model.StaticBannersModel

import java.util.ArrayList

/**
 * The list is indexed by position and not copied, so any change to it needs a matching notify call
 * before the next bind.
 */
class StaticBannerAdapter(private val mContext: Context, private val data_set: ArrayList<StaticBannersModel>) :
    RecyclerView.Adapter<StaticBannerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = data_set[position]
        holder.binding(data)
    }

    override fun getItemCount(): Int {
        return data_set.size
    }

    inner class ViewHolder(val binder: ItemBannerBinding) : RecyclerView.ViewHolder(binder.root) {

        fun binding(model: StaticBannersModel) {
            // Null and empty image strings both show the logo without a network load; otherwise
            // the logo is the placeholder while loading, default_img is shown on failure, and
            // fit() scales to the view's measured size.
            if (model?.image.isNullOrEmpty()) {
                // if image is not available show the static image
                binder.image.setImageResource(R.drawable.logo)
            } else {
                // if dynamic image is available
                Picasso.get().load(model?.image).placeholder(R.drawable.logo)
                    .error(R.drawable.default_img).fit().into(binder.image)
            }

            // Each bind replaces the listener, so a recycled holder never keeps an earlier
            // banner's model; banners without restaurant_details ignore taps.
            binder.root.setOnClickListener {
                if (model.restaurant_details != null) {
                    // A missing SEO URL is stored as an empty string, and it is set before the
                    // activity starts.
                    val seo_url = model?.restaurant_details?.seo_url ?: ""
                    AppController.SEO_URL = seo_url
                    val intent = Intent(mContext, RestaurantActivity::class.java)
                        .apply {

                            // A missing config or flag counts as false, which always leads to
                            // VENDOR_ITEMS.
                            val enableRestaurant = AppController.instance?.appConfig?.enable_large_item_store ?: false

                            // Large stores with more than 250 items open on the category list
                            if (enableRestaurant && (model.restaurant_details?.total_available_items_count ?: 0) > IConstants.DefaultHelper.max_store_item_count) {
                                // The comparison is strict and a null count counts as 0, so a
                                // store whose count equals the limit still gets VENDOR_ITEMS.
                                putExtra("type", "VENDOR_REGULAR_CATEGORY")
                            } else {
                                putExtra("type", "VENDOR_ITEMS")
                            }

                        }

                    // The cast throws if mContext is not a FragmentActivity, and that happens
                    // after startActivity has already run.
                    mContext.startActivity(intent)
                    (mContext as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
                }
            }
        }
    }
}
