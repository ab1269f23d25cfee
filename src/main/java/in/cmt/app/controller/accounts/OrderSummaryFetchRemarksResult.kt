/*
 * Turns a successful cancel-reasons response into the cancel button's click behaviour. A click
 * with a non-empty reason list disables the button and opens a reason dialog. Picking "other"
 * opens a RejectReasonFragment with this order fragment as its listener, any other string rejects
 * the order with that reason, and a non-string result re-enables the button. Failed or non-"valid"
 * responses leave the button's existing listener in place.
 */
package `in`.cmt.app.controller.accounts

import `in`.cmt.app.R
import `in`.cmt.app.controller.dialogs.CancelReasonDialogFragment
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.CancelReasonModel
import retrofit2.Response

internal fun handleFetchRemarksResult(fragment: OrderSummaryFragment, response: Response<APIResponse<ArrayList<CancelReasonModel>>>) {
    if (response.isSuccessful) {
        if (response.body()?.err_code == "valid") {
            // A missing list becomes empty, and clicks then do nothing.
            val list = response.body()?.data ?: arrayListOf()
            fragment.binder.btnCancel.setOnClickListener {
                if (list.isNotEmpty()) {
                    fragment.binder.btnCancel.isEnabled = false
                    val dialog = CancelReasonDialogFragment(list, object : ICallBack {
                        override fun delegates(any: Any) {
                            if (any is String) {
                                // Matching ignores case, so "Other" and "OTHER" take this path
                                // too.
                                if (any.equals("other", true)) {
                                    fragment.binder.btnCancel.isEnabled = false
                                    val frag = RejectReasonFragment()
                                    frag.setListener(fragment)
                                    fragment.requireActivity().supportFragmentManager.beginTransaction()
                                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                                        .replace(R.id.container, frag).addToBackStack("tag").commit()
                                } else {
                                    fragment.rejectOrder(any)
                                }
                            } else {
                                // Closed without a reason: the button works again.
                                fragment.binder.btnCancel.isEnabled = true
                            }
                        }
                    })
                    // Back presses and outside taps cannot dismiss it, so only the callback
                    // re-enables the button.
                    dialog.isCancelable = false
                    // commitAllowingStateLoss still adds the dialog if the activity has already
                    // saved its state.
                    fragment.requireActivity().supportFragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()
                }
            }
        }
    }
}
