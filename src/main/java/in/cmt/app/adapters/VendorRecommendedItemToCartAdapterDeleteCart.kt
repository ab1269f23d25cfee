/*
 * Routes the reply of the cart-delete request back into adapter.addToCart with the same item,
 * position and views.
 */
package `in`.cmt.app.adapters

import android.widget.LinearLayout
import android.widget.RelativeLayout

import `in`.cmt.app.model.APIResponse

import retrofit2.Response

/**
 * Handles the deleteCart API response for [VendorRecommendedItemToCartAdapter].
 * Calls addToCart on success.
 */
internal fun onDeleteCartResponse(
    response: Response<APIResponse<Any>>,
    adapter: VendorRecommendedItemToCartAdapter,
    restaurantsId: String,
    restaurantFoodItemsId: String,
    position: Int,
    isOption: Boolean,
    add: RelativeLayout,
    addItemLayout: LinearLayout
) {
    if (response.isSuccessful) {
        // err_code must match "valid" exactly, case included, unlike the case-insensitive check in
        // addToCartRequest; any other reply does nothing.
        if (response.body()?.err_code == "valid") {
            adapter.addToCart(
                restaurantsId,
                restaurantFoodItemsId,
                position,
                isOption,
                add,
                addItemLayout
            )
        }
    }
}
