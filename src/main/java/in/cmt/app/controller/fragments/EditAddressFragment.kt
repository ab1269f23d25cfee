/*
 * Adds a new address or edits the given one. For an edit, the fields, label and point start from
 * the LocationModel. The map dialog sets latLng and the address text, and Save sends every field
 * in one request, adding the address's id only when editing. On a "valid" reply, an edit of the
 * address AppController currently delivers to replaces it with the server's copy, and the activity
 * closes.
 */
package `in`.cmt.app.controller.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentEditAddressBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds an address (location null) or edits the given one. "Locate me" picks the point on
 * MapsFragment; Save sends customer/addresses/add, with the address's id when editing.
 */
class EditAddressFragment(val location: LocationModel? = null) : Fragment() {

    lateinit var binder: FragmentEditAddressBinding
    /**
     * Set from the address being edited or from the map; sent as latitude and longitude.
     */
    private var latLng: LatLng? = null
    private var addAddressJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentEditAddressBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label input is needed only for "Other".
        binder.rgLabel.setOnCheckedChangeListener { _, i ->
            binder.etLabel.isVisible = i == R.id.rbOther
        }
        // Only for an edit; a new address starts with empty fields.
        location?.let {
            binder.etAddress.text = it.address
            binder.etDoorNo.setText(it.door_no)
            binder.etLandmark.setText(it.landmark)
            binder.etLabel.setText(it.address_type_text)
            // Any type other than "Work" or "Other", including none, checks Home.
            when (it.address_type) {
                "Work" -> binder.rbWork.isChecked = true
                "Other" -> binder.rbOther.isChecked = true
                else -> binder.rbHome.isChecked = true
            }
            // A missing coordinate becomes 0.0.
            latLng = LatLng(it.latitude ?: 0.0, it.longitude ?: 0.0)
        }
        binder.locateMeBtn.setOnClickListener {
            openMapFragment()
        }
        binder.saveBtn.setOnClickListener {
            sendData()
        }
    }

    /**
     * The map opens on the address's point, else on the device's position when it is known.
     */
    private fun openMapFragment() {
        val mapsFragment = MapsFragment()
        (latLng ?: AppController.instance?.currentLatLng)?.let {
            mapsFragment.latLng = it
        }
        // The map reports a LatLng and an address string in that order, and the casts depend on
        // it.
        mapsFragment.mapsFragmentCallBack = object : ICallBack {
            override fun delegates(any: Any, any1: Any) {
                latLng = any as LatLng
                binder.etAddress.text = any1 as String
            }
        }
        // Shown through the child manager, so the map dialog belongs to this fragment.
        mapsFragment.show(childFragmentManager, "map")
    }

    /**
     * Builds the request from the current inputs, keeps the Save button disabled while it runs,
     * and closes the screen on a "valid" reply.
     */
    private fun sendData() {
        val hashMap = HashMap<String, String>()
        // The id is present only when editing, so the same add call updates the existing address.
        location?.id?.let {
            hashMap["id"] = it
        }
        // Uses the checked label button's text, so exactly one label must be checked.
        hashMap["address_type"] = binder.root.findViewById<RadioButton>(binder.rgLabel.checkedRadioButtonId).text.toString()
        hashMap["address"] = binder.etAddress.text.toString()
        hashMap["door_no"] = binder.etDoorNo.text.toString()
        hashMap["landmark"] = binder.etLandmark.text.toString()
        // Not editable here; an edit keeps the existing description and a new address sends "".
        hashMap["address_description"] = location?.address_description ?: ""
        hashMap["latitude"] = latLng?.latitude.toString()
        hashMap["longitude"] = latLng?.longitude.toString()
        // The typed label is sent only for Other.
        if (binder.rgLabel.checkedRadioButtonId == R.id.rbOther) {
            hashMap["address_type_text"] = binder.etLabel.text.toString()
        }
        hashMap["access_token"] = AppController.instance?.user?.accessToken.toString()
        // The button stays disabled until the answer arrives.
        binder.saveBtn.isEnabled = false
        addAddressJob?.cancel()
        // A second Save cancels a request still in flight.
        addAddressJob = CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                getRestApis().addCustomerAddresses(hashMap)
            } catch (e: Exception) {
                // A failure re-enables Save with no message.
                withContext(Dispatchers.Main) {
                    binder.saveBtn.isEnabled = true
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                binder.saveBtn.isEnabled = true
                // Every 2xx reply's message is shown, even when err_code is not "valid".
                if (response.isSuccessful) {
                    context?.let {
                        Toast.makeText(it, response.body()?.message, Toast.LENGTH_LONG).show()
                    }
                    if (response.body()?.err_code == "valid") {
                        // An edit of the current delivery address updates it too.
                        if (location?.id != null && AppController.instance?.locationModel?.id == location.id) {
                            // Replaced with the server's copy, so the shared delivery address
                            // keeps the same fields as the saved one.
                            AppController.instance?.locationModel = response.body()?.data
                        }
                        // Back to the list, which reloads when it resumes.
                        activity?.finish()
                    }
                }
            }
        }
    }
}
