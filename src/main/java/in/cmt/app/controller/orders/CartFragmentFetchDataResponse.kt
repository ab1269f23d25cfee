/*
 * Applies a cart fetch result to the screen. It first hides the footer spinner and restores full
 * opacity. On a "valid" reply it shows the cart, rechecks any saved address and fills the views.
 * On any other err_code it shows the empty state. A failed HTTP call changes nothing beyond the
 * spinner and opacity.
 */
package `in`.cmt.app.controller.orders

import android.util.Log
import android.view.View

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.CartModel

import retrofit2.Response

internal suspend fun CartFragment.handleFetchDataResponse(type: Int, response: Response<APIResponse<CartModel>>) {
    binder.progressBarFooter.visibility = View.GONE
    binder.contentView.alpha = 1.0f
    // Only a type 0 fetch clears the screen loader here.
    if (type == 0) setScreenLoader(0)
    if (response.isSuccessful) {
        if (response.body()?.err_code == "valid") {
            binder.mainView.visibility = View.VISIBLE
            if (customers_addresses_id?.isNotEmpty() == true) {
                validateAddress()
            }
            // Missing data falls back to an empty CartModel, so setData still runs.
            model = response.body()?.data ?: CartModel()
            binder.tvTotalOrderItems.text =  "${model.cart_items?.size} Items"
            try {
                setData(type)
            } catch (e: Exception) {
                Log.e("CartFragment", "Failed to populate cart", e)
            }
        } else {
            AppController.isSelfPickOrder = false
            // The cancel-payment flag is used once: it swaps in the cancel hint text and is then
            // reset.
            if (AppController.instance != null && AppController.instance?.isCancelPayment!!) {
                binder.tvEmpty.text = getString(R.string.hint_cancel_order)
                AppController.instance?.isCancelPayment = false
            }
            binder.viewEmpty.visibility = View.VISIBLE
            binder.mainView.visibility = View.GONE
        }
    }
}
