/*
 * A mutable holder for one vendor's bid, where every field starts null.
 */
package `in`.cmt.app.model

class VendorBidsModel {
    var id:String?=null
    var vendors_id:String?=null
    var total_price:String?=null
    var restaurant_name:String?=null
    var contact_email:String?=null
    var mobile:String?=null
    var bid_status:String?=null
    var is_completed:String?=null
    /**
     * The bid's items, which stay null rather than empty until assigned.
     */
    var itemDetails:java.util.ArrayList<PreQuestOrdersItemModel>?=null


}
