/*
 * Shows a one-column list of stores loaded page by page from restaurantsMobile, narrowed by a
 * coupon, trending or popular filter that the host sets before onViewCreated runs. onViewCreated
 * wires the adapter to the shared products list and loads page 1, and a scroll listener asks
 * fetchData for each later page. fetchData builds the request on an IO coroutine, then on the main
 * thread hides the loader, maps each result into products, updates the page counters and shows or
 * hides the empty message. isLoading blocks a second scroll request while one runs, and
 * currentPage is wound back whenever an appended page fails.
 */
package `in`.cmt.app.controller.vendor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.adapters.ProductAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.FragmentSearchResultBinding
import `in`.cmt.app.helper.Product
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The paged stores of a coupon (couponId), or the trending or popular stores, as PlainActivity
 * sets them before the view is created.
 */
class SearchResultFragment : Fragment() {

    /**
     * Sent as coupon_id when not null; it is read at each fetch, so it must be set before
     * onViewCreated starts the first one.
     */
    var couponId: String? = null
    var couponCode: String? = null
    /**
     * When true, each request adds is_trending=yes; popularStore adds is_exclusive=yes, and both
     * flags can be sent together.
     */
    var trendingStore = false
    var popularStore = false

    private lateinit var binder: FragmentSearchResultBinding
    /**
     * The request in progress; fetchData cancels it before launching the next one.
     */
    private var restaurantsMobileJob: Job? = null
    /**
     * True from the start of fetchData until its response or IOException has been handled on the
     * main thread; the scroll listener does nothing while it is set.
     */
    var isLoading = false
    /**
     * Starts at 1, so the scroll listener asks for nothing until a response reports more pages;
     * currentPage is the last page asked for.
     */
    var totalPages = 1
    var currentPage = 1
    /**
     * The adapter is given this same list, so fetchData edits it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    var products = ArrayList<Product>()
    var adapter: ProductAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binder = FragmentSearchResultBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built only once the view exists, over the same products list that fetchData fills.
        adapter = ProductAdapter(products, requireActivity())
        // One span in vertical order lays the grid out as a single column.
        val layoutManager = GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false)
        binder.listView.layoutManager = layoutManager
        binder.listView.adapter = adapter
        binder.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page is asked for once the last row shows, while pages remain.
                if (currentPage < totalPages && !isLoading &&
                    layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() == layoutManager.itemCount
                ) {
                    // Advanced before the call, and fetchData winds it back if the page fails.
                    // Example: 5 rows visible from position 15 of 20 gives 20, so with currentPage
                    // 2 of 3 pages, page 3 is requested.
                    currentPage++
                    fetchData(currentPage, 2)
                }
            }
        })
        // First load uses refresh mode, which clears the list and resets currentPage when it
        // succeeds.
        fetchData(1, 0)
    }

    /**
     * isRefresh 0 replaces the list under the screen loader; 2 appends a page under the bottom
     * progress bar.
     */
    fun fetchData(page: Int, isRefresh: Int) {
        // Set before launching so a scroll event during the request cannot start a second one.
        isLoading = true
        // The full-screen loader is used only when the host is a PlainActivity; any other host
        // shows no loader in refresh mode.
        if (isRefresh == 0) (activity as? PlainActivity)?.setScreenLoader(1)
        else binder.progressBar.visibility = View.VISIBLE
        // Any earlier request is cancelled before the new one starts.
        restaurantsMobileJob?.cancel()
        // Parameters and the network call run on the IO dispatcher; every view and list change
        // below switches to Dispatchers.Main.
        restaurantsMobileJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            // access_token is sent only for a signed-in user, and latitude and longitude only when
            // a location is stored.
            if (AppController.instance?.user != null)
                params["access_token"] = AppController.instance?.user?.accessToken.toString()
            AppController.instance?.locationModel?.let {
                params["latitude"] = it.latitude.toString()
                params["longitude"] = it.longitude.toString()
            }
            couponId?.let { params["coupon_id"] = it }
            if (trendingStore) params["is_trending"] = "yes"
            if (popularStore) params["is_exclusive"] = "yes"
            params["page"] = page.toString()
            params["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            // Only IOException is caught here; it ends the job after the loading state is undone.
            val response = try {
                getRestApis().restaurantsMobile(params)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    if (isRefresh == 0) (activity as? PlainActivity)?.setScreenLoader(0)
                    else binder.progressBar.visibility = View.GONE
                    isLoading = false
                    // A failed append gives its page back, e.g. currentPage 3 returns to 2, so the
                    // next scroll asks for page 3 again.
                    if (isRefresh == 2) currentPage = page - 1
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The loader is hidden whatever the outcome, before the body is inspected.
                if (isRefresh == 0) (activity as? PlainActivity)?.setScreenLoader(0)
                else binder.progressBar.visibility = View.GONE
                val body = response.body()
                // Counts as success only when the HTTP call succeeded and err_code is valid; any
                // other reply is handled as a failed page.
                if (response.isSuccessful && body?.err_code == "valid") {
                    // A missing total_pages becomes 1, which stops any further paging.
                    totalPages = body.data?.total_pages ?: 1
                    isLoading = false
                    // Refresh mode drops the old rows and restarts paging at 1 before the new rows
                    // are added.
                    if (isRefresh == 0) {
                        products.clear()
                        currentPage = 1
                    }
                    // A null results list adds nothing; each item is changed in place before it is
                    // appended.
                    for (product in body.data?.results ?: ArrayList()) {
                        // Matching ignores case: Both sets both statuses to 2, Veg sets vegStatus
                        // to 1, Non Veg sets nonVegStatus to 0, and any other food_type leaves
                        // both as received.
                        if (product.food_type.equals("Both", true)) {
                            product.vegStatus = 2
                            product.nonVegStatus = 2
                        } else if (product.food_type.equals("Veg", true)) {
                            product.vegStatus = 1
                        } else if (product.food_type.equals("Non Veg", true)) {
                            product.nonVegStatus = 0
                        }
                        product.item_name = product.restaurant_name
                        // For example 30 becomes 30 Min, and a null preparation time gives an
                        // empty string.
                        product.estimateTime = product.max_food_preparation_time?.let { "$it Min" } ?: ""
                        products.add(product)
                    }
                    adapter?.notifyDataSetChanged()
                } else {
                    isLoading = false
                    // Same rollback as on IOException, so the failed page is asked for again on
                    // the next scroll.
                    if (isRefresh == 2) currentPage = page - 1
                }
                // An empty list or a refused request shows the server's message.
                binder.tvEmpty.text = body?.message
                // Visibility follows the list, not the outcome: a failed append over existing rows
                // keeps the message hidden.
                binder.tvEmpty.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
