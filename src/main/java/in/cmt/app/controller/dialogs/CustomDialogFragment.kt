/*
 * Shows a title and message with either a Yes/No choice or, when flag is true, a single Okay
 * button. The answer goes to the optional callBack, and the dialog then closes.
 */
package `in`.cmt.app.controller.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import `in`.cmt.app.R
import `in`.cmt.app.databinding.FragmentCustomDialogBinding
import `in`.cmt.app.helper.ICallBack

/**
 * Title and message with Yes / No; Yes sends delegates(true), No delegates(false). With flag set
 * it is a notice: only an "Okay" button, which just closes it.
 */
class CustomDialogFragment(
    val title: String,
    val message: String,
    val callBack: ICallBack?,
    val flag: Boolean = false
) : DialogFragment() {
    lateinit var binder: FragmentCustomDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentCustomDialogBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.tvTitle.text = title
        binder.tvContent.text = message
        // Notice mode reuses the Yes button as Okay and hides No.
        if (flag) {
            binder.tvYes.text = getString(R.string.txt_okay)
            binder.tvNo.visibility = View.GONE
        }
        binder.tvYes.setOnClickListener {
            // In notice mode no answer is sent.
            if (!flag) callBack?.delegates(true)
            dismiss()
        }
        binder.tvNo.setOnClickListener {
            // Only the buttons answer; closing the dialog any other way sends nothing.
            callBack?.delegates(false)
            dismiss()
        }
    }
}
