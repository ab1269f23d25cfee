/*
 * Holds one record of cart and menu data that can be passed around through Java serialization. The
 * same type nests lists of itself (food_items, addOns, options, cart_items), so one shape covers a
 * cart, its items, and each item's options and add-ons as a tree. Item prices and tax amounts are
 * Float, while order-level totals such as sub_total and grand_total are kept as Strings. Every
 * property is a mutable var with a default, so an empty instance can be built and filled in field
 * by field.
 */
package `in`.cmt.app.helper

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use every constructor property, including the nested
 * lists, and copy is shallow, so copies share those lists. Serializing fails with
 * NotSerializableException if any non-null nested object is not Serializable.
 */
data class Cart(
    var id: String? = null,
    var restaurants_id: String? = null,
    var restaurant_food_items_name: String? = null,
    var restaurant_food_items_id: String? = null,
    var restaurant_food_item_options_id: String? = null,
    var restaurant_food_item_addons_id: String? = null,
    var item_name: String? = null,
    var name: String? = null,
    var temp_cart_obj: ArrayList<tempCartObj>? = null,
    var display_item_name: String? = null,
    var food_type: String? = null,
    var is_recommened: String? = null,
    var actual_price: Float = 0.0F,
    var offer_percentage: Float = 0.0F,
    var applicable_price: Float = 0.0F,
    var add_ons_amount: Float = 0.0F,
    var is_mandatory: Int = 0,
    var qty: Int = 0,
    var food_items: ArrayList<Cart> = arrayListOf(),
    var addOns: ArrayList<Cart> = arrayListOf(),
    var options: ArrayList<Cart> = arrayListOf(),
    var cart_items: ArrayList<Cart> = arrayListOf(),
    var description: String? = null,
    var is_restaurant_opened: String? = null,
    var image: String? = null,
    var following_individual_item_tax: String? = null,
    var item_tax_percentage: String? = null,
    var item_tax_amount: Float = 0.0F,
    var available: String? = null,
    var isChecked: Boolean = false,
    var sub_total: String? = null,
    var coupon_code: String? = null,
    var applied_tax_amount: String? = null,
    var applied_discount_amount: String? = null,
    var grand_total: String? = null,
    var applied_delivery_charge: String? = null,
    var applied_delivery_charge_tax: String? = null,
    var tip_amount: String = "0",
    var promotion_wallet_amount: String? = null,
    var coupon_discount_message: String? = null,
    var next_availability: String? = null,
    var has_coupon_discount: Boolean = false,
    var restaurant_info: RestaurantInfo = RestaurantInfo(),
    var delivery_address: DeliveryAddress? = null,
    var restaurant_food_options_name : String? = null,
    var restaurant_food_item_addons_names : String? = null,
    var order_later : Boolean = false,
    var selfpick : Boolean = false,
    var taxes: ArrayList<CartTaxModel> = arrayListOf(),
    var add_ons: ArrayList<AddOns> = arrayListOf(),
    var is_header: Boolean = false,
    var is_open: Boolean = false
) : Serializable
