/*
 * Holds one shopping cart's state as a single mutable record: identifiers, coupon and discount
 * details, money totals, delivery details, order flags, and nested restaurant, item, tax and
 * cancellation data. It is Serializable, so the whole object graph can travel through Java
 * serialization; any nested object that is not itself Serializable makes that fail at runtime.
 */
package `in`.cmt.app.model

import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.CartTaxModel
import `in`.cmt.app.helper.RestaurantInfo

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists. Booleans start false and
 * everything else starts null. copy() is shallow, so copies share the same cart_items and taxes
 * lists.
 */
data class CartModel (
var id :String? = null ,
var sess_cart_id :String? = null ,
var restaurants_id :String? = null,
var food_interval_id :String? = null,
var coupon_code :String? = null,
var coupon_promotion_by :String? = null,
var applied_discount_amount :String? = null,
var sub_total :Double? = null,
var applied_tax_amount :Double? = null,
var grand_total :Double? = null,
var customers_addresses_id :String? = null,
var creation_source :String? = null,
var customers_id :String? = null,
var tip_amount :String? = null,
var created_at :String? = null,
var updated_at :String? = null,
var status :String? = null,
var delivery_date :String? = null,
var order_type :String? = null,
var pre_request_id :String? = null,
var distance :String? = null,
var restaurant_info: RestaurantInfo? = null,
var city: String? = null,
var cart_items : ArrayList<Cart>? = null,
var main_amount_for_commission: Double? = null,
var delivery_address: CartDeliveryAddress? = null,
var delivery_distance: Double? = null,
var delivery_distance_dispaly: String? = null,
var applied_delivery_charge: Double? = null,
var delivery_person_earning: String? = null,
var has_coupon_discount: Boolean = false,
var coupon_discount_message: String? = null,
var taxes: ArrayList<CartTaxModel>? = null,
var applied_delivery_charge_tax: Double? = null,
var promotion_wallet_amount: Double? = null,
var payment_mode:String? = null,
var order_later: Boolean  = false,
var selfpick: Boolean  = false,
var tip_to_driver: Boolean = false,
var apply_coupon:Boolean = false,
var cancel_disclaimer: CancelDisclaimer? = null
): Serializable {
}
