/*
 * Shows a list of vendor bids, where each row has the restaurant name, a total with the currency
 * symbol, a nested list of its items and an order button. Tapping the button asks for
 * confirmation. Choosing Yes sends a bid-acceptance request on an IO coroutine. When the reply is
 * valid, the registered listener is notified on the main thread. Callers may set bidStatus and
 * callback from outside, and acceptBiddingJob holds the one pending request.
 */
package `in`.cmt.app.adapters

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.model.PreQuestOrdersItemModel
import `in`.cmt.app.model.VendorBidsModel
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class VendorBidsAdapter(private val context: Context,
                        private val list:ArrayList<VendorBidsModel>
) : RecyclerView.Adapter<VendorBidsAdapter.ViewHolder>(){

    /**
     * Only the value "Bidding Closed" changes binding; null or any other value leaves the button
     * to the row's own completion flag.
     */
    private var bidStatus:String? = null
    /**
     * Holds the latest acceptance request, so a new confirmation cancels one still in flight.
     */
    private var acceptBiddingJob: Job? = null

    /**
     * If left null, a successful acceptance has no visible effect.
     */
    var callback:BiddingAcceptListener? = null

    fun setBidStatus(status:String){
        bidStatus = status
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView? = itemView.findViewById(R.id.name)
        val amount:TextView? = itemView.findViewById(R.id.amount)
        val placeOrderBtn: TextView? = itemView.findViewById(R.id.placeOrderBtn)
        val recyclerView: RecyclerView? = itemView.findViewById(R.id.recyclerView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(context).inflate(R.layout.vendor_bid_list,parent,false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = list[position]
        holder.name?.text = model.restaurant_name
        // If the symbol is "$" and total_price is "250", the row reads "Total $250".
        holder.amount?.text = "Total ".plus(AppController.instance!!.country!!.symbol + model.total_price)
        // A new layout manager and adapter are attached on every bind, and the !! throws when
        // itemDetails is null.
        itemList(holder.recyclerView!!, model.itemDetails!!)

        // Either condition hides the button. setBidStatus does not refresh rows, so rows already
        // bound keep their visibility until they are bound again.
        if(model.is_completed == "yes" || bidStatus == "Bidding Closed"){
            holder.placeOrderBtn?.visibility = View.GONE

        }else{
            holder.placeOrderBtn?.visibility = View.VISIBLE
        }

        // The listener is set again on each bind, so a recycled view captures the model of the row
        // it now shows.
        holder.placeOrderBtn!!.setOnClickListener {

            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle(R.string.app_name)
            alertDialog.setMessage("Do you want to place an order?")
            alertDialog.setIcon(R.drawable.logo)
            alertDialog.setPositiveButton("Yes"){dialog, _->
                dialog.dismiss()
                acceptBidding(model.id!!)
            }
            alertDialog.setNegativeButton("No"){dialog, _->
                dialog.dismiss()
            }

            val dialog = alertDialog.create()
            // The dialog can only be closed with Yes or No, not with back or an outside tap.
            dialog.setCancelable(false)
            dialog.show()

        }


    }


    private fun itemList(recyclerView: RecyclerView, list: ArrayList<PreQuestOrdersItemModel>){

        // A vertical grid with one span lays the items out as a single column.
        val customPreOrderItemLayoutManager  = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false )
        val customPreOrderItemAdapter = CustomPreOrderItemAdapter(context, list)
        recyclerView.layoutManager = customPreOrderItemLayoutManager
        recyclerView.adapter = customPreOrderItemAdapter

    }


    private fun acceptBidding(id:String){

        acceptBiddingJob?.cancel()
        acceptBiddingJob = CoroutineScope(Dispatchers.IO).launch {

            val hashMap = HashMap<String,String>()
            hashMap["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            hashMap["pr_bid_id"] = id
            hashMap["creation_source"] = "android_app"

            // A network IOException ends the coroutine silently; other exceptions are not caught
            // here.
            val response = try {
                getRestApis().acceptBidding(hashMap)
            } catch (e: IOException) {
                return@launch
            }

            withContext(Dispatchers.Main){

                if (response.isSuccessful) {

                    val model = response.body()

                    // A null body or error code makes this false, so the listener is not called.
                    if(model?.err_code.equals("valid")){

                        callback?.doBidPayment(true)

                    }

                }
            }

        }

    }


    override fun getItemCount(): Int {
        return list.size
    }


    interface BiddingAcceptListener{

        fun doBidPayment(check:Boolean)

    }


}
