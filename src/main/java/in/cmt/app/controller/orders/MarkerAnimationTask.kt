/*
 * Moves a map marker in small steps from startLatLng to toPosition over duration ms, posting
 * itself on the handler about every 16 ms until it arrives. When it arrives, the marker is hidden
 * if hideMarker is set and shown otherwise. start must be an uptimeMillis reading.
 */
package `in`.cmt.app.controller.orders

import android.os.Handler
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerAnimationTask(private val start: Long, private val interpolator: LinearInterpolator, private val duration: Long, private val toPosition: LatLng, private val startLatLng: LatLng?, private val marker: Marker, private val handler: Handler, private val hideMarker:Boolean):Runnable {
    override fun run() {
        val elapsed = SystemClock.uptimeMillis() - start
        // Fraction of the duration used so far, capped at 1: 400 ms of a 1000 ms run gives 0.4, so
        // the marker is placed 40% of the way to toPosition.
        val t = interpolator.getInterpolation((elapsed.toFloat() / duration).coerceAtMost(1f))

        // Linear interpolation between the start position and the target position
        val lng: Double = t * (toPosition.longitude ) + (1 - t) *
                startLatLng!!.longitude
        val lat: Double = t * (toPosition.latitude ) + (1 - t) *
                startLatLng.latitude
        marker.position = LatLng(lat, lng)

        if (t < 1.0) { // Post again 16ms later.
            handler.postDelayed(this, 16)
        } else {
            marker.setVisible(!hideMarker)
        }
    }


}
