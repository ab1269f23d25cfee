/*
 * Loads the reviews of the store page by page from getStoreReviews into reviews, which
 * ReviewAdapter shows in a ListView. Page 1 is fetched once when the view is created, and the
 * scroll listener asks for each later page. isLoading, currentPage and totalPages keep it from
 * asking twice or past the end. Each request cancels the running reviewsJob first.
 */
package `in`.cmt.app.controller.vendor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.Fragment
import `in`.cmt.app.adapters.ReviewAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentRestaurantReviewBinding
import `in`.cmt.app.helper.ReviewsModel
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reviews of the store in AppController.SEO_URL, a page at a time. Hosted by PlainActivity and
 * RestaurantActivity alike, so it touches no host views.
 */
class RestaurantReviewFragment : Fragment() {

    private lateinit var binder: FragmentRestaurantReviewBinding

    /**
     * True from the start of fetchData until its reply or failure is handled, which keeps onScroll
     * from starting a second request.
     */
    var isLoading = false
    /**
     * Comes from the server's total_pages and stays 1 until a valid reply arrives.
     */
    var totalPages = 1
    var currentPage = 1
    /**
     * The adapter gets this list by reference, so it is changed in place and only a valid page-1
     * reply clears it.
     */
    var reviews = ArrayList<ReviewsModel>()
    var adapter: ReviewAdapter? = null

    private var reviewsJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binder = FragmentRestaurantReviewBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ReviewAdapter(reviews, requireActivity())
        binder.listView.adapter = adapter
        // The next page is asked for once the last row shows, while another page is left.
        binder.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // totalItemCount > 0 skips scroll calls made before any row exists. For example,
                // 10 reviews with rows 6 to 9 visible (6 + 4 = 10), currentPage 1 and totalPages 2
                // ask for page 2.
                if (!isLoading && currentPage < totalPages && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    fetchData(currentPage + 1)
                }
            }
        })
        fetchData(1)
    }

    private fun fetchData(page: Int) {
        isLoading = true
        // Page 1 shows the full loading view over the list, and later pages show only the footer
        // progress bar.
        if (page == 1) binder.loadingView.visibility = View.VISIBLE else binder.progressBarFooter.visibility = View.VISIBLE
        reviewsJob?.cancel()
        reviewsJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            AppController.instance?.user?.let { params["access_token"] = it.accessToken.toString() }
            params["seo_url"] = AppController.SEO_URL.toString()
            params["page"] = page.toString()
            val response = try {
                getRestApis().getStoreReviews(params)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    isLoading = false
                    binder.progressBarFooter.visibility = View.GONE
                    // After a network failure, an empty list keeps the loading view but hides its
                    // spinner. A list that already has rows hides the loading view and keeps them.
                    if (reviews.isEmpty()) binder.progressBar.visibility = View.GONE else binder.loadingView.visibility = View.GONE
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Once the fragment has no activity, no views are updated.
                if (activity == null) return@withContext
                binder.progressBarFooter.visibility = View.GONE
                val body = response.body()
                if (response.isSuccessful && body?.err_code == "valid") {
                    totalPages = body.data?.total_pages ?: 1
                    currentPage = page
                    // The list is cleared only on a valid reply, so a failed reload of page 1
                    // keeps the reviews already shown.
                    if (page == 1) reviews.clear()
                    body.data?.results?.let { reviews.addAll(it) }
                    adapter?.notifyDataSetChanged()
                }
                isLoading = false
                // An empty list keeps the loading view, with the server's message in place of the
                // progress bar.
                if (reviews.isEmpty()) {
                    binder.progressBar.visibility = View.GONE
                    binder.tvLoading.text = body?.message
                } else {
                    binder.loadingView.visibility = View.GONE
                }
            }
        }
    }
}
