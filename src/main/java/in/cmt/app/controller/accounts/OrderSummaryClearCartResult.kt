/*
 * Hides the screen loader after a cart-clear call and, on HTTP success, repeats the given order.
 */
package `in`.cmt.app.controller.accounts

import `in`.cmt.app.model.APIResponse
import retrofit2.Response

internal fun handleClearCartResult(fragment: OrderSummaryFragment, response: Response<APIResponse<Any>>, orderId: String) {
    fragment.setScreenLoader(0)
    if (response.isSuccessful) {
        fragment.repeatOrder(orderId)
    }
}
