/*
 * Lists menu categories as rows and highlights one of them, starting with the first. A click
 * stores the row's position, notifies CategoryMenuAdapterListener and rebinds all rows. Binding
 * the highlighted row notifies the listener again, so it also fires when row 0 is first shown and
 * a second time after each click.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.helper.Cart

class FoodMenuCategoryAdapter(private val mContext: Context, private val data: ArrayList<Cart>) :
    RecyclerView.Adapter<FoodMenuCategoryAdapter.ViewHolder>() {

    /**
     * Position of the highlighted row. Its initial value of 0 highlights the first category before
     * any click.
     */
    private var currentPosition = 0
    var mCategoryCallBack: CategoryMenuAdapterListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.category_menu_list,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val mItemViewModel = data[position]
        holder.tvTitle.text = mItemViewModel.item_name

        holder.layoutView.setOnClickListener {
            // position is captured when the row is bound. The full rebind that follows installs
            // new listeners with current positions.
            currentPosition = position
            mCategoryCallBack?.onCategoryMenuAdapterInteraction(position)
            notifyDataSetChanged()
        }

        if (currentPosition == position) {
            holder.layoutView.setBackgroundColor(mContext.resources.getColor(R.color.colorBrand))
            holder.tvTitle.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    android.R.color.white
                )
            )

            // Because it fires here, the listener hears about the highlighted category on every
            // bind of that row, including when it scrolls back into view.
            mCategoryCallBack?.onCategoryMenuAdapterInteraction(position)

        } else {
            holder.tvTitle.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    android.R.color.black
                )
            )
            holder.layoutView.setBackgroundColor(mContext.resources.getColor(R.color.colorGray))

        }

    }

    /**
     * Passes a position straight to the listener. mCategoryCallBack must be set beforehand, since
     * the !! throws when it is null.
     */
    fun onInteraction(itemPosition: Int) {
        mCategoryCallBack!!.onCategoryMenuAdapterInteraction(itemPosition)
    }


    class ViewHolder(contentview: View) : RecyclerView.ViewHolder(contentview) {
        var tvTitle: TextView = contentview.findViewById(R.id.tvTitle)
        var layoutView: LinearLayout = contentview.findViewById(R.id.layoutView)

    }

    interface CategoryMenuAdapterListener {

        fun onCategoryMenuAdapterInteraction(itemPosition: Int)

    }


}
