/*
 * Shows a full-screen map dialog where the user picks a point and sees its street address, then
 * returns both to a caller through the callback. When the map is ready, the starting latLng is
 * marked and reverse-geocoded into tvLocation. Three seconds later, camera listeners take over:
 * panning hides the marker and shows a fixed centre image, and when the camera stops the new
 * centre replaces latLng and is geocoded again. Geocoding first uses the device Geocoder and falls
 * back to the web geocode service when it finds nothing. Each lookup cancels the one before it,
 * and both jobs are cancelled when the view is destroyed.
 */
package `in`.cmt.app.controller.fragments

import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentMapsBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.network.RetrofitClientFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale

class MapsFragment : DialogFragment() {
    /**
     * Receives the confirmed point and address text; if it is null, confirm only dismisses the
     * dialog.
     */
    var mapsFragmentCallBack: ICallBack? = null
    /**
     * Starting centre of the map, overwritten each time the camera stops, so confirm reports the
     * last settled centre.
     */
    var latLng: LatLng = LatLng(-34.0, 151.0)
    var imgMapMarker: ImageView? = null
    var mapView: View? = null
    /**
     * Both jobs are kept so a newer lookup can cancel an older one and its stale result never
     * reaches tvLocation.
     */
    private var getLocationJob: Job? = null
    private var geocoderJob: Job? = null
    lateinit var binder: FragmentMapsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = FragmentMapsBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ColorDrawable(0) is fully transparent, so only the layout's own views are visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        imgMapMarker = view.findViewById(R.id.imgMapMarker)
        // The cast throws if the layout has no SupportMapFragment under this id.
        val supportMapFragment = childFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment
        mapView = supportMapFragment.view

        supportMapFragment.getMapAsync(onMapReadyCallback)

        binder.confirmButton.setOnClickListener {
            // Sends whatever tvLocation shows at tap time, which can still be the previous address
            // if a lookup is in progress.
            mapsFragmentCallBack?.delegates(latLng, binder.tvLocation.text.toString())
            dismiss()
        }
    }

    private val onMapReadyCallback = OnMapReadyCallback { googleMap ->
        googleMap.addMarker(MarkerOptions().position(latLng).draggable(false))
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f))

        getAddress(latLng)

        // Until the 3000 ms delay passes, camera moves from the opening zoom animation neither
        // clear the marker nor start new lookups.
        Handler(Looper.myLooper()!!).postDelayed({
            googleMap.setOnCameraMoveListener {
                // Clearing removes the marker added above, so from then on the overlay image marks
                // the selected centre.
                googleMap.clear()
                imgMapMarker?.visibility = View.VISIBLE
            }

            googleMap.setOnCameraIdleListener {
                imgMapMarker?.visibility = View.VISIBLE
                val midLatLng = googleMap.cameraPosition.target
                latLng = midLatLng
                getAddress(midLatLng)
            }
        }, 3000)

        // Throws SecurityException unless location permission has already been granted.
        googleMap.isMyLocationEnabled = true
        // Move the my-location button to the bottom-right corner of the map
        mapView?.let { mapView ->
            try {
                // Any failed lookup or cast in this block is caught and logged, so the map still
                // works with the button in its default place.
                val locationButtonParent = mapView.findViewById<View>(Integer.parseInt("1"))?.parent as? View
                locationButtonParent?.let {
                    val rlp = it.findViewById<View>(Integer.parseInt("2")).layoutParams as RelativeLayout.LayoutParams
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    rlp.setMargins(0, 0, 30, 30)
                } ?: Log.e("MapsFragment", "Location button parent not found.")
            } catch (e: Exception) {
                Log.e("MapsFragment", "Error finding location button: ${e.message}")
            }
        } ?: Log.e("MapsFragment", "MapView is null")
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window is only sized correctly once it exists.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun getAddress(latLng: LatLng) {
        val geocoder = Geocoder(requireActivity(), Locale.getDefault())
        // Cancelling first means that, during fast panning, only the newest centre's address is
        // written.
        geocoderJob?.cancel()
        geocoderJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val addressList = withContext(Dispatchers.IO) {
                    // Asks for at most one result; this blocking call runs on the IO dispatcher.
                    latLng.latitude.let { latLng.longitude.let { it1 ->
                        geocoder.getFromLocation(it, it1, 1)
                    } }
                }
                if (!addressList.isNullOrEmpty()) {
                    val address = addressList[0]
                    binder.tvLocation.text = address.getAddressLine(0)
                } else {
                    // A null or empty result falls back to the web service; an IOException instead
                    // only shows a toast.
                    getLocationFromAPI(latLng.latitude,latLng.longitude)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(requireActivity(), "Unable to locate please try again", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        // These standalone coroutine scopes are not tied to the fragment, so they are cancelled
        // here before binder's views go away.
        geocoderJob?.cancel()
        getLocationJob?.cancel()
        super.onDestroyView()
    }

    private fun getLocationFromAPI(latitude: Double, longitude: Double) {
        getLocationJob?.cancel()
        getLocationJob = CoroutineScope(Dispatchers.IO).launch {
            val paramsHashMap = HashMap<String,String>()
            // Uses an empty string when AppController or its key is unavailable.
            paramsHashMap["key"] = AppController.instance?.googleMapkey?.geocoding_api ?: ""
            paramsHashMap["latlng"] = "$latitude,$longitude"
            paramsHashMap["sensor"] = "true"
            val apiService = RetrofitClientFactory.getRestApiWithBaseUrl("https://maps.googleapis.com/maps/api/geocode/")
            // A network IOException ends the job without any message to the user.
            val response = try {
                apiService.getGeoLocation(paramsHashMap)
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch
            }
            withContext(Dispatchers.Main) {
                // A failed HTTP response is ignored; a successful one with no results or no
                // address shows a toast.
                if (response.isSuccessful) {
                    val geoLocationModel = response.body()
                    val formattedAddress = geoLocationModel?.results?.firstOrNull()?.formatted_address
                    if (formattedAddress.isNullOrEmpty()) {
                        Toast.makeText(requireActivity(), "Not able to find the address", Toast.LENGTH_SHORT).show()
                    } else {
                        binder.tvLocation.text = formattedAddress
                    }
                }
            }
        }
    }

}
