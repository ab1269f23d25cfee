/*
 * Holds the code of an applied coupon and the discount it gave, both as nullable strings.
 */
package `in`.cmt.app.helper

data class CouponSuccessModel (
    var coupon_code:String? =null,
    var applied_discount:String? =null
)
