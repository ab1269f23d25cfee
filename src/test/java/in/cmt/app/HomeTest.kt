/*
 * Drives the home screen (MainActivity with MainFragment), its tabs and its dialogs under
 * Robolectric against Backend. start() runs before each test and resets the shared AppController
 * state: maintenance off, default store filters, no guest and no user, then app config and country
 * as splash and login fetch them. logIn signs in 9876543210 and empties the cart "home-test";
 * api() then adds items or places orders in that cart straight through the REST API. home() builds
 * MainActivity and waits for store rows, while names, chip and row read views out of the laid-out
 * lists.
 */
package `in`.cmt.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.accounts.AccountFragment
import `in`.cmt.app.controller.accounts.OrderFragment
import `in`.cmt.app.controller.accounts.OrdersActivity
import `in`.cmt.app.controller.activities.LoginActivity
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.filters.FilterFragment
import `in`.cmt.app.controller.filters.FilterItemFragment
import `in`.cmt.app.controller.review.ReviewOptionFragment
import `in`.cmt.app.controller.fragments.CategoriesFragment
import `in`.cmt.app.controller.fragments.MainFragment
import `in`.cmt.app.controller.fragments.NoInternetFragmentDialogue
import `in`.cmt.app.controller.fragments.OffersFragment
import `in`.cmt.app.controller.fragments.UnderMaintenanceFragmentDialogue
import `in`.cmt.app.controller.fragments.WalletFragment
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.helper.User
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The home screen (MainActivity + MainFragment) of the seeded customer. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter, so each use reads the current AppController.instance.
     */
    private val app get() = AppController.instance!!

    /** What SplashActivity sets up on every start, and LoginActivity's country. */
    @Before
    fun start() = runBlocking {
        Backend.start()
        // Maintenance is switched off because maintenanceOnResumeShowsTheNotice turns it on.
        Backend.post("test/set", """{"maintenance": 0}""")
        // Filters and sort choices are kept on AppController, so the defaults are set again before
        // every test.
        app.clearFilter()
        app.setFilterData(IConstants.StoreFilters.getFilters(app))
        app.guestMode = false
        // No user, so the guest test starts signed out; logIn sets one.
        app.user = null
        val api = getRestApis()
        Backend.appToken()
        app.appConfig = api.appConfig(hashMapOf("current_version" to "3", "source" to "android_app")).body()!!.data
        app.country = api.getCountries(HashMap()).body()!!.data!![0] // as LoginActivity does
    }

    /** What the OTP login leaves behind for 9876543210. */
    private fun logIn() = runBlocking {
        val api = getRestApis()
        // The response's user_details gives the name, token, country and default location; !!
        // fails the test if they are absent.
        val details = api.loginWithMobile(hashMapOf("mobile" to MOBILE, "auto_login" to "1")).body()!!.user_details!!
        app.user = User().apply { name = details.customer_name; accessToken = details.access_token }
        app.country = details.countries_details
        app.locationModel = details.default_location
        app.uniqueID = "home-test"
        // The mobile is also saved under USER_USERNAME in the app's preferences.
        app.getSharedPreferences(AppController.PREFS, 0).edit().putString(AppController.USER_USERNAME, MOBILE).apply()
        // The cart "home-test" is emptied so items and orders from an earlier test do not carry
        // over.
        api.clearCart(hashMapOf("access_token" to details.access_token!!, "m_sess_cart_id" to "home-test"))
    }

    private fun api(call: String, vararg fields: Pair<String, String>) = runBlocking {
        // fields come after the defaults in hashMapOf, so a field with the same key replaces a
        // default.
        val form = hashMapOf("access_token" to app.user!!.accessToken!!, "m_sess_cart_id" to "home-test", *fields)
        // "add" returns addItem's err_code; any other call creates an order and returns its
        // ref_id.
        when (call) {
            "add" -> getRestApis().addItem(form).body()!!.err_code
            else -> getRestApis().createOrder(form).body()!!.ref_id
        }
    }

    private fun home(): Pair<MainActivity, MainFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.container) as MainFragment
        // Waits until the store list has at least one child view.
        assertTrue(Backend.idleUntil { home.binder.mainContentView.listViewVendors.childCount > 0 })
        return main to home
    }

    /**
     * Reads only the children laid out, not the adapter count, so sizes grow as further pages
     * arrive.
     */
    private fun names(home: MainFragment): List<String> = home.binder.mainContentView.listViewVendors.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    /**
     * first throws NoSuchElementException when no chip shows that name.
     */
    private fun chip(home: MainFragment, name: String): TextView = home.binder.filtersList.let { row ->
        (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.tvFilter) }.first { it.text == name }
    }

    /**
     * Runs the tasks queued on the main looper, e.g. fragment transactions after a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The !! fails when the row at that position is not bound.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun homeShowsTheServersBannersCuisinesStripsStoresAndTheNextPage() {
        logIn()
        // Two of item 103 go into the cart; the test then expects notificationsBadge to read 2.
        assertEquals("valid", api("add", "restaurant_food_items_id" to "103", "qty" to "2"))
        val (main, home) = home()
        val b = home.binder
        assertTrue(Backend.idleUntil {
            b.popularStoresList.adapter != null && b.trendingStoresList.adapter != null && b.tvNotification.text.isNotEmpty()
                    && main.findViewById<TextView>(R.id.notificationsBadge)?.text == "2"
        })
        assertEquals(3, b.offerBanner.adapter!!.itemCount)
        assertEquals(8, b.recyclerViewCuisinesTop.adapter!!.itemCount)
        assertEquals(2, b.popularStoresList.adapter!!.itemCount)
        assertEquals(3, b.trendingStoresList.adapter!!.itemCount)
        assertEquals("8 restaurants around you", b.etRestaurantCount.text.toString())
        assertEquals("MG Road, Bengaluru", main.findViewById<TextView>(R.id.tvLocationInfo).text.toString())
        // The first page shows 5 of the 8 stores; scrolling to the end loads the rest.
        assertEquals(5, names(home).size)

        // the next page comes when the list is scrolled to its end
        b.nestedScrollView.scrollTo(0, b.nestedScrollView.getChildAt(0).height)
        ReflectionHelpers.callInstanceMethod<Unit>(b.nestedScrollView.viewTreeObserver, "dispatchOnScrollChanged") // as a drawn frame does
        assertTrue(Backend.idleUntil { names(home).size == 8 })

        (b.offerBanner.getChildAt(0) as RecyclerView).row(0).performClick()
        assertEquals(RestaurantActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("spice-hub", AppController.SEO_URL)
        b.recyclerViewCuisinesTop.row(0).findViewById<View>(R.id.image).performClick()
        assertEquals("restaurants", shadowOf(main).nextStartedActivity.getStringExtra("type"))
    }

    @Test
    fun theFirstHomeLayoutOpensTheCategoriesScreen() {
        logIn()
        // Set before MainActivity is built, so the first home layout is used.
        app.appConfig!!.home_ui_version = 1
        val (main, home) = home()
        assertTrue(Backend.idleUntil { home.binder.recyclerViewCuisinesTop.adapter != null })
        home.binder.viewCategories.performClick()
        val categories = Robolectric.buildActivity(PlainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val grid = (categories.supportFragmentManager.findFragmentById(R.id.container) as CategoriesFragment).binder.recyclerView
        assertTrue(Backend.idleUntil { grid.adapter?.itemCount == 9 })
    }

    @Test
    fun vegAndSortChipsRefetchAFilteredOrderedList() {
        logIn()
        val (_, home) = home()
        chip(home, "Pure Veg").performClick()
        // Pure Veg leaves three stores in any order and moves its chip to the front.
        assertTrue(Backend.idleUntil { names(home).toSet() == setOf("Green Leaf", "Dosa Corner", "Sweet Tooth") })
        assertEquals("Pure Veg", home.binder.filtersList.getChildAt(0).findViewById<TextView>(R.id.tvFilter).text)

        chip(home, "Fast Delivery").performClick()
        // Fast Delivery orders the stores and saves the choice as a JSON array under sort_filter.
        assertTrue(Backend.idleUntil { names(home) == listOf("Sweet Tooth", "Dosa Corner", "Green Leaf") })
        assertEquals("""["delivery_time"]""", app.getSharedPreferences(AppController.PREFS, 0).getString("sort_filter", null))
    }

    @Test
    fun thePriceFilterDialogSortsTheStores() {
        logIn()
        val (main, home) = home()
        home.binder.filtersList.getChildAt(0).findViewById<View>(R.id.tvStoreBtn).performClick()
        // The filter dialog is added under the tag "tag"; idle() commits it.
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("tag") as FilterFragment
        // single() requires exactly one FilterItemFragment.
        val prices = dialog.childFragmentManager.fragments.filterIsInstance<FilterItemFragment>().single().recyclerView!!
        // Price row 1 sorts high to low, so Biryani House comes first.
        prices.row(1).performClick()
        dialog.requireView().findViewById<View>(R.id.btnSave).performClick()
        assertTrue(Backend.idleUntil { names(home).firstOrNull() == "Biryani House" })
        assertEquals("high_to_low", app.getPriceFilters())
    }

    @Test
    fun noStoresNearbyShowsTheServersMessage() {
        logIn()
        // A location in Delhi, where the stores served by Backend are not nearby.
        app.locationModel = LocationModel(address = "Connaught Place", latitude = 28.6315, longitude = 77.2167)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.container) as MainFragment
        val content = home.binder.mainContentView
        assertTrue(Backend.idleUntil { content.emptyView.visibility == View.VISIBLE })
        assertEquals("No restaurants found near you", content.tvEmpty.text.toString())
        assertEquals(View.GONE, content.listViewVendors.visibility)
    }

    @Test
    fun tabsOpenTheirScreensAndBackTwiceOnHomeLeaves() {
        logIn()
        val (main, _) = home()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation)
        for ((tab, screen) in listOf(R.id.nav_orders to OrderFragment::class.java, R.id.nav_wallet to WalletFragment::class.java,
                R.id.nav_account to AccountFragment::class.java, R.id.nav_offers to OffersFragment::class.java)) {
            // Each tab puts its own fragment in R.id.container.
            tabs.selectedItemId = tab
            idle()
            assertEquals(screen, main.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
        }
        // Back from another tab returns to home; on home the first back does not finish the
        // activity and the second does.
        main.onBackPressed()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
        main.onBackPressed()
        assertTrue(!main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aGuestTappingTheAddressIsAskedToLogIn() {
        // A guest with a location and no user.
        app.guestMode = true
        app.locationModel = LocationModel(address = "MG Road, Bengaluru", latitude = 12.9756, longitude = 77.6066)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.toolbarView).performClick()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Login now..!", prompt.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        // The positive button of the login prompt starts LoginActivity.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOrderInProgressShowsTheTrackBanner() {
        logIn()
        assertEquals("valid", api("add", "restaurant_food_items_id" to "103", "qty" to "3"))
        // An order paid by wallet stays in progress, so home shows the track banner.
        val ref = api("order", "payment_mode" to "Wallet", "delivery_type" to "delivery")!!
        val (main, _) = home()
        val status = main.findViewById<TextView>(R.id.tvOrderStatus)
        assertTrue(Backend.idleUntil { status.isShown })
        assertTrue(status.text.contains("Order #$ref"))
        main.findViewById<View>(R.id.btnTrack).performClick()
        val track = shadowOf(main).nextStartedActivity
        assertEquals(OrdersActivity::class.java.name, track.component!!.className)
        // Track passes the order's ref_id to OrdersActivity.
        assertEquals(ref, track.getStringExtra("ref_id"))
    }

    @Test
    fun aDeliveredOrderAsksForARating() {
        logIn()
        assertEquals("valid", api("add", "restaurant_food_items_id" to "103", "qty" to "3"))
        val ref = api("order", "payment_mode" to "Wallet", "delivery_type" to "delivery")!!
        // Moving the order to Completed makes home open the rating dialog for that order.
        Backend.post("test/advance_order", """{"ref_id": "$ref", "status": "Completed"}""")
        val (main, _) = home()
        assertTrue(Backend.idleUntil { main.supportFragmentManager.findFragmentByTag("tag") is ReviewOptionFragment })
        assertEquals(ref, (main.supportFragmentManager.findFragmentByTag("tag") as ReviewOptionFragment).reviewData!!.ref_id)
    }

    @Test
    fun maintenanceOnResumeShowsTheNotice() {
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Maintenance is switched on only after setup, so only the check on resume can find it.
        Backend.post("test/set", """{"maintenance": 1}""")
        main.pause().resume()
        assertTrue(Backend.idleUntil {
            (main.get().supportFragmentManager.findFragmentByTag("maintenance") as UnderMaintenanceFragmentDialogue?)
                ?.binder?.tvDescription?.text?.isNotEmpty() == true
        })
    }

    @Test
    fun offlineShowsTheNoConnectionNoticeUntilOnline() {
        logIn()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // An empty capability set on the active network means no connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val notice = main.supportFragmentManager.findFragmentByTag("no_internet") as NoInternetFragmentDialogue
        val retry = notice.requireView().findViewById<View>(R.id.btnRefresh)
        // Retry while still offline only shows the no_connectivity toast.
        retry.performClick()
        assertEquals(main.getString(R.string.no_connectivity), ShadowToast.getTextOfLatestToast())
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        // Once Wi-Fi is back, retry dismisses the notice.
        retry.performClick()
        idle()
        assertTrue(!notice.isAdded)
    }

    private companion object {
        /**
         * The number logIn signs in with and saves as the username.
         */
        const val MOBILE = "9876543210"
    }
}
