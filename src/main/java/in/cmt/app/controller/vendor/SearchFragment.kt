/*
 * Searches stores and dishes on every text change and shows the matches in a ListView backed by
 * results. fetchData cancels the previous request, clears the list when the text is empty, and
 * otherwise refills results from getRestaurantNames on the main thread. openStore sets the global
 * SEO_URL and starts RestaurantActivity with a type extra chosen by the store's item count.
 */
package `in`.cmt.app.controller.vendor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import `in`.cmt.app.R
import `in`.cmt.app.adapters.SearchProductAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentSearchBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.model.SearchProductModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Searches stores and dishes by name as the user types; a pick opens the store it belongs to.
 */
class SearchFragment : Fragment() {

    private lateinit var binder: FragmentSearchBinding
    private var restaurantNamesJob: Job? = null
    /**
     * The adapter gets this list by reference, so it is cleared and refilled in place, and item
     * clicks index into it directly.
     */
    var results = ArrayList<SearchProductModel>()
    var adapter: SearchProductAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binder = FragmentSearchBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SearchProductAdapter(results, requireActivity())
        binder.listView.adapter = adapter
        // Text is trimmed, so typing only spaces counts as empty and clears the list.
        binder.etSearch.doAfterTextChanged { fetchData(it.toString().trim()) }
        binder.listView.setOnItemClickListener { _, _, position, _ -> openStore(results[position]) }
    }

    /**
     * Each keystroke cancels the earlier request, so only the latest text fills the list.
     */
    private fun fetchData(text: String) {
        restaurantNamesJob?.cancel()
        // Empty text sends no request and hides the empty message, so a cleared box shows a blank
        // list rather than a no-match message.
        if (text.isEmpty()) {
            results.clear()
            adapter?.notifyDataSetChanged()
            binder.tvEmpty.visibility = View.GONE
            return
        }
        restaurantNamesJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            // The token goes only for a signed-in user, and the current address's coordinates go
            // only when one is set.
            if (AppController.instance?.user != null)
                params["access_token"] = AppController.instance?.user?.accessToken.toString()
            AppController.instance?.locationModel?.let {
                params["latitude"] = it.latitude.toString()
                params["longitude"] = it.longitude.toString()
            }
            params["search"] = text
            val response = try {
                getRestApis().getRestaurantNames(params)
            } catch (e: Exception) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The list is cleared before refilling, so an invalid reply leaves it empty and
                // the message below is shown.
                results.clear()
                if (response.isSuccessful && response.body()?.err_code == "valid")
                    results.addAll(response.body()?.data ?: ArrayList())
                adapter?.notifyDataSetChanged()
                // No match shows the server's message in place of the list.
                binder.tvEmpty.text = response.body()?.message
                binder.tvEmpty.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Opens the store of a store or dish pick the way the store cards do.
     */
    private fun openStore(model: SearchProductModel) {
        val intent = Intent(requireActivity(), RestaurantActivity::class.java)
        // The test is strictly greater, so a store with exactly max_store_item_count items still
        // opens as VENDOR_ITEMS, as does any store when enable_large_item_store is off or missing.
        if (AppController.instance?.appConfig?.enable_large_item_store == true && model.total_available_items_count > IConstants.DefaultHelper.max_store_item_count)
            intent.putExtra("type", "VENDOR_REGULAR_CATEGORY")
        else
            intent.putExtra("type", "VENDOR_ITEMS")
        // SEO_URL is global state that store fragments such as RestaurantReviewFragment and
        // LargeRestaurantItemFragment read, so it is set before startActivity. A null seo_url
        // becomes empty.
        AppController.SEO_URL = model.seo_url ?: ""
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
    }
}
