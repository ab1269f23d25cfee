/*
 * Profile of the signed-in customer, with the access token that API calls send; Serializable for
 * Bundle extras.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class User(
    var name: String? = null,
    var emailId: String? = null,
    var phoneNumber: String? = null,
    var alternateMobile: String? = null,
    var accessToken: String? = null,
    var referralCode: String? = null,
    var profile_image: String? = null
) : Serializable
