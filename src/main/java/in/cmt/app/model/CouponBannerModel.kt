/*
 * A promotion banner: its id, title and the image shown on mobile.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class CouponBannerModel(
    var id: String? = null,
    var title: String? = null,
    var promotion_image_in_mobile: String? = null
) : Serializable
