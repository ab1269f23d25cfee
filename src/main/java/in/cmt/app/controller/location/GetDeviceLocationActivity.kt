package `in`.cmt.app.controller.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.BaseActivity
import `in`.cmt.app.databinding.ActivityGetDeviceLocationBinding
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sets the first delivery location: the map moves to the device's position, the address of the
 * map's centre is looked up each time the map settles (fetchGeoLocation), and the completed form is
 * saved as an address (applySendResult). With a "from" extra the screen returns to its caller.
 */
class GetDeviceLocationActivity : BaseActivity() {

    var binder: ActivityGetDeviceLocationBinding? = null
    var googleMap: GoogleMap? = null
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    var locationCallback: LocationCallback? = null
    var mLastLocation: Location? = null
    // The point whose address the form shows, set by fetchGeoLocation.
    var userLatLng: LatLng? = null
    val DEFAULT_ZOOM = 18f
    // True while the picked location is being saved.
    var isSavingAddress = false

    private val locationPermissionCode = 10002
    private var geoLocationJob: Job? = null
    private var addAddressJob: Job? = null

    /**
     * 1 shows the loader and blocks touches; any other value hides it.
     */
    var screenLoader: Int = 0
        set(value) {
            field = value
            binder?.loadingView?.isVisible = value == 1
            if (value == 1) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityGetDeviceLocationBinding.inflate(layoutInflater)
        setContentView(binder!!.root)

        // The label input is needed only for "Other".
        binder!!.rgLabel.setOnCheckedChangeListener { _, i ->
            binder?.etLabel?.isVisible = i == R.id.rbOther
        }
        binder!!.btnContinue.setOnClickListener { sendData() }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment
        mapFragment.getMapAsync { map ->
            googleMap = map
            // Whenever the map settles, its centre becomes the point to look up.
            map.setOnCameraIdleListener {
                val target = map.cameraPosition.target
                geoLocationJob?.cancel()
                geoLocationJob = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        fetchGeoLocation(target.latitude, target.longitude)
                    } catch (e: IOException) {
                    }
                }
            }
            getDeviceLocation()
        }
    }

    /**
     * The last known fix moves the map at once; without one, DeviceLocationCallback waits for the
     * next fix.
     */
    @SuppressLint("MissingPermission")
    private fun getDeviceLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                locationPermissionCode
            )
            return
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient!!.lastLocation.addOnCompleteListener { task ->
            mLastLocation = task.result
            if (mLastLocation != null) {
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(mLastLocation!!.latitude, mLastLocation!!.longitude), DEFAULT_ZOOM)
                )
            } else {
                val locationRequest = LocationRequest.create()
                locationRequest.interval = 8000
                locationRequest.fastestInterval = 5000
                locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                locationCallback = DeviceLocationCallback(this)
                fusedLocationProviderClient!!.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionCode && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            getDeviceLocation()
        }
    }

    override fun onDestroy() {
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
        addAddressJob?.cancel()
        super.onDestroy()
    }

    /**
     * Shows the address form from the bottom once an address is found.
     */
    fun slideUp() {
        if (binder?.addressView?.isVisible == false) {
            binder?.addressView?.isVisible = true
            binder?.addressView?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up))
        }
    }

    /**
     * Saves the form as an address; "id" is sent when the current address has one, so it is
     * updated rather than added again.
     */
    private fun sendData() {
        val hashMap = HashMap<String, String>()
        AppController.instance?.locationModel?.id?.let {
            hashMap["id"] = it
        }
        hashMap["address_type"] = findViewById<RadioButton>(binder!!.rgLabel.checkedRadioButtonId).text.toString()
        hashMap["address"] = binder!!.tvLocation.text.toString()
        hashMap["door_no"] = binder!!.etLocation.text.toString()
        hashMap["address_description"] = binder!!.etAddressDescription.text.toString()
        hashMap["landmark"] = binder!!.etLandmark.text.toString()
        hashMap["latitude"] = userLatLng?.latitude.toString()
        hashMap["longitude"] = userLatLng?.longitude.toString()
        if (binder!!.rgLabel.checkedRadioButtonId == R.id.rbOther) {
            hashMap["address_type_text"] = binder!!.etLabel.text.toString()
        }
        hashMap["access_token"] = AppController.instance?.user?.accessToken.toString()
        isSavingAddress = true
        screenLoader = 1
        addAddressJob?.cancel()
        addAddressJob = CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                getRestApis().addCustomerAddresses(hashMap)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    isSavingAddress = false
                    screenLoader = 0
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                applySendResult(response)
            }
        }
    }
}
