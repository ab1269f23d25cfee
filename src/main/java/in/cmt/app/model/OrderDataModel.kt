/*
 * Wraps an OrderData with a message and a tracking-permission string, all nullable.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class OrderDataModel(
    val order_data: OrderData? = null,
    val message: String? = null,
    val has_live_tracking_permission: String? = null
) : Serializable
