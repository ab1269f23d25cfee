/*
 * Shows a store's "about" details (description, call button, image, business hours, address,
 * directions and a map) that it loads from the REST API. The binding is inflated in onCreateView
 * and then read by every other method, so nothing here may run before the view exists.
 * onViewCreated forwards the MapView lifecycle and calls fetchData. fetchData shows the loader,
 * makes the request on an IO coroutine, then switches to the main thread to hide the loader and
 * fill each view from the response. The running request is kept in aboutUsStoreJob so that a new
 * fetch cancels the old one.
 */
package `in`.cmt.app.controller.vendor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import androidx.fragment.app.Fragment
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentRestaurantAboutBinding
import `in`.cmt.app.helper.StoreBusinessHours
import `in`.cmt.app.helper.StoreInfoModel
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.network.RestApis
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.HashMap

class RestaurantAboutFragment : Fragment() {
    private val TAG = RestaurantAboutFragment::class.java.simpleName

    /**
     * Set in onCreateView. Every lifecycle override, setScreenLoader and the fetch callbacks
     * dereference it.
     */
    lateinit var binder: FragmentRestaurantAboutBinding
    /**
     * Only handle to the request coroutine, which runs in a scope created per call rather than one
     * tied to the fragment.
     */
    private var aboutUsStoreJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentRestaurantAboutBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView needs its host's lifecycle forwarded to it. onCreate gets the fragment's
        // saved state before any other map call.
        binder.mapView.onCreate(savedInstanceState)
        binder.mapView.onResume()
        fetchData()
    }

    override fun onResume() {
        super.onResume()
        binder.mapView.onResume()
    }

    override fun onPause() {
        // The map is paused before the fragment's own pause handling.
        binder.mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The map is destroyed with the view because it belongs to the binding, not to the
        // fragment instance.
        binder.mapView.onDestroy()
        super.onDestroyView()
    }

    /* 1 - show loader || anything else - hide loader */
    fun setScreenLoader(status: Int) {
        // Returns when detached, since requireActivity would otherwise throw.
        if (activity == null) return
        // The cast assumes the host is RestaurantActivity. The same status code is passed on, so
        // the activity follows the same 1/other convention.
        val rActivity = requireActivity() as RestaurantActivity
        rActivity.userInteraction(status)

        if (status == 1) {
            binder.loadingView.visibility = View.VISIBLE
            binder.loadingView.animate().alpha(1f)
            // While loading, the content is dimmed to 20% opacity behind the fading-in loader.
            binder.mainView.animate().alpha(.2f)
        } else {
            binder.loadingView.visibility = View.GONE
            binder.loadingView.animate().alpha(0f)
            binder.mainView.animate().alpha(1F)
        }
    }

    private fun fetchData() {
        setScreenLoader(1)
        // Cancelling first means at most one request from this fragment writes to the views.
        aboutUsStoreJob?.cancel()
        aboutUsStoreJob = CoroutineScope(Dispatchers.IO).launch {
            var apis: RestApis = getRestApis()
            val param = HashMap<String, String>()
            // The access token is sent only when user is set; seo_url is always sent.
            if (AppController.instance!!.user != null) param.put(
                "access_token",
                AppController.instance!!.user!!.accessToken.toString()
            )
            param.put("seo_url", AppController.SEO_URL.toString())

            // Any exception from the call (network or parsing) only hides the loader and ends the
            // coroutine, so the views keep their layout defaults.
            val response: Response<APIResponse<StoreInfoModel>> = try {
                apis.aboutUsStore(param)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The loader is hidden before the result is checked, so it also clears on HTTP
                // errors and on an err_code other than "valid".
                setScreenLoader(0)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.err_code == "valid") {
                        val data: StoreInfoModel? = body?.data

                        // Each optional field follows the same rule: null or empty hides its view,
                        // otherwise it is shown and filled.
                        if (data?.description.isNullOrEmpty())
                            binder.tvDescription.visibility = View.GONE
                        else {
                            binder.tvDescription.visibility = View.VISIBLE
                            binder.tvDescription.text = data?.description
                        }

                        if (data?.mobile_number.isNullOrEmpty())
                            binder.callToStore.visibility = View.GONE
                        else {
                            binder.callToStore.visibility = View.VISIBLE
                            // The click captures data, so a tap dials the number from this
                            // response. A number "12345" becomes the URI "tel:12345", which
                            // ACTION_VIEW opens in the dialer.
                            binder.callToStore.setOnClickListener {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("tel:" + data?.mobile_number)
                                )
                                startActivity(intent)
                            }
                        }

                        if (data?.display_image.isNullOrEmpty()) binder.storeImage.visibility = View.GONE
                        else {
                            // Visibility is decided only when Picasso reports back: shown on
                            // success, hidden on a load error.
                            Picasso.get().load(data?.display_image)
                                .into(binder.storeImage, object : Callback {
                                    override fun onSuccess() {
                                        binder.storeImage.visibility = View.VISIBLE
                                    }

                                    override fun onError(e: java.lang.Exception?) {
                                        binder.storeImage.visibility = View.GONE
                                    }
                                })
                        }

                        val businessHours = data?.business_hours
                        if (businessHours != null) {
                            // Builds one label per entry, so timings "9-5" with week name "Mon"
                            // become "9-5 (Mon)". The index in this list matches the index in
                            // businessHours.
                            var spArray: ArrayList<String> = ArrayList<String>()
                            for (x in businessHours.indices) {
                                spArray.add(
                                    businessHours[x].display_timings + " (" +
                                            businessHours[x].display_week_name + ")"
                                )
                            }

                            val spTime = binder.timeSpinner
                            spTime.adapter = ArrayAdapter<String>(
                                requireActivity(),
                                R.layout.layout_spinner_item,
                                spArray
                            )
                            // Only today's slot may stay selected
                            spTime.onItemSelectedListener = object :
                                android.widget.AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // Any entry whose week name isn't "Today" (case-insensitive)
                                    // snaps the spinner back, so the other days can be viewed in
                                    // the list but not kept selected.
                                    if (!businessHours[position].display_week_name.equals(
                                            "Today",
                                            true
                                        )
                                    )
                                        spTime.setSelection(getTodaySlot(businessHours))
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                            // Initial selection. When it lands on the "Today" entry, the listener
                            // leaves it unchanged.
                            spTime.setSelection(getTodaySlot(businessHours))
                        }

                        binder.tvLocation.text = data?.display_address
                        binder.storeDirection.setOnClickListener {
                            // Missing coordinates are passed as "0.0".
                            LocationNavigator(
                                data?.latitude ?: "0.0",
                                data?.longitude ?: "0.0"
                            )
                        }

                        if (!data?.latitude.isNullOrEmpty()) {
                            binder.mapView.visibility = View.VISIBLE
                            binder.mapView.getMapAsync {
                                try {
                                    it.addMarker(
                                        MarkerOptions()
                                            .position(
                                                LatLng(
                                                    data?.latitude?.toDouble() ?: 0.0,
                                                    data?.longitude?.toDouble() ?: 0.0
                                                )
                                            )
                                            .title(data?.display_address)
                                    );
                                    // Centres the camera on the same point as the marker at zoom
                                    // level 15.
                                    it.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            LatLng(
                                                data?.latitude?.toDouble() ?: 0.0,
                                                data?.longitude?.toDouble() ?: 0.0
                                            ), 15.0f
                                        )
                                    );
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else binder.mapView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first index whose week name equals "Today" ignoring case, so
     * names "Mon", "today", "Tue" give 1. It returns 0 when there is no match or the list is
     * empty.
     */
    fun getTodaySlot(businessHours: List<StoreBusinessHours>): Int {
        var slot = 0
        for (x in 0 until businessHours.size)
            if (businessHours[x].display_week_name.equals("Today", true)) {
                slot = x
                break
            }
        return slot
    }

    fun LocationNavigator(lat: String, long: String) {
        // With lat "12.9" and long "77.6" the URI is "google.navigation:q=12.9,77.6".
        val gmmIntentUri: Uri =
            Uri.parse("google.navigation:q=$lat" + "," + long)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Limits the intent to the Google Maps app, which must be installed for startActivity to
        // resolve it.
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    }
}
