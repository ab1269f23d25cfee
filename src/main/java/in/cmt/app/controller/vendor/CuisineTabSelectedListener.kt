/*
 * Reacts to a tab selection in the cuisine strip. It stores the chosen cuisine's id on the
 * fragment, shows the cuisine's name as the toolbar title when the host is a PlainActivity, and
 * reloads the first page of vendors.
 */
package `in`.cmt.app.controller.vendor

import com.google.android.material.tabs.TabLayout
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.helper.Cuisines
import java.util.ArrayList

class CuisineTabSelectedListener(
    private val fragment: VendorsFragment,
    private val list: ArrayList<Cuisines>
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.cuisine_id = list[tab?.position!!].id
        list[tab.position].name?.let {
            val activity =
                fragment.requireActivity() as? PlainActivity
            activity?.setToolbarTitle(it)
        }
        fragment.fetchData(1, 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
