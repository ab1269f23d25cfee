/*
 * Describes one coupon as nullable strings. Serializable lets the whole object be passed, for
 * example in a Bundle or Intent.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class CouponsModel(
    var coupon_code:String? = null,
    var title:String? = null,
    var description:String? = null,
    var display_end_date:String? = null,
    var terms_and_conditions:String? = null,
    var minimum_to_apply_discount:String? = null
) : Serializable
