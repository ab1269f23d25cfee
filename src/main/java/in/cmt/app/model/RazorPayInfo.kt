/*
 * Pairs a nullable key with nullable payment details, serializable as one object.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class RazorPayInfo(var key: String? = null, var meta_info: RazorPayMetaInfo? = null) : Serializable
