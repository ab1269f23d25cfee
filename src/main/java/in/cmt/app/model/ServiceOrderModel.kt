/*
 * Holds one order's data as a flat record of snake_case properties, nearly all nullable strings,
 * with restaurant, site and customer details, cart items and a status log nested inside. Amounts,
 * coordinates, ratings, flags and timestamps are all kept as text, so any arithmetic or comparison
 * needs the caller to parse them and handle null. Every property has a default, so an instance can
 * be built with no arguments and then filled field by field.
 */
package `in`.cmt.app.model

import `in`.cmt.app.helper.ServiceStatus

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor property; since all are
 * mutable, an instance's hash changes whenever a field is set, so it should not be changed while
 * used as a hash set element or map key. copy is shallow, so both copies share the same cart_items
 * and order_status_log lists. Java serialization succeeds only if the nested detail objects, the
 * list elements and whatever customer_details holds are serializable too. Both lists start empty
 * but can still be set to null, and has_live_tracking_permission is the only numeric field,
 * defaulting to 0.
 */
data class ServiceOrderModel(
    var ref_id: String? = null,
    var coupon_code: String? = null,
    var service_date: String? = null,
    var payment_mode: String? = null,
    var payment_ref_number: String? = null,
    var main_amount_for_commission: String? = null,
    var sub_total: String? = null,
    var applied_tax_amount: String? = null,
    var applied_discount_amount: String? = null,
    var applied_delivery_charge: String? = null,
    var delivery_person_charges: String? = null,
    var grand_total: String? = null,
    var through_wallet_amount: String? = null,
    var has_live_tracking_permission: Int = 0,
    var payment_status: String? = null,
    var service_status: String? = null,
    var restaurant_lat: String? = null,
    var restaurant_lng: String? = null,
    var delivery_lat: String? = null,
    var delivery_lng: String? = null,
    var landmark: String? = null,
    var door_no: String? = null,
    var address: String? = null,
    var address_type: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var restaurant_order_accepted_at: String? = null,
    var restaurant_order_rejected_at: String? = null,
    var rejected_reason: String? = null,
    var delivery_person_accepted_at: String? = null,
    var delivery_persons_id: String? = null,
    var delivery_person_name: String? = null,
    var delivery_person_contact_number: String? = null,
    var out_for_delivery_at: String? = null,
    var delivered_at: String? = null,
    var restaurant_commission_type: String? = null,
    var restaurant_commission_value: String? = null,
    var restaurant_commission_amount: String? = null,
    var gst_on_commission: String? = null,
    var promotion_amount: String? = null,
    var payable_amount_to_restaurant: String? = null,
    var restaurant_feed_back: String? = null,
    var restaurant_rating: String? = null,
    var delivery_person_feedback: String? = null,
    var delivery_person_rating: String? = null,
    var other_feedback_text: String? = null,
    var feedback_given_date: String? = null,
    var payment_refunded_number: String? = null,
    var remark: String? = null,
    var is_provided_feedback: String? = null,
    var instamojo_payment_request_id: String? = null,
    var payment_collected_by: String? = null,
    var delivery_person_earning_amount: String? = null,
    var delivery_distance: String? = null,
    var distance_to_customer_from_store: String? = null,
    var delivery_otp: String? = null,
    var city: String? = null,
    var payment_gateway: String? = null,
    var paytm_signature: String? = null,
    var show_review: String? = null,
    var delivery_date: String? = null,
    var service_date_time: String? = null,
    var order_type: String? = null,

    var full_delivery_charges: String? = null,
    var delivery_charge_from_vendor: String? = null,
    var delivery_charge_from_customer: String? = null,

    var payable_amount_added_to_vendor_wallet: String? = null,
    var earnings_amount_added_to_delivery_person_wallet: String? = null,
    var self_pick_accepted: String? = null,
    var self_pick_accepted_at: String? = null,
    var is_order_pickedup: String? = null,
    var is_order_ready: String? = null,

    var razor_pay_order_id: String? = null,
    var tip_amount: String? = null,
    var coupon_id: String? = null,

    var refund_date_time: String? = null,
    var pre_request_id: String? = null,

    var is_admin_collected_amount: String? = null,
    var admin_amount_collections_id: String? = null,
    var special_instructions: String? = null,

    var restaurant_details: RestaurantDetailsModel? = null,

    var site_details: SiteDetailsModel? = null,

    var restaurant_id: String? = null,
    var customer_details: Any? = null,
    var cart_items: ArrayList<CartItem>? = arrayListOf(),
    var order_status_log: ArrayList<ServiceStatus>? = arrayListOf()
) : Serializable
