/*
 * Sets the global self-pick flag from the chosen delivery mode label, also raising the order-later
 * flag for "Order Later", then asks the cart fragment to process the order.
 */
package `in`.cmt.app.controller.orders

import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.IConstants

class CartFragmentDeliveryModeCallBack(private val fragment: CartFragment) : ICallBack {

    override fun delegates(any: Any) {
        if (any is String) {
            if (any == "Order Now") {
                AppController.isSelfPickOrder = false
            } else if (any == "Self Pick") {
                AppController.isSelfPickOrder = true
            } else if (any == "Order Later")
            {
                AppController.isSelfPickOrder = false
                // Only this branch touches orderLater, and no branch here resets it.
                IConstants.OrderLaterSchedule.orderLater = true
            }
            // Unmatched strings still reach processOrder with AppController.isSelfPickOrder unchanged.
            fragment.processOrder()
        }
    }
}
