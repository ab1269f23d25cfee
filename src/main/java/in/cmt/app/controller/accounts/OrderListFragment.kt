/*
 * Shows one paged list of the user's orders for an order type and loads more pages as the user
 * scrolls to the end. Each load runs on the IO dispatcher, then on the main thread it appends
 * results to the orders list that the adapter shares and refreshes it. currentPage, totalPages and
 * isLoading connect the scroll listener to fetchData, so a page is asked for only while another is
 * not loading and more remain. Every resume reloads from page 1.
 */
package `in`.cmt.app.controller.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.adapters.OrderHistoryAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentOrderListBinding
import `in`.cmt.app.helper.OrderModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One tab of the order history: type "Upcoming" or "Past", paged as the list scrolls.
 */
class OrderListFragment(type: String = "") : Fragment() {
    private lateinit var binder: FragmentOrderListBinding
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val orders = ArrayList<OrderModel>()
    private var ordersJob: Job? = null
    /**
     * Last page applied; it changes only when a reply succeeds.
     */
    private var currentPage = 1
    /**
     * Starts at 1, so scrolling asks for nothing more until the first reply gives the real count.
     */
    private var totalPages = 1
    /**
     * Set before a request and cleared on the main thread when it ends; stops the scroll listener
     * from asking twice for the same page.
     */
    private var isLoading = false
    private var orderType = type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment is built with the default "" type, so the saved type is put back
        // here.
        savedInstanceState?.getString("order_type")?.let { orderType = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("order_type", orderType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binder = FragmentOrderListBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireActivity())
        binder.listView.layoutManager = layoutManager
        binder.listView.adapter = OrderHistoryAdapter(requireActivity(), orders)
        // The next page is asked for once the last row shows.
        binder.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 10 orders, currentPage 1 and totalPages 3, showing position 9 asks
                // for page 2; once page 3 is loaded, currentPage equals totalPages and scrolling
                // asks for nothing more.
                if (!isLoading && currentPage < totalPages && layoutManager.findLastVisibleItemPosition() == orders.size - 1) {
                    fetchData(currentPage + 1)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the screen reloads page 1, which replaces the list when it succeeds.
        fetchData(1)
    }

    private fun fetchData(page: Int) {
        isLoading = true
        binder.emptyImage.visibility = View.GONE
        // Page 1 uses the full loading view; later pages show only the footer spinner below the
        // list.
        binder.loadingView.visibility = if (page == 1) View.VISIBLE else View.GONE
        binder.progressBarFooter.visibility = if (page == 1) View.GONE else View.VISIBLE
        // Only the newest request's answer is applied; an earlier one still running is cancelled.
        ordersJob?.cancel()
        ordersJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            params["access_token"] = AppController.instance?.user?.accessToken.toString()
            params["type"] = orderType
            params["page"] = page.toString()
            params["is_mobile"] = "1"
            val response = try {
                getRestApis().serviceOrders(params)
            } catch (e: Exception) {
                // Cancellation is rethrown so a replaced request stops here; any other failure
                // becomes null.
                if (e is CancellationException) throw e
                null
            }
            withContext(Dispatchers.Main) {
                isLoading = false
                binder.loadingView.visibility = View.GONE
                binder.progressBarFooter.visibility = View.GONE
                // On failure the list stays as it was, and the page counters do not move.
                if (response != null && response.isSuccessful && response.body()?.err_code == "valid") {
                    if (page == 1) orders.clear()
                    currentPage = page
                    // A missing count falls back to 1, which stops further paging.
                    totalPages = response.body()?.data?.total_pages ?: 1
                    orders.addAll(response.body()?.data?.results ?: arrayListOf())
                    binder.listView.adapter?.notifyDataSetChanged()
                }
                // The empty image shows whenever no orders are held, whether the load failed or
                // returned none.
                binder.emptyImage.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
