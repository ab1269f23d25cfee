/*
 * One string per Google Maps service used: place picker, geocoding and directions.
 */
package `in`.cmt.app.model

data class GoogleMapsKeys(
    var place_picker_api: String? = null,
    var geocoding_api: String? = null,
    var direction_api: String? = null
)
