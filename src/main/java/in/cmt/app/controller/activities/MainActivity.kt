/*
 * Runs the app's main screen: a bottom navigation bar swaps fragments in one container, a custom
 * toolbar shows the saved address, profile image and cart badge, and a banner tracks an order in
 * progress. onCreate sets up the binding, logs an analytics event and attaches the navigation
 * listener before selecting home, so the home fragment is committed during creation; it then
 * refreshes the push token and handles location. onResume checks that a user, location model and
 * token key all exist. If so and the device is online, it starts the cart, feedback, maintenance
 * and pre-request calls and rebuilds the toolbar; if not, it sends a signed-out user to the splash
 * screen. Each call keeps its own Job field and cancels the previous one before relaunching, and
 * IO coroutines switch to Main before touching views. The orderAvailable flag, set by
 * checkOrderProcess and read by showToolBar, decides whether the tracking banner is shown.
 */
package `in`.cmt.app.controller.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.accounts.AccountFragment
import `in`.cmt.app.controller.accounts.OrderFragment
import `in`.cmt.app.controller.accounts.OrdersActivity
import `in`.cmt.app.controller.fragments.MainFragment
import `in`.cmt.app.controller.fragments.NoInternetFragmentDialogue
import `in`.cmt.app.controller.fragments.OffersFragment
import `in`.cmt.app.controller.fragments.WalletFragment
import `in`.cmt.app.controller.location.LocationInfoActivity
import `in`.cmt.app.controller.review.ReviewOptionFragment
import `in`.cmt.app.databinding.ActivityMainBinding
import `in`.cmt.app.databinding.NotificationPermissionDialogiueBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.isGuestMode
import `in`.cmt.app.helper.showMaintenancesDialogue
import `in`.cmt.app.helper.visible
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.ErrorResponse
import `in`.cmt.app.model.OrderDataModel
import `in`.cmt.app.model.ReviewRatingDetailModel
import `in`.cmt.app.network.NetworkResponse
import `in`.cmt.app.network.getApiCalls
import `in`.cmt.app.network.getRestApis

import java.io.IOException
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal

/**
 * Extends BaseActivity and overrides onCreate, onResume, onPause, onDestroy and onBackPressed.
 * Several members are public or internal, so other classes can drive the navigation check state,
 * the loader and the cart badge.
 */
class MainActivity : BaseActivity() {
    private val TAG = "MAIN_ACTIVITY"
    /**
     * Created in onCreate and used there once to log a SELECT_CONTENT event with a fixed item id
     * and name.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private lateinit var binder: ActivityMainBinding

    /**
     * Loaded in onCreate. It holds the AppController.old_user flag, which stops the pre-order
     * showcase from appearing once it has been pressed or dismissed.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Set by checkOrderProcess's success callback. It is combined with the toolbar state in
     * showToolBar, so the tracking banner reappears only when an order is in progress and the
     * toolbar is visible.
     */
    private var orderAvailable: Boolean = false
    /**
     * Starts as true below Android 13, where no runtime notification permission exists, and
     * otherwise reflects the current grant. The permission launcher updates it, and
     * askNotificationPermission shows its dialog only while it is false.
     */
    private var hasNotificationPermissionGranted = false
    /**
     * Written from the latest successful order check. The Track button reads it at click time
     * rather than capturing it, so it opens whichever reference was stored last.
     */
    private var refID: String? = null

    private var badgeCount: TextView? = null
    /**
     * Looked up again in every setToolbar call because the toolbar's views are inflated anew each
     * time. It stays null until the first setToolbar, so badge updates before then change nothing.
     */
    private var notificationsBadge: TextView? = null
    /**
     * Each Job field holds the most recent coroutine for one request. Cancelling it before
     * relaunching keeps repeated onResume calls from stacking duplicate requests.
     */
    private var checkForFeedbackJob: Job? = null
    private var underMaintenanceJob: Job? = null
    private var fetchCartJob: Job? = null
    private var preRequestsEnableJob: Job? = null
    private var updateFirebaseTokenJob: Job? = null
    /**
     * Set only when getLocation finds location turned on. onDestroy disconnects it and clears it.
     */
    private var locationApiClient: GoogleApiClient? = null

    /**
     * Returns true only when it commits a new fragment. It returns false for an unknown id or when
     * the container already holds that tab's fragment, and in those cases no transaction is
     * committed.
     */
    private val mOnNavigationItemSelectedListener: NavigationBarView.OnItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item ->
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            // The transaction and its enter, exit and pop animations are built before the branch
            // is known, but they are committed only in a branch that replaces the fragment.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_exit,
                    R.anim.pop_enter
                )
            when (item.itemId) {
                R.id.nav_home -> {
                    showToolBar(true)
                    // The toolbar is shown even if home is already displayed. Home is the only tab
                    // added to the back stack.
                    if (fragment !is MainFragment) {
                        // The maintenance check runs only when switching to home, not when home is
                        // already shown.
                        validateForUnderMaintenance()
                        fragmentTransaction.replace(R.id.container, MainFragment())
                            .addToBackStack("tag")
                            .commit()
                        return@OnItemSelectedListener true
                    }
                }

                R.id.nav_orders -> {
                    if (fragment !is OrderFragment) {
                        // Non-home tabs hide the search view, the app bar and the tracking banner
                        // through showToolBar(false).
                        showToolBar(false)
                        val orderFragment = OrderFragment()
                        // Set on the new instance before the commit, so the fragment has the value
                        // when it is attached.
                        orderFragment.showMyOrdersText = true
                        fragmentTransaction.replace(R.id.container, orderFragment)
                        fragmentTransaction.commit()
                        return@OnItemSelectedListener true
                    }
                }

                R.id.nav_wallet -> {
                    if (fragment !is WalletFragment) {
                        showToolBar(false)
                        val walletFragment = WalletFragment()
                        walletFragment.showTopText = true
                        fragmentTransaction.replace(R.id.container, walletFragment)
                        fragmentTransaction.commit()
                        return@OnItemSelectedListener true
                    }
                }

                R.id.nav_account -> {
                    if (fragment !is AccountFragment) {
                        showToolBar(false)
                        fragmentTransaction.replace(R.id.container, AccountFragment())
                        fragmentTransaction.commit()
                        return@OnItemSelectedListener true
                    }
                }

                R.id.nav_offers -> {
                    // Unlike home, the offers tab runs the maintenance check on every selection,
                    // even when offers is already displayed.
                    validateForUnderMaintenance()
                    if (fragment !is OffersFragment) {
                        showToolBar(false)
                        val offersFragment = OffersFragment()
                        offersFragment.showTopText = true
                        fragmentTransaction.replace(R.id.container, offersFragment)
                        fragmentTransaction.commit()
                        return@OnItemSelectedListener true
                    }
                }
            }
            // Reached for unmatched ids or when the chosen tab is already in the container.
            false
        }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            hasNotificationPermissionGranted = isGranted
            if (isGranted.not()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // If the system says a rationale should be shown, the custom explanation
                    // dialog is offered again. Otherwise the user is pointed to app settings,
                    // because the system dialog will not appear. Below Android 13 a denial does
                    // nothing.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        askNotificationPermission()
                    } else {
                        showSettingDialog()
                    }
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    "Notification Permission Granted",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Set by the first back press on home and cleared 2000 ms later. A second press inside that
     * window closes the task.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated first, because every later step and the navigation listener
        // read views through binder.
        binder = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binder.root)

        // Must be computed before onResume calls askNotificationPermission, which reads this flag.
        hasNotificationPermissionGranted =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                true
            } else {
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }
        setSupportActionBar(binder.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(false)
        }
        // The same preferences file is read later by PreRequestsEnable and written by
        // customOrderShowCase.
        preferences = getSharedPreferences(AppController.PREFS, Context.MODE_PRIVATE);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        val id = "1";
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "MainScreen")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        // The listener is attached before selectedItemId is set, so that assignment fires it and
        // commits MainFragment. Reversing the two lines would leave the container empty.
        binder.navigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener)
        binder.navigation.selectedItemId = R.id.nav_home
        // Returns at once when no user is stored.
        updateFirebaseNotificationToken()
        val permissions = arrayOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Both location permissions are requested together if either is missing. getLocation runs
        // here only when both are already granted.
        if (!hasPermissions(this, *permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 10002)
        } else {
            getLocation()
        }

        // Opens PlainActivity with type "search", using the same slide animations as the other
        // screens.
        binder.textSearchHint.setOnClickListener {
            val intent = Intent(this, PlainActivity::class.java)
            intent.putExtra("type", "search")
            startActivity(intent)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }
    }

    /**
     * When the location setting is off, it shows a non-cancelable prompt that can open the system
     * location settings. Otherwise it builds a play-services client with the LocationServices API,
     * connects it and keeps it for onDestroy to disconnect.
     */
    private fun getLocation() {
        val ctx = this

        if (!isLocationEnabled(ctx)) {
            val builder = AlertDialog.Builder(ctx)
            builder.setMessage("Open your gps for getting your current exact location.")
                .setCancelable(false)
                .setPositiveButton(
                    "Okay"
                ) { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

                }.setNegativeButton(
                    "No"
                ) { dialog, _ -> dialog.cancel() }
            val alert = builder.create()
            alert.show()
            // The buttons exist in the dialog window only after show(), so their colours are set
            // after that call.
            val positive = alert.window?.findViewById<Button>(android.R.id.button1)
            val negative = alert.window?.findViewById<Button>(android.R.id.button2)
            positive?.setTextColor(ContextCompat.getColor(ctx, android.R.color.holo_green_dark))
            negative?.setTextColor(ContextCompat.getColor(ctx, android.R.color.holo_red_dark))
        } else {
            val googleApiClient = GoogleApiClient.Builder(ctx)
                .addApi(LocationServices.API).build()
            googleApiClient.connect()
            locationApiClient = googleApiClient
        }
    }

    /**
     * Returns true only if every listed permission is granted. A null context also yields true,
     * and so does an empty list, because all() on an empty array is true.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean =
        context?.let {
            permissions.all {
                ActivityCompat.checkSelfPermission(
                    context, it
                ) == PackageManager.PERMISSION_GRANTED
            }
        } ?: true

    /**
     * Reads Settings.Secure.LOCATION_MODE. Any mode other than OFF counts as enabled, and a
     * missing setting returns false.
     */
    private fun isLocationEnabled(mContext: Context?): Boolean {
        var locationMode = 0
        locationMode = try {
            Settings.Secure.getInt(mContext?.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: SettingNotFoundException) {
            e.printStackTrace()
            return false
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * Hides the tracking banner for any tab other than home; for home it re-queries order progress
     * instead. The menu item is checked directly rather than through selectedItemId, so the
     * navigation listener is not fired and no fragment is replaced.
     */
    fun setNavItemChecked(currentId: Int) {
        if (currentId != R.id.nav_home) {
            binder.viewTrack.visibility = View.GONE
        } else {
            checkOrderProcess()
        }
        binder.navigation.menu.findItem(currentId)?.isChecked = true
    }

    fun setToolbar() {
        // Earlier toolbar views are removed first. setToolbar runs on every eligible onResume, and
        // without this the inflated layouts would pile up.
        binder.toolbar.removeAllViews()
        val view = layoutInflater.inflate(R.layout.toolbar, null)
        binder.toolbar.addView(view)
        val header = view.findViewById<TextView>(R.id.tvHeader)
        val locationCart = view.findViewById<TextView>(R.id.tvLocation)
        val locationInfo = view.findViewById<TextView>(R.id.tvLocationInfo)
        notificationsBadge = view.findViewById(R.id.notificationsBadge)
        val toolbarView = view.findViewById<LinearLayout>(R.id.toolbarView)
        val cartView = view.findViewById<ConstraintLayout>(R.id.cartView)
        val profileView = view.findViewById<ImageView>(R.id.profileView)

        // The address-type label is hidden when the type is null or empty; otherwise it shows the
        // type, and the info line always shows the address. Without a location model, both keep
        // their layout defaults.
        if (AppController.instance?.locationModel != null) {
            val locationModel = AppController.instance!!.locationModel!!
            val titleText = "${locationModel.address_type} : ${locationModel.address}"
            val addressDescription =
                "${locationModel.door_no} ${locationModel.landmark} ${locationModel.address_description}"
            if (locationModel.address_type.isNullOrEmpty()) {
                locationCart.visibility = View.GONE
            } else {
                locationCart.visibility = View.VISIBLE
                locationCart.text = locationModel.address_type
            }
            locationInfo.text = locationModel.address
        }
        // Loads the image only when the URL is non-empty, so the ImageView keeps its layout image
        // otherwise.
        if (!AppController.instance?.user?.profile_image.isNullOrEmpty()) {
            Picasso.get().load(AppController.instance?.user?.profile_image).into(profileView)
        }

        toolbarView.setOnClickListener {
            // Guests get the login prompt instead of the location screen.
            if (isGuestMode()) {
                login()
            } else {
                val intent = Intent(this, LocationInfoActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }

        }
        cartView.setOnClickListener {
            // The cart is gated on a stored user object, not on isGuestMode as the location tap
            // is.
            if (AppController.instance?.user != null) {
                val intent = Intent(this, CartActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            } else {
                login()
            }
        }
    }

    /**
     * Runs on every onResume, so until permission is granted the explanation dialog reappears each
     * time the screen resumes.
     */
    private fun askNotificationPermission() {
        if (!hasNotificationPermissionGranted) {
            val bindKt = NotificationPermissionDialogiueBinding.inflate(layoutInflater)
            val dialog = AlertDialog.Builder(this).setView(bindKt.root).create()
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            bindKt.cancel.setOnClickListener { dialog.dismiss() }
            bindKt.okay.setOnClickListener {
                // The system request is launched only on Android 13 and above. Below that, the
                // flag starts as true, so this dialog is never built.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Positive opens the system app-details page for this package, where the user can enable
     * notifications by hand. Cancel only closes the dialog.
     */
    private fun showSettingDialog() {
        AlertDialog.Builder(this).setTitle(
            "Notification Permission"
        ).setMessage(
            "Notification permission is required, Please allow notification permission from setting"
        ).setPositiveButton("Ok") { _, _ ->
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).apply {
                data = Uri.parse("package:$packageName")
            }
            startActivity(intent)
        }.setNegativeButton("Cancel", null).show()
    }

    override fun onResume() {
        askNotificationPermission()
        // All three values must be present before any network call is made. An online user gets
        // the background checks and a fresh toolbar.
        if (AppController.instance?.user != null && AppController.instance
                ?.locationModel != null && IConstants.JwtKeys.token_key != null
        ) {
            if (isInternetAvailable()) {
                // Added only in the online branch. onPause removes it unconditionally.
                getContentView().viewTreeObserver.addOnGlobalLayoutListener(
                    mLayoutKeyboardVisibilityListener
                )
                validateForUnderMaintenance()
                fetchCart()
                checkForFeedback()
                PreRequestsEnable()
                setToolbar()
            } else if (supportFragmentManager.findFragmentByTag("no_internet") == null) {
                NoInternetFragmentDialogue().show(supportFragmentManager, "no_internet")
            }
        } else {
            // A session missing any required value, when not in guest mode, restarts at the splash
            // screen, and finishAffinity clears this task. Guests just get the toolbar.
            if (!isGuestMode()) {
                startActivity(
                    Intent(
                        this,
                        SplashActivity::class.java
                    )
                ); finishAffinity()
            } else {
                setToolbar()
            }
        }
        super.onResume()
    }

    /**
     * Returns true only when there is an active network whose capabilities include Wi-Fi, cellular
     * or Ethernet transport. Any other transport, or no active network, returns false.
     */
    private fun isInternetAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val n = cm.activeNetwork ?: return false
        val nc = cm.getNetworkCapabilities(n) ?: return false
        return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    override fun onPause() {
        // Clears the dimmed overlay and the touch-blocking window flag, so neither is still active
        // when the screen comes back.
        setScreenLoader(0)
        getContentView().viewTreeObserver.removeOnGlobalLayoutListener(
            mLayoutKeyboardVisibilityListener
        )
        super.onPause()
    }

    override fun onDestroy() {
        locationApiClient?.disconnect()
        locationApiClient = null
        super.onDestroy()
    }

    /**
     * A value of 1 dims the main view to 0.2 alpha, shows the loading view and blocks touches. Any
     * other value restores full alpha and hides the loader; onPause, for example, passes 0.
     */
    fun setScreenLoader(loadingVisibility: Int) {
        userInteraction(loadingVisibility)
        if (loadingVisibility == 1) {
            binder.mainView.animate()?.alpha(0.2f)
            binder.loadingView.visibility = View.VISIBLE
        } else {
            binder.mainView.animate()?.alpha(1.0f)
            binder.loadingView.visibility = View.GONE
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touch events. Only the value 1 sets it, and every
     * other value clears it.
     */
    fun userInteraction(loadingVisibility: Int) {
        if (loadingVisibility == 1) {
            this@MainActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            this@MainActivity.window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    /**
     * super is never called, so the fragment back stack is not popped here. On home, the first
     * press arms exit and refreshes the order banner. On any other fragment, MainFragment replaces
     * the content without a back-stack entry, and the nav selection is left unchanged.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.container) is MainFragment) {
            // The flag and snackbar lines below still run after finishAffinity is called.
            if (doubleBackToExitPressedOnce) finishAffinity()
            this.doubleBackToExitPressedOnce = true
            this.setSnackBar("Please click BACK again to exit")
            Handler(Looper.myLooper()!!).postDelayed(
                { this.doubleBackToExitPressedOnce = false },
                2000
            )
            checkOrderProcess()
        } else {
            showToolBar(true)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MainFragment())
                .commit()
        }
    }

    private fun setSnackBar(message: String) {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            message, Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    /**
     * The last state the layout listener saw. It is compared so that show and hide run only on a
     * change, not on every layout pass.
     */
    private var mKeyboardVisible = false
    private fun onKeyboardHidden() {
        binder.navigation.visibility = View.VISIBLE
        binder.navigation.animate()?.alpha(1.0f)
    }

    private fun onKeyboardShown() {
        // Hiding the navigation bar keeps it from riding up above the keyboard.
        binder.navigation.visibility = View.GONE
        binder.navigation.animate()?.alpha(0.0f)
    }

    private fun getContentView(): View {
        return findViewById(android.R.id.content)
    }

    /**
     * Treats the keyboard as shown when it covers more than 15% of the screen
     * and toggles the bottom navigation accordingly.
     */
    private val mLayoutKeyboardVisibilityListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Worked example: with a root height of 2400 and a visible-frame bottom of 1500, the
        // keyboard height is 900, above the 360 threshold, so the navigation hides. With a bottom
        // of 2300 the gap is 100, treated as system bars, and the navigation shows.
        val r = Rect()
        getContentView().getWindowVisibleDisplayFrame(r)
        val screenHeight = getContentView().rootView.height
        val keyboardHeight = screenHeight - r.bottom
        val isKeyboardVisible = keyboardHeight > screenHeight * 0.15

        if (mKeyboardVisible != isKeyboardVisible) {
            if (isKeyboardVisible) {
                onKeyboardShown()
            } else {
                onKeyboardHidden()
            }
        }
        mKeyboardVisible = isKeyboardVisible
    }

    private fun fetchCart() {
        // Cancels any earlier request. An IOException is logged and abandons the call, leaving the
        // badge as it was.
        fetchCartJob?.cancel()
        fetchCartJob = CoroutineScope(Dispatchers.IO).launch {
            val post = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                post.put("access_token", AppController.instance?.user?.accessToken.toString())
            }
            // Nullable values passed through toString() become the text "null", so a missing id is
            // still sent under this key.
            post.put("m_sess_cart_id", AppController.instance?.uniqueID.toString())
            val apis = getRestApis()
            val response = try {
                apis.fetchCart(post)
            } catch (e: IOException) {
                Log.e(TAG, "fetchCart: $e")
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // A valid reply sums qty over all cart items; quantities 2 and 3 give a badge
                    // of "5". Empty or missing items sum to 0, and setBadge hides the badge. Any
                    // other err_code also hides it, and an HTTP failure opens the maintenance
                    // dialogue.
                    if (data != null && data.err_code == "valid") {
                        var itemCount = 0
                        data.data?.cart_items?.forEach() {
                            itemCount += it.qty
                        }
                        setBadge(itemCount.toString())
                    } else {
                        removeBadge()
                    }
                } else {
                    this@MainActivity.showMaintenancesDialogue(true)
                }
            }
        }
    }

    /**
     * Always clears the badge first, then shows the count unless it is exactly "0".
     */
    internal fun setBadge(count: String) {
        removeBadge()
        if (count != "0") {
            notificationsBadge?.text = count
            notificationsBadge?.visibility = View.VISIBLE
            badgeCount?.visibility = View.VISIBLE
        }
    }

    internal fun removeBadge() {
        notificationsBadge?.visibility = View.GONE
        badgeCount?.visibility = View.GONE
    }

    /**
     * A valid reply opens the review dialog with its payload. Other err_code values are ignored,
     * and an HTTP failure opens the maintenance dialogue.
     */
    private fun checkForFeedback() {
        checkForFeedbackJob?.cancel()

        checkForFeedbackJob = CoroutineScope(Dispatchers.IO).launch {
            val post = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                post.put("access_token", AppController.instance?.user?.accessToken.toString())
            }
            val apis = getRestApis()
            val response = try {
                apis.checkForFeedback(post)
            } catch (e: IOException) {
                Log.e(TAG, "checkForFeedback: $e")
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null && data.err_code == "valid") {
                        openReview(data.data)
                    }
                } else {
                    this@MainActivity.showMaintenancesDialogue(true)
                }
            }
        }
    }

    /**
     * Created on the first checkOrderProcess call and reused afterwards. It is cancelled before
     * each launch, so only the latest order check delivers.
     */
    private val checkOrderJob by lazy {
        getApiCalls<APIResponse<OrderDataModel>>()
    }

    fun checkOrderProcess() {
        // Runs only while MainFragment fills the container, because the banner belongs to the home
        // screen.
        if (supportFragmentManager.findFragmentById(R.id.container) is MainFragment) {
            checkOrderJob.cancel()
            val post = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                post.put("access_token", AppController.instance?.user?.accessToken.toString())
            }
            checkOrderJob.launch({
                checkOrderJob.restCall.anyProgressOrder(
                    post
                )
            }, object : NetworkResponse<APIResponse<OrderDataModel>> {
                override fun onApiSuccess(response: APIResponse<OrderDataModel>?) {
                    if (response?.err_code == "valid") {
                        val data = response.data
                        val order = data?.order_data
                        refID = order?.ref_id
                        // Example: ref_id A1 with message "Preparing" renders a bold "Order #A1"
                        // line followed by "Preparing" on the next line.
                        val codeText =
                            "Order <b>#" + order?.ref_id + "</b><br>" + data?.message
                        binder.tvOrderStatus.setText(
                            HtmlCompat.fromHtml(
                                codeText,
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            ),
                            TextView.BufferType.SPANNABLE
                        )
                        binder.viewTrack.visibility = View.VISIBLE
                        orderAvailable = true
                        binder.btnTrack.setOnClickListener {
                            if (refID != null) {
                                val intent = Intent(this@MainActivity, OrdersActivity::class.java)
                                intent.putExtra("ref_id", refID)
                                startActivity(intent)
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                            }
                        }
                    } else {
                        // Clearing orderAvailable also keeps showToolBar from revealing the banner
                        // later. onApiError only logs, leaving the banner in its previous state.
                        orderAvailable = false
                        binder.viewTrack.visibility = View.GONE
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                    Log.e(TAG, "onApiError: $error")
                }
            })
        }
    }


    /**
     * Showing a dialog fragment after the activity has saved its state throws
     * IllegalStateException. That case is caught, so a late feedback reply does not crash.
     */
    internal fun openReview(obj: ReviewRatingDetailModel?) {
        try {
            val ft = this@MainActivity.supportFragmentManager.beginTransaction()
            val reviewFragment = ReviewOptionFragment()
            reviewFragment.reviewData = obj
            reviewFragment.show(ft, "tag")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * A non-cancelable prompt. Login opens LoginActivity and clears this task with finishAffinity,
     * while Cancel only dismisses. Fonts and colours are applied after show(), once the dialog's
     * views exist.
     */
    private fun login() {
        val ctx = this
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle("Login now..!")
            .setMessage("For taking the benefit of this functionality login is mandatory. So please click on Login to proceed.")
            .setPositiveButton(
                "Login"
            ) { _, _ ->
                startActivity(Intent(this, LoginActivity::class.java))
                overridePendingTransition(R.anim.enter, R.anim.exit); finishAffinity()
            }.setNegativeButton(
                "Cancel"
            ) { dialog, _ -> }
        val alert = builder.create()
        alert.setCancelable(false)
        alert.show()

        val alertTitle = alert.window?.findViewById<TextView>(R.id.alertTitle)
        val message = alert.window?.findViewById<TextView>(android.R.id.message)
        val positive = alert.window?.findViewById<Button>(android.R.id.button1)
        val negative = alert.window?.findViewById<Button>(android.R.id.button2)

        alertTitle?.setTypeface(AppController.instance?.fontRegular)
        message?.setTypeface(AppController.instance?.fontRegular)
        positive?.setTypeface(AppController.instance?.fontExBold)
        negative?.setTypeface(AppController.instance?.fontExBold)

        negative?.setTextColor(ContextCompat.getColor(ctx, R.color.colorRed))
        positive?.setTextColor(ContextCompat.getColor(ctx, R.color.colorSecondaryBrand))

    }

    /**
     * Update PushNotification Token
     */
    private fun updateFirebaseNotificationToken() {
        if (AppController.instance?.user == null) return

        updateFirebaseTokenJob?.cancel()
        // device_type is always "android". push_notification_key is added only when a token is
        // already stored, and the reply is ignored apart from logging an IOException.
        updateFirebaseTokenJob = CoroutineScope(Dispatchers.IO).launch {
            val post = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                post.put("access_token", AppController.instance?.user?.accessToken.toString())
                post.put("device_type", "android")

                if (AppController.instance?.firebaseNotificationToken != null) {
                    post.put(
                        "push_notification_key",
                        AppController.instance?.firebaseNotificationToken!!
                    )
                }
            }
            val apis = getRestApis()
            try {
                apis.updatePushNotificationToken(post)
            } catch (e: IOException) {
                Log.e(TAG, "updateFirebaseNotificationToken: $e")
            }
        }
    }

    /**
     * Does nothing without a user. Only maintenance_mode_enabled equal to 1 opens the dialogue;
     * unlike fetchCart, HTTP failures here are ignored.
     */
    private fun validateForUnderMaintenance() {
        if (AppController.instance?.user == null) return

        underMaintenanceJob?.cancel()
        underMaintenanceJob = CoroutineScope(Dispatchers.IO).launch {
            val post = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                post.put("access_token", AppController.instance?.user?.accessToken.toString())
            }
            val apis = getRestApis()
            val response = try {
                apis.maintenanceCheck(post)
            } catch (e: IOException) {
                Log.e(TAG, "validateForUnderMaintenance: $e")
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null && data.err_code == "valid") {
                        val remote = data.data
                        val maintenance = remote?.maintenance_mode_enabled
                        if (maintenance == 1) {
                            this@MainActivity.showMaintenancesDialogue(true)
                        }
                    }
                }
            }
        }
    }


    private fun PreRequestsEnable() {
        preRequestsEnableJob?.cancel()
        // Launched on the Main dispatcher, so the showcase can be shown directly without a
        // withContext switch.
        preRequestsEnableJob = CoroutineScope(Dispatchers.Main).launch {
            val post = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                post.put("access_token", AppController.instance?.user?.accessToken.toString())
            }
            val apis = getRestApis()
            val response = try {
                apis.preRequestStatus(post)
            } catch (e: IOException) {
                Log.e(TAG, "PreRequestsEnable: $e")
                return@launch
            }
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null && data.err_code == "valid") {
                    val enable = response.body()?.data?.prerequest_enabled
                    // The showcase appears only when the server reports "1" and the old_user flag
                    // has not yet been stored.
                    if (enable == "1" && !preferences?.getBoolean(
                            AppController.old_user,
                            false
                        )!!
                    ) {
                        customOrderShowCase()
                    }
                }
            }
        }
    }

    /**
     * Both pressing the focal area and dismissing the prompt store old_user as true. Either way,
     * PreRequestsEnable will not show it again.
     */
    private fun customOrderShowCase() {
        MaterialTapTargetPrompt.Builder(this)
            .setPrimaryText("RytPick Orders")
            .setSecondaryText("* Pre Order your favourite dish               \n* Book your catering service")
            .setPrimaryTextGravity(Gravity.CENTER)
            .setPromptBackground(RectanglePromptBackground())
            .setSecondaryTextTypeface(ResourcesCompat.getFont(this, R.font.semi_bold))
            .setPromptFocal(CirclePromptFocal())
            .setBackgroundColour(ContextCompat.getColor(this, R.color.colorBrandShowCase))
            .setPromptStateChangeListener { prompt, state ->
                if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    preferences?.edit()?.putBoolean(AppController.old_user, true)?.apply()
                    prompt.dismiss()
                }
                if (state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                    preferences?.edit()?.putBoolean(AppController.old_user, true)?.apply()
                }
            }.show()
    }

    /**
     * The banner needs both an order in progress and a visible toolbar. With orderAvailable true
     * but status false, the banner stays hidden.
     */
    private fun showToolBar(status: Boolean) {
        binder.searchView.visible(status)
        binder.appBar.visible(status)
        binder.viewTrack.visible(orderAvailable && status)
    }
}
