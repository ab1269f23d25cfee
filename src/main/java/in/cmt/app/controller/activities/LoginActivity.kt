/*
 * Runs the sign-in screen, where a user logs in with a mobile number, with Facebook or Google, or
 * continues as a guest. Facebook and Google sign-ins both end in validateSocialLogin, which asks
 * the backend whether the social account id is known. A known account is stored in AppController
 * and the user is sent to the next screen. An unknown one hides the social area but leaves its id
 * in accountID and isFB, so a later mobile login from sendData carries it along. Network calls run
 * as coroutines on the IO dispatcher, each held in its own Job, and every UI update switches back
 * to Main.
 */
package `in`.cmt.app.controller.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.io.IOException

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.fragments.CountriesDialogFragment
import `in`.cmt.app.controller.location.GetDeviceLocationActivity
import `in`.cmt.app.databinding.ActivityLoginBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.helper.User
import `in`.cmt.app.helper.toast
import `in`.cmt.app.model.CountriesModel
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : BaseActivity() {
    val TAG = "MOBILE_NUMBER_ACTIVITY"
    /**
     * Numbers that pass the length and pattern checks but are still refused; validateNumber
     * matches each entry against the whole typed text.
     */
    var invaildNumberFormats = arrayOf("0000000000", "1111111111", "2222222222", "3333333333", "4444444444", "5555555555")
    /**
     * Handles for in-flight requests, together with socialLoginButtons, loginJob and
     * validateSocialLoginJob; each launcher cancels its own job before starting again, and
     * onDestroy cancels all four because the scopes are not tied to the activity lifecycle.
     */
    private var countriesJob: Job? = null
    private val requestSMSCode = 10001
    /**
     * Request code for the Google sign-in intent started from btnGoogle; onActivityResult parses a
     * Google account only when this code comes back.
     */
    private val RC_SIGN_IN = 1
    private lateinit var googleSignInClient: GoogleSignInClient
    lateinit var binder: ActivityLoginBinding
    private var socialLoginButtons: Job? = null
    private var loginJob: Job? = null
    private var googleApiClient: GoogleApiClient? = null
    /**
     * createIntent ignores its input and returns the Google sign-in intent, so googleSignInClient
     * must already be set by setLoginData; parseResult yields a task only for RESULT_OK, so a
     * cancelled picker gives null.
     */
    private val activityGoogleLoginResultContract = object : ActivityResultContract<Any?, Task<GoogleSignInAccount>?>() {
        override fun createIntent(
            context: Context,
            input: Any?
        ): Intent {
            return googleSignInClient.signInIntent
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Task<GoogleSignInAccount>? {
            return if (resultCode == Activity.RESULT_OK)
                GoogleSignIn.getSignedInAccountFromIntent(intent)
            else
                null
        }
    }
    /**
     * When the contract yields an account with an id, this records it as a Google id and starts
     * the backend check, the same steps onActivityResult takes for RC_SIGN_IN.
     */
    private val activityResultLauncher = registerForActivityResult(
        activityGoogleLoginResultContract
    ) {
        val firebaseAccount: GoogleSignInAccount? = it?.getResult(ApiException::class.java)
        firebaseAccount?.id?.let { id ->
            Log.w(TAG, "Google sign in success" + " " + id)
            accountID = id
            isFB = false
            validateSocialLogin()
        }
    }
    private var validateSocialLoginJob: Job? = null

    /**
     *
     * Auth variables
     */
    private var auth: FirebaseAuth? = null
    /**
     * Shared between the sign-in callbacks and the two request builders: isFB chooses between the
     * facebook_account_id and google_account_id keys, and accountID holds the id from the most
     * recent social sign-in.
     */
    var isFB = false
    var accountID: String? = null
    private var mCallbackManager: CallbackManager? = null
    /**
     * Creates the Facebook callback manager and the Google client and gets the FirebaseAuth
     * instance; onCreate calls this before wiring any button that uses them.
     */
    private fun setLoginData() {
        mCallbackManager = CallbackManager.Factory.create()
        FacebookSdk.sdkInitialize(applicationContext)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        auth = FirebaseAuth.getInstance()
        // Facebook delivers its login result through mCallbackManager, which onActivityResult
        // feeds, and this registration sends it on to the handlers below; on success the Graph
        // profile lookup follows.
        LoginManager.getInstance().registerCallback(mCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    Log.d(TAG, "Facebook login success")
                    setFacebookData(loginResult)
                }

                // A cancelled Facebook login leaves the screen as it was.
                override fun onCancel() {
                }

                override fun onError(exception: FacebookException) {
                    Toast.makeText(
                        applicationContext,
                        "" + exception.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Asks the Graph API for the signed-in user's profile. If the reply has an "id", it becomes
     * the Facebook account id and is checked with the backend; otherwise the social area is
     * hidden.
     */
    private fun setFacebookData(loginResult: LoginResult) {
        val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
            Log.d(TAG, response?.jsonObject.toString())
            if (response?.jsonObject?.has("id") == true) {
                isFB = true
                accountID = response.jsonObject?.getString("id")
                validateSocialLogin()
            } else {
                binder.socialLogin.visibility = View.GONE
            }
        }
        // Only these profile fields are requested; of them, only "id" is read here.
        val parameters = Bundle()
        parameters.putString(
            "fields",
            "id,email,first_name,last_name"
        )
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Inflates the view binding first because every listener and helper below reaches views
     * through binder, then starts the country and social-button requests and asks for location
     * permission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binder.root)
        // Keeps the keyboard closed when the screen opens, so the slide-up animation of the number
        // field and the button is visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setLoginData()
        getCountries()

        // The error label starts hidden and fully transparent so that the alpha(1f) in
        // isValidMobile fades it in.
        binder.tvError.visibility = View.GONE
        binder.tvError.animate()?.alpha(0f)
        slide()

        binder.backNav.setOnClickListener {
            onBackPressed()
        }

        binder.btnContinue.setOnClickListener {
            hideKeyboard(it)
            // sendData runs only after every check in isValidMobile passes, including the terms
            // checkbox.
            if (isValidMobile(binder.etMobile.text.toString())) sendData()
        }

        // The Done key goes through the continue button's own path, so validation and keyboard
        // hiding match a tap; returning false lets the input method keep its default handling.
        binder.etMobile.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binder.btnContinue.performClick()
            }
            false
        }

        // The three policy links all open PlainActivity, and the "type" extra chooses which text
        // it shows.
        binder.tvTermsView.setOnClickListener {
            val intent = Intent(this, PlainActivity::class.java)
            intent.putExtra("type", "terms_content")
            startActivity(intent)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }

        binder.tvContentView.setOnClickListener {
            val intent = Intent(this, PlainActivity::class.java)
            intent.putExtra("type", "content_policy")
            startActivity(intent)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }

        binder.tvPrivacyView.setOnClickListener {
            val intent = Intent(this, PlainActivity::class.java)
            intent.putExtra("type", "privacy_content")
            startActivity(intent)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }

        val perms = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Location is read at once only when both location permissions are already held; otherwise
        // they are requested under code 10002.
        if (!hasPermissions(this, *perms)) {
            ActivityCompat.requestPermissions(this, perms, 10002)
        } else {
            getLocation()
        }

        binder.btnFacebook.setOnClickListener {
            hideKeyboard(it)
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                listOf("public_profile", "email")
            )
        }

        binder.btnGoogle.setOnClickListener {
            hideKeyboard(it)
            val signInIntent: Intent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
        // Toggling the terms box re-runs validation only to refresh the error labels; the result
        // is ignored.
        binder.agreeTerms.setOnClickListener {
            isValidMobile(binder.etMobile.text.toString())
        }

        binder.btnGuest.setOnClickListener {
            continueAsGuest()
        }
        // Facebook and Google buttons stay at their layout visibility until the server reports
        // them as enabled.
        validateSocialLoginButtons()
    }

    /**
     * Marks the app as in guest mode and goes to the location screen; finishAffinity clears the
     * task so Back cannot return to login.
     */
    private fun continueAsGuest() {
        AppController.instance?.guestMode = true
        val intent = Intent(this, GetDeviceLocationActivity::class.java)
        startActivity(intent)
        finishAffinity()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Receives results started with startActivityForResult, which covers both the Facebook login
     * activity and the Google sign-in intent.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded first so Facebook's result reaches the callback registered in setLoginData;
        // its own request code never matches RC_SIGN_IN.
        mCallbackManager?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful
                val account = task.getResult(ApiException::class.java)
                // A signed-in account without an id hides the social area instead of starting the
                // backend check.
                account.id?.let {
                    Log.w(TAG, "Google sign in success" + " " + account!!.id)
                    accountID = account.id ?: ""
                    isFB = false
                    validateSocialLogin()
                } ?: run {
                    binder.socialLogin.visibility = View.GONE
                }
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e)
            }
        }
    }

    /**
     * With the location setting on, builds and connects a Play Services client with the location
     * API, which onDestroy disconnects. With it off, shows a dialog that can open the system
     * location settings.
     */
    private fun getLocation() {
        if (isLocationEnabled(this)) {
            googleApiClient = GoogleApiClient.Builder(this).addApi(
                LocationServices.API
            ).build()
            googleApiClient?.connect()
        } else {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setMessage("Open your gps for getting your current exact location.")
                .setCancelable(false)
                .setPositiveButton("OK") { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }.setNegativeButton("No") { dialog, _ ->
                    dialog.cancel()
                }
            val alert = alertDialogBuilder.create()
            alert.show()
        }
    }

    /**
     * Returns false as soon as any permission is not granted; a null context skips the loop and
     * returns true.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Reads the system location mode; if the setting is missing, locationMode stays 0, which is
     * LOCATION_MODE_OFF, so location counts as disabled.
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

    private fun hideKeyboard(v: View) {
        val imm =
            v.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Checks run in order and the first failure wins, showing its message in tvError and hiding
     * tvTermsError. The order is empty input, fewer than 10 characters after trimming, no match
     * with Patterns.PHONE, and a blocklisted number. Only when all of these pass does the terms
     * checkbox decide the result.
     */
    private fun isValidMobile(phone: String): Boolean {
        if (phone.isEmpty()) {
            binder.tvError.text = "Please enter mobile number"
            binder.tvError.visibility = View.VISIBLE
            binder.tvTermsError.visibility = View.GONE
            binder.tvError.animate()?.alpha(1f)
            return false
        } else if (phone.trim().length < 10) {
            binder.tvError.text = "This phone number is invalid"
            binder.tvError.visibility = View.VISIBLE
            binder.tvTermsError.visibility = View.GONE
            binder.tvError.animate()?.alpha(1f)
            return false
        } else if (!Patterns.PHONE.matcher(phone).matches()) {
            binder.tvError.text = "This phone number is invalid"
            binder.tvError.visibility = View.VISIBLE
            binder.tvTermsError.visibility = View.GONE
            binder.tvError.animate()?.alpha(1f)
            return false
        } else if (!validateNumber(phone)) {
            binder.tvError.text = "This phone number is invalid"
            binder.tvError.visibility = View.VISIBLE
            binder.tvTermsError.visibility = View.GONE
            binder.tvError.animate()?.alpha(1f)
            return false
        }
        // The number is valid at this point, so the result depends only on the checkbox, and the
        // terms message replaces the number error.
        return if (binder.agreeTerms.isChecked) {
            binder.tvError.visibility = View.GONE
            binder.tvTermsError.visibility = View.GONE
            true
        } else {
            binder.tvTermsError.text = "Please accept our Terms"
            binder.tvError.visibility = View.GONE
            binder.tvTermsError.visibility = View.VISIBLE
            binder.tvTermsError.animate()?.alpha(1f)
            false
        }
    }

    /**
     * With entries present, a number passes only if it is not exactly one of them: "0000000000"
     * fails, while "+910000000000" passes because the match is whole-string. An empty array makes
     * every number fail.
     */
    private fun validateNumber(phone: String): Boolean {
        return if (invaildNumberFormats.size > 0) {
            !invaildNumberFormats.contains(phone)
        } else {
            false
        }
    }

    private fun slide() {
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        binder.etMobile.startAnimation(animation)
        binder.btnContinue.startAnimation(animation)
    }

    /**
     * Status 1 shows the full-screen loader and blocks touches on the window; any other value
     * hides it and restores touch. Calls must be paired, or the screen stays untouchable.
     */
    fun setScreenLoader(status: Int) {
        userInteraction(status)
        if (status == 1) {
            binder.loadingView.visibility = View.VISIBLE
            binder.loadingView.animate()?.alpha(1f)
        } else {
            binder.loadingView.visibility = View.GONE
            binder.loadingView.animate()?.alpha(0f)
        }
    }

    private fun userInteraction(status: Int) {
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
     * Every menu item, including the toolbar up arrow, is treated as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * finish and the pop transition run after the default back handling so the exit uses this
     * screen's pop animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    /**
     * Cancels every outstanding request so no coroutine touches the binding after the activity is
     * gone.
     */
    override fun onDestroy() {
        loginJob?.cancel()
        validateSocialLoginJob?.cancel()
        countriesJob?.cancel()
        socialLoginButtons?.cancel()
        googleApiClient?.disconnect()
        super.onDestroy()
    }

    /**
     * Strips formatting characters and keeps the last 10 digits, then posts the number with the
     * selected country id and any social id. On a "valid" reply it stores a User holding the
     * number and opens OTPActivity; on an I/O failure it only restores the button.
     */
    private fun sendData() {
        var phone = binder.etMobile.text.toString()
        phone = phone.replace("+", "")
        phone =
            phone.replace("-", "")
        phone = phone.replace(" ", "")
        phone = phone.replace("(", "")
        phone =
            phone.replace(")", "")
        // For example, "+91 (987) 654-3210" becomes "919876543210", which has 12 digits, so the
        // substring from index 2 gives "9876543210".
        if (phone.length > 10) {
            phone = phone.substring((phone.length - 10), phone.length)
        }
        binder.progressLoader.visibility = View.VISIBLE
        binder.btnContinue.isEnabled = false
        val hashMap = HashMap<String, String>()
        hashMap["mobile"] = phone
        hashMap["country_id"] = AppController.instance?.country?.id.toString()
        // After a social login that the backend did not recognise, the mobile request carries the
        // Facebook or Google id from accountID.
        if (isFB && accountID != null) {
            hashMap["facebook_account_id"] = accountID!!
        } else if (accountID != null) {
            hashMap["google_account_id"] = accountID!!
        }

        loginJob?.cancel()
        // A new tap cancels any earlier request, and the button is disabled until the response or
        // the failure restores it.
        loginJob = CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                getRestApis().loginWithMobile(hashMap)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    binder.progressLoader.visibility = View.GONE
                    binder.btnContinue.isEnabled = true
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                binder.progressLoader.visibility = View.GONE
                binder.btnContinue.isEnabled = true
                if (response.isSuccessful) {
                    // A successful HTTP reply can still be refused; anything but err_code "valid"
                    // shows the server's message under the field.
                    if (response.body() != null && response.body()?.err_code == "valid") {
                        val user = User()
                        user.phoneNumber = phone
                        AppController.instance?.user = user
                        AppController.instance?.guestMode = false
                        val intent = Intent(this@LoginActivity, OTPActivity::class.java)
                        intent.putExtra("mobile_number", phone)
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter, R.anim.exit)
                    } else {
                        binder.tvError.text = response.body()?.message
                        binder.tvError.visibility = View.VISIBLE
                        binder.tvError.animate()?.alpha(1f)
                    }
                } else {
                    this@LoginActivity.toast(response.errorBody()?.string().toString())
                }
            }
        }

    }

    /**
     * Sends the social account id to the backend and reacts to the reply type. "details_not_found"
     * hides the social area so the user continues with a mobile number. "details_found" rebuilds
     * the user, country and default address into AppController and moves on. accountID must be
     * non-null before this is called.
     */
    private fun validateSocialLogin() {
        validateSocialLoginJob?.cancel()
        setScreenLoader(1)
        validateSocialLoginJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            // The map key follows isFB, which each sign-in path sets just before calling here.
            if (isFB) {
                map["facebook_account_id"] = accountID!!
            } else {
                map["google_account_id"] = accountID!!
            }
            val response = try {
                getRestApis().socialLogin(map)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    setScreenLoader(0)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()?.err_code == "valid") {
                        val resType = response.body()?.type
                        // Type matching ignores case; a valid reply with any other type changes
                        // nothing on screen.
                        if (resType.equals("details_not_found", true)) {
                            binder.socialLogin.visibility = View.GONE
                        } else if (resType.equals("details_found", true)) {
                            val userDetails = response.body()?.user_details

                            val user = User()
                            user.name = userDetails?.customer_name
                            user.emailId = userDetails?.email
                            user.phoneNumber = userDetails?.mobile
                            user.alternateMobile = userDetails?.alternate_mobile
                            user.accessToken = userDetails?.access_token
                            user.referralCode = userDetails?.referral_code
                            AppController.instance?.user = user
                            // The phone number is also written to shared preferences under
                            // USER_USERNAME, so it remains after AppController's in-memory state
                            // is gone.
                            getSharedPreferences(
                                AppController.PREFS,
                                Context.MODE_PRIVATE
                            ).edit()
                                .putString(AppController.USER_USERNAME, user.phoneNumber)
                                .apply()

                            val countriesModel = userDetails?.countries_details
                            if (countriesModel != null) {
                                val model = CountriesModel()
                                model.id = countriesModel.id
                                model.name = countriesModel.name
                                model.flag_url = countriesModel.flag_url
                                model.counry_code = countriesModel.counry_code
                                model.currency = countriesModel.currency
                                // A currency symbol of "INR" is shown as the app's rupee string
                                // resource; any other symbol is kept as the server sent it.
                                model.symbol = if (countriesModel.symbol == "INR")
                                    getString(R.string.rupee) else countriesModel.symbol
                                AppController.instance?.country = model
                            }
                            // A saved default address lets the user go straight to MainActivity;
                            // without one, GetDeviceLocationActivity asks for a location first.
                            val defaultLocation = userDetails?.default_location
                            if (defaultLocation != null) {
                                val locationModel = LocationModel()
                                locationModel.id = defaultLocation.id
                                locationModel.address_type = defaultLocation.address_type
                                locationModel.address_type_text =
                                    defaultLocation.address_type_text
                                locationModel.address = defaultLocation.address
                                locationModel.door_no = defaultLocation.door_no
                                locationModel.landmark = defaultLocation.landmark
                                try {
                                    locationModel.latitude = defaultLocation.latitude
                                    locationModel.longitude = defaultLocation.longitude

                                    AppController.instance?.locationModel = locationModel
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    AppController.instance?.user = user
                                    val intent = Intent(
                                        this@LoginActivity,
                                        GetDeviceLocationActivity::class.java
                                    )
                                    startActivity(intent)
                                    finishAffinity()
                                    overridePendingTransition(R.anim.enter, R.anim.exit)
                                }
                                AppController.instance?.user = user
                                val intent =
                                    Intent(this@LoginActivity, MainActivity::class.java)
                                startActivity(intent)
                                finishAffinity()
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                            } else {
                                AppController.instance?.user = user
                                val intent = Intent(
                                    this@LoginActivity,
                                    GetDeviceLocationActivity::class.java
                                )
                                startActivity(intent)
                                finishAffinity()
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                            }
                        } else {
                            binder.tvError.visibility = View.VISIBLE
                            binder.tvError.text = response.body()?.message
                        }
                    } else {
                        binder.tvError.visibility = View.VISIBLE
                        binder.tvError.text = response.body()?.message
                    }
                }
            }
        }

    }

    /**
     * Loads the country list. The first entry becomes the default country, and its dial code is
     * shown. An I/O failure leaves the dial code and AppController's country unchanged.
     */
    private fun getCountries() {
        countriesJob?.cancel()
        countriesJob = CoroutineScope(Dispatchers.IO).launch {
            val hashMap = HashMap<String, String>()
            val response = try {
                getRestApis().getCountries(hashMap)
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()?.err_code == "valid") {
                        // Entry 0 is both the default and the source of the symbol; an "INR"
                        // symbol is replaced by the rupee string, as in validateSocialLogin.
                        val model = response.body()?.data?.get(0)
                        model?.symbol = if (response.body()?.data?.get(0)?.symbol == "INR") {
                            getString(R.string.rupee)
                        } else response.body()?.data?.get(0)?.symbol

                        binder.dialCode.text = model?.counry_code
                        binder.dialCode.setOnClickListener {
                            // The picker opens only when the list has more than one country. A
                            // pick replaces AppController's country and the shown dial code.
                            if (response.body()!!.data!!.size > 1) {
                                CountriesDialogFragment(object : ICallBack {
                                    override fun delegates(any: Any) {
                                        if (any is CountriesModel) {
                                            AppController.instance?.country = any
                                            binder.dialCode.text = any.counry_code
                                        }
                                    }
                                }).show(supportFragmentManager, null)
                            }
                        }
                        AppController.instance?.country = model
                    }
                } else {
                    binder.progressBar.visibility = View.GONE
                }
            }
        }

    }

    private fun checkAndRequestPermissions() {
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECEIVE_SMS),
                requestSMSCode
            )
        }
    }

    private fun setSnackBar(message: String) {
        val snack = Snackbar.make(
            findViewById(android.R.id.content),
            message, Snackbar.LENGTH_LONG
        )
        snack.show()
    }

    /**
     * Asks the server which social sign-in options are enabled. A button is shown only when its
     * flag is exactly 1; on any other value, an invalid reply or an I/O error, it keeps its layout
     * visibility.
     */
    private fun validateSocialLoginButtons() {
        socialLoginButtons?.cancel()
        socialLoginButtons = CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                getRestApis().socialButtons()
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.body() != null && response.body()?.err_code == "valid") {
                    val data = response.body()?.data
                    data?.let {
                        if (it.facebook_login_enabled == 1) {
                            binder.btnFacebook.visibility = View.VISIBLE
                        }
                        if (it.google_login_enabled == 1) {
                            binder.btnGoogle.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
