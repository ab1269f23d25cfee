/*
 * Holds nullable email and contact strings, both defaulting to null, and is Serializable.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class RaZorPayPrefill(
    var email: String? = null,
    var contact: String? = null
) : Serializable
