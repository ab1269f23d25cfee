/*
 * Holds string keys shared across the app, mostly naming screens or content sections. Each one is
 * a compile-time constant, so its value is inlined wherever it is used. Code compiled separately
 * must be rebuilt after a value changes. Keys are compared as strings, so no two constants may
 * share a value, and none here do.
 */
package `in`.cmt.app.helper

object Constants {
    const val fragmentType = "type"
    const val all_Orders = "all_Orders"
    const val payment_success = "payment_success"
    const val payment_options = "payment_options"
    const val popular_stores = "popular_stores"
    const val trending_stores = "trending_stores"
    const val edit = "edit"
    const val delivery_location = "delivery_location"
    const val payload = "payload"
    const val custom_order  = "custom_order"
    const val store_info  = "store_info"
    const val From = "from"
    const val help  = "help"
    const val support  = "support"
    const val edit_location = "edit_location"
    const val selection_location = "selection_location"
    const val account_fragment = "account_fragment"
    const val wallet_history = "wallet_history"
    const val wallet_transactions = "wallet_transactions"
    const val offer_fragment = "offer_fragment"
    const val search = "search"
    /**
     * This value holds a space, which keeps it distinct from search.
     */
    const val searchResult = "search Result"
    const val VENDOR_ITEMS = "VENDOR_ITEMS"
    const val LARGE_VENDOR_ITEMS = "LARGE_VENDOR_ITEMS"
    const val VENDOR_REGULAR_CATEGORY = "VENDOR_REGULAR_CATEGORY"
    const val store_review = "store_review"
    const val cart_fragment = "cart_fragment"
    const val restaurants = "restaurants"
    const val about = "about"
    const val privacy_content = "privacy_content"
    const val terms_content = "terms_content"
    const val content_policy = "content_policy"
    const val invite = "invite"
    const val favourite = "favourite"
    const val categories = "categories"
    const val coupons_codes = "coupons_codes"
}
