package `in`.cmt.app.helper

/**
 * Coordinates are strings; an empty latitude means the store has no map position.
 */
data class StoreInfoModel(
    var description: String? = null,
    var mobile_number: String? = null,
    var display_image: String? = null,
    var display_address: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var business_hours: ArrayList<StoreBusinessHours>? = null
)
