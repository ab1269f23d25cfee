/*
 * Models a tree of filter options: each node keeps its own checked flag and a mutable list of
 * child nodes.
 */
package `in`.cmt.app.helper

import java.io.Serializable

/**
 * Serializing one node also carries its whole subtree, since ArrayList and each child Filter are
 * Serializable.
 */
data class Filter(
    var id: String? = null,
    var name: String? = null,
    var uniqueKey: String? = null,
    var icon: String? = null,
    var is_checked: Boolean = false,
    var childList: ArrayList<Filter> = ArrayList()
) : Serializable
