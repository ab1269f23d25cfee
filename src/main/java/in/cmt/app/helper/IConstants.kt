/*
 * Gathers shared string keys, request codes and labels, plus a few mutable singletons that act as
 * process-wide state. OrderLaterSchedule, JwtKeys.token_key and DefaultHelper's fields are plain
 * vars or LiveData that any code can read and write, and their values last only as long as the
 * process. StoreFilters builds the filter options from string resources.
 */
package `in`.cmt.app.helper

import android.content.Context
import androidx.lifecycle.MutableLiveData
import `in`.cmt.app.R
import `in`.cmt.app.model.StoreFiltersModel

 interface IConstants {


    object FoodType {
        val veg = "veg"
        val nonVeg = "non veg"
    }

    object ResponseType {
        const val valid = "valid"
        const val invalid = "invalid"
    }

    object Defaults {
        const val invalid = "invalid"
        const val details_found = "details_found"
    }

    object PermissionCode {
        const val location = 1002
        const val app_permission = 1000
        const val GPS = 1001
        const val GPS_CODE = 1010
        const val Delivery_selection = 1020
        const val Coupon_selection = 1120
        const val storage_camera = 1001
    }

    /**
     * Holds the chosen scheduled slot. Time and date stay null until assigned, and nothing here
     * resets them when orderLater is cleared.
     */
    object OrderLaterSchedule {
        var orderLater = false
        var time: String? = null
        var date: String? = null
    }

    object JwtKeys {
        var token_key: String? = null
        val apikey = "YOUR_API_KEY"
        val pwd = "YOUR_API_PASSWORD"
        val type = "MOBILE"
        const val token_param = "token"
        const val Authorization = "Authorization"
     }

    object DeliveryTypes {
        const val order_now = "Order Now"
        const val Order_Later = "Order Later"
        const val Self_Pick = "Self Pick"
    }

    object DefaultHelper {
        const val max_store_item_count = 250

        /**
         * Both start with no value, so observers receive nothing until a value is set or posted.
         */
        var storeDisClaimer: MutableLiveData<String> = MutableLiveData()
        var fassiNumber: MutableLiveData<String> = MutableLiveData()
        /***
         * Check whether the current screen is from store or food menu
         */
        var isFromStore = false
    }

    object StoreFilters {
        /**
         * Returns a fresh list on each call, with labels localized through the given context. The
         * last argument counts 0 to 3 in list order, and three entries share the sort_filter
         * group.
         */
        fun getFilters(context: Context): List<StoreFiltersModel> {
            var filters = ArrayList<StoreFiltersModel>()
            filters.add(StoreFiltersModel("sort_filter", context.getString(R.string.txt_fast_delivery), "delivery_time", 0))
            filters.add(StoreFiltersModel("sort_filter", context.getString(R.string.txt_new_arrivals), "new_arrivals", 1))
            filters.add(StoreFiltersModel("sort_filter", context.getString(R.string.filter_rating), "rating", 2))
            filters.add(StoreFiltersModel("dietary_filter", context.getString(R.string.txt_pure_veg), "veg", 3))
            return filters
        }
    }


}
