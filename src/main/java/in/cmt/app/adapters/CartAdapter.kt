/*
 * Shows the cart's items in a RecyclerView and lets the user change each item's quantity, sending
 * every change to the server. onBindViewHolder fills a row from its Cart and wires the plus and
 * minus buttons; the first bind of a Cart object turns its add-on and tax amounts into per-unit
 * values. A tap updates the shown quantity, cart.qty and the row total together. updateCart or
 * removeCart then posts the change on an IO coroutine and switches to the main thread to show any
 * server message and notify the listener. Quantity updates are tracked per cart id, while removals
 * are chained one after another.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.network.getRestApis
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * data_set is the host's own list and is edited in place, because the minus button removes items
 * from it.
 */
class CartAdapter(internal val mContext: Context, private val data_set: ArrayList<Cart>) : RecyclerView.Adapter<CartAdapter.MyViewHolder>() {

    /**
     * Hears 0 at the start of each button tap and 1 after each successful server response. The
     * plus button calls it without a null check, so it must be set before rows can be tapped.
     */
    var mCallBack: CartAdapterListener? = null
    val TAG = "MenuItemAdapter"
    /**
     * Each row keeps its own job. A new quantity change on a row cancels the request still
     * pending from that row's previous change.
     */
    private val updateCartJobs = HashMap<String, Job>()
    /**
     * This is the last removal launched. The next removal joins it first, so removal requests
     * reach the server in tap order.
     */
    private var removeCartJob: Job? = null
    /**
     * This handler ignores every exception thrown in the request coroutines, such as network
     * failures. Those errors show no message and do not reach the thread's uncaught handler.
     */
    private val requestErrorHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * Holds the Cart objects, compared by identity, whose add-on and tax amounts have already been
     * divided by qty. A rebind of the same object therefore never divides twice, but a new Cart
     * object with equal fields is converted again.
     */
    private val perUnitCarts: MutableSet<Cart> = Collections.newSetFromMap(IdentityHashMap())

    /**
     * Looks up the row's views once per inflated layout, so item_food_selection must contain every
     * id used here. tvApplicablePrice is the row's line total.
     */
    inner class MyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var imgProduct: ImageView
        var imgType: ImageView
        var tvName: TextView
        var mainViewActual: RelativeLayout
        var tvActualPrice: TextView
        var tvApplicablePrice: TextView
        var tvDescription: TextView
        var addItemLayout: LinearLayout
        var tvQTY: TextView
        var btnMinus: TextView
        var btnPlus: TextView
        var tvTax: TextView
        var viewCrossLine: View

        init {
            imgProduct = convertView.findViewById(R.id.imgProduct)
            imgType = convertView.findViewById(R.id.imgType)
            tvName = convertView.findViewById(R.id.tvName)
            mainViewActual = convertView.findViewById(R.id.mainViewActual)
            tvActualPrice = convertView.findViewById(R.id.tvActualPrice)
            tvApplicablePrice = convertView.findViewById(R.id.cartItemPrice)
            tvDescription = convertView.findViewById(R.id.tvDescription)
            addItemLayout = convertView.findViewById(R.id.addItemLayout)
            tvQTY = convertView.findViewById(R.id.tvQTY)
            btnMinus = convertView.findViewById(R.id.btnMinus)
            btnPlus = convertView.findViewById(R.id.btnPlus)
            tvTax = convertView.findViewById(R.id.tvTax)
            viewCrossLine = convertView.findViewById(R.id.viewCrossLine)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_food_selection, parent, false))
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        val cart = data_set[position]
        var result: String
        var total = 0f
        viewHolder.viewCrossLine.visibility = View.GONE
        viewHolder.tvDescription.visibility = View.VISIBLE
        viewHolder.addItemLayout.visibility = View.GONE
        viewHolder.tvName.text = cart.item_name
        // The description is hidden only when both the option names and the add-on names are
        // empty. Otherwise both are joined with a comma, even if one of them is empty.
        if (cart.restaurant_food_options_name?.isEmpty()!! && cart.restaurant_food_item_addons_names?.isEmpty()!!) {
            viewHolder.tvDescription.visibility = View.GONE
        } else {
            viewHolder.tvDescription.text = cart.restaurant_food_options_name + "," + cart.restaurant_food_item_addons_names
        }
        // Veg and Non Veg show their icons, while an empty type or Both hides the icon. Any other
        // value leaves the icon as the recycled view last had it.
        if (cart.food_type.isNullOrEmpty()) {
            viewHolder.imgType.visibility = View.GONE
        } else if (cart.food_type.equals("Veg", ignoreCase = true)) {
            viewHolder.imgType.visibility = View.VISIBLE
            viewHolder.imgType.setImageResource(R.drawable.icon_veg)
        } else if (cart.food_type.equals("Non Veg", ignoreCase = true)) {
            viewHolder.imgType.visibility = View.VISIBLE
            viewHolder.imgType.setImageResource(R.drawable.icon_non_veg)
        } else if (cart.food_type.equals("Both", ignoreCase = true)) {
            viewHolder.imgType.visibility = View.GONE
        }
        var applicablePrice: Float
        applicablePrice = cart.applicable_price
        // For example, price 100.0 and qty 3 give "100.0x3", shown after the country symbol.
        result = (applicablePrice.toString() + "x" + cart.qty)
        viewHolder.tvActualPrice!!.text = AppController.instance!!.country!!.symbol + result
        // This runs only on the first bind of this object. For example, add-ons 60 and tax 15 with
        // qty 3 become 20 and 5 per unit.
        if (perUnitCarts.add(cart)) {
            cart.add_ons_amount = cart.add_ons_amount / cart.qty
            cart.item_tax_amount = cart.item_tax_amount / cart.qty
        }
        // The total is per unit times qty, with tax left out. With price 100, per-unit add-ons 20
        // and qty 3, this gives 360.
        total = cart.applicable_price * cart.qty + cart.add_ons_amount * cart.qty
        if (!cart.image.isNullOrEmpty()) { viewHolder.imgProduct.visibility = View.VISIBLE; Picasso.get().load(cart.image).placeholder(R.drawable.default_img).error(R.drawable.default_img).fit().into(viewHolder.imgProduct) } else viewHolder.imgProduct.visibility = View.GONE
        // The tax line shows the per-unit tax after the conversion above, and only when it is
        // above zero.
        if (cart.item_tax_amount > 0) viewHolder.tvTax.visibility = View.VISIBLE else viewHolder.tvTax.visibility = View.GONE
        viewHolder.tvTax.setText("GST on Item: " + AppController.instance!!.country!!.symbol + cart.item_tax_amount)
        viewHolder.tvApplicablePrice!!.text = AppController.instance?.country!!.symbol + String.format("%.2f", total)
        // The new quantity comes from tvQTY's text, not cart.qty, so the text set at the end of
        // bind is the source for every tap.
        viewHolder.btnPlus.setOnClickListener {
            mCallBack!!.onInteraction(0)
            val qty = viewHolder.tvQTY.text.toString().toInt() + 1
            viewHolder.tvQTY.text = qty.toString()
            cart.qty = qty
            result = (cart.applicable_price.toString() + "x" + cart.qty)
            viewHolder.tvActualPrice.setText(AppController.instance!!.country!!.symbol + result)
            // Totals after a tap leave out tax too. For example, price 100, add-ons 30 and qty 3
            // gives 390.
            total = cart.applicable_price * cart.qty + cart.add_ons_amount * cart.qty
            if (viewHolder.tvTax.visibility == View.VISIBLE) {
                // While the tax line is visible, each add-on's qty is also overwritten with the
                // item quantity as a string.
                var hp = cart.item_tax_percentage!!.toFloat()
                var t = hp / 100 * (cart.applicable_price * cart.qty)
                var string = "GST - ${cart.item_tax_percentage}% | ${AppController.instance!!.country!!.symbol}${String.format("%.2f", t)}"
                if (cart.add_ons.isNotEmpty()) {
                    for (list in cart.add_ons) {
                        list.qty = cart.qty.toString()
                        hp = list.tax_percentage!!.toFloat() / 100
                        t = hp * (list.price!!.toFloat() * list.qty!!.toFloat())
                        string += "\n\nItem name - ${list.item_name}\nAmount and Unity - ${AppController.instance!!.country!!.symbol}${list.price}x${list.qty}" + "\nGST - ${list.tax_percentage}%\nTotal GST Amount - ${AppController.instance!!.country!!.symbol}${String.format("%.2f", t)}"
                    }
                }
            }
            viewHolder.tvApplicablePrice.setText(AppController.instance!!.country!!.symbol + String.format("%.2f", total))
            // The server call is made after the views are updated. The row shows the new quantity
            // whether or not the request succeeds.
            updateCart(cart)
        }
        viewHolder.btnMinus.setOnClickListener {
            if (mCallBack != null) mCallBack!!.onInteraction(0)
            val qty = viewHolder.tvQTY.text.toString().toInt()
            // A quantity of 1 or less means the tap removes the item instead of decrementing it.
            if (qty > 1) {
                viewHolder.tvQTY.text = (qty - 1).toString()
                cart.qty = qty - 1
                result = (cart.applicable_price.toString() + "x" + cart.qty)
                viewHolder.tvActualPrice!!.text = AppController.instance!!.country!!.symbol + result
                total = cart.applicable_price * cart.qty + cart.add_ons_amount * cart.qty
                if (viewHolder.tvTax.visibility == View.VISIBLE) {
                    var hp = cart.item_tax_percentage!!.toFloat()
                    var t = hp / 100 * (cart.applicable_price * cart.qty)
                    var string = "GST " + cart.item_tax_percentage + "% |  " + AppController.instance!!.country!!.symbol + String.format("%.2f", t)
                    if (cart.add_ons.isNotEmpty()) {
                        for (list in cart.add_ons) {
                            list.qty = cart.qty.toString()
                            hp = list.tax_percentage!!.toFloat() / 100
                            t = hp * (list.price!!.toFloat() * list.qty!!.toFloat())
                            string = (string + "\n\nItem name - " + list.item_name + "\nAmount and Unity - " + AppController.instance!!.country!!.symbol + list.price + "x" + list.qty + "\nGST - " + list.tax_percentage + "%" + "\nTotal GST Amount - " + AppController.instance!!.country!!.symbol + String.format("%.2f", t))
                        }
                    }
                }
                viewHolder.tvApplicablePrice!!.text = AppController.instance!!.country!!.symbol + String.format("%.2f", total)
                updateCart(cart)
            } else {
                viewHolder.addItemLayout.visibility = View.GONE
                removeCart(cart.id.toString())
                // position was captured when this row was bound. notifyDataSetChanged rebinds
                // every row, so the remaining rows get listeners with fresh positions.
                data_set.removeAt(position)
                notifyDataSetChanged()
            }
        }
        // A quantity of 0 hides the quantity controls and leaves tvQTY unset. Any other quantity
        // shows the controls with its value.
        if (cart.qty == 0) {
            viewHolder.addItemLayout.visibility = View.GONE
            cart.qty = 0
        } else {
            viewHolder.addItemLayout.visibility = View.VISIBLE
            cart.qty = cart.qty
            viewHolder.tvQTY.text = cart.qty.toString()
        }
    }

    override fun getItemCount(): Int {
        // This reads the live list size, so every change to data_set must be followed by a notify
        // call.
        return data_set.size
    }

    private fun updateCart(cart: Cart) {
        // Cancels this cart's previous update before starting a new one, so rapid taps leave only
        // the latest quantity in flight.
        updateCartJobs[cart.id.toString()]?.cancel()
        updateCartJobs[cart.id.toString()] = CoroutineScope(Dispatchers.IO).launch(requestErrorHandler) {
            val hashMap = HashMap<String, String>()
            hashMap["id"] = cart.id.toString()
            if (AppController.instance!!.user != null) hashMap["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            // cart.qty is read when the coroutine runs on IO, not when the tap happens, so it
            // reflects the latest value at that moment.
            hashMap["qty"] = cart.qty.toString()
            hashMap["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val getCart = getRestApis().updateQuantity(hashMap)
            withContext(Dispatchers.Main) {
                if (getCart.isSuccessful) {
                    // A non-"valid" err_code shows the server's message. The listener still hears
                    // 1 for any HTTP success, but hears nothing for an HTTP failure.
                    if (getCart.body()?.err_code != "valid") {
                        Toast.makeText(mContext, getCart.body()?.message, Toast.LENGTH_LONG).show()
                    }
                    mCallBack?.onInteraction(1)
                }
            }
        }
    }

    private fun removeCart(id: String) {
        val previousRemoveJob = removeCartJob
        removeCartJob = CoroutineScope(Dispatchers.IO).launch(requestErrorHandler) {
            // join returns even if the earlier removal failed, so one failed request does not
            // block later removals.
            previousRemoveJob?.join()
            val hashMap = HashMap<String, String>()
            hashMap["id"] = id
            if (AppController.instance!!.user != null) hashMap["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            hashMap["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            // This is the same endpoint as updateCart, but the map has no qty entry.
            val remove = getRestApis().updateQuantity(hashMap)
            withContext(Dispatchers.Main) {
                if (remove.isSuccessful) {
                    if (remove.body()?.err_code != "valid") {
                        Toast.makeText(mContext, remove.body()?.message, Toast.LENGTH_LONG).show()
                    }
                    mCallBack?.onInteraction(1)
                }
            }
        }
    }

    /**
     * This class reports only two statuses: 0 when a button is tapped and 1 after a successful
     * response.
     */
    interface CartAdapterListener {
        fun onInteraction(status: Int)
    }
}
