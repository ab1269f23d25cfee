/*
 * Mutable record of one pre-request with its bid, vendor, customer, food interval and price
 * details. Every field is a nullable string, counts and prices included, so callers must parse
 * them before arithmetic.
 */
package `in`.cmt.app.model

class PreRequestModel {
    var bid_status: String? = null
    var delivery_date: String? = null
    var id: String? = null
    var order_id: String? = null
    var total_price: String? = null
    var vendors_id: String? = null
    var bid_id: String? = null
    var bids_count: String? = null
    var food_items_count: String? = null
    var ref_id: String? = null
    var food_interval_name: String? = null
    var food_intervals_id: String? = null
    var customers_id: String? = null

}
