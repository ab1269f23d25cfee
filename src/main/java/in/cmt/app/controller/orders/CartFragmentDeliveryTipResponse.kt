/*
 * Passes the delivery-tip list to setTipsData only when the HTTP call succeeded and the body's
 * err_code is "valid"; otherwise nothing happens.
 */
package `in`.cmt.app.controller.orders

import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.DeliveryTipsModel

import java.util.ArrayList

import retrofit2.Response

internal suspend fun CartFragment.handleDeliveryTipResponse(response: Response<APIResponse<ArrayList<DeliveryTipsModel>>>) {
    if (response.isSuccessful) {
        if (response.body()?.err_code == "valid") setTipsData(response.body()?.data!!)
    }
}
