/*
 * Holds a northeast and a southwest corner for an area.
 */
package `in`.cmt.app.model

import com.google.gson.annotations.SerializedName

/**
 * Both corners default to fresh empty objects, not null, unless set otherwise.
 */
data class Bounds (

  @SerializedName("northeast" ) var northeast : Northeast? = Northeast(),
  @SerializedName("southwest" ) var southwest : Southwest? = Southwest()

)
