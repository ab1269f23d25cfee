/*
 * After the filter screen saves, this highlights the store button when AppController holds any
 * price filters and removes the highlight otherwise, then reloads the first page of vendors with
 * the new filters.
 */
package `in`.cmt.app.controller.vendor

import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.filters.FilterFragment

class FilterSavedListener(private val fragment: VendorsFragment) : FilterFragment.OnFilterListener {
    override fun onFilterSaved() {
        val priceFilters = AppController.instance!!.getPriceFilters()
        if (!priceFilters.isNullOrEmpty()) {
            fragment.binding.tvStoreBtn.let { fragment.addSortFilterBg(it) }
        } else {
            fragment.binding.tvStoreBtn.let { fragment.removeSortFilterBg(it) }
        }
        fragment.fetchData(1, 0)
    }
}
