/*
 * Wraps a single nullable prerequest_enabled string, defaulting to null, and is Serializable.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class PreRequestEnabled(
    val prerequest_enabled: String? = null
) : Serializable
