/*
 * Serializable id-and-title pair, so instances can pass through Java serialization.
 */
package `in`.cmt.app.helper

import java.io.Serializable

data class Pager(
        var id: String? = null,
        var title: String? = null

) : Serializable
