/*
 * Takes a device location fix and stores it on the activity. It then clears the map and centres
 * the camera on that point at DEFAULT_ZOOM. Finally it unregisters the activity's location
 * callback so that updates stop after this result.
 */
package `in`.cmt.app.controller.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

internal class DeviceLocationCallback(private val activity: GetDeviceLocationActivity):
    LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        activity.mLastLocation = locationResult.lastLocation
        activity.googleMap?.clear()

        activity.googleMap!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    activity.mLastLocation!!.latitude,
                    activity.mLastLocation!!.longitude
                ), activity.DEFAULT_ZOOM
            )
        )

        // The activity's callback is removed rather than this instance, so when the two are the
        // same object only one fix is handled.
        activity.locationCallback?.also {
            activity.fusedLocationProviderClient?.removeLocationUpdates(it)
        }
    }

}
