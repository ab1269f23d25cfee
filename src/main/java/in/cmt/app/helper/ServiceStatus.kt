/*
 * Holds one status entry's label, time, description, image and action flag, each nullable and
 * Java-serializable.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class ServiceStatus(
    var display_lable:String?=null,
    var date_time:String?=null,
    var description:String?=null,
    var action_activated:String?=null,
    var image:String?=null
): Serializable
