/*
 * Shows one coupon offer with a header image and a paged grid of stores fetched for that offer.
 * onCreate reads the offer from the intent, fills the header, wires the grid through setView and
 * then loads page 1 with fetchData. fetchData builds a request from the signed-in user, the offer
 * id, the saved location and the page number, runs it on an IO coroutine, then on the main thread
 * reshapes each result and adds it to the products list that the adapter also holds. The scroll
 * listener and fetchData share currentPage, totalPages and isLoading to decide when the next page
 * is requested.
 */
package `in`.cmt.app.controller.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.adapters.ProductAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.ActivityOfferDetailBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.Product
import `in`.cmt.app.model.CouponBannerModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferDetailActivity : BaseActivity() {
    lateinit var binder: ActivityOfferDetailBinding
    private val TAG = "OfferDetailActivity"
    /**
     * Holds the running request so a new fetch or onDestroy can cancel it; the coroutine scope is
     * not tied to the activity's lifecycle.
     */
    private var restaurantsMobileJob: Job? = null
    /**
     * Blocks further page requests while true; fetchData sets it, and only a response with
     * err_code "valid" clears it.
     */
    var isLoading = false
    var totalPages = 1
    var currentPage = 1
    var offerData: CouponBannerModel? = null
    /**
     * The same list instance is handed to ProductAdapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    var products = arrayListOf<Product>()
    var productAdapter: ProductAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityOfferDetailBinding.inflate(layoutInflater)
        setContentView(binder.root)

        binder.backNav.setOnClickListener {
            onBackPressed()
        }

        // as? yields null when the extra is missing or of another type; the header then keeps its
        // layout defaults and no coupon_id is sent.
        val data = intent.getSerializableExtra("payload") as? CouponBannerModel

        data?.apply {
            offerData = this
            binder.tvTitle.text = this.title
            if (!promotion_image_in_mobile.isNullOrEmpty()) {
                Picasso.get()
                    .load(promotion_image_in_mobile)
                    .placeholder(R.drawable.default_img)
                    .into(binder.offerImg)
            } else {
                binder.offerImg.setImageResource(R.drawable.default_img)
            }
        }

        setView()
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. With a 600px toolbarLayout and a 150px minimum height, the threshold is 300,
        // so once the offset drops below -300 the toolbar turns opaque and the title appears.
        binder.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if ((binder.toolbarLayout.height + verticalOffset) < (2 * ViewCompat.getMinimumHeight(binder.toolbarLayout))) {
                binder.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBackground
                    )
                )

                binder.tvTitle.visibility = View.VISIBLE
            } else {
                binder.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        android.R.color.transparent
                    )
                )

                binder.tvTitle.visibility = View.INVISIBLE
            }
        })

        fetchData()
    }

    override fun onResume() {
        super.onResume()
        // Any missing user, location or token sends the user back to SplashActivity, and
        // finishAffinity clears this task's activities so back does not return here.
        if (AppController.instance?.user != null
            && AppController.instance?.locationModel != null
            && IConstants.JwtKeys.token_key != null
        ) {

        } else {
            val intent =
                Intent(this, SplashActivity::class.java)
            startActivity(intent)
            finishAffinity()
        }
    }

    override fun onDestroy() {
        restaurantsMobileJob?.cancel()
        super.onDestroy()
    }

    /**
     * page is sent as the page parameter, and isRefresh picks the loading style: 0 fades and locks
     * the screen, 1 shows nothing, 2 shows only the progress bar. Modes 0 and 1 replace the list,
     * while mode 2 appends to it.
     */
    fun fetchData(page: Int = 1, isRefresh: Int = 0) {
        isLoading = true
        // 0: fade out and block input, 1: silent refresh, 2: show progressBar
        if (isRefresh == 0) {

            binder.mainView.animate().alpha(0.0f)
            setScreenLoader(1)
        } else if (isRefresh == 1) {

        } else if (isRefresh == 2) {
            binder.progressBar.visibility = View.VISIBLE
        }
        // Cancelling the previous request keeps two responses from both writing into products.
        restaurantsMobileJob?.cancel()
        restaurantsMobileJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            AppController.instance?.user?.apply {
                map["access_token"] = this.accessToken ?: ""
            }

            offerData?.apply {
                map["coupon_id"] = this.id ?: ""
            }
            AppController.instance?.locationModel?.apply {
                map["latitude"] = this.latitude.toString()
                map["longitude"] = this.longitude.toString()
            }

            map["page"] = page.toString()
            // The !! throws inside the coroutine if AppController.instance is null.
            map["m_sess_cart_id"] =
                AppController.instance!!.uniqueID.toString()
            val response = try {
                getRestApis().restaurantsMobile(map)
            } catch (e: Exception) {
                // A cancelled job must rethrow so it stops instead of touching views of a finished
                // or reloading screen.
                if (e is CancellationException) throw e
                withContext(Dispatchers.Main) {
                    // Every exit from a mode-0 load calls setScreenLoader(0); otherwise the window
                    // would stay untouchable.
                    if (isRefresh == 0) {
                        binder.mainView.animate().alpha(1.0f)
                        setScreenLoader(0)
                    } else if (isRefresh == 2) {
                        binder.progressBar.visibility = View.GONE
                    }
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                if (isRefresh == 0) {
                    binder.mainView.animate().alpha(1.0f);
                    setScreenLoader(0)
                } else if (isRefresh == 1) {


                } else if (isRefresh == 2) {
                    binder.progressBar.visibility = View.GONE
                }
                if (response.isSuccessful) {
                    response.body()?.apply {
                        if (err_code == "valid") {
                            totalPages = data?.total_pages ?: 1
                            isLoading = false
                            // A fresh load starts the list over and resets paging to page 1, so
                            // earlier pages are not kept.
                            if (isRefresh == 0 || isRefresh == 1) {

                                products.clear()
                                currentPage = 1
                            }
                            data?.results?.apply {
                                forEach {
                                    when {
                                        // food_type is matched ignoring case; any other value
                                        // leaves vegStatus and nonVegStatus as the response gave
                                        // them.
                                        it.food_type.equals("Both", true) -> {
                                            it.vegStatus = 2
                                            it.nonVegStatus = 2
                                        }
                                        it.food_type.equals("Veg", true) -> {
                                            it.vegStatus = 1
                                        }
                                        it.food_type.equals("Non Veg", true) -> {
                                            it.nonVegStatus = 0
                                        }
                                    }
                                    it.item_name = it.restaurant_name

                                    // A null preparation time turns into "null Min", which the
                                    // contains check maps to an empty string; 25 gives "25 Min".
                                    val time: String =
                                        it.max_food_preparation_time.toString() + " Min"
                                    if (!time.contains("null"))
                                        it.estimateTime = time
                                    else
                                        it.estimateTime = ""
                                    products.add(it)
                                }
                                productAdapter?.notifyDataSetChanged()
                            }
                        }
                    }

                } else {
                    if (isRefresh == 0) {
                        binder.mainView.animate().alpha(1.0f)
                        setScreenLoader(0)
                    } else if (isRefresh == 1) {

                    } else if (isRefresh == 2) {
                        binder.progressBar.visibility = View.GONE
                    }
                }
            }

        }
    }


    private fun setView() {


        productAdapter = ProductAdapter(products, this)
        var manager =
            binder.storeListView.layoutManager as GridLayoutManager
        binder.storeListView.adapter = binder.storeListView.adapter
        binder.storeListView.adapter = productAdapter
        AppController.instance?.isOpen = 1
        binder.storeListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = manager.childCount
                val pastVisiblesItems = manager.findFirstVisibleItemPosition()
                val total = manager.itemCount
                if (currentPage < totalPages && !isLoading) {
                    // Fires when the last item is on screen: with 10 visible children starting at
                    // position 20 out of 30 items, 10 + 20 equals 30 and the next page is
                    // requested. currentPage is raised before the call, so it holds the page being
                    // fetched.
                    if ((visibleItemCount + pastVisiblesItems) == total) {
                        currentPage++
                        fetchData(currentPage, 2)
                    }
                }
            }
        })
    }

     /**
      * Status 1 locks touches and shows the progress bar; any other value unlocks and hides it.
      */
     fun setScreenLoader(status: Int) {
        userInteraction(status)
        if (status == 1) {
            binder.progressBar.visibility = View.VISIBLE
        } else {
            binder.progressBar.visibility = View.GONE
        }
    }

    fun userInteraction(status: Int) {
        if (status == 1) {
            // FLAG_NOT_TOUCHABLE stops the window from taking any touch events until it is
            // cleared.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
