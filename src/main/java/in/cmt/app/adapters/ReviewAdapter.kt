/*
 * Fills one review row per list item: the row layout is inflated only when no recycled view is
 * offered, and its child views are cached in a ViewHolder kept in the view's tag. Each call then
 * writes the customer name, rating, posted date, optional feedback text and profile picture from
 * the item at that position. Because rows are reused for other items, every field that varies is
 * set again on each call so no content from an earlier item is left behind.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.helper.ReviewsModel

class ReviewAdapter(dataSet: ArrayList<ReviewsModel>, mContext: Context) :
    ArrayAdapter<ReviewsModel>(mContext, R.layout.item_reviews, dataSet) {

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        internal var tvName: TextView? = null
        internal var tvPostedTime: TextView? = null
        internal var ratingBar: RatingBar? = null
        internal var tvDescription: TextView? = null
        internal var profileImg: ShapeableImageView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val holder: ViewHolder
        val view: View?
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_reviews, parent, false)
            holder.tvName = view.findViewById(R.id.tvName)
            holder.tvPostedTime = view.findViewById(R.id.tvPostedTime)
            holder.ratingBar = view.findViewById(R.id.ratingBar)
            holder.tvDescription = view.findViewById(R.id.tvDescription)
            holder.profileImg = view.findViewById(R.id.profileImg)
            // The else branch casts this tag back, so it assumes every convertView was inflated
            // here.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // If getItem returns null, the row is returned unchanged, still showing whatever it held
        // before.
        if (null != item) {
            holder.tvName!!.text = item.customer_name
            // Null or empty feedback hides the description so the row collapses; the else branch
            // makes it visible again because a recycled row may have been hidden.
            if (item.restaurant_feed_back == null || item.restaurant_feed_back!!.isEmpty()) {
                holder.tvDescription?.visibility = View.GONE
            } else {
                holder.tvDescription?.visibility = View.VISIBLE
                holder.tvDescription!!.text = item.restaurant_feed_back
            }
            holder.ratingBar!!.rating = item.restaurant_rating
            holder.tvPostedTime?.text = item.feedback_given_date

            if (!item.profile_image.isNullOrEmpty()) {
                Picasso.get().load(item.profile_image).into(holder.profileImg)
            } else {
                // Cancels any load still pending for this image view from an earlier item, so it
                // cannot overwrite the default picture set next.
                holder.profileImg?.let { Picasso.get().cancelRequest(it) }
                holder.profileImg?.setImageResource(R.drawable.default_img)
            }
        }
        return view!!
    }
}
