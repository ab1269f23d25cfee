/*
 * Hosts a restaurant screen with three tabs, Category, About and Review, on a ViewPager.
 * onCreateView inflates the layout and then calls setPager. setPager builds one Pager entry per
 * tab, hands them to ViewPagerAdapter with the child fragment manager and the tag "Restaurant",
 * links the TabLayout and restyles the tab labels. newInstance stores two strings in the arguments
 * bundle, and onCreate reads them back into param1 and param2.
 */
package `in`.cmt.app.controller.vendor

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.cmt.app.R
import `in`.cmt.app.adapters.ViewPagerAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.Pager

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class RestaurantFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onCreateView before setPager runs, because setPager looks up the pager and tabs
     * through it.
     */
    var rootView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_restaurant, container, false)
        // Must come after rootView is assigned, since setPager dereferences it with !!.
        setPager();
        return rootView
    }

    private fun setPager(){
        val pager = rootView !!.findViewById<View>(R.id.pager) as ViewPager
        val tabLayout = rootView !!.findViewById<View>(R.id.tabs) as TabLayout
        val pTitle = ArrayList<Pager>()
        val limit: Int =  3
        // Each index gets its title by position, and its id is the index as a string; for example,
        // i = 1 gives id "1" and title "About".
        for(i in 0 until limit){
            val p =  Pager();
            p.id = i.toString();
            when (i) {
                0 -> {
                    p.title = "Category"
                }
                1 -> {
                    p.title = "About"
                }
                2 -> {
                    p.title = "Review"
                }
            }
            pTitle.add(p)
        }
        // Passing childFragmentManager scopes any pages the adapter creates to this fragment.
        pager.adapter = ViewPagerAdapter(childFragmentManager, requireActivity(), pTitle, "Restaurant")
        tabLayout.setupWithViewPager(pager)
        // Runs after setupWithViewPager so that the tab views it walks already exist.
        changeTabsFont(tabLayout)

    }
    private fun changeTabsFont(tabLayout: TabLayout) {
        // Treats the TabLayout's first child as holding one ViewGroup per tab; every TextView
        // inside a tab gets the semibold font with all-caps turned off.
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.isAllCaps = false
                    // Throws if AppController.instance is null, because of !!.
                    tabViewChild.setTypeface(AppController.instance!!.fontSemiBold, Typeface.NORMAL)
                }
            }
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RestaurantFragment().apply {
                // These keys match the ones onCreate reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
