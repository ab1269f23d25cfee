/*
 * Shows one store's page. On create it uses the "type" extra to choose which fragment fills the
 * content container, switches header views by the configured home UI version, and starts loading
 * the store data. Each network request runs in its own coroutine on the IO dispatcher, and its Job
 * is kept in one of four fields. Every fetch cancels its earlier job before starting a new one.
 * Most requests end quietly on an IOException; otherwise the response goes back on the main thread
 * to a result handler along with this activity. setRestaurantData fills the header, favourite
 * controls and store-info popup, fragments call back through the public methods, and onDestroy
 * cancels all four jobs.
 */
package `in`.cmt.app.controller.vendor

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.BaseActivity
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.LoginActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.activities.SplashActivity
import `in`.cmt.app.databinding.ActivityRestaurantBinding
import `in`.cmt.app.helper.IConstants.DefaultHelper
import `in`.cmt.app.helper.IConstants.JwtKeys
import `in`.cmt.app.helper.Product
import `in`.cmt.app.helper.RestaurantCategoriesModel
import `in`.cmt.app.helper.isGuestMode
import `in`.cmt.app.helper.visible
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestaurantActivity : BaseActivity() {

    /**
     * Inflated and set as the content view at the start of onCreate; because it is lateinit, using
     * it before then throws.
     */
    internal lateinit var binder: ActivityRestaurantBinding

    /**
     * Copied from is_favourite in setRestaurantData. The click handlers treat 1 as favourite and
     * any other value, null included, as not favourite.
     */
    internal var isFavourite: Int? = null
    /**
     * Set by updateMenuButtonBottomMargin; the menu button click uses 10 while this is still null.
     */
    var menuPopMargin: Int? = null

    val TAG: String = "RESTAURANT_ACTIVITY"

    /**
     * Each job field holds the latest coroutine for one request, so a repeat call or onDestroy can
     * cancel it. The coroutines use a standalone CoroutineScope that is not tied to the activity
     * lifecycle.
     */
    private var availableCouponsJob: Job? = null
    private var restaurantDataJob: Job? = null
    private var setFavouriteJob: Job? = null
    private var fetchCartJob: Job? = null

    /**
     * Only the VENDOR_ITEMS type assigns this. For every other type it stays null, so the menu,
     * search, scroll and food-type calls made through ?. do nothing.
     */
    var restaurantItemFragment: RestaurantItemFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityRestaurantBinding.inflate(layoutInflater)
        setContentView(binder.root)

        // When appConfig is missing or the version is neither 1 nor 2, neither branch runs and
        // these views keep their layout defaults.
        if (AppController.instance?.appConfig?.home_ui_version == 1) {
            binder.icSearchItem.visibility = View.VISIBLE
            binder.viewStoreInfo.visibility = View.VISIBLE

            binder.tvIsOpened.visibility = View.GONE
            binder.tvStoreTiming.visibility = View.GONE
            binder.tvStoreTiming1.visibility = View.GONE
            binder.imgFavorite.visibility = View.GONE
            binder.storeBaseDetail.visibility = View.GONE
        } else if (AppController.instance?.appConfig?.home_ui_version == 2) {
            binder.icSearchItem.visibility = View.GONE
            binder.viewStoreInfo.visibility = View.GONE


            binder.tvStoreTiming1.visibility = View.VISIBLE
            binder.tvStoreTiming.visibility = View.VISIBLE
            binder.imgFavorite.visibility = View.VISIBLE
            binder.storeBaseDetail.visibility = View.VISIBLE
        }
        // Without a "type" extra no fragment is placed, but the listeners are still set and the
        // store data is still fetched.
        if (intent.hasExtra("type")) {
            // This type comes from the storeInfo click in setRestaurantData, which opens a new
            // instance of this same activity. It hides the menu, search, coupon and favourite
            // controls so only the about fragment is left.
            if (intent.getStringExtra("type") == "store_info") {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    binder.storeContent.container.id,
                    RestaurantAboutFragment()
                ).commit()

                binder.icSearchItem.visibility = View.GONE
                binder.viewStoreInfo.visibility = View.GONE
                binder.btnMenu.visibility = View.GONE
                binder.storeCouponsList.visibility = View.GONE

                binder.storeCouponsList.visibility = View.GONE
                binder.imgFavorite.visibility = View.GONE


            } else if (intent.getStringExtra("type") == "store_review") {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    binder.storeContent.container.id,
                    RestaurantReviewFragment()
                ).commit()
            } else if (intent.getStringExtra("type") == "VENDOR_ITEMS") {
                // Kept in the field so the menu button, search icon, scroll listener and
                // setRestaurantData can reach this fragment later.
                restaurantItemFragment = RestaurantItemFragment()
                binder.storeCouponsList.visibility = View.VISIBLE
                binder.btnMenu.visibility = View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    binder.storeContent.container.id,
                    restaurantItemFragment!!
                ).commit()
                // Coupons are fetched only for the three item-list types, not for the store_info
                // or store_review types.
                fetchStoreCoupons()
            } else if (intent.getStringExtra("type") == "VENDOR_REGULAR_CATEGORY") {
                //initializing regular item frag
                binder.btnMenu.visibility = View.GONE
                binder.icSearchItem.visibility = View.GONE
                binder.storeCouponsList.visibility = View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    binder.storeContent.container.id,
                    RestaurantCategoryFragment()
                ).commit()
                fetchStoreCoupons()
            } else if (intent.getStringExtra("type") == "LARGE_VENDOR_ITEMS") {
                // From API 33 the typed overload returns null when the extra is missing or has
                // another type, and the ?.let below then skips the fragment. Below 33 the result
                // is cast to the non-null type.
                val restaurantItemCategories = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(
                    "LARGE_VENDOR_ITEMS",
                    RestaurantCategoriesModel::class.java
                ) else intent.getSerializableExtra("LARGE_VENDOR_ITEMS") as RestaurantCategoriesModel
                binder.btnMenu.visibility = View.GONE
                binder.icSearchItem.visibility = View.GONE
                binder.storeCouponsList.visibility = View.VISIBLE
                restaurantItemCategories?.let {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(
                        binder.storeContent.container.id,
                        LargeRestaurantItemFragment(it)
                    ).commit()
                }
                // Coupons are requested even when no categories fragment was placed.
                fetchStoreCoupons()

            }


        }
        // Goes through onBackPressed so that an open store-info popup is closed before the
        // activity finishes.
        binder.backNav.setOnClickListener {
           onBackPressed()
        }
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses, so i is the part of toolbarLayout still showing. Example: height 600 with
        // minimum height 150 gives a threshold of 300. An offset of -350 leaves 250, which takes
        // the collapsed branch.
        binder.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val i = binder.toolbarLayout.height + verticalOffset
            val height = 2 * ViewCompat.getMinimumHeight(binder.toolbarLayout)
            if (i < height) {
                binder.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this@RestaurantActivity, R.color.colorBackground
                    )
                )
                val pdf = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                binder.toolbar.navigationIcon?.colorFilter = pdf
                binder.toolbar.setTitleTextColor(
                    ContextCompat.getColor(
                        this@RestaurantActivity, android.R.color.black
                    )
                )
                // Version 1 hides both timing views in onCreate, so they are left as they are in
                // that mode.
                if (AppController.instance?.appConfig?.home_ui_version != 1) {
                    binder.tvStoreTiming1.visibility = View.INVISIBLE
                    binder.tvStoreTiming.visibility = View.VISIBLE
                }
                binder.tvTitle.visibility = View.VISIBLE
                // In the collapsed state the fragment is asked to show its category name next to
                // the title that has just appeared.
                restaurantItemFragment?.showItemCategoryName(true)
            } else {
                // Both branches set the same background and black icon filter; they differ only in
                // which title and timing views are visible.
                binder.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this@RestaurantActivity, R.color.colorBackground
                    )
                )
                val pdf = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                binder.toolbar.navigationIcon?.colorFilter = pdf
                binder.tvTitle.visibility = View.INVISIBLE
                if (AppController.instance?.appConfig?.home_ui_version != 1) {
                    binder.tvStoreTiming1.visibility = View.VISIBLE
                    binder.tvStoreTiming.visibility = View.INVISIBLE
                }
                restaurantItemFragment?.showItemCategoryName(false)
            }
        })
        binder.btnMenu.setOnClickListener {
            // Any exception from the fragment's dialog is printed and swallowed, so a tap here
            // never crashes the activity.
            try {
                restaurantItemFragment?.showFoodCategoryDialog(menuPopMargin ?: 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binder.mainCartView.setOnClickListener {
            val showCart = Intent(this, CartActivity::class.java)
            // The flag is set before CartActivity starts so that it is already in place when the
            // cart screen reads it.
            DefaultHelper.isFromStore = true
            startActivity(showCart)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        binder.icSearchItem.setOnClickListener {
            restaurantItemFragment?.handleSearchView()
        }
        // Clears the app bar's CoordinatorLayout behavior, so nested scrolling in the content no
        // longer drives its collapse.
        disableLayoutBehaviour()
        // Runs after every listener is set; the response reaches the main thread later through
        // setRestaurantDataResult.
        fetchRestaurantData()
    }

    /**
     * Changing the app bar's expansion moves its offset, so the offset listener above then
     * switches the title and timing views.
     */
    fun hideViewForSearch(isExpand: Boolean, isAnimate: Boolean = true) {
        binder.appBar.setExpanded(isExpand, isAnimate)
    }

    /**
     * Every menu item, including the toolbar's up arrow, is handled as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun disableLayoutBehaviour() {
        // The cast requires appBar to sit directly inside a CoordinatorLayout; otherwise it throws
        // ClassCastException.
        val lp = binder.appBar.layoutParams
        (lp as CoordinatorLayout.LayoutParams).behavior = null
    }

    override fun onResume() {
        // The session is checked before super.onResume. If the user, location or token is missing
        // and the app is not in guest mode, the app restarts at the splash screen, and
        // finishAffinity closes this task's activities below it as well.
        if (AppController.instance?.user == null
            || AppController.instance?.locationModel == null
            || JwtKeys.token_key == null
        ) {
            if (!isGuestMode()) {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }
        super.onResume()
    }

    fun setToolbarExpands(isExpand: Boolean, title: String?, isAnimate: Boolean = true) {
        // Only the title is used; a null title leaves the current text as it is.
        if (title != null)
            binder.tvTitle.text = title
    }

    fun updateMenuButtonBottomMargin(margin: Int) {
        menuPopMargin = margin
    }

    override fun onDestroy() {
        // Because the scopes are not lifecycle-bound, cancelling here is what stops a request that
        // is still running before it posts its result to a destroyed activity.
        restaurantDataJob?.cancel()
        availableCouponsJob?.cancel()
        setFavouriteJob?.cancel()
        fetchCartJob?.cancel()
        super.onDestroy()
    }

    /**
     * true hides the menu button and false shows it.
     */
    fun hideMenuBtn(enable: Boolean) {
        if (enable)
            binder.btnMenu.visibility = View.GONE
        else
            binder.btnMenu.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // An open store-info popup takes the back press first; only when it is closed does the
        // activity finish with the pop animation.
        if (binder.storeInfoPopView.visibility == View.VISIBLE) {
            binder.storeInfoPopView.visibility = View.GONE
        } else {
            super.finish()
            overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
        }
    }

    fun userInteraction(status: Int) {
        // Status 1 makes the whole window ignore touches until this is called again with any other
        // value.
        if (status == 1) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * The request sends no wanted state, only the access token, cart session id and store SEO URL.
     * On an IOException the coroutine ends without changing the UI, so the colour set by the click
     * handler stays.
     */
    private fun setFavourite() {
        setFavouriteJob?.cancel()
        setFavouriteJob = CoroutineScope(Dispatchers.IO).launch {
            val hashMap = HashMap<String, String>()
            // Kotlin turns a null receiver into the text "null" here. The click handlers only call
            // this method when a user exists.
            hashMap["access_token"] = AppController.instance?.user?.accessToken.toString()
            hashMap["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            hashMap["seo_url"] = AppController.SEO_URL.toString()
            val res = try {
                getRestApis().updateFavourite(hashMap)
            } catch (e: IOException) {
                return@launch
            }
            // The response is handled on the main thread because the handler receives this
            // activity to update its views.
            withContext(Dispatchers.Main) {
                setFavouriteResult(res, this@RestaurantActivity)
            }
        }

    }

    internal fun setSnackBar(message: String) {
        // The snackbar is attached to the window's content root, and its Ok action only dismisses
        // it.
        val snackView = findViewById<View>(android.R.id.content)
        val snackBar = Snackbar.make(snackView, message, Snackbar.LENGTH_LONG)
        val view = snackBar.view
        // These are the Material snackbar's own child ids; the code expects both views to be
        // present.
        val btnAction = view.findViewById<Button>(R.id.snackbar_action)
        val txtChange = view.findViewById<TextView>(R.id.snackbar_text)
        btnAction.setTextColor(Color.WHITE)
        txtChange.typeface = AppController.instance?.fontRegular
        btnAction.typeface = AppController.instance?.fontBold
        snackBar.setAction("Ok") { snackBar.dismiss() }
        snackBar.show()
    }

    fun login() {
        // The dialog cannot be cancelled, so the user must pick Login, which opens LoginActivity,
        // or Cancel, which does nothing.
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Login now..!")
            .setMessage("For taking the benefit of this functionality login is mandatory. So please click on Login to proceed.")
            .setPositiveButton("Login") { _: DialogInterface?, _: Int ->
                startActivity(Intent(this, LoginActivity::class.java))
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }.setNegativeButton("Cancel") { _: DialogInterface?, _: Int -> }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
        // The styling comes after show() because the dialog's window views are only found once it
        // is displayed; each view is null-checked before use.
        val titleView = alertDialog.window!!.findViewById<TextView>(R.id.alertTitle)
        val messageView = alertDialog.window!!.findViewById<TextView>(android.R.id.message)
        val button = alertDialog.window!!.findViewById<Button>(android.R.id.button1)
        val button2 = alertDialog.window!!.findViewById<Button>(android.R.id.button2)
        if (titleView != null) {
            titleView.typeface = AppController.instance!!.fontRegular
        }
        if (messageView != null) {
            messageView.typeface = AppController.instance!!.fontRegular
        }
        if (button != null) {
            button.typeface = AppController.instance!!.fontExBold
        }
        if (button2 != null) {
            button2.typeface = AppController.instance!!.fontExBold
        }
        if (button2 != null) {
            button2.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        }
        if (button != null) {
            button.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryBrand))
        }
    }

    //calling api
    private fun fetchRestaurantData() {
        // The access token and coordinates are added only when present, while source and seo_url
        // are always sent.
        restaurantDataJob?.cancel()
        restaurantDataJob = CoroutineScope(Dispatchers.IO).launch {
            val hashMap = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                hashMap["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            if (AppController.instance?.locationModel != null) {
                hashMap["latitude"] = AppController.instance?.locationModel?.latitude.toString()
                hashMap["longitude"] = AppController.instance?.locationModel?.longitude.toString()
            }
            hashMap["source"] = "android_app"
            hashMap["seo_url"] = AppController.SEO_URL.toString()

            val res = try {
                getRestApis().getRestaurantData(hashMap)
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                setRestaurantDataResult(res, this@RestaurantActivity)
            }
        }

    }

    /**
     * Fills every header and popup view from one store record, then wires the click handlers that
     * depend on that record.
     */
    @SuppressLint("SetTextI18n")
    internal fun setRestaurantData(vendorDetails: Product) {
        binder.tvTitle.text = vendorDetails.restaurant_name
        binder.tvName.text = vendorDetails.restaurant_name
        binder.storeTitle.text = vendorDetails.restaurant_name
        binder.tvIsOpened.text = vendorDetails.is_opened
        binder.tvStoreCategory.text = vendorDetails.cuisine_types
        binder.tvIsOpenedAppBar.text = vendorDetails.is_opened
        binder.rattingCount.text = vendorDetails.num_of_ratings.toString()
        // The food type reaches the item fragment only when the VENDOR_ITEMS type created it.
        restaurantItemFragment?.storeFoodType?.value = vendorDetails.food_type


        // Opens PlainActivity with the store_review type and passes the store name under the same
        // key.
        binder.storeRattingView.setOnClickListener {
            val intent = Intent(this, PlainActivity::class.java)
            intent.putExtra("type", "store_review")
            intent.putExtra("store_review", vendorDetails.restaurant_name)
            startActivity(intent)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        val distance = vendorDetails.distance


        val address = if (!distance.isNullOrEmpty()){

            vendorDetails.location_name + " | " + vendorDetails.distance
        }else{
            vendorDetails.location_name
        }
        val ratting = if (vendorDetails.min_food_preparation_time != null) "| " + vendorDetails.min_food_preparation_time + " Min" else ""
        binder.tvAddress.text =
            vendorDetails.location_name.toString()
        // Kotlin concatenation turns a missing country into the text "null". Example: symbol "₹"
        // and amount 99 give "₹99".
        binder.tvMinAmount.text =
            AppController.instance?.country?.symbol + "" + vendorDetails.minimum_order_amount
        // A null or empty rating shows "0" in the header.
        binder.tvRating.text = if (vendorDetails.rating.isNullOrEmpty()) "0" else vendorDetails.rating.toString()
        // Example: rating "4.2" gives "4.2★", and the rating view shows only in UI version 1 when
        // the rating is not "0". A null or empty rating gives "0★" and leaves that view's
        // visibility unchanged.
        binder.tvStoreRatting.text = if (!vendorDetails.rating.isNullOrEmpty()) {
            Log.e(TAG, "setRestaurantData: ")
            binder.storeRattingView.visible(AppController.instance?.appConfig?.home_ui_version == 1 && vendorDetails.rating != "0")
            vendorDetails.rating.toString() + "★"
        } else "0★"
        binder.tvRatingCount.text = "${vendorDetails.num_of_ratings} ratings"
        // Stored in a shared AppController field. The !! throws if the store record has no
        // is_opened value.
        AppController.store_Availability = vendorDetails.is_opened!!
        // Only the exact text "Closed" gets the red background; every other value gets the curved
        // one.
        if (vendorDetails.is_opened == "Closed") binder.tvIsOpened.setBackgroundResource(R.drawable.bg_red_5) else binder.tvIsOpened.setBackgroundResource(R.drawable.bg_curve_10)

        // The opening and closing times go on two lines in green and red. The same text is set in
        // both timing views, and the scroll listener decides which one shows.
        val eta =
            "<font color='#689F38'>OPEN : </font>" + vendorDetails.from_time + "<br/><font color='#e40000'>CLOSE : </font>" + vendorDetails.to_time
        // Example: a preparation time of 30 with no closing time shows "30mins". With closing time
        // "10 PM" it shows "30mins - 10 PM", with the closing part in a different colour.
        val deliveryTimeRange = if (vendorDetails.store_closing_time.isNullOrEmpty())   "<font color='#8b8881'>" +vendorDetails.max_food_preparation_time+"mins</font>"
        else"<font color='#8b8881'>" +vendorDetails.max_food_preparation_time+"mins - </font>"+"<font color='#FF6433'>" +vendorDetails.store_closing_time+"</font>"
        binder.orderTiming.text = HtmlCompat.fromHtml(deliveryTimeRange,HtmlCompat.FROM_HTML_MODE_COMPACT)
        binder.tvStoreTiming.text = HtmlCompat.fromHtml(eta, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binder.tvStoreTiming1.text = HtmlCompat.fromHtml(eta, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Only 0 takes the grey branch here; any other value, null included, is drawn as
        // favourite.
        if (vendorDetails.is_favourite == 0) {
            binder.storeFavoritePop.setColorFilter(
                ContextCompat.getColor(this, R.color.colorText),
                PorterDuff.Mode.MULTIPLY
            )
            binder.imgFavorite.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.darker_gray
                ), PorterDuff.Mode.MULTIPLY
            )
            binder.storeLikePop.text = getString(R.string.txt_add_to_like)
        } else {
            binder.storeFavoritePop.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorBrand
                ), PorterDuff.Mode.MULTIPLY
            )
            binder.imgFavorite.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorBrand
                ), PorterDuff.Mode.MULTIPLY
            )

            binder.storeLikePop.text = getString(R.string.txt_added_to_like)
        }
        isFavourite = vendorDetails.is_favourite
        // A guest gets the login dialog instead, and no request is sent.
        binder.imgFavorite.setOnClickListener {
            if (AppController.instance?.user != null) {
                // The colour is flipped from isFavourite before the request finishes, and null
                // counts as not favourite. isFavourite is not changed in this handler.
                if (isFavourite == null || isFavourite != 1) {
                    binder.imgFavorite.setColorFilter(
                        ContextCompat.getColor(this, R.color.colorBrand),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    binder.imgFavorite.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            android.R.color.darker_gray
                        ), PorterDuff.Mode.MULTIPLY
                    )
                }
                setFavourite()
            } else {
                login()
            }

        }
        // The popup's like row follows the same pattern but changes only the popup icon and its
        // label. The header heart and this row do not update each other's colours.
        binder.likeStore.setOnClickListener {
            if (AppController.instance?.user != null) {

                if (isFavourite == null || isFavourite != 1) {
                    binder.storeFavoritePop.setColorFilter(
                            ContextCompat.getColor(this, R.color.colorBrand),
                            PorterDuff.Mode.MULTIPLY
                    )
                    binder.storeLikePop.text = getString(R.string.txt_added_to_like)
                } else {
                    binder.storeFavoritePop.setColorFilter(
                            ContextCompat.getColor(this, R.color.colorText),
                            PorterDuff.Mode.MULTIPLY
                    )
                    binder.storeLikePop.text = getString(R.string.txt_add_to_like)
                }
                setFavourite()
            } else {
                login()
            }

        }
        binder.viewStoreInfo.setOnClickListener {
            // The popup is closed again by closePop, by storeInfo or by a back press.
            binder.storeInfoPopView.visibility = View.VISIBLE
        }
        binder.closePop.setOnClickListener {
            binder.storeInfoPopView.visibility = View.GONE
        }
        binder.storeInfo.setOnClickListener {
            val intent = Intent(this, RestaurantActivity::class.java)
            intent.putExtra("type", "store_info")
            startActivity(intent)
            overridePendingTransition(R.anim.enter, R.anim.exit)
            binder.storeInfoPopView.visibility = View.GONE
        }
        // A new layout listener is added on every call of this method. Example: a root height of
        // 2000 and a visible bottom of 1200 give 800. That is above 300, which is 15%, so
        // bottomView hides.
        binder.root.viewTreeObserver
            .addOnGlobalLayoutListener {
                val r = Rect()
                binder.root.getWindowVisibleDisplayFrame(r)
                val screenHeight: Int = binder.root.rootView.height

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight: Int = screenHeight - r.bottom
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    binder.bottomView.visibility = View.GONE

                } else {
                    // keyboard is closed
                    binder.bottomView.visibility = View.VISIBLE
                }
            }

        // The disclaimer and FSSAI number are posted to shared holders in DefaultHelper; a null
        // description or number is posted as an empty string.
        if (vendorDetails.restaurant_disclaimer != null) {
            DefaultHelper.storeDisClaimer.postValue(vendorDetails.restaurant_disclaimer?.description ?: "")
        }
        if (vendorDetails.fssai_license_number != null) {
            DefaultHelper.fassiNumber.postValue(vendorDetails.fssai_license_number ?: "")
        }
    }

    //calling api
    private fun fetchStoreCoupons() {
        availableCouponsJob?.cancel()
        availableCouponsJob = CoroutineScope(Dispatchers.IO).launch {
            val hashMap = HashMap<String, String>()
            // Same parameters as fetchRestaurantData, but read through non-null assertions on
            // AppController.instance.
            if (AppController.instance!!.user != null) {
                hashMap["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            }
            hashMap["seo_url"] = AppController.SEO_URL.toString()
            hashMap["source"] = "android_app"
            if (AppController.instance!!.locationModel != null) {
                hashMap["latitude"] = AppController.instance!!.locationModel!!.latitude.toString()
                hashMap["longitude"] = AppController.instance!!.locationModel!!.longitude.toString()
            }

            val res = try {
                getRestApis().availableCoupons(hashMap)
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                setStoreCouponsResult(res, this@RestaurantActivity)
            }
        }

    }

    /**
     * The cart footer is dimmed and the progress bar shown before the request starts. An
     * IOException restores both on the main thread. A response goes to setCartResult, which
     * receives the activity and the result.
     */
    fun fetchCart() {
        binder.mainSubCartView.alpha = 0.5f
        binder.progressBarFooter.visibility = View.VISIBLE
        fetchCartJob?.cancel()
        fetchCartJob = CoroutineScope(Dispatchers.IO).launch {
            val hashMap = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                hashMap["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            hashMap["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()

            val res = try {
                getRestApis().fetchCart(hashMap)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    binder.mainSubCartView.alpha = 1f
                    binder.progressBarFooter.visibility = View.GONE
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setCartResult(this@RestaurantActivity, res)
            }
        }

    }


}
