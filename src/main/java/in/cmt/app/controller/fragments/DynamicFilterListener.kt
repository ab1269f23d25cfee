package `in`.cmt.app.controller.fragments

import android.widget.TextView
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.filters.FilterFragment

/**
 * Same as AppFiltersFilterListener, but the button is passed in and the list also scrolls back to
 * the start.
 */
class DynamicFilterListener(
    /**
     * @param fragment The MainFragment instance containing filter-related logic.
     * @param tvStoreBtn The TextView button that gives visual feedback on filter status.
     */
    private val fragment: MainFragment,
    private val tvStoreBtn: TextView
) : FilterFragment.OnFilterListener {

    /**
     * Highlights the button when price filters are set, clears the highlight otherwise,
     * then refreshes the store list and scrolls it back to the start.
     */
    override fun onFilterSaved() {
        // Throws if AppController.instance is null.
        val instance = AppController.instance!!
        val priceFilters = instance.getPriceFilters()
        if (!priceFilters.isNullOrEmpty())
            fragment.addSortFilterBg(tvStoreBtn)
        else
            fragment.removeSortFilterBg(tvStoreBtn)
        fragment.filterStore()
        // Runs after filterStore, so the scroll applies to the refreshed list.
        fragment.scrollToStart()
    }
}
