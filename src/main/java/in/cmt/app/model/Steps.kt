/*
 * Describes one route step for Gson, with SerializedName mapping snake_case JSON keys onto
 * camelCase properties and nesting the distance, duration, location and polyline objects.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

/**
 * Nested objects default to empty instances rather than null, so a Steps built without arguments
 * has non-null sub-objects.
 */
data class Steps(

    @field:SerializedName("distance")
    var distance: Distance? = Distance(),

    @field:SerializedName("duration")
    var duration: Duration? = Duration(),

    @field:SerializedName("end_location")
    var endLocation: EndLocation? = EndLocation(),

    @field:SerializedName("html_instructions")
    var htmlInstructions: String? = null,

    @field:SerializedName("polyline")
    var polyline: Polyline? = Polyline(),

    @field:SerializedName("start_location")
    var startLocation: StartLocation? = StartLocation(),

    @field:SerializedName("travel_mode")
    var travelMode: String? = null
)
