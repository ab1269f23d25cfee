/*
 * Gson-mapped duration; in Google Directions replies value counts seconds and text is for display.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

data class Duration(

    @field:SerializedName("text")
    var text: String? = null,

    @field:SerializedName("value")
    var value: Int? = null
)
