/*
 * Holds the string constants that name the request paths used across the app, each a
 * slash-separated path with no scheme, host or leading slash. Related paths share a first segment,
 * such as "customer/", "cart/", "restaurant_data/" or "login_with_mobile/", and deeper paths
 * extend a shorter constant's value. Every member is a `const val`, so each use is inlined at
 * compile time and the object holds no runtime state.
 */
package `in`.cmt.app

/**
 * Because the values are compile-time constants, changing one takes effect only where the calling
 * code is recompiled.
 */
object ApiConstants {

    const val countries = "countries"
    /**
     * A nested path under "api_key", not under the "customer" prefix used by most account paths.
     */
    const val generate_token = "api_key/generate_token"
    const val site_settings = "site_settings"
    const val payment_options_config = "customer/payment_options_config"
    const val check_version = "customer/check_version"

    //LOGIN
    const val login_with_mobile = "login_with_mobile"
    /**
     * Extends the value of login_with_mobile with a "/verify_otp" segment.
     */
    const val verify_otp = "login_with_mobile/verify_otp"
    const val social_login = "social_login"
    const val maintenance_check = "customer/maintenance_check"
    const val social_buttons = "social_login/buttons"
    const val app_config = "app_config"
    const val intro_screens = "customer/intro_screens"
    const val update_to_favourite = "customer/update_to_favourite"

    const val create_order = "create_order"
    const val repeat_order = "repeat_order"
    const val faqs = "faqs"
    const val privacy = "customer/pages/privacy"
    const val restaurant_names = "restaurant_names"
    const val maps_data = "maps_data"
    /**
     * Differs from profile below: this value is "customer/profile", while profile is the bare
     * "profile".
     */
    const val customer_profile = "customer/profile"




    //Address
     const val customer_addresses="customer/addresses"
     const val customer_addresses_add="customer/addresses/add"
    const val customer_addresses_delete="customer/addresses/delete"
    //Order//

    const val clear_cart = "customer/clear_cart"
    const val cancel_order_when_payment_cancelled = "customer/cancel_order_when_payment_cancelled"
    const val cancel_order = "customer/cancel_order"
    const val service_orders = "customer/service_orders"
    const val service_order_view = "customer/service_order_view"
    //Order//


    const val update_order_feedback = "customer/update_order_feedback"
    const val cart = "cart"
    const val check_for_feedback_action = "customer/check_for_feedback_action"
    const val check_for_any_in_progress_order = "customer/check_for_any_in_progress_order"

    const val add_item = "cart/add"
    const val delete_cart = "cart/delete_cart"
    const val prerequest_status = "customer/prerequest_status"
    const val mark_as_feedback_skipped = "customer/mark_as_feedback_skipped"


    const val update_push_notification_token = "customer/update_push_notification_token"
    /**
     * The value continues on the next line and forms a single three-segment path.
     */
    const val make_success_payment_with_razor_pay =
        "customer/mark_as_payment_successful/with_razor_pay"

    const val contacts_us_submit = "contact_us/submit_data"
    const val about_us = "customer/pages/about_us"
    const val content_policy = "customer/pages/content_policy"
    const val terms = "customer/pages/terms"

    //accept_bidding
    const val accept_bidding = "pre_requests/accept_bidding"
    const val available_coupons = "available_coupons"
    /**
     * The bare first segment shared by many other values here, such as customer_profile and
     * logout.
     */
    const val customer = "customer"
    const val profile_update = "customer/profile/update"
    const val profile = "profile"
    const val logout = "customer/logout"


    //Restaurant//
    const val static_banners = "static_banners"
    const val restaurants_mobile = "restaurants/mobile"
    const val about_us_store = "restaurant_data/about_us"
    const val check_restarunt_timings_status = "restaurant_data/check_restarunt_timings_status"
    const val store_categories = "restaurant_data/categories"
    const val restaurant_menu = "restaurant_data/menu"
    const val menu_design_2 = "restaurant_data/menu_design_2"
    const val store_reviews = "restaurant_data/reviews"
    /**
     * The bare first segment that about_us_store, store_categories, restaurant_menu, menu_design_2
     * and store_reviews all extend.
     */
    const val restaurant_data = "restaurant_data"
    const val restaurants = "restaurants"

    //Restaurant//


    const val tips_amount_list = "tips_amount_list"
    const val refer_info = "customer/profile/refer_info"


    const val remove_coupon_code = "cart/remove_coupon_code"

    const val pre_requests = "pre_requests"
    const val cuisines = "cuisines"


    /**
     * The constant name does not match its value, which is "restaurants/time_slots".
     */
    const val restaurants_delivery_slots = "restaurants/time_slots"

    //cart

    const val update_qty = "cart/update_qty"

    const val update_delivery_location = "cart/update_delivery_location"


    /**
     * Nested two levels under customer/profile, like refer_info.
     */
    const val wallet_tranctions_list = "customer/profile/wallet_tranctions_list"
    const val cancel_order_remarks = "customer/cancel_order/remarks"
    const val weather_or_other_notification = "customer/weather_or_other_notification"


}
