/*
 * Builds the form fields for one add-to-cart call, waits for the reply, then hides the loader on
 * the main thread. On a "valid" reply the delegate gets the server's temporary cart item id
 * together with the caller's index, quantity, store id, item id, option id and add-on ids. Other
 * replies show the server message. HTTP failures only hide the loader.
 */
package `in`.cmt.app.controller.accounts

import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Adds the item to the cart and hands the result details to the delegate as JSON.
internal suspend fun reorderToTheServer(storeId: String, itemId: String, optionId: String?, addOnsIds: String?, fragment: OrderSummaryFragment, currentIndex: Int, qty: Int, delegate: ICallBack) {
    val hashMap = kotlin.collections.HashMap<String, String>()
    // The access token is sent only when a user is logged in, and a null token is sent as an empty
    // string.
    if (AppController.instance?.user != null) {
        hashMap["access_token"] = AppController.instance!!.user?.accessToken ?: ""
    }
    hashMap["request_from"] = "mobile"
    hashMap["restaurants_id"] = storeId
    hashMap["restaurant_food_items_id"] = itemId
    AppController.instance?.uniqueID?.let {
        hashMap["m_sess_cart_id"] = it
    }

    // Option and add-on ids are left out when null or empty.
    if (!optionId.isNullOrEmpty()) {
        hashMap["restaurant_food_item_options_id"] = optionId
    }

    if (!addOnsIds.isNullOrEmpty()) {
        hashMap["restaurant_food_item_addons_id"] = addOnsIds
    }

    val response = getRestApis().addItem(hashMap)
    // UI calls must run on Main, while the request itself runs in the caller's coroutine context.
    withContext(Dispatchers.Main) {
        fragment.setScreenLoader(0)
        if (response.isSuccessful) {
            if (response.body()?.err_code == "valid") {
                val tempCartItemsId = response.body()?.temp_cart_items_id

                val jsonObject = JSONObject()
                jsonObject.put("temp_cart_items_id", tempCartItemsId)
                jsonObject.put("current_index", currentIndex)
                jsonObject.put("qty", qty)
                jsonObject.put("store_id", storeId)
                jsonObject.put("item_id", itemId)
                jsonObject.put("option_id", optionId)
                jsonObject.put("add_ons_ids", addOnsIds)
                delegate.delegates(jsonObject)
            } else {
                fragment.setSnackBar(response.body()?.message ?: "")
            }
        }
    }
}
