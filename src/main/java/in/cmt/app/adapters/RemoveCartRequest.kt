package `in`.cmt.app.adapters

import android.widget.Toast
import `in`.cmt.app.app.AppController
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveCartRequest(private val id: String, private val adapter: VendorItemAddToCartAdapter) {

    suspend fun execute() {

        val hashMap = HashMap<String, String>()
        hashMap["id"] = id
        if (AppController.instance!!.user_2 != null) {
            hashMap["access_token"] = AppController.instance!!.user_2!!.accessToken.toString()

        }
        hashMap["m_sess_cart_id"] = "" + AppController.instance!!.uniqueID.toString()
        // Unlike UpdateCartRequest, no qty is sent; only the item id goes to updateQuantity.
        val quantityRequestResponse = getRestApis().updateQuantity(hashMap)

        withContext(Dispatchers.Main) {
            if (quantityRequestResponse.isSuccessful) {
                if (quantityRequestResponse.body()?.err_code != "valid") {
                    Toast.makeText(adapter.mContext, quantityRequestResponse.body()?.message, Toast.LENGTH_LONG).show()

                }
                // Runs for every successful HTTP response, even when err_code is not "valid";
                // failed responses show nothing.
                adapter.mCallBack?.delegates(1)
            }
        }
    }
}
