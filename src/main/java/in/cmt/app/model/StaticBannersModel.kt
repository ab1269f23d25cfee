package `in`.cmt.app.model

/**
 * restaurant_details is null for a banner that opens no store.
 */
data class StaticBannersModel(
    var image: String? = null,
    var restaurant_details: RestaurantDetails? = null
)
