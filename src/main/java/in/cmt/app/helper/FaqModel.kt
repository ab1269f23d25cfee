/*
 * Holds one question with its answer, both nullable and null by default.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class FaqModel(var question:String?=null,var answer:String?=null):Serializable{
}
