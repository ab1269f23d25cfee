/*
 * Handles the reply to the cart deletion started by the Replace choice. Only a successful response
 * whose err_code is "valid" retries addToCart with the same item, positions and views; any other
 * reply does nothing.
 */
package `in`.cmt.app.adapters

import android.widget.LinearLayout
import android.widget.RelativeLayout

import `in`.cmt.app.model.APIResponse

import retrofit2.Response

internal suspend fun VendorItemAddToCartAdapter.handleDeleteCartResponse(
    response: Response<APIResponse<Any>>,
    restaurantsId: String,
    restaurantFoodItemsId: String,
    mainPos: Int,
    position: Int,
    isOption: Boolean,
    add: RelativeLayout,
    addItemLayout: LinearLayout
) {
    if (response.isSuccessful) {
        val body = response.body()
        if (body?.err_code == "valid") {
            addToCart(
                restaurantsId,
                restaurantFoodItemsId,
                mainPos,
                position,
                isOption,
                add,
                addItemLayout
            )
        }
    }
}
