/*
 * Supplies the pages of a view pager from a list of Pager entries, using a type string given at
 * construction to pick which fragment class each entry becomes. getItem, getCount and getPageTitle
 * all index the same list, so each entry's id and title drive both its page and its tab label.
 * Because getItemPosition returns POSITION_NONE, every page is rebuilt after notifyDataSetChanged.
 */
package `in`.cmt.app.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.cmt.app.controller.accounts.OrderListFragment
import `in`.cmt.app.controller.filters.FilterItemFragment
import `in`.cmt.app.controller.vendor.RestaurantItemFragment
import `in`.cmt.app.helper.Pager

class ViewPagerAdapter(manager: FragmentManager, context: Context, data_set: ArrayList<Pager>, pager_type: String) : FragmentStatePagerAdapter(manager) {
    internal var context: Context
    private val dataSet: List<Pager>
    private val pagerType: String

    init {
        this.context = context
        this.dataSet = data_set
        this.pagerType = pager_type
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment

        // The type matches without regard to case, so "FILTER" also counts; any type other than
        // the two named falls through to restaurant pages.
        if (pagerType.equals("Filter", true)) {
            // The !! operators throw if this entry's id or title is null.
            fragment = FilterItemFragment.newInstance(dataSet[position].id!!, dataSet[position].title!!)
        } else if (pagerType.equals("orders", true)) {
            // A null id becomes an empty string here rather than throwing.
            fragment = OrderListFragment(dataSet[position].id ?: "")
        } else {
            // Both branches build the same fragment, so a "Category" title changes nothing.
            fragment = if (dataSet[position].title.equals("Category", true)) {
                RestaurantItemFragment.newInstance(dataSet[position].id!!, dataSet[position].title!!)
            } else {
                RestaurantItemFragment.newInstance(dataSet[position].id!!, dataSet[position].title!!)
            }
        }

        return fragment
    }

    override fun getCount(): Int {
        return dataSet.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Throws if the title is null.
        var title = dataSet[position].title!!
        return title
    }

    // Always recreate pages when the data set changes
    override fun getItemPosition(value: Any): Int {
        return POSITION_NONE
    }

}
