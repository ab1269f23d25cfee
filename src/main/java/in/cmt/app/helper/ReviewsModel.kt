/*
 * Holds one customer review as a Java-serializable data class. The rating defaults to 0, not null.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class ReviewsModel(
    var restaurant_feed_back:String?=null,
    var restaurant_rating:Float=0F,
    var customer_name:String?=null,
    var profile_image:String?=null,
    var feedback_given_date:String?=null
): Serializable
