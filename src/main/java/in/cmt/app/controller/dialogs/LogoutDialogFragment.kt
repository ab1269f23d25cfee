package `in`.cmt.app.controller.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import `in`.cmt.app.databinding.FragmentLogoutDialogBinding

/**
 * Asks before logging out. Logout hands over to mCallBack, which does the logout and dismisses;
 * cancel only closes the dialog.
 */
class LogoutDialogFragment : DialogFragment() {
    lateinit var binder: FragmentLogoutDialogBinding
    var mCallBack: OnLogoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentLogoutDialogBinding.inflate(layoutInflater, container, false)
        binder.logoutBtn.setOnClickListener { mCallBack?.logoutNow() }
        binder.cancelBtn.setOnClickListener { dismiss() }
        return binder.root
    }

    interface OnLogoutListener {
        fun logoutNow()
    }
}
