/*
 * Handles the remove-coupon reply: on "valid" it clears the coupon, swaps back to the apply button
 * and refetches the cart; otherwise it clears the loader.
 */
package `in`.cmt.app.controller.orders

import android.view.View

import `in`.cmt.app.model.APIResponse

import retrofit2.Response

internal suspend fun CartFragment.handleRemoveCouponResponse(response: Response<APIResponse<String>>) {
    if (response.isSuccessful) {
        if (response.body()?.err_code == "valid") {
            couponCode = null
            binder.couponView.visibility = View.GONE
            binder.applyCoupon.visibility = View.VISIBLE
            // This branch does not clear the loader itself; the type 0 fetch handler does that.
            fetchData(0)
        } else {
            setScreenLoader(0)
            binder.tvCouponMessage.visibility = View.VISIBLE
            binder.tvCouponMessage.text = response.body()?.message
        }
    } else setScreenLoader(0)
}
