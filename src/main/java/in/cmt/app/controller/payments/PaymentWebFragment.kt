/*
 * Builds a bare WebView as the fragment's whole view, loads the given url into it, and then
 * reports itself to a CartActivity host.
 */
package `in`.cmt.app.controller.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import `in`.cmt.app.controller.activities.CartActivity

/**
 * Shows the gateway's own payment page (create_order's payment_gateway_web_url).
 */
class PaymentWebFragment(val url: String? = null) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = WebView(requireActivity()).apply {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
        // A null url leaves the WebView blank.
        url?.let { loadUrl(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CartActivity)?.currentFragment(this)
    }
}
