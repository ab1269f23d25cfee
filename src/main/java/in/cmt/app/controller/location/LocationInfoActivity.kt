/*
 * Lets a signed-in customer review saved addresses, pick a new point, and save, update or delete
 * addresses through the app's REST API. On resume, fetchData loads the saved list and setLocations
 * builds one row per address. Picking a point runs the Places autocomplete screen, then
 * onActivityResult, then the MapsFragment dialog, whose callback fills the form through
 * getAddress. Continue and Edit call sendData, which stores the saved address in
 * AppController.instance.locationModel and restarts MainActivity. The coroutines share
 * selfLatitude, selfLongitude, saveAsNew and locationModels, and each one that calls
 * setScreenLoader(1) must later pass 0 so the window takes touches again.
 */
package `in`.cmt.app.controller.location

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.BaseActivity
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.activities.SplashActivity
import `in`.cmt.app.controller.fragments.MapsFragment
import `in`.cmt.app.databinding.ActivityLocationInfoBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.helper.showLog
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationInfoActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched; every listener and coroutine below reads
     * views through it.
     */
    lateinit var binder: ActivityLocationInfoBinding
    /**
     * Kept so fetchData can cancel a list load still in flight before it starts a new one.
     */
    private var savedAddressJob: Job? = null
    /**
     * Shared by the list, save and delete coroutines: an uncaught exception, such as a network
     * failure, is printed and the loader is hidden on the UI thread, so the window does not stay
     * blocked against touches.
     */
    private val loadErrorHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        runOnUiThread { setScreenLoader(0) }
    }

    val TAG = "LOCATION_INFO_ACTIVITY"

    /**
     * The point that sendData will save. It comes from the current address in setData or from the
     * map callback, and stays null until one of them sets it.
     */
    var selfLatitude: Double? = null
    var selfLongitude: Double? = null

    /**
     * Matched in onActivityResult to tell the Places autocomplete result apart from other results.
     */
    private val placePickerRequestCode = 1
    val placeId = "INSERT_PLACE_ID_HERE"
    /**
     * Rows store an index into this list as their tag, so the list is only replaced together with
     * a rebuild in setLocations.
     */
    var locationModels: ArrayList<LocationModel> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityLocationInfoBinding.inflate(layoutInflater)
        setContentView(binder.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back)
        supportActionBar?.setTitle("Manage Address")

        // The custom label field starts hidden and fully transparent; only the "Other" choice
        // brings it in.
        binder.etLabelInput.visibility = View.GONE
        binder.etLabelInput.animate()?.alpha(0f)
        // Choosing Other makes the field visible and slides it up; any other choice slides it down
        // and hides it after the animation.
        binder.rgLabel.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.rbOther) {
                binder.etLabelInput.visibility = View.VISIBLE
                slide(binder.etLabelInput)
            } else {
                slideDown(binder.etLabelInput)
            }
        }


        // The second scroll argument is the new vertical offset. At the top (0) the button is
        // extended, and any scroll below that shrinks it.
        binder.scrollView.setOnScrollChangeListener { view, i, i2, i3, i4 ->
            if (i2 <= 0) {
                binder.addNewAddress.extend()
            } else {
                binder.addNewAddress.shrink()
            }
        }

        // Opens the edit screen with no address extra, unlike a row's Edit button, which passes
        // the row's model.
        binder.addNewAddress.setOnClickListener {
            val intent = Intent(this, PlainActivity::class.java)
            intent.putExtra("type", "edit_location")
            startActivity(intent)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }


        binder.btnLocation.setOnClickListener {
            // Places is initialised here only when the key is already cached; otherwise
            // getMapAPIKeys initialises it once its request returns.
            if (AppController.instance?.googleMapkey != null) {
                Places.initialize(
                    this,
                    AppController.instance?.googleMapkey?.place_picker_api!!,
                    Locale.getDefault()
                )
            }
            try {
                // The autocomplete asks for id, name, address and coordinates, but
                // onActivityResult uses only the coordinates.
                val fields = listOf(
                    Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG
                )
                val intent =
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(
                        this
                    )
                startActivityForResult(intent, placePickerRequestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Setting saveAsNew makes sendData omit "id", so the server gets a new address instead of an
        // update to the one currently selected.
        binder.btnContinue.setOnClickListener {
            if (AppController.instance?.locationModel != null) {
                saveAsNew = true
            }
            hideKeyboard(it)
            sendData()
        }
        // Leaving saveAsNew false makes sendData include the current address id, so the server
        // updates that address.
        binder.btnEdit.setOnClickListener {
            saveAsNew = false
            hideKeyboard(it)
            sendData()
        }



        // Reopens the map dialog at the point being edited; without a point there is nothing to
        // centre on, so a snackbar asks for one.
        binder.mapView.setOnClickListener {
            if (selfLatitude != null && selfLongitude != null) {
                openMapFragment(LatLng(selfLatitude!!, selfLongitude!!))
            } else {
                Snackbar.make(it, "Please pick location", Snackbar.LENGTH_SHORT).show()
            }
        }

        // The map keys are requested only when AppController has none cached.
        if (AppController.instance?.googleMapkey == null) {
            getMapAPIKeys()
        }

        // Fills the form from the current address, then makes sure the loader is off.
        setData()
        setScreenLoader(0)
    }


    override fun onResume() {
        // With no signed-in user, the task restarts from the splash screen; a customer with no
        // current address goes to the location step; otherwise the saved list is reloaded on every
        // resume.
        if (AppController.instance?.user == null || AppController.instance?.locationModel == null) {
            val next = if (AppController.instance?.user == null) SplashActivity::class.java else GetDeviceLocationActivity::class.java
            startActivity(Intent(this, next))
            // finishAffinity clears the task, so Back cannot return to this screen without a user
            // or address.
            finishAffinity()
            super.onResume()
        } else {
            fetchData()
            super.onResume()
        }
    }


    private var addAddressJob: Job? = null
    private var saveAsNew = false

    /**
     * Fades the view to full opacity over 400 ms while the slide_up animation plays.
     */
    private fun slide(v: View) {
        v.animate()
            .alpha(1f)
            .setDuration(400)
        val animFadeIn = AnimationUtils.loadAnimation(
            applicationContext, R.anim.slide_up
        )
        v.startAnimation(animFadeIn)
    }

    /**
     * Fades the view out and plays slide_down.
     */
    private fun slideDown(v: View) {
        v.animate()
            .alpha(0f)
            .setDuration(300)
        val animFadeIn = AnimationUtils.loadAnimation(
            applicationContext, R.anim.slide_down
        )
        v.startAnimation(animFadeIn)
        Handler(Looper.getMainLooper()).postDelayed({
            // After 400 ms the view is hidden only if Other is still unchecked, so reselecting
            // Other during the animation keeps the field on screen.
            if (binder.rgLabel.checkedRadioButtonId != R.id.rbOther) v.visibility = View.GONE
        }, 400)
    }

    /**
     * Copies the current AppController address into the form. An address_type other than Home,
     * Work or Other leaves every label unchecked.
     */
    private fun setData() {
        if (AppController.instance?.locationModel != null) {
            var locationModel: LocationModel = AppController.instance?.locationModel!!
            binder.tvLocation.setText(locationModel.address)
            when (locationModel.address_type) {
                "Home" -> {
                    binder.rbHome.isChecked = true
                }
                "Work" -> {
                    binder.rbWork.isChecked = true
                }
                "Other" -> {
                    binder.rbOther.isChecked = true
                    binder.etLabelInput.visibility = View.VISIBLE

                    if (locationModel.address_type_text != null) {
                        binder.etLabel.setText(locationModel.address_type_text)
                    }
                }
            }
            binder.etLocation.setText(locationModel.door_no)
            binder.etLandmark.setText(locationModel.landmark)
            binder.etAddressDescription.setText(locationModel.address_description)
            selfLatitude = locationModel.latitude
            selfLongitude = locationModel.longitude
            // Edit is offered only for an address the server has already stored, which is shown by
            // it having an id.
            if (locationModel.id != null) {
                binder.btnEdit.visibility = View.VISIBLE
            }
            // The map preview is shown only when there is a current address whose point can be
            // reopened.
            binder.mapView.visibility = View.VISIBLE
        } else {
            binder.btnEdit.visibility = View.GONE
            binder.mapView.visibility = View.GONE
        }
    }

    private var deleteLocationJob: Job? = null

    /**
     * A status of 1 shows the loader, dims the main view to 0.2 and blocks touches; any other
     * value undoes all three.
     */
    fun setScreenLoader(status: Int) {
        userInteraction(status)
        if (status == 1) {
            binder.loadingView.visibility = View.VISIBLE
            binder.loadingView.animate()?.alpha(1f)
            binder.mainView.animate()?.alpha(0.2f)
        } else {
            binder.loadingView.visibility = View.GONE
            binder.loadingView.animate()?.alpha(0f)
            binder.mainView.animate()?.alpha(1f)
        }
    }

    // Blocks touches on the window while loading
    private fun userInteraction(status: Int) {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until clearFlags runs.
        if (status == 1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }


    /**
     * Uses the window token of the given view, so any view attached to this window works.
     */
    private fun hideKeyboard(v: View) {
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            v.windowToken,
            0
        )
    }


    /**
     * Only the place-picker request is handled. OK with coordinates opens the map dialog, and a
     * place without coordinates is ignored. Cancel is only logged, and an error logs the status
     * message from the intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            placePickerRequestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val place = Autocomplete.getPlaceFromIntent(data!!)
                        val latLng = place.latLng
                        if (latLng != null) {
                            openMapFragment(latLng)
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        showLog(TAG, "CANCEL")
                    }
                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data!!)
                        Log.i(TAG, status.statusMessage!!)
                    }
                }
            }
        }
    }

    /**
     * Shows the MapsFragment dialog centred on latLng. Its callback is the only path that replaces
     * the picked point.
     */
    private fun openMapFragment(latLng: LatLng) {
        var mapsFragment = MapsFragment()
        mapsFragment.latLng = latLng
        // The map returns the confirmed point as a LatLng with the address it found; a freshly
        // picked point is treated as a new address, so Edit is hidden and Continue shown.
        mapsFragment.mapsFragmentCallBack = object : ICallBack {
            override fun delegates(any: Any, any1: Any) {
                val latLng = any as LatLng
                selfLatitude = latLng.latitude
                selfLongitude = latLng.longitude
                binder.mapView.visibility = View.VISIBLE
                binder.addressEditView.visibility = View.VISIBLE
                binder.btnEdit.visibility = View.GONE
                binder.btnContinue.visibility = View.VISIBLE
                // The second callback argument is the address text the map found; getAddress uses
                // it when the geocoder returns nothing.
                getAddress(latLng, any1 as String)
            }

        }
        mapsFragment.show(supportFragmentManager, "tag")
    }

    /**
     * Every menu item is handled as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }


    /**
     * Hides the keyboard using the Continue button's window, finishes the activity and plays the
     * reverse transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard(binder.btnContinue)
        finish()
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit)
    }

    /**
     * Cancels any earlier load, shows the loader, and sends the access token as a header. A
     * "valid" err_code replaces the list and rebuilds the rows. Any other err_code shows the error
     * view. An unsuccessful HTTP response only hides the loader, leaving the old rows in place.
     */
    fun fetchData() {
        setScreenLoader(1)
        savedAddressJob?.cancel()
        savedAddressJob = CoroutineScope(Dispatchers.IO + loadErrorHandler).launch {
            var headers = HashMap<String, String>()
            headers["access_token"] = AppController.instance?.user!!.accessToken.toString()
            var response = getRestApis().customerAddresses(headers)

            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (response.isSuccessful) {
                    if (response.body()?.err_code == "valid") {
                        binder.errorView.visibility = View.GONE
                        locationModels.clear()
                        // A body without data gives an empty list, which setLocations shows as the
                        // error view.
                        locationModels = response.body()?.data ?: arrayListOf()
                        setLocations()
                    } else {
                        binder.errorView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole list view from locationModels and shows the error view when there are no
     * addresses.
     */
    fun setLocations() {
        var layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binder.listView.removeAllViews()
        if(locationModels.isEmpty()){
            binder.errorView.visibility = View.VISIBLE
        }else{
            binder.errorView.visibility = View.GONE
        }
        for (pos in locationModels.indices) {
            var locationModel = locationModels[pos]
            var screenView = layoutInflater.inflate(
                R.layout.item_location,
                binder.listView,
                false
            ) as ViewGroup

            var tvTitle = screenView.findViewById<TextView>(R.id.tvTitle)
            var tvDescription = screenView.findViewById<TextView>(R.id.tvDescription)
            var tvDelete = screenView.findViewById<TextView>(R.id.btnDelete)
            var tvEdit = screenView.findViewById<TextView>(R.id.btnEdit)

            var imgLocationType = screenView.findViewById<ImageView>(R.id.imgLocationType)

            tvTitle.text = locationModel.address_type
            tvDescription.text = locationModel.address



            // The icon is picked by the same three address_type strings setData checks; other
            // types keep the layout's default image.
            when (locationModel.address_type) {
                "Home" -> {
                    imgLocationType.setImageResource(R.drawable.ic_home_2)
                }
                "Work" -> {
                    imgLocationType.setImageResource(R.drawable.ic_work)
                }
                "Other" -> {
                    imgLocationType.setImageResource(R.drawable.ic_other)
                }
            }

            // Each clickable view carries its row index, and the click handlers read it back to
            // find the model in locationModels.
            screenView.tag = pos
            tvDelete.tag = pos
            tvEdit.tag = pos
            // A row tap makes that address the current one. With a "from" extra of cart_fragment
            // the screen goes back; with another "from" value it stays open. Without the extra,
            // MainActivity restarts in a cleared task.
            screenView.setOnClickListener {
                val windowPosition = it.tag as Int
                AppController.instance?.locationModel = locationModels[windowPosition]
                if (this.intent.hasExtra("from")) {
                    if (this.intent.getStringExtra("from") == "cart_fragment") {
                        onBackPressed()
                    }
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                    overridePendingTransition(R.anim.enter, R.anim.exit)
                }
            }

            // Deletion first goes through a confirmation dialog.
            tvDelete.setOnClickListener {
                val windowPosition = it.tag as Int
                deleteLocation(locationModels[windowPosition])
            }

            // The model is taken from the loop variable captured by the closure, not from the tag.
            tvEdit.setOnClickListener {
                val intent = Intent(this@LocationInfoActivity, PlainActivity::class.java)
                intent.putExtra("type", "edit_location")
                intent.putExtra("edit_location", locationModel)
                startActivity(intent)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            // Inserting at pos keeps the rows in the same order as locationModels.
            binder.listView.addView(screenView, pos)
        }
    }

    /**
     * Builds a confirmation dialog named after the address type. Only Delete calls the id
     * overload, and it requires the address to have an id.
     */
    private fun deleteLocation(locationModel: LocationModel) {
        // setup the alert builder
        val message =
                "Are you sure you want to delete your '${locationModel.address_type}' location?"


        val builder =
                androidx.appcompat.app.AlertDialog.Builder(this@LocationInfoActivity)
        builder.setTitle("Delete location?")
        builder.setMessage(message)


        builder.setPositiveButton("Delete", { dialogInterface, i ->
            deleteLocation(locationModel.id!!)
        })

        builder.setNegativeButton("Cancel",
                DialogInterface.OnClickListener { dialog, which ->
                })

        // create and show the alert dialog
        val dialog = builder.create()
        dialog.show()

        // The title, message and buttons exist only after show(), so they are looked up
        // afterwards. Any view not found is skipped by the safe calls.
        val dialogMessage: TextView? =
                dialog.window?.findViewById<View>(android.R.id.message) as? TextView?
        val titleText: TextView? =
                dialog.window?.findViewById<View>(R.id.alertTitle) as? TextView?

        val okButton: Button? =
                dialog.window?.findViewById<View>(android.R.id.button1) as? Button
        val noButton: Button? =
                dialog.window?.findViewById<View>(android.R.id.button2) as? Button

        titleText?.setTypeface(AppController.instance?.fontBold)
        dialogMessage?.setTypeface(AppController.instance?.fontRegular)
        okButton?.setTypeface(AppController.instance?.fontExBold)
        noButton?.setTypeface(AppController.instance?.fontExBold)

        noButton?.setTextColor(ContextCompat.getColor(this, R.color.colorBrand))
        okButton?.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
    }

    /**
     * Posts the form as a new or updated address. saveAsNew is copied to asNew before launching,
     * so a later click that changes the flag cannot change this request.
     */
    private fun sendData() {
        addAddressJob?.cancel()
        setScreenLoader(1)
        val asNew = saveAsNew
        addAddressJob = CoroutineScope(Dispatchers.IO + loadErrorHandler).launch {
            var hashMap = HashMap<String, String>()
            // "id" is sent only when the current address already has one and is not saved as new;
            // without it the request adds a new address.
            if (AppController.instance?.locationModel != null && !asNew) {
                AppController.instance?.locationModel!!.id?.let {
                    hashMap["id"] = it
                }
            }
            // The checked radio button's text becomes address_type, so these labels must read
            // Home, Work or Other for setData and setLocations to recognise them.
            var rbLabel = findViewById<RadioButton>(binder.rgLabel.checkedRadioButtonId)
            hashMap["address_type"] = rbLabel.text.toString()
            hashMap["address"] = binder.tvLocation.text.toString()
            hashMap["door_no"] = binder.etLocation.text.toString()
            hashMap["address_description"] =
                if (binder.etAddressDescription.text.isNullOrEmpty()) "" else binder.etAddressDescription.text.toString()
            hashMap["landmark"] = binder.etLandmark.text.toString()
            // The coordinates are sent as the string form of the Doubles.
            hashMap["latitude"] = selfLatitude.toString()
            hashMap["longitude"] = selfLongitude.toString()
            // address_type_text is sent only when the custom label field has text.
            if (binder.etLabel.text!!.isNotEmpty()) {
                hashMap["address_type_text"] = binder.etLabel.text.toString()
            }
            // Unlike fetchData, which puts the token in a header, this request sends it in the
            // body map.
            hashMap["access_token"] = AppController.instance?.user?.accessToken.toString()

            var response = getRestApis().addCustomerAddresses(hashMap)

            // On a "valid" reply the current address is updated in place, or a new model is
            // created when there is none. The app then restarts MainActivity with that address.
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (response.isSuccessful) {
                    if (response.body()?.err_code == "valid") {
                        var locationModel = LocationModel()
                        if (AppController.instance?.locationModel != null) {
                            locationModel = AppController.instance?.locationModel!!
                        }

                        // Example: editing an address with id "7" through Edit keeps "7"; Continue
                        // sets asNew, so the id is replaced by the one in the response.
                        if (locationModel.id == null || asNew) {
                            locationModel.id = response.body()?.data?.id
                        }

                        locationModel.address = binder.tvLocation.text.toString()
                        locationModel.door_no = binder.etLocation.text.toString()
                        locationModel.landmark = binder.etLandmark.text.toString()
                        locationModel.address_description =
                            binder.etAddressDescription.text.toString()
                        val rbLabel = findViewById<RadioButton>(binder.rgLabel.checkedRadioButtonId)
                        locationModel.address_type = rbLabel.text.toString()
                        // The custom text is overwritten only for Other; for Home or Work the old
                        // text stays on the model.
                        if (binder.rgLabel.checkedRadioButtonId == R.id.rbOther) {
                            locationModel.address_type_text = binder.etLabel.text.toString()
                        }
                        locationModel.latitude = selfLatitude
                        locationModel.longitude = selfLongitude
                        AppController.instance?.locationModel = locationModel
                        val intent =
                            Intent(this@LocationInfoActivity, MainActivity::class.java)
                        startActivity(intent)
                        finishAffinity()
                        overridePendingTransition(R.anim.enter, R.anim.exit)
                    } else {
                        // A rejected save shows the server's message and leaves the form as it
                        // was.
                        Toast.makeText(applicationContext, response.body()?.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }


    /**
     * Sends the address id with the token when a user is signed in. A "valid" reply reloads the
     * list, and fetchData shows the loader again. The server's message is shown in a snackbar
     * either way.
     */
    private fun deleteLocation(id: String) {
        setScreenLoader(1)
        deleteLocationJob?.cancel()
        deleteLocationJob = CoroutineScope(Dispatchers.IO + loadErrorHandler).launch {
            var hashMap = HashMap<String, String>()
            hashMap["id"] = id
            if (AppController.instance?.user != null) {
                hashMap["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            var response = getRestApis().customerAddressesDelete(hashMap)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.err_code == "valid") {
                        // If the deleted address is the current one, its id is cleared, so setData
                        // hides Edit and sendData saves it as a new address.
                        if (!AppController.instance?.locationModel?.id.isNullOrEmpty()) {
                            if (AppController.instance?.locationModel!!.id == id) {
                                AppController.instance?.locationModel!!.id = null
                            }
                        }
                        fetchData()
                    } else {
                        // The loader is hidden here for a rejected delete.
                        setScreenLoader(0)
                    }
                    setSnackBar(response.body()?.message ?: "")
                } else {
                    // A failed HTTP response only hides the loader, with no message.
                    setScreenLoader(0)
                }
            }
        }
    }

    /**
     * Shows a long snackbar in the app's fonts whose Ok action just dismisses it.
     */
    fun setSnackBar(message: String) {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        val actionBtn = view.findViewById<Button>(R.id.snackbar_action)
        val text = view.findViewById<TextView>(R.id.snackbar_text)
        actionBtn.setTextColor(Color.WHITE)
        text.setTypeface(AppController.instance?.fontRegular)
        actionBtn.setTypeface(AppController.instance?.fontBold)
        snackbar.setAction(
                "Ok",
                View.OnClickListener {
                    snackbar.dismiss()
                })
        snackbar.show()
    }

    /**
     * Only the first geocoder result and its first address line are used; without one, the address
     * the map found (mapAddress) is used. The other fields are cleared and the label falls back to
     * Home, so nothing from a previous address carries over.
     */
    private fun getAddress(latLng: LatLng, mapAddress: String) {
        // Ensures the loader is off before the geocoder runs.
        setScreenLoader(0)
        var geocoder = Geocoder(this, Locale.getDefault())
        try {
            // At most one result is requested, because only the first is read.
            var addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            var addressLine = addresses?.firstOrNull()?.getAddressLine(0) ?: mapAddress
            // An empty address line leaves every field as it was and shows a toast.
            if (addressLine.isNotEmpty()) {
                binder.tvLocation.setText(addressLine)
                binder.etLocation.setText("")
                binder.etLandmark.setText("")
                binder.etAddressDescription.setText("")
                binder.etLabel.setText("")
                binder.rbHome.isChecked = true
            } else {
                Toast.makeText(this, "Not able to find the address", Toast.LENGTH_SHORT).show();
            }

        } catch (e: IOException) {
            e.printStackTrace()
            showLog(
                TAG,
                "Geo coder is not able to get your exact address with lat :" + latLng.latitude + " and lng : " + latLng.longitude
            )
            var errorMessage = "Unable to locate please try again"
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        }
    }


    private var mapJob: Job? = null


    /**
     * Fetches the map keys without loadErrorHandler. An IOException ends the request quietly. On
     * success the key is cached in AppController and Places is initialised with place_picker_api,
     * or with "NOT_FOUND" when the body has none.
     */
    private fun getMapAPIKeys() {
        mapJob?.cancel()
        mapJob = CoroutineScope(Dispatchers.IO).launch {
            var response = try {
                getRestApis().getMapData()
            } catch (e: IOException) {
                return@launch
            }

            if (response.isSuccessful) {
                AppController.instance?.googleMapkey = response.body()?.data
                Places.initialize(
                    this@LocationInfoActivity,
                    response.body()?.data?.place_picker_api ?: "NOT_FOUND"
                )
            }
        }
    }

}
