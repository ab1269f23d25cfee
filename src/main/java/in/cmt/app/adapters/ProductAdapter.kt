/*
 * Shows a list of Product stores in a RecyclerView, with one of two row layouts used for the whole
 * list. getItemViewType returns the app config's store_ui_type for every row: a value of 1 uses
 * ItemProduct2Binding, and any other value uses ItemProductBinding. onCreateViewHolder builds the
 * matching holder, and onBindViewHolder hands the row's Product to that holder's binding method.
 * The binding method fills in the name, hours, offer, rating, cuisines and minimum order, greys
 * out closed stores and sets up the click. Both holders read the shared AppController singleton
 * for the currency symbol and config. A click writes the store into static AppController fields
 * before it starts RestaurantActivity.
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
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.databinding.ItemProduct2Binding
import `in`.cmt.app.databinding.ItemProductBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.Product

/**
 * dataSet is read directly each time, so item count and the last-row footer check both follow the
 * list's current size.
 */
class ProductAdapter(private val dataSet: java.util.ArrayList<Product>,
                     private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both branches of the when assign a holder, so the value returned is never null.
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            1 -> {
                // Inflated with attachToParent false, because RecyclerView attaches the row view
                // itself.
                val binding = ItemProduct2Binding.inflate(LayoutInflater.from(context), parent, false)
                viewHolder = MyStoreViewHolder2(binding)
            }
            else -> {
                val binding = ItemProductBinding.inflate(LayoutInflater.from(context), parent, false)
                viewHolder = MyViewHolder(binding)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Dispatches on the holder's class, not the view type, so each holder binds with its own
        // method.
        when(viewHolder) {
            is MyStoreViewHolder2 -> {
                val product = dataSet[position]
                viewHolder.binding(product)
            }

            is MyViewHolder -> {
                val product = dataSet[position]
                viewHolder.binding(product)
            }

        }




    }


    inner class MyStoreViewHolder2(val binder: ItemProduct2Binding) : RecyclerView.ViewHolder(binder.root) {
        /**
         * Shows viewFooter only on the last row: with 5 stores, only adapterPosition 4 shows it.
         */
        fun binding(model: Product) {

            if (adapterPosition!=dataSet.size-1)
            {
                binder.viewFooter.visibility = View.GONE
            }
            else{
                binder.viewFooter.visibility = View.VISIBLE
            }

            //  Check for Veg NonVeg Item
            if (model.vegStatus==1){
                // vegStatus is checked first, so a value of 1 shows the veg icon whatever
                // nonVegStatus holds.
                binder.imgVeg.visibility=View.VISIBLE
                binder.imgNonVeg.visibility=View.GONE
            }else if (model.nonVegStatus==0)
            {
                binder.imgVeg.visibility=View.GONE
                binder.imgNonVeg.visibility=View.VISIBLE
            }
            else if (model.vegStatus==2 && model.nonVegStatus==2){
                // Both icons are hidden only when both statuses equal 2.
                binder.imgNonVeg.visibility=View.GONE
                binder.imgVeg.visibility=View.GONE
            }
            // A null distance counts as empty.
            binder.tvLocationDetail.text = if ((model.distance?.length ?: 0) > 0) model.location_name.toString() else model.location_name
            // Joins from_time and to_time into HTML with a green OPEN label above a red CLOSE
            // label, and turns it into a styled Spanned.
            binder.tvStoreTiming.text = HtmlCompat.fromHtml("<font color='#689F38'>OPEN : </font>"+model.from_time+"<br/><font color='#e40000'>CLOSE : </font>"+model.to_time, HtmlCompat.FROM_HTML_MODE_COMPACT)

            // Throws if restaurant_offer_title is null. An empty title hides the tvOff badge, and
            // the same text is later put into both tvOff and tvExclusive.
            if (model.restaurant_offer_title!!.isEmpty()) {
                binder.tvOff.visibility = View.GONE
            } else {
                binder.tvOff.visibility = View.VISIBLE
            }
            //  Load store image
            Picasso.get().load(model.display_image).placeholder(R.drawable.logo)
                .error(R.drawable.default_img)
                .fit()
                .into(binder.imgProduct)

            binder.tvName.text = model.item_name
            // The rating shows only when it is non-null and above zero: 4.2 shows "4.2", while 0
            // or a negative value hides the view.
            if (model.ratting != null) {
                if (model.ratting!! <= 0f) {
                    binder.tvRating.visibility = View.GONE
                } else {

                    binder.tvRating.visibility = View.VISIBLE
                    binder.tvRating.text = "${model.ratting}"
                }
            } else {
                binder.tvRating.visibility = View.GONE
            }
            // A null or empty cuisine_types hides tvDescription. A non-empty value only sets the
            // text and leaves visibility as it is.
            if (model.cuisine_types.isNullOrEmpty()) {
                binder.tvDescription.visibility = View.GONE
            } else {
                binder.tvDescription.text = model.cuisine_types
            }
            binder.tvOff.text = model.restaurant_offer_title
            binder.tvExclusive.text = model.restaurant_offer_title
            // Throws if the AppController instance or its country is null. A symbol "$" and a
            // minimum_order_amount of 100 give "Min Order $100".
            if (AppController.instance!!.country!!.symbol != null) {
                binder.tvMinAmount.text = "Min Order " + AppController.instance!!.country!!.symbol + model.minimum_order_amount
            } else {
                binder.tvMinAmount.visibility = View.GONE
            }

            // "Open" is matched ignoring case, so "OPEN" counts as open. Any other value, null
            // included, shows viewDisable and greys the image.
            if (model.is_opened.equals("Open",true)) {
                binder.viewDisable.visibility = View.GONE
                val matrix =  ColorMatrix();
                // Saturation 1 gives an identity filter, which clears a grey filter left on a
                // recycled image view by a closed store.
                matrix.setSaturation(1f);

                val filter =  ColorMatrixColorFilter(matrix);

                binder.imgProduct.setColorFilter(filter);


            } else {
                binder.viewDisable.visibility = View.VISIBLE
                val matrix =  ColorMatrix()
                // Saturation 0 draws the store image in greyscale.
                matrix.setSaturation(0f);

                val filter =  ColorMatrixColorFilter(matrix);

                binder.imgProduct.setColorFilter(filter);

            }

            binder.mainView.setOnClickListener {
                val intent2 = Intent(context, RestaurantActivity::class.java)
                // A store opens on its category list (VENDOR_REGULAR_CATEGORY) only when the
                // config enables large stores and total_available_items_count exceeds
                // max_store_item_count. A null config, or a count equal to the limit, goes to
                // VENDOR_ITEMS.
                if (AppController.instance?.appConfig?.enable_large_item_store==true && model.total_available_items_count > IConstants.DefaultHelper.max_store_item_count)
                    intent2.putExtra("type", "VENDOR_REGULAR_CATEGORY")
                else
                    intent2.putExtra("type", "VENDOR_ITEMS")
                // The store is handed over through static AppController fields, not intent extras.
                // If seo_url is null, the click throws before the activity starts.
                AppController.SEO_URL = model.seo_url!!
                AppController.store_Availability = model.is_opened ?: ""
                context.startActivity(intent2)
            }
        }
    }
    /**
     * Holder for every view type other than 1. Its binding matches MyStoreViewHolder2, except that
     * Picasso loads the image without fit(), so the image is not resized to the view's bounds.
     */
    inner class MyViewHolder(val binder: ItemProductBinding) : RecyclerView.ViewHolder(binder.root) {
        fun binding(model: Product) {

            if (adapterPosition!=dataSet.size-1)
            {
                binder.viewFooter.visibility = View.GONE
            }
            else{
                binder.viewFooter.visibility = View.VISIBLE
            }

            //  Check for Veg NonVeg Item
            if (model.vegStatus==1){
                binder.imgVeg.visibility=View.VISIBLE
                binder.imgNonVeg.visibility=View.GONE
            }else if (model.nonVegStatus==0)
            {
                binder.imgVeg.visibility=View.GONE
                binder.imgNonVeg.visibility=View.VISIBLE
            }
            else if (model.vegStatus==2 && model.nonVegStatus==2){
                binder.imgNonVeg.visibility=View.GONE
                binder.imgVeg.visibility=View.GONE
            }
            binder.tvLocationDetail.text = if ((model.distance?.length ?: 0) > 0) model.location_name.toString() else model.location_name
            binder.tvStoreTiming.text = HtmlCompat.fromHtml("<font color='#689F38'>OPEN : </font>"+model.from_time+"<br/><font color='#e40000'>CLOSE : </font>"+model.to_time, HtmlCompat.FROM_HTML_MODE_COMPACT)

            // As in the other holder, this throws if restaurant_offer_title is null.
            if (model.restaurant_offer_title!!.isEmpty()) {
                binder.tvOff.visibility = View.GONE
            } else {
                binder.tvOff.visibility = View.VISIBLE
            }
            //  Load store image
            Picasso.get().load(model.display_image).placeholder(R.drawable.logo)
                .error(R.drawable.default_img)
                .into(binder.imgProduct)

            binder.tvName.text = model.item_name
            if (model.ratting != null) {
                if (model.ratting!! <= 0f) {
                    binder.tvRating.visibility = View.GONE
                } else {

                    binder.tvRating.visibility = View.VISIBLE
                    binder.tvRating.text = "${model.ratting}"
                }
            } else {
                binder.tvRating.visibility = View.GONE
            }
            if (model.cuisine_types.isNullOrEmpty()) {
                binder.tvDescription.visibility = View.GONE
            } else {
                binder.tvDescription.text = model.cuisine_types
            }
            binder.tvOff.text = model.restaurant_offer_title
            binder.tvExclusive.text = model.restaurant_offer_title
            if (AppController.instance!!.country!!.symbol != null) {
                binder.tvMinAmount.text = "Min Order " + AppController.instance!!.country!!.symbol + model.minimum_order_amount
            } else {
                binder.tvMinAmount.visibility = View.GONE
            }

            if (model.is_opened.equals("Open",true)) {
                binder.viewDisable.visibility = View.GONE
                val matrix =  ColorMatrix();
                matrix.setSaturation(1f);

                val filter =  ColorMatrixColorFilter(matrix);

                binder.imgProduct.setColorFilter(filter);


            } else {
                binder.viewDisable.visibility = View.VISIBLE
                val matrix =  ColorMatrix()
                matrix.setSaturation(0f);

                val filter =  ColorMatrixColorFilter(matrix);

                binder.imgProduct.setColorFilter(filter);

            }

            binder.mainView.setOnClickListener {

                val intent2 = Intent(context, RestaurantActivity::class.java)
                // Same routing rule as the other holder: only a large-store config plus an item
                // count above max_store_item_count selects the category screen.
                if (AppController.instance?.appConfig?.enable_large_item_store==true && model.total_available_items_count > IConstants.DefaultHelper.max_store_item_count)
                    intent2.putExtra("type", "VENDOR_REGULAR_CATEGORY")
                else
                    intent2.putExtra("type", "VENDOR_ITEMS")
                AppController.SEO_URL = model.seo_url!!
                AppController.store_Availability = model.is_opened ?: ""
                context.startActivity(intent2)
            }
        }
    }
    /**
     * Returns one config value for every position, so all rows share a layout. This throws if the
     * instance, its appConfig or store_ui_type is null.
     */
    override fun getItemViewType(position: Int): Int {
        return AppController.instance?.appConfig?.store_ui_type!!
    }

    override fun getItemCount() = dataSet.size
}
