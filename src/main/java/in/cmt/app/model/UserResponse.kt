/*
 * Read-only user record of optional string fields plus nested country and default-location
 * objects; every property defaults to null, so partly filled instances can be built.
 */
package `in`.cmt.app.model

import `in`.cmt.app.helper.LocationModel
import java.io.Serializable

/**
 * Because it implements Serializable, Java serialization writes the nested countries_details and
 * default_location too; if either is non-null and its class is not serializable, writing throws
 * NotSerializableException.
 */
data class UserResponse(
    val id: String? = null,
    val customer_name: String? = null,
    val email: String? = null,
    val countries_id: String? = null,
    val mobile: String? = null,
    val alternate_mobile: String? = null,
    val mobile_verified: String? = null,
    val access_token: String? = null,
    val profile_image: String? = null,
    val referral_code: String? = null,
    val reffered_by_customers_id: String? = null,
    val dob: String? = null,
    val push_notification_key: String? = null,
    val google_account_id: String? = null,
    val facebook_account_id: String? = null,
    val apple_id: String? = null,
    val device_type: String? = null,
    val countries_details: CountriesModel? = null,
    val greeting_image: String? = null,
    val default_location: LocationModel? = null
) : Serializable
