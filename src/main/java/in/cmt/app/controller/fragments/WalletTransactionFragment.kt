/*
 * Shows a paged list of wallet transactions in a RecyclerView, loading one page at a time from a
 * REST call and adding each page to a list that the adapter also reads. onViewCreated sets up the
 * adapter and scroll listener first, then asks for page 1. The scroll listener raises the page
 * number and fetches again when the user drags to the end and more pages remain. Each fetch runs
 * on the IO dispatcher, then switches to Main to hide the host's loader and tell the adapter which
 * rows were added.
 */
package `in`.cmt.app.controller.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.adapters.WalletTransactionAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.FragmentWalletTransactionBinding
import `in`.cmt.app.model.TransactionsModel
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletTransactionFragment : Fragment() {

    var isLast = false
    var isLoading = false
    var isScrolling = false
    /**
     * Starts at 0, so no later page is asked for until a valid response sets it; it falls back to
     * 1 when the response has no total_pages.
     */
    var totalPagesFound = 0
    internal var transactionAdapter: WalletTransactionAdapter? = null
    /**
     * The page number sent as "page", starting at 1; only the scroll listener raises it, just
     * before it calls getTransaction.
     */
    internal var pageListCont = 1
    private val TAG = "WalletTransactions"
    private lateinit var binder: FragmentWalletTransactionBinding
    private var getTransactionJob: Job? = null

    /**
     * The adapter is built on this same list, so adding items here and then sending range
     * notifications is how new rows appear.
     */
    internal var transactionData: ArrayList<TransactionsModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = FragmentWalletTransactionBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        getTransaction()
    }

    override fun onDestroyView() {
        // Cancelling here keeps a late response from reaching the adapter and the host activity
        // after the view is gone.
        getTransactionJob?.cancel()
        super.onDestroyView()
    }

    private fun getTransaction() {
        getTransactionJob?.cancel()
        (requireActivity() as PlainActivity).setScreenLoader(1)
        getTransactionJob = CoroutineScope(Dispatchers.IO).launch {
            val getApis = getRestApis()
            val getParams = HashMap<String, String>()
            // The token is added only when a user is set; otherwise the request goes out with just
            // the page.
            if (AppController.instance?.user != null){
                getParams["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            getParams["page"] = pageListCont.toString()
            val response = try {
                getApis.walletTransactionsList(getParams)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { (requireActivity() as PlainActivity).setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main){
                (requireActivity() as PlainActivity).setScreenLoader(0)
                if (response.isSuccessful){
                    val data = response.body()
                    if (data != null){
                        if (data.err_code == "valid"){
                            totalPagesFound = data.data?.total_pages?:1
                            transactionData.addAll(data.data?.results?:ArrayList())
                            if (pageListCont==1){
                                transactionAdapter?.notifyItemRangeInserted(0,transactionData.size)
                            }else{
                                // The start is the new size minus the batch size, e.g. 10 existing
                                // rows plus 10 new gives start 10, count 10.
                                transactionAdapter?.notifyItemRangeInserted(transactionData.size-(data.data?.results?.size?:0),data.data?.results?.size?:0)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setUpRecyclerView() {
        transactionAdapter = WalletTransactionAdapter(requireActivity(), transactionData)
        binder.walletHistoryView.apply {
            adapter = transactionAdapter
            addOnScrollListener(listScrollListener)
        }
    }

    //PaginationListener
    val listScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // isScrolling becomes true only when the user starts dragging by touch.
            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                isScrolling = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val currentItems: Int
            val totalItems: Int
            val firstVisibleListItem: Int
            val layoutManager: LinearLayoutManager
            layoutManager = binder.walletHistoryView.getLayoutManager() as LinearLayoutManager
            firstVisibleListItem = layoutManager.findFirstVisibleItemPosition()
            currentItems = layoutManager.childCount
            totalItems = layoutManager.itemCount
            if (!isLoading && !isLast) {
                // The end is reached when the first visible position plus the visible count
                // reaches the item count, e.g. 15 + 5 >= 20; the >= 0 check rules out -1, the
                // value for no visible item.
                if (firstVisibleListItem + currentItems >= totalItems && firstVisibleListItem >= 0 && isScrolling) {
                    // Checking the job allows only one fetch at a time.
                    if (pageListCont < totalPagesFound && getTransactionJob?.isActive != true) {
                        pageListCont += 1
                        getTransaction()
                    }
                    isLoading = false
                    // Resetting isScrolling means a new drag is needed before the next page is
                    // asked for.
                    isScrolling = false
                    isLast = false
                }
            }
        }
    }
}
