/*
 * Highlights or clears the store button depending on saved price filters, then reloads the vendor
 * list from page 1 and scrolls back to the start.
 */
package `in`.cmt.app.controller.vendor

import android.widget.TextView
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.filters.FilterFragment

class StoreFilterListener(
    private val fragment: VendorsFragment,
    private val tvStoreBtn: TextView
) : FilterFragment.OnFilterListener {
    override fun onFilterSaved() {
        // A null list and an empty list both count as no filter.
        if (AppController.instance!!.getPriceFilters() != null && AppController.instance!!.getPriceFilters()!!.isNotEmpty()) {
            fragment.addSortFilterBg(tvStoreBtn)
        } else {
            fragment.removeSortFilterBg(tvStoreBtn)
        }
        fragment.fetchData(1, 0)
        fragment.scrollToStart()
    }
}
