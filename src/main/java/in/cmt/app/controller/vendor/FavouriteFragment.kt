/*
 * Shows the user's favourite stores in a vertical list, loaded page by page from restaurantsMobile
 * with favourites set to true. onResume calls fetchData for page 1. fetchData cancels any earlier
 * request, builds parameters from AppController on the IO dispatcher, then switches to Main to
 * refill or extend the products list and notify the adapter created in setView. A scroll listener
 * asks for the next page, guarded by isLoading and totalPages. setScreenLoader and checkEmpty dim
 * the list and show the empty message, and both cast the host to PlainActivity.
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
import `in`.cmt.app.databinding.FragmentFavouriteBinding
import `in`.cmt.app.helper.Product
import `in`.cmt.app.network.getRestApis
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouriteFragment : Fragment() {

    private lateinit var binder: FragmentFavouriteBinding

    /**
     * Set at the start of fetchData and cleared on Main after a response or failure, so the scroll
     * listener does not start overlapping page loads.
     */
    var isLoading = false
    /**
     * Comes from the server's total_pages; the fallback of 1 stops further paging.
     */
    var totalPages = 1
    var currentPage = 1

    /**
     * Kept so a newer fetchData can cancel a request that is still running.
     */
    private var favouriteListJob: Job? = null

    private val TAG = "FavouriteFragment"

    /**
     * Handed to ProductAdapter in setView, then changed in place and followed by
     * notifyDataSetChanged.
     */
    var products = ArrayList<Product>()
    var adapter: ProductAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentFavouriteBinding.inflate(layoutInflater, container, false)
        return binder.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
        setScreenLoader(0)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 whenever the fragment returns to the foreground.
        fetchData(1,0)
    }
    /**
     * An isRefresh of 0 or 1 clears products and resets currentPage before adding results. The
     * scroll listener passes 2, which appends to the existing list.
     */
    fun fetchData(page: Int, isRefresh: Int) {
        isLoading = true
        binder.listView.animate()?.alpha(0.0f)
        setScreenLoader(1)

        favouriteListJob?.cancel()
        favouriteListJob = CoroutineScope(Dispatchers.IO).launch {

            val params = hashMapOf<String, String>()
            if (AppController.instance!!.user != null) params["access_token"] =
                AppController.instance!!.user!!.accessToken.toString()
            if (AppController.instance!!.locationModel != null) {
                params["latitude"] =
                    AppController.instance!!.locationModel!!.latitude.toString()
                params["longitude"] =
                    AppController.instance!!.locationModel!!.longitude.toString()
            }
            params["page"] = page.toString()
            params["favourites"] = "true"
            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val response = try {
                val service = getRestApis()
                service.restaurantsMobile(params)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure only restores the loader and isLoading and leaves the list
                // unchanged.
                withContext(Dispatchers.Main) {
                    setScreenLoader(0)
                    isLoading = false
                }
                return@launch
            }


            withContext(Dispatchers.Main){
                setScreenLoader(0)
                isLoading = false
                if (response.isSuccessful) {
                    val resp = response.body()
                    // Any err_code other than "valid" leaves the list unchanged.
                    if (resp?.err_code.equals("valid")) {
                        totalPages = resp?.data?.total_pages ?: 1

                        if (isRefresh == 1 || isRefresh == 0) {
                            products.clear()
                            currentPage = 1
                        }
                        resp?.data?.results?.let {
                            for (product in it) {
                                // Matching ignores case. "Both" sets both statuses to 2, "Veg"
                                // sets vegStatus to 1 and "Non Veg" sets nonVegStatus to 0, while
                                // other values leave the statuses as they are.
                                if (product.food_type.equals("Both", true)) {
                                    product.vegStatus = 2
                                    product.nonVegStatus = 2
                                } else if (product.food_type.equals("Veg", true)) {
                                    product.vegStatus = 1
                                } else if (product.food_type.equals(
                                        "Non Veg",
                                        true
                                    )
                                ) {
                                    product.nonVegStatus = 0
                                }

                                // A null preparation time turns into "null Min" and is blanked
                                // below, while 20 becomes "20 Min".
                                val time = product.max_food_preparation_time + " Min"
                                // Overwrites item_name with the store name for the adapter to
                                // show.
                                product.item_name = product.restaurant_name

                                if (!time.contains("null")) {
                                    product.estimateTime = time
                                } else {
                                    product.estimateTime = ""
                                }

                                products.add(product)
                            }
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    // Runs after any successful HTTP response, even when err_code is not "valid".
                    checkEmpty()

                }
            }


        }




    }



    private fun setView() {
        adapter = ProductAdapter(products, requireActivity())

        // A span count of 1 makes the grid a single column.
        val layoutManager = GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false)
        binder.listView.layoutManager = layoutManager
        binder.listView.adapter = adapter
        AppController.instance!!.isOpen = 1

        // Load the next page once the last item becomes visible
        binder.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItemCount = layoutManager.findFirstVisibleItemPosition()
                if (currentPage < totalPages) {
                    // For example, with 5 children, first visible position 15 and 20 items, 5 + 15
                    // = 20, so page currentPage + 1 is requested.
                    if (!isLoading && visibleItemCount + pastVisibleItemCount == totalItemCount) {
                        currentPage += 1
                        fetchData(currentPage, 2)
                    }
                }
            }
        })
    }

    fun checkEmpty() {
        // Returns early once the fragment is detached, because requireActivity would throw.
        if (activity == null) return
        (requireActivity() as PlainActivity).binder.progressBar.visibility = View.GONE
        if (products.isEmpty()) {
            binder.emptyView.visibility = View.VISIBLE
            binder.tvEmpty.text = "You do not have any favourite store."
        } else {
            binder.emptyView.visibility = View.GONE
            binder.tvEmpty.text = ""
        }
    }


    /**
     * A status of 1 dims the list to 0.2 alpha, and any other value restores full opacity. The
     * status is also passed to the host's userInteraction.
     */
    fun setScreenLoader(status: Int) {
        if (activity == null) return

        (requireActivity() as PlainActivity).userInteraction(status)
        if (status == 1) {
            binder.listView.animate()?.alpha(0.2f)
        } else {
            binder.listView.animate()?.alpha(1.0f)
        }
    }

}
