package `in`.cmt.app.helper

/**
 * One weekday's hours; the current day comes as display_week_name "Today".
 */
data class StoreBusinessHours(
    var display_week_name: String? = null,
    var display_timings: String? = null
)
