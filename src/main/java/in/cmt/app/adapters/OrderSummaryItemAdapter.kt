/*
 * Shows each cart line of an order summary as a read-only row, with name, unit price, options and
 * add-ons, a veg or non-veg icon, a product image and a final line total. RecyclerView inflates
 * rows in onCreateViewHolder, and MyViewHolder looks up the row views once per inflated row.
 * onBindViewHolder then fills them from the Cart at that position. The total adds add-ons and, for
 * items taxed one by one, the item tax, together with a GST breakdown for each add-on. Every price
 * uses the currency symbol of the country held by AppController.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.Cart
import kotlin.math.roundToInt

class OrderSummaryItemAdapter(private val mContext: Context, private val data_set: ArrayList<Cart>) : RecyclerView.Adapter<OrderSummaryItemAdapter.MyViewHolder>() {

    val TAG = "MenuItemAdapter"


    /**
     * Uses the same row layout as food selection, so onBindViewHolder hides the parts that only
     * apply while selecting.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val mConvertView = LayoutInflater.from(parent.context).inflate(R.layout.item_food_selection, parent, false)
        return MyViewHolder(mConvertView)
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        val item = data_set.get(position)
        // Visibilities are reset on every bind because recycled rows keep whatever the previous
        // item set.
        viewHolder.mainView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cardBackground))
        viewHolder.viewCrossLine.visibility = View.GONE
        viewHolder.cartItemPrice.visibility = View.GONE
        viewHolder.tvDescription.visibility = View.VISIBLE
        viewHolder.tvApplicablePrice.visibility = View.VISIBLE
        viewHolder.imgType.visibility = View.VISIBLE
        viewHolder.selectionView.visibility = View.GONE
        viewHolder.tvName.text = item.item_name
        // Shows the unit price rounded to a whole number, followed by the quantity, e.g. 99.6 with
        // qty 2 gives "100 X 2".
        viewHolder.tvActualPrice.text = AppController.instance!!.country!!.symbol + item.applicable_price.roundToInt() + " X " + item.qty
        viewHolder.tvApplicablePrice.text = AppController.instance!!.country!!.symbol + (item.applicable_price * item.qty) + "\nQtye " + item.qty

        // Option names and add-on names are joined with a comma; when both are empty, the
        // description line is hidden.
        if (item.restaurant_food_options_name!!.isNotEmpty() || item.restaurant_food_item_addons_names!!.isNotEmpty()) {
            viewHolder.tvDescription.text = item.restaurant_food_options_name + "," + item.restaurant_food_item_addons_names
        } else {
            viewHolder.tvDescription.visibility = View.GONE
        }

        // The match ignores case, so "veg" or "VEG" also gets the veg icon; null or any other
        // value gets the non-veg icon.
        if (item.food_type != null && item.food_type.equals("Veg", true)) {
            viewHolder.imgType.setImageResource(R.drawable.icon_veg)
        } else {
            viewHolder.imgType.setImageResource(R.drawable.icon_non_veg)
        }

        // fit() scales the image to the ImageView's measured size, and the placeholder shows until
        // loading finishes.
        Picasso.get().load(item.image).placeholder(R.drawable.default_img).fit().into(viewHolder.imgProduct)

        // add_ons_amount is split per unit and then multiplied back, e.g. price 100, qty 2 and
        // add-ons 40 give 200 + 20*2 = 240.
        val addOnsPerUnit = item.add_ons_amount / item.qty
        var totalPrice = (item.applicable_price * item.qty) + (addOnsPerUnit * item.qty)
        var tax = ""
        viewHolder.tvTax.visibility = View.GONE
        // Only when the flag is exactly "yes" is the item tax added, e.g. 240 + 12 = 252, and the
        // tax text shown.
        if (item.following_individual_item_tax == "yes") {
            totalPrice += item.item_tax_amount
            tax = "GST - " + item.item_tax_percentage + "% |  " + AppController.instance!!.country!!.symbol + item.item_tax_amount
            if (item.add_ons.isNotEmpty()) {
                // Each add-on gets a block whose GST is percentage/100 × price × qty, e.g. 5% of
                // 50x2 = 5.00; it is only displayed and never added to totalPrice.
                for (items in item.add_ons) {
                    tax = tax + "\n\nItem item_name - " + items.item_name + "\nAmount and Unity - " + AppController.instance!!.country!!.symbol +
                            items.price + "x" + items.qty + "\nGST - " + items.tax_percentage + "%\nTotal GST Amount - " +
                            AppController.instance!!.country!!.symbol +
                            String.format("%.2f", items.tax_percentage!!.toFloat() / 100 * (items.price!!.toFloat() * items.qty!!.toFloat()))
                }
            }
            viewHolder.tvTax.text = tax
            viewHolder.tvTax.visibility = View.VISIBLE
        } else {
            viewHolder.tvTax.visibility = View.GONE
        }
        // This replaces the text set earlier with the full total to two decimals, e.g.
        // "252.00\nQty 2".
        viewHolder.tvApplicablePrice.text = AppController.instance!!.country!!.symbol + String.format("%.2f", totalPrice) + "\nQty " + item.qty
    }

    override fun getItemCount() = data_set.size

    inner class MyViewHolder(mConvertView: View) : RecyclerView.ViewHolder(mConvertView) {

        var mainView: RelativeLayout = mConvertView.findViewById(R.id.mainView)
        var imgProduct: ImageView = mConvertView.findViewById(R.id.imgProduct)
        var imgType: ImageView = mConvertView.findViewById(R.id.imgType)
        var tvName: TextView = mConvertView.findViewById(R.id.tvName)
        var mainViewActual: RelativeLayout = mConvertView.findViewById(R.id.mainViewActual)
        var tvActualPrice: TextView = mConvertView.findViewById(R.id.tvActualPrice)
        var tvApplicablePrice: TextView = mConvertView.findViewById(R.id.tvApplicablePrice)
        var tvDescription: TextView = mConvertView.findViewById(R.id.tvDescription)
        var cartItemPrice: TextView = mConvertView.findViewById(R.id.cartItemPrice)
        var selectionView: RelativeLayout = mConvertView.findViewById(R.id.selectionView)
        var tvTax: TextView = mConvertView.findViewById(R.id.tvTax)
        var viewCrossLine: View = mConvertView.findViewById(R.id.viewCrossLine)

    }

}
