/*
 * Groups payment description, amount, currency and order fields with nested prefill data; each
 * field defaults to null.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class RazorPayMetaInfo(
        var name: String? = null,
        var description: String? = null,
        var amount: Double? = null,
        var currency: String? = null,
        var order_id: String? = null,
        var prefill: RaZorPayPrefill? = null) : Serializable
