/*
 * Sends an add-item request for one recommended row and updates that row from the reply. It builds
 * a form map from app-wide AppController state: the user token, the session cart id, and the
 * selected option and addons. It calls addItem, then switches to Dispatchers.Main for all view and
 * data changes. A "valid" reply appends a one-quantity Cart to the row and swaps the add button
 * for the quantity layout. Any other reply clears the row's cart_items and, for two known err_type
 * values, shows a styled bottom dialog whose "Replace" button hands off to adapter.deleteCart.
 */
package `in`.cmt.app.adapters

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
import androidx.fragment.app.FragmentActivity

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.vendor.RestaurantFragment
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException

import java.io.IOException

/**
 * add is re-enabled after every outcome, position indexes adapter.data_set, and addItemLayout is
 * shown only on success; being suspend, it must be called from a coroutine.
 */
internal suspend fun addToCartRequest(
    adapter: VendorRecommendedItemToCartAdapter,
    restaurantsId: String,
    restaurantFoodItemsId: String,
    isOption: Boolean,
    add: RelativeLayout,
    position: Int,
    addItemLayout: LinearLayout
) {
    // Keys are the server's form field names; every value is sent as a String.
    val map = HashMap<String, String>()
    map["restaurants_id"] = restaurantsId
    // access_token is sent only when a user is logged in, while m_sess_cart_id below is always
    // sent, so guest requests are tied to the session cart alone.
    if (AppController.instance!!.user != null) {
        val user = AppController.instance!!.user
        map["access_token"] = user!!.accessToken.toString()
    }
    map["restaurant_food_items_id"] = restaurantFoodItemsId
    map["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
    // The option and addons selections are global AppController state, read only for option items
    // and cleared only after a valid reply.
    if (isOption) {
        if (AppController.instance!!.option.isNotEmpty()) {
            map["restaurant_food_item_options_id"] = AppController.instance!!.option
        }
        if (!AppController.instance!!.addons.isEmpty()) {
            val addonList = AppController.instance!!.addons.toString()
            // drop the surrounding brackets of the list's string form
            val addonsID =
                addonList.substring(1, AppController.instance!!.addons.toString().length - 1)
            // For addons holding 3 and 7, the string form "[3, 7]" becomes "3, 7", so all addon
            // ids travel in one comma-and-space separated field.
            map["restaurant_food_item_addons_id"] = addonsID
        }
    }
    val apis = getRestApis()
    // Only an IOException is caught here: the button is re-enabled and nothing else changes,
    // mCallBack included, while other exceptions propagate to the calling coroutine.
    val response = try {
        apis.addItem(map)
    } catch (e: IOException) {
        withContext(Dispatchers.Main) { add.isEnabled = true }
        return
    }
    // View and adapter changes go through Dispatchers.Main, so the function can be called from any
    // dispatcher.
    withContext(Dispatchers.Main) {
        add.isEnabled = true
        // return@withContext leaves only this block, so an HTTP error status or a finishing
        // activity skips every data change and the mCallBack notification; mContext must be a
        // FragmentActivity.
        if (!response.isSuccessful || (adapter.mContext as FragmentActivity).isFinishing) return@withContext
        add.isEnabled = true
        try {
            // The nullable equals returns false for a null body or err_code, so such replies take
            // the error branch.
            if (response.body()?.err_code.equals("valid", ignoreCase = true)) {
                if (isOption) {
                    AppController.instance!!.addons.clear()
                    AppController.instance!!.option = ""
                }
                // The server's temp_cart_items_id is kept with quantity 1, so the row's cart_items
                // becomes non-empty and matches the quantity layout shown next.
                val cart = Cart()
                cart.id = response.body()?.temp_cart_items_id
                cart.qty = 1
                adapter.data_set[position].cart_items.add(cart)
                addItemLayout.visibility = View.VISIBLE
                add.visibility = View.GONE
                // notifyDataSetChanged rebinds every row, not just this position.
                adapter.notifyDataSetChanged()
            } else {
                // Every non-valid reply empties this row's cart_items, including an unrecognised
                // err_type that shows no dialog.
                adapter.data_set[position].cart_items.clear()
                if (response.body()?.err_type.equals("ORDER_DIFF_RESTAURANT", ignoreCase = true)) {
                    if (isOption) {
                        // Only option items have their row qty reset to 0 on this error.
                        adapter.data_set[position].qty = 0
                    }
                    // Three choices: open CartActivity, retry through adapter.deleteCart with the
                    // same arguments, or dismiss.
                    val builder = AlertDialog.Builder(adapter.mContext)
                    builder.setTitle("Replace cart item?")
                    builder.setMessage(response.body()?.message)
                        .setPositiveButton("View Cart") { _, _ ->
                            val intent = Intent(adapter.mContext, CartActivity::class.java)
                            adapter.mContext.startActivity(intent)
                            (adapter.mContext as FragmentActivity).overridePendingTransition(
                                R.anim.enter,
                                R.anim.exit
                            )
                        }
                        .setNeutralButton(
                            "Replace"
                        ) { _, _ ->
                            adapter.deleteCart(
                                restaurantsId,
                                restaurantFoodItemsId,
                                position,
                                isOption,
                                add,
                                addItemLayout
                            )
                        }
                        .setNegativeButton(
                            "Cancel"
                        ) { _, _ -> }
                    val dialog: AlertDialog = builder.create()
                    // The window attributes are copied, then overridden, so the dialog spans the
                    // full width at the bottom with the DialogAnimation style.
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(dialog.window!!.attributes)
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.BOTTOM
                    params.windowAnimations = R.style.DialogAnimation
                    dialog.window!!.attributes = params
                    dialog.show()
                    // The title, message and button views are looked up only after show(), when
                    // the AlertDialog has built them; safe calls skip styling for any view that is
                    // not found.
                    val mainMessage = dialog.window!!.findViewById<TextView>(android.R.id.message)
                    val title = dialog.window!!.findViewById<TextView>(R.id.alertTitle)
                    val buttonPositive = dialog.window!!.findViewById<Button>(android.R.id.button1)
                    val buttonNegative = dialog.window!!.findViewById<Button>(android.R.id.button2)
                    val buttonNeutral = dialog.window!!.findViewById<Button>(android.R.id.button3)
                    title?.typeface = AppController.instance!!.fontBold
                    mainMessage?.typeface = AppController.instance!!.fontRegular
                    buttonPositive?.typeface = AppController.instance!!.fontExBold
                    buttonNegative?.typeface = AppController.instance!!.fontExBold
                    buttonNeutral?.typeface = AppController.instance!!.fontExBold
                    buttonPositive?.isAllCaps = false
                    buttonNegative?.isAllCaps = false
                    buttonNeutral?.isAllCaps = false
                    // The positive button takes the brand colour, while the negative and neutral
                    // buttons take holo orange.
                    buttonPositive?.setTextColor(
                        ContextCompat.getColor(
                            adapter.mContext,
                            R.color.colorBrand
                        )
                    )
                    buttonNegative?.setTextColor(
                        ContextCompat.getColor(
                            adapter.mContext,
                            android.R.color.holo_orange_dark
                        )
                    )
                    buttonNeutral?.setTextColor(
                        ContextCompat.getColor(
                            adapter.mContext,
                            android.R.color.holo_orange_dark
                        )
                    )
                    mainMessage?.setTextColor(
                        ContextCompat.getColor(
                            adapter.mContext,
                            R.color.colorGrayText
                        )
                    )
                } else if (response.body()?.err_type.equals(
                        "RESTAURANT_OFFLINE",
                        ignoreCase = true
                    )
                ) {
                    if (isOption) {
                        adapter.data_set[position].qty = 0
                    }
                    // The themed context applies myDialog to this second dialog, which is titled
                    // with the row's item_name.
                    val builder = AlertDialog.Builder(
                        ContextThemeWrapper(
                            adapter.mContext,
                            R.style.myDialog
                        )
                    )
                    builder.setTitle(adapter.data_set[position].item_name)
                    // "Ok" replaces R.id.container with a new RestaurantFragment and adds the
                    // change to the back stack under "tag".
                    builder.setMessage(response.body()?.message)
                        .setPositiveButton(
                            "Ok"
                        ) { _, _ ->
                            (adapter.mContext as FragmentActivity).supportFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                    R.anim.fade_in,
                                    R.anim.fade_out,
                                    0,
                                    0
                                )
                                .replace(
                                    R.id.container,
                                    RestaurantFragment()
                                )
                                .addToBackStack("tag")
                                .commit()
                        }
                    // The window setup and post-show styling repeat the first dialog's, with a
                    // single button.
                    val dialog: AlertDialog = builder.create()
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(dialog.window!!.attributes)
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.BOTTOM
                    params.windowAnimations = R.style.DialogAnimation
                    dialog.window!!.attributes = params
                    dialog.show()
                    val mainMessage =
                        dialog.window!!.findViewById<TextView>(android.R.id.message)
                    val title =
                        dialog.window!!.findViewById<TextView>(R.id.alertTitle)
                    val buttonPositive =
                        dialog.window!!.findViewById<Button>(android.R.id.button1)
                    title?.typeface = AppController.instance!!.fontBold
                    mainMessage?.typeface = AppController.instance!!.fontRegular
                    buttonPositive?.typeface = AppController.instance!!.fontExBold
                    buttonPositive?.isAllCaps = false
                    buttonPositive.setTextColor(
                        ContextCompat.getColor(
                            adapter.mContext,
                            R.color.colorBrand
                        )
                    )
                }
            }
            // delegates(1) runs after both valid and error replies, but only once the HTTP status
            // succeeded and the activity is not finishing.
            adapter.mCallBack?.delegates(1)
        } catch (e: JSONException) {
            // A JSONException is only printed and skips the delegates(1) call; the view changes
            // already made stay as they are.
            e.printStackTrace()
        }
    }
}
