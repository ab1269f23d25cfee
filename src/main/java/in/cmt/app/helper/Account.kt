/*
 * Data holder with a single nullable title, null by default.
 */
package `in`.cmt.app.helper

data class Account(
        var title: String? = null
)
