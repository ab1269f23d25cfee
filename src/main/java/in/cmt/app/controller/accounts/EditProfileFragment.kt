/*
 * Loads the signed-in user's profile when the view is created and fills the name, email and mobile
 * fields, then saves an edited name and email on Save. Both requests run on the IO dispatcher and
 * switch to the main thread to update views. The host's screen loader is shown before each request
 * and hidden once it ends or fails. A successful save copies the new name and email into the
 * session user before going back, so screens that read that user show the change.
 */
package `in`.cmt.app.controller.accounts

import android.os.Bundle
import `in`.cmt.app.helper.checkNameAndEmail
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.FragmentEditProfileBinding
import `in`.cmt.app.helper.toast
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Shows the signed-in user's profile (customer/profile) and saves the edited name and email with
 * customer/profile/update. The mobile number is shown only: it is the login.
 */
class EditProfileFragment : Fragment() {
    /**
     * Set in onCreateView; any use before the view exists throws.
     */
    lateinit var binder: FragmentEditProfileBinding
    /**
     * Kept so that a second load cancels the first before starting again.
     */
    private var profileJob: Job? = null
    /**
     * Kept so that a second Save cancels an update still in flight.
     */
    private var profileUpdateJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentEditProfileBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.btnSave.setOnClickListener {
            // The update is sent only when checkNameAndEmail returns true for the two fields.
            if (checkNameAndEmail(binder.etName, binder.etEmail)) sendData()
        }
        fetchData()
    }

    private fun fetchData() {
        profileJob?.cancel()
        setScreenLoader(1)
        // This scope is not tied to the fragment's lifecycle, so its answer can arrive after the
        // view or activity has gone.
        profileJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            data["access_token"] = AppController.instance?.user?.accessToken.toString()
            val apiResponse = try {
                getRestApis().customerProfile(data)
            } catch (e: IOException) {
                // A network failure only hides the loader; the fields stay empty and no message is
                // shown.
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                // A non-2xx reply hides the loader and shows nothing.
                if (!apiResponse.isSuccessful) return@withContext
                val details = apiResponse.body()?.customer_details
                // Both err_code "valid" and non-null customer_details are needed; otherwise the
                // server's message is toasted.
                if (apiResponse.body()?.err_code == "valid" && details != null) {
                    binder.etName.setText(details.customer_name)
                    binder.etEmail.setText(details.email)
                    binder.tvMobile.text = details.mobile
                } else {
                    activity?.toast(apiResponse.body()?.message)
                }
            }
        }
    }

    private fun sendData() {
        profileUpdateJob?.cancel()
        setScreenLoader(1)
        profileUpdateJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            // These values are kept in params, which later supplies the session user's new name
            // and email.
            params["customer_name"] = binder.etName.text.toString()
            params["email"] = binder.etEmail.text.toString()
            params["access_token"] = AppController.instance?.user?.accessToken.toString()
            val response = try {
                getRestApis().profileUpdate(params)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    setScreenLoader(0)
                    // Unlike a failed load, a failed save tells the user why.
                    activity?.toast(e.message)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (!response.isSuccessful) return@withContext
                // Every 2xx reply's message is toasted, whether or not err_code is "valid".
                activity?.toast(response.body()?.message)
                if (response.body()?.err_code == "valid") {
                    // The account screen reads the name and email from the session user on resume.
                    AppController.instance?.user?.name = params["customer_name"]
                    AppController.instance?.user?.emailId = params["email"]
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * Callers pass 1 before a request and 0 when it ends; the host must be a PlainActivity, or the
     * cast throws.
     */
    fun setScreenLoader(status: Int) {
        // The answer can come after the fragment has left its activity.
        if (activity == null) return
        (requireActivity() as PlainActivity).setScreenLoader(status)
    }
}
