/*
 * Address record that can be written with Java serialization. Coordinates default to 0.0,
 * isSelected to false, and the description to an empty string.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class LocationModel(
    var id: String? = null,
    var address: String? = null,
    var door_no: String? = null,
    var landmark: String? = null,
    var address_type: String? = null,
    var address_type_text: String? = null,
    var address_description: String? = "",
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var isSelected: Boolean = false
) : Serializable
