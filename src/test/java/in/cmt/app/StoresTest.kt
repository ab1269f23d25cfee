package `in`.cmt.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.OfferDetailActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.fragments.OffersFragment
import `in`.cmt.app.controller.fragments.WalletFragment
import `in`.cmt.app.controller.vendor.FavouriteFragment
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.controller.vendor.SearchFragment
import `in`.cmt.app.controller.vendor.SearchResultFragment
import `in`.cmt.app.controller.vendor.VendorsFragment
import `in`.cmt.app.databinding.FragmentSearchBinding
import `in`.cmt.app.helper.Cuisines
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
import org.robolectric.Shadows.shadowOf

/** Stores by cuisine, search, store lists by coupon/popular/trending, offers, favourites, wallet. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    @Before
    fun backend() {
        Backend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** What the splash, OTP and location screens leave for a signed-in user near the seeded stores. */
    private fun signIn(mobile: String) = runBlocking {
        val api = getRestApis()
        IConstants.JwtKeys.token_key = api.generateToken(hashMapOf("type" to IConstants.JwtKeys.type,
            "apikey" to IConstants.JwtKeys.apikey, "pwd" to IConstants.JwtKeys.pwd)).body()!!.data
        val app = AppController.instance!!
        app.appConfig = api.appConfig(hashMapOf()).body()!!.data
        api.loginWithMobile(hashMapOf("mobile" to mobile))
        val r = api.verifyOtp(hashMapOf("mobile" to mobile, "otp" to Backend.otp(mobile))).body()!!
        app.user = User(name = r.user_details?.customer_name, phoneNumber = mobile, accessToken = r.access_token)
        app.country = r.user_details?.countries_details ?: api.getCountries(hashMapOf()).body()!!.data!!.first()
        app.locationModel = LocationModel(latitude = 12.97, longitude = 77.59)
        app.uniqueID = "stores-test-device"
        r.access_token!!
    }

    private fun plain(type: String, extras: Intent.() -> Unit = {}): PlainActivity = Robolectric.buildActivity(
        PlainActivity::class.java, Intent().putExtra("type", type).apply(extras)).setup().get()

    private inline fun <reified T : Fragment> PlainActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.container) as T

    /** Every text shown under the view, rows of lists included. */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Scrolls the list to its end until no more pages come. */
    private fun scrollToEnd(list: RecyclerView) {
        repeat(4) {
            Backend.idleUntil(2) { false }
            list.scrollToPosition(list.adapter!!.itemCount - 1)
        }
    }

    @Test
    fun storesOfACuisineWithTabsTopRatedAndChips() {
        signIn("9876543210")
        val activity = plain("restaurants") { putExtra("restaurants", Cuisines(id = "3", name = "South Indian")) }
        val screen = activity.screen<VendorsFragment>()
        assertTrue(Backend.idleUntil { screen.products.size == 2 })
        assertEquals(setOf("Dosa Corner", "Green Leaf"), screen.products.map { it.restaurant_name }.toSet())
        assertEquals(8, screen.binding.myTabLayout.tabCount)
        assertTrue(Backend.idleUntil { screen.binding.topRatedStoresList.adapter?.itemCount == 1 })
        // Another cuisine tab: its stores, and its name as the title
        screen.binding.myTabLayout.getTabAt(0)!!.select()
        assertTrue(Backend.idleUntil { screen.products.map { it.restaurant_name }.toSet() == setOf("Spice Hub", "Biryani House") })
        assertEquals("North Indian", activity.binder.tvTitle.text.toString())
        // The Pure Veg chip leaves none of them
        val chips = screen.binding.filtersList
        (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.tvFilter) }
            .first { it.text == "Pure Veg" }.performClick()
        assertTrue(Backend.idleUntil { screen.products.isEmpty() && screen.binding.emptyView.visibility == View.VISIBLE })
    }

    @Test
    fun searchListsStoresAndDishesAndAPickOpensTheStore() {
        signIn("9876543210")
        val activity = plain("search")
        val screen = activity.screen<SearchFragment>()
        val binder = FragmentSearchBinding.bind(screen.requireView())
        binder.etSearch.setText("dosa")
        assertTrue(Backend.idleUntil { binder.listView.adapter.count >= 2 })
        assertTrue(screen.results.any { it.type == "Dish" })
        binder.listView.performItemClick(null, screen.results.indexOfFirst { it.restaurant_name == "Dosa Corner" }, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RestaurantActivity::class.java.name, started.component!!.className)
        assertEquals("dosa-corner", AppController.SEO_URL)
    }

    @Test
    fun searchWithNoMatchShowsTheMessage() {
        signIn("9876543210")
        val activity = plain("search")
        val binder = FragmentSearchBinding.bind(activity.screen<SearchFragment>().requireView())
        binder.etSearch.setText("zzzz")
        assertTrue(Backend.idleUntil { binder.tvEmpty.visibility == View.VISIBLE })
        assertTrue(binder.tvEmpty.text.startsWith("No stores or dishes match"))
        assertEquals(0, binder.listView.adapter.count)
    }

    @Test
    fun storeListsOfACouponAndOfPopularStores() {
        signIn("9876543210")
        val coupon = plain("search Result") { putExtra("search Result", "2"); putExtra("Coupon_title", "PIZZA20") }
        val byCoupon = coupon.screen<SearchResultFragment>()
        assertTrue(Backend.idleUntil { byCoupon.products.map { it.restaurant_name } == listOf("Pizza Point") })
        assertEquals("PIZZA20", coupon.binder.tvTitle.text.toString())
        val popular = plain("popular_stores").screen<SearchResultFragment>()
        assertTrue(Backend.idleUntil { popular.products.size == 2 })
        assertTrue(popular.products.all { it.is_exclusive == 1 })
    }

    @Test
    fun offersOpenTheStoresOfACouponPageByPage() {
        signIn("9876543210")
        val activity = plain("offer_fragment")
        val offers = activity.screen<OffersFragment>()
        assertTrue(Backend.idleUntil { offers.binder.offerListView.adapter?.itemCount == 3 })
        offers.binder.offerListView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(OfferDetailActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Flat 50 off", detail.binder.tvTitle.text.toString())
        assertTrue(Backend.idleUntil { detail.products.size == 5 })
        scrollToEnd(detail.binder.storeListView)
        // WELCOME50 applies to all 8 stores near by: two pages, and no third page is asked for
        assertEquals(8, detail.products.size)
        assertEquals(2, detail.currentPage)
    }

    @Test
    fun favouritesListPagesThroughAndShowsTheEmptyText() {
        val token = signIn("9000006001")
        val empty = plain("favourite").screen<FavouriteFragment>()
        assertTrue(Backend.idleUntil { empty.view?.findViewById<TextView>(R.id.tvEmpty)?.text == "You do not have any favourite store." })
        runBlocking {
            for (seo in listOf("spice-hub", "pizza-point", "green-leaf", "dosa-corner", "biryani-house", "sweet-tooth"))
                getRestApis().updateFavourite(hashMapOf("access_token" to token, "seo_url" to seo, "m_sess_cart_id" to "x"))
        }
        val screen = plain("favourite").screen<FavouriteFragment>()
        assertTrue(Backend.idleUntil { screen.products.size >= 5 })
        scrollToEnd(screen.view!!.findViewById(R.id.listView))
        assertEquals(6, screen.products.size)
        assertEquals(2, screen.currentPage)
    }

    @Test
    fun walletShowsTheBalanceAndTheTransactions() {
        signIn("9876543210")
        val wallet = plain("wallet_history").screen<WalletFragment>()
        assertTrue(Backend.idleUntil { wallet.transactionData.isNotEmpty() })
        assertTrue(wallet.binder.tvWalletAmount.text.startsWith(AppController.instance!!.country!!.symbol!!))
        assertTrue(wallet.transactionData.any { it.comment == "Welcome credit" })
        val all = plain("wallet_transactions")
        assertTrue(Backend.idleUntil { texts(all.binder.container).contains("Welcome credit") })
    }
}
