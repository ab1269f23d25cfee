/*
 * One search hit with name, type, images and seo_url; the available item count defaults to 0.
 */
package `in`.cmt.app.model

data class SearchProductModel(
    var restaurant_name: String? = null,
    var type: String? = null,
    var image: String? = null,
    var display_image: String? = null,
    var seo_url: String? = null,
    var total_available_items_count: Int = 0
)
