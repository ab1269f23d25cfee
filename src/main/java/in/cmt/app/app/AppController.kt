/*
 * Sets up multidex and a default font at startup, and publishes itself through the companion's
 * instance so other code can reach shared session and filter state. Filter choices are kept in one
 * private SharedPreferences file named by PREFS. List filters are saved as JSON arrays with Gson
 * and read back with JSONArray, while price and dietary filters are plain strings. Store filter
 * models and session fields live only in memory.
 */
package `in`.cmt.app.app

import android.app.Application
import android.content.Context
import android.graphics.Typeface

import androidx.multidex.MultiDex

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import `in`.cmt.app.R
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.helper.User
import `in`.cmt.app.model.AppConfigModel
import `in`.cmt.app.model.CountriesModel
import `in`.cmt.app.model.GoogleMapsKeys
import `in`.cmt.app.model.StoreFiltersModel

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import org.json.JSONArray
import org.json.JSONException

@Suppress("unused")
class AppController : Application() {
    override fun onCreate() {
        super.onCreate()
        setFont()
        instance = this
    }

    /**
     * MultiDex.install runs right after the base context is attached, before any class from a
     * secondary dex file is needed.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }


    /**
     * Clears the in-memory user and location and blanks the three credential keys. In
     * SharedPreferences, putString with null removes the key, and apply writes to disk in the
     * background. Uses instance!!, so onCreate must already have run.
     */
    fun signOut() {
        user = null
        instance!!.user = null
        instance!!.locationModel = null
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(USER_USERNAME, null)
        editor.putString(USER_PASSWORD, null)
        editor.putString(old_user, null)
        editor.apply()
    }


    /**
     * Replaces the contents of the shared list rather than the list itself, so references from
     * getFilterData stay current. Passing that same list in empties it, because clear runs before
     * addAll.
     */
    fun setFilterData(filter: List<StoreFiltersModel>){
        filterListData.clear()
        filterListData.addAll(filter)
    }
    /**
     * Returns the live companion list, not a copy, so changes made by callers alter the shared
     * data.
     */
    fun getFilterData(): MutableList<StoreFiltersModel> {
        return filterListData
    }

    /**
     * A missing key defaults to "[]" and gives an empty list, and malformed JSON is caught and
     * also gives an empty list. Each element is converted to text, so a stored ["Rating", 2] comes
     * back as "Rating" and "2".
     */
    fun getSortFilters(): ArrayList<String> {
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val strItem = pref.getString(SORT_FILTER, "[]")
        val list = ArrayList<String>()

        if (strItem!=null){
            try {
                val jsonArr = JSONArray(strItem)

                if (jsonArr.length()>0){
                    for (i in 0 until jsonArr.length()){
                        list.add(jsonArr.get(i).toString())
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return list
    }

    /**
     * Gson writes the list as a JSON array string such as ["Rating","Distance"], which is the form
     * getSortFilters parses.
     */
    fun setSortFilter(filter: ArrayList<String>){
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = pref.edit()
        val data = Gson().toJson(filter)
        editor.putString(SORT_FILTER,data)
        editor.apply()
    }

    /**
     * Null when nothing has been saved, or after clearFilter or clearPriceFilter.
     */
    fun getPriceFilters(): String? {
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return pref.getString(PRICE_FILTER, null)
    }

    fun setPriceFilter(filter: String){
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(PRICE_FILTER,filter)
        editor.apply()
    }

    fun getDietaryFilters(): String? {
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return pref.getString(DIETARY_FILTER, null)
    }

    fun setDietaryFilter(filter: String){
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(DIETARY_FILTER,filter)
        editor.apply()
    }

    /**
     * Defaults to null rather than "[]", but both paths end in an empty list when nothing is
     * stored.
     */
    fun getCuisinesFilter(): ArrayList<String> {
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val strItem = pref.getString(CUISINES_FILTER, null)
        val list = ArrayList<String>()

        if (strItem!=null){
            try {
                val jsonArr = JSONArray(strItem)

                if (jsonArr.length()>0){
                    for (i in 0 until jsonArr.length()){
                        list.add(jsonArr.get(i).toString())
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return list
    }

    // Stores the cuisines filter list
    fun setCuisinesFilter(filters: ArrayList<String>){
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = pref.edit()
        val data = Gson().toJson(filters)
        editor.putString(CUISINES_FILTER,data)
        editor.apply()
    }

    fun clearCuisines(){
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove(CUISINES_FILTER)
        editor.apply()
    }

    /**
     * Removes every stored filter key in one edit. clearCuisines then removes the cuisines key
     * again in a separate edit. The in-memory filterListData is left as it is.
     */
    fun clearFilter(){
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove(SORT_FILTER)
        editor.remove(PRICE_FILTER)
        editor.remove(DIETARY_FILTER)
        editor.remove(CUISINES_FILTER)
        editor.remove(FILTER_DATA)
        editor.apply()
        clearCuisines()
    }

    fun clearPriceFilter(){
        val pref = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove(PRICE_FILTER)
        editor.apply()
    }

    /**
     * Makes the asset font/regular.ttf the default font, while a view can name another font
     * through the fontPath attribute.
     */
    private fun setFont() {

        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                                .setDefaultFontPath("font/regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build())

    }

        /**
         * Per-instance session state, reached through instance; signOut resets user and
         * locationModel.
         */
        var uniqueID : String? = null
        var firebaseNotificationToken : String? = null
        var user: User? = null
        var country: CountriesModel? = null
        var locationModel: LocationModel? = null
        var deliveryLocation: LocationModel? = null
        var googleMapkey : GoogleMapsKeys? = null
        var appConfig : AppConfigModel? = null
        var currentLatLng : LatLng? = null
        var isOpen : Int? = 0



    var fontBold: Typeface? = null
    var fontExBold: Typeface? = null
    var fontRegular: Typeface? = null
    var fontSemiBold: Typeface? = null
    var fontItalic: Typeface? = null

    var guestMode = false


    var paymentMode: String? = "Pay online"
    var refID : String? = null
    var option: String = ""
    var addons = ArrayList<String>()

    var isCancelPayment = false

    /**
     * PREFS and the key names are shared by every preference accessor above. Renaming one leaves
     * any value stored under the old name unread.
     */
    companion object Companion {
        const val API_SERVER_URL  = "https://www.app-server.example/api/"
        const val SOURCE: String = "android_app"
        const val device_type: String = "android"
        const val Order_SOURCE: String = "Pre Request"
        var PREFS: String = "shared_preference"
        var USER_USERNAME: String = "user_name"
        var USER_PASSWORD: String = "password"
        var old_user: String = "old_user"
        var IS_INSTALLED: String = "is_install"
        const val PRICE_FILTER: String = "price_filter"
        const val DIETARY_FILTER: String = "dietary_filter"
        const val CUISINES_FILTER: String = "cuisines_filter"
        const val SORT_FILTER: String = "sort_filter"
        const val FILTER_DATA: String = "filter_data"

        var CountryId : String? = null
        var CurrencySymbol : String? = null
        var store_Availability : String? = null
        var vendors_id : String? = null
        var order_tip_amount : String? = null
        var Custom_Order_Id : String? = null
        var custom_Order_RefID : String? = null
        var Custom_Order_Category : String? = null
        var SEO_URL : String? = null
        var isSelfPickOrder: Boolean? = false
        var isBulkOrder: Boolean? = false
        var AppLocationUpdated: Boolean? = false
        /**
         * Null until onCreate assigns it.
         */
        var instance: AppController? = null
        /**
         * Kept in memory only, so it is lost when the process ends.
         */
        var filterListData : MutableList<StoreFiltersModel> = mutableListOf()

    }
}
