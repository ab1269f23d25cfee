/*
 * Binds cuisines through view binding, showing each image (with default_img while it loads) and
 * its name. Tapping the image opens PlainActivity with type "restaurants" and the whole Cuisines
 * object as the "restaurants" extra. The context must be a FragmentActivity for the transition
 * cast.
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
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.LayoutCategoryFilterBinding
import `in`.cmt.app.helper.Cuisines

import java.util.ArrayList

class CategoryFilterAdapter(
    private val mContext: Context,
    private val mainModel: ArrayList<Cuisines>
) : RecyclerView.Adapter<CategoryFilterAdapter.ViewHolder>() {

    private var currentPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's context rather than the parent's.
        val binding =
            LayoutCategoryFilterBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mainModel.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binder(mainModel[position])
    }

    inner class ViewHolder(val binding: LayoutCategoryFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs from onBindViewHolder on every rebind, so the click listener is replaced each time
         * the holder shows a new cuisine.
         */
        fun binder(model: Cuisines) {
            // A null image throws here, while a null name just shows empty text.
            Picasso.get().load(model.image!!).placeholder(R.drawable.default_img).into(binding.image)
            binding.tvTitle.text = model.name ?: ""
            binding.image.setOnClickListener {
                // adapterPosition is read when the tap happens, so it gives the row's current
                // place rather than the position it was bound at.
                currentPosition =  adapterPosition
                val intent = Intent(mContext, PlainActivity::class.java)
                intent.putExtra("type", "restaurants")
                // The whole model is sent, so Cuisines must stay Serializable.
                intent.putExtra("restaurants", model)
                mContext.startActivity(intent)
                (mContext as FragmentActivity).overridePendingTransition(
                    R.anim.enter,
                    R.anim.exit
                )
            }
        }
    }
}
