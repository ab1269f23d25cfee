/*
 * Shows a dialog that blocks the app while there is no connectivity and cannot be dismissed by
 * back or outside taps. Refresh checks connectivity again and closes the dialog only once a
 * connection is present; otherwise it shows a toast. Cancel closes this activity and every
 * activity below it in the same task.
 */
package `in`.cmt.app.controller.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import `in`.cmt.app.R
import `in`.cmt.app.databinding.FragmentNetworkConnectionBinding
import `in`.cmt.app.helper.isInternetAvailable
import `in`.cmt.app.helper.toast

class NoInternetFragmentDialogue (): DialogFragment(){
    private lateinit var binding: FragmentNetworkConnectionBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentNetworkConnectionBinding.inflate(layoutInflater, container, false)
        setCancelable(false)
        binding.btnRefresh.setOnClickListener {
            if (requireActivity().isInternetAvailable())
                dismiss()
            else
                requireActivity().toast(getString(R.string.no_connectivity))
        }
        binding.cancel.setOnClickListener{
            // finishAffinity closes this activity and those below it in its task, which leaves the
            // app.
            requireActivity().finishAffinity()
        }
        return binding.root
    }

    /**
     * Gives the dialog the app's DialogTheme style instead of the default dialog theme.
     */
    override fun getTheme(): Int = R.style.DialogTheme

}
