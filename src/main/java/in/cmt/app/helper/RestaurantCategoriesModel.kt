/*
 * Serializable category record in which every field defaults to null, including the nullable Int
 * items_count.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class RestaurantCategoriesModel(
        var id : String? = null,
        var restaurants_id: String? = null,
        var name: String? = null,
        var image: String? = null,
        var items_count: Int? = null

) : Serializable
