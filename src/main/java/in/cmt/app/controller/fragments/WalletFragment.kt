/*
 * Shows the wallet balance and its transaction history, loading the history a page at a time from
 * the wallet transactions API. onViewCreated sets up the adapter and scroll listener, then starts
 * the first fetch. Each fetch appends its page to one list that the adapter also reads, so only
 * the notify calls tell the RecyclerView what changed. When the user drags to the end of the list
 * and more pages remain, the scroll listener raises the page counter and fetches again. Requests
 * run on an IO coroutine and switch to the main thread for every view update; the running job is
 * cancelled when the view is destroyed.
 */
package `in`.cmt.app.controller.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.adapters.WalletTransactionAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.FragmentWalletBinding
import `in`.cmt.app.helper.visible
import `in`.cmt.app.model.TransactionsModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class WalletFragment : Fragment() {


    private val TAG: String = WalletFragment::class.java.simpleName
    lateinit var binder: FragmentWalletBinding
    /**
     * Holds the request in flight, so a new fetch or onDestroyView can cancel it, and the scroll
     * listener can check isActive before starting another.
     */
    private var getTransactionJob: Job? = null

    var transactionAdapter: WalletTransactionAdapter? = null

    var isLoading = false
    var isLast = false
    var isScrolling = false
    /**
     * Page count from the last valid response; paging stops once pageListCont reaches it.
     */
    var totalPagesFound = 0
    /**
     * 1-based page number sent as "page"; it also decides whether results are notified as a range
     * from 0 or as an append.
     */
    var pageListCont = 1
    /**
     * Read once in onViewCreated to show or hide the title.
     */
    var showTopText = false

    /**
     * The adapter gets this same list, so items added here appear only after a notify call.
     */
    val transactionData = ArrayList<TransactionsModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentWalletBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binder.title.visible(showTopText)

        setUpRecyclerView()

        binder.btnViewTransactions.setOnClickListener {
            val intent = Intent(requireActivity(), PlainActivity::class.java)
            intent.putExtra("type", "wallet_transactions")
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        getTransaction()
    }

    override fun onDestroyView() {
        // Stops the coroutine from touching binder after the view is gone.
        getTransactionJob?.cancel()
        super.onDestroyView()
    }

    private fun getTransaction() {
        // Cancelling first means a repeated call replaces the earlier request instead of running
        // alongside it.
        getTransactionJob?.cancel()
        binder.progressBar.visible(true)
        getTransactionJob = CoroutineScope(Dispatchers.IO).launch {
            val param = HashMap<String, String>()
            // The token is sent only for a signed-in user; otherwise the request carries just the
            // page.
            if (AppController.instance?.user != null) {
                param["access_token"] = "${AppController.instance?.user?.accessToken}"
            }
            param["page"] = "$pageListCont"
            val call = try {
                getRestApis().walletTransactionsList(param)
            } catch (e: IOException) {
                // Only an IOException is caught here: the spinner is hidden and the list keeps
                // what it already shows.
                withContext(Dispatchers.Main) { binder.progressBar.visible(false) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                binder.progressBar.visible(false)
                // A failed HTTP response only hides the spinner; no error text is set.
                if (call.isSuccessful) {
                    if (call.body()?.err_code == "valid") {
                        // If total_pages is missing it defaults to 1, which hides the view-all
                        // button and stops further paging.
                        totalPagesFound = call.body()?.data?.total_pages ?: 1

                        binder.tvWalletAmount.text =
                            "${AppController.instance?.country?.symbol}${call.body()?.data?.value ?: 0}"

                        if (totalPagesFound > 1)
                            binder.btnViewTransactions.visibility = View.VISIBLE
                        else
                            binder.btnViewTransactions.visibility = View.GONE

                        transactionData.addAll(call.body()?.data?.results ?: ArrayList())
                        if (pageListCont == 1)
                            transactionAdapter?.notifyItemRangeInserted(0, transactionData.size)
                        else {
                            // Start of the newly added block: with 10 items already held and 5
                            // returned, the size is 15, so first is 10 and items 10 to 14 are
                            // inserted.
                            val first: Int =
                                transactionData.size - (call.body()?.data?.results
                                    ?: ArrayList()).size
                            transactionAdapter?.notifyItemRangeInserted(first, transactionData.size - first)
                        }
                        // Empty only when no page so far has returned items; the server message
                        // then replaces the history section.
                        if (transactionData.isEmpty()) {
                            binder.tvErrorMsg.text = call.body()?.message
                            binder.tvErrorMsg.visibility = View.VISIBLE
                            binder.btnViewTransactions.visibility = View.GONE
                            binder.tvWalletHistory.visibility = View.GONE
                        }
                    } else {
                        binder.tvErrorMsg.text = call.body()?.message
                        binder.tvErrorMsg.visibility = View.VISIBLE
                        binder.btnViewTransactions.visibility = View.GONE
                        binder.tvWalletHistory.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setUpRecyclerView() {
        transactionAdapter = WalletTransactionAdapter(requireActivity(), transactionData)
        binder.walletHistoryView.adapter = transactionAdapter
        binder.walletHistoryView.addOnScrollListener(listScrollListener)
    }

    // Loads the next page once the user scrolls to the end of the list
    val listScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only a touch scroll arms isScrolling, so onScrolled calls with no user gesture do
            // not load pages.
            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                isScrolling = true
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast requires the list's layout manager to be a LinearLayoutManager.
            val layoutManager = binder.walletHistoryView.layoutManager as LinearLayoutManager

            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount

            if (!isLoading && !isLast) {
                // The end of the list is reached when first visible plus visible count covers the
                // total: first 12 with 8 visible gives 20, which meets a total of 20.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                    firstVisibleItemPosition >= 0 && isScrolling
                ) {
                    if (pageListCont < totalPagesFound && getTransactionJob?.isActive != true) {
                        pageListCont++
                        getTransaction()
                    }

                    // Clearing isScrolling means another drag is needed before the next page can
                    // load.
                    isLoading = false
                    isScrolling = false
                    isLast = false
                }
            }
        }
    }


}
