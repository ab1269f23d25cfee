/*
 * Shows the given cancel reasons in a list and reports the pick. The adapter's callback records
 * the chosen reason; Submit dismisses and passes it to callBack. Close dismisses and passes false.
 */
package `in`.cmt.app.controller.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import `in`.cmt.app.adapters.CancelReasonAdapter
import `in`.cmt.app.databinding.FragmentCancelReasonDialogBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.model.CancelReasonModel

/**
 * Lists the cancel reasons; submit hands the chosen one to callBack as a String, close hands false.
 */
class CancelReasonDialogFragment(
    private val list: ArrayList<CancelReasonModel>,
    private val callBack: ICallBack
) : DialogFragment() {
    private lateinit var binder: FragmentCancelReasonDialogBinding
    /**
     * Empty until the adapter reports a pick; a later pick replaces an earlier one.
     */
    private var reason = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binder = FragmentCancelReasonDialogBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.listView.adapter = CancelReasonAdapter(requireContext(), list, object : ICallBack {
            override fun delegates(any: Any) {
                // The adapter must report a String; any other type makes this cast throw.
                reason = any as String
            }
        })
        // Submit does nothing until a reason is picked.
        binder.btnSubmit.setOnClickListener {
            if (reason.isNotEmpty()) {
                dismiss()
                // The dialog is dismissed before the caller hears the reason.
                callBack.delegates(reason)
            }
        }
        binder.btnClose.setOnClickListener {
            dismiss()
            // Callers get either a String reason or false, so they have to check the type.
            callBack.delegates(false)
        }
    }
}
