/*
 * Edits the instruction text that comes with the order. Save passes the trimmed text to callBack,
 * and every dismissal then passes "". The window is widened to full width when the dialog starts.
 */
package `in`.cmt.app.controller.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import `in`.cmt.app.databinding.FragmentFoodInstructionsDialogBinding
import `in`.cmt.app.helper.ICallBack

/**
 * Edits the instructions that go with the order. Save sends the text through delegates; closing
 * always sends "" last, so the caller can drop its reference to this dialog.
 */
class FoodInstructionsDialogFragment(val instruction: String?, val callBack: ICallBack) :
    DialogFragment() {
    lateinit var binder: FragmentFoodInstructionsDialogBinding

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists, so the dialog uses the full width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentFoodInstructionsDialogBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null instruction shows an empty box.
        binder.etInstructions.setText(instruction ?: "")
        binder.closeBtn.setOnClickListener { dismiss() }
        binder.btnSave.setOnClickListener {
            // The caller receives the saved text first and "" right after it from onDismiss; a
            // blank save arrives as "" twice.
            callBack.delegates(binder.etInstructions.text.toString().trim())
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs when the dialog is closed with back or by touching outside, so "" marks every
        // close.
        callBack.delegates("")
    }
}
