/*
 * Pairs a name with its description text, both nullable and null by default.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class Disclaimer(var name: String? = null, var description: String? = null) : Serializable
