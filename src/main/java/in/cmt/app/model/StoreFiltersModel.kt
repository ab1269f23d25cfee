/*
 * Mutable holder for one store filter's text fields, its list position and two boolean flags.
 */
package `in`.cmt.app.model

data class StoreFiltersModel(
    var filter_type: String? = null,
    var filter_name: String? = null,
    var filter: String? = null,
    var item_pos: Int? = 0,
    var is_swapped: Boolean = false,
    var is_selected: Boolean = false)
