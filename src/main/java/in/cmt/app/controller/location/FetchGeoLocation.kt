/*
 * Reverse-geocodes a coordinate through the Google Geocoding API. The request runs in the caller's
 * coroutine context, and only the UI updates switch to Dispatchers.Main. The first formatted
 * address fills the location text, resets the form and slides the panel up.
 */
package `in`.cmt.app.controller.location

import android.widget.Toast

import androidx.core.view.isVisible

import com.google.android.gms.maps.model.LatLng

import `in`.cmt.app.app.AppController
import `in`.cmt.app.network.RetrofitClientFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GetDeviceLocationActivity.fetchGeoLocation(latitude: Double,
                                                                       longitude: Double){
    val map = HashMap<String, String>()
    val key = AppController.instance?.googleMapkey?.geocoding_api.orEmpty()
    map["key"] = key
    // Coordinates are joined as "lat,lng", so 12.97 and 77.59 give "12.97,77.59".
    map["latlng"] = "${latitude},${longitude}"
    map["sensor"] = "true"
    val apiInterface: RetrofitClientFactory.MapApiInterFace = RetrofitClientFactory.getRestApiWithBaseUrl("https://maps.googleapis.com/maps/api/geocode/")
    val response = apiInterface.getGeoLocation(map)
    withContext(Dispatchers.Main) {
        // The marker is shown again whatever the outcome. A failed HTTP response leaves the form
        // unchanged and shows no message.
        binder?.imgMapMarker?.isVisible = true
        if (response.isSuccessful) {
            val currentPlace = response.body()?.results?.firstOrNull()?.formatted_address
            if (currentPlace?.isNotEmpty() == true){
                // userLatLng changes only when an address is found, so applySendResult saves the
                // last resolved point.
                userLatLng = LatLng(latitude,longitude)
                binder?.tvLocation?.text = currentPlace
                binder?.etLocation?.setText("")
                binder?.etLandmark?.setText("")
                binder?.etAddressDescription?.setText("")
                // Each resolved address clears the form and sets the label back to Home.
                binder?.rbHome?.isChecked = true
                binder?.rbOther?.isChecked = false
                binder?.rbWork?.isChecked = false
                slideUp()
            }else{
                Toast.makeText(this@fetchGeoLocation,"Not able to find the address",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
