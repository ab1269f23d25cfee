/*
 * Shows the fetched service order when the server answers "valid", otherwise fades the main view
 * out; responses that are not HTTP successes change nothing.
 */
package `in`.cmt.app.controller.accounts

import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.ServiceOrderModel
import retrofit2.Response

internal fun handleFetchDataResult(fragment: OrderSummaryFragment, response: Response<APIResponse<ServiceOrderModel>>) {
    if (response.isSuccessful) {
        if (response.body()?.err_code == "valid") {
            fragment.setData(response.body()?.data!!)
        } else {
            fragment.binder.mainView.animate().alpha(0f)
        }
    }
}
