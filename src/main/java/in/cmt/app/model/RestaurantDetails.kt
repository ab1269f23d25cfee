/*
 * Holds read-only restaurant identity fields and a mutable count of available items.
 */
package `in`.cmt.app.model

class RestaurantDetails {
    val id: String? = null
    val ref_code: String? = null
    val restaurant_name: String? = null
    val seo_url: String? = null
    /**
     * Starts at zero and is never null, unlike the string fields.
     */
    var total_available_items_count: Int = 0
}
