/*
 * A single mutable data holder for one restaurant or store listing, with nullable text fields,
 * integer status and count fields, a float rating and minimum order amount, and an optional nested
 * Disclaimer. Implementing Serializable lets a whole instance be written out by Java
 * serialization.
 */
package `in`.cmt.app.helper

import java.io.Serializable

/**
 * Every parameter has a default (null for text, zero for numbers), so the JVM gets a no-argument
 * constructor. equals, hashCode and copy cover all fields. Since every field is a var, changing
 * one alters the hashCode of an instance already used as a hash key. Serializing a non-null
 * restaurant_disclaimer works only if Disclaimer is itself Serializable.
 */
data class Product(
    var id: String? = null,
    var item_name: String? = null,
    var restaurant_name: String? = null,
    var restaurant_offer_title: String? = null,
    var cuisine_types: String? = null,
    var is_opened: String? = null,
    var distance: String? = null,
    var location_name: String? = null,
    var display_address: String? = null,
    var seo_url: String? = null,
    var track_status:Int = 0,
    var estimateTime: String? = null,
    var display_image: String? = null,
    var access_token: String? = null,
    var from_time: String? = null,
    var to_time: String? = null,
    var is_providing_order_later: String? = null,
    var max_food_preparation_time: String? = null,
    var store_closing_time: String? = null,
    var min_food_preparation_time: String? = null,
    var rating: String? = null,
    var type: String? = null,
    var is_exclusive:Int? = 0,
    var ratting: Float?=0f,
    var num_of_ratings:Int?=0,
    var vegStatus : Int = 0,
    var nonVegStatus : Int = 0,
    var food_type:String?=null,
    var is_favourite:Int=0,
    var total_available_items_count:Int=0,
    var  minimum_order_amount: Float= 0.0f,
    var fssai_license_number: String? = null,
    var restaurant_disclaimer: Disclaimer?=null
) : Serializable
