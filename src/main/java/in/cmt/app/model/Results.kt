/*
 * One geocoding result, keeping only the formatted address string from the reply.
 */
package `in`.cmt.app.model

data class Results(
    var formatted_address: String? = null
)
