/*
 * What a review needs about an order: ref_id, store name and image, delivery person details and a
 * self-pickup flag; Serializable for extras.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class ReviewRatingDetailModel(
    var ref_id: String? = null,
    var restaurant_name: String? = null,
    var display_image: String? = null,
    var delivery_person_name: String? = null,
    var delivery_person_contact_number: String? = null,
    var delivery_boy_image: String? = null,
    var self_pick_accepted: String? = null
) : Serializable
