/*
 * Holds one cart line as a mutable record that Java serialization can write: item and option
 * identifiers, quantity, add-ons, and price, commission and tax figures, all nullable except qty,
 * which defaults to 0.
 */
package `in`.cmt.app.model

import java.io.Serializable

/**
 * Because every property has a default, the JVM class also gets a no-argument constructor.
 * Generated equals and hashCode cover every property, so changing a var after storing the item in
 * a hash-based collection changes its hash. The two add-on lists hold different AddOns types: the
 * one in the helper package and the one in this package.
 */
data class CartItem(
        var id: String? = null,
        var temp_cart_id: String? = null,
        var restaurant_food_items_id: String? = null,
        var objrestaurant_food_item_options_id: String? = null,
        var restaurant_food_options_name:String? = null,
        var restaurant_food_items_name:String? = null,
        var restaurant_food_item_options_id:String? = null,
        var restaurant_food_item_addons_id:String? = null,
        var qty: Int =0,
        var created_at:String? = null,
        var updated_at:String? = null,
        var status:String? = null,
        var image:String? = null,
        var restaurant_food_item_addons_names:String? = null,
        var applicable_price:String? = null,
        var weight: String? = null,
        var available: String? = null,

        var admin_commission_percentage:String?=null,
        var admin_commission_amount:Double?=null,
        var item_name:String?=null,
        var add_ons_amount:String?=null,
        var addons_json:ArrayList<`in`.cmt.app.helper.AddOns>? = null,
        var add_ons_amount_without_tax:String?=null,
        var add_ons:ArrayList<AddOns>? = null,
        var food_type:String?=null,


        var following_individual_item_tax:String?=null,
        var tax_percentage:String?=null,
        var applied_tax_amount:String?=null,

        var item_tax_percentage:String?=null,
        var item_tax_amount:Double?=null,
        var total_amount:Double?=null,
        var sub_total_without_tax:Double?=null
):Serializable
