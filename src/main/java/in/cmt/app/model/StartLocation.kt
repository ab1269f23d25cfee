/*
 * Gson fills nullable lat and lng from matching JSON keys; missing keys stay null.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

data class StartLocation(

    @field:SerializedName("lat")
    var lat: Double? = null,

    @field:SerializedName("lng")
    var lng: Double? = null
)
