/*
 * Scrolls the cart view by the tips layout's y minus height, for example 900 − 200 = 700 px down.
 */
package `in`.cmt.app.controller.orders

import android.widget.LinearLayout

class CartFragmentScrollUpRunnable(private val tipsLayout: LinearLayout, private val height: Int, private val fragment: CartFragment) :
    Runnable {
    override fun run() {
        val y = (tipsLayout.y - height).toInt()
        fragment.binder.viewScroll.smoothScrollBy(0, y)
    }
}
