package `in`.cmt.app.adapters

import android.content.Context
import android.widget.Toast
import `in`.cmt.app.app.AppController
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Removes one cart line for either menu adapter; onDone runs after any 2xx reply and tells the
 * adapter's callback then, so it reads the callback the adapter holds at that moment.
 */
class RemoveCartRequest(private val id: String, private val mContext: Context, private val onDone: () -> Unit) {

    constructor(id: String, adapter: VendorItemAddToCartAdapter) : this(id, adapter.mContext, { adapter.mCallBack?.delegates(1) })

    constructor(id: String, adapter: VendorRecommendedItemToCartAdapter) : this(id, adapter.mContext, { adapter.mCallBack?.delegates(1) })

    suspend fun execute() {

        val hashMap = HashMap<String, String>()
        hashMap["id"] = id
        if (AppController.instance!!.user != null) {
            hashMap["access_token"] = AppController.instance!!.user!!.accessToken.toString()

        }
        hashMap["m_sess_cart_id"] = "" + AppController.instance!!.uniqueID.toString()
        // Unlike UpdateCartRequest, no qty is sent; only the item id goes to updateQuantity.
        val quantityRequestResponse = try {
            getRestApis().updateQuantity(hashMap)
        } catch (e: IOException) {
            return
        }

        withContext(Dispatchers.Main) {
            if (quantityRequestResponse.isSuccessful) {
                if (quantityRequestResponse.body()?.err_code != "valid") {
                    Toast.makeText(mContext, quantityRequestResponse.body()?.message, Toast.LENGTH_LONG).show()

                }
                // Runs for every successful HTTP response, even when err_code is not "valid";
                // failed responses show nothing.
                onDone()
            }
        }
    }
}
