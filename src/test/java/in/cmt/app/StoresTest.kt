/*
 * Covers the home screen's routes into store lists, search, offers, favourites and the wallet.
 * `signIn` runs the OTP flow through the REST API and fills the `AppController` fields that the
 * start screens would leave, then returns the access token. Screens are reached the way a user
 * reaches them: through `MainActivity` and its bottom tabs, or through `PlainActivity` chosen by a
 * `type` extra. Helpers rebuild the next started activity and cast the fragment in
 * `R.id.container`. Paged screens are driven by scrolling. Tests that need an empty favourites
 * list or a fresh wallet sign in with their own mobile number.
 */
package `in`.cmt.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.accounts.AccountFragment
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.activities.OfferDetailActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.fragments.MainFragment
import `in`.cmt.app.controller.fragments.OffersFragment
import `in`.cmt.app.controller.fragments.WalletFragment
import `in`.cmt.app.controller.fragments.WalletTransactionFragment
import `in`.cmt.app.controller.vendor.FavouriteFragment
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.controller.vendor.SearchFragment
import `in`.cmt.app.controller.vendor.SearchResultFragment
import `in`.cmt.app.controller.vendor.VendorsFragment
import `in`.cmt.app.databinding.FragmentSearchBinding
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

/** Stores by cuisine, search, store lists by coupon/popular, offers, favourites, wallet. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    @Before
    fun backend() {
        // Only the backend starts here. Each test signs in itself, because some need a user of
        // their own.
        Backend.start()
    }

    /** What the splash, OTP and location screens leave for a signed-in user near the seeded stores. */
    private fun signIn(mobile: String) = runBlocking {
        val api = getRestApis()
        Backend.appToken()
        val app = AppController.instance!!
        // An empty map asks for the config with no version or source.
        app.appConfig = api.appConfig(hashMapOf()).body()!!.data
        api.loginWithMobile(hashMapOf("mobile" to mobile))
        // `Backend.otp` supplies the code sent to this number, so verification runs without an
        // SMS.
        val r = api.verifyOtp(hashMapOf("mobile" to mobile, "otp" to Backend.otp(mobile))).body()!!
        app.user = User(name = r.user_details?.customer_name, phoneNumber = mobile, accessToken = r.access_token)
        // Falls back to the first country the API lists when the user details carry none.
        app.country = r.user_details?.countries_details ?: api.getCountries(hashMapOf()).body()!!.data!!.first()
        app.locationModel = LocationModel(latitude = 12.97, longitude = 77.59)
        app.uniqueID = "stores-test-device"
        r.access_token!!
    }

    /** The home screen once its cuisines and store strips are in. */
    private fun home(): Pair<MainActivity, MainFragment> {
        // The home fragment is read from `R.id.container`. The wait below then holds until both
        // the cuisine and popular-store lists have adapters.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.container) as MainFragment
        assertTrue(Backend.idleUntil { home.binder.recyclerViewCuisinesTop.adapter != null && home.binder.popularStoresList.adapter != null })
        return main to home
    }

    private fun MainActivity.tab(id: Int): Fragment {
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        // The condition never holds, so the call cannot end early. It only lets pending work run
        // before the new tab's fragment is read.
        Backend.idleUntil(1) { false }
        return supportFragmentManager.findFragmentById(R.id.container)!!
    }

    /** The screen the activity asked for, started the way Android would. */
    private fun <T : Activity> Activity.next(kind: Class<T>): T =
        Robolectric.buildActivity(kind, shadowOf(this).nextStartedActivity).setup().get()

    /**
     * `extras` runs on the intent after `type` is set, so a caller adds its own keys without
     * building the intent itself.
     */
    private fun plain(type: String, extras: Intent.() -> Unit = {}): PlainActivity = Robolectric.buildActivity(
        PlainActivity::class.java, Intent().putExtra("type", type).apply(extras)).setup().get()

    /**
     * The cast is unchecked at runtime. A wrong `T` fails only where the result is used as that
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> FragmentActivity.screen() = supportFragmentManager.findFragmentById(R.id.container) as T

    /**
     * Only laid-out positions have a view holder. Asking for one off screen makes `!!` throw.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** Every text shown under the view, rows of lists included. */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Scrolls the list to its end until no more pages come. */
    private fun scrollToEnd(list: RecyclerView) {
        // Each of the four rounds idles and then scrolls to the current last item, which can
        // trigger the next page. The loop stops after four rounds, not when loading ends.
        repeat(4) {
            Backend.idleUntil(2) { false }
            list.scrollToPosition(list.adapter!!.itemCount - 1)
        }
    }

    @Test
    fun storesOfACuisineWithTabsTopRatedAndChips() {
        signIn("9876543210")
        val (main, home) = home()
        home.binder.recyclerViewCuisinesTop.row(2).findViewById<View>(R.id.image).performClick() // South Indian
        val activity = main.next(PlainActivity::class.java)
        val screen = activity.screen<VendorsFragment>()
        // This South Indian tile yields exactly two stores.
        assertTrue(Backend.idleUntil { screen.products.size == 2 })
        assertEquals(setOf("Dosa Corner", "Green Leaf"), screen.products.map { it.restaurant_name }.toSet())
        assertEquals(9, screen.binding.myTabLayout.tabCount)
        assertTrue(Backend.idleUntil { screen.binding.topRatedStoresList.adapter?.itemCount == 1 })
        // Another cuisine tab: its stores, and its name as the title
        screen.binding.myTabLayout.getTabAt(0)!!.select()
        // Selecting tab 0 reloads the stores for that cuisine and renames the screen to match.
        assertTrue(Backend.idleUntil { screen.products.map { it.restaurant_name }.toSet() == setOf("Spice Hub", "Biryani House") })
        assertEquals("North Indian", activity.binder.tvTitle.text.toString())
        // The Pure Veg chip leaves none of them
        val chips = screen.binding.filtersList
        (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.tvFilter) }
            .first { it.text == "Pure Veg" }.performClick()
        assertTrue(Backend.idleUntil { screen.products.isEmpty() && screen.binding.emptyView.visibility == View.VISIBLE })
        // The search bar opens the search screen
        screen.binding.textSearchHint.performClick()
        // The search bar starts a screen of type "search".
        assertEquals("search", shadowOf(activity).nextStartedActivity.getStringExtra("type"))
    }

    @Test
    fun searchListsStoresAndDishesAndAPickOpensTheStore() {
        signIn("9876543210")
        val (main, _) = home()
        main.findViewById<View>(R.id.textSearchHint).performClick()
        val activity = main.next(PlainActivity::class.java)
        val screen = activity.screen<SearchFragment>()
        // The binding is re-bound to the fragment's view, so the test reads the same widgets the
        // fragment uses.
        val binder = FragmentSearchBinding.bind(screen.requireView())
        binder.etSearch.setText("dosa")
        assertTrue(Backend.idleUntil { binder.listView.adapter.count >= 2 })
        assertTrue(screen.results.any { it.type == "Dish" })
        // The click position is the index in `results`, which assumes the list rows follow that
        // list's order.
        binder.listView.performItemClick(null, screen.results.indexOfFirst { it.restaurant_name == "Dosa Corner" }, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RestaurantActivity::class.java.name, started.component!!.className)
        // Picking a store sets the static `SEO_URL`, just as a store card does.
        assertEquals("dosa-corner", AppController.SEO_URL)
    }

    @Test
    fun searchWithNoMatchShowsTheMessage() {
        signIn("9876543210")
        val binder = FragmentSearchBinding.bind(plain("search").screen<SearchFragment>().requireView())
        binder.etSearch.setText("zzzz")
        assertTrue(Backend.idleUntil { binder.tvEmpty.visibility == View.VISIBLE })
        assertTrue(binder.tvEmpty.text.startsWith("No stores or dishes match"))
        assertEquals(0, binder.listView.adapter.count)
    }

    @Test
    fun storeListsOfACouponAndOfPopularStores() {
        signIn("9876543210")
        val (main, home) = home()
        home.binder.ViewPopularResto.performClick()
        val popular = main.next(PlainActivity::class.java).screen<SearchResultFragment>()
        assertTrue(Backend.idleUntil { popular.products.size == 2 })
        // Every store in the popular list is flagged `is_exclusive`.
        assertTrue(popular.products.all { it.is_exclusive == 1 })
        // No screen sends "search Result" today; PlainActivity takes the coupon id under that key
        val coupon = plain("search Result") { putExtra("search Result", "2"); putExtra("Coupon_title", "PIZZA20") }
        val byCoupon = coupon.screen<SearchResultFragment>()
        assertTrue(Backend.idleUntil { byCoupon.products.map { it.restaurant_name } == listOf("Pizza Point") })
        // The title comes from the `Coupon_title` extra.
        assertEquals("PIZZA20", coupon.binder.tvTitle.text.toString())
    }

    @Test
    fun offersOpenTheStoresOfACouponPageByPage() {
        signIn("9876543210")
        val (main, _) = home()
        val offers = main.tab(R.id.nav_offers) as OffersFragment
        // Three offers load. The first row is the Flat 50 off offer checked on the detail screen.
        assertTrue(Backend.idleUntil { offers.binder.offerListView.adapter?.itemCount == 3 })
        offers.binder.offerListView.row(0).performClick()
        val detail = main.next(OfferDetailActivity::class.java)
        assertEquals("Flat 50 off", detail.binder.tvTitle.text.toString())
        // The first page holds five stores.
        assertTrue(Backend.idleUntil { detail.products.size == 5 })
        scrollToEnd(detail.binder.storeListView)
        // WELCOME50 applies to all 8 stores near by: two pages, and no third page is asked for
        assertEquals(8, detail.products.size)
        // Page 2 brings the last three. `currentPage` stays at 2 because no third page is
        // requested.
        assertEquals(2, detail.currentPage)
    }

    @Test
    fun favouritesListPagesThroughAndShowsTheEmptyText() {
        // A number used by this test alone, so the favourites list starts empty.
        val token = signIn("9000006001")
        val (main, _) = home()
        val account = main.tab(R.id.nav_account) as AccountFragment
        // The account menu has five rows. Row 2 opens the favourites screen.
        assertTrue(Backend.idleUntil { account.binder.listItems.childCount == 5 })
        account.binder.listItems.getChildAt(2).performClick()
        val empty = main.next(PlainActivity::class.java).screen<FavouriteFragment>()
        assertTrue(Backend.idleUntil { empty.view?.findViewById<TextView>(R.id.tvEmpty)?.text == "You do not have any favourite store." })
        runBlocking {
            for (seo in listOf("spice-hub", "pizza-point", "green-leaf", "dosa-corner", "biryani-house", "sweet-tooth"))
                // `updateFavourite` is called once for each of the six stores, marking all of them
                // as favourites for this user.
                getRestApis().updateFavourite(hashMapOf("access_token" to token, "seo_url" to seo, "m_sess_cart_id" to "x"))
        }
        val screen = plain("favourite").screen<FavouriteFragment>()
        // The first page holds at least five. Scrolling brings in the sixth on page 2.
        assertTrue(Backend.idleUntil { screen.products.size >= 5 })
        scrollToEnd(screen.view!!.findViewById(R.id.listView))
        assertEquals(6, screen.products.size)
        assertEquals(2, screen.currentPage)
    }

    @Test
    fun walletShowsTheBalanceAndTheTransactions() {
        signIn("9876543210")
        val (main, _) = home()
        val wallet = main.tab(R.id.nav_wallet) as WalletFragment
        assertTrue(Backend.idleUntil { wallet.transactionData.isNotEmpty() })
        // The balance is prefixed with the signed-in user's currency symbol.
        assertTrue(wallet.binder.tvWalletAmount.text.startsWith(AppController.instance!!.country!!.symbol!!))
        val latest = wallet.transactionData.first().comment!! // the seeded "Welcome credit" unless other tests paid by wallet
        assertTrue(texts(wallet.binder.walletHistoryView).contains(latest))
        // "View all" shows only past one page; its screen lists every transaction
        val all = plain("wallet_transactions")
        assertTrue(Backend.idleUntil { texts(all.binder.container).contains(latest) })
    }

    @Test
    fun walletHistoryLoadsEachPageOnceAndCanBeLeftEarly() {
        val token = signIn("9000007001")
        runBlocking { // a sign-up credit, then 11 orders paid partly by it and cancelled: 23 rows, three pages
            val api = getRestApis()
            api.profileUpdate(hashMapOf("access_token" to token, "referral_code" to "ASHA100"))
            val cart = hashMapOf("access_token" to token, "m_sess_cart_id" to "stores-test-device")
            repeat(11) {
                // The cart map is copied with the item's keys into a new `HashMap` on each pass,
                // so `cart` itself keeps only the owner keys.
                api.addItem(HashMap(cart + mapOf("restaurants_id" to "1", "restaurant_food_items_id" to "102")))
                val ref = api.createOrder(HashMap(cart + mapOf("delivery_type" to "selfpick",
                    "payment_mode" to "Cash on Delivery", "is_wallet_checked" to "yes"))).body()!!.ref_id!!
                api.cancelOrder(hashMapOf("access_token" to token, "ref_id" to ref))
            }
        }
        val history = Intent().putExtra("type", "wallet_transactions")
        // `Backend.uncaught` collects the throwables raised inside its block. An empty list means
        // that tearing the screen down while its first request is held raised nothing.
        assertEquals(emptyList<Throwable>(), Backend.uncaught { // left before the first page arrives
            Backend.stalled { Robolectric.buildActivity(PlainActivity::class.java, history).setup().pause().stop().destroy() }
        })
        val screen = plain("wallet_transactions").screen<WalletTransactionFragment>()
        // The first page holds 10 of the 23 transactions.
        assertTrue(Backend.idleUntil { screen.transactionData.size == 10 })
        val list = screen.view!!.findViewById<RecyclerView>(R.id.walletHistoryView)
        // A real size gives the list laid-out rows, which the scroll listener needs to see that
        // the end is reached.
        list.measure(0, 0); list.layout(0, 0, 1000, 10000)
        Backend.stalled { // two drags to the end while the second page is on its way
            repeat(2) {
                // The listener is called directly, twice, while the backend holds the second page.
                // This simulates two drags before any reply arrives.
                screen.listScrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
                screen.listScrollListener.onScrolled(list, 0, 10)
            }
        }
        // The list must reach 20, the first page plus one more page of 10.
        assertTrue(Backend.idleUntil { screen.transactionData.size == 20 })
    }
}
