/*
 * Posts one cart line's id and qty, the session cart id and, when a user is logged in, their
 * access token to updateQuantity. The network call runs on the caller's dispatcher; only the reply
 * handling moves to Main.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.widget.Toast
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Sends a cart line's qty for either menu adapter; onDone runs after any 2xx reply (see
 * RemoveCartRequest).
 */
class UpdateCartRequest(private val cart: Cart, private val mContext: Context, private val onDone: () -> Unit) {

    constructor(cart: Cart, adapter: VendorItemAddToCartAdapter) : this(cart, adapter.mContext, { adapter.mCallBack?.delegates(1) })

    constructor(cart: Cart, adapter: VendorRecommendedItemToCartAdapter) : this(cart, adapter.mContext, { adapter.mCallBack?.delegates(1) })

    suspend fun execute() {
        val hashMap = HashMap<String, String>()
        hashMap["id"] = cart.id.toString()
        if (AppController.instance!!.user != null) {
            hashMap["access_token"] = AppController.instance!!.user!!.accessToken.toString()

        }
        // RemoveCartRequest sends this same map to the same call, just without qty.
        hashMap["qty"] = cart.qty.toString()
        hashMap["m_sess_cart_id"] = "" + AppController.instance!!.uniqueID.toString()
        val quantityRequestResponse = try {
            getRestApis().updateQuantity(hashMap)
        } catch (e: IOException) {
            // An IOException ends execute silently, with no toast and no onDone; other exceptions
            // reach the caller.
            return
        }


        withContext(Dispatchers.Main) {
            if (quantityRequestResponse.isSuccessful) {
                // A 2xx reply whose body is null or not "valid" still toasts its message and still
                // calls onDone.
                if (quantityRequestResponse.body()?.err_code != "valid") {
                    Toast.makeText(mContext, quantityRequestResponse.body()?.message, Toast.LENGTH_LONG).show()

                }
                onDone()
            }
        }
    }
}
