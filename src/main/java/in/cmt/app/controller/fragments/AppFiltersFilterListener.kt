package `in`.cmt.app.controller.fragments

import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.filters.FilterFragment

class AppFiltersFilterListener(
    /**
     * @param fragment The MainFragment instance containing the UI elements to update.
     */
    private val fragment: MainFragment
) : FilterFragment.OnFilterListener {
    /**
     * Highlights the store button when price filters are set, clears the highlight otherwise,
     * then refreshes the store list.
     */
    override fun onFilterSaved() {
        // Throws if AppController.instance is null.
        val instance = AppController.instance!!
        // Null and empty price filters both mean no filter is set.
        val isEmpty = instance.getPriceFilters().isNullOrEmpty()

        if (!isEmpty) {
            fragment.addSortFilterBg(fragment.binder.tvStoreBtn)
        } else {
            fragment.removeSortFilterBg(fragment.binder.tvStoreBtn)
        }
        fragment.filterStore()
    }
}
