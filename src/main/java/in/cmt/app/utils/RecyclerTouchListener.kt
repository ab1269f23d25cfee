/*
 * A GestureDetector decides which touches count: onInterceptTouchEvent feeds it each event and
 * fires onClick when it reports a single tap up, while long presses come through its own callback.
 * Always returning false keeps the RecyclerView handling scrolling and row clicks itself.
 */
package `in`.cmt.app.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps and long presses on a list's rows with the row's adapter position; touches still
 * reach the list and its rows.
 */
class RecyclerTouchListener(
    context: Context,
    recyclerView: RecyclerView,
    private val clickListener: ClickListener?
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true makes onTouchEvent report true on the up of a single tap, which is
            // what triggers onClick.
            override fun onSingleTapUp(e: MotionEvent): Boolean = true

            override fun onLongPress(e: MotionEvent) {
                // A press over empty space between or after rows reports nothing.
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
                clickListener?.onLongClick(child, recyclerView.getChildAdapterPosition(child))
            }
        })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // Short-circuit: events outside any row never reach the detector, so gestures that start
        // there are not tracked.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener?.onClick(child, rv.getChildAdapterPosition(child))
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    interface ClickListener {
        fun onClick(view: View?, position: Int)
        fun onLongClick(view: View?, position: Int)
    }
}
