/*
 * Same shape as APIResponse, with added error type and temp_cart_items_id strings; every field is
 * nullable and starts null.
 */
package `in`.cmt.app.model

data class APIResponseForAddCart<T>(
    var err_code: String? = null,
    var err_type: String? = null,
    var title: String? = null,
    var temp_cart_items_id: String? = null,
    var message: String? = null,
    var data: T? = null
)
