/*
 * One calendar cell: day, date, month and year, all kept as strings.
 */
package `in`.cmt.app.model

data class HorizontalCalendarModel(
    var day: String? = null,
    var date: String? = null,
    var month: String? = null,
    var year: String? = null
)
