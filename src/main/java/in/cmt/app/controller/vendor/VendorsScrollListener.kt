/*
 * Loads the next vendor page when the grid reaches its last item. It reads the fragment's shared
 * currentPage, totalPages and isLoading state to stop at the final page and skip requests while
 * one is loading.
 */
package `in`.cmt.app.controller.vendor

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VendorsScrollListener(
    private val layoutManager: GridLayoutManager,
    private val fragment: VendorsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (fragment.currentPage < fragment.totalPages) {
            if (!fragment.isLoading) {
                // For example, 6 children shown from position 14 with 20 items gives 6+14=20, so
                // the last item is on screen.
                if (visibleItemCount + firstVisibleItemPosition == totalItemCount) {
                    fragment.currentPage++
                    fragment.fetchData(fragment.currentPage, 2)
                }
            }
        }
    }
}
