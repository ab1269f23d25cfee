/*
 * Applies a fetched service order to the activity only when the response succeeds and err_code
 * equals "valid". It increments screenRefreshForMap and passes the data to setData. If the status
 * is "Out For Delivery" in any letter case and live tracking is enabled in the app config, it
 * starts locationListener.
 */
package `in`.cmt.app.controller.orders

import `in`.cmt.app.app.AppController
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.ServiceOrderModel
import retrofit2.Response

fun OrderTrackerActivity.handleServiceOrderResponse(
    responseOrder: Response<APIResponse<ServiceOrderModel>>,
) {
    if (responseOrder.isSuccessful) {
        if (responseOrder.body()?.err_code == "valid") {
            screenRefreshForMap = screenRefreshForMap.plus(1)
            setData(responseOrder.body()?.data!!)
            if (responseOrder.body()?.data?.service_status.equals("Out For Delivery", ignoreCase = true)) {
                val enable = AppController.instance?.appConfig?.enable_order_live_tracking == true
                if (enable) {
                    locationListener()
                }
            }
        }
    }
}
