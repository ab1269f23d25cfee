/*
 * Collects a name, an email and an optional referral code, checks them, and sends them as a
 * profile update before moving on to the location screen. A Continue tap runs checkData and then
 * sendData. sendData dims the screen and blocks touches through setScreenLoader(1), runs the
 * request in an IO coroutine, and switches back to the main thread to restore the UI.
 * profileUpdateJob holds that request so onDestroy can cancel it. On success the shared
 * AppController user gets the new name and email, and the task is replaced by
 * GetDeviceLocationActivity; every failure path turns the Continue button back on.
 */
package `in`.cmt.app.controller.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.location.GetDeviceLocationActivity
import `in`.cmt.app.databinding.ActivityRegisterBinding
import `in`.cmt.app.helper.checkNameAndEmail
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or setScreenLoader call can read it.
     */
    private lateinit var binder: ActivityRegisterBinding

    /**
     * Holds the most recent request's Job, or null before the first send.
     */
    var profileUpdateJob: Job? = null
    val TAG = "REGISTER_ACTIVITY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binder = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binder.root)

        binder.tvInfo.setText(HtmlCompat.fromHtml("Enter your <b>Name </b> & <b>Email Address</b>.  <font color='#0070A8'> </font>", HtmlCompat.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);

        // Starts in the idle state: progress bar hidden, full opacity and touches allowed.
        setScreenLoader(0)
        binder.referralCodeView.visibility = View.GONE

        binder.tvError.visibility = View.GONE

        // checkData and sendData read this same checkbox to decide whether a referral code is
        // required and sent.
        binder.chReferral.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                binder.referralCodeView.visibility = View.VISIBLE
            else
                binder.referralCodeView.visibility = View.GONE
        }

        binder.btnContinue.setOnClickListener {
            binder.tvError.visibility = View.GONE
            hideKeyboard(it)
            if (checkData()) {
                // Disabled before sending so a second tap cannot start another request; sendData
                // re-enables it on every path except success.
                binder.btnContinue.isEnabled = false
                sendData()
            }
        }
    }

    override fun onResume() {
        //if neither user nor country is available, starting over from the splash screen.
        if (AppController.instance?.user == null) {
            // Restarts from the splash screen only when both user and country are null;
            // finishAffinity clears this task so Back cannot return here.
            if (AppController.instance?.country == null) {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }
        // The session check runs before super.onResume.
        super.onResume()
    }

    override fun onDestroy() {
        profileUpdateJob?.cancel()
        super.onDestroy()
    }


    /**
     * Returns false at the first failed check: name and email through checkNameAndEmail, then the
     * referral field only when the box is ticked. For example, with the box unticked, any referral
     * text is ignored.
     */
    private fun checkData(): Boolean {
        return if (!checkNameAndEmail(binder.etName, binder.etEmail)) {
            false
        } else if (binder.chReferral.isChecked) {
            if (binder.etReferral.text.isNullOrEmpty()) {
                binder.etReferral.requestFocus()
                binder.etReferral.error = "Please enter your referral code"
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    private fun isValidEmail(target: CharSequence): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }


    //back button click
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not only the home arrow, goes through the custom back handling.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Instead of returning to the previous screen, it opens the location screen and clears this
     * task.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard(binder.btnContinue)
        startActivity(Intent(this, GetDeviceLocationActivity::class.java))
        finishAffinity()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Only 1 shows the loader; any other value, such as 0 or 2, hides it and allows touches again.
     */
    fun setScreenLoader(status: Int) {
        userInteraction(status)
        if (status == 1) {
            binder.progressBar.visibility = View.VISIBLE
            binder.mainView.animate().alpha(0.2F)
        } else {
            binder.progressBar.visibility = View.GONE
            binder.mainView.animate().alpha(1F)
        }
    }

    private fun userInteraction(status: Int) {
        if (status == 1) {
            // The same constant is passed as flag and mask, so only that bit changes and the
            // window ignores touches until it is cleared.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 requests no special hide options; the view's window token picks the window.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun sendData() {
        // With no user, it shows a toast, re-enables the button and sends nothing.
        if (AppController.instance!!.user == null) {
            Toast.makeText(applicationContext, "RETRY", Toast.LENGTH_SHORT).show()
            binder.btnContinue.isEnabled = true
            return
        }

        setScreenLoader(1)

        profileUpdateJob = CoroutineScope(Dispatchers.IO).launch {
            var params = HashMap<String, String>()
            params["customer_name"] = binder.etName.text.toString()
            params["email"] = binder.etEmail.text.toString()
            // A missing country or token is sent as an empty string rather than left out.
            params["country_id"] = AppController.instance?.country?.id?:""
            params["access_token"] = AppController.instance?.user?.accessToken?:""
            if (binder.chReferral.isChecked) {
                // The referral_code key is present only when the box is ticked.
                params["referral_code"] = binder.etReferral.text.toString()
            }

            //APIs
            val response = try {
                val service = getRestApis()
                service.profileUpdate(params)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    setScreenLoader(0)
                    binder.btnContinue.isEnabled = true
                }
                return@launch
            }

            withContext(Dispatchers.Main)
            {
                setScreenLoader(0)

                if (response.isSuccessful) {
                    // Only err_code "valid" counts as success; any other code in a successful HTTP
                    // response shows the body's message in tvError.
                    if (response.body()?.err_code == "valid") {

                        //updating name and email
                        val user = AppController.instance!!.user!!
                        user.name = binder.etName.text.toString()
                        user.emailId = binder.etEmail.text.toString()
                        // The edited user is set again as the app's user.
                        AppController.instance!!.user = user

                        startActivity(Intent(this@RegisterActivity, GetDeviceLocationActivity::class.java))
                        // Clearing the task means Back cannot return to registration.
                        finishAffinity()
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }else{
                        binder.tvError.visibility = View.VISIBLE
                        binder.tvError.text = response.body()?.message
                        binder.btnContinue.isEnabled = true
                    }
                } else {
                    // A non-successful HTTP status re-enables the button but shows no error text.
                    binder.btnContinue.isEnabled = true
                }
            }
        }
    }
}
