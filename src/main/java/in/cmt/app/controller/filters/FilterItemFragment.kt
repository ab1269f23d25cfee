/*
 * Shows one page of filter options in a RecyclerView, chosen by the title passed to newInstance.
 * onCreateView reads the title. "Category" triggers fetchData, which requests cuisine filters on
 * the IO dispatcher and fills mainModel on the main thread. Any other title goes to setData, which
 * builds a fixed Sort, Price or Dietary list and marks items checked from the choices stored in
 * AppController. Both paths put the options into mainModel and bind it through FilterAdapter, and
 * the fetch job is cancelled in onDestroyView so no response is applied after the view is gone.
 */
package `in`.cmt.app.controller.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.Filter
import `in`.cmt.app.helper.FilterAdapter
import `in`.cmt.app.network.getRestApis

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val ARG_ITEM_ID = "itemId"
private const val ARG_ITEM_TITLE = "itemTitle"

/**
 * A simple [Fragment] subclass.
 * Use the [FilterItemFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FilterItemFragment : Fragment() {

    private var itemId: String? = null
    /**
     * Chooses which list is shown and becomes mainModel.name. It must be non-null when the view is
     * created, since the check in onCreateView uses !!.
     */
    var itemTitle: String? = null

    private var listener: OnFilterFragmentInteractionListener? = null
    private var rootView: View? = null
    var recyclerView: RecyclerView? = null
    /**
     * Root filter handed to FilterAdapter: its name is the page title and its childList holds the
     * selectable options.
     */
    val mainModel = Filter()
    /**
     * Handle for the in-flight cuisines request, kept so a repeat fetch or onDestroyView can
     * cancel it.
     */
    private var fetchCuisinesJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemId = it.getString(ARG_ITEM_ID)
            itemTitle = it.getString(ARG_ITEM_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_filter_item, container, false)
        recyclerView = rootView!!.findViewById(R.id.recyclerView)

        // Example: the title "Sort" fails the case-insensitive check, so its options are built
        // locally. "category" in any letter case goes to the network instead.
        if (!itemTitle?.equals("Category", ignoreCase = true)!!) {
            setData(itemTitle!!)
        } else {
            fetchData()
        }

        return rootView
    }

    override fun onDestroyView() {
        fetchCuisinesJob?.cancel()
        super.onDestroyView()
    }

    private fun fetchData() {
        // Any earlier request is cancelled first so two responses cannot both replace the adapter.
        fetchCuisinesJob?.cancel()
        // This job is cancelled in onDestroyView, so the Main block runs only while the view
        // exists.
        fetchCuisinesJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            // The access token is added only when user is set. Otherwise the request is sent
            // with empty params.
            if (AppController.instance!!.user != null) {
                params["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            }

            // A network IOException ends the coroutine quietly, leaving the RecyclerView without
            // an adapter. Other exceptions are not caught here.
            val response = try {
                getRestApis().fetchCuisinesFilters(params)
            } catch (e: IOException) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                // The list is replaced only for an HTTP success whose body reports err_code
                // "valid". A null data field becomes an empty list.
                if (response.isSuccessful) {
                    if (response.body()?.err_code == "valid") {
                        mainModel.childList = response.body()?.data ?: ArrayList()
                        mainModel.name = itemTitle

                        recyclerView?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                        recyclerView?.adapter = FilterAdapter(requireActivity(), mainModel)
                    }
                }
            }
        }
    }

    private fun setData(title: String) {
        // Each branch fills childList and points mainModel at it. A title matching none of Sort,
        // Price or Dietary leaves mainModel unchanged but still attaches an adapter.
        val childList = ArrayList<Filter>()

        // Sort builds five items with ids "0" to "4". Checked state follows the stored sort choice.
        if (title.equals("Sort", ignoreCase = true)) {
            for (i in 0..4) {
                val item = Filter()
                item.id = i.toString()
                when (i) {
                    0 -> {
                        item.name = "Recommended"
                        item.icon = getString(R.string.icon_recommended)
                        item.uniqueKey = "recommended"
                    }

                    1 -> {
                        item.name = "Most popular"
                        item.icon = getString(R.string.icon_popular)
                        item.uniqueKey = "popular"
                    }

                    2 -> {
                        item.name = "New arrivals"
                        item.icon = getString(R.string.icon_new)
                        item.uniqueKey = "new_arrivals"
                    }

                    3 -> {
                        item.name = "Rating"
                        item.icon = getString(R.string.icon_rating)
                        item.uniqueKey = "ratting"
                    }

                    4 -> {
                        item.name = "Delivery time"
                        item.icon = getString(R.string.icon_delivery_time)
                        item.uniqueKey = "delivery_time"
                    }
                }

                // Sort tests the stored sort choice with contains, while Price and Dietary compare
                // one stored value case-insensitively with equals.
                val sortFilters = AppController.instance?.getSortFilters()
                if (sortFilters != null) {
                    if (sortFilters.contains(item.uniqueKey)) {
                        item.is_checked = true
                    }
                }
                childList.add(item)
                // Reassigning the same list on every pass is harmless, because after the last pass
                // mainModel holds all five items.
                mainModel.childList = childList
                mainModel.name = title
            }
        } else if (title.equals("Price", ignoreCase = true)) {
            // Price builds two items with ids "0" and "1". Since their keys differ, at most one
            // matches the stored price choice and is checked.
            for (i in 0..1) {
                val item = Filter()
                item.id = i.toString()
                when (i) {

                    0 -> {
                        item.name = "Cost(Low to High)"
                        item.icon = getString(R.string.icon_price_up)
                        item.uniqueKey = "low_to_high"
                    }

                    1 -> {
                        item.name = "Cost(High to Low)"
                        item.icon = getString(R.string.icon_price_down)
                        item.uniqueKey = "high_to_low"
                    }
                }

                val priceFilters = AppController.instance!!.getPriceFilters()
                if (priceFilters != null) {
                    if (priceFilters.equals(item.uniqueKey, ignoreCase = true)) {
                        item.is_checked = true
                    }
                }

                childList.add(item)
                mainModel.childList = childList
                mainModel.name = title
            }
        } else if (title.equals("Dietary", ignoreCase = true)) {
            // Dietary builds three items with ids "0" to "2", each checked when the stored dietary
            // choice equals its key ignoring case.
            for (i in 0..2) {
                val item = Filter()
                item.id = i.toString()
                when (i) {

                    0 -> {
                        item.name = "Vegetarian"
                        item.icon = getString(R.string.icon_vegetarian)
                        item.uniqueKey = "veg"
                    }

                    1 -> {
                        item.name = "Non Vegetarian"
                        item.icon = getString(R.string.icon_vegan)
                        item.uniqueKey = "non_veg"
                    }

                    2 -> {
                        item.name = "All"
                        item.icon = getString(R.string.icon_gluten)
                        item.uniqueKey = ""
                    }
                }

                val dietaryFilters = AppController.instance!!.getDietaryFilters()
                if (dietaryFilters != null) {
                    if (dietaryFilters.equals(item.uniqueKey, ignoreCase = true)) {
                        item.is_checked = true
                    }
                }

                childList.add(item)
                mainModel.childList = childList
                mainModel.name = title
            }
        }

        // fetchData uses the same vertical layout and adapter setup, so both paths render
        // mainModel through FilterAdapter.
        recyclerView?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        recyclerView?.adapter = FilterAdapter(requireActivity(), mainModel)
    }

    fun onButtonPressed() {
        listener!!.onFragmentInteraction()
    }

    interface OnFilterFragmentInteractionListener {
        fun onFragmentInteraction()
    }

    companion object {
        @JvmStatic
        fun newInstance(itemId: String, itemTitle: String): FilterItemFragment {
            val fragment = FilterItemFragment()
            val args = Bundle()
            args.putString(ARG_ITEM_ID, itemId)
            args.putString(ARG_ITEM_TITLE, itemTitle)
            fragment.arguments = args
            return fragment
        }
    }
}
