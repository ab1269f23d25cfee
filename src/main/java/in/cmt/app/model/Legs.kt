/*
 * A route leg; steps starts as an empty list and is filled by Gson from the steps key.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

data class Legs(

    @field:SerializedName("steps")
    var steps: ArrayList<Steps> = arrayListOf()
)
