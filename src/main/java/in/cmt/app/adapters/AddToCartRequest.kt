/*
 * Sends an add-to-cart request for one food item and hands the reply to handleAddToCartResponse on
 * the main thread. The option and addon ids come from the shared AppController state rather than
 * from parameters, so they must be set before this runs; the response handler clears them after a
 * valid add. On an IOException the add button is only re-enabled.
 */
package `in`.cmt.app.adapters

import android.widget.LinearLayout
import android.widget.RelativeLayout

import `in`.cmt.app.app.AppController
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.IOException

internal suspend fun VendorItemAddToCartAdapter.addToCartRequest(
    restaurantsId: String,
    restaurantFoodItemsId: String,
    isOption: Boolean,
    mainPos: Int,
    position: Int,
    addItemLayout: LinearLayout,
    add: RelativeLayout
) {
    val map = HashMap<String, String>()
    map["restaurants_id"] = restaurantsId
    // The access token is included only when user is set; m_sess_cart_id is always sent.
    if (AppController.instance!!.user != null) {
        map["access_token"] = AppController.instance!!.user!!.accessToken.toString()
    }
    map["restaurant_food_items_id"] = restaurantFoodItemsId
    map["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
    // Option and addon ids are attached only for option items, and each only when its stored value
    // is non-empty.
    if (isOption) {
        if (AppController.instance!!.option.isNotEmpty()) {
            map["restaurant_food_item_options_id"] = AppController.instance!!.option
        }
        if (AppController.instance!!.addons.isNotEmpty()) {
            // strip the surrounding brackets from the list's string form
            val addon = AppController.instance!!.addons
                .toString()
                .substring(
                    1,
                    AppController.instance!!
                        .addons
                        .toString()
                        .length - 1
                )
            // For addons [3, 7] the string "[3, 7]" becomes "3, 7", which is sent as a single
            // field.
            map["restaurant_food_item_addons_id"] = addon
        }
    }

    // Only IOException is caught here; the response handler re-enables the button on every other
    // path.
    val response = try {
        getRestApis().addItem(map)
    } catch (e: IOException) {
        withContext(Dispatchers.Main) { add.isEnabled = true }
        return
    }

    // The handler touches views and adapter data, so it runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        handleAddToCartResponse(
            response, isOption, mainPos, position,
            addItemLayout, add, restaurantsId, restaurantFoodItemsId
        )
    }
}
