/*
 * Re-enables the cancel button and hides the loader on every reject response. On HTTP success it
 * reloads the order when the answer is "valid" and shows the server message.
 */
package `in`.cmt.app.controller.accounts

import `in`.cmt.app.model.APIResponse
import retrofit2.Response

internal fun handleRejectOrderResult(fragment: OrderSummaryFragment, response: Response<APIResponse<Any>>) {
    fragment.binder.btnCancel.isEnabled = true
    fragment.setScreenLoader(0)
    if (response.isSuccessful) {
        if (response.body()?.err_code == "valid") {
            fragment.fetchData()
        }
        fragment.setSnackBar(response.body()?.message ?: "")
    }
}
