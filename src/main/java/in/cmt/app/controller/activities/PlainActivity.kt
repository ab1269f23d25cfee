/*
 * Hosts one of many screens in a single container: onCreate reads the "type" string extra from the
 * launch intent, sets the toolbar title (and for a few types the toolbar colours), and replaces
 * the container with the matching fragment. Some branches read further extras, such as a payload
 * string, a serializable Cuisines or LocationModel, or ids, and hand them to the fragment through
 * its constructor or properties before committing. The screen also has a loader overlay that
 * blocks touches while shown, and a title setter that other code can call after creation. onResume
 * sends the app back to the splash screen when a username is saved but AppController holds neither
 * a user nor a location. Back navigation always finishes the activity, first clearing cuisines
 * when a VendorsFragment is showing, then picks a transition by layout direction.
 */
package `in`.cmt.app.controller.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.accounts.AccountFragment
import `in`.cmt.app.controller.accounts.EditProfileFragment
import `in`.cmt.app.controller.accounts.FAQFragment
import `in`.cmt.app.controller.accounts.InviteFragment
import `in`.cmt.app.controller.accounts.OrderFragment
import `in`.cmt.app.controller.dialogs.SelectLocationFragment
import `in`.cmt.app.controller.fragments.CMSFragment
import `in`.cmt.app.controller.fragments.CategoriesFragment
import `in`.cmt.app.controller.fragments.ContactUsFragment
import `in`.cmt.app.controller.fragments.EditAddressFragment
import `in`.cmt.app.controller.fragments.OffersFragment
import `in`.cmt.app.controller.fragments.WalletFragment
import `in`.cmt.app.controller.fragments.WalletTransactionFragment
import `in`.cmt.app.controller.orders.SuccessOrderFragment
import `in`.cmt.app.controller.payments.PaymentOptionsFragment
import `in`.cmt.app.controller.vendor.FavouriteFragment
import `in`.cmt.app.controller.vendor.RestaurantReviewFragment
import `in`.cmt.app.controller.vendor.SearchFragment
import `in`.cmt.app.controller.vendor.SearchResultFragment
import `in`.cmt.app.controller.vendor.VendorsFragment
import `in`.cmt.app.databinding.ActivityPlainBinding
import `in`.cmt.app.helper.Cuisines
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.helper.isInternetAvailable

class PlainActivity : BaseActivity() {

    /**
     * Assigned in onCreate before anything else touches it; calling setToolbarTitle or
     * setScreenLoader before onCreate would throw UninitializedPropertyAccessException.
     */
    lateinit var binder: ActivityPlainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityPlainBinding.inflate(layoutInflater)
        setContentView(binder.root)

        // The toolbar arrow goes through onBackPressed, so it gets the same cuisine cleanup,
        // finish and transition as the system back key.
        binder.backNav.setOnClickListener {
            onBackPressed()
        }
        // Starts in the idle state: the loader is hidden, the container is fully opaque and the
        // window accepts touches.
        setScreenLoader(0)

        // If there is no connection, or the type is missing or matches no branch, no fragment is
        // added and the container stays empty under the toolbar.
        if (isInternetAvailable() && intent != null) {
            val type = intent.getStringExtra("type")
            if (type != null) {
                // Matching is exact and case-sensitive, including the space and capital R in
                // "search Result"; there is no else branch.
                when (type) {
                    "account_fragment" -> {
                        binder.tvTitle.setText("")
                            // Unlike most branches, this commits with commitAllowingStateLoss, so
                            // it does not throw if the activity state was already saved, but the
                            // transaction may be lost when that state is restored.
                            supportFragmentManager.beginTransaction().replace(
                                R.id.container,
                                AccountFragment()
                            ).commitAllowingStateLoss()
                    }

                    "edit" -> {
                        // The branded look (brand background, white title, white back-arrow tint)
                        // is applied only in the edit, wallet_history and wallet_transactions
                        // branches; every other type keeps the layout's default toolbar colours.
                        binder.toolbar.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorBrand
                            )
                        )
                        binder.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.ColorWhite
                            )
                        )
                        binder.backNav.setColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.ColorWhite
                            )
                        )
                        binder.tvTitle.setText(getString(R.string.txt_my_profile))
                        val beginTransaction = supportFragmentManager.beginTransaction()
                        beginTransaction.replace(
                            R.id.container,
                            EditProfileFragment()
                        ).commit()
                    }

                    "wallet_history" -> {
                        binder.toolbar.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorBrand
                            )
                        )
                        binder.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.ColorWhite
                            )
                        )
                        binder.backNav.setColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.ColorWhite
                            )
                        )
                        binder.tvTitle.setText(getString(R.string.txt_my_wallet))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, WalletFragment()).commit()
                    }

                    "wallet_transactions" -> {
                        binder.toolbar.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorBrand
                            )
                        )
                        binder.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.ColorWhite
                            )
                        )
                        binder.backNav.setColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.ColorWhite
                            )
                        )
                        // The transaction list reuses the wallet title, so both wallet screens
                        // look the same in the toolbar.
                        binder.tvTitle.setText(getString(R.string.txt_my_wallet))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, WalletTransactionFragment()).commit()
                    }

                    "payment_options" -> {
                        binder.tvTitle.setText(getString(R.string.tit_payment_method))
                        // The payload is null when the extra is absent and is passed on unchanged.
                        val stringExtra = intent.getStringExtra("payload")
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, PaymentOptionsFragment(stringExtra))
                            .commit()
                    }

                    "terms_content" -> {
                        binder.tvTitle.setText(getString(R.string.txt_terms_of_use))
                        // The four content branches differ only in the title and in the key string
                        // given to CMSFragment, here "terms".
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, CMSFragment("terms"))
                            .commit()
                    }
                    "privacy_content" -> {
                        binder.tvTitle.setText(getString(R.string.txt_privacy_policy))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, CMSFragment("privacy"))
                            .commit()
                    }

                    "content_policy" -> {
                        binder.tvTitle.setText(getString(R.string.txt_content_policy))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, CMSFragment("content_policy"))
                            .commit()
                    }

                    "about" -> {
                        binder.tvTitle.setText(getString(R.string.txt_about))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, CMSFragment("about")).commit()
                    }

                    "restaurants" -> {
                        // Precondition: the caller must put a Cuisines under "restaurants". The
                        // unsafe cast throws if the extra is missing or of another type. Its name
                        // becomes the title and its id selects the vendors.
                        val cuisine = intent.getSerializableExtra("restaurants") as Cuisines
                        binder.tvTitle.setText(cuisine.name)
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, VendorsFragment(cuisine.id)).commit()
                    }

                    "delivery_location" -> {
                        binder.tvTitle.setText(getString(R.string.txt_delivery_location))
                        // Also committed with commitAllowingStateLoss, like the account screen.
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, SelectLocationFragment())
                            .commitAllowingStateLoss()
                    }

                    "invite" -> {
                        binder.tvTitle.setText(getString(R.string.txt_refer_friend))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, InviteFragment()).commit()
                    }

                    "search" -> {
                        binder.tvTitle.setText(getString(R.string.search_title))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, SearchFragment()).commit()
                    }

                    "offer_fragment" -> {
                        binder.tvTitle.setText(getString(R.string.txt_offers))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, OffersFragment()).commit()
                    }

                    "categories" -> {
                        binder.tvTitle.setText("Categories")
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, CategoriesFragment()).commit()
                    }

                    "search Result" -> {
                        // "Coupon_title" feeds both the title and couponCode, while the "search
                        // Result" extra feeds couponId; the properties are set before commit so
                        // they are in place when the fragment attaches.
                        binder.tvTitle.setText(intent?.getStringExtra("Coupon_title"))
                        val searchResultFragment = SearchResultFragment()
                        searchResultFragment.couponId = intent?.getStringExtra("search Result")
                        searchResultFragment.couponCode = intent?.getStringExtra("Coupon_title")
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, searchResultFragment).commit()
                    }

                    "all_Orders" -> {
                        binder.tvTitle.setText("My Orders")
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, OrderFragment()).commit()
                    }

                    "custom_order" -> {
                        binder.tvTitle.setText("Order Places")
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, SuccessOrderFragment.newInstance("","custom_order")).commit()

                    }

                    "favourite" -> {
                        binder.tvTitle.setText(getString(R.string.txt_favourites))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, FavouriteFragment()).commit()
                    }

                    "trending_stores" -> {
                        binder.tvTitle.setText(getString(R.string.txt_trending_restaurants))
                        val searchResultFragment = SearchResultFragment()
                        // Trending and popular stores reuse SearchResultFragment and differ only
                        // by which boolean flag is set.
                        searchResultFragment.trendingStore = true
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, searchResultFragment).commit()
                    }

                    "popular_stores" -> {
                        binder.tvTitle.setText(getString(R.string.txt_popular_restaurants))
                        val searchResultFragment = SearchResultFragment()
                        searchResultFragment.popularStore = true
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, searchResultFragment).commit()
                    }

                    "edit_location" -> {
                        binder.tvTitle.setText(getString(R.string.hint_add_new_address))
                        // The safe cast turns a missing or wrong-typed extra into null, which
                        // means add mode; a non-null location means edit mode. For example, no
                        // extra gives the "add new address" title and EditAddressFragment(null).
                        val location = intent?.getSerializableExtra("edit_location") as? LocationModel
                        if (location == null) {
                            binder.tvTitle.setText(getString(R.string.hint_add_new_address))
                        } else {
                            binder.tvTitle.setText(getString(R.string.hint_edit_address))
                        }
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, EditAddressFragment(location))
                            .commit()
                    }

                    "store_review" -> {
                        // Falls back to an empty title when the store name extra is missing.
                        binder.tvTitle.setText(intent?.getStringExtra("store_review")?:"")
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.container, RestaurantReviewFragment())
                                .commit()
                    }

                    "support" -> {
                        val contactUsFragment = ContactUsFragment()
                        binder.tvTitle.setText(getString(R.string.support))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, contactUsFragment).commit()
                    }

                    "help" -> {
                        val faqFragment = FAQFragment()
                        // Defaults refId to an empty string when no "help" extra was sent.
                        faqFragment.refId = intent.getStringExtra("help") ?: ""
                        binder.tvTitle.setText(getString(R.string.txt_faq))
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, faqFragment).commit()
                    }
                }

            }
        }
    }

    /**
     * Lets other code replace the title that the matching branch set in onCreate.
     */
    fun setToolbarTitle(title: String){
        binder.tvTitle.setText(title)
    }

    override fun onResume() {
        super.onResume()
        // The saved username is the sign that a login happened; a missing or empty value skips the
        // session check.
        val preferences = getSharedPreferences(AppController.PREFS, Context.MODE_PRIVATE)
        val name = preferences.getString(AppController.USER_USERNAME, null)
        // Logged in but the in-memory session is gone: restart from the splash screen
        if (!name.isNullOrEmpty()){
            // The restart happens only when both user and locationModel are null. If either one
            // survives, the screen stays as it is.
            if (AppController.instance?.user == null && AppController.instance?.locationModel == null){
                // startActivity runs before finishAffinity, which closes this activity and every
                // activity below it in the task, so the splash screen is left as the only screen.
                startActivity(Intent(this,SplashActivity::class.java))
                finishAffinity()
            }
        }
    }
    /**
     * Only status 1 shows the loader; any other value hides it. For example, setScreenLoader(1)
     * blocks touches, shows the loading view and fades the container to 0.2 alpha, while
     * setScreenLoader(0) unblocks touches, hides the view and restores alpha 1.
     */
    fun setScreenLoader(status: Int) {
        userInteraction(status)
        if (status == 1) {
            binder.loadingView.visibility = View.VISIBLE
            binder.loadingView.animate()?.alpha(1f)
            binder.container.animate()?.alpha(0.2f)
        } else {
            binder.loadingView.visibility = View.GONE
            binder.loadingView.animate()?.alpha(0f)
            binder.container.animate()?.alpha(1f)
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, including the toolbar back arrow;
     * only status 1 sets it, and any other value clears it.
     */
    fun userInteraction(status: Int) {
        if (status == 1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Every menu item, including home, is treated as back, so the activity finishes before the
     * superclass result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
            // Looks at whichever fragment currently fills the container; the cuisine cleanup runs
            // only when it is a VendorsFragment, and before the activity finishes.
            if (supportFragmentManager.findFragmentById(R.id.container) is VendorsFragment){
                AppController.instance?.clearCuisines()
            }
            // super.onBackPressed is never called, so back always finishes the activity rather
            // than popping fragments; none of the transactions above add to a back stack.
            finish()
        // Called after finish so the chosen animation applies to this closing screen:
        // right-to-left layouts use enter and exit, all others use pop_enter and pop_exit.
        if (window.decorView.layoutDirection == View.LAYOUT_DIRECTION_RTL){
            overridePendingTransition(R.anim.enter,R.anim.exit)
        } else {
            overridePendingTransition(R.anim.pop_enter,R.anim.pop_exit)
        }
    }

}
