/*
 * Lets the user enter a coupon code or pick one from a list fetched from the server, as a screen
 * inside CartActivity. onViewCreated wires the apply button and starts fetchData. fetchData builds
 * request parameters from AppController state on an IO coroutine, then switches to the main thread
 * to fill the RecyclerView with a CouponAdapter or show the server's message. Both ways of
 * choosing a code, the button and the adapter's onInteraction callback, pass the code to mCallBack
 * and then pop the back stack. availableCouponsJob tracks the single request in flight, which is
 * cancelled on refetch and in onDestroy.
 */
package `in`.cmt.app.controller.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import `in`.cmt.app.R
import `in`.cmt.app.adapters.CouponAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.databinding.FragmentCouponBinding
import `in`.cmt.app.helper.CouponsModel
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class CouponFragment : Fragment(), CouponAdapter.CouponAdapterListener {

    /**
     * Assigned from outside this class and cleared in onDetach, so a detached fragment stops
     * reporting codes.
     */
    var mCallBack: OnCouponListener? = null
    internal lateinit var binder: FragmentCouponBinding
    var TAG = "CouponFragment"
    /**
     * Holds the current coupon request so fetchData and onDestroy can cancel it.
     */
    private var availableCouponsJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binder is lateinit, so it must be set here before onViewCreated or onDestroy reads it.
        binder = FragmentCouponBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder!!.tvError.visibility = View.GONE
        (requireActivity() as CartActivity).currentFragment(CouponFragment())
        setScreenLoader(0)
        binder!!.btnApply.setOnClickListener(View.OnClickListener {
            hideKeyboard(binder!!.btnApply)
            // An empty field shows the error text instead; a code such as "SAVE10" is passed to
            // the listener and the screen closes.
            if (binder!!.etPromo!!.text != null && binder!!.etPromo!!.text!!.length > 0) {
                if (mCallBack != null) mCallBack!!.onCouponInteraction(binder!!.etPromo!!.text.toString())
                // Closes the screen even when no listener is set.
                requireActivity().supportFragmentManager.popBackStack()
            } else {
                binder!!.tvError.visibility = View.VISIBLE
                binder!!.tvError.text = "Please enter coupon code!"
            }
        })
        fetchData()
    }

    override fun onDestroy() {
        // Cancelling stops the request from resuming its main-thread block after the fragment is
        // destroyed.
        availableCouponsJob?.cancel()
        hideKeyboard(binder!!.btnApply)
        super.onDestroy()
    }

    private fun hideKeyboard(view: View) {
        // A flags value of 0 closes the soft keyboard attached to this view's window.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    internal fun setScreenLoader(status: Int) {
        // requireActivity would throw when detached, so the call is skipped instead.
        if (activity == null) return
        (requireActivity() as CartActivity).setScreenLoader(status)
    }

    private fun fetchData() {
        if (activity == null) return
        setScreenLoader(1)
        // Cancels any earlier request so that only the newest response fills the list.
        availableCouponsJob?.cancel()
        availableCouponsJob = CoroutineScope(Dispatchers.IO).launch {
            val params: HashMap<String, String> = HashMap()
            // access_token is sent only for a logged-in user and coordinates only when a location
            // is known; the cart id and source are always sent.
            if (AppController.instance!!.user != null)
                params["access_token"] =
                    AppController.instance!!.user!!.accessToken.toString()
            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            params["source"] = "android_app"
            if (AppController.instance!!.locationModel != null) {
                params["latitude"] = AppController.instance!!.locationModel!!.latitude.toString()
                params["longitude"] = AppController.instance!!.locationModel!!.longitude.toString()
            }
            // Any exception hides the loader and ends quietly, leaving the list empty.
            val response: Response<APIResponse<ArrayList<CouponsModel>>> = try {
                getRestApis().availableCoupons(params)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (response.isSuccessful) {
                    // A null body makes this comparison false, so that case falls through to the
                    // message branch.
                    if (response.body()?.err_code.equals("valid")) {
                        if (activity != null) {
                            val adapter = CouponAdapter(
                                requireActivity(), response.body()?.data ?: ArrayList()
                            )
                            val layoutManager: LayoutManager =
                                GridLayoutManager(requireActivity(), 1, GridLayoutManager.VERTICAL, false)
                            // Taps in the adapter arrive at onInteraction below.
                            adapter.mCallBack = this@CouponFragment
                            binder.recyclerView.layoutManager = layoutManager
                            binder.recyclerView.adapter = adapter
                        }
                    } else if (activity != null) {
                        // A response that is not "valid" shows the server message in red in the
                        // heading; an unsuccessful HTTP response changes nothing on screen.
                        binder!!.tvHeading!!.text = response.body()?.message
                        binder!!.tvHeading!!.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.colorRed
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }

    /**
     * Follows the same exit as the apply button: report the code, then close the screen.
     */
    override fun onInteraction(code: String) {
        if (mCallBack != null) mCallBack!!.onCouponInteraction(code)
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Implemented by whoever is assigned to mCallBack, to receive the chosen coupon code.
     */
    interface OnCouponListener {
        fun onCouponInteraction(code: String)
    }
}
