/*
 * Shows one service order on a map and follows its delivery rider live. onCreate reads the order
 * reference, asks for location permission if needed, and starts the settings and map-key requests.
 * onResume fetches the order and registers a push receiver that refetches when a push for the same
 * reference arrives. setData fills the screen and asks for the map, whose callback places the
 * delivery marker. A Firebase listener on the order's driver_point moves and rotates the rider
 * marker and may request a route once; polypts then holds that route, which a 500 ms handler loop
 * trims and redraws as the rider advances.
 */
package `in`.cmt.app.controller.orders

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import `in`.cmt.app.R
import `in`.cmt.app.adapters.ServiceItemAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.BaseActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.activities.SplashActivity
import `in`.cmt.app.databinding.ActivityOrderTrackerBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.showLog
import `in`.cmt.app.model.ServiceOrderModel
import `in`.cmt.app.network.RestApis
import `in`.cmt.app.network.getRestApis
import `in`.cmt.app.services.FirebaseTokenService
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class OrderTrackerActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Holds the running fetchData coroutine, so each new fetch cancels the one still in flight
     * before starting.
     */
    private var serviceOrderView: Job? = null

    private lateinit var binder: ActivityOrderTrackerBinding
    /**
     * Same role for the map-key request started by getMapAPIKeys.
     */
    private var mapJob: Job? = null

    /**
     * Taken from the "ref_id" intent extra. It is the root key of this order in Firebase and the
     * ref_id request parameter. fetchData and updateLocationInFirebase force-unwrap it, so a
     * missing extra throws there.
     */
    private var refID: String? = null
    /**
     * Last rider position read from Firebase. drawPolyLine, drawPreviousPath and checkTimeToTime
     * read it, and checkTimeToTime force-unwraps it.
     */
    var riderLatLng: LatLng? = null
    private var userDeliveryLocation: LatLng? = null
    var supportNumber: String? = null
    /**
     * Keeps every segment drawn by createDashedLine, so removeDashedLine can take them all off the
     * map.
     */
    private val dashPolylines = ArrayList<Polyline>()
    internal var markerDriver: Marker? = null
    private var markerUser: Marker? = null
    private var markerRestaurant: Marker? = null
    private var mapFragment: SupportMapFragment? = null
    private var mMap: GoogleMap? = null
    /**
     * onMapReady calls fetchData only while this value is below 2.
     */
    var screenRefreshForMap = 0
    var polyline: Polyline? = null
    /**
     * Set by the push receiver just before it refetches the order.
     */
    var checkOrderReject = false
    /**
     * Copied from the app config in onCreate. It decides whether locationListener requests a route
     * or only clears the dashed line.
     */
    private var haveToDrawPath = false
    /**
     * Set before a route request starts. It is cleared when that request fails with an IOException
     * and when checkTimeToTime drops a route the rider has strayed from.
     */
    var pathDrawn = false

    private var TAG = "OrderTrackerActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityOrderTrackerBinding.inflate(layoutInflater)
        setContentView(binder.root)

        refID = intent.getStringExtra("ref_id")
        // Falls back to false when the app instance or its config is null.
        haveToDrawPath = AppController.instance?.appConfig?.enable_path_drawing ?: false
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Permission is requested only when at least one location permission is missing. The
        // result is not awaited, so setup continues either way.
        if (!hasPermissions(this, *permissions)) {
            showLog(TAG, "REQUEST")
            ActivityCompat.requestPermissions(
                this, permissions, 10002
            )
        }
        Log.e(TAG, "onCreate: $haveToDrawPath")

        binder.navBack.setOnClickListener { onBackPressed()
        }
        // Settings are fetched on every create, but map keys only when none are cached on
        // AppController.
        getSettings()
        if (AppController.instance?.googleMapkey == null) {
            getMapAPIKeys()
        }
    }

    /**
     * Stops at the first permission that is not granted. A null context counts as having every
     * permission.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context, permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Runs after setData calls getMapAsync. It stores the map and, once the delivery location is
     * known, places that marker, moves the camera there and zooms to level 16.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        if (userDeliveryLocation != null) {
            // Removes the earlier marker, so repeated map callbacks leave only one delivery
            // marker.
            markerUser?.remove()
            markerUser = googleMap.addMarker(
                MarkerOptions().anchor(0.5f, 0.5f).flat(true).position(userDeliveryLocation!!)
            )
            mMap?.uiSettings?.setAllGesturesEnabled(true)
            mMap?.moveCamera(CameraUpdateFactory.newLatLng(userDeliveryLocation!!))
            mMap?.animateCamera(CameraUpdateFactory.zoomTo(16f))
        }
        // fetchData cancels any fetch still running, so calls from here and from onResume keep a
        // single request in flight.
        if (screenRefreshForMap < 2) {
            fetchData()
        }
    }

    /**
     * Ignores pushes with no ref_id, or with another order's ref_id. A match flags
     * checkOrderReject and reloads the order.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, pushNotification: Intent) {
            if (pushNotification.hasExtra("ref_id") && pushNotification.getStringExtra("ref_id") == refID) {
                checkOrderReject = true
                fetchData()
            }
        }
    }

    private var handler: Handler? = null
    private var handler1: Handler? = null
    /**
     * onPause and onDestroy force-unwrap this whenever handler is non-null, so it must be set
     * before handler is.
     */
    private var runnable: Runnable? = null

    /**
     * Returns true only when the active network has a Wi-Fi, cellular or Ethernet transport. It
     * returns false when there is no active network or its capabilities can't be read.
     */
    private fun isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    /**
     * The route-refresh loop posted on handler1 by removeLatLongTimeToTime.
     */
    private var runnable1: Runnable? = null

    /**
     * Stops both handler loops and detaches the driver_point listener, so Firebase updates stop
     * touching markers of a destroyed screen.
     */
    override fun onDestroy() {
        if (handler != null) {
            handler?.removeCallbacks(runnable!!)
        }
        if (runnable1 != null) {
            handler1?.removeCallbacks(runnable1!!)
        }
        driverPointListener?.let { driverPointRef?.removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * Overwrites the order's user_point child with latitude and longitude as strings. setValue
     * replaces whatever was stored there.
     */
    private fun updateLocationInFirebase(latLatLng: LatLng) {
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val databaseReference =
            firebaseDatabase.getReference(refID!!).child("user_point")
        val map: MutableMap<String, String> = HashMap()
        map["latitude"] = latLatLng.latitude.toString()
        map["longitude"] = latLatLng.longitude.toString()
        databaseReference.setValue(map)
    }

    /**
     * Stays true while a rotation runs. rotateMarker ignores any call made in that time, so a
     * bearing that arrives mid-turn is dropped.
     */
    internal var isMarkerRotating = false

    /**
     * Turns the marker from its current rotation to toRotation over 1000 ms, one step every 16 ms.
     * For example, from 10 to 90 degrees, t = 0.5 gives 0.5·90 + 0.5·10 = 50.
     */
    private fun rotateMarker(marker: Marker, toRotation: Float) {
        if (!isMarkerRotating) {
            val handler = Handler()
            val start = SystemClock.uptimeMillis()
            val startRotation = marker.rotation
            val duration: Long = 1000
            val interpolator = LinearInterpolator()
            handler.post(object : Runnable {
                override fun run() {
                    isMarkerRotating = true
                    val elapsed = SystemClock.uptimeMillis() - start
                    // The linear interpolator returns its input, so t is elapsed time over 1000:
                    // 250 ms gives t = 0.25.
                    val t = interpolator.getInterpolation(elapsed.toFloat() / duration)
                    var rot = t * toRotation + (1 - t) * startRotation
                    // Any result below -180 is halved; for example, -200 becomes -100.
                    rot = if (-rot > 180) {
                        rot / 2
                    } else {
                        rot
                    }
                    marker.rotation = rot
                    // Reposts itself until t reaches 1, then clears the flag so the next bearing
                    // can rotate the marker.
                    if (t < 1.0) {
                        handler.postDelayed(this, 16)
                    } else {
                        isMarkerRotating = false
                    }
                }
            })
        }
    }

    /**
     * Gives the initial great-circle bearing from latLng1 to latLng2, in degrees clockwise from
     * north, in the range 0 to under 360. Moving due east along the equator gives y = sin(Δλ) and
     * x = 0, so atan2 yields 90. Due west yields -90, which the step below turns into 270.
     */
    fun bearingBetweenLocations(latLng1: LatLng, latLng2: LatLng): Double {
        val lat1 = latLng1.latitude
        val long1 = latLng1.longitude
        val lat2 = latLng2.latitude
        val long2 = latLng2.longitude
        val lat1Rad = degreeToRadians(lat1)
        val long1Rad = degreeToRadians(long1)
        val lat2Rad = degreeToRadians(lat2)
        val long2Rad = degreeToRadians(long2)

        val y = sin(long2Rad - long1Rad) * cos(lat2Rad)
        val x = cos(lat1Rad) * sin(lat2Rad) - sin(lat1Rad) * cos(lat2Rad) * cos(long2Rad - long1Rad)

        val radiansBearing = atan2(y, x)

        var bearing = radiansToDegree(radiansBearing)
        bearing = if (bearing >= 0) {
            bearing
        } else {
            360 + bearing
        }
        return bearing
    }

    private fun degreeToRadians(latLong: Double): Double {
        return Math.PI * latLong / 180
    }

    private fun radiansToDegree(latLong: Double): Double {
        return latLong * 180 / Math.PI
    }


    /**
     * Finds the start point by converting the marker position to screen space and back through the
     * map projection. That start is null while the map is not ready. It then posts a
     * MarkerAnimationTask with a 500 ms duration, a linear interpolator, the target and hideMarker
     * on a new Handler.
     */
    private fun animateMarker(
        marker: Marker,
        toPosition: LatLng,
        hideMarker: Boolean,
    ) {
        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val projection = mMap?.projection
        val startLatLng = projection?.let { it.fromScreenLocation(it.toScreenLocation(marker.position)) }
        val duration = 500.toLong()
        val interpolator = LinearInterpolator()
        handler.post(MarkerAnimationTask(start, interpolator, duration, toPosition, startLatLng, marker, handler, hideMarker))
    }

    /**
     * Runs trackLocation on GlobalScope's Default dispatcher. GlobalScope is not tied to this
     * activity's lifecycle, so the returned Job is the only handle for cancelling it.
     */
    fun trackLocationFun(): Job {
        return GlobalScope.launch(Dispatchers.Default) { trackLocation() }
    }

    /**
     * Route points the rider has already passed, drawn by drawPreviousPath.
     * removeLatLongTimeToTime clears them.
     */
    var previousPoints = ArrayList<LatLng>()
    private var driverPointRef: DatabaseReference? = null
    private var driverPointListener: ValueEventListener? = null
    /**
     * Subscribes to the order's driver_point child, first removing any earlier listener, so
     * repeated calls keep one subscription. The first position creates the rider marker; later
     * ones rotate it and slide it to the new spot. Once both rider and delivery markers exist, it
     * requests one route when path drawing is on, or removes the dashed line when it is off.
     */
    fun locationListener() {
        val firebaseDatabase = FirebaseDatabase.getInstance()

        if (refID != null) {
            val databaseReference: DatabaseReference =
                firebaseDatabase.getReference(refID!!).child("driver_point")
            driverPointListener?.let { driverPointRef?.removeEventListener(it) }
            driverPointRef = databaseReference
            driverPointListener = databaseReference.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    if (dataSnapshot.hasChildren()) {
                        val jsonObject = JSONObject("" + dataSnapshot.value)
                        val latitude = jsonObject.getString("latitude")
                        val longitude = jsonObject.getString("longitude")
                        riderLatLng = LatLng(latitude.toDouble(), longitude.toDouble())
                        mMap?.apply {

                            if (markerDriver == null) {
                                markerDriver = mMap?.addMarker(
                                    MarkerOptions().position(riderLatLng!!)
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_driver))
                                        .anchor(0.5f, 0.5f).flat(true)
                                )

                            } else {
                                // The bearing runs from the marker's position before the move to
                                // the new one, so it points along the direction of travel.
                                val bearing = markerDriver?.position?.let {
                                    bearingBetweenLocations(
                                        it, riderLatLng!!
                                    )
                                }

                                bearing?.let {
                                    rotateMarker(markerDriver!!, it.toFloat())
                                    animateMarker(markerDriver!!, riderLatLng!!, false)
                                }
                            }
                            if (markerDriver != null && markerUser != null) {
                                val markerLatLng = markerUser?.position
                                val lineOptions = PolylineOptions()
                                lineOptions.color(
                                    ContextCompat.getColor(
                                        applicationContext, R.color.color_track_path
                                    )
                                ) // Line color
                                lineOptions.width(5f) // Line width
                                // Query parameters for the route request. The map is null only if
                                // the delivery marker has no position.
                                val map: HashMap<String, String>? = markerLatLng?.let {
                                    getURL(
                                        riderLatLng!!,
                                        it
                                    )
                                }
                                if (haveToDrawPath) {
                                    // pathDrawn is set before the request goes out. Updates
                                    // arriving while it is pending therefore don't start a second
                                    // request.
                                    if (!pathDrawn) {
                                        removeDashedLine()
                                        pathDrawn = true
                                        callDistanceApi(map, markerLatLng)

                                    }
                                } else {
                                    // With path drawing off, only the restaurant-to-delivery
                                    // dashes are cleared.
                                    removeDashedLine()
                                }
                            }
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.w(
                        TAG, "Failed to read value.", error.toException()
                    )
                }
            })
        }
    }


    /**
     * Calls requestDistanceApi on the IO dispatcher and does nothing when markerLatLng is null. An
     * IOException clears pathDrawn on the main thread, so the next rider update retries. Other
     * exceptions are not caught here.
     */
    private fun callDistanceApi(
        parms: HashMap<String, String>?,
        markerLatLng: LatLng?,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                requestDistanceApi(parms, markerLatLng ?: return@launch)
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { pathDrawn = false }
            }
        }
    }

    /**
     * Builds one line from the rider through every point of polypts to dest. It fits the camera to
     * all of them with 200 px padding, then animates the line when polypts exists.
     */
    fun drawPolyLine(dest: LatLng?) {
        val lineOptions = PolylineOptions()
        val bounds = LatLngBounds.Builder() // Used to create the bounds
        lineOptions.width(5f) // Line width
        lineOptions.color(
            ContextCompat.getColor(
                applicationContext, R.color.color_track_path
            )
        ) // Line color
        lineOptions.add(riderLatLng)
        riderLatLng?.let { bounds.include(it) }
        if (polypts != null) {
            for (ptsLatLng in polypts!!) {
                lineOptions.add(ptsLatLng)
                bounds.include(ptsLatLng)
            }
        }
        lineOptions.add(dest)
        if (dest != null) {
            bounds.include(dest)
        }
        val boundsLatLong = bounds.build()
        // Kept in a field so the refresh loop can remove this line before redrawing it.
        polyline = mMap?.addPolyline(lineOptions)
        mMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(boundsLatLong, 200)
        )
        if (polypts != null) {
            animatePolyLine(polyline!!, polypts!!)
        }
    }

    /**
     * Clears the passed path, stops any loop already running, and starts a loop that checks the
     * route every 500 ms. The runnable is built only on the first call, so it keeps the dest given
     * then; later calls restart that same runnable.
     */
    fun removeLatLongTimeToTime(dest: LatLng?) {
        previousPoints.clear()
        if ((handler1 != null) && (runnable1 != null)) {
            handler1?.removeCallbacks(runnable1!!)
        }
        if (handler1 == null) {
            // Binds to the calling thread's looper, so this must be called from a thread that has
            // one.
            handler1 = Handler(Looper.myLooper()!!)
            runnable1 = object : Runnable {
                override fun run() {
                    if (checkTimeToTime()) {
                        polyline?.remove()
                        drawPolyLine(dest)
                    }
                    // Reposts whatever checkTimeToTime returns. The loop runs until its callbacks
                    // are removed here or in onDestroy.
                    handler1?.postDelayed(this, 500)
                }
            }
        }
        handler1?.post(runnable1!!)
    }

    /**
     * Route points still ahead of the rider. drawPolyLine draws them, and checkTimeToTime drops
     * them from the front as the rider passes.
     */
    var polypts: ArrayList<LatLng>? = null
    /**
     * The passed-path line drawn by drawPreviousPath. It is replaced on each trim and removed on a
     * reroute.
     */
    private var polyline2: Polyline? = null

    /**
     * lastD and pt2D keep the last distances, in metres, to the first and second route points.
     * pt1Di and pt2Di count how often those distances grew, and i counts checks made with more
     * than two points.
     */
    var lastD = 0.0
    var pt2D = 0.0
    var pt1Di = 0
    var pt2Di = 0
    var i = 0
    /**
     * Returns true when the route line must be redrawn. There are two cases. First, the rider is
     * over 270 m from both leading points and each distance has grown more than 3 times: the route
     * is dropped and pathDrawn is cleared for a fresh request. Second, after more than 2 checks
     * the rider is over 100 m from the first point: that point moves to previousPoints. For
     * example, with 5 points and the rider 150 m past the first on the third check, 4 points
     * remain and i restarts at 0.
     */
    private fun checkTimeToTime(): Boolean {
        if (!polypts.isNullOrEmpty()) {
            val distance = calculateDistance(
                riderLatLng!!, (polypts?.get(0)!!)
            )

            // Only increases are counted, and a decrease does not reset the count. The count
            // returns to 0 only on a reroute.
            if (distance > lastD) {
                pt1Di++
            }
            lastD = distance
            // With two points or fewer, neither rule applies, so every check returns false.
            if ((polypts?.size ?: 0) > 2) {
                i++
                val distance2 = calculateDistance(
                    riderLatLng!!, (polypts?.get(1)!!)
                )
                if (distance2 > pt2D) {
                    pt2Di++
                }
                pt2D = distance2
                if (lastD > 270 && pt2D > 270 && pt1Di > 3 && pt2Di > 3) {
                    polyline?.remove()
                    polyline2?.remove()
                    polypts?.clear()
                    pt2Di = 0
                    pt1Di = 0
                    lastD = 0.0
                    i = 0
                    pathDrawn = false
                    return true
                }
                if (i > 2) {
                    if (distance > 100) {
                        if (!polypts.isNullOrEmpty()) {
                            lastD = 0.0
                            i = 0
                            previousPoints.add(polypts?.get(0)!!)
                            polyline2?.remove()
                            drawPreviousPath()
                            polypts?.removeAt(0)
                            return true
                        }
                    }
                }
            }
            return false
        }
        return false
    }

    /**
     * Draws the passed points, ending at the rider, in the primary dark colour, and fits the
     * camera to that line with 200 px padding.
     */
    private fun drawPreviousPath() {
        val lineOptions = PolylineOptions()
        val bounds = LatLngBounds.Builder() // Used to create the bounds
        lineOptions.width(5f) // Line width
        lineOptions.color(
            ContextCompat.getColor(
                applicationContext, R.color.colorPrimaryDark
            )
        ) // Line color
        for (ptsLatLng in previousPoints) {
            lineOptions.add(ptsLatLng)
            bounds.include(ptsLatLng)
        }
        lineOptions.add(riderLatLng)
        riderLatLng?.let { bounds.include(it) }
        val boundsLatLong2 = bounds.build()
        polyline2 = mMap?.addPolyline(lineOptions)
        mMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsLatLong2, 200
            )
        )
    }

    /**
     * Splits the straight line from latLngOrig to latLngDest into zoom × 2 steps. Each step after
     * the first starts a quarter of the way in, which leaves gaps. For example, zoom 10 gives 20
     * steps of one twentieth of dX and dY each, and dash i > 0 covers 0.25 to 1.0 of its step. A
     * null map gives zero steps, so no dashes are drawn. It then marks latLngDest, using the
     * driver icon only for "Out For Delivery".
     */
    private fun createDashedLine(
        latLngOrig: LatLng,
        latLngDest: LatLng,
        serviceStatus: String
    ) {
        // calculate dx and dy
        val dX: Double = (latLngDest.latitude - latLngOrig.latitude)
        val dY: Double = (latLngDest.longitude - latLngOrig.longitude)
        val camera = mMap?.cameraPosition
        val numSeg = camera?.zoom?.times(2) ?: 0f
        val latUnit: Double = dX / numSeg.toDouble()
        val lngUnit: Double = dY / numSeg.toDouble()
        var start = latLngOrig
        // Old dashes are removed first, so redrawing never stacks lines.
        removeDashedLine()
        for (i in 0 until numSeg.toInt()) {
            var segmentStart = start
            if (i > 0) {
                segmentStart = LatLng(
                    start.latitude + 0.25 * latUnit, start.longitude + 0.25 * lngUnit
                )
            }
            mMap?.addPolyline(
                PolylineOptions().add(
                    segmentStart,
                    LatLng(
                        start.latitude + 1 * latUnit,
                        start.longitude + 1 * lngUnit
                    )
                ).color(ContextCompat.getColor(this, android.R.color.black)).width(5f)
            )?.let { dashPolylines.add(it) }
            start = LatLng(start.latitude + 1 * latUnit, start.longitude + 1 * lngUnit)
        }
        // Replaces the previous destination marker rather than adding another.
        markerRestaurant?.remove()
        if (serviceStatus == "Out For Delivery") {
            markerRestaurant = mMap?.addMarker(
                MarkerOptions().position(latLngDest).icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_driver_2)
                ).flat(true)
            )
        } else {
            markerRestaurant = mMap?.addMarker(MarkerOptions().position(latLngDest).flat(true))
        }
    }

    private fun removeDashedLine() {
        for (dash in dashPolylines) {
            dash.remove()
        }
        dashPolylines.clear()
    }

    /**
     * Fits both points on screen with 200 px padding. Any exception from building or applying the
     * bounds is printed and otherwise ignored.
     */
    private fun zoomMapInitial(finalPlace: LatLng, currenTLoc: LatLng) {
        try {
            val bounds = LatLngBounds.Builder() // Used to create the bounds
            bounds.include(finalPlace)
            bounds.include(currenTLoc)
            val boundsLatLong = bounds.build()
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    boundsLatLong, 200
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the route query as a map. Origin and destination are "lat,lng" text; for example,
     * (12.9, 77.6) gives "12.9,77.6". The key is the cached direction_api value, or empty when no
     * keys are loaded.
     */
    private fun getURL(from: LatLng, to: LatLng): HashMap<String, String> {
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude
        val key = "key=" + AppController.instance?.googleMapkey?.direction_api
        val params = "$origin&$dest&sensor=false&${key}"
        val map = HashMap<String, String>()
        map["origin"] = from.latitude.toString() + "," + from.longitude
        map["destination"] = to.latitude.toString() + "," + to.longitude
        map["sensor"] = "false"
        map["key"] = AppController.instance?.googleMapkey?.direction_api ?: ""
        return map
    }

    /**
     * Method to decode polyline points
     */
    fun decodePoly(encoded: String): List<LatLng> {
        // Reads the encoded polyline format. Each value is a run of 5-bit chunks stored as
        // characters offset by 63, and the 0x20 bit marks that more chunks follow. The lowest bit
        // of the result is the sign: 4 gives 2, while 3 gives the inverse of 1, which is -2. Each
        // value is a delta added to the running latitude or longitude, then divided by 1e5.
        val poly: MutableList<LatLng> = ArrayList()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        // Input cut off in the middle of a value throws from encoded[index++], because the inner
        // loops don't check the length.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng
            val latlng = LatLng((lat.toDouble() / 1E5), (lng.toDouble() / 1E5))
            poly.add(latlng)
        }
        // Prints every decoded point to standard output before returning.
        for (value in poly) {
            println("" + value.latitude + "      " + value.longitude)
        }
        return poly
    }

    /**
     * Over 1000 ms, grows the polyline to a share of listLatLng set by the animated value. For
     * example, with 40 points, a value of 50 gives index 20, and any points from the line's
     * current size up to 20 are appended.
     */
    private fun animatePolyLine(polyline: Polyline, listLatLng: List<LatLng>) {
        val vt = ValueAnimator.ofInt(0, 100)  // animate from 0 to 100
        vt.duration = 1000
        vt.interpolator = LinearInterpolator()

        vt.addUpdateListener { valueAnimator ->
            val points: MutableList<LatLng> = polyline.points
            val previousLength = points.size

            // calculate initial value - whatever was drawn before
            val newPointIndex =
                (valueAnimator.animatedValue as Int) * listLatLng.size / 100
            if (previousLength < newPointIndex) {
                val newPoints: Iterable<LatLng> =
                    listLatLng.subList(previousLength, newPointIndex)
                points.addAll(newPoints)
                polyline.points = points
            }
        }

        vt.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Drops the update listener once the animation ends.
                vt.removeAllUpdateListeners()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        vt.start()
    }

    /**
     * Fetches the order only when a user, a location model and a token key are present. Otherwise
     * it opens the splash screen and closes every activity in the task. The receiver is registered
     * on every resume, and on API 33 and above the exported flag is passed explicitly.
     */
    override fun onResume() {
        if (AppController.instance?.user != null
            && AppController.instance?.locationModel != null && IConstants.JwtKeys.token_key != null) {
            fetchData()
        } else {
            startActivity(
                Intent(this, SplashActivity::class.java)
            )
            finishAffinity()
        }
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(
                broadcastReceiver,
                IntentFilter(FirebaseTokenService.push_notification_receiver),
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                broadcastReceiver, IntentFilter(FirebaseTokenService.push_notification_receiver)
            )
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume. Unregistering a receiver that isn't registered
        // throws, so the two calls must stay matched.
        unregisterReceiver(broadcastReceiver)
        if (handler != null) {
            handler?.removeCallbacks(runnable!!)
        }
    }

    // location in firebase
    private fun deleteLocationFromFirebase(refId: String) {
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val databaseReference = firebaseDatabase.getReference(refId)
        databaseReference.removeValue()
    }

    /**
     * Haversine distance in metres on a sphere of radius 6371 km. For example, a change of 0.001
     * degrees of latitude gives about 6 371 000 × 0.0000175 ≈ 111 m.
     */
    private fun calculateDistance(start: LatLng, end: LatLng): Double {
        //Earth radius in kilometres
        val radius = 6371
        val latitudeChange: Double = deg2rad(end.latitude - start.latitude)
        val longitudeChange: Double = deg2rad(end.longitude - start.longitude)
        //Haversine Formula
        val value = sin(latitudeChange / 2) * sin(latitudeChange / 2) + cos(
            deg2rad(
                start.latitude
            )
        ) * cos(deg2rad(end.latitude)) * sin(longitudeChange / 2) * sin(longitudeChange / 2)
        val ringOfArc = 2 * atan2(sqrt(value), sqrt(1 - value))
        //Distance in Metres
        return radius * ringOfArc * 1000
    }

    private fun deg2rad(degree: Double): Double {
        return degree * (PI / 180)
    }

    /**
     * Cancels any earlier request and loads the map keys on IO. An IOException ends the attempt
     * quietly, and an unsuccessful response changes nothing. On success the keys are cached on
     * AppController and Places is initialised with the place picker key, or with "NOT_FOUND" when
     * that key is missing.
     */
    private fun getMapAPIKeys() {
        mapJob?.cancel()
        mapJob = CoroutineScope(Dispatchers.IO).launch {
            val restApis: RestApis = getRestApis()
            val res = try {
                restApis.getMapData()
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch
            }
            if (res.isSuccessful) {
                if (AppController.instance != null) {
                    AppController.instance?.googleMapkey = res.body()?.data
                }
                val place_picker_api = res.body()?.data?.place_picker_api ?: "NOT_FOUND"
                Places.initialize(this@OrderTrackerActivity, place_picker_api)
            }
        }
    }

    /**
     * Runs on IO and is not kept in a Job, so it can't be cancelled. An IOException ends it
     * quietly, and any other response is handed to handleSettingsResponse on the main thread.
     */
    private fun getSettings() {
        CoroutineScope(Dispatchers.IO).launch {
            val parms: HashMap<String, String> = HashMap()
            val res = try {
                getRestApis().siteSettings(parms)
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch
            }
            withContext(Dispatchers.Main) {
                handleSettingsResponse(res)
            }
        }
    }

    /**
     * Fills the screen from the order, then calls getMapAsync so onMapReady can place the delivery
     * marker. It sets the help button's action from the status and draws dashes from the delivery
     * point to the restaurant while the order waits. A missing latitude or longitude becomes 0.0,
     * and non-numeric text throws.
     */
    fun setData(data: ServiceOrderModel) {
        showLog(TAG, "setData: $data")

        userDeliveryLocation = LatLng(
            data.delivery_lat?.toDouble() ?: 0.0, data.delivery_lng?.toDouble() ?: 0.0
        )
        mapFragment?.getMapAsync(this)
        val orderIdText = "ORDER ID #${data.ref_id}"
        binder.tvOrderId.text = orderIdText
        binder.tvDescription.text = "${data.service_status}|${data.cart_items?.size}, Items\nRs ${data.grand_total}"
        if (data.delivery_otp?.isNotEmpty() == true) {
            binder.deliveryOtp.text = "OTP : ${data.delivery_otp}"
        } else {
            binder.deliveryOtp.visibility = View.GONE
        }
        val res = data.restaurant_details
        binder.tvRestaurantName.text = res?.restaurant_name
        binder.tvResAddress.text = res?.display_address
        binder.tvDeliveryLabel.text = data.address_type
        val desc = "${data.landmark} ${data.door_no} - ${data.address}"
        binder.tvDeliveryAddress.text = desc
        val serviceItemAdapter: ServiceItemAdapter =
            data.order_status_log?.let { ServiceItemAdapter(this, it) }!!
        val mLayoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        binder.recyclerView.layoutManager = mLayoutManager
        binder.recyclerView.adapter = serviceItemAdapter
        // For "Pending", the help button opens PlainActivity in help mode with this order's
        // ref_id.
        if (data.service_status.equals("Pending", true)) {
            binder.btnHelp.setOnClickListener {
                val intent = Intent(this, PlainActivity::class.java)
                intent.putExtra("type", "help")
                intent.putExtra("help", data.ref_id) // Pass the order id to the intent
                startActivity(intent)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
        // These statuses hide the OTP and any others show it, which overrides the visibility set
        // just above. These checks are case-sensitive, while the button checks below ignore case.
        if (data.service_status == "Cancelled" || data.service_status == "Rejected" || data.service_status == "Unsuccessful" || data.service_status == "Completed" || data.service_status == "Pending" || data.service_status == "Preparing" || data.service_status == "Waiting For Delivery Person") {
            binder.deliveryOtp.visibility = View.GONE
        } else {
            binder.deliveryOtp.visibility = View.VISIBLE
        }
        if (data.service_status == "Cancelled" || data.service_status == "Rejected" || data.service_status == "Unsuccessful" || data.service_status == "Completed") {
        }
        // supportNumber is read at click time. Until it arrives from getSettings, the tap does
        // nothing.
        if (data.service_status.equals("Waiting For Delivery Person", true) || data.service_status.equals("Completed", true) || data.service_status.equals("Rejected", true) || data.service_status.equals("Cancelled", true) || data.service_status.equals("Unsuccessful", true)) {
            binder.btnHelp.text = "Support"
            binder.btnHelp.setOnClickListener {
                val number = supportNumber ?: return@setOnClickListener
                val uri = Uri.parse("tel:$number")
                val dial = Intent(Intent.ACTION_DIAL, uri)
                startActivity(dial)
            }
        } else if (data.service_status.equals(
                "Out For Delivery", true
            ) || data.service_status.equals("Waiting For Pickup", true)
        ) {
            // "Out For Delivery" and "Waiting For Pickup" dial the rider's contact number instead.
            binder.btnHelp.text = "Call To Rider"
            binder.btnHelp.setOnClickListener {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data.delivery_person_contact_number}")))
            }
        }
        // A restaurant with no coordinates is placed at 0.0, 0.0.
        val restaurantLocation = LatLng(
            res?.latitude?.toDouble() ?: 0.0, res?.longitude?.toDouble() ?: 0.0
        )
        // Dashes are drawn only for these waiting states. In any other state, dashes already on
        // the map stay until removeDashedLine runs.
        if (data.service_status.equals(
                "Waiting For Delivery Person", true
            ) || data.service_status.equals("Waiting For Pickup", true) || data.service_status.equals(
                "Pending", true
            )
        ) {
            createDashedLine(
                userDeliveryLocation!!, restaurantLocation, data.service_status ?: ""
            )
        }

        // Fits the delivery point together with the rider marker, or with the restaurant when
        // there is no rider marker yet.
        binder.imgFocus.setOnClickListener {
            val riderLoc = markerDriver?.position ?: restaurantLocation
            zoomMapInitial(userDeliveryLocation!!, riderLoc)

        }
    }

    /**
     * Cancels the previous fetch, then sends the access token when a user exists and always sends
     * ref_id. Both AppController.instance and refID are force-unwrapped. An IOException ends the
     * fetch quietly, and any other response goes to handleServiceOrderResponse on the main thread.
     */
    private fun fetchData() {
        serviceOrderView?.cancel()
        serviceOrderView = CoroutineScope(Dispatchers.IO).launch {
            val parms: HashMap<String, String> = HashMap()
            if (AppController.instance!!.user != null) {
                parms["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            parms["ref_id"] = refID!!
            val res = try {
                getRestApis().serviceOrderView(parms)
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch
            }

            withContext(Dispatchers.Main) {
                // counts map refreshes so onMapReady stops re-fetching
                handleServiceOrderResponse(res)
            }
        }
    }
}
