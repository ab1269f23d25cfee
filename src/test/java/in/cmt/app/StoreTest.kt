/*
 * Signs a customer in by calling the REST API directly, then fills the `AppController` fields that
 * the sign-in screens would leave and empties the server cart. Each test then opens
 * `RestaurantActivity` the way a store card does: it sets the static `SEO_URL` and
 * `store_Availability` plus a `type` extra. The view-tree helpers find a menu row by item name,
 * the visible category titles and the cart bar text. Cart checks compare the screen against
 * `fetchCart` on the server. `openStore` must run after `signIn`, because the activity uses the
 * token, cart id and config that `signIn` stored.
 */
package `in`.cmt.app

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.vendor.AddOnsSelectionFragment
import `in`.cmt.app.controller.vendor.RestaurantActivity
import `in`.cmt.app.helper.User
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** A store as a signed-in customer opens it from a store card (ProductAdapter), on a tall screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreTest {
    private val mobile = "9876543210"
    /**
     * Used both as `AppController.uniqueID` and as `m_sess_cart_id`, so the screen and the direct
     * API calls address the same server cart.
     */
    private val device = "store-test-device"
    private lateinit var token: String

    @Before
    fun signIn() = runBlocking {
        Backend.start()
        val api = getRestApis()
        Backend.appToken()
        val app = AppController.instance!!
        app.guestMode = false
        app.appConfig = api.appConfig(hashMapOf("current_version" to "3", "source" to "android_app")).body()!!.data
        // With `auto_login` the login response already carries the user details and access token,
        // so no OTP step is needed.
        val details = api.loginWithMobile(hashMapOf("mobile" to mobile, "auto_login" to "1")).body()!!.user_details!!
        token = details.access_token!!
        app.user = User().apply { accessToken = token; name = details.customer_name; phoneNumber = mobile }
        app.country = details.countries_details
        app.locationModel = details.default_location
        app.uniqueID = device
        // Every test starts with an empty cart, whatever an earlier test left on the server.
        api.deleteCart(cartOwner())
        Unit
    }

    /**
     * A new map is built on each call, so a caller can `put` extra keys (as the cross-store test
     * does) without changing the keys of later calls.
     */
    private fun cartOwner() = hashMapOf("access_token" to token, "m_sess_cart_id" to device)

    /**
     * Returns the cart's `data`, which can be null. The offline test relies on null meaning that
     * nothing was added.
     */
    private fun serverCart() = runBlocking { getRestApis().fetchCart(cartOwner()).body()!!.data }

    /** What a store card's click does. */
    private fun openStore(seoUrl: String, opened: String = "Open", type: String = "VENDOR_ITEMS"): RestaurantActivity {
        // A store card passes the store through these statics, not the intent, so they stay set
        // for any store screen opened afterwards.
        AppController.SEO_URL = seoUrl
        AppController.store_Availability = opened
        val intent = Intent(RuntimeEnvironment.getApplication(), RestaurantActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(RestaurantActivity::class.java, intent).setup().get()
    }

    /**
     * Lists the view and then each child subtree, depth first, so the order follows the layout.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    /**
     * `isShown` is false when the view or any of its ancestors is hidden, so texts inside
     * collapsed sections are left out.
     */
    private fun View.shownTexts() = all().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** The menu row of an item, found by its name. */
    private fun RestaurantActivity.itemRow(name: String): View? {
        // Only a visible name label counts, so an item hidden by a filter yields null. Null is
        // also what the wait loops poll on.
        var view: View = window.decorView.all().firstOrNull { it.id == R.id.tvName && (it as TextView).text == name && it.isShown } ?: return null
        // Climbs from the label to its `contentView` ancestor. Every name label must sit inside
        // one, because at the root the parent is no longer a `View`.
        while (view.id != R.id.contentView) view = view.parent as View
        // The row is two levels above `contentView`, so the ADD and minus buttons found from it
        // belong to that item.
        return view.parent.parent as View
    }

    /**
     * Category headers read like "Starters (2)". The count in brackets follows the active search
     * and veg filter.
     */
    private fun RestaurantActivity.menuTitles() =
        findViewById<View>(R.id.storeItemsList).all().filter { it.id == R.id.tvTitle && it.isShown }.map { (it as TextView).text.toString() }

    /** A tap, which a disabled view ignores. */
    private fun View.tap() = assertTrue(isEnabled && performClick())

    /**
     * An empty string stands for a hidden cart bar, so waits can compare against "1 item"
     * directly.
     */
    private fun RestaurantActivity.cartBar() = if (binder.viewCart.isShown) binder.tvItems.text.toString() else ""

    @Test
    fun menuShowsTheCategoriesAndTheVegSwitchPopUpAndSearchWork() {
        val store = openStore("spice-hub")
        assertTrue(Backend.idleUntil { store.menuTitles().contains("Main Course (2)") })
        assertEquals(listOf("Recommended (2)", "Starters (2)", "Main Course (2)", "Chinese (1)"), store.menuTitles())
        assertEquals("Spice Hub", store.binder.tvName.text.toString())
        assertTrue(store.itemRow("Chicken 65") != null)
        // Both starters match by description only; each category shows once
        store.findViewById<EditText>(R.id.etSearch).setText("spic")
        assertTrue(Backend.idleUntil { store.menuTitles() == listOf("Recommended (2)", "Starters (2)") })
        store.findViewById<EditText>(R.id.etSearch).setText("")
        assertTrue(Backend.idleUntil { store.menuTitles().contains("Main Course (2)") })

        // After this click only veg items remain, so Starters drops to one and the Chicken 65 row
        // disappears.
        store.findViewById<View>(R.id.vegFilter).performClick()
        assertTrue(Backend.idleUntil { store.menuTitles().contains("Starters (1)") })
        assertEquals(null, store.itemRow("Chicken 65"))

        store.binder.btnMenu.performClick()
        // The menu pop-up lists one entry for each of the four categories shown before filtering.
        assertEquals(4, ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listView).adapter.count)
        ShadowDialog.getLatestDialog().dismiss()
        store.findViewById<EditText>(R.id.etSearch).setText("naan")
        assertTrue(Backend.idleUntil { store.menuTitles() == listOf("Main Course (2)") })
    }

    @Test
    fun addingAnItemWithAnAddOnShowsTheCartBar() {
        val store = openStore("spice-hub")
        assertTrue(Backend.idleUntil { store.itemRow("Veg Hakka Noodles") != null })
        // An item with add-ons opens the selection sheet, tagged "tag", instead of adding straight
        // to the cart.
        store.itemRow("Veg Hakka Noodles")!!.findViewById<View>(R.id.btnAddItem).performClick()
        var sheet: AddOnsSelectionFragment? = null
        assertTrue(Backend.idleUntil {
            sheet = store.supportFragmentManager.findFragmentByTag("tag") as AddOnsSelectionFragment?
            sheet?.view?.findViewById<RecyclerView>(R.id.addOnsList)?.childCount == 1
        })
        val addOn = sheet!!.requireView().findViewById<RecyclerView>(R.id.addOnsList).getChildAt(0)
        assertTrue(addOn.shownTexts().contains("Extra veggies"))
        addOn.findViewById<View>(R.id.selectAddon).performClick()
        sheet!!.requireView().findViewById<View>(R.id.btnAdd).performClick()

        assertTrue(Backend.idleUntil { store.cartBar() == "1 item" })
        assertTrue(store.binder.tvPrice.text.endsWith("170.0"))
        // The server stores the chosen add-on's id on the cart line, which shows the selection was
        // sent along with the item.
        assertEquals("2002", serverCart()!!.cart_items!![0].restaurant_food_item_addons_id)
        store.binder.mainCartView.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(store).nextStartedActivity.component!!.className)
    }

    @Test
    fun anItemOfAnotherStoreReplacesTheCart() {
        // Fills the cart with an item of store 2 before store 1 opens, so adding there meets a
        // cart that belongs to another store.
        runBlocking { getRestApis().addItem(cartOwner().apply { put("restaurants_id", "2"); put("restaurant_food_items_id", "203") }) }
        val store = openStore("spice-hub")
        assertTrue(Backend.idleUntil { store.itemRow("Butter Naan") != null && store.cartBar() == "1 item" })
        store.itemRow("Butter Naan")!!.findViewById<View>(R.id.btnAddItem).performClick()
        assertTrue(Backend.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        val cancelled = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The negative button cancels and leaves the other store's cart in place.
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After Cancel, ADD asks again
        store.itemRow("Butter Naan")!!.findViewById<View>(R.id.btnAddItem).tap()
        // Waits for a new dialog, distinct from the cancelled one, so a stale dialog cannot
        // satisfy the check.
        assertTrue(Backend.idleUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != cancelled && it?.isShowing == true } })
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The prompt names the store whose items are already in the cart.
        assertTrue(shadowOf(dialog).message.contains("Pizza Point"))
        // The neutral button replaces the cart. The server then holds only store 1's item.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        assertTrue(Backend.idleUntil { serverCart()?.restaurants_id == "1" && store.cartBar() == "1 item" })
        assertEquals("Butter Naan", serverCart()!!.cart_items!![0].item_name)
        // Back to zero with "-", then ADD again
        assertTrue(Backend.idleUntil { store.itemRow("Butter Naan")!!.findViewById<View>(R.id.btnMinus).isShown })
        store.itemRow("Butter Naan")!!.findViewById<View>(R.id.btnMinus).performClick()
        // Taking the only unit out with minus empties the server cart, and the row switches back
        // to its ADD button.
        assertTrue(Backend.idleUntil { serverCart()?.cart_items.isNullOrEmpty() && store.itemRow("Butter Naan")!!.findViewById<View>(R.id.btnAddItem).isShown })
        store.itemRow("Butter Naan")!!.findViewById<View>(R.id.btnAddItem).tap()
        assertTrue(Backend.idleUntil { serverCart()?.cart_items?.singleOrNull()?.item_name == "Butter Naan" })
    }

    @Test
    fun aLargeStoreListsItsCategoriesAndTheItemsOfOne() {
        // `VENDOR_REGULAR_CATEGORY` makes the store list its categories. A category tap starts a
        // second `RestaurantActivity` for that category's items.
        val store = openStore("pizza-point", type = "VENDOR_REGULAR_CATEGORY")
        val categories = store.findViewById<RecyclerView>(R.id.storeCategoryList)
        assertTrue(Backend.idleUntil { categories.childCount == 2 })
        categories.getChildAt(1).findViewById<View>(R.id.categoryView).performClick()
        val sides = Robolectric.buildActivity(RestaurantActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        assertTrue(Backend.idleUntil { sides.itemRow("Cola") != null })
        sides.itemRow("Garlic Bread")!!.findViewById<View>(R.id.btnAddItem).performClick()
        assertTrue(Backend.idleUntil { sides.cartBar() == "1 item" })
    }

    @Test
    fun theCouponsStripCopiesACode() {
        val store = openStore("pizza-point")
        assertTrue(Backend.idleUntil { store.binder.storeCouponsList.childCount == 2 })
        val coupon = store.binder.storeCouponsList.getChildAt(0)
        coupon.performClick()
        val code = store.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // Either seeded code is accepted, so the test does not depend on the order of the coupons.
        assertTrue(code in listOf("PIZZA20", "WELCOME50"))
        // The label has two spaces between "code" and the code.
        assertTrue(coupon.shownTexts().contains("Use code  $code"))
    }

    @Test
    fun theHeartAddsTheStoreToTheFavouritesAndTakesItOut() {
        val store = openStore("pizza-point")
        assertTrue(Backend.idleUntil { store.binder.tvName.text.isNotEmpty() })
        // Reads the flag from the server, not the heart icon, so the check covers what was
        // actually saved.
        fun favourite() = runBlocking {
            getRestApis().getRestaurantData(hashMapOf("access_token" to token, "seo_url" to "pizza-point")).body()!!.data!!.is_favourite
        }
        val before = favourite()
        store.binder.imgFavorite.performClick()
        // Comparing with the starting value makes the test pass whichever state the favourite
        // starts in.
        assertTrue(Backend.idleUntil { favourite() != before })
        store.binder.imgFavorite.performClick()
        assertTrue(Backend.idleUntil { favourite() == before })
    }

    @Test
    fun storeInfoShowsHoursAddressMapAndCalls() {
        // Changes the shared `appConfig`. `signIn` reloads that config before every test, so the
        // change cannot reach other tests.
        AppController.instance!!.appConfig!!.home_ui_version = 1
        val store = openStore("spice-hub")
        assertTrue(Backend.idleUntil { store.binder.tvName.text.isNotEmpty() })
        store.binder.viewStoreInfo.performClick()
        store.binder.storeInfo.performClick()
        val info = Robolectric.buildActivity(RestaurantActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        assertTrue(Backend.idleUntil { info.findViewById<TextView>(R.id.tvLocation).text.isNotEmpty() })
        assertTrue(info.findViewById<TextView>(R.id.tvDescription).text.startsWith("Tandoor and wok"))
        val hours = info.findViewById<Spinner>(R.id.timeSpinner)
        // Seven entries, with the current day's entry selected.
        assertEquals(7, hours.count)
        assertTrue(hours.selectedItem.toString().endsWith("(Today)"))

        info.findViewById<View>(R.id.callToStore).performClick()
        // The call button starts an intent whose data is a `tel:` URI with the store's number.
        assertEquals("tel:9800000001", shadowOf(info).nextStartedActivity.data.toString())
    }

    @Test
    fun theRatingCardOpensTheStoreReviews() {
        AppController.instance!!.appConfig!!.home_ui_version = 1
        val store = openStore("spice-hub")
        assertTrue(Backend.idleUntil { store.binder.storeRattingView.isShown })
        store.binder.storeRattingView.performClick()
        val next = shadowOf(store).nextStartedActivity
        assertEquals(PlainActivity::class.java.name, next.component!!.className)
        // The reviews screen is a `PlainActivity` built from the started intent.
        val reviews = Robolectric.buildActivity(PlainActivity::class.java, next).setup().get()
        // The list may not exist until the fragment inflates, hence the nullable lookup. More than
        // one child means rows have loaded.
        assertTrue(Backend.idleUntil { (reviews.findViewById<ListView?>(R.id.listView)?.childCount ?: 0) > 1 })
        assertTrue(reviews.window.decorView.shownTexts().contains("Great paneer tikka."))
    }

    @Test
    fun addingFromAStoreThatWentOfflineShowsItsMessage() {
        val store = openStore("pizza-point")
        assertTrue(Backend.idleUntil { store.itemRow("Garlic Bread") != null })
        // Takes the store offline after its menu has loaded, so only the add request meets the
        // offline state.
        Backend.post("test/set", """{"store_offline": {"pizza-point": 1}}""")
        try {
            store.itemRow("Garlic Bread")!!.findViewById<View>(R.id.btnAddItem).performClick()
            assertTrue(Backend.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("not taking orders"))
            assertEquals(null, serverCart())
        } finally {
            Backend.post("test/set", """{"store_offline": {"pizza-point": 0}}""")
        }
    }

    @Test
    fun aClosedStoreGreysItsRows() {
        // "Closed" goes into `store_Availability`, which a store card would set for a closed
        // store.
        val store = openStore("wok-express", "Closed")
        assertTrue(Backend.idleUntil { store.itemRow("Chilli Garlic Noodles") != null })
        val row = store.itemRow("Chilli Garlic Noodles")!!
        assertTrue(row.shownTexts().contains("Closed"))
        // A closed store shows "Closed" on each row and hides the ADD button.
        assertFalse(row.findViewById<View>(R.id.btnAddItem).isShown)
        assertEquals("Closed", store.binder.tvIsOpened.text.toString())
    }
}
