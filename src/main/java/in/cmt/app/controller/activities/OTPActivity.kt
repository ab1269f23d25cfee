/*
 * Verifies a four-digit one-time code for the mobile number passed in the intent, then picks the
 * next screen from the server's answer. The code is typed into four boxes, and their text watchers
 * move focus between them and submit once all four are filled. sendData posts the code on an IO
 * coroutine, then switches to the main thread to update AppController's shared user, country and
 * location before starting the next screen. A Handler countdown driven by count controls when the
 * Resend link is enabled; a successful resendOTP restarts it. setScreenLoader(1) blocks touches
 * until a matching setScreenLoader(0).
 */
package `in`.cmt.app.controller.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.location.GetDeviceLocationActivity
import `in`.cmt.app.controller.location.LocationInfoActivity
import `in`.cmt.app.databinding.ActivityOtpBinding
import `in`.cmt.app.helper.SmsReceiver
import `in`.cmt.app.helper.User
import `in`.cmt.app.helper.showLog
import `in`.cmt.app.network.getRestApis
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OTPActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate; every other member reads views through it, so nothing may
     * touch it earlier.
     */
    lateinit var binder: ActivityOtpBinding
    /**
     * Kept so a new submit can cancel a request still in flight, for example when auto-submit and
     * the Continue button fire close together.
     */
    private var verifyOtpJob: Job? = null
    private var resendOTPJob: Job? = null
    val TAG = "OTP_ACTIVITY"

    /**
     * Raw number from the intent; this, not the formatted copy, is what gets sent to the server
     * and shown in the info text.
     */
    private var mobileNumber = ""
    private var formattedMobileNumber = ""
    /**
     * Seconds left before Resend is enabled; the click handler writes it and the countdown
     * runnable reads and decrements it, both on the main thread.
     */
    private var count = 30
    /**
     * Holds the countdown's Handler so resendFunction and onDestroy can remove its pending ticks.
     */
    private var resendHandler: Handler? = null
    /**
     * Connected in getLocation and disconnected in onDestroy.
     */
    private var mGoogleApiClient: GoogleApiClient? = null

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityOtpBinding.inflate(layoutInflater)
        setContentView(binder.root)
        binder.backNav.setOnClickListener { onBackPressed() }
        if (intent != null) {
            // An absent extra becomes an empty string, so the info text then shows only the
            // country code.
            mobileNumber = intent.getStringExtra("mobile_number") ?: ""
            formattedMobileNumber = mobileNumberFormat(mobileNumber)
            // The country code from AppController is put straight before the raw number inside
            // coloured bold HTML. With no country loaded, the prefix is an empty string.
            val text = "We have sent you a 4 digit verification code on <b><font color='#FF6433'>${AppController.instance?.country?.counry_code ?: ""}${mobileNumber}</font></b>"
            binder.tvInfo.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE)
        }
        // Resend starts disabled; only the countdown runnable enables it once count reaches zero.
        binder.tvOTPCounter.isEnabled = false
        binder.tvOTPCounter.setOnClickListener {
            hideKeyboard(it)
            // Setting count back to 30 means the countdown still running restarts from 30 on its
            // next tick, which also disables the link again.
            count = 30
            // Clearing the boxes fires their watchers, but checkDataRunTime only submits when all
            // four are filled, so nothing is sent here.
            binder.et1.setText("")
            binder.et2.setText("")
            binder.et3.setText("")
            binder.et4.setText("")
            binder.et1.requestFocus()
            resendOTP()
        }
        binder.btnContinue.setOnClickListener {
            hideKeyboard(it)
            if (checkData()) {
                sendData()
            } else {
                binder.tvError.isVisible = true
                binder.tvError.setText(getString(R.string.otp_error))
            }
        }
        // Starts the first countdown. setScreenLoader(0) then puts the window and Continue button
        // in their idle state.
        resendFunction()
        textWatcher()
        setScreenLoader(0)

        // The request code 10002 must match the one checked in onRequestPermissionsResult.
        val PERMISSIONS = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)

        if (!hasPermissions(this, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 10002)
        } else {
            getLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location starts only if every requested permission was granted. A denial, or an empty
        // result from a cancelled dialog, leaves location off without any message.
        if (requestCode == 10002 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            getLocation()
        }
    }

    private fun getLocation() {
        val context = this
        // With location off, the user gets a non-cancelable dialog. OK opens system location
        // settings and does not retry afterwards; No just closes the dialog.
        if (isLocationEnabled(context)) {
            mGoogleApiClient = GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .build()
            mGoogleApiClient?.connect()
        } else {
            val builder = AlertDialog.Builder(context)
            builder.setMessage("Open your gps for getting your current exact location.")
                    .setCancelable(false)
                    .setPositiveButton("OK") { dialog, id -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                    .setNegativeButton("No") { dialog, id -> dialog.cancel() }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Returns true for a null context or an empty permission list, and false as soon as any one
     * permission is not granted.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    private fun isLocationEnabled(context: Context?): Boolean {
        var locationMode = 0
        try {
            // If the setting cannot be found, locationMode stays 0, which is LOCATION_MODE_OFF, so
            // the method reports location as disabled.
            locationMode = Settings.Secure.getInt(context?.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Fills the four OTP boxes from the last four characters of a received SMS
    private fun readOTP() {
        showLog(TAG, "FUNCTION_CALL")
        SmsReceiver.bindListener { messageText ->
            showLog(TAG, messageText)
            // Keeps only the last four characters, so "Your code is 4821" gives "4821". A message
            // of four characters or fewer is used unchanged.
            val text = if (messageText.length > 4) messageText.substring(messageText.length - 4) else messageText
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists from API 26 (O) on; older devices use the deprecated
            // duration-only call, also 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(500)
            }
            // Filling et2 through et4 fires their watchers, so the code is submitted automatically
            // once the fourth box is set.
            binder.et1.setText(text[0].toString())
            binder.et2.setText(text[1].toString())
            binder.et3.setText(text[2].toString())
            binder.et4.setText(text[3].toString())
        }
    }

    private fun sendData() {
        // Cancels any earlier verify request so only the newest one updates the screen.
        verifyOtpJob?.cancel()
        binder.tvError.isInvisible = true
        setScreenLoader(1)
        // Joins the four boxes in order, so boxes holding 1, 2, 3 and 4 send "1234".
        val otp = "${binder.et1.text}${binder.et2.text}${binder.et3.text}${binder.et4.text}"
        verifyOtpJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            data["mobile"] = mobileNumber
            data["otp"] = otp
            data["country_id"] = AppController.instance?.country?.id.toString()
            // If the call throws, the loader is cleared and the coroutine ends without showing an
            // error. A non-successful HTTP response likewise only clears the loader.
            val apiResponse = try {
                getRestApis().verifyOtp(data)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (apiResponse.isSuccessful) {
                    val response = apiResponse.body()
                    // Only err_code "valid" moves on; after that, type decides between first-time
                    // registration and an existing account.
                    if (response != null && response.err_code == "valid") {
                        when {
                            response.type.equals("details_not_found", true) -> {
                                val user = AppController.instance?.user
                                // Relies on AppController already holding a user, which onResume
                                // checks before the screen is usable; the access token from this
                                // response is stored on that user.
                                user!!.run {
                                    phoneNumber = response.mobile
                                    accessToken = response.access_token
                                    getSharedPreferences(AppController.PREFS, Context.MODE_PRIVATE).edit().putString(AppController.USER_USERNAME, phoneNumber).apply()
                                }

                                startActivity(Intent(this@OTPActivity, RegisterActivity::class.java))
                                // finishAffinity clears this task's activities so Back cannot
                                // return to the OTP screen.
                                finishAffinity()
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                            }
                            response.type.equals("details_found", true) -> {
                                // For a returning customer, a fresh User built from user_details
                                // replaces the shared one, and its phone number is saved as the
                                // stored username.
                                val user = User()
                                user.name = response.user_details?.customer_name
                                user.emailId = response.user_details?.email
                                user.phoneNumber = response.user_details?.mobile
                                user.alternateMobile = response.user_details?.alternate_mobile
                                user.accessToken = response.user_details?.access_token
                                user.referralCode = response.user_details?.referral_code
                                user.profile_image = response.user_details?.profile_image
                                AppController.instance?.user = user
                                getSharedPreferences(AppController.PREFS, Context.MODE_PRIVATE).edit().putString(AppController.USER_USERNAME, user.phoneNumber).apply()
                                if (response.user_details?.countries_details != null) {
                                    // The symbol "INR" is swapped for the rupee string resource;
                                    // any other symbol is kept as it is.
                                    response.user_details?.countries_details?.symbol = if (response.user_details?.countries_details?.symbol == "INR") getString(R.string.rupee) else response.user_details?.countries_details?.symbol
                                    AppController.instance?.country = response.user_details?.countries_details
                                }
                                // With no saved default location, a complete profile is sent to
                                // pick one; an incomplete one goes on to the name/email check below.
                                if (response.user_details?.default_location != null) {
                                    AppController.instance?.locationModel = response.user_details?.default_location
                                } else if (response.user_details?.customer_name?.isEmpty() != true && response.user_details?.email?.isEmpty() != true) {
                                    AppController.instance?.user = user
                                    startActivity(Intent(this@OTPActivity, GetDeviceLocationActivity::class.java))
                                    finishAffinity()
                                    overridePendingTransition(R.anim.enter, R.anim.exit)
                                    // Returning early skips the name/email routing below, so only
                                    // one screen is started.
                                    return@withContext
                                }
                                // Reached when a default location exists, or when none exists and
                                // the name or email is empty; in the second case the user always
                                // goes to RegisterActivity.
                                if (response.user_details?.customer_name?.isEmpty() == true || response.user_details?.email?.isEmpty() == true) {
                                    AppController.instance?.user = user
                                    startActivity(Intent(this@OTPActivity, RegisterActivity::class.java))
                                    finishAffinity()
                                    overridePendingTransition(R.anim.enter, R.anim.exit)
                                } else {
                                    startActivity(Intent(this@OTPActivity, LocationInfoActivity::class.java))
                                    overridePendingTransition(R.anim.enter, R.anim.exit)
                                    finishAffinity()
                                }
                                AppController.instance?.user = user
                            }
                            else -> {
                                // A valid response with any other type shows the server's message
                                // in the error line.
                                binder.tvError.isVisible = true
                                binder.tvError.text = response.message
                            }
                        }
                    } else {
                        // Also covers a null body, in which case the error line is shown with no
                        // text.
                        binder.tvError.isVisible = true
                        binder.tvError.text = response?.message
                    }
                }
            }
        }
    }

    private fun resendOTP() {
        // Cancels any earlier resend request and covers the screen with the loader until the
        // answer arrives.
        resendOTPJob?.cancel()
        setScreenLoader(1)
        resendOTPJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            // Resending reuses the mobile-login call with the same number.
            data["mobile"] = mobileNumber
            val response = try {
                getRestApis().loginWithMobile(data)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.err_code == "valid") {
                        Toast.makeText(this@OTPActivity, "OTP has been resent successfully", Toast.LENGTH_LONG).show()
                        // A successful resend restarts the countdown handler; count was already
                        // reset to 30 by the click handler.
                        resendFunction()
                    } else {
                        binder.tvError.text = body?.message
                        binder.tvError.isVisible = true
                        // Fades the error line in, in case an earlier animation left its alpha
                        // below 1.
                        binder.tvError.animate().alpha(1f)
                    }
                }
            }
        }
    }

    /**
     * Called after edits to et2, et3 and et4. It does nothing until all four boxes hold text, then
     * hides the keyboard and submits. The checkData branch repeats the emptiness test, so in
     * practice it always passes here.
     */
    private fun checkDataRunTime() {
        if (!TextUtils.isEmpty(binder.et1.text) && !TextUtils.isEmpty(binder.et2.text) && !TextUtils.isEmpty(binder.et3.text) && !TextUtils.isEmpty(binder.et4.text)) {
            hideKeyboard(binder.btnContinue)
            if (checkData()) {
                sendData()
            } else {
                binder.tvError.isVisible = true
                binder.tvError.text = getString(R.string.otp_error)
            }
        }
    }

    /**
     * Each box moves focus forward once it holds one character and back when it is emptied. et1
     * and et2 both send focus to et1 when emptied, et3 sends it to et2 and et4 to et3. et4 has no
     * forward move.
     */
    private fun textWatcher() {
        binder.et1.requestFocus()
        binder.et1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Assumes each box is limited to one character; a longer value would not match
                // this check and focus would stay put.
                if (s.length == 1) {
                    binder.et2.requestFocus()
                    binder.et1.clearFocus()
                    binder.et3.clearFocus()
                    binder.et4.clearFocus()
                } else if (s.isEmpty()) {
                    binder.et1.requestFocus()
                    binder.et2.clearFocus()
                    binder.et3.clearFocus()
                    binder.et4.clearFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binder.et2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 1) {
                    binder.et3.requestFocus()
                    binder.et1.clearFocus()
                    binder.et2.clearFocus()
                    binder.et4.clearFocus()
                } else if (s.isEmpty()) {
                    binder.et1.requestFocus()
                    binder.et2.clearFocus()
                    binder.et3.clearFocus()
                    binder.et4.clearFocus()
                }
            }

            // Auto-submit runs from edits to et2, et3 and et4 only.
            override fun afterTextChanged(s: Editable) {
                checkDataRunTime()
            }
        })
        binder.et3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 1) {
                    binder.et4.requestFocus()
                    binder.et1.clearFocus()
                    binder.et2.clearFocus()
                    binder.et3.clearFocus()
                } else if (s.isEmpty()) {
                    binder.et2.requestFocus()
                    binder.et1.clearFocus()
                    binder.et3.clearFocus()
                    binder.et4.clearFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {
                checkDataRunTime()
            }
        })
        binder.et4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    binder.et3.requestFocus()
                    binder.et1.clearFocus()
                    binder.et2.clearFocus()
                    binder.et4.clearFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {
                checkDataRunTime()
            }
        })
    }

    /**
     * Checks every box rather than stopping at the first empty one, so focus ends on the last
     * empty box. For example, if et2 and et4 are empty, et4 gets focus.
     */
    private fun checkData(): Boolean {
        var allValueEntered = true
        if (TextUtils.isEmpty(binder.et1.text)) {
            binder.et1.requestFocus()
            allValueEntered = false
        }
        if (TextUtils.isEmpty(binder.et2.text)) {
            binder.et2.requestFocus()
            allValueEntered = false
        }
        if (TextUtils.isEmpty(binder.et3.text)) {
            binder.et3.requestFocus()
            allValueEntered = false
        }
        if (TextUtils.isEmpty(binder.et4.text)) {
            binder.et4.requestFocus()
            allValueEntered = false
        }
        return allValueEntered
    }

    // Ticks the resend countdown once a second and enables "Resend" when it reaches zero
    fun resendFunction() {
        // Removing the old callbacks keeps a single countdown running, so repeated calls never
        // speed up the ticks.
        resendHandler?.removeCallbacksAndMessages(null)
        // Uses the calling thread's looper; both callers run on the main thread, so the runnable
        // may touch views.
        val handler = Handler(Looper.myLooper()!!)
        resendHandler = handler
        // Starting at 30, each tick lowers count by one and shows the new value. The tick that
        // finds zero, about 31 seconds after the start, enables the link in the brand colour.
        handler.postDelayed(object : Runnable {
            override
            fun run() {
                if (count == 0) {
                    binder.tvOTPCounter.isEnabled = true
                    binder.tvOTPCounter.setTextColor(ContextCompat.getColor(this@OTPActivity, R.color.colorBrand))
                    binder.tvOTPCounter.text = "Resend"
                } else {
                    binder.tvOTPCounter.isEnabled = false
                    binder.tvOTPCounter.setTextColor(ContextCompat.getColor(this@OTPActivity, android.R.color.darker_gray))
                    count -= 1
                    binder.tvOTPCounter.text = "Resend in 00:$count"
                }
                // The runnable reposts itself even after reaching zero, so it keeps firing every
                // second until resendFunction or onDestroy removes it.
                handler.postDelayed(this, 1000)
            }
        }, 1000)
    }

    private fun mobileNumberFormat(mobileNumber: String): String {
        showLog(TAG, mobileNumber)
        // Formats for the device's default country, not the selected app country; the result is
        // only stored.
        return PhoneNumberUtils.formatNumber(mobileNumber, Locale.getDefault().country)
    }

    private fun userInteraction(status: Int) {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, which stops taps on the boxes
        // and links during a request; status 0 removes it.
        if (status == 1) {
            // block touches while loading
            window
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            // restore touches
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the toolbar home arrow, acts as Back.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Without user this screen cannot verify, so the app restarts from the splash screen
        // with the task cleared.
        if (AppController.instance?.user == null) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        }
        // super.onResume still runs after the redirect is started; finishAffinity only takes
        // effect once this callback returns.
        super.onResume()
    }

    override fun onDestroy() {
        // Stops the Play services client and the pending countdown ticks, so no runnable touches
        // the views after the activity is gone.
        mGoogleApiClient?.disconnect()
        resendHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Plays the pop animations, which mirror the enter/exit pair used when moving forward.
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    /**
     * 1 shows the progress bar, disables Continue, fades in the overlay and blocks touches. Any
     * other value reverses all four.
     */
    fun setScreenLoader(status: Int) {
        userInteraction(status)
        if (status == 1) {
            binder.progressBar.isVisible = true
            binder.btnContinue.isEnabled = false
            binder.loadingView.animate()?.alpha(1f)
        } else {
            binder.progressBar.isVisible = false
            binder.btnContinue.isEnabled = true
            binder.loadingView.animate()?.alpha(0f)
        }
    }
}
