/*
 * Handles the address-validation reply: after clearing the loader, an "invalid" err_code drops the
 * selected address and shows an alert whose Okay button switches to adding a new address.
 */
package `in`.cmt.app.controller.orders

import android.app.AlertDialog
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat

import `in`.cmt.app.model.APIResponse

import retrofit2.Response

internal suspend fun CartFragment.handleValidateAddressResponse(response: Response<APIResponse<String>>) {
    setScreenLoader(0)
    if (response.isSuccessful) {
        if (response.body()?.err_code == "invalid") {
            // With the id cleared, later fetches skip validateAddress, which runs only for a
            // non-empty id.
            customers_addresses_id = null
            val builder = AlertDialog.Builder(context)
            builder.setMessage(response.body()?.message)
            builder.setPositiveButton("Okay") { dialog, _ ->
                binder.addDeliveryAddress.visibility = View.VISIBLE
                binder.viewPlaceOrder.visibility = View.GONE
                binder.deliveryAddressView.visibility = View.GONE
                dialog.dismiss()
            }
            val dialog = builder.create()
            // Not cancelable, so the user must press Okay, which runs the view swap.
            dialog.setCancelable(false)
            dialog.show()
            dialog.window?.findViewById<Button>(android.R.id.button1)
                ?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        android.R.color.holo_red_dark
                    )
                )

        }
    }
}
