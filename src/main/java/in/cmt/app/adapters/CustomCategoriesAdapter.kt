/*
 * Lists CustomCategoriesModel entries as image-and-name tiles and reports a tapped category to
 * whoever set mCallBack. Each bind loads the image with Picasso and attaches a click handler that
 * forwards the model's id and name.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.model.CustomCategoriesModel

class CustomCategoriesAdapter(private val context: Context, private val list: ArrayList<CustomCategoriesModel>) :
    RecyclerView.Adapter<CustomCategoriesAdapter.ViewHolder>() {

    /**
     * This is read when a tap happens, so it can be set after rows are bound; while it is null,
     * taps are ignored.
     */
    var mCallBack: CustomCategoriesListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.custom_categories_view,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.categoryName.text = model.name
        Picasso.get().load(model.image).placeholder(R.drawable.default_img).into(holder.categoryImage)

        holder.itemView.setOnClickListener {
            if (mCallBack != null) {
                // When a listener is set, id and name must both be non-null, or the !! throws on
                // tap.
                mCallBack!!.getSelectedCategory(model.id!!, model.name!!)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryImage: ImageView = itemView.findViewById(R.id.image)
        val categoryName: TextView = itemView.findViewById(R.id.categoryName)
    }

    interface CustomCategoriesListener {
        fun getSelectedCategory(id: String, name: String)
    }
}
