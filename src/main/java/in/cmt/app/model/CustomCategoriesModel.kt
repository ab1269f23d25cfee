/*
 * A category entry with its id, name and image; every field may be null.
 */
package `in`.cmt.app.model

data class CustomCategoriesModel(
    var id: String? = null,
    var name: String? = null,
    var image: String? = null
)
