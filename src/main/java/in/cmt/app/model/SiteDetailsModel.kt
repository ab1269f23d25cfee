/*
 * Holds nullable contact and address fields for a site, implementing Serializable for Java
 * serialization.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class SiteDetailsModel(
        var customer_care_number: String? = null,
        var support_email : String? = null,
        var longitude : String? = null,
        var display_address : String? = null
): Serializable
