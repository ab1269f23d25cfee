/*
 * Serializable record of two optional string ids and a quantity that defaults to zero.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class tempCartObj(
    var id:String?= null,
    var restaurant_food_items_id:String?=null,
    var qty:Int = 0
):Serializable
