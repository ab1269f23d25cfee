/*
 * One food item line with ids, quantity and prices, all nullable strings, so callers must parse
 * numbers.
 */
package `in`.cmt.app.model

class PreQuestOrdersItemModel {
    var food_item: String? = null
    var food_item_id: String? = null
    var id: String? = null
    var pre_requests_bid_id: String? = null
    var qty: String? = null
    var total_price: String? = null
    var unit_price: String? = null
}
