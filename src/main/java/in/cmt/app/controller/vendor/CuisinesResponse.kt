/*
 * Handles the cuisines reply for the vendors screen. When the reply is valid and the list is not
 * empty, it fills the category pager and builds one custom tab per cuisine. It then selects the
 * tab that matches the fragment's current cuisine id, listens for tab changes and loads the first
 * page of vendors. An invalid or empty reply leaves the tabs untouched.
 */
package `in`.cmt.app.controller.vendor

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.adapters.CuisinesAdapter
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.helper.Cuisines
import `in`.cmt.app.model.APIResponse
import retrofit2.Response

fun applyCuisinesResponse(fragment: VendorsFragment, response: Response<APIResponse<ArrayList<Cuisines>>>) {
    (fragment.activity as PlainActivity).setScreenLoader(0)
    if (response.isSuccessful && response.body()?.err_code == "valid") {
        val list: ArrayList<Cuisines> = response.body()?.data ?: ArrayList()
        if (list.isNotEmpty()) {
            fragment.binding.categoryFilter.adapter =
                CuisinesAdapter(fragment.requireActivity(), list)
            // The mediator keeps the tab layout and the pager in step. Each tab gets an inflated
            // view with the cuisine's name and image, taken from the same position in the list.
            TabLayoutMediator(
                fragment.binding.myTabLayout,
                fragment.binding.categoryFilter
            ) { tab: TabLayout.Tab, position: Int ->
                val view = LayoutInflater.from(fragment.requireActivity())
                    .inflate(R.layout.layout_category_filter, null)
                val textView = view.findViewById<TextView>(R.id.tvTitle)
                val image = view.findViewById<ShapeableImageView>(R.id.image)
                val cuisines = list[position]
                textView.text = cuisines.name
                // A cuisine without an image shows the placeholder.
                Picasso.get().load(cuisines.image).placeholder(R.drawable.default_img).fit()
                    .into(image)
                tab.customView = view
            }.attach()
            fragment.binding.myTabLayout.setSmoothScrollingEnabled(true)

            // Preselect the tab of the current cuisine once the tabs are laid out
            for (i in list.indices) {
                if (fragment.cuisine_id == list[i].id) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        fragment.binding.myTabLayout.getTabAt(i)?.select()
                    }, 100)
                    // Only the first tab whose id matches is selected.
                    break
                }
            }
            fragment.binding.myTabLayout.addOnTabSelectedListener(CuisineTabSelectedListener(fragment, list))
            fragment.fetchData(1, 0)
        }
    }
}
