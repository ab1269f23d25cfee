/*
 * Shows a bottom sheet listing countries from the REST API and reports the one the user taps.
 * onViewCreated sets up a one-column grid and starts getCountries, which runs the request on the
 * IO dispatcher and switches to Main to hide the spinner and fill the list. The running request is
 * kept in countriesJob so it can be cancelled before a reload or when the view is destroyed. A tap
 * writes the country's symbol and id into AppController's shared country, passes the model to
 * mCallBack, then closes the sheet.
 */
package `in`.cmt.app.controller.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.cmt.app.R
import `in`.cmt.app.adapters.CountriesAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentCountriesDialogBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.CountriesModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

class CountriesDialogFragment(val mCallBack: ICallBack? = null) : BottomSheetDialogFragment() {
    lateinit var binding:FragmentCountriesDialogBinding
    private var close: ImageView? = null
    private var countriesJob: Job? = null
    var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system re-creates has no caller to pass a pick to, so it closes.
        if (mCallBack == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background means only the inflated layout's own background is drawn
        // around the sheet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentCountriesDialogBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        close = view.findViewById(R.id.close)
        recyclerView = view.findViewById(R.id.recyclerView)
        // With a span count of 1 the grid puts one country per row, so it acts like a vertical
        // list.
        val manager = GridLayoutManager(requireActivity(), 1, GridLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = manager

        close?.setOnClickListener {
            dismiss()
        }

        getCountries()
    }

    override fun onDestroyView() {
        // Cancels the request so its Main-thread block does not touch binding or requireActivity
        // after the view is gone.
        countriesJob?.cancel()
        super.onDestroyView()
    }

    private fun getCountries() {
        // Cancels any earlier request, so only one load can fill the list.
        countriesJob?.cancel()
        // This scope is not tied to the fragment's lifecycle, so countriesJob is the only handle
        // for stopping the request.
        countriesJob = CoroutineScope(Dispatchers.IO).launch {
            val map: HashMap<String, String> = HashMap()
            val getApi = getRestApis()
            val response: Response<APIResponse<List<CountriesModel>>> = try {
                getApi.getCountries(map)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                if (response.isSuccessful) {
                    val result: APIResponse<List<CountriesModel>>? = response.body()
                    // The list appears only when there is a body and err_code equals "valid";
                    // otherwise the spinner is hidden and the list stays empty.
                    if (result != null && result.err_code.equals("valid")) {
                        // Null data becomes an empty list, which shows an empty grid rather than
                        // failing.
                        val list = result.data ?: ArrayList()
                        val adapter = CountriesAdapter(requireActivity(), list)
                        recyclerView?.adapter = adapter
                        adapter.mCallBack = object : CountriesAdapter.CountriesListener {
                            override fun getCountry(model: CountriesModel) {
                                // The ?. calls skip the write when AppController.instance or its
                                // country is null.
                                AppController.instance?.country?.symbol = model.symbol
                                AppController.instance?.country?.id = model.id
                                // The callback runs after the shared country is updated, so the
                                // receiver already sees the new symbol and id.
                                mCallBack?.delegates(model)
                                dismiss()
                            }
                        }

                    }
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
