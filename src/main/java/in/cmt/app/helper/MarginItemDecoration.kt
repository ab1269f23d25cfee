package `in`.cmt.app.helper

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Puts marginPx pixels on every side of each item.
 */
class MarginItemDecoration(private val marginPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(marginPx, marginPx, marginPx, marginPx)
    }
}
