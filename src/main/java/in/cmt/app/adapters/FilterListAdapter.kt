/*
 * Shows store filters as tappable chips and keeps the selected ones grouped at the front of the
 * list. Selecting a chip swaps it with the first unselected entry, and deselecting swaps it back
 * to the index stored in its item_pos. Each swap changes the shared dataSet in place and is
 * reported to RecyclerView as moves. Every tap ends by passing the model and its position to the
 * ICallBack.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.LayoutFiltersViewBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.model.StoreFiltersModel

import java.util.Collections

import kotlin.math.roundToInt

class FilterListAdapter(
    val context: Context,
    val dataSet: List<StoreFiltersModel>,
    val callback: ICallBack
) : RecyclerView.Adapter<FilterListAdapter.ViewHolder>() {


    inner class ViewHolder(val binder: LayoutFiltersViewBinding) : RecyclerView.ViewHolder(binder.root) {


        fun binding(model: StoreFiltersModel) {
            binder.tvFilter.text = model.filter_name
            if (model.is_selected) binder.tvFilter.addFilterBg() else binder.tvFilter.removeFilterBg()

            binder.tvFilter.setOnClickListener {
                if (!model.is_selected) {
                    binder.tvFilter.addFilterBg()

                    // is_selected is still false at this point, so the scan stops at or before
                    // this chip's own index and never moves it further down.
                    val swap_pos = getSwapItemPos(dataSet)
                    Log.d("Swap_pos", "position:$adapterPosition Swap_pos:$swap_pos")
                    swapeItem(dataSet, adapterPosition, swap_pos)

                    model.is_selected = true
                } else {
                    model.is_selected = false
                    binder.tvFilter.removeFilterBg()

                    // item_pos is the chip's home index. When it is null, the chip stays where it
                    // is.
                    val swap_pos = model.item_pos
                    if (swap_pos != null) {
                        swapeItem(dataSet, adapterPosition, swap_pos)
                        Log.d("Swap_pos", "position_1:$adapterPosition Swap_pos_1:$swap_pos")
                    }

                    // Only deselection pushes the reordered list to AppController.
                    AppController.instance?.setFilterData(dataSet)
                }
                callback.delegates(model, adapterPosition)
            }

        }


    }

    /**
     * Returns the index of the first unselected filter, or 0 when all are selected. For selected,
     * selected, unselected, unselected it returns 2.
     */
    fun getSwapItemPos(dataSet: List<StoreFiltersModel>): Int {
        val data_size = dataSet.size
        var last_selected_pos = 0
        for (i in 0 until data_size) {
            if (!dataSet[i].is_selected) {
                last_selected_pos = i
                break
            }
        }
        return last_selected_pos
    }

    /**
     * Runs the same scan but falls back to the last index when every filter is selected, so with
     * three selected filters it returns 2.
     */
    fun getReSwapItemPos(dataSet: List<StoreFiltersModel>): Int {
        val data_size = dataSet.size
        var last_selected_pos = dataSet.size - 1
        for (i in 0 until data_size) {
            if (!dataSet[i].is_selected) {
                last_selected_pos = i
                break
            }
        }
        return last_selected_pos
    }

    /**
     * dataSet must allow element replacement, since Collections.swap writes through it even though
     * the parameter is a read-only List.
     */
    fun swapeItem(dataSet: List<StoreFiltersModel>, fromPosition: Int, toPosition: Int) {
        Collections.swap(dataSet, fromPosition, toPosition)
        // The swap is reported as two moves, so RecyclerView animates the rows instead of redrawing
        // the whole list.
        notifyItemMoved(fromPosition, toPosition)
        // For from 1 and to 4, the first move shifts the old row 4 to index 3, so it is moved from
        // 3 to 1. For from 4 and to 1, it sits at index 2 and goes to 4.
        if (fromPosition != toPosition) notifyItemMoved(if (fromPosition < toPosition) toPosition - 1 else toPosition + 1, fromPosition)
    }


    private fun TextView.removeFilterBg() {
        val bg = ContextCompat.getDrawable(context, R.drawable.bg_5dp)
        // Clearing the compound drawables removes the close icon that addFilterBg put at the end
        // of the chip.
        this.setCompoundDrawables(null, null, null, null)
        this.background = bg
    }

    private fun TextView.addFilterBg() {
        val bg = ContextCompat.getDrawable(context, R.drawable.bg_stroke_band_trans)
        // The close icon is sized to one text line height, so it scales with the chip's font size.
        val size = (this.lineHeight * 1.0).roundToInt()
        val close = ContextCompat.getDrawable(context, R.drawable.ic_close_2)
        close?.setBounds(0, 0, size, size)
        this.setCompoundDrawables(null, null, close, null)
        this.background = bg
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: LayoutFiltersViewBinding =
            LayoutFiltersViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }


}
