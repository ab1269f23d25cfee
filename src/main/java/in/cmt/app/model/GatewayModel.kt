package `in`.cmt.app.model

/**
 * isSelected is kept on the client only; the server never sends it.
 */
data class GatewayModel(
    var name: String? = null,
    var value: String? = null,
    var image: String? = null,
    var description: String? = null,
    var note: String? = null,
    var enabled: Boolean = false,
    var isSelected: Boolean = false
)
