/*
 * Fetches the list of cuisines and shows it as a three-column grid, with a progress bar while
 * loading. onViewCreated calls fetchCuisines, which cancels any earlier request and shows the
 * progress bar. It then sends the request on an IO coroutine, adding the access token when a user
 * is set. On the main thread it hides the bar and, for a valid non-empty list, installs the grid
 * layout manager, adapter and item decoration. fetchCuisinesJob is the single handle shared by
 * fetchCuisines and onDestroyView, which cancels it and clears it when the view goes away.
 */
package `in`.cmt.app.controller.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.adapters.CuisinesAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentCategoryBinding
import `in`.cmt.app.helper.Cuisines
import `in`.cmt.app.helper.MarginItemDecoration
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoriesFragment : Fragment() {
    private var fetchCuisinesJob: Job? = null
    lateinit var binder: FragmentCategoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentCategoryBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchCuisines()
    }

    override fun onDestroyView() {
        fetchCuisinesJob?.cancel()
        // Cleared so that a later fetchCuisines call finds no stale job to cancel.
        fetchCuisinesJob = null
        super.onDestroyView()
    }

    private fun fetchCuisines() {
        // Cancels an earlier request so that at most one fetch writes to the views at a time.
        fetchCuisinesJob?.cancel()
        binder.progressBar.visibility = View.VISIBLE
        fetchCuisinesJob = CoroutineScope(Dispatchers.IO).launch {

            val postParams = HashMap<String, String>()
            // The access token is added only when user is set; otherwise the request is sent
            // without it.
            if (AppController.instance!!.user != null) {
                postParams["access_token"] =
                    AppController.instance!!.user!!.accessToken.toString()
            }
            val response = try {
                getRestApis().fetchCuisines(postParams)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a job cancelled by onDestroyView stops here
                // instead of running the failure branch, which touches binder.
                if (e is CancellationException) throw e
                withContext(Dispatchers.Main) {
                    binder.progressBar.visibility = View.GONE
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                binder.progressBar.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.err_code == "valid") {
                        // A null data field becomes an empty list, so nothing is shown.
                        val list: ArrayList<Cuisines> = response.body()?.data ?: ArrayList()
                        // With an empty list, the recycler view keeps no layout manager or adapter
                        // and stays blank.
                        if (list.isNotEmpty()){
                            binder.recyclerView.layoutManager =
                                GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false)
                            binder.recyclerView.adapter = CuisinesAdapter(requireActivity(), list)
                            binder.recyclerView.addItemDecoration(MarginItemDecoration(25))
                        }
                    }
                }
            }
        }
    }

}
