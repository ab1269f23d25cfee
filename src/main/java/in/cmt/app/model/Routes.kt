/*
 * A Directions route; bounds and overview_polyline default to new objects and legs to an empty
 * list, all mapped by Gson.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

data class Routes(

    @field:SerializedName("bounds")
    var bounds: Bounds? = Bounds(),

    @field:SerializedName("legs")
    var legs: ArrayList<Legs> = arrayListOf(),

    @field:SerializedName("overview_polyline")
    var overviewPolyline: OverviewPolyline? = OverviewPolyline()
)
