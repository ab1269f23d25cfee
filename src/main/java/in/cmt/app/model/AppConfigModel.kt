/*
 * Holds app feature switches and UI variant numbers, each left null when no value is given.
 */
package `in`.cmt.app.model

/**
 * The flags are nullable Booleans, so readers must treat null as a third state, apart from true
 * and false.
 */
data class AppConfigModel(
    var home_ui_version: Int? = null,
    var store_ui_type: Int? = null,
    var enable_selfpick: Boolean? = null,
    var enable_order_later: Boolean? = null,
    var enable_store_filter: Boolean? = null,
    var enable_path_drawing: Boolean? = null,
    var enable_order_live_tracking: Boolean? = null,
    var enable_large_item_store: Boolean? = null
)
