/*
 * Mutable record of one transaction where every field is an optional string defaulting to null.
 */
package `in`.cmt.app.model

data class TransactionsModel(
    var id: String? = null,
    var type: String? = null,
    var amount: String? = null,
    var comment: String? = null,
    var transaction_id: String? = null,
    var created_at: String? = null
)
