/*
 * Describes one cuisine as nullable strings, plus is_checked, a selection flag that starts false.
 * Serializable lets the whole object be passed.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class Cuisines(
    var id:String? = null,
    var name:String? = null,
    var image:String? = null,
    var color_code:String? = null,
    var display_area:String? = null,
    var number_of_restaurants:String? = null,
    var is_checked:Boolean = false

) : Serializable
