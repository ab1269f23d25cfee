/*
 * Generic page holder: results of type T plus nullable page and result counts.
 */
package `in`.cmt.app.model

class Pagination<T> {
    var value: String? = null
    var results: T? = null
    var total_pages: Int? = null
    var total_results_found: Int? = null
}
