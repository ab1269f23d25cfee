package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

/**
 * Google Directions reply: routes[].legs[].steps[].
 */
data class DistanceApiModel(

    @field:SerializedName("routes")
    var routes: ArrayList<Routes>? = null
)
