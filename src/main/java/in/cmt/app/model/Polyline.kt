/*
 * Same shape as OverviewPolyline: one nullable points string that Gson reads from the key points.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

data class Polyline(
    @SerializedName("points") var points: String? = null
)
