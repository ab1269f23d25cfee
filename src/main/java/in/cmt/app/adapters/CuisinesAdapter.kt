/*
 * Shows a list of Cuisines in a RecyclerView using one of two row layouts, chosen by the home UI
 * version in AppController's config. onCreateViewHolder turns that view type into a
 * CuisinesViewHolder for 1 or a Cuisines2ViewHolder for any other value. onBindViewHolder then
 * binds mainModel[position] according to the holder's class. Both holders load the image with
 * Picasso and set the title. On tap, each opens PlainActivity with the cuisine attached and uses
 * mContext as a FragmentActivity for the transition.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.ItemCuisinesBinding
import `in`.cmt.app.databinding.ItemCusinieView2Binding
import `in`.cmt.app.helper.Cuisines

/**
 * mContext must be a FragmentActivity, because both click handlers cast it to one for the slide
 * transition; any other Context type fails on tap.
 */
class CuisinesAdapter(private val mContext: Context, private val mainModel: ArrayList<Cuisines>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var currentPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Only 1 selects the first layout; 0, 2 or any other version gets the second layout.
        if (viewType == 1) {
            val binding = ItemCuisinesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = CuisinesViewHolder(binding)
        } else {
            val binding = ItemCusinieView2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = Cuisines2ViewHolder(binding)
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This dispatches on the holder's class rather than on viewType, so it always matches
        // whatever onCreateViewHolder built.
        if (viewHolder is Cuisines2ViewHolder) {
            val holder = viewHolder
            val model = mainModel[position]
            holder.binder(model)
        } else if (viewHolder is CuisinesViewHolder) {
            val holder = viewHolder
            val model = mainModel[position]
            holder.binder(model)
        }
    }

    override fun getItemCount(): Int {
        return mainModel.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row gets the same type, taken from the app config. The config must be loaded
        // before the list binds, since a null instance, config or version makes the !! throw.
        return AppController.instance?.appConfig?.home_ui_version!!
    }

    inner class CuisinesViewHolder(val binding: ItemCuisinesBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun binder(model: Cuisines) {
            // A null image shows the placeholder; a failed load shows default_img.
            Picasso.get().load(model.image).placeholder(R.drawable.default_img)
                .error(R.drawable.default_img).into(binding.image)
            // A null name shows an empty title instead of the text "null".
            binding.tvTitle.text = model.name ?: ""
            binding.root.setOnClickListener(View.OnClickListener {
                currentPosition = adapterPosition
                val intent = Intent(mContext, PlainActivity::class.java)
                intent.putExtra("type", "restaurants")
                // Cuisines must stay Serializable; PlainActivity receives it under
                // "restaurants" with type "restaurants".
                intent.putExtra("restaurants", model)
                mContext.startActivity(intent)
                (mContext as FragmentActivity).overridePendingTransition(
                    R.anim.enter,
                    R.anim.exit
                )
            })
        }
    }

    inner class Cuisines2ViewHolder(val binding: ItemCusinieView2Binding) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun binder(model: Cuisines) {
            Picasso.get().load(model.image).placeholder(R.drawable.default_img).into(binding.image)
            binding.tvTitle.text = model.name ?: ""
            // Unlike the first layout, only the image responds to taps here, not the whole row.
            binding.image.setOnClickListener { view: View? ->
                currentPosition = adapterPosition
                val intent = Intent(mContext, PlainActivity::class.java)
                intent.putExtra("type", "restaurants")
                intent.putExtra("restaurants", model)
                mContext.startActivity(intent)
                (mContext as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
    }
}
