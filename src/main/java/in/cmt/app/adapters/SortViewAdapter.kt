/*
 * Always shows a single row that holds a price-filter button and a nested list of store filters.
 * The button's background shows whether AppController currently holds price filters. Tapping it
 * opens FilterFragment as a dialog, and on save the background is refreshed and the owner's
 * callback is told "price_filter". Selections from the nested list go to the same callback with
 * their model and an Int. The context must be a FragmentActivity, since the click handler casts it
 * to get the fragment manager.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.filters.FilterFragment
import `in`.cmt.app.databinding.LayoutStoreSortViewBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.model.StoreFiltersModel

class SortViewAdapter(
    val context: Context,
    val dataSet: MutableList<StoreFiltersModel>,
    val callback: ICallBack
) : RecyclerView.Adapter<SortViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutStoreSortViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val binder: LayoutStoreSortViewBinding) :
        RecyclerView.ViewHolder(binder.root) {

        fun binding() {
            // AppController.instance must already be set when binding happens, or the !! throws;
            // no price filters gives the plain background, otherwise the stroked one.
            if (AppController.instance!!.getPriceFilters().isNullOrEmpty())
                removeSortFilterBg(binder.tvStoreBtn)
            else
                addSortFilterBg(binder.tvStoreBtn)

            // Each bind sets this listener again, replacing the earlier one.
            binder.tvStoreBtn.setOnClickListener { view ->
                val ft = (context as FragmentActivity).supportFragmentManager
                val mDialog = FilterFragment()
                mDialog.mCallback = object : FilterFragment.OnFilterListener {
                    override fun onFilterSaved() {
                        // Filters are read again after the dialog saves, not taken from bind time,
                        // so the background matches what the user just chose.
                        if (AppController.instance?.getPriceFilters().isNullOrEmpty())
                            removeSortFilterBg(binder.tvStoreBtn)
                        else
                            addSortFilterBg(binder.tvStoreBtn)
                        callback.delegates("price_filter")
                    }
                }
                mDialog.show(ft, "tag")
            }

            // A new FilterListAdapter is built on each bind over this adapter's dataSet.
            binder.filterListView.adapter = FilterListAdapter(binder.filterListView.context, dataSet,
                object : ICallBack {
                    override fun delegates(any: Any, any1: Any) {
                        // Only a StoreFiltersModel paired with an Int is forwarded; any other
                        // argument pair is dropped.
                        if (any is StoreFiltersModel && any1 is Int) {
                            callback.delegates(any, any1)
                        }
                    }
                })
        }

        fun removeSortFilterBg(textBtn: TextView) {
            textBtn.background = ContextCompat.getDrawable(context, R.drawable.bg_5dp)
        }

        fun addSortFilterBg(textBtn: TextView) {
            textBtn.background = ContextCompat.getDrawable(
                context, R.drawable.bg_stroke_band_trans
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding()
    }

    /**
     * The count is fixed at 1 whatever dataSet's size, since dataSet is shown by the nested list
     * inside that one row.
     */
    override fun getItemCount() = 1
}
