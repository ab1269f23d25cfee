/*
 * Handles a string result: non-empty text becomes the shown food instructions, while empty text
 * only drops the fragment's dialog reference and keeps the old text.
 */
package `in`.cmt.app.controller.orders

import `in`.cmt.app.helper.ICallBack

class CartFragmentInstructionCallBack(private val fragment: CartFragment) : ICallBack {

    override fun delegates(any: Any) {
        if (any is String) {
            if (any.isNotEmpty()) {
                fragment.binder.foodInstructions.text = any
            } else {
                fragment.instructionDialog = null

            }
        }
    }
}
