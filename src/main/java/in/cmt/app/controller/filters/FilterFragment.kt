/*
 * Shows the filter screen as a full-screen, transparent, animated dialog holding a ViewPager with
 * a single Price page. onCreateView inflates the layout, wires the buttons, builds the pager and
 * restyles its tab text. onStart then stretches the window to fill the screen. Close and header
 * taps only dismiss. Save and Clear also report through mCallback, and Clear first resets the
 * price filter in AppController.
 */
package `in`.cmt.app.controller.filters

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import `in`.cmt.app.R
import `in`.cmt.app.adapters.ViewPagerAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.Pager

import java.util.ArrayList

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Full-screen filter dialog.
 * Use the [FilterFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FilterFragment : DialogFragment() {

    val TAG = "FILTER_FRAGMENT"

    private var param1: String? = null
    private var param2: String? = null
    private var rootView: View? = null
    private var btnSave: Button? = null

    /**
     * Receives onFilterSaved after Save or Clear. It must be assigned before either is tapped,
     * because notifyFilterSaved dereferences it with !!.
     */
    var mCallback: OnFilterListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_filter, container, false)
        // The fragment must be shown as a dialog, since dialog!! throws otherwise. The window
        // background is made transparent and given the dialog animation style.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation

        val headerView = rootView!!.findViewById<View>(R.id.headerView)
        val btnClose = rootView!!.findViewById<ImageView>(R.id.btnClose)
        btnSave = rootView!!.findViewById<View>(R.id.btnSave) as Button?
        val btnClear = rootView!!.findViewById<View>(R.id.btnClear) as Button

        // Tapping the header area dismisses the dialog just as the close icon does, without
        // notifying the listener.
        headerView.setOnClickListener { dialog!!.dismiss() }


        btnClose.setOnClickListener { dialog!!.dismiss() }

        btnSave?.setOnClickListener {
            notifyFilterSaved()
            dismiss()
        }

        // Clear resets the stored price filter before the listener is told, so the listener sees
        // the cleared state.
        btnClear.setOnClickListener {
            AppController.instance!!.clearPriceFilter()
            dismiss()
            notifyFilterSaved()
        }

        setPager()

        setSaveButton()
        return rootView
    }

    override fun onStart() {
        super.onStart()

        // Setting the window layout to MATCH_PARENT in both directions makes the dialog fill the
        // screen. It is done here because the dialog's window exists by the time onStart runs.
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun setPager() {
        val viewPager = rootView!!.findViewById<ViewPager>(R.id.pager)
        val tabLayout = rootView!!.findViewById<TabLayout>(R.id.tabs)
        // Only one page is added, titled Price with id "0", so the tab strip is hidden.
        tabLayout.visibility = View.GONE


        val tabList = ArrayList<Pager>()

        val tab2 = Pager()
        tab2.id = 0.toString()
        tab2.title = "Price"
        tabList.add(tab2)

        viewPager.adapter = ViewPagerAdapter(childFragmentManager, requireActivity(), tabList, "Filter")
        tabLayout.setupWithViewPager(viewPager)
        // Fonts are changed after setupWithViewPager because the tab views only exist once tabs
        // are created from the adapter.
        changeTabsFont(tabLayout)
    }


    private fun changeTabsFont(tabLayout: TabLayout) {
        // Assumes the TabLayout's first child is a ViewGroup holding one ViewGroup per tab. Every
        // TextView directly inside a tab gets the semi-bold font and loses forced upper case.
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.isAllCaps = false
                    tabViewChild.setTypeface(AppController.instance!!.fontSemiBold, Typeface.NORMAL)
                }
            }
        }
    }

    private fun notifyFilterSaved() {
        mCallback!!.onFilterSaved()
    }

    private fun setSaveButton() {}

    interface OnFilterListener {
        fun onFilterSaved()
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String): FilterFragment {
            val fragment = FilterFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
