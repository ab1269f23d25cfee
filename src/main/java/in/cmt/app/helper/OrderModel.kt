/*
 * Holds one order's details as mutable, mostly nullable string fields, so an instance can be built
 * with no arguments and filled in field by field.
 */
package `in`.cmt.app.helper

/**
 * Only is_provided_feedback is non-null, defaulting to 0; unlike the other models here, this class
 * is not Serializable.
 */
data class OrderModel (
        var ref_id : String? = null,
        var restaurant_name: String? = null,
        var delivery_address: String? = null,
        var payment_status: String? = null,
        var grand_total: String? = null,
        var service_status: String? = null,
        var service_date: String? = null,
        var cart_items_txt: String? = null,
        var is_provided_feedback : Int = 0,
        var restaurant_rating : String? = null,

        var delivery_person_name : String? = null,
        var delivery_person_contact_number : String? = null,

        var display_image : String? = null,
        var delivery_boy_image: String? = null,
        var self_pick_accepted: String? = null,
        var order_type: String? = null,
        var order_message: String? = null
)
