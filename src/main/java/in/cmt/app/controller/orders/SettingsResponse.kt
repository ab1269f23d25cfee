/*
 * Keeps the customer care number from a successful settings response in supportNumber. A failed
 * response leaves it unchanged.
 */
package `in`.cmt.app.controller.orders

import `in`.cmt.app.model.SiteSettingsModel
import retrofit2.Response

fun OrderTrackerActivity.handleSettingsResponse(responseSettings: Response<SiteSettingsModel>) {
    if (responseSettings.isSuccessful) {
        supportNumber = responseSettings.body()?.customer_care_number
    }
}
