/*
 * Shows the order-placed confirmation from arguments set by newInstance, and reports itself to a
 * CartActivity host through currentFragment. Other hosts are skipped by the safe cast.
 */
package `in`.cmt.app.controller.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.databinding.FragmentSuccessOrderBinding

/**
 * "Order placed" screen with the order's ref id: the one given, else the last order created
 * (AppController.refID). Its button does what back does on the host.
 */
class SuccessOrderFragment : Fragment() {
    internal lateinit var binder: FragmentSuccessOrderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentSuccessOrderBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CartActivity)?.currentFragment(this)
        // A missing, empty or literal "null" ref_id counts as absent, so for example ref_id "null"
        // with refID "A12" shows "Order ID #A12".
        val refId = arguments?.getString("ref_id")?.takeUnless { it.isEmpty() || it == "null" }
            ?: AppController.instance?.refID
        binder.tvTitle.text = getString(R.string.txt_order_placed)
        // With no ref id from either source, the order line is left blank rather than showing a
        // bare "Order ID #".
        binder.tvOrderId.text = if (refId.isNullOrEmpty()) "" else "Order ID #$refId"
        binder.btnHome.setOnClickListener { requireActivity().onBackPressed() }
    }

    companion object {
        /**
         * The values go in an arguments Bundle, so Android restores them when it recreates the
         * fragment, which constructor fields would not survive.
         */
        fun newInstance(refId: String, type: String) = SuccessOrderFragment().apply {
            arguments = Bundle().apply {
                putString("ref_id", refId)
                putString("type", type)
            }
        }
    }
}
