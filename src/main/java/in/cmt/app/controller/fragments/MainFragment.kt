/*
 * Builds the home screen by loading several independent lists from the API and filling the
 * matching views: a rotating offer banner, a notification line, popular and trending store strips,
 * a cuisines grid and a paged vendor list. Each request has its own lazily created API job, and it
 * is cancelled before each new launch so that a repeat call replaces the one in flight. The banner
 * request always ends by asking for the first vendor page, and reaching the bottom of the scroll
 * view asks for later pages, guarded by currentPage, totalPages and isLoading. Filter chips read
 * and write filter state kept on the AppController instance, and every change re-runs the popular,
 * trending and vendor requests through filterStore.
 */
package `in`.cmt.app.controller.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import `in`.cmt.app.R
import `in`.cmt.app.adapters.CuisinesAdapter
import `in`.cmt.app.adapters.PopularStoresAdapter
import `in`.cmt.app.adapters.ProductAdapter
import `in`.cmt.app.adapters.StaticBannerAdapter
import `in`.cmt.app.adapters.TrendingStoresAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.app.AppController.Companion.instance
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.filters.FilterFragment
import `in`.cmt.app.databinding.FragmentMainBinding
import `in`.cmt.app.helper.Cuisines
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.Product
import `in`.cmt.app.helper.showLog
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.ErrorResponse
import `in`.cmt.app.model.NotificationModel
import `in`.cmt.app.model.Pagination
import `in`.cmt.app.model.StaticBannersModel
import `in`.cmt.app.model.StoreFiltersModel
import `in`.cmt.app.network.NetworkResponse
import `in`.cmt.app.network.getApiCalls
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Every callback below touches binder, which exists only after onCreateView. Several paths cast
 * requireActivity() to MainActivity, so the fragment must be hosted by that activity.
 */
class MainFragment : Fragment() {

    /**
     * A null value sends no is_providing_order_later parameter. "order_later" sends "yes" and any
     * other non-null value sends "no". Pull-to-refresh sets it back to null.
     */
    private var orderType: String? = null
    /**
     * Built in setStores over the products list and notified after each vendor page is merged into
     * that list.
     */
    var adapter: ProductAdapter? = null

    /**
     * Each job is created on first use through requireActivity(), so it must first be touched
     * while the fragment is attached. Each one exposes cancel, launch and a restCall for building
     * the request.
     */
    private val fetchStaticBannerJob by lazy { requireActivity().getApiCalls<APIResponse<ArrayList<StaticBannersModel>>>() }
    private val fetchCuisinesJob by lazy { requireActivity().getApiCalls<APIResponse<ArrayList<Cuisines>>>() }
    /**
     * One job serves every vendor page, so cancelling it at the start of fetchData lets the newest
     * page request replace an older one.
     */
    private val fetchData by lazy { requireActivity().getApiCalls<APIResponse<Pagination<ArrayList<Product>>>>() }
    private val fetchNotification by lazy { requireActivity().getApiCalls<APIResponse<NotificationModel>>() }

    /**
     * The very list object handed to ProductAdapter. It is only changed in place with clear and
     * addAll, so the adapter keeps seeing it after notifyDataSetChanged. Assigning a new list here
     * would leave the adapter on the old one.
     */
    private var products = ArrayList<Product>()
    /**
     * Collects each vendor whose is_opened is "Open", appended from every page that arrives.
     */
    private var productsCount = ArrayList<Product>()

    /**
     * Pagination state shared by fetchData and the scroll listener. For example, with totalPages
     * 3, reaching the bottom loads page 2 and then page 3, and after that currentPage < totalPages
     * stops further loads.
     */
    private var currentPage = 1
    /**
     * True while a vendor request is in flight, so bottom-of-scroll events cannot start a second
     * page request.
     */
    private var isLoading = false
    private var totalPages = 1
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binder: FragmentMainBinding
    /**
     * A non-null handler means the banner auto-scroll loop has started, so fetchStaticBanner will
     * not start a second loop on refresh. onDestroyView clears it so that a recreated view can
     * start the loop again.
     */
    private var bannerHandler: Handler? = null
    private var bannerRunnable: Runnable? = null

    /**
     * Popular and trending stores use separate jobs although both call restaurantsMobile, so
     * cancelling one never cancels the other.
     */
    private val fetchPopularRestaurants by lazy { requireActivity().getApiCalls<APIResponse<Pagination<ArrayList<Product>>>>() }
    private val fetchTrendingRestaurants by lazy { requireActivity().getApiCalls<APIResponse<Pagination<ArrayList<Product>>>>() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binder = FragmentMainBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and scroll listener must exist before any vendor page arrives, because
        // fetchData only appends to products and notifies adapter.
        setStores()
        // The vendor list is not requested directly here: fetchStaticBanner calls fetchData(1, 0)
        // once its own request succeeds or fails.
        fetchStaticBanner()
        fetchNotification()
        fetchPopularRestaurants()
        fetchTrendingRestaurants()
        // Cuisines load only here, not on pull-to-refresh, so the grid keeps its first result
        // until the view is recreated.
        fetchCuisines()

        // A refresh clears orderType and asks the activity to check the order process. It then
        // reloads the banner, which reloads vendor page 1 with isRefresh 0 and so replaces the
        // whole list.
        binder.refreshLayout.setOnRefreshListener {
            orderType = null
            (requireActivity() as MainActivity).checkOrderProcess()
            fetchStaticBanner()
            fetchNotification()
            fetchPopularRestaurants()
            fetchTrendingRestaurants()
        }

        // Builds the horizontal filter chips from saved or default filter data. This is
        // independent of the network calls above.
        setDynamicLFilterList()
    }

    /**
     * Runs on every return to the screen, not only the first time, so the home nav item and the
     * order check stay current after other screens.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).setNavItemChecked(R.id.nav_home)
        (requireActivity() as MainActivity).checkOrderProcess()
    }

    /**
     * Stops the banner request and the auto-scroll loop before the view goes away, so neither runs
     * against a binder whose view is gone.
     */
    override fun onDestroyView() {
        fetchStaticBannerJob.cancel()
        bannerRunnable?.let {
            bannerHandler?.removeCallbacks(it)
            // Removal from the ViewPager is also needed because, after its first run, the runnable
            // re-posts itself through viewPager.postDelayed and not through bannerHandler.
            binder.offerBanner.removeCallbacks(it)
        }
        // Lets the next fetchStaticBanner on a new view start auto-scroll again.
        bannerHandler = null
        super.onDestroyView()
    }

    //fetch notification
    private fun fetchNotification() {
        // Drops any earlier notification request so that only the latest response writes the text.
        fetchNotification.cancel()
        val map = HashMap<String, String>()
        map[""] = ""
        // launch takes the suspending request as its first argument and delivers the outcome to
        // the NetworkResponse callbacks.
        fetchNotification.launch(
            { fetchNotification.restCall.getNotifications(map) },
            object : NetworkResponse<APIResponse<NotificationModel>> {
                override fun onApiSuccess(response: APIResponse<NotificationModel>?) {
                    // Only an err_code of "valid" changes the text. Any other code or an API error
                    // leaves the previous text on screen.
                    if (response?.err_code == "valid") {
                        // The !! means a valid response without data or message throws here.
                        binder.tvNotification.text = response.data?.message!!
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                }
            }
        )
    }

    // fetch banner images
    private fun fetchStaticBanner() {

        // Shown at the start of the banner load. The vendor callbacks in fetchData are what hide
        // it again.
        binder.shimmerView.visibility = View.VISIBLE
        fetchStaticBannerJob.cancel()

        val map: HashMap<String, String> = HashMap()
        // The position is sent only when a location model exists, so without one the server gets
        // only the source.
        map["source"] = "android_app"
        if(instance?.locationModel != null){
            map["latitude"] = instance?.locationModel?.latitude.toString()
            map["longitude"] = instance?.locationModel?.longitude.toString()
        }

        fetchStaticBannerJob.launch(
            { fetchStaticBannerJob.restCall.getStaticBanners(map) },
            object : NetworkResponse<APIResponse<ArrayList<StaticBannersModel>>> {
                // Whatever the banner outcome, this callback ends with fetchData(1, 0), so the
                // first vendor page always follows the banner response.
                override fun onApiSuccess(response: APIResponse<ArrayList<StaticBannersModel>>?) {
                    // Any code other than "valid", or an empty or null list, hides the banner
                    // section instead of configuring the pager.
                    if (response?.err_code == "valid") {
                        val bannerArray = response.data

                        if (!bannerArray.isNullOrEmpty()) {
                            // Set up ViewPager2 with bannerAdapter
                            binder.offerBanner.adapter =
                                StaticBannerAdapter(requireActivity(), bannerArray)

                            // Setup auto-scroll for ViewPager2
                            if (bannerHandler == null) {
                                // Starts the 5000 ms loop only once per view, because
                                // bannerHandler stays non-null until onDestroyView.
                                autoScroll(binder.offerBanner, 5000)
                            }

                            // Enable user swipe input
                            binder.offerBanner.isUserInputEnabled = true

                            // Let neighbouring pages show at the edges
                            binder.offerBanner.setClipToPadding(false)
                            // With clipping off and up to 3 offscreen pages kept, neighbouring
                            // banners are laid out and can be drawn at the edges of the current
                            // one.
                            binder.offerBanner.setClipChildren(false)
                            binder.offerBanner.offscreenPageLimit = 3
                            // Child 0 of a ViewPager2 is its internal RecyclerView, which is where
                            // the overscroll glow has to be turned off.
                            binder.offerBanner.getChildAt(0).overScrollMode =
                                RecyclerView.OVER_SCROLL_NEVER

                            // Set up transformations for ViewPager2
                            val transformer = CompositePageTransformer()
                            // Adds a 20 px gap between pages, then scales each page's height by
                            // its distance from the centre.
                            transformer.addTransformer(MarginPageTransformer(20))
                            transformer.addTransformer { page, position ->
                                val r = 1 - abs(position)
                                // With r = 1 - |position|, the centred page (position 0) gets
                                // scaleY 1.0, a page halfway out (0.5) gets 0.925, and a neighbour
                                // at ±1 gets 0.85.
                                page.scaleY = 0.85f + r * 0.15f
                            }
                            binder.offerBanner.setPageTransformer(transformer)

                        } else {
                            binder.offerBannerView.visibility = View.GONE
                        }
                    } else {
                        binder.offerBannerView.visibility = View.GONE
                    }

                    // Fetch data after configuring the banner
                    fetchData(1, 0)
                }

                override fun onApiError(error: ErrorResponse) {

                    (requireActivity() as MainActivity).setScreenLoader(0)
                    // A banner failure still loads vendor page 1, after the activity's screen
                    // loader is called with 0, so the vendor list does not depend on banners.
                    fetchData(1, 0)
                }

                // Network failures take the same path as API errors.
                override fun onNetworkError() {
                    onApiError(ErrorResponse())
                }
            }
        )
    }

    // Function to handle automatic scrolling in ViewPager2
    private fun autoScroll(viewPager: ViewPager2, interval: Long) {
        // If there is an existing runnable, remove callbacks
        bannerRunnable?.let { bannerHandler?.removeCallbacks(it) }
        // Handler on the main looper, because the runnable changes ViewPager2 state.
        bannerHandler = Handler(Looper.getMainLooper())

        var scrollPosition = 0
        bannerRunnable = object : Runnable {
            override fun run() {
                // Get current position and banner count from adapter
                scrollPosition = binder.offerBanner.currentItem
                // The current item and count are read on every tick, so swipes by the user and
                // adapter swaps are picked up. Example with 3 banners: item 0 goes to 1, item 2
                // wraps to 0, and with 0 banners the target is always 0.
                val bannerCount = binder.offerBanner.adapter?.itemCount ?: 0

                // Check if the current item is the last item
                scrollPosition = if (scrollPosition < bannerCount - 1) scrollPosition + 1 else 0

                // Smooth scroll to the next item
                viewPager.setCurrentItem(scrollPosition, true)

                // Re-posting through the ViewPager keeps the loop going every interval. Only the
                // first run goes through bannerHandler, which is why onDestroyView removes the
                // runnable from both.
                viewPager.postDelayed(this, interval)
            }
        }

        // Post the runnable to the handler
        bannerHandler?.post(bannerRunnable!!)
    }

    /**
     * Loads the cuisine categories into the top grid. Errors are ignored, so the grid stays as it
     * was.
     */
    private fun fetchCuisines() {
        fetchCuisinesJob.cancel()

        binder.shimmerView.visibility = View.VISIBLE

        val mapObject: HashMap<String, String> = HashMap()
        // The !! on instance throws if the AppController instance is null. The token is sent only
        // when a user is logged in.
        if (instance!!.user != null) {
            mapObject["access_token"] =
                java.lang.String.valueOf(instance!!.user!!.accessToken)
        }

        fetchCuisinesJob.launch(
            { fetchCuisinesJob.restCall.fetchCuisines(mapObject) },
            object : NetworkResponse<APIResponse<ArrayList<Cuisines>>> {
                override fun onApiSuccess(response: APIResponse<ArrayList<Cuisines>>?) {
                    if (response?.err_code == "valid") {

                        // The cuisines section is made visible on any valid response, even when
                        // the list is empty and no adapter is set.
                        binder.cuisinesView.visibility = View.VISIBLE

                        var cuisinesArray = response.data

                        if (cuisinesArray == null) {
                            cuisinesArray = ArrayList<Cuisines>()
                        }

                        if (cuisinesArray.isNotEmpty()) {
                            // Layout version 2 shows the first eight cuisines with an in-place
                            // see-more toggle. Any other version shows at most eight and links to
                            // a separate categories screen.
                            if (instance?.appConfig?.home_ui_version == 2) {
                                binder.viewCategories.visibility = View.GONE

                                val recyclerView = binder.recyclerViewCuisinesTop
                                recyclerView.layoutManager =
                                    GridLayoutManager(requireActivity(), 4, GridLayoutManager.VERTICAL, false)

                                // More than eight items, for example 12, shows indices 0..7 first
                                // and lets the toggle switch between those 8 and all 12.
                                if (cuisinesArray.size > 8){
                                    binder.showMoreCategories.visibility = View.VISIBLE

                                    val cuisinesArray2: ArrayList<Cuisines> = ArrayList()
                                    for (i in 0..7) {
                                        cuisinesArray2.add(cuisinesArray[i])
                                    }
                                    recyclerView.adapter = CuisinesAdapter(requireActivity(), cuisinesArray2)


                                    binder.showMoreCategories.setOnClickListener {

                                        // The toggle state lives in the label text. When it reads
                                        // txt_see_more, a tap shows the full list and flips the
                                        // label to txt_see_less, and the next tap goes back.
                                        if (binder.tvMoreCategories.text == requireActivity().getText(R.string.txt_see_more)) {
                                            recyclerView.adapter = CuisinesAdapter(requireActivity(), cuisinesArray)
                                            binder.tvMoreCategories.text =
                                                requireActivity().getText(R.string.txt_see_less)

                                            val layoutManager = binder.recyclerViewCuisinesTop.layoutManager as? GridLayoutManager
                                            // On expanding, the grid's span sizes come from
                                            // CuisinesSpanSizeLookup built over the full list.
                                            layoutManager?.spanSizeLookup = CuisinesSpanSizeLookup(cuisinesArray) }
                                        else {
                                            // The same eight-item list is cleared and refilled
                                            // from indices 0..7 before a new adapter is set on it.
                                            cuisinesArray2.clear()
                                            for (i in 0..7) {
                                                cuisinesArray2.add(cuisinesArray[i])
                                            }
                                            recyclerView.adapter = CuisinesAdapter(requireActivity(), cuisinesArray2)
                                            binder.tvMoreCategories.text = requireActivity().getText(R.string.txt_see_more)
                                        }
                                    }
                                } else{
                                    binder.showMoreCategories.visibility = View.GONE
                                    recyclerView.adapter = CuisinesAdapter(requireActivity(), cuisinesArray)
                                }

                            } else {
                                binder.showMoreCategories.visibility = View.GONE

                                val recyclerView = binder.recyclerViewCuisinesTop
                                recyclerView.layoutManager =
                                    GridLayoutManager(requireActivity(), 4, GridLayoutManager.VERTICAL, false)

                                // Without version 2 the grid never shows more than eight. The full
                                // set is only reachable through the categories link below.
                                if (cuisinesArray.size > 8) {
                                    val cuisinesArray2: ArrayList<Cuisines> = ArrayList()
                                    for (i in 0..7) {
                                        cuisinesArray2.add(cuisinesArray[i])
                                    }
                                    recyclerView.adapter = CuisinesAdapter(requireActivity(), cuisinesArray2)
                                } else {
                                    recyclerView.adapter = CuisinesAdapter(requireActivity(), cuisinesArray)
                                }

                                // Opens PlainActivity with type "categories" and uses the app's
                                // enter/exit animation in place of the default transition.
                                binder.viewCategories.setOnClickListener {
                                    val intent = Intent(requireActivity(), PlainActivity::class.java)
                                    intent.putExtra("type", "categories")
                                    startActivity(intent)
                                    requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit) }
                            }
                        }
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                }
            }
        )
    }

    //fetch Vendors
    private fun fetchData(pages: Int, isRefresh: Int) {

        // Cancelling first means a newer page or a filter change replaces any vendor request still
        // running.
        fetchData.cancel()

        // Stops the pull-to-refresh spinner as soon as the vendor request starts. The shimmer or
        // item loader then shows progress.
        binder.refreshLayout.isRefreshing = false
        binder.mainContentView.emptyView.visibility = View.GONE

        //filter
        val (storeFilter, sortFilters) = storeFilters()

        // Also set by the scroll listener before its delayed call. It is cleared in every success
        // and error path below.
        isLoading = true

        // isRefresh 0 is a full reload: the list fades out and the shimmer shows. Values 0 and 1
        // clear the list on success, and 2 appends the next page and steps currentPage back if the
        // request fails.
        if (isRefresh == 0) {
            binder.mainContentView.listViewVendors.animate()?.alpha(0.0f)
            binder.shimmerView.visibility = View.VISIBLE
        }

        val mapObject: HashMap<String, String> = HashMap()
        if (instance?.user != null) {
            mapObject["access_token"] =
                java.lang.String.valueOf(instance?.user?.accessToken)
        }

        if(instance?.locationModel != null){
            mapObject["latitude"] = instance?.locationModel?.latitude.toString()
            mapObject["longitude"] = instance?.locationModel?.longitude.toString()
        }

        if (storeFilter) {
            // Filters go as one JSON string built by storeFilters, and only when at least one
            // filter is set.
            mapObject["mobile_filters"] = sortFilters.toString()
        }

        //if set pick up / delivery
        if(orderType != null){
            // Same mapping as in the popular and trending requests, so all three lists are
            // filtered by order type in the same way.
            mapObject["is_providing_order_later"] = if(orderType == "order_later") "yes" else "no"
        }

        mapObject["page"] = pages.toString()
        // The cart session id is sent on every vendor request, whatever page it asks for.
        mapObject["m_sess_cart_id"] = instance?.uniqueID.toString()

        fetchData.launch(
            { fetchData.restCall.restaurantsMobile(mapObject) },
            object : NetworkResponse<APIResponse<Pagination<ArrayList<Product>>>> {
                override fun onApiSuccess(response: APIResponse<Pagination<ArrayList<Product>>>?) {
                    // Both loaders are hidden before the result is checked, so they also disappear
                    // on a non-valid response.
                    binder.itemLoader.visibility = View.GONE
                    binder.shimmerView.visibility = View.GONE
                    if (isRefresh == 0) {
                        binder.mainContentView.listViewVendors.animate()?.alpha(1.0f)
                    }

                    if (response?.err_code == "valid") {

                        // Missing pagination data counts as a single page, which stops any further
                        // bottom-of-scroll loading.
                        totalPages = response.data?.total_pages ?: 1

                        binder.etRestaurantCount.text = "${response.data?.total_results_found} ${getString(R.string.txt_restaurants_around_you)}"

                        isLoading = false
                        // A reload empties products and resets currentPage before this page is
                        // appended. Pages loaded by scrolling (isRefresh 2) are simply appended.
                        if (isRefresh == 0 || isRefresh == 1) {
                            products.clear()
                            currentPage = 1
                        }

                        val vendors = response.data?.results
                        if (vendors != null) {
                            for (i in vendors) {
                                // Case-insensitive mapping: "Both" sets both statuses to 2, "Veg"
                                // sets vegStatus to 1, and "Non Veg" sets nonVegStatus to 0. Any
                                // other food_type leaves both statuses untouched.
                                if (i.food_type.equals("Both", ignoreCase = true)){
                                    i.vegStatus = 2
                                    i.nonVegStatus = 2
                                }else if (i.food_type.equals("Veg", ignoreCase = true)){
                                    i.vegStatus = 1
                                }else if (i.food_type.equals("Non Veg", ignoreCase = true)){
                                    i.nonVegStatus = 0
                                }
                                // item_name is filled from restaurant_name so the shared product
                                // adapter has a name to show.
                                i.item_name = i.restaurant_name
                                //Prepare estimate time
                                val estimateTime = i.max_food_preparation_time.toString() + " Min"
                                if (!estimateTime.contains("null")) {
                                    i.estimateTime = estimateTime
                                } else {
                                    i.estimateTime = ""
                                }

                                // Calculate opened restaurant count
                                if (i.is_opened == "Open") {
                                    // Counted from every page that arrives, including pages
                                    // appended by scrolling.
                                    productsCount.add(i)
                                }
                            }
                            products.addAll(vendors)
                            adapter?.notifyDataSetChanged()


                            // Checked after the append, so the empty view appears only when there
                            // are no vendors at all, with the server message as its text.
                            if (products.isEmpty()) {
                                binder.mainContentView.emptyView.visibility = View.VISIBLE
                                binder.mainContentView.listViewVendors.visibility = View.GONE
                                binder.mainContentView.tvEmpty.text = response.message ?: ""

                                binder.etRestaurantCount.visibility = View.GONE

                            } else {
                                binder.mainContentView.emptyView.visibility = View.GONE
                                binder.mainContentView.listViewVendors.visibility = View.VISIBLE

                                binder.etRestaurantCount.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // A non-valid response shows the server message in a snackbar, replaces
                        // the list with the empty view and hides the restaurant count.
                        Snackbar.make(
                            requireActivity().findViewById(android.R.id.content),
                            response?.message ?: "",
                            Snackbar.LENGTH_SHORT
                        ).show()

                        binder.mainContentView.listViewVendors.visibility = View.GONE
                        binder.mainContentView.emptyView.visibility = View.VISIBLE
                        binder.mainContentView.tvEmpty.text = response?.message ?: ""

                        binder.etRestaurantCount.visibility = View.GONE
                        isLoading = false
                        // The scroll listener raised currentPage before requesting, so a failed
                        // next page steps it back. For example, a failed page 3 leaves currentPage
                        // at 2, and the next bottom reach asks for page 3 again.
                        if (isRefresh == 2) currentPage--
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                    isLoading = false
                    // Errors leave the current list and empty-view state as they were. They only
                    // clear the loading flags, roll back a failed next page and restore the list's
                    // opacity.
                    if (isRefresh == 2) currentPage--
                    binder.itemLoader.visibility = View.GONE
                    binder.shimmerView.visibility = View.GONE
                    if (isRefresh == 0) {
                        binder.mainContentView.listViewVendors.animate()?.alpha(1.0f)
                    }
                }

                override fun onNetworkError() {
                    onApiError(ErrorResponse())
                }
            }
        )
    }

    //Filter helpers
    private fun storeFilters(): Pair<Boolean, JSONObject> {
        // Combines the sort, price, dietary and cuisine filters held on AppController into one
        // JSON object. The Boolean becomes true as soon as any one of them is present.
        var isFilter = false

        val sortFilters = JSONObject()

        val sortFilter = AppController.instance?.getSortFilters()
        if (!sortFilter.isNullOrEmpty()) {
            // The list's bracketed text form loses its brackets, so ["rating", "delivery_time"] is
            // sent as m_sort "rating, delivery_time".
            val res = sortFilter.toString().replace("[", "")
                .replace("]", "")
            sortFilters.put("m_sort", res.trim())
            isFilter = true
        }

        val priceFilter = AppController.instance?.getPriceFilters()
        // Price and dietary values are added whenever they are non-null.
        if (priceFilter != null) {
            sortFilters.put("m_price", priceFilter)
            isFilter = true
        }

        val dietaryFilter = AppController.instance?.getDietaryFilters()
        if (dietaryFilter != null) {
            sortFilters.put("m_dietary", dietaryFilter)
            isFilter = true
        }

        val cuisinesArray = AppController.instance?.getCuisinesFilter()

        if (!cuisinesArray.isNullOrEmpty()) {
            // Cuisine filters are copied one by one into a JSONArray under the "cuisines" key.
            val jsonCuisinesArray = JSONArray()
            for (index in 0 until cuisinesArray.size) {
                jsonCuisinesArray.put(cuisinesArray[index])
            }

            sortFilters.put("cuisines", jsonCuisinesArray)
            isFilter = true
        }

        return Pair(isFilter, sortFilters)
    }

    /**
     * Sends the same location, order-type, filter and session parameters as fetchData, plus
     * is_exclusive "yes", and always asks for page 1 only.
     */
    private fun fetchPopularRestaurants() {
        val (storeFilter, sortFilters) = storeFilters()

        fetchPopularRestaurants.cancel()

        val mapObject: HashMap<String, String> = HashMap()
        if (instance?.user != null) {
            mapObject["access_token"] =
                java.lang.String.valueOf(instance?.user?.accessToken)
        }

        if(instance?.locationModel != null){
            mapObject["latitude"] = instance?.locationModel?.latitude.toString()
            mapObject["longitude"] = instance?.locationModel?.longitude.toString()
        }

        //if set pick up / delivery
        if(orderType != null){
            mapObject["is_providing_order_later"] = if(orderType == "order_later") "yes" else "no"
        }

        if (storeFilter) {
            mapObject["mobile_filters"] = sortFilters.toString()
        }

        mapObject["is_exclusive"] = "yes"
        mapObject["page"] = "1"
        mapObject["m_sess_cart_id"] = instance?.uniqueID.toString()

        fetchPopularRestaurants.launch(
            { fetchPopularRestaurants.restCall.restaurantsMobile(mapObject) },
            object : NetworkResponse<APIResponse<Pagination<ArrayList<Product>>>> {
                override fun onApiSuccess(response: APIResponse<Pagination<ArrayList<Product>>>?) {

                    if (response?.err_code == "valid") {

                        // Made visible at once, then hidden again below if the results are empty.
                        binder.popularStoreView.visibility = View.VISIBLE

                        val storeArray: ArrayList<Product> = response.data?.results ?: ArrayList()

                        if (storeArray.isEmpty()) {
                            binder.popularStoreView.visibility = View.GONE

                        } else {
                            // An exception while building the adapter is printed and the section
                            // stays visible.
                            try {
                                binder.popularStoreView.visibility = View.VISIBLE
                                binder.popularStoresList.adapter =
                                    PopularStoresAdapter(requireActivity(), storeArray)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // The view-all listener is set again on every valid response. It opens
                        // PlainActivity with type "popular_stores".
                        binder.ViewPopularResto.setOnClickListener {
                            val intent = Intent(requireActivity(), PlainActivity::class.java)
                            intent.putExtra("type", "popular_stores")
                            startActivity(intent)
                            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit) }

                    } else {
                        binder.popularStoreView.visibility = View.GONE
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                    // Any API error hides the popular section.
                    binder.popularStoreView.visibility = View.GONE
                }
            }
        )
    }


    /**
     * Same request as fetchPopularRestaurants, but marked with is_trending "yes". Errors leave the
     * trending section as it was.
     */
    private fun fetchTrendingRestaurants() {

        val (storeFilter, sortFilters) = storeFilters()

        fetchTrendingRestaurants.cancel()

        val mapObject: HashMap<String, String> = HashMap()
        if (instance?.user != null) {
            mapObject["access_token"] =
                java.lang.String.valueOf(instance?.user?.accessToken)
        }

        if(instance?.locationModel != null){
            mapObject["latitude"] = instance?.locationModel?.latitude.toString()
            mapObject["longitude"] = instance?.locationModel?.longitude.toString()
        }

        //if set pick up / delivery
        if(orderType != null){
            mapObject["is_providing_order_later"] = if(orderType == "order_later") "yes" else "no"
        }

        if (storeFilter) {
            mapObject["mobile_filters"] = sortFilters.toString()
        }

        mapObject["is_trending"] = "yes"
        mapObject["page"] = "1"
        mapObject["m_sess_cart_id"] = instance?.uniqueID.toString()

        fetchTrendingRestaurants.launch(
            { fetchTrendingRestaurants.restCall.restaurantsMobile(mapObject) },
            object : NetworkResponse<APIResponse<Pagination<ArrayList<Product>>>> {
                override fun onApiSuccess(response: APIResponse<Pagination<ArrayList<Product>>>?) {

                    if (response?.err_code == "valid") {
                        binder.trendingStoreView.visibility = View.VISIBLE

                        val storeArray: ArrayList<Product> = response.data?.results ?: ArrayList()

                        if (storeArray.isEmpty()) {
                            binder.trendingStoreView.visibility = View.GONE

                        } else {
                            try {
                                binder.trendingStoreView.visibility = View.VISIBLE
                                binder.trendingStoresList.adapter =
                                    TrendingStoresAdapter(requireActivity(), storeArray)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Opens PlainActivity with type "trending_stores", with the same
                        // transition animation as the other view-all links.
                        binder.ViewTrendingResto.setOnClickListener {
                            val intent = Intent(requireActivity(), PlainActivity::class.java)
                            intent.putExtra("type", "trending_stores")
                            startActivity(intent)
                            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit) }

                    } else {
                        binder.trendingStoreView.visibility = View.GONE
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                }
            }
        )
    }

    /**
     * Sets up the vendor list adapter once and adds the scroll listener that loads further pages.
     */
    private fun setStores() {
        adapter = ProductAdapter(products, requireActivity())
        binder.mainContentView.listViewVendors.adapter = adapter

        // Sets AppController's isOpen to 1 each time the list is set up.
        AppController.instance?.isOpen = 1
        try {
            val viewTreeObserver = binder.nestedScrollView.viewTreeObserver
            if (viewTreeObserver != null) {
                // Runs on every scroll change of the nested scroll view, so the guards below
                // decide whether a page load starts.
                viewTreeObserver.addOnScrollChangedListener {
                    val view =
                        binder.nestedScrollView.getChildAt(binder.nestedScrollView.childCount - 1)
                    // The gap between the last child's bottom and the visible bottom. For example,
                    // child bottom 2400, view height 800 and scrollY 1600 give 0, which means the
                    // end has been reached.
                    val diff = view.bottom - (binder.nestedScrollView.height + binder
                        .nestedScrollView.scrollY)

                    // Load the next page once the bottom has been reached
                    if (diff == 0 && currentPage < totalPages && !isLoading) {
                        // The page number goes up and isLoading is set before the delayed post,
                        // so later scroll events wait until this page is handled.
                        currentPage++
                        isLoading = true
                        // After 100 ms the view scrolls to the very bottom and the item loader
                        // shows, so the new rows appear under it. The fetch is sent with isRefresh
                        // 2 so that it appends.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binder.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                            binder.itemLoader.visibility = View.VISIBLE
                            fetchData(currentPage, 2)
                        }, 100)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //Filter helpers
    internal fun filterStore() {
        // Reloads both store strips and then vendor page 1 with isRefresh 0, so the vendor list is
        // replaced with filtered results.
        fetchTrendingRestaurants()
        fetchPopularRestaurants()
        fetchData(1, 0)
    }

    /**
     * Wires a fixed set of chips (fast delivery, new arrivals, rating, veg and the store filter
     * button) to the filter state on AppController. The sort list is read once here and the click
     * handlers share and change that same list.
     */
    @SuppressLint("SetTextI18n")
    private fun appFilters() {
        if (instance?.appConfig?.enable_store_filter == true) {
            binder.filterView.visibility = View.VISIBLE
        } else {
            binder.filterView.visibility = View.GONE
        }

        val sortFilters = AppController.instance?.getSortFilters()
        val dietaryFilters = AppController.instance?.getDietaryFilters()
        // The !! throws if the AppController instance is null.
        val priceFilter = AppController.instance!!.getPriceFilters()

        // Chip backgrounds are set from the saved sort list only when that list is non-empty.
        // Otherwise they keep their layout background.
        if (!sortFilters.isNullOrEmpty()) {
            if (sortFilters.contains("delivery_time")) {
                addFilterBg(binder.tvFastDeliveryBtn)
            } else {
                removeFilterBg(binder.tvFastDeliveryBtn)
            }
        }

        binder.tvFastDeliveryBtn.setOnClickListener {
            // Each sort chip toggles its key in the shared list, saves the list back through
            // setSortFilter and reloads the stores. The other two sort chips below work the same
            // way with their own keys.
            if (!sortFilters.isNullOrEmpty()) {
                if (!sortFilters.contains("delivery_time")) {
                    sortFilters.add("delivery_time")
                    addFilterBg(binder.tvFastDeliveryBtn)
                } else {
                    sortFilters.remove("delivery_time")
                    removeFilterBg(binder.tvFastDeliveryBtn)
                }
            } else {
                sortFilters?.add("delivery_time")
                addFilterBg(binder.tvFastDeliveryBtn)
            }

            instance?.setSortFilter(sortFilters!!)

            filterStore()
        }

        if (!sortFilters.isNullOrEmpty()) {
            if (sortFilters.contains("new_arrivals")) {
                addFilterBg(binder.tvNewArrivalsBtn)
            } else {
                removeFilterBg(binder.tvNewArrivalsBtn)
            }
        }

        binder.tvNewArrivalsBtn.setOnClickListener {
            if (!sortFilters.isNullOrEmpty()) {
                if (!sortFilters.contains("new_arrivals")) {
                    sortFilters.add("new_arrivals")
                    addFilterBg(binder.tvNewArrivalsBtn)
                } else {
                    sortFilters.remove("new_arrivals")
                    removeFilterBg(binder.tvNewArrivalsBtn)
                }
            } else {
                sortFilters?.add("new_arrivals")
                addFilterBg(binder.tvNewArrivalsBtn)
            }

            instance?.setSortFilter(sortFilters!!)

            filterStore()
        }

        if (!sortFilters.isNullOrEmpty()) {
            if (sortFilters.contains("rating")) {
                addFilterBg(binder.tvRatingBtn)
            } else {
                removeFilterBg(binder.tvRatingBtn)
            }
        }

        binder.tvRatingBtn.setOnClickListener {
            if (!sortFilters.isNullOrEmpty()) {
                if (!sortFilters.contains("rating")) {
                    sortFilters.add("rating")
                    addFilterBg(binder.tvRatingBtn)
                } else {
                    sortFilters.remove("rating")
                    removeFilterBg(binder.tvRatingBtn)
                }
            } else {
                sortFilters?.add("rating")
                addFilterBg(binder.tvRatingBtn)
            }

            instance?.setSortFilter(sortFilters!!)

            filterStore()
        }

        // The veg chip shows as selected only when the saved dietary filter equals "veg", ignoring
        // case.
        if (!dietaryFilters.isNullOrEmpty()) {
            if (dietaryFilters.equals("veg", ignoreCase = true)) addFilterBg(binder.tvVegBtn) else
                removeFilterBg(binder.tvVegBtn)
        }

        binder.tvVegBtn.setOnClickListener {
            val dietaryFilter =
                AppController.instance?.getDietaryFilters()
            // The dietary filter is read fresh on each tap. "veg" is cleared to "", and any other
            // value, or none, becomes "veg".
            if (!dietaryFilter.isNullOrEmpty()) {
                if (!dietaryFilter.equals("veg", ignoreCase = true)) {
                    instance?.setDietaryFilter("veg")
                    addFilterBg(binder.tvVegBtn)
                } else {
                    instance?.setDietaryFilter("")
                    removeFilterBg(binder.tvVegBtn)
                }
            } else {
                instance?.setDietaryFilter("veg")
                addFilterBg(binder.tvVegBtn)
            }
            filterStore()
        }

        // The store button's outline shows whether a price filter is set.
        if (!priceFilter.isNullOrEmpty()) {
            addSortFilterBg(binder.tvStoreBtn)
        } else {
            removeSortFilterBg(binder.tvStoreBtn)
        }

        binder.tvStoreBtn.setOnClickListener {
            val fm: FragmentManager = requireActivity().supportFragmentManager
            val filterFragment = FilterFragment()
            // The filter dialog reports back through AppFiltersFilterListener, which is given this
            // fragment.
            filterFragment.mCallback = AppFiltersFilterListener(this)
            filterFragment.show(fm, "tag")
        }
    }

    /**
     * Shows a chip as unselected: removes the close icon added by addFilterBg and restores the
     * plain bg_5dp background.
     */
    private fun removeFilterBg(textBtn: TextView) {
        val d: Drawable?

        d = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_5dp)

        textBtn.setCompoundDrawables(null, null, null, null)

        textBtn.background = d
    }

    /**
     * Changes only the background, because the store filter button never carries the close icon.
     */
    internal fun removeSortFilterBg(textBtn: TextView) {
        val d: Drawable?

        d = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_5dp)

        textBtn.background = d
    }

    /**
     * Selected-state counterpart of removeSortFilterBg, also without an icon.
     */
    internal fun addSortFilterBg(textBtn: TextView) {
        val d: Drawable?

        d = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_stroke_band_trans)

        textBtn.background = d
    }

    /**
     * Shows a chip as selected: an outlined background plus a close icon at the end of the text.
     */
    private fun addFilterBg(textBtn: TextView) {
        val d: Drawable?

        d = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_stroke_band_trans)

        // The icon is sized to one text line. For example, a lineHeight of 42 gives a 42 × 42
        // icon.
        val h =
            (textBtn.lineHeight * 1.0).roundToInt()
        val l = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close_2)
        // setCompoundDrawables draws a drawable at its bounds, so the bounds must be set first or
        // the icon would have no size.
        l?.setBounds(0, 0, h, h)
        textBtn.setCompoundDrawables(null, null, l, null)

        textBtn.background = d
    }

    /**
     * The 100 ms delay lets the rebuilt chip row finish layout before it is scrolled back to the
     * left edge.
     */
    internal fun scrollToStart() {
        binder.filterView.postDelayed({
            binder.filterView.fullScroll(View.FOCUS_LEFT)
        }, 100)
    }

    /**
     * Rebuilds the chip row from filter data, with selected chips first, and saves that order
     * back. Each chip tap updates AppController's filters, reloads the stores and calls this
     * method again, so the row always reflects the latest selection.
     */
    @SuppressLint("SetTextI18n")
    private fun setDynamicLFilterList(){

        if (instance?.appConfig?.enable_store_filter == true) {
            binder.filterView.visibility = View.VISIBLE
        } else {
            binder.filterView.visibility = View.GONE
        }

        // The system LayoutInflater is used to inflate each chip layout into filtersList.
        val inflater: LayoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Clears the row first, because every tap rebuilds all chips and would otherwise add
        // copies.
        binder.filtersList.removeAllViews()

        // Read once per rebuild. Each rebuild gives the new chips' handlers a fresh reference.
        val sortFilters = AppController.instance?.getSortFilters()
        val dietaryFilters = AppController.instance?.getDietaryFilters()
        val priceFilter = AppController.instance!!.getPriceFilters()


        val filters: ArrayList<StoreFiltersModel> = ArrayList()


        // Saved filter data comes first, so selections and their order survive. The defaults from
        // IConstants are used only when nothing is saved.
        if(!AppController.instance?.getFilterData().isNullOrEmpty()) {
            //show saved
            filters.addAll(AppController.instance?.getFilterData()!!)
        } else {
            //filters
            filters.addAll(IConstants.StoreFilters.getFilters(requireActivity()))
        }

        showLog("FilterList", "Actual_list" + filters)


        // Selected filters are placed before unselected ones, each group keeping its own order.
        // For example, [A, B*, C, D*] becomes [B, D, A, C].
        val filtered = filters.filter { it.is_selected }

        val finalList: ArrayList<StoreFiltersModel> = ArrayList()

        if (filtered.isNotEmpty()){
            val selectedArray = ArrayList(filtered)

            showLog("FilterList", "Selected_Array" + selectedArray)

            finalList.addAll(selectedArray)
        }

        if (filtered.isNotEmpty()){
            val unSelectedArray = filters.filter { !it.is_selected }.toMutableList() as ArrayList<StoreFiltersModel>

            if (unSelectedArray.isNotEmpty()){
                showLog("FilterList", "UnSelected_Array" + unSelectedArray)

                finalList.addAll(unSelectedArray)
            }

        } else {
            // When nothing is selected, the row is rebuilt from the defaults, not from the saved
            // list, so it returns to the default order.
            finalList.addAll(IConstants.StoreFilters.getFilters(requireActivity()))
        }

        // The reordered list is saved, so indexes in finalList match the indexes later written
        // back through getFilterData().set.
        AppController.instance?.setFilterData(finalList)

        showLog("FilterList", "Sorted_Array" + finalList)

        for (pos in finalList.indices) {
            val model = finalList[pos]

            val addView: ViewGroup = inflater.inflate(R.layout.layout_filters_view, binder.filtersList, false) as ViewGroup
            val tvStoreBtn: TextView = addView.findViewById(R.id.tvStoreBtn)
            val tvFilter: TextView = addView.findViewById(R.id.tvFilter)

            // Only the first chip in the row carries the store filter button.
            if (pos == 0){
                tvStoreBtn.visibility = View.VISIBLE

            } else {
                tvStoreBtn.visibility = View.GONE


            }

            tvFilter.text = model.filter_name

            // The position is kept in the tags, and the click handler reads it back to find its
            // model in finalList.
            addView.tag = pos
            tvStoreBtn.tag = pos
            tvFilter.tag = pos

            if (!priceFilter.isNullOrEmpty()) {
                addSortFilterBg(tvStoreBtn)
            } else {
                removeSortFilterBg(tvStoreBtn)
            }

            // Opens the filter dialog with a DynamicFilterListener bound to this chip's store
            // button.
            tvStoreBtn.setOnClickListener {
                val fm: FragmentManager = requireActivity().supportFragmentManager
                val filterFragment = FilterFragment()
                filterFragment.mCallback = DynamicFilterListener(this, tvStoreBtn)
                filterFragment.show(fm, "tag")
            }

            // The chip's look follows the model's is_selected flag, not the filter lists on
            // AppController.
            if (finalList[pos].is_selected){
                addFilterBg(tvFilter) }
            else {
                removeFilterBg(tvFilter)
            }

            tvFilter.setOnClickListener {
                // The position comes from the view's tag, set from the index in finalList when
                // this chip was built.
                val position = it.tag as Int

                // Sort filters can be combined: a tap adds or removes this filter key in the sort
                // list and flips is_selected.
                if (finalList[position].filter_type == "sort_filter"){
                    if (!sortFilters.isNullOrEmpty()) {
                        if (!sortFilters.contains(finalList[position].filter)) {
                            finalList[position].filter?.let { it1 -> sortFilters.add(it1) }

                            finalList[position].is_selected = true

                            addFilterBg(tvFilter)
                        } else {
                            finalList[position].is_selected = false
                            finalList[position].filter?.let { it1 -> sortFilters.remove(it1) }
                            removeFilterBg(tvFilter)
                        }
                    } else {
                        // With an empty sort list, the chip is marked selected and its key is
                        // added when both the key and the list exist.
                        finalList[position].is_selected = true

                        if (finalList[position].filter != null && sortFilters != null) {
                            sortFilters.add(finalList[position].filter!!)
                        }

                        addFilterBg(tvFilter)
                    }

                    // The !! throws if no sort list exists. Otherwise the updated list is saved
                    // before the stores reload.
                    instance?.setSortFilter(sortFilters!!)

                    filterStore()
                }
                else if(finalList[position].filter_type == "dietary_filter"){
                    // Dietary filters allow one choice: every other selected dietary chip is first
                    // cleared, both in finalList and in the stored filter data at the same index.
                    val dietaryFilter = AppController.instance?.getDietaryFilters()
                    for (i in finalList.indices) {
                        if (i != position && finalList[i].filter_type == "dietary_filter" && finalList[i].is_selected) {
                            finalList[i].is_selected = false
                            AppController.instance?.getFilterData()?.set(i, finalList[i])
                        }
                    }
                    if (!dietaryFilter.isNullOrEmpty()) {
                        // Tapping a different dietary filter makes it the active one. Tapping the
                        // active one again clears the dietary filter to "" and deselects it.
                        if (!dietaryFilter.equals(finalList[position].filter, ignoreCase = true)) {

                            finalList[position].is_selected = true

                            instance?.setDietaryFilter(finalList[position].filter!!)
                            addFilterBg(tvFilter)
                        } else {
                            finalList[position].is_selected = false

                            instance?.setDietaryFilter("")
                            removeFilterBg(tvFilter)
                        }
                    } else {
                        // With no dietary filter set, the tapped one becomes the active filter.
                        finalList[position].is_selected = true

                        instance?.setDietaryFilter(finalList[position].filter!!)
                        addFilterBg(tvFilter)
                    }

                    filterStore()
                }

                // Store the filter data with updated 'is_selected' value
                AppController.instance?.getFilterData()?.set(position, finalList[position])

                // The tapped chip's model is stored at its index before this line runs. The row
                // then scrolls back to the start and is rebuilt, so a newly selected chip moves to
                // the front. A chip of any other filter type only gets stored and rebuilt.
                scrollToStart()

                setDynamicLFilterList()
            }

            // Chips are added in finalList order, so each chip's index in the row matches its tag.
            binder.filtersList.addView(addView, pos)
        }
    }
}
