/*
 * Fetches one page of vendors and merges it into the fragment's list. The request is built from
 * the user, the saved location, an optional filter JSON and the cuisine id, and all view and list
 * changes run on the main dispatcher. is_refresh picks the mode: 0 and 1 replace the list and any
 * other value appends to it. Mode 0 also fades the list in and clears the screen loader, and mode
 * 2 hides viewProgress.
 */
package `in`.cmt.app.controller.vendor

import android.view.View
import com.google.android.material.snackbar.Snackbar
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.util.HashMap

suspend fun fetchVendorsPage(fragment: VendorsFragment, IS_FILTER: Boolean, filter: JSONObject, page: Int, is_refresh: Int) {
    // A key is added only when its source is present, so no user means no access_token and no
    // location means no coordinates.
    val params = HashMap<String, String>()
    val user = AppController.instance!!.user
    if (user != null) {
        params["access_token"] = user.accessToken.toString()
    }
    val locationModel = AppController.instance!!.locationModel
    if (locationModel != null) {
        params["latitude"] = locationModel.latitude.toString() + ""
        params["longitude"] = locationModel.longitude.toString() + ""
    }
    if (IS_FILTER) {
        params["mobile_filters"] = filter.toString()
    }
    if (!fragment.cuisine_id.isNullOrEmpty()) {
        params["cuisines"] = fragment.cuisine_id ?: ""
    }
    params["page"] = "$page"
    params["m_sess_cart_id"] = "" + AppController.instance!!.uniqueID

    // Only IOException is caught. On it, the loading flag is reset and the visible progress
    // undone. In mode 2, currentPage becomes page - 1, so a failed page 3 leaves it at 2.
    val response = try {
        getRestApis().restaurantsMobile(params)
    } catch (e: IOException) {
        withContext(Dispatchers.Main) {
            fragment.isLoading = false
            if (is_refresh == 0) {
                fragment.binding.listView.animate()?.alpha(1f)
                if (fragment.activity != null) (fragment.activity as PlainActivity).setScreenLoader(0)
            } else if (is_refresh == 2) {
                fragment.binding.viewProgress.visibility = View.GONE
                fragment.currentPage = page - 1
            }
        }
        return
    }

    withContext(Dispatchers.Main) {
        if (is_refresh == 0) {
            fragment.binding.listView.animate()?.alpha(1f)
            if (fragment.activity != null) (fragment.activity as PlainActivity).setScreenLoader(
                0
            )
        } else if (is_refresh == 2) {
            fragment.binding.viewProgress.visibility = View.GONE
        }

        if (response.isSuccessful) {
            val body = response.body()
            if (body?.err_code == "valid") {
                fragment.binding.topRatedStoreView.visibility = View.VISIBLE
                val data = body!!.data
                // A missing data block counts as one page.
                fragment.totalPages = data?.total_pages ?: 1
                fragment.isLoading = false
                // The replacing modes clear the old rows and reset currentPage to 1 before the new
                // page is added. Mode 2 keeps the existing rows.
                if (is_refresh == 0 || is_refresh == 1) {
                    fragment.products.clear()
                    fragment.currentPage = 1
                    fragment.adapter?.notifyDataSetChanged()
                }
                val list = data?.results
                if (list != null) {
                    for (preview in list) {
                        // food_type is matched without regard to case. Both sets both statuses to
                        // 2, Veg sets vegStatus to 1 and Non Veg sets nonVegStatus to 0. Any other
                        // value leaves the statuses unchanged.
                        if (preview.food_type.equals("Both", ignoreCase = true)) {
                            preview.vegStatus = 2
                            preview.nonVegStatus = 2
                        } else if (preview.food_type.equals("Veg", ignoreCase = true)) {
                            preview.vegStatus = 1
                        } else if (preview.food_type.equals("Non Veg", ignoreCase = true)) {
                            preview.nonVegStatus = 0
                        }
                        preview.item_name = preview.restaurant_name
                        val time = preview.max_food_preparation_time.toString() + " Min"
                        // A null preparation time becomes the text "null Min", so any text that
                        // contains null is shown as empty.
                        preview.estimateTime = if (time.contains("null")) "" else time
                    }
                    fragment.products.addAll(list)
                    fragment.adapter?.notifyDataSetChanged()
                    // The check runs on the whole merged list, so an empty later page does not
                    // show the empty view while earlier rows remain.
                    if (fragment.products.isEmpty()) {
                        fragment.binding.emptyView.visibility = View.VISIBLE
                    } else {
                        fragment.binding.emptyView.visibility = View.GONE
                        fragment.binding.listView.visibility = View.VISIBLE
                    }
                }
            } else {
                Snackbar.make(
                    fragment.requireActivity().findViewById(android.R.id.content),
                    response.body()?.message ?: "",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}
