/*
 * Shows a non-cancelable maintenance dialog whose only button ends the app's activity stack with
 * finishAffinity. When isDefault is true by the time the view is created, it asks the server for
 * maintenance status on an IO coroutine. Back on the main thread, it fills the title, message and
 * image from the reply. The job is kept in a field so that a new check or the view's destruction
 * cancels it first.
 */
package `in`.cmt.app.controller.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentUnderMaintenanceDialogueBinding
import `in`.cmt.app.network.getRestApis

import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnderMaintenanceFragmentDialogue : DialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binder: FragmentUnderMaintenanceDialogueBinding

    /**
     * Must be set before onViewCreated runs, or no network check is made.
     */
    var isDefault = false

    private var underMaintenanceJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder =
            FragmentUnderMaintenanceDialogueBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog, so the cancel button is
        // the only way out.
        isCancelable = false

        binder.cancel.setOnClickListener(View.OnClickListener {
            requireActivity().finishAffinity()
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        })

        if (isDefault) {
            validateForUnderMaintenance()
        }
    }

    private fun validateForUnderMaintenance() {
        // Cancelling the earlier job keeps two replies from writing into the same views.
        underMaintenanceJob?.cancel()
        underMaintenanceJob = CoroutineScope(Dispatchers.IO).launch {

            val map = hashMapOf<String, String>()
            // The access token is sent only for a logged-in user; otherwise the request carries an
            // empty map.
            if (AppController.instance?.user != null)
                map["access_token"] = AppController.instance?.user?.accessToken.toString()

            val response = try {
                val api = getRestApis()
                api.maintenanceCheck(map)
            } catch (e: Exception) {
                // Any exception ends the job quietly and leaves the dialog as it was.
                return@launch
            }
            withContext(Dispatchers.Main) {


                if (response.isSuccessful) {
                    // A null body compares as null to "valid", which is false, so nothing is
                    // shown.
                    if (response.body()?.err_code.equals("valid")) {
                        // Views change only when the flag is exactly 1; any other value leaves
                        // them untouched.
                        if (response.body()?.data?.maintenance_mode_enabled == 1) {

                            if (response.body()?.data?.title.isNullOrEmpty().not()) {
                                binder.tvTitle.visibility = View.VISIBLE
                                binder.tvTitle.text =
                                    response.body()?.data?.title
                            }

                            binder.tvDescription.text =
                                response.body()?.data?.message

                            if (response.body()?.data?.image.isNullOrEmpty()
                                    .not()
                            ) {
                                Picasso.get()
                                    .load(response.body()?.data?.image)
                                    .into(binder.image)
                            }

                        }
                    }
                }

            }
        }
    }

    /**
     * Cancelling first keeps a late reply from touching the binding of a destroyed view.
     */
    override fun onDestroyView() {
        underMaintenanceJob?.cancel()
        super.onDestroyView()
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }
}
