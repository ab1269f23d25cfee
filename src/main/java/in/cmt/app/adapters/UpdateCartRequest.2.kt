package `in`.cmt.app.adapters

import android.widget.Toast
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCartRequest(private val cart: Cart, private val adapter: VendorRecommendedItemToCartAdapter) {

    suspend fun run() {
        val iterator = HashMap<String?, String?>()
        iterator["id"] = cart.id.toString()
        val appController = AppController.instance!!
        // The access token is added only for a signed-in user; m_sess_cart_id is always sent, so
        // guest carts are keyed by it alone.
        if (appController.user_2 != null) {
            iterator["access_token"] = appController.user_2!!.accessToken.toString()
        }
        iterator["qty"] = cart.qty.toString()
        iterator["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()

        val result = getRestApis().updateQuantity(iterator)
        // The network call runs on the caller's dispatcher; the Toast and callback touch views, so
        // they switch to Main.
        withContext(Dispatchers.Main) {
            if (result.isSuccessful) {
                var response = result.body()
                if (response?.err_code != "valid") {
                    Toast.makeText(adapter.mContext, response?.message, Toast.LENGTH_LONG).show()
                }
                // Fires whenever the HTTP call succeeds, whatever err_code says.
                adapter.mCallBack?.delegates(1)
            }
        }
    }
}
