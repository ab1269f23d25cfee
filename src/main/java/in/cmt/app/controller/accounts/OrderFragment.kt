/*
 * Shows orders in two tabs, ongoing and past, backed by a ViewPager. After the view is created it
 * sets the title's visibility from showMyOrdersText and builds two Pager entries. It hands them to
 * ViewPagerAdapter with the "orders" tag, links the tabs to the pager, and then restyles the tab
 * labels and margins.
 */
package `in`.cmt.app.controller.accounts

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout

import `in`.cmt.app.adapters.ViewPagerAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentOrderBinding
import `in`.cmt.app.helper.Pager
import `in`.cmt.app.helper.visible

import java.util.ArrayList

class OrderFragment : Fragment() {
	private lateinit var binder: FragmentOrderBinding
	/**
	 * Read only in onViewCreated, so it must be set before the view is created to take effect.
	 */
	var showMyOrdersText = false

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binder = FragmentOrderBinding.inflate(layoutInflater, container, false)
		return binder.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binder.title.visible(showMyOrdersText)
		setPager()
	}

	private fun setPager() {
		val pagers: ArrayList<Pager> = ArrayList()
		// Index 0 gives title "On Going" with id "Upcoming"; index 1 gives "Past" for both.
		for (i in 0..1) {
			val pager = Pager()
			when (i) {
				0 -> {
					pager.title = "On Going"
					pager.id = "Upcoming"
				}
				1 -> {
					pager.title = "Past"
					pager.id = "Past"
				}
			}
			pagers.add(pager)
		}
		// Any exception during wiring is printed and swallowed, which leaves the pager without
		// tabs.
		try {
			val viewPagerAdapter = ViewPagerAdapter(
				childFragmentManager,
				requireActivity(),
				pagers,
				"orders"
			)
			binder.viewPager.adapter = viewPagerAdapter
			binder.tabs.setupWithViewPager(binder.viewPager)
			// setupWithViewPager creates the tab views, so restyling has to come after it.
			changeTabsFont(binder.tabs)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun changeTabsFont(tabLayout: TabLayout) {
		// The tab views live inside the TabLayout's first child (the tab strip)
		val vg = tabLayout.getChildAt(0) as ViewGroup
		val tabsCount = vg.childCount
		for (j in 0 until tabsCount) {
			val vgTab = vg.getChildAt(j) as ViewGroup
			val tabChildsCount = vgTab.childCount
			for (i in 0 until tabChildsCount) {
				val tabViewChild = vgTab.getChildAt(i)
				if (tabViewChild is TextView) {
					tabViewChild.setAllCaps(false)
					tabViewChild.setTypeface(AppController.instance!!.fontSemiBold, Typeface.NORMAL)
				}
			}
		}
		// This second pass sets a 10-pixel left and right margin on every tab view; setMargins
		// takes raw pixels, not dp.
		for (i in 0 until binder.tabs.tabCount) {
			val vgTab = (binder.tabs.getChildAt(0) as ViewGroup).getChildAt(i)
			val layoutParams = vgTab.layoutParams as MarginLayoutParams
			layoutParams.setMargins(10, 0, 10, 0)
			vgTab.requestLayout()
		}
	}
}
