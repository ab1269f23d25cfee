/*
 * Gets a route from the Google Directions API for the given query parameters. It decodes the
 * polyline of each step of the first leg of the first route into a single list of points and
 * stores that list in polypts. An existing polyline is removed and drawn again. If there is none,
 * the line is drawn and removeLatLongTimeToTime is called. Null parameters end the call at once.
 */
package `in`.cmt.app.controller.orders

import com.google.android.gms.maps.model.LatLng
import `in`.cmt.app.helper.showLog
import `in`.cmt.app.network.RetrofitClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OrderTrackerActivity.requestDistanceApi(parms:HashMap<String, String>?, dest:LatLng) {
    val parms:HashMap<String, String> = parms ?: return

    val apiService = RetrofitClientFactory.getRestApiWithBaseUrl("https://maps.googleapis.com/maps/api/directions/")
    val response = apiService.distanceApiCall(parms)

    // The decoded points and the polyline belong to the activity and its map, so this work runs on
    // the main thread.
    withContext(Dispatchers.Main){
        if (response.isSuccessful){
            val model = response.body()
            showLog("callDistanceApi", model.toString())
            if (model!=null && model.routes!=null){
                if (model.routes!!.isNotEmpty()){

                    val leg = model.routes!![0].legs
                    val steps = leg[0].steps

                    val decodelist = ArrayList<LatLng>()
                    for (i in steps.indices) {
                        val poly: String = steps[i].polyline?.points!!
                        decodelist.addAll(this@requestDistanceApi.decodePoly(poly))
                    }
                    polypts = decodelist
                    if (polyline!=null){
                        polyline?.let { poly->
                            poly.remove()
                            drawPolyLine(dest)
                        }
                    }else{
                        drawPolyLine(dest)
                        removeLatLongTimeToTime(dest)
                    }
                }
            }
        }
    }
}
