/*
 * Interprets the server's reply to an add-to-cart request and updates the adapter row or shows a
 * bottom-anchored dialog. On a valid err_code the new cart line is recorded locally and the row
 * switches from the add button to the quantity layout. An ORDER_DIFF_RESTAURANT error offers View
 * Cart, Replace or Cancel; Replace goes through deleteCart, whose reply handleDeleteCartResponse
 * turns back into addToCart. A RESTAURANT_OFFLINE error shows a plain notice. Failed HTTP
 * responses and other error types change nothing beyond re-enabling the button.
 */
package `in`.cmt.app.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.model.APIResponseForAddCart

import retrofit2.Response

internal suspend fun VendorItemAddToCartAdapter.handleAddToCartResponse(
    response: Response<APIResponseForAddCart<Any>>,
    isOption: Boolean,
    mainPos: Int,
    position: Int,
    addItemLayout: LinearLayout,
    add: RelativeLayout,
    restaurantsId: String,
    restaurantFoodItemsId: String
) {
    // The button is re-enabled before any check, so every outcome, including an unsuccessful HTTP
    // response, unlocks it again.
    add.isEnabled = true
    if (response.isSuccessful) {
        // A null body counts as not valid, and because the nullable equals returns false for null,
        // no dialog is shown in that case.
        if (response.body()?.err_code != "valid") {
            if (response.body()?.err_type.equals("ORDER_DIFF_RESTAURANT", true)) {
                // For option items the row's quantity is reset to 0 when the add is refused.
                if (isOption) {
                    data_set[mainPos].food_items[position].qty = 0
                }
                val builder1 = AlertDialog.Builder(mContext)
                builder1.setTitle("Replace cart item?")
                builder1.setMessage(response.body()?.message)
                // The positive button opens the cart with custom enter and exit animations, which
                // requires mContext to be an Activity.
                builder1.setPositiveButton("View Cart") { _, _ ->
                    val intent = Intent(mContext, CartActivity::class.java)
                    mContext.startActivity(intent)
                    (mContext as Activity).overridePendingTransition(R.anim.enter, R.anim.exit)
                }
                    .setNeutralButton("Replace") { _, _ ->
                        deleteCart(
                            restaurantsId,
                            restaurantFoodItemsId,
                            mainPos,
                            position,
                            isOption,
                            add,
                            addItemLayout
                        )
                    }.setNegativeButton("Cancel") { _, _ -> }
                // The dialog is stretched to full width and anchored to the bottom by copying its
                // window attributes, changing them and assigning them back before show.
                val alert1 = builder1.create()
                val wmlp1 = WindowManager.LayoutParams()
                wmlp1.copyFrom(alert1.window!!.attributes)
                wmlp1.width = WindowManager.LayoutParams.MATCH_PARENT
                wmlp1.height = WindowManager.LayoutParams.WRAP_CONTENT
                wmlp1.gravity = Gravity.BOTTOM
                wmlp1.windowAnimations = R.style.DialogAnimation
                alert1.window!!.attributes = wmlp1
                // Styling comes after show because the dialog's message, title and button views
                // are only created once it is shown.
                alert1.show()
                val textView = alert1.window!!.findViewById<TextView>(android.R.id.message)
                val alertTitle = alert1.window!!.findViewById<TextView>(R.id.alertTitle)
                // button1, button2 and button3 are the positive, negative and neutral buttons, so
                // View Cart gets the brand colour while Cancel and Replace get orange.
                val button1 = alert1.window!!.findViewById<Button>(android.R.id.button1)
                val button2 = alert1.window!!.findViewById<Button>(android.R.id.button2)
                val button3 = alert1.window!!.findViewById<Button>(android.R.id.button3)
                alertTitle?.typeface = AppController.instance!!.fontBold
                textView?.typeface = AppController.instance!!.fontRegular
                button1?.typeface = AppController.instance!!.fontExBold
                button2?.typeface = AppController.instance!!.fontExBold
                button3?.typeface = AppController.instance!!.fontExBold
                button1?.isAllCaps = false
                button2?.isAllCaps = false
                button3?.isAllCaps = false
                button1.setTextColor(ContextCompat.getColor(mContext, R.color.colorBrand))
                button2.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        android.R.color.holo_orange_dark
                    )
                )
                button3.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        android.R.color.holo_orange_dark
                    )
                )
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrayText))
            } else if (response.body()?.err_type.equals("RESTAURANT_OFFLINE", true)) {
                if (isOption) {
                    data_set[mainPos].food_items[position].qty = 0
                }
                val builder1 =
                    AlertDialog.Builder(ContextThemeWrapper(mContext, R.style.myDialog))
                builder1.setTitle(data_set[mainPos].item_name)
                builder1.setMessage(response.body()?.message)
                    .setPositiveButton("Ok") { dialogInterface, _ -> dialogInterface.dismiss() }
                val alert1 = builder1.create()
                val wmlp1 = WindowManager.LayoutParams()
                wmlp1.copyFrom(alert1.window!!.attributes)
                wmlp1.width = WindowManager.LayoutParams.MATCH_PARENT
                wmlp1.height = WindowManager.LayoutParams.WRAP_CONTENT
                wmlp1.gravity = Gravity.BOTTOM
                wmlp1.windowAnimations = R.style.DialogAnimation
                alert1.window!!.attributes = wmlp1
                alert1.show()
                val textView = alert1.window!!.findViewById<TextView>(android.R.id.message)
                val alertTitle = alert1.window!!.findViewById<TextView>(R.id.alertTitle)
                val button1 = alert1.window!!.findViewById<Button>(android.R.id.button1)
                alertTitle?.typeface = AppController.instance!!.fontBold
                textView?.typeface = AppController.instance!!.fontRegular
                button1?.typeface = AppController.instance!!.fontExBold
                button1.setTextColor(ContextCompat.getColor(mContext, R.color.colorBrand))
            }
        } else {
            // After a valid add, the stored option and addons are cleared so the next request does
            // not resend them.
            if (isOption) {
                AppController.instance!!.addons.clear()
                AppController.instance!!.option = ""
            }
            // The local cart line takes the server's temp_cart_items_id and starts at quantity 1,
            // then is appended to that food item's cart_items.
            val cart = Cart()
            cart.id = response.body()?.temp_cart_items_id
            cart.qty = 1
            addItemLayout.visibility = View.VISIBLE
            add.visibility = View.GONE
            data_set[mainPos].food_items[position].cart_items.add(cart)
            // The whole list is rebound so the row picks up its new cart line, and the optional
            // callback is told 1.
            notifyDataSetChanged()
            mCallBack?.delegates(1)
        }
    }
}
