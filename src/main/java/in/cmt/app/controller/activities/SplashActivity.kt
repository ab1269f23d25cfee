/*
 * Decides where a freshly launched app goes next, based on location, a server session token,
 * remote configuration and a saved login. onResume asks for location permission or reads the
 * device position; each location outcome then calls fetchJwtToken. That token step starts a shared
 * background refresh loop and then fires appConfig and getMapAPIKeys side by side. appConfig leads
 * to validateApplication, which either shows an update prompt, auto-logs in a saved mobile number
 * through sendData, or opens onboarding. Results are shared with other screens through fields on
 * AppController.instance and through IConstants.JwtKeys.token_key.
 */
package `in`.cmt.app.controller.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.firebase.messaging.FirebaseMessaging

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.location.LocationInfoActivity
import `in`.cmt.app.databinding.ActivitySplashBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.User
import `in`.cmt.app.helper.showLog
import `in`.cmt.app.helper.showMaintenancesDialogue
import `in`.cmt.app.helper.toast
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.APIResponseForLogin
import `in`.cmt.app.model.AppConfigModel
import `in`.cmt.app.model.ErrorResponse
import `in`.cmt.app.model.GoogleMapsKeys
import `in`.cmt.app.model.UserResponse
import `in`.cmt.app.network.NetworkResponse
import `in`.cmt.app.network.getApiCalls

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Splash screen that owns the startup sequence; each network step is started from the success
 * callback of the step before it, so the order of screens depends on which callbacks succeed.
 */
class SplashActivity : BaseActivity() {
    private lateinit var binder: ActivitySplashBinding
    /**
     * Kept as a field so the callback can unregister itself from the fused location client once it
     * has received its first fix.
     */
    var locationCallback: LocationCallback? = null
    private lateinit var preferences: SharedPreferences
    /**
     * Set once the user refuses location permission, so later onResume calls stop asking again and
     * leave progress to the token path started in onRequestPermissionsResult.
     */
    private var permissionDenied = false
    val TAG = "SPLASH_ACTIVITY"
    /**
     * Both coarse and fine location are required; hasPermissions only reports true when every
     * entry here is granted.
     */
    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * One lazily built request wrapper per endpoint type; each request method calls cancel() on
     * its own wrapper before launching, and the callbacks read restCall from that same wrapper.
     */
    private val appConfigJob by lazy {
        getApiCalls<APIResponse<AppConfigModel>>()
    }
    private val validateJob by lazy {
        getApiCalls<APIResponse<Any>>()
    }
    private val mapJob by lazy {
        getApiCalls<APIResponse<GoogleMapsKeys>>()
    }
    private val loginJob by lazy {
        getApiCalls<APIResponseForLogin<UserResponse>>()
    }
    private val jwtJob by lazy {
        getApiCalls<APIResponse<String>>()
    }
    private val updateJwtTokenJob by lazy {
        getApiCalls<APIResponse<String>>()
    }
    private val logoutServerJob by lazy {
        getApiCalls<APIResponse<Any>>()
    }

    /**
     * Only prepares shared state here; the startup flow itself begins in onResume, which runs
     * after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binder.root)

        val fontBold = Typeface.createFromAsset(assets, "semi_bold.ttf")
        val fontExBold = Typeface.createFromAsset(assets, "semi_bold.ttf")
        val fontRegular = Typeface.createFromAsset(assets, "regular.ttf")
        val fontSemiBold = Typeface.createFromAsset(assets, "semi_bold.ttf")
        val fontItalic = Typeface.createFromAsset(assets, "regular.ttf")

        // The loaded typefaces are published on the application object so dialogs such as
        // validateAPKMessage can reuse them without reloading the assets.
        AppController.instance?.fontBold = fontBold
        AppController.instance?.fontExBold = fontExBold
        AppController.instance?.fontRegular = fontRegular
        AppController.instance?.fontSemiBold = fontSemiBold
        AppController.instance?.fontItalic = fontItalic
        // Store filters are cleared and rebuilt on every launch, so any filter choice from an
        // earlier session is dropped.
        AppController.instance?.clearFilter()
        AppController.instance?.setFilterData(IConstants.StoreFilters.getFilters(this))

        preferences = getSharedPreferences(
            AppController.PREFS,
            Context.MODE_PRIVATE
        )
        // The device's ANDROID_ID becomes uniqueID, which logoutServer later sends as
        // m_sess_cart_id.
        AppController.instance?.uniqueID = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // The messaging token arrives asynchronously and is stored only on success, so
        // firebaseNotificationToken can still be unset when later screens start.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                showLog(TAG, it.result.toString())
                AppController.instance?.firebaseNotificationToken = it.result.toString()
            }
        }
    }

    /**
     * Grows the logo from nothing to full size around its centre over 1000 ms.
     */
    private fun scaleView() {
        val animation: Animation = ScaleAnimation(
            0.0f, 1.0f,  // Start and end values for the X axis scaling
            0.0f, 1.0f,  // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.5f
        ) // Pivot point of Y scaling
        animation.fillAfter = true // Needed to keep the result of the animation
        animation.duration = 1000
        binder.imgLogo.startAnimation(animation)
    }

    /**
     * Runs on first start and again whenever the user returns, for example from the location
     * settings screen or the permission dialog, so a granted permission or newly enabled GPS is
     * picked up here through getLocation.
     */
    override fun onResume() {
        super.onResume()

        if (!hasPermissions(this, *permissions)) {
            if (!permissionDenied) ActivityCompat.requestPermissions(this, permissions, 10002)
        } else {
            getLocation()
        }
    }

    /**
     * Only the refusal case is handled here; when the permissions are granted, progress continues
     * through the next onResume, which then finds hasPermissions true and calls getLocation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10002 && !hasPermissions(this, *this.permissions)) {
            permissionDenied = true
            fetchJwtToken()
        }
    }

    /**
     * Sends the app version and source to the config endpoint; a reply of "valid" stores the
     * config and chains to validateApplication, anything else shows the maintenance dialog.
     */
    private fun appConfig() {
        appConfigJob.cancel()
        val pa: HashMap<String, String> = HashMap()
        pa["current_version"] = "3"
        pa["source"] = "android_app"

        appConfigJob.launch(
            call = { appConfigJob.restCall.appConfig(pa) },
            callback = object : NetworkResponse<APIResponse<AppConfigModel>> {
                override fun onApiSuccess(response: APIResponse<AppConfigModel>?) {
                    if (response?.err_code == "valid") {
                        AppController.instance?.appConfig = response.data
                        validateApplication()
                    } else {
                        this@SplashActivity.showMaintenancesDialogue(true)
                    }
                }

                // A config error is only logged, so the splash stays on screen without moving on.
                override fun onApiError(error: ErrorResponse) {
                    Log.e(TAG, "onApiError: $error")
                }
            }
        )
    }

    /**
     * Sends the same version and source to the version check; here an err_code of "valid" means
     * the server supplied an update message, and any other code lets startup continue.
     */
    private fun validateApplication() {
        validateJob.cancel()
        val pa: HashMap<String, String> = HashMap()
        pa["current_version"] = "3"
        pa["source"] = "android_app"

        validateJob.launch(
            call = { validateJob.restCall.checkVersion(pa) },
            callback = object : NetworkResponse<APIResponse<Any>> {
                override fun onApiSuccess(response: APIResponse<Any>?) {
                    // The update dialog is shown only when a message is present; a "valid" reply
                    // without a message leaves the user on the splash screen.
                    if (response?.err_code == "valid") {
                        response.message?.let {
                            validateAPKMessage(it)
                        }
                    } else {
                        // A username saved in preferences means an earlier login, so it is reused
                        // for an automatic mobile login instead of onboarding.
                        val uName = preferences.getString(AppController.USER_USERNAME, null)
                        if (uName != null) {
                            sendData(uName)
                        } else {
                            // Waits 1500 ms on the current looper before opening onboarding, and
                            // finishAffinity then removes the splash and any activities below it
                            // from the task.
                            Handler(Looper.myLooper()!!).postDelayed({
                                startActivity(
                                    Intent(
                                        this@SplashActivity,
                                        OnBoardingActivity::class.java
                                    )
                                )
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                                finishAffinity()
                            }, 1500)
                        }
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                    this@SplashActivity.toast(error.message.toString())
                }

                override fun onNetworkError() {
                    this@SplashActivity.toast(getString(R.string.no_connectivity))
                }
            }
        )
    }

    /**
     * Runs in parallel with appConfig after the token is fetched; nothing waits for it, so later
     * screens may start before Places is initialised.
     */
    private fun getMapAPIKeys() {
        mapJob.cancel()

        mapJob.launch(
            call = { mapJob.restCall.getMapData() },
            callback = object : NetworkResponse<APIResponse<GoogleMapsKeys>> {
                override fun onApiSuccess(response: APIResponse<GoogleMapsKeys>?) {
                    AppController.instance?.googleMapkey = response?.data
                    // When the reply carries no place picker key, Places is still initialised,
                    // using the literal "NOT_FOUND" as the key.
                    val apiKey = response?.data?.place_picker_api ?: "NOT_FOUND"
                    Places.initialize(this@SplashActivity, apiKey)
                }

                override fun onApiError(error: ErrorResponse) {
                    Log.e(TAG, "onApiError: $error")
                }
            }
        )
    }

    /**
     * Logs in with the saved mobile number and auto_login set to "1", then picks the next screen
     * from the returned details.
     */
    private fun sendData(username: String) {
        loginJob.cancel()
        val pA: HashMap<String, String> = HashMap()
        pA["mobile"] = username
        pA["auto_login"] = "1"

        loginJob.launch(
            call = { loginJob.restCall.loginWithMobile(pA) },
            callback = object : NetworkResponse<APIResponseForLogin<UserResponse>> {
                override fun onApiSuccess(response: APIResponseForLogin<UserResponse>?) {
                    // Only a type of "details_found" counts as a known user; any other type sends
                    // the user to onboarding.
                    if (response?.type == "details_found") {
                        val user = User()
                        val details = response.user_details
                        user.name = details?.customer_name
                        user.emailId = details?.email
                        user.phoneNumber = details?.mobile
                        user.alternateMobile = details?.alternate_mobile
                        user.accessToken = details?.access_token
                        user.referralCode = details?.referral_code
                        user.profile_image = details?.profile_image
                        // The country's currency symbol is rewritten in place, so a code of "INR"
                        // becomes the localized rupee string before the country object is
                        // published.
                        details?.countries_details?.apply {
                            symbol =
                                if (symbol?.equals("INR") == true) getString(R.string.rupee) else symbol
                            AppController.instance?.country = this
                        }
                        details?.default_location?.let {
                            AppController.instance?.locationModel = it
                        }
                        // A profile without name or e-mail still has to be completed
                        if (details?.customer_name?.isEmpty() == true || details?.email?.isEmpty() == true) {
                            // The user object is stored before RegisterActivity starts so the
                            // registration screen can prefill the known fields; a null name or
                            // email is not treated as empty by the isEmpty checks above.
                            AppController.instance?.user = user
                            startActivity(Intent(this@SplashActivity, RegisterActivity::class.java))
                            finishAffinity()
                            overridePendingTransition(R.anim.enter, R.anim.exit)
                        } else {
                            // The location info screen is chosen only when permission is granted
                            // and a position was actually recorded; a grant without a fix leads to
                            // MainActivity.
                            if (hasPermissions(
                                    this@SplashActivity,
                                    *permissions
                                ) && AppController.instance?.currentLatLng != null
                            ) {
                                startActivity(
                                    Intent(
                                        this@SplashActivity,
                                        LocationInfoActivity::class.java
                                    )
                                )
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                                finishAffinity()
                            } else {
                                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                                finishAffinity()
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                            }
                            // Assigned after the next activity is started, within the same
                            // callback, so it is in place before that activity begins reading it.
                            AppController.instance?.user = user
                        }
                    } else {
                        startActivity(Intent(this@SplashActivity, OnBoardingActivity::class.java))
                        overridePendingTransition(R.anim.enter, R.anim.exit)
                        finishAffinity()
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                    this@SplashActivity.toast(error.message.toString())
                }

                override fun onNetworkError() {
                    this@SplashActivity.toast(getString(R.string.no_connectivity))
                }
            }
        )
    }

    /**
     * When location services are off, a non-cancelable dialog lets the user open the system
     * settings, which leads back through onResume, or decline, which continues startup without a
     * position.
     */
    private fun getLocation() {
        if (isLocationEnabled(this)) {
            getDeviceLocation()
        } else {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.myDialog))
            builder.setMessage("Open your gps for getting your current exact location.")
                .setCancelable(false)
                .setPositiveButton("Okay") { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton("No") { dialog, _ ->
                    fetchJwtToken()
                    // Declining still fetches the token first, so startup carries on with
                    // currentLatLng left unset.
                    dialog.cancel()
                }
            val alert = builder.create()
            alert.show()
            // Button colours can only be changed after show(), because the dialog's buttons do not
            // exist before that.
            alert.window?.findViewById<Button>(android.R.id.button1)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.holo_green_dark
                )
            )
            alert.window?.findViewById<Button>(android.R.id.button2)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.holo_red_dark
                )
            )
        }
    }

    /**
     * A null context counts as granted, and with an empty permission list all() also yields true.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean =
        if (context != null) {
            permissions.all {
                ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        } else true

    /**
     * Reads the system location mode; the initial 0 matches LOCATION_MODE_OFF, so a missing
     * setting is reported as disabled.
     */
    private fun isLocationEnabled(context: Context?): Boolean {
        var locationMode = 0

        try {
            locationMode = Settings.Secure.getInt(
                context?.contentResolver,
                Settings.Secure.LOCATION_MODE
            )

        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * Shows a non-cancelable update prompt; its only button opens the store page and then calls
     * logoutServer.
     */
    fun validateAPKMessage(message: String) {
        val builder = AlertDialog.Builder(this, R.style.myDialog)
        builder.setTitle("New updates")
        builder.setMessage(message).setPositiveButton("OK") { dialog, which ->

            val appPackageName = packageName // getPackageName() from Context or Activity object
            // Tries the store app's market URI first and falls back to the web listing when no
            // activity can handle it.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }

            // The session is closed on the server after the store is opened; the splash activity
            // itself is not finished here.
            logoutServer()
        }
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()

        // The title and button are looked up through the dialog window after show() so the shared
        // typefaces and brand colour can be applied to them.
        val textView = alertDialog.window?.findViewById<TextView>(R.id.alertTitle)
        val button1 = alertDialog.window?.findViewById<Button>(android.R.id.button1)

        textView?.typeface = AppController.instance?.fontRegular
        button1?.typeface = AppController.instance?.fontExBold
        button1?.setTextColor(ContextCompat.getColor(this, R.color.colorBrand))
    }

    /**
     * Every location outcome converges here; the token it receives is stored globally and then
     * unlocks the config and map key requests.
     */
    fun fetchJwtToken() {
        jwtJob.cancel()
        val pa: HashMap<String, String> = HashMap()
        pa["type"] = IConstants.JwtKeys.type
        pa["apikey"] = IConstants.JwtKeys.apikey
        pa["pwd"] = IConstants.JwtKeys.pwd

        jwtJob.launch(
            call = { jwtJob.restCall.generateToken(pa) },
            callback = object : NetworkResponse<APIResponse<String>> {
                override fun onApiSuccess(response: APIResponse<String>?) {
                    if (response?.err_code == "valid") {
                        // Because the job lives in the companion object, a running refresh loop
                        // from an earlier splash instance is reused rather than started a second
                        // time.
                        if (tokenRefreshJob?.isActive != true) tokenRefreshJob = startTokenRefresh()
                        IConstants.JwtKeys.token_key = response.data
                        // appConfig and getMapAPIKeys run concurrently; only appConfig continues
                        // the navigation chain.
                        appConfig()
                        getMapAPIKeys()
                    } else {
                        this@SplashActivity.showMaintenancesDialogue(true)
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                    Log.e(TAG, "onApiError: $error")
                    this@SplashActivity.toast(error.message.toString())
                }

                override fun onNetworkError() {
                    this@SplashActivity.toast(getString(R.string.no_connectivity))
                }
            }
        )
    }

    /**
     * Used only by the refresh loop; it replaces token_key on success and does not restart the
     * startup chain.
     */
    private fun updateJwtToken() {
        updateJwtTokenJob.cancel()
        val pa: HashMap<String, String> = HashMap()
        pa["type"] = IConstants.JwtKeys.type
        pa["apikey"] = IConstants.JwtKeys.apikey
        pa["pwd"] = IConstants.JwtKeys.pwd

        updateJwtTokenJob.launch(
            call = { updateJwtTokenJob.restCall.generateToken(pa) },
            callback = object : NetworkResponse<APIResponse<String>> {
                override fun onApiSuccess(response: APIResponse<String>?) {
                    if (response?.err_code == "valid") {
                        IConstants.JwtKeys.token_key = response.data
                    } else {
                        this@SplashActivity.showMaintenancesDialogue(true)
                    }
                }

                override fun onApiError(error: ErrorResponse) {
                    Log.e(TAG, "onApiError: $error")
                }
            }
        )
    }

    /**
     * Does nothing when no user is logged in, and its reply is ignored on both success and error.
     */
    private fun logoutServer() {
        if (AppController.instance?.user == null) return
        logoutServerJob.cancel()

        val pA: HashMap<String, String> = HashMap()
        if (AppController.instance?.user != null) {
            pA["access_token"] = AppController.instance?.user?.accessToken.toString()
        }

        // uniqueID is the ANDROID_ID stored in onCreate, sent here under the cart session key.
        pA["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()

        logoutServerJob.launch(
            call = { logoutServerJob.restCall.logout(pA) },
            callback = object : NetworkResponse<APIResponse<Any>> {
                override fun onApiSuccess(response: APIResponse<Any>?) {
                }

                override fun onApiError(error: ErrorResponse) {
                }
            }
        )
    }

    /**
     * Permission is checked by the callers and again before requesting updates, which is why the
     * lint warning is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun getDeviceLocation() {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val locationResult = fusedLocationProviderClient.lastLocation
        locationResult.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A successful task can still yield no location, for example when the device has
                // no recent fix, so null is handled separately below.
                var currentLocation = task.result
                if (currentLocation != null) {
                    AppController.instance?.currentLatLng =
                        LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!)
                    fetchJwtToken()
                } else {
                    // Asks for high accuracy updates every 8000 ms, and no more often than every
                    // 5000 ms, but only the first result is used.
                    val locationRequest = LocationRequest.create()
                    locationRequest.interval = 8000
                    locationRequest.fastestInterval = 5000
                    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    // On the first fix the position is stored, updates are removed, and the token
                    // fetch continues startup, so the later results are never processed.
                    locationCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            super.onLocationResult(locationResult)
                            //get the last know location
                            currentLocation = locationResult.lastLocation
                            //set last know lat and lng to current lat and lng
                            AppController.instance?.currentLatLng =
                                LatLng(currentLocation?.latitude!!, currentLocation?.longitude!!)
                            if (locationCallback != null) {
                                //if location callback not null then stop requesting for location data
                                fusedLocationProviderClient.removeLocationUpdates(locationCallback!!)
                            }
                            fetchJwtToken()
                        }
                    }
                    //check permissions
                    if (checkSelfPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Without either location permission the method returns here, so no
                        // updates are requested and fetchJwtToken is not called on this path.
                        return@addOnCompleteListener
                    }
                    if (locationCallback != null) {
                        fusedLocationProviderClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback!!,
                            Looper.getMainLooper()
                        )
                    }
                }
            } else {
                // A failed lookup still continues startup, just without a stored position.
                fetchJwtToken()
            }
        }
    }

    /**
     * Runs an endless loop on the IO dispatcher in GlobalScope, so it is not tied to this activity
     * and keeps calling updateJwtToken after the splash screen has finished.
     */
    fun startTokenRefresh(): Job {
        return GlobalScope.launch(context = Dispatchers.IO) {
            while (isActive) {
                // refresh the token every 20 minutes
                delay(1200000)
                updateJwtToken()
                showLog("coroutine", "Excuted_1")
            }
        }
    }

    companion object {
        /**
         * Shared across all SplashActivity instances so fetchJwtToken can tell whether a refresh
         * loop is already running.
         */
        private var tokenRefreshJob: Job? = null
    }
}
