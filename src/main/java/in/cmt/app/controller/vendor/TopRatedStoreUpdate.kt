/*
 * Applies a top-rated stores API response to the vendors fragment. It shows or hides the top-rated
 * section, fills display fields on each returned store, and attaches a TopRatedStoresAdapter over
 * that list. Construct it with the response, then call update.
 */
package `in`.cmt.app.controller.vendor

import android.view.View
import `in`.cmt.app.adapters.TopRatedStoresAdapter
import `in`.cmt.app.helper.Product
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.Pagination
import retrofit2.Response

internal class TopRatedStoreUpdate(
    private val response: Response<APIResponse<Pagination<ArrayList<Product>>>>,
    private val fragment: VendorsFragment
) {
    fun update() {
        // An unsuccessful HTTP response changes nothing here, so visibility keeps its earlier
        // value.
        if (response.isSuccessful) {
            // A null body, or any err_code other than "valid", hides the section.
            if (response.body() != null && response.body()!!.err_code == "valid") {
                fragment.binding.topRatedStoreView.visibility = View.VISIBLE
                val data = response.body()!!.data
                // The main list's paging state (totalPages, isLoading) is its own request's.
                val topRatedStores = data?.results
                // Null results leave the section visible as set above, with no adapter change.
                if (topRatedStores != null) {
                    for (product in topRatedStores) {
                        // "Both" sets vegStatus and nonVegStatus to 2, "Veg" sets vegStatus to 1,
                        // and "Non Veg" sets nonVegStatus to 0; any other value leaves both
                        // untouched.
                        if (product.food_type.equals("Both", ignoreCase = true)) {
                            product.vegStatus = 2
                            product.nonVegStatus = 2
                        } else if (product.food_type.equals("Veg", ignoreCase = true)) {
                            product.vegStatus = 1
                        } else if (product.food_type.equals("Non Veg", ignoreCase = true)) {
                            product.nonVegStatus = 0
                        }
                        product.item_name = product.restaurant_name
                        // A null time becomes "null Min", which the check below turns into an
                        // empty label; 30 gives "30 Min".
                        val estimateTime = product.max_food_preparation_time.toString() + " Min"
                        if (!estimateTime.contains("null")) {
                            product.estimateTime = estimateTime
                        } else {
                            product.estimateTime = ""
                        }
                    }
                    // An empty list hides the section again after it was made visible above.
                    if (topRatedStores.isEmpty()) {
                        fragment.binding.topRatedStoreView.visibility = View.GONE
                    } else {
                        // requireActivity throws if the fragment is no longer attached to an
                        // activity; the catch then only prints the stack trace.
                        try {
                            fragment.binding.topRatedStoreView.visibility = View.VISIBLE
                            fragment.binding.topRatedStoresList.adapter =
                                TopRatedStoresAdapter(
                                    fragment.requireActivity(),
                                    topRatedStores
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                fragment.binding.topRatedStoreView.visibility = View.GONE
            }
        }
    }
}
