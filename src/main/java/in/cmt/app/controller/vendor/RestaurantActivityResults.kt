package `in`.cmt.app.controller.vendor

import android.view.View
import `in`.cmt.app.adapters.StoreCouponsAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.CouponsModel
import `in`.cmt.app.helper.Product
import `in`.cmt.app.helper.visible
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.CartModel
import retrofit2.Response

/**
 * The store header comes from a "valid" reply; any other reply shows the server's message.
 */
internal fun setRestaurantDataResult(res: Response<APIResponse<Product>>, activity: RestaurantActivity) {
    if (activity.isFinishing) return
    val data = res.body()?.data
    if (res.isSuccessful && res.body()?.err_code == "valid" && data != null) {
        activity.setRestaurantData(data)
    } else {
        res.body()?.message?.let { activity.setSnackBar(it) }
    }
}

/**
 * The coupons strip shows only when the store has coupons.
 */
internal fun setStoreCouponsResult(res: Response<APIResponse<ArrayList<CouponsModel>>>, activity: RestaurantActivity) {
    if (activity.isFinishing) return
    val coupons = if (res.body()?.err_code == "valid") res.body()?.data ?: arrayListOf() else arrayListOf()
    activity.binder.storeCouponsList.adapter = StoreCouponsAdapter(activity, coupons)
    activity.binder.storeCouponsList.visible(coupons.isNotEmpty())
}

/**
 * The heart was tinted on the tap; a "valid" reply makes the stored flag follow, so the next tap
 * flips it back.
 */
internal fun setFavouriteResult(res: Response<APIResponse<Any>>, activity: RestaurantActivity) {
    if (activity.isFinishing) return
    if (res.body()?.err_code == "valid") {
        activity.isFavourite = if (activity.isFavourite == 1) 0 else 1
    }
    res.body()?.message?.let { if (it.isNotEmpty()) activity.setSnackBar(it) }
}

/**
 * The cart bar shows the number of items and the sub total while the cart holds anything; the
 * menu pop-up's close button then sits above it.
 */
internal fun setCartResult(activity: RestaurantActivity, res: Response<APIResponse<CartModel>>) {
    if (activity.isFinishing) return
    val binder = activity.binder
    binder.mainSubCartView.alpha = 1f
    binder.progressBarFooter.visibility = View.GONE
    val cart = if (res.body()?.err_code == "valid") res.body()?.data else null
    val count = cart?.cart_items?.sumOf { it.qty } ?: 0
    binder.viewCart.visible(count > 0)
    if (cart == null || count == 0) {
        activity.updateMenuButtonBottomMargin(10)
        return
    }
    binder.tvItems.text = if (count == 1) "1 item" else "$count items"
    binder.tvPrice.text = "${AppController.instance?.country?.symbol ?: ""}${cart.sub_total}"
    binder.tvTax.text = "plus taxes"
    binder.tvCart.text = "View Cart"
    binder.viewCart.post { activity.updateMenuButtonBottomMargin(binder.viewCart.height + 10) }
}
