/*
 * Pages one category's items from menuDesign2 into items, which VendorLargeItemsAddToCartAdapter
 * shows. fetchData is the single loader: page 1 comes on resume and on each search change and
 * replaces the list, while higher pages come from the scroll listener and are appended. isLoading,
 * currentPage and totalPages gate the scroll listener so it asks for one next page at a time and
 * never past the last. menuJob is cancelled before each new request.
 */
package `in`.cmt.app.controller.vendor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.adapters.VendorLargeItemsAddToCartAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentLargeRestaurantItemBinding
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.RestaurantCategoriesModel
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The items of one category of a large store (restaurant_data/menu_design_2), a page at a time,
 * with a search inside the category. Cart changes refresh the host's cart bar.
 */
class LargeRestaurantItemFragment(private val category: RestaurantCategoriesModel) : Fragment() {

    lateinit var binder: FragmentLargeRestaurantItemBinding

    /**
     * True from the start of fetchData until its reply or failure is handled. The scroll listener
     * asks for no further page while it is set.
     */
    var isLoading = false
    /**
     * Comes from the server's total_pages and stays 1 until a valid reply, so paging starts only
     * after page 1 has loaded.
     */
    var totalPages = 1
    /**
     * Advances only on a valid reply, so a page that failed is asked for again on the next scroll.
     */
    var currentPage = 1
    /**
     * The adapter gets this list by reference, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    var items = ArrayList<Cart>()
    var adapter: VendorLargeItemsAddToCartAdapter? = null

    private var menuJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binder = FragmentLargeRestaurantItemBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.categoryName.text = category.name
        binder.progressBarSearch.visibility = View.GONE
        // 0 comes before a cart request and 1 after its reply, when the cart bar is refetched.
        adapter = VendorLargeItemsAddToCartAdapter(requireActivity(), items, object : ICallBack {
            override fun delegates(any: Any) {
                if (any == 1) (activity as? RestaurantActivity)?.fetchCart()
            }
        })
        val layoutManager = LinearLayoutManager(requireActivity())
        binder.categoryItemList.layoutManager = layoutManager
        binder.categoryItemList.adapter = adapter
        binder.categoryItemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires once the last row is visible. For example, 20 rows with position 19
                // showing, currentPage 1 and totalPages 3 asks for page 2.
                if (!isLoading && currentPage < totalPages &&
                    layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1
                ) {
                    fetchData(currentPage + 1)
                }
            }
        })
        binder.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each change restarts at page 1 with the new text, with no delay. Typing "cake" sends
            // four requests, and each one cancels the one before.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binder.progressBarSearch.visibility = View.VISIBLE
                binder.clearText.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                fetchData(1)
            }
        })
        // Clearing the text fires onTextChanged, which reloads page 1 without a search filter.
        binder.clearText.setOnClickListener { binder.etSearch.setText("") }
    }

    /**
     * Every resume starts again from page 1. The host must be a RestaurantActivity, because the
     * hard cast below throws otherwise, unlike the safe cast in the adapter callback.
     */
    override fun onResume() {
        super.onResume()
        fetchData(1)
        (requireActivity() as RestaurantActivity).fetchCart()
    }

    private fun fetchData(page: Int) {
        isLoading = true
        // Page 1 covers the list with the full loading view, and later pages show only the
        // itemLoading indicator.
        if (page == 1) binder.loadingView.visibility = View.VISIBLE else binder.itemLoading.visibility = View.VISIBLE
        // The search text is read on the main thread before the IO coroutine starts, because views
        // must not be touched from a background thread.
        val search = binder.etSearch.text.toString().trim()
        menuJob?.cancel()
        menuJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            // access_token is sent only for a signed-in user, while the cart session id, store
            // SEO_URL, category and page are always sent.
            AppController.instance?.user?.let { params["access_token"] = it.accessToken.toString() }
            params["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            params["seo_url"] = AppController.SEO_URL.toString()
            params["category_id"] = category.id.toString()
            params["page"] = page.toString()
            if (search.isNotEmpty()) params["search"] = search
            val response = try {
                getRestApis().menuDesign2(params)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    // The reply may arrive after the fragment has left its activity, and in that
                    // case no views are touched.
                    if (activity == null) return@withContext
                    binder.loadingView.visibility = View.GONE
                    binder.itemLoading.visibility = View.GONE
                    binder.progressBarSearch.visibility = View.GONE
                    isLoading = false
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (activity == null) return@withContext
                binder.itemLoading.visibility = View.GONE
                binder.progressBarSearch.visibility = View.GONE
                val body = response.body()
                // Page 1 clears the list even when the reply is invalid, so a failed search shows
                // the empty state instead of stale rows.
                if (page == 1) items.clear()
                if (response.isSuccessful && body?.err_code == "valid") {
                    // A missing total_pages falls back to 1, which stops any further paging.
                    totalPages = body.data?.total_pages ?: 1
                    currentPage = page
                    body.data?.results?.let { items.addAll(it) }
                }
                adapter?.notifyDataSetChanged()
                isLoading = false
                // An empty page keeps the loading view, with the server's message in place of the
                // progress bar.
                if (items.isEmpty()) {
                    binder.progressBar.visibility = View.GONE
                    binder.tvLoading.text = body?.message
                } else {
                    binder.loadingView.visibility = View.GONE
                }
            }
        }
    }
}
