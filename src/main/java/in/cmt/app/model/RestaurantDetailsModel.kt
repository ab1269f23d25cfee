/*
 * Holds a restaurant's name, phone and address, with coordinates kept as strings that need parsing
 * for numeric use.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class RestaurantDetailsModel(
        var restaurant_name: String? = null,
        var latitude: String? = null,
        var longitude: String? = null,
        var mobile: String? = null,
        var display_address: String? = null) : Serializable
