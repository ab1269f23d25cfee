/*
 * Handles the server reply to saving an address. It clears the saving and loader state, then, on a
 * "valid" reply, fills the shared AppController location model from the form fields and the chosen
 * coordinates. After that it either returns to the calling screen or restarts at MainActivity with
 * the task stack cleared.
 */
package `in`.cmt.app.controller.location

import android.content.Intent
import android.widget.RadioButton
import android.widget.Toast

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.model.APIResponse

import retrofit2.Response

internal fun GetDeviceLocationActivity.applySendResult(result: Response<APIResponse<LocationModel>>) {
    // Both flags are reset before the outcome is checked, so they clear on success and on failure
    // alike. An unsuccessful HTTP response shows no message.
    isSavingAddress = false
    screenLoader = 0
    if (result.isSuccessful) {
        if (result.body()?.err_code == "valid") {
            // The existing shared model is reused so its id is kept. Only a fresh model takes the
            // id returned by the server.
            val data = if (AppController.instance!!.locationModel!=null) AppController.instance!!.locationModel!! else LocationModel()
            if (data.id == null){
                data.id = result.body()?.data?.id
            }
            data.address = binder?.tvLocation?.text?.toString()
            data.door_no = binder?.etLocation?.text.toString()
            data.landmark = binder?.etLandmark?.text.toString()
            data.address_description = binder?.etAddressDescription?.text.toString()
            val radioButton = findViewById<RadioButton>(binder?.rgLabel!!.checkedRadioButtonId)
            data.address_type = radioButton.text.toString()
            // The free-text label is stored only when Other is checked. Otherwise a reused model
            // keeps its earlier address_type_text.
            if (binder!!.rgLabel.checkedRadioButtonId == R.id.rbOther)
                data.address_type_text = binder?.etLabel?.text.toString()
            data.latitude = userLatLng?.latitude
            data.longitude = userLatLng?.longitude
            AppController.instance!!.locationModel = data
            // A "from" extra leads back to the previous screen. Without it, finishAffinity drops
            // the earlier activities under the new MainActivity.
            if (intent.hasExtra("from")) {
                onBackPressed()
            } else {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finishAffinity()
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        } else {
            Toast.makeText(this, result.body()?.message, Toast.LENGTH_LONG).show()
        }
    }
}
