/*
 * A point as lat and lng degrees, read by Gson from those JSON keys.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

data class EndLocation(

    @field:SerializedName("lat")
    var lat: Double? = null,

    @field:SerializedName("lng")
    var lng: Double? = null
)
