package `in`.cmt.app.model

/**
 * Google Geocoding reply; the first result's formatted_address is what the screens show.
 */
data class MapInfoModelModel(
    var results: ArrayList<Results>? = null,
    var plus_code: PlusCodeDataMap? = null
)
