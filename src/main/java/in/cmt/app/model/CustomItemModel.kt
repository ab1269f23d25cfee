/*
 * One free-text item line: a name and a quantity, both kept as strings.
 */
package `in`.cmt.app.model

data class CustomItemModel(
    var itemName: String? = null,
    var itemQty: String? = null
)
