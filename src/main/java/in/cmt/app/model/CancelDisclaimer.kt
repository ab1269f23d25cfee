/*
 * Holds one cancellation disclaimer entry, which can be passed through Java serialization.
 */
package `in`.cmt.app.model

data class CancelDisclaimer (
    var id: String? = null,
    var name: String? = null,
    var description: String? = null

):java.io.Serializable
