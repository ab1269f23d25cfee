/*
 * Shows a list of offers fetched from the network, with an optional title, in a fragment hosted by
 * any activity. After the view is created, a coroutine on the IO dispatcher requests the coupon
 * banner. It then switches to the main thread to hide the host's loader and either fill the list
 * or show the server's message. The job is kept so that a new fetch or view teardown can cancel
 * it.
 */
package `in`.cmt.app.controller.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.FragmentOffersBinding
import `in`.cmt.app.adapters.OffersAdapter
import `in`.cmt.app.helper.visible
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OffersFragment : Fragment() {

	/**
	 * Read only in onViewCreated, so it must be set before the view is created to affect the
	 * title.
	 */
	var showTopText: Boolean = false

	lateinit var binder: FragmentOffersBinding
	private var availableCouponsJob: Job? = null
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binder = FragmentOffersBinding.inflate(layoutInflater, container, false)
		return binder.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binder.title.visible(showTopText)
		fetchCouponBanner()
	}

	override fun onDestroyView() {
		// The scope is not tied to the lifecycle, so without this a pending response could still
		// reach the binder after the view is gone.
		availableCouponsJob?.cancel()
		super.onDestroyView()
	}

	private fun fetchCouponBanner(){
		(requireActivity() as? PlainActivity)?.setScreenLoader(1)
		availableCouponsJob?.cancel()
		availableCouponsJob = CoroutineScope(Dispatchers.IO).launch {
			val response = try {
				getRestApis().fetchCouponsBanner(HashMap<String, String>().apply {
				put("source", "android_app")
				put("access_token", AppController.instance?.user?.accessToken.toString())
				AppController.instance?.locationModel?.let {
					put("latitude", it.latitude.toString())
					put("longitude", it.longitude.toString())
				}
			})
			} catch (e: Exception) {
				// Any request failure only hides the loader and leaves the list empty.
				withContext(Dispatchers.Main) {
					(requireActivity() as? PlainActivity)?.setScreenLoader(0)
				}
				return@launch
			}
			withContext(Dispatchers.Main) {
				val couponData = response.body()?.data
				(requireActivity() as? PlainActivity)?.setScreenLoader(0)
				// Failed requests leave the screen unchanged; only a successful response can show the error text
				if (response.isSuccessful) {
					// A successful response that is not "valid" or has no data shows the body's
					// message instead.
					if (response.body()?.err_code == "valid" && !couponData.isNullOrEmpty()) {
						binder.offerListView.adapter = OffersAdapter(requireActivity(), couponData)

					}else{
						binder.tvError.visibility = View.VISIBLE
						binder.tvError.text = response.body()?.message
					}
				}
			}
		}


	}
}
