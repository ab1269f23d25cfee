/*
 * Collects a free-text reason, closes itself, and reports the trimmed text to a listener set from
 * outside.
 */
package `in`.cmt.app.controller.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.cmt.app.databinding.FragmentRejectReasonBinding

/**
 * Takes a cancel reason as free text and hands it to the listener, then goes back.
 */
class RejectReasonFragment : Fragment() {
    private lateinit var binder: FragmentRejectReasonBinding
    /**
     * Not saved with the fragment; a recreated fragment has no listener until setListener is
     * called again, and Submit then only closes it.
     */
    private var listener: OnRejectReasonListener? = null

    fun setListener(l: OnRejectReasonListener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binder = FragmentRejectReasonBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.btnSubmit.setOnClickListener {
            val reason = binder.etReason.text.toString().trim()
            // Blank or whitespace-only input is ignored and the screen stays open.
            if (reason.isNotEmpty()) {
                // popBackStack is queued, so the listener runs before the fragment has actually
                // been removed.
                parentFragmentManager.popBackStack()
                listener?.onRejectReasonInteraction(reason)
            }
        }
    }

    interface OnRejectReasonListener {
        fun onRejectReasonInteraction(reason: String)
    }
}
