/*
 * Fills a popup list with cart entries, each row showing an item name and quantity. getView reuses
 * convertView when one is given, keeping the two TextViews in a ViewHolder stored on the view's
 * tag, so the lookups run only for newly inflated rows. Checked entries are drawn in the brand
 * color and the rest in black. The adapter also acts as a click listener that reads a row position
 * from the clicked view's tag.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import `in`.cmt.app.R
import `in`.cmt.app.helper.Cart

import java.util.ArrayList

class OpenMenuAdapter(dataSet: ArrayList<Cart>, mContext: Context) : ArrayAdapter<Cart>(mContext, R.layout.item_menu_popup, dataSet), View.OnClickListener {

    override fun onClick(v: View) {
        // The tag must hold an Int position and getItem must return an entry there, or the cast or
        // the !! throws.
        val position = v.tag as Int
        val model: Cart = getItem(position)!!

        v.id
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val model: Cart? = getItem(position)

        val viewHolder: ViewHolder // view lookup cache stored in tag
        val result: View

        // A null convertView means a new row: inflate it, cache its TextViews and store the holder
        // in the tag; otherwise the tag is taken to be a ViewHolder.
        if (convertView == null) {

            viewHolder = ViewHolder()
            val inflater = LayoutInflater.from(context)
            result = inflater.inflate(R.layout.item_menu_popup, parent, false)
            viewHolder.tvTitle = result.findViewById(R.id.tvTitle)
            viewHolder.tvQTY = result.findViewById(R.id.tvQTY)

            result.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            result = convertView
        }


        // A null item leaves a recycled row's previous text and colors in place.
        if(model!=null) {
            viewHolder.tvQTY!!.text = model.qty.toString()
            viewHolder.tvTitle!!.text = model.item_name
            // Colors are set in both branches because a reused row would otherwise keep the brand
            // color from an earlier checked item.
            if (model!!.isChecked) {
                viewHolder.tvQTY!!.setTextColor(ContextCompat.getColor(context,R.color.colorBrand))
                viewHolder.tvTitle!!.setTextColor(ContextCompat.getColor(context,R.color.colorBrand))
            } else {
                viewHolder.tvQTY!!.setTextColor(ContextCompat.getColor(context,android.R.color.black))
                viewHolder.tvTitle!!.setTextColor(ContextCompat.getColor(context,android.R.color.black))
            }
        }


        return result;
    }

    /**
     * The fields are nullable only because they are assigned after construction; getView sets both
     * for every inflated row before they are read.
     */
    private class ViewHolder {
        internal var tvQTY: TextView? = null
        internal var tvTitle: TextView? = null
    }
}
