/*
 * Holds a delivery address as mutable, nullable strings, with latitude and longitude kept as text
 * rather than numbers; being Serializable lets one instance travel whole.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class DeliveryAddress(
    var id: String? = null,
    var customers_id: String? = null,
    var address_type: String? = null,
    var address_type_text: String? = null,
    var address_description: String? = null,
    var door_no: String? = null,
    var address: String? = null,
    var landmark: String? = null,
    var contact_number: String? = null,
    var latitude: String? = null,
    var longitude: String? = null
) : Serializable
