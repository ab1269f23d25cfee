package `in`.cmt.app.model

/**
 * isSelected is kept on the client only; the server never sends it.
 */
data class DeliveryTipsModel(
    var emoji: String? = null,
    var tip: String = "",
    var isSelected: Boolean = false
)
