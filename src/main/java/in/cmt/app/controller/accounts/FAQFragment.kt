/*
 * Loads FAQ entries from the REST API on an IO coroutine, then on the main thread either fills a
 * single-column list or shows the server's message. The request carries the user's access token
 * and a ref_id when each is present, so refId must be set before onViewCreated starts the fetch.
 * The loader is switched through the host PlainActivity: 1 while fetching, 0 once the call ends or
 * fails.
 */
package `in`.cmt.app.controller.accounts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.FragmentHelpBinding
import `in`.cmt.app.adapters.FaqAdapter
import `in`.cmt.app.helper.FaqModel
import `in`.cmt.app.helper.visible
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FAQFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by every later UI step.
     */
    lateinit var binder: FragmentHelpBinding
    var refId:String? = null
    /**
     * Each valid response is appended here, and this same list is handed to FaqAdapter.
     */
    val arrayList = ArrayList<FaqModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = FragmentHelpBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenLoader(0)
        // "Contact Us" opens the support form, which sends the signed-in user's token.
        binder.tvSupport.visible(AppController.instance?.user != null)
        binder.tvSupport.setOnClickListener {
            startActivity(Intent(requireActivity(), PlainActivity::class.java).putExtra("type", "support"))
        }
        fetchData()

    }

    private fun fetchData() {
        setScreenLoader(1)
        CoroutineScope(Dispatchers.IO).launch {
            val map: HashMap<String, String> = HashMap()
            // The access token is sent only when user is set.
            if (AppController.instance!!.user != null)
                map["access_token"] = AppController.instance!!.user!!.accessToken.toString()

            // ref_id is sent only if a non-empty refId was assigned before the fetch (PlainActivity
            // assigns "" when the "help" extra is absent).
            if(!refId.isNullOrEmpty()){
                map.put("ref_id",refId.toString())
            }
            // On any exception, the coroutine clears the loader and returns without changing the
            // list or tvOther.
            val response = try {
                getRestApis().getFaqs(map)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            // The loader is cleared for every completed response, but a non-2xx reply shows
            // nothing else.
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (response.isSuccessful) {

                    val body = response.body()
                    // A null body gives null.equals("valid"), which is false, so the else branch
                    // shows a null message.
                    if (body?.err_code.equals("valid")) {
                        arrayList.addAll(body?.data?: ArrayList())
                        // A span count of 1 makes the grid a plain vertical list.
                        binder.recyclerView.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
                        val adapter = FaqAdapter(arrayList)
                        binder.recyclerView.adapter = adapter
                    } else {
                        binder.tvOther.visibility = View.VISIBLE
                        binder.tvOther.setText(body?.message)
                    }
                }
            }
        }
    }
    internal fun setScreenLoader(status: Int) {
        // Returns when the fragment is detached; otherwise the host must be a PlainActivity for
        // the cast.
        if (activity == null)
            return
        (activity as PlainActivity).setScreenLoader(status)
    }



}
