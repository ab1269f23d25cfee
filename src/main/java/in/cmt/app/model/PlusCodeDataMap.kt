/*
 * Holds compound and global code strings, both nullable and defaulting to null.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class PlusCodeDataMap(
    var compound_code: String? = null,
    var global_code: String? = null
) : Serializable
