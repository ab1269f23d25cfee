package `in`.cmt.app.adapters

import android.widget.Toast
import `in`.cmt.app.app.AppController
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveCartRequest(private val id: String, private val adapter: VendorRecommendedItemToCartAdapter) {

    suspend fun run() {

        val iterator = HashMap<String?, String?>()
        iterator["id"] = id
        val appController = AppController.instance!!
        if (appController.user_2 != null) {
            iterator["access_token"] = appController.user_2!!.accessToken.toString()
        }
        iterator["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()

        // Removal goes through the same updateQuantity endpoint as UpdateCartRequest, but sends no
        // "qty" entry.
        val result = getRestApis().updateQuantity(iterator)
        withContext(Dispatchers.Main) {
            if (result.isSuccessful) {
                var response = result.body()
                // A missing body also fails this check, so a toast is shown with a null message.
                if (response?.err_code != "valid") {
                    Toast.makeText(adapter.mContext, response?.message, Toast.LENGTH_LONG).show()
                }
                // Runs after any successful HTTP response, even when err_code is not "valid"; only
                // non-2xx responses skip the refresh.
                adapter.mCallBack?.delegates(1)
            }
        }
    }

}
