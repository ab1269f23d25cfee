/*
 * Shows a restaurant menu as one collapsible section per Cart category, each with its own nested
 * item list. A row named "Recommended" gets a vertical list from
 * VendorRecommendedItemToCartAdapter over its food_items. Every other row gets
 * VendorItemAddToCartAdapter, which is handed the whole list plus the row position. Events from
 * both nested adapters are passed up to the callback set through setMCallBack. The last row also
 * shows a disclaimer and a licence block, filled by observing values on IConstants.DefaultHelper
 * with the context as lifecycle owner, so the context has to be a RestaurantActivity for that
 * block to work.
 */
package `in`.cmt.app.adapters

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.IConstants

import java.util.ArrayList

class VendorCategoryAdapter(
    private val mContext: Context,
    private val data_set: ArrayList<Cart>,
) : RecyclerView.Adapter<VendorCategoryAdapter.MyViewHolder>() {

    private var currentPosition = 0
    /**
     * Receives every event the nested adapters raise; while it is null those events are dropped.
     */
    private var mCallBack: ICallBack? = null
    private val TAG = "MenuHeaderAdapter"

    inner class MyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var tvTitle: TextView = convertView.findViewById(R.id.tvTitle)
        var recommendedRecyclerView: RecyclerView = convertView.findViewById(R.id.recommendedRecyclerView)
        var recyclerView: RecyclerView = convertView.findViewById(R.id.recyclerView)
        var itemCategoryView: RelativeLayout = convertView.findViewById(R.id.itemCategoryView)
        var foodMenuToggle: ImageView = convertView.findViewById(R.id.foodMenuToggle)
        var disclaimerDataView: LinearLayout = convertView.findViewById(R.id.disclaimerDataView)

        var disclaimerView: LinearLayout = convertView.findViewById(R.id.disclaimerView)
        var tvDisclaimer: TextView = convertView.findViewById(R.id.tvDisclaimer)
        var fssaiView: RelativeLayout = convertView.findViewById(R.id.fssaiView)
        var imageLicence: ImageView = convertView.findViewById(R.id.imageLicence)
        var licenseNumber: TextView = convertView.findViewById(R.id.licenseNumber)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_food, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // The title adds the item count, so a row "Starters" with three food_items reads "Starters
        // (3)".
        viewHolder.tvTitle.text = (data_set[position].item_name +
                " (" + data_set[position].food_items.size + ")")

        // Only the last row shows the disclaimer area (position 4 in a list of 5). The else branch
        // matters because a recycled holder keeps the visibility it had before.
        if (position == data_set.size - 1) {
            viewHolder.disclaimerDataView.visibility = View.VISIBLE
        } else {
            viewHolder.disclaimerDataView.visibility = View.GONE
        }


        // This is an exact, case-sensitive match, and the same test picks the toggle behaviour in
        // the click listener below.
        if (data_set[position].item_name == "Recommended") {
            viewHolder.recommendedRecyclerView.visibility = View.VISIBLE
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.VERTICAL
            viewHolder.recommendedRecyclerView.layoutManager = manager
            // A new nested adapter and layout manager are built on every bind, so nested list
            // state is not kept across rebinds.
            val adapter = VendorRecommendedItemToCartAdapter(
                mContext,
                data_set[position].food_items
            )
            adapter.mCallBack = object : ICallBack {
                override fun delegates(any: Any) {
                    mCallBack?.delegates(any)
                }
            }
            viewHolder.recommendedRecyclerView.adapter = adapter
        } else {
            // This branch does not set recyclerView's visibility, so it stays as the layout or an
            // earlier toggle left it.
            viewHolder.recommendedRecyclerView.visibility = View.GONE

            val manager = GridLayoutManager(mContext, 1)
            viewHolder.recyclerView.layoutManager = manager
            viewHolder.recyclerView.setHasFixedSize(true)
            // This adapter gets the whole list plus this row's index instead of the row's own
            // food_items.
            val adapter = VendorItemAddToCartAdapter(mContext, data_set, position)
            adapter.mCallBack = object : ICallBack {
                override fun delegates(any: Any) {
                    mCallBack?.delegates(any)
                }
            }
            viewHolder.recyclerView.adapter = adapter
        }

        // The listener uses the position captured at bind time and flips whichever list this row
        // owns. The arrow is rotated 180 degrees when the list is shown and 0 when it is hidden.
        viewHolder.itemCategoryView.setOnClickListener {
            if (data_set[position].item_name == "Recommended") {
                if (viewHolder.recommendedRecyclerView.visibility == View.VISIBLE) {
                    viewHolder.foodMenuToggle.rotation = 0f
                    viewHolder.recommendedRecyclerView.visibility = View.GONE
                } else {
                    viewHolder.foodMenuToggle.rotation = 180f
                    viewHolder.recommendedRecyclerView.visibility = View.VISIBLE
                }
            }else{
                if (viewHolder.recyclerView.visibility == View.VISIBLE) {
                    viewHolder.foodMenuToggle.rotation = 0f
                    viewHolder.recyclerView.visibility = View.GONE
                } else {
                    viewHolder.foodMenuToggle.rotation = 180f
                    viewHolder.recyclerView.visibility = View.VISIBLE
                }
            }
        }

        // If the context is not a RestaurantActivity, the cast throws and the exception is only
        // printed, so the disclaimer and licence views keep their inflated state. New observers
        // are added on every bind of every row, tied to the activity's lifecycle.
        try {
            IConstants.DefaultHelper.storeDisClaimer.observe(mContext as RestaurantActivity) {
                if (it.isNullOrEmpty()) {
                    viewHolder.disclaimerView.visibility = View.GONE
                } else {
                    viewHolder.disclaimerView.visibility = View.VISIBLE
                    // isNullOrEmpty above already rules out null here, and the HTML is rendered in
                    // compact mode.
                    viewHolder.tvDisclaimer.text = HtmlCompat.fromHtml(it ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }

            IConstants.DefaultHelper.fassiNumber.observe(mContext as RestaurantActivity) {
                if (it.isNullOrEmpty()) {
                    viewHolder.fssaiView.visibility = View.GONE
                } else {
                    viewHolder.fssaiView.visibility = View.VISIBLE
                    viewHolder.licenseNumber.text = "License No. " + it
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the position and rebinds every row, which also re-registers the observers above.
     */
    fun selectedItemPosition(position: Int) {
        currentPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data_set.size
    }

    /**
     * The text runs from black to the brand colour in 100 ms and then reverses. With 5 repeats
     * there are 6 passes, about 600 ms in all, and the text ends on black.
     */
    private fun changeColour(textView: TextView) {
        val colorAnim =
            ObjectAnimator.ofInt(
                textView, "textColor",
                *intArrayOf(Color.BLACK, ContextCompat.getColor(mContext, R.color.colorBrand))
            )
        colorAnim.setEvaluator(ArgbEvaluator())
        colorAnim.duration = 100
        colorAnim.repeatMode = ObjectAnimator.REVERSE
        colorAnim.repeatCount = 5
        colorAnim.start()
    }

    fun getTAG(): String {
        return TAG
    }

    fun getMCallBack(): ICallBack? {
        return mCallBack
    }

    /**
     * Nested adapters read this field only when an event fires, so setting it after binding still
     * takes effect.
     */
    fun setMCallBack(callBack: ICallBack?) {
        mCallBack = callBack
    }
}
