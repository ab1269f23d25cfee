/*
 * Shows coupon banners, one image per row, and opens the detail screen for a tapped banner. Each
 * holder's binding() loads the mobile promotion image or a default, then sets a click listener
 * that passes the whole model to OfferDetailActivity under the "payload" extra. The context must
 * be a FragmentActivity, because the click handler casts it to apply the screen transition.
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
import `in`.cmt.app.controller.activities.OfferDetailActivity
import `in`.cmt.app.databinding.LayoutOfferViewBinding
import `in`.cmt.app.model.CouponBannerModel

class OffersAdapter(private val context:Context,private val data_set:List<CouponBannerModel>):RecyclerView.Adapter<OffersAdapter.ViewHolder>(){

    inner class ViewHolder(val binder:LayoutOfferViewBinding):RecyclerView.ViewHolder(binder.root){
        fun binding(model:CouponBannerModel){

            // A null or empty URL skips Picasso and sets the default directly; a URL that fails to
            // load also ends on default_img through error().
            if (!model.promotion_image_in_mobile.isNullOrEmpty())
                Picasso.get().load(model.promotion_image_in_mobile).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(binder.offerImg)
            else
                binder.offerImg.setImageResource(R.drawable.default_img)
            // The listener is replaced on every bind, so a recycled row opens the model it
            // currently shows.
            binder.root.setOnClickListener {
                // The transition override comes right after startActivity so it applies to this
                // launch.
                context.startActivity(Intent(context,OfferDetailActivity::class.java)
                    .putExtra("payload",model))
                (context as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the constructor's context rather than the parent's, so that context's
        // theme styles the row.
        return ViewHolder(LayoutOfferViewBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding(data_set[position])
    }

    override fun getItemCount(): Int {
        return data_set.size
    }

}
