/*
 * Loads a vendor's store categories from the REST API and shows them in a list. It also asks the
 * hosting RestaurantActivity to refresh its cart each time the fragment resumes. onViewCreated
 * starts fetchRestaurantCategories, which builds a form map on an IO coroutine and calls
 * getStoreCategories. It then switches to the main thread to hide the progress bar, release the
 * screen through setScreenLoader(0) and bind a RestaurantCategoryAdapter. The request is held in
 * storeCategoriesJob so that a new fetch or onDestroyView can cancel it. The host must be
 * RestaurantActivity, because onResume and setScreenLoader cast the activity to it.
 */
package `in`.cmt.app.controller.vendor

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import `in`.cmt.app.adapters.RestaurantCategoryAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentRestaurantCategoryBinding
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestaurantCategoryFragment : Fragment() {
    /**
     * Set in onCreateView; because it is lateinit, any access before that throws.
     */
    lateinit var binder: FragmentRestaurantCategoryBinding
    private val TAG = "RestaurantCategoryFragment"
    /**
     * Only one category request is kept; it is cancelled before a new launch and when the view is
     * destroyed.
     */
    private var storeCategoriesJob: Job? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binder = FragmentRestaurantCategoryBinding.inflate(layoutInflater, container, false);
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchRestaurantCategories()
    }

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if the fragment sits in any other activity.
        val restaurantActivity = requireActivity() as RestaurantActivity
        restaurantActivity.fetchCart()
    }

    override fun onDestroyView() {
        // Cancelling first means a response that arrives later does not reach the main-thread
        // block that writes to binder.
        storeCategoriesJob?.cancel()
        super.onDestroyView()
    }

    private fun fetchRestaurantCategories() {
        // The empty message is hidden before each fetch, and no branch below makes it visible
        // again.
        binder.tvEmpty.visibility = View.GONE
        storeCategoriesJob?.cancel()
        // The request runs in a standalone IO scope, so only storeCategoriesJob ties it to this
        // fragment's lifecycle.
        storeCategoriesJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            // The access token is sent only when user is set; otherwise the request goes out
            // without it.
            AppController.instance?.user?.let {
                data["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            data["source"] = "android_app"
            // A null SEO_URL is sent as an empty string, so the seo_url key is always present.
            data["seo_url"] = if (AppController.SEO_URL == null) {
                ""
            } else {
                AppController.SEO_URL
            }!!
            // Any exception from the call ends the coroutine quietly, leaving the loader state
            // unchanged and no adapter set.
            val response = try {
                getRestApis().getStoreCategories(data)
            } catch (e: Exception) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The UI is updated only for a successful HTTP status and a live, non-finishing
                // activity; an error status leaves the progress bar as it was.
                if (response.isSuccessful && activity != null && !activity!!.isFinishing) {
                    binder.progressBar.visibility = View.GONE
                    setScreenLoader(0)
                    val responseModel = response.body()
                    if (responseModel != null) {
                        // Only an err_code equal to "valid" fills the list; any other code, or
                        // null, keeps the previous adapter.
                        if (TextUtils.equals(responseModel.err_code, "valid")) {
                            // A null data list becomes an empty ArrayList, so the adapter is still
                            // set and the list shows no rows.
                            val restaurantCategoryList = if (responseModel.data == null) {
                                ArrayList()
                            } else {
                                responseModel.data
                            }
                            binder.storeCategoryList.adapter = RestaurantCategoryAdapter(requireActivity(),restaurantCategoryList!!)
                        }
                    }
                }
            }
        }
    }

    // Status 1 blocks touches and dims the list behind the progress bar; any other value restores it.
    fun setScreenLoader(status: Int) {
        // Skipped when the fragment is detached or the activity is finishing, since
        // requireActivity would otherwise throw.
        if (activity != null && !activity!!.isFinishing) {
            val restaurantActivity = requireActivity() as RestaurantActivity
            // The activity receives the same status before the window flags change.
            restaurantActivity.userInteraction(status)
            if (status == 1) {
                // While this flag is set, the window ignores all touch events until the else
                // branch clears it.
                requireActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                binder.progressBar.setVisibility(View.VISIBLE)
                binder.progressBar.animate()?.alpha(1f)
                binder.storeCategoryList.animate()?.alpha(0.2f)
            } else {
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                binder.progressBar.visibility = View.GONE
                binder.progressBar.animate()?.alpha(0f)
                binder.storeCategoryList.animate()?.alpha(1f)
            }
        }
    }
}
