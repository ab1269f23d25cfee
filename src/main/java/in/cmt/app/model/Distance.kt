/*
 * Gson-mapped distance; in Google Directions replies value is in metres and text is for display.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

data class Distance(

    @field:SerializedName("text")
    var text: String? = null,

    @field:SerializedName("value")
    var value: Int? = null
)
