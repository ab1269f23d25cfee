/*
 * Shows the options of one filter group as checkable rows and keeps the group's model and saved
 * choices in step with taps. Binding reads each child's icon, name, key and is_checked to set
 * text, colours, check dot and divider. A tap goes to updateCheck, which changes is_checked in the
 * shared Filter model. That model is single-select for Sort and Price and toggles each row for
 * Category. It then rebinds every row and hands the tapped position to saveFilterSelection, which
 * writes Price or Category choices to AppController; a Sort tap changes only the model.
 */
package `in`.cmt.app.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController

/**
 * The Filter is changed in place, so any other holder of the same object sees the new is_checked
 * values.
 */
class FilterAdapter(private val mContext: Context, private val mainModel: Filter) :
    RecyclerView.Adapter<FilterAdapter.MyViewHolder>() {

    val TAG = "FilterAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        val filterModel = mainModel.childList[position]

        // A child with no icon falls back to the app's default icon string.
        if (filterModel.icon != null)
            viewHolder.tvIcon.text = filterModel.icon
        else
            viewHolder.tvIcon.text = mContext.getString(R.string.icon_default)
        viewHolder.tvTitle.text = filterModel.name

        // Only the last row hides its divider, and INVISIBLE keeps its space; with 4 children,
        // position 3 is hidden and 0 to 2 stay visible.
        if (position == mainModel.childList.size - 1) {
            viewHolder.itemLine.visibility = View.INVISIBLE
        } else {
            viewHolder.itemLine.visibility = View.VISIBLE
        }

        // The title view carries the child's uniqueKey as its tag.
        viewHolder.tvTitle.tag = filterModel.uniqueKey
        viewHolder.tvTitle.isChecked = filterModel.is_checked

        // Only Category sets icon visibility here, so for other groups the icon keeps whatever the
        // layout or an earlier bind of this recycled holder gave it.
        if (mainModel.name.equals("Category", ignoreCase = true)) {
            viewHolder.tvIcon.visibility = View.VISIBLE
        } else {
            viewHolder.tvTitle.setCheckMarkDrawable(R.drawable.dot_non_selected)
        }

        // Both branches set icon colour, title colour and dot, so a recycled holder never keeps
        // the previous row's look.
        if (filterModel.is_checked) {
            viewHolder.tvIcon.setTextColor(ContextCompat.getColor(mContext, R.color.colorBrand))
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorBrand))

            // checked dot
            viewHolder.tvTitle.setCheckMarkDrawable(R.drawable.dot_selected)
        } else {
            viewHolder.tvIcon.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray))
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.hint_colour))

            // unchecked dot
            viewHolder.tvTitle.setCheckMarkDrawable(R.drawable.dot_non_selected)
        }

        // The position is captured at bind time; notifyDataSetChanged rebinds every row after a
        // tap, which sets fresh listeners.
        viewHolder.itemView.setOnClickListener {
            updateCheck(position)
        }

    }

    /**
     * For Sort or Price, tapping row 0 while row 2 is checked leaves only row 0 checked, and
     * tapping the checked row keeps it checked. For Category the tapped row flips. Any other group
     * name changes nothing, though the rows are still redrawn.
     */
    private fun updateCheck(position: Int) {
        if (mainModel.name.equals("Sort", ignoreCase = true) || mainModel.name.equals(
                "Price",
                ignoreCase = true
            )
        ) {
            //if user selected sort or price then there should be only single selection
            for (i in 0 until mainModel.childList.size) {
                mainModel.childList[i].is_checked = false
            }
            mainModel.childList[position].is_checked = true
        } else if (mainModel.name.equals("Category", ignoreCase = true)) {
            //multi select for category case
            val sel = mainModel.childList[position].is_checked
            mainModel.childList[position].is_checked = !sel
        }

        // Every row is rebound because a single-select tap can uncheck rows other than the tapped
        // one.
        notifyDataSetChanged()
        saveFilterSelection(position)
    }

    /**
     * Price saves the tapped child's uniqueKey as a string, and Category toggles the tapped
     * child's id in the saved list. A null uniqueKey or id throws here.
     */
    private fun saveFilterSelection(position: Int) {
        if (mainModel.name.equals("Price", ignoreCase = true)) {
            AppController.instance!!.setPriceFilter(mainModel.childList[position].uniqueKey!!.toString())
        } else if (mainModel.name.equals("Category", ignoreCase = true)) {
            //save selected category ids from main adapterFilter
            val selected_category = AppController.instance!!.getCuisinesFilter()
            // With a saved list of ["3"], tapping id 3 removes it and leaves an empty list, and
            // tapping id 5 next adds it to give ["5"].
            if (selected_category.isNotEmpty()) {
                //first check if the array contains or not
                if (selected_category.indexOf(mainModel.childList[position].id!!.toString()) > -1) {
                    //remove if we find
                    selected_category.remove(mainModel.childList[position].id!!.toString())
                } else {
                    selected_category.add(mainModel.childList[position].id!!.toString())
                }
            } else {
                selected_category.add(mainModel.childList[position].id!!.toString())
            }
            // The whole list is written back after one add or remove.
            AppController.instance!!.setCuisinesFilter(selected_category)
        }
    }

    override fun getItemCount(): Int {
        return mainModel.childList.size
    }

    /**
     * Caches the three row views once per holder, so binding does no repeated lookups.
     */
    inner class MyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {

        var tvIcon: IconTextView = convertView.findViewById(R.id.tvIcon)
        var tvTitle: CheckedTextView = convertView.findViewById(R.id.tvTitle)
        var itemLine: View = convertView.findViewById(R.id.itemLine)
    }

}
