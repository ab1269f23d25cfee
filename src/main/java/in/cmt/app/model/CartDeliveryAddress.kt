/*
 * Holds one cart delivery address as nullable strings.
 */
package `in`.cmt.app.model

import java.io.Serializable

/**
 * As a data class whose parameters all default to null, it can be built with no arguments, and
 * Serializable lets instances go through Java serialization.
 */
data class CartDeliveryAddress(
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
    var created_at: String? = null,
    var updated_at: String? = null,
    var status: String? = null,
    var longitude: String? = null) :Serializable
