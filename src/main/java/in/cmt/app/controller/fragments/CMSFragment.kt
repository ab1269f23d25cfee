/*
 * Shows one server-hosted HTML page, chosen by the constructor's type, in a single text view. Once
 * the view exists, fetchContent turns on the host PlainActivity's loader and maps type to an
 * endpoint path. It then requests that page on an IO coroutine, sending the source and, when
 * known, the device location. Back on the main thread it turns the loader off and renders the
 * returned HTML. The running request is kept in contentJob so onDestroyView can cancel it along
 * with the view.
 */
package `in`.cmt.app.controller.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.FragmentCMSBinding
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
    1> terms
    2> privacy
    3> about
    4> content_policy
 */
class CMSFragment(val type: String? = null) : Fragment() {
    private val TAG = "CMSFragment"

    /**
     * Assigned in onCreateView, so it must not be read before the view has been created.
     */
    lateinit var binder: FragmentCMSBinding
    /**
     * Handle to the in-flight request; onDestroyView cancels it.
     */
    private var contentJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentCMSBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch starts here rather than in onCreate because its result is written into binder,
        // which exists only after onCreateView.
        fetchContent()
    }

    override fun onDestroyView() {
        contentJob?.cancel()
        super.onDestroyView()
    }

    private fun fetchContent() {
        (requireActivity() as? PlainActivity)?.setScreenLoader(1)
        // A null or unrecognised type falls back to the terms page; for example, type "faq"
        // resolves to "customer/pages/terms".
        val url = when (type) {
            "terms" -> {
                "customer/pages/terms"
            }
            "privacy" -> {
                "customer/pages/privacy"
            }
            "about" -> {
                "customer/pages/about_us"
            }
            "content_policy" -> {
                "customer/pages/content_policy"
            }
            else -> {
                "customer/pages/terms"
            }
        }
        contentJob = CoroutineScope(Dispatchers.IO).launch {
            val postParam = HashMap<String, String>()
            postParam["source"] = "android_app"
            // Location fields are sent only when a location model is present; otherwise the
            // request carries only "source".
            if (AppController.instance?.locationModel != null) {
                postParam["latitude"] =
                    AppController.instance?.locationModel?.latitude.toString()
                postParam["longitude"] =
                    AppController.instance?.locationModel?.longitude.toString()
            }
            val response = try {
                getRestApis().getCMSContent(url, postParam)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { (requireActivity() as? PlainActivity)?.setScreenLoader(0) }
                return@launch
            }
            // Loader and view changes are switched to the main thread, because the request ran on
            // an IO thread.
            withContext(Dispatchers.Main) {
                (requireActivity() as? PlainActivity)?.setScreenLoader(0)
                if (response.isSuccessful) {
                    // Text is replaced only when err_code is "valid"; any other reply leaves the
                    // previous content, and null data renders as empty text.
                    if (response.body()?.err_code == "valid") {
                        binder.tvContent.text = HtmlCompat.fromHtml(
                            response.body()?.data ?: "",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    }
                }
            }
        }
    }
}
