/*
 * Holds one order's restaurant, delivery person, OTP and status fields as nullable strings, each
 * defaulting to null, and is Serializable.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class OrderData(
    val ref_id: String? = null,
    val restaurants_id: String? = null,
    val delivery_otp: String? = null,
    val self_pick_accepted: String? = null,
    val service_status: String? = null,
    val delivery_person_name: String? = null,
    val delivery_person_contact_number: String? = null,
    val restaurant_name: String? = null
) : Serializable
