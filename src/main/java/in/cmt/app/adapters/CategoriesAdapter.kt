/*
 * Shows each cuisine as a row with its image and name. A tap toggles the cuisine's id in the
 * cuisine filter list held by AppController, then opens PlainActivity with type "restaurants" and
 * the cuisine's name. The tapped position is stored in currentPosition, and notifyDataSetChanged
 * rebinds every row so changeBg can give that row the colorSplash background and the rest white.
 * The context must be a FragmentActivity, because the click handler casts it to apply the enter
 * and exit animations.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.helper.Cuisines

import java.util.ArrayList

class CategoriesAdapter(private val mContext: Context, private val mainModel: ArrayList<Cuisines>) : RecyclerView.Adapter<CategoriesAdapter.MyViewHolder>() {
    /**
     * Position of the last tapped row. It starts at 0, so nothing is highlighted at first, because
     * row 0 always gets a white background.
     */
    private var currentPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.categories_view, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = mainModel[position]
        Picasso.get().load(model.image!!).into(holder.image)
        holder.tvTitle.setText(model.name!!)
        holder.layout.tag = position
        holder.layout.setOnClickListener {
            currentPosition = position
            notifyDataSetChanged()

            // Toggle this cuisine's id in the shared filter list
            val cStrings: ArrayList<String> = AppController.instance!!.getCuisinesFilter()

            if (cStrings.isNotEmpty()) {
                // Toggles by id string: if the list holds "7", tapping that cuisine removes it,
                // and otherwise "7" is added. An empty list always takes the add path.
                if (cStrings.indexOf(mainModel[position].id!!.toString()) > -1) {
                    cStrings.remove(mainModel[position].id!!.toString())
                } else {
                    cStrings.add(mainModel[position].id!!.toString())
                }
            } else {
                cStrings.add(mainModel[position].id!!.toString())
            }
            AppController.instance!!.setCuisinesFilter(cStrings)

            val intent = Intent(mContext, PlainActivity::class.java)
            intent.putExtra("type", "restaurants")
            intent.putExtra("restaurants", mainModel[position].name!!)
            mContext.startActivity(intent)
            (mContext as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)

        }
        // Row 0 is always white, so tapping it changes the filter and opens the screen but never
        // highlights it.
        if (position == 0) {
            holder.layout.setBackgroundColor(mContext.resources.getColor(android.R.color.white))
        } else {
           changeBg(position, holder.layout)
        }
    }

    private fun changeBg(position: Int, layout: RelativeLayout) {
        if (currentPosition == position) layout.setBackgroundColor(mContext.resources.getColor(R.color.colorSplash)) else layout.setBackgroundColor(mContext.resources.getColor(android.R.color.white))
    }

    override fun getItemCount(): Int {
        return mainModel.size
    }

    inner class MyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var tvTitle: TextView
        var image: ImageView
        var layout: RelativeLayout

        /**
         * Views are looked up once per holder and reused each time the row is rebound.
         */
        init {
            layout = convertView.findViewById(R.id.layout)
            image = convertView.findViewById(R.id.image)
            tvTitle = convertView.findViewById(R.id.tvTitle)
        }
    }

}
