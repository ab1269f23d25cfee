/*
 * Holds one nullable points string, which Gson fills from the JSON key points.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

data class OverviewPolyline(
    @SerializedName("points") var points: String? = null
)
