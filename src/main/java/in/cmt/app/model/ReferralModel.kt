/*
 * Holds referral figures, description, image and the user's referral code, each a nullable string
 * defaulting to null.
 */
package `in`.cmt.app.model

import java.io.Serializable

/**
 * Amounts and counts are strings, so they must be parsed before any arithmetic.
 */
data class ReferralModel(
        var referral_amount: String? = null,
        var singup_amount: String? = null,
        var min_order_amount: String? = null,
        var description: String? = null,
        var total_earnings: String? = null,
        var current_wallet_amount: String? = null,
        var total_referalls: String? = null,
        var image: String? = null,
        var referral_code: String? = null
) : Serializable {
}
