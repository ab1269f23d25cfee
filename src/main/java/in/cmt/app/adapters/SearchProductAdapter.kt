/*
 * Builds search-result rows that each show a title and a circular image, reusing inflated rows
 * through a ViewHolder kept in the view tag. The image and its fallback drawable depend on whether
 * the result's type is a dish or something else. The quantity field is always hidden in this list.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.model.SearchProductModel

class SearchProductAdapter(dataSet: ArrayList<SearchProductModel>, mContext: Context) :
    ArrayAdapter<SearchProductModel>(mContext, R.layout.item_menu_popup, dataSet) {

    private class ViewHolder {
        internal var imgType: CircularImageView? = null
        internal var tvTitle: TextView? = null
        internal var tvQTY: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val holder: ViewHolder
        val view: View?
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_menu_popup, parent, false)
            holder.imgType = view.findViewById(R.id.imgType)
            holder.tvTitle = view.findViewById(R.id.tvTitle)
            holder.tvQTY = view.findViewById(R.id.tvQTY)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // These visibilities are reset before the null check, so every row, even one without an
        // item, shows the image and hides the quantity.
        holder.imgType!!.visibility = View.VISIBLE
        holder.tvQTY!!.visibility = View.GONE
        if (null != item) {
            // The title comes from restaurant_name for dish and non-dish results alike.
            holder.tvTitle!!.text = item.restaurant_name

            // A type of "Dish" in any casing, such as "dish", loads item.image with the dish
            // drawable as placeholder and error image; any other value loads display_image with
            // the shop icon.
            if (item.type.equals("Dish", ignoreCase = true)) {
                Picasso.get().load(item.image).placeholder(R.drawable.south_indian_cat)
                    .error(R.drawable.south_indian_cat).into(holder.imgType)
            } else {
                Picasso.get().load(item.display_image).placeholder(R.drawable.shop_icon_x)
                    .error(R.drawable.shop_icon_x).into(holder.imgType)
            }
        }
        return view!!
    }
}
