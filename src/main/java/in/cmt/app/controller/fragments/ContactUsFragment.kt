/*
 * Shows a contact form, checks its four fields, and posts them to the REST API along with device
 * details and the signed-in user's access token. A click on the submit button runs validate, which
 * reports the first failing field in a snackbar. If all fields pass, submitData shows the progress
 * bar and disables the button, then launches an IO coroutine that sends the request and switches
 * to the main thread to restore both controls. The running job is kept in a field so that a new
 * submit or onDestroyView can cancel it.
 */
package `in`.cmt.app.controller.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentContactUsBinding
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactUsFragment : Fragment() {
    /**
     * Set in onCreateView, so any use before then throws.
     */
    lateinit var binding: FragmentContactUsBinding
    /**
     * Stays null until the first submit.
     */
    private var contactUsSubmitJob: Job? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentContactUsBinding.inflate(
            layoutInflater, container, false
        )

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSubmit.setOnClickListener {
            if (validate())
                submitData()

        }
    }

    override fun onDestroyView() {
        // Cancelling here makes the coroutine's pending withContext(Main) throw
        // CancellationException, so it does not touch the binding after the view is gone.
        contactUsSubmitJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Checks run in order and stop at the first failure, so an empty name with a malformed email
     * shows only "Enter your name". The email format is tested only once the field is non-empty. A
     * field holding only spaces passes, because the checks use isEmpty. Returns true only when
     * every check passes.
     */
    private fun validate(): Boolean {
        if (binding.etName.text.toString().isEmpty()) {
            hideSoftKeyboard()
            showSnackBar("Enter your name")
        } else if (binding.etEmail.text.toString().isEmpty()) {
            hideSoftKeyboard()
            showSnackBar("Enter your email id")
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString()).matches()) {

            hideSoftKeyboard()
            showSnackBar("Enter valid email id")
        }

        else if (binding.etMobile.text.toString().isEmpty()) {
            hideSoftKeyboard()
            showSnackBar("Enter your mobile")
        } else if (binding.etMessage.text.toString().isEmpty()) {
            hideSoftKeyboard()
            showSnackBar("Enter your message")
        } else {
            return true
        }

        return false

    }

    private fun getHardwareAndSoftwareInfo(): String {
        val deviceManufacturer = Build.MANUFACTURER
        val deviceBrand = Build.BRAND
        val deviceModel = Build.MODEL
        val deviceBuildId = Build.ID
        val deviceVersionCode = Build.VERSION.RELEASE
        // The value labelled SerialNo is Build.MODEL.
        return "SerialNo :$deviceModel, Manufacturer :$deviceManufacturer, Brand :$deviceBrand, Build ID :$deviceBuildId,Version Code :$deviceVersionCode"
    }

    private fun hideSoftKeyboard() {
        // The cast throws if the fragment is not attached to a FragmentActivity.
        val currentFocusedView = (context as FragmentActivity).currentFocus

        // When no view has focus, nothing is hidden.
        currentFocusedView?.let {
            val inputManager = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                currentFocusedView.windowToken,
                0
            )
        }


    }

    fun showSnackBar(message: String?) {
        // A null message, such as one from a response with no body, is shown as "Exception".
        var msg = message ?: "Exception"
        val snackbar = Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            msg,
            Snackbar.LENGTH_LONG
        )

        val snackbarView = snackbar.view

        val textView =
            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.typeface =
            ResourcesCompat.getFont(requireActivity(), R.font.bold)
        textView.maxLines = 5
        textView.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                android.R.color.white
            )
        )
        textView.ellipsize = TextUtils.TruncateAt.END
        // Reparses the snackbar's text as HTML, so markup in server messages is rendered rather
        // than shown literally.
        val styledText = HtmlCompat.fromHtml(
            "${textView.text}",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        textView.text = styledText

        snackbar.show()

    }

    private fun submitData() {
        // Cancels any earlier submit, so only the latest request can update the form.
        contactUsSubmitJob?.cancel()
        binding.progressBar.visibility = View.VISIBLE
        binding.btnSubmit.isEnabled = false

        contactUsSubmitJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            params["name"] = binding.etName.text.toString()
            params["email"] = binding.etEmail.text.toString()
            params["mobile"] = binding.etMobile.text.toString()
            params["message"] = binding.etMessage.text.toString()

            params["device_info"] = getHardwareAndSoftwareInfo()
            // Throws if AppController.instance or its user is null, so this screen assumes a
            // signed-in user.
            params["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            val response = try {
                getRestApis().contactsUsSubmit(params)
            } catch (e: Exception) {
                // Rethrowing keeps cancellation from being treated as a network failure and
                // updating a destroyed view.
                if (e is CancellationException) throw e
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    binding.btnSubmit.isEnabled = true
                }
                // A failed request shows no message; it only restores the progress bar and button.
                return@launch
            }

            // UI updates must run on the main thread
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                binding.btnSubmit.isEnabled = true
                // A non-2xx response restores the controls but shows nothing.
                if (response.isSuccessful) {
                    // The fields are cleared only when err_code is "valid", but the server message
                    // is shown in either case.
                    if (response.body()?.err_code == "valid") {
                        binding.etName.text?.clear()
                        binding.etEmail.text?.clear()
                        binding.etMobile.text?.clear()
                        binding.etMessage.text?.clear()
                    }
                    showSnackBar(response.body()?.message)
                }


            }

        }
    }


}
