/*
 * Loads the user's saved addresses and lists them; when the host is CartActivity, it first
 * registers itself with currentFragment. A tap on an address stores that LocationModel in
 * AppController and goes back. A failed or empty load shows the "no saved address" text instead of
 * a list.
 */
package `in`.cmt.app.controller.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.cmt.app.R
import `in`.cmt.app.adapters.AddressSelection_Adapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.databinding.FragmentSelectLocationBinding
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the saved addresses. The picked one becomes AppController's locationModel, which the cart
 * sends as customers_addresses_id when it shows again; then the screen goes back.
 */
class SelectLocationFragment : Fragment(), AddressSelection_Adapter.AddressAdapterListener {
    /**
     * Set in onCreateView and used again when the addresses arrive.
     */
    internal lateinit var binder: FragmentSelectLocationBinding
    private var addressesJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentSelectLocationBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CartActivity)?.currentFragment(this)
        // Runs every time the view is created, so coming back to this screen reloads the list.
        fetchData()
    }

    private fun fetchData() {
        addressesJob?.cancel()
        // The scope is not tied to the fragment, so the reply can arrive after it has left its
        // activity.
        addressesJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            map["access_token"] = AppController.instance?.user?.accessToken.toString()
            val response = try {
                getRestApis().customerAddresses(map)
            } catch (e: Exception) {
                // Any failure becomes null and ends in the empty message.
                null
            }
            withContext(Dispatchers.Main) {
                // Nothing is updated once the fragment has no activity.
                if (activity == null) return@withContext
                val list = response?.body()?.data ?: ArrayList()
                // A list is shown only for a 2xx reply with err_code "valid" and at least one
                // address; every other case shows the empty text.
                if (response != null && response.isSuccessful && response.body()?.err_code == "valid" && list.isNotEmpty()) {
                    val adapter = AddressSelection_Adapter(requireActivity(), list)
                    // Taps reach onAddressAdapterInteraction below.
                    adapter.mCallBack = this@SelectLocationFragment
                    binder.recyclerView.adapter = adapter
                } else {
                    binder.tvEmpty.visibility = View.VISIBLE
                    binder.tvEmpty.text = getString(R.string.txt_no_saved_address)
                }
            }
        }
    }

    override fun onAddressAdapterInteraction(
        id: String,
        label: String,
        name: String,
        locationModel: LocationModel
    ) {
        // Only the LocationModel is used; the id, label and name passed with it are ignored.
        AppController.instance?.locationModel = locationModel
        requireActivity().onBackPressed()
    }
}
