/*
 * Holds one restaurant's profile, opening hours, food preparation times, location and listing
 * details in a mutable data class.
 */
package `in`.cmt.app.helper

/**
 * Every property defaults to null, so an empty instance can be built and then filled field by
 * field. Only the minimum order amount is numeric.
 */
data class RestaurantInfo(
    var name:String?=null,
    var access_token:String?=null,
    var week_name:String?=null,
    var delivery_type:String?=null,
    var from_time:String?=null,
    var to_time:String?=null,
    var min_food_preparation_time:String?=null,
    var max_food_preparation_time:String?=null,
    var fssai_license_number:String?=null,
    var is_providing_order_later:String?=null,
    var display_address:String?=null,
    var latitude:String?=null,
    var longitude:String?=null,
    var seo_url:String?=null,
    var minimum_order_amount:Float?=null,
    var display_image:String?=null,
    var cuisine_types:String?=null
)
