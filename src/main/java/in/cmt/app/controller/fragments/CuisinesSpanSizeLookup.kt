/*
 * Sets grid spans: each cuisine takes one column, and the item one past the last cuisine takes
 * four.
 */
package `in`.cmt.app.controller.fragments

import androidx.recyclerview.widget.GridLayoutManager
import `in`.cmt.app.helper.Cuisines

class CuisinesSpanSizeLookup(private val list: ArrayList<Cuisines>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == list.size) 4 else 1
    }
}
