/*
 * Binds the food items of one restaurant group in a shared cart list into menu rows and turns taps
 * on add, plus and minus into cart changes. The adapter reads data_set[mainPos].food_items and
 * writes qty and cart_items back into those same objects. Server calls run in IO coroutines: adds
 * and removals each get their own coroutine, updates are merged per cart entry, and deletes keep
 * only the newest job. Items with add-ons or options go through AddOnsSelectionFragment, which
 * reports back through this adapter's FoodOptionListener methods. After each local quantity
 * change, mCallBack is told with delegates(0).
 */
package `in`.cmt.app.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.borjabravo.readmoretextview.ReadMoreTextView
import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.vendor.AddOnsSelectionFragment
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every adapter position is an index into data_set[mainPos].food_items, and mainPos stays fixed
 * for the adapter's life. The click listeners capture that position at bind time, so the list must
 * not be reordered or shrunk without a notify call. data_set is used by reference, so the quantity
 * edits made here are visible to anyone holding the same list.
 */
class VendorItemAddToCartAdapter(val mContext: Context, val data_set: ArrayList<Cart>,  private val mainPos: Int) :
    RecyclerView.Adapter<VendorItemAddToCartAdapter.MyViewHolder>(), AddOnsSelectionFragment.FoodOptionListener {
    val TAG = "MenuItemAdapter"
    /**
     * Optional listener; when it is null, quantities still change and requests are still sent, but
     * nobody outside the adapter is notified.
     */
    var mCallBack: ICallBack? = null

    /**
     * Holds only the most recent delete request; deleteCart cancels it before starting a new one.
     */
    private var deleteCartJob: Job? = null
    /**
     * Keyed by the cart entry id as a string. Jobs are replaced, never removed, so the map keeps
     * one entry for every cart id ever updated.
     */
    private val updateCartJobs = HashMap<String, Job>()

    inner class MyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var imgProduct: ImageView = convertView.findViewById(R.id.imgProduct)
        var imgType: ImageView = convertView.findViewById(R.id.imgType)
        var tvName: TextView = convertView.findViewById(R.id.tvName)
        var mainViewActual: RelativeLayout = convertView.findViewById(R.id.mainViewActual)
        var tvActualPrice: TextView = convertView.findViewById(R.id.tvActualPrice)
        var tvApplicablePrice: TextView = convertView.findViewById(R.id.tvApplicablePrice)
        var tvDescription: ReadMoreTextView = convertView.findViewById(R.id.tvDescription)
        var addItemLayout: LinearLayout = convertView.findViewById(R.id.addItemLayout)
        var tvQTY: TextView = convertView.findViewById(R.id.tvQTY)
        var btnMinus: TextView = convertView.findViewById(R.id.btnMinus)
        var btnPlus: TextView = convertView.findViewById(R.id.btnPlus)
        var btnAddItem: RelativeLayout = convertView.findViewById(R.id.btnAddItem)
        var tvCustomize: TextView = convertView.findViewById(R.id.tvCustomize)
        var addItemView: RelativeLayout = convertView.findViewById(R.id.addItemView)
        var tvSold: TextView = convertView.findViewById(R.id.tvSold)
        var selectionView: RelativeLayout = convertView.findViewById(R.id.selectionView)
        // Read when the holder is created, before any binding sets the grey tint, so a recycled
        // available row can restore the original background.
        val defaultAddTint: ColorStateList? = btnAddItem.backgroundTintList


    }

    override fun getItemCount(): Int {
        // Counts only the food items of the group at mainPos. If mainPos is out of range for
        // data_set, this throws.
        return data_set[mainPos].food_items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_food_list, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // The same object as data_set[mainPos].food_items[position], so any quantity written
        // through either reference is seen by the other.
        val cart = data_set[mainPos].food_items[position]

        // A closed store overrides the item's own availability. The match is an exact,
        // case-sensitive "Closed".
        if(AppController.store_Availability == "Closed") {
            viewHolder.selectionView.visibility = View.GONE
            //Convert image to grayscale
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            viewHolder.imgProduct.colorFilter = ColorMatrixColorFilter(matrix)
            viewHolder.btnAddItem.isEnabled = false
            viewHolder.addItemView.visibility = View.GONE
            viewHolder.tvSold.visibility = View.VISIBLE
            viewHolder.tvSold.text = mContext.getString(R.string.txt_closed)
        }else if(cart.available.equals("false", ignoreCase = false)) {

            // Reached only when available is exactly "false". Any other value, such as "False" or
            // null, falls to the enabled branch below.
            viewHolder.addItemView.visibility = View.GONE
            viewHolder.tvSold.visibility = View.VISIBLE
            viewHolder.btnAddItem.isEnabled = false
            viewHolder.btnAddItem.backgroundTintList =
                ColorStateList.valueOf(mContext.getColor(R.color.grey))
            viewHolder.tvSold.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    android.R.color.black
                )
            )
            //Convert image to grayscale
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            viewHolder.imgProduct.colorFilter = ColorMatrixColorFilter(matrix)

        }
        else
        {
            // Resets everything the two disabled branches may have left on a recycled holder: the
            // grayscale filter, the disabled button, the grey tint and the sold label.
            viewHolder.imgProduct.colorFilter = null
            viewHolder.btnAddItem.isEnabled = true
            viewHolder.btnAddItem.backgroundTintList = viewHolder.defaultAddTint
            viewHolder.tvSold.visibility = View.GONE
            viewHolder.addItemView.visibility = View.VISIBLE
        }

        // Any food_type other than "Veg", in any letter case, gets the non-veg icon; this includes
        // null.
        if (cart.food_type.equals("Veg", ignoreCase = true)) {
            viewHolder.imgType.setImageResource(R.drawable.icon_veg)
        } else {
            viewHolder.imgType.setImageResource(R.drawable.icon_non_veg)
        }

        if (cart.image.isNullOrEmpty()) {
            viewHolder.imgProduct.setImageResource(R.drawable.default_img)
        } else {
            // The placeholder shows until the load finishes, and fit() scales the image to the
            // view's measured size.
            Picasso.get().load(cart.image).placeholder(R.drawable.default_img).fit()
                .into(viewHolder.imgProduct)
        }


        viewHolder.tvName.text = cart.item_name

        // The actual price row is shown only for a positive offer percentage. Both prices are
        // prefixed with the country symbol, which needs AppController.instance and its country to
        // be non-null, or binding throws.
        if (cart.offer_percentage > 0f) {
            viewHolder.mainViewActual.visibility = View.VISIBLE
            viewHolder.tvActualPrice.text =
                "${AppController.instance!!.country!!.symbol}${cart.actual_price}"
        } else {
            viewHolder.mainViewActual.visibility = View.GONE
        }

        viewHolder.tvApplicablePrice.text =
            "${AppController.instance!!.country!!.symbol}${cart.applicable_price}"


        if (cart.description.isNullOrEmpty()) {
            viewHolder.tvDescription.visibility = View.GONE
        } else {
            viewHolder.tvDescription.visibility = View.VISIBLE
            // The text is parsed as HTML in compact mode. The elvis fallback only satisfies the
            // nullable type, because the empty case was handled above.
            viewHolder.tvDescription.text =
                HtmlCompat.fromHtml(
                    cart.description ?: "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }
        // This is only a reset; the quantity checks at the end of binding decide whether the
        // stepper or the add button is finally visible.
        viewHolder.addItemLayout.visibility = View.GONE

        viewHolder.btnAddItem.setOnClickListener {
            // Taps do nothing unless available is exactly "true", so items marked sold out or with
            // an unknown value never reach the cart.
            if(cart.available.equals("true", ignoreCase = false)) {
                // Disabled before the request or the selection sheet starts, so a second tap
                // cannot start another add. The add reply or the sheet's dismiss enables it again.
                viewHolder.btnAddItem.isEnabled = false
                // A plain item is added directly with isOption false. An item with add-ons or
                // options goes to the selection sheet, which later calls onFoodOptionInteraction.
                if (cart.addOns.isEmpty() && cart.options.isEmpty()) {
                    addToCart(
                        data_set[mainPos].restaurants_id!!,
                        data_set[mainPos].food_items[position].id!!,
                        mainPos,
                        position,
                        false,
                        viewHolder.btnAddItem,
                        viewHolder.addItemLayout
                    )
                } else {
                    openAddOns(cart, position, viewHolder.btnAddItem, viewHolder.addItemLayout)
                }
            }
        }

        viewHolder.btnPlus.setOnClickListener {
            // On a plain item, plus bumps the newest cart entry in place. If there is no entry
            // yet, the tap is ignored.
            if (cart.addOns.isEmpty() && cart.options.isEmpty()) {
                if (data_set[mainPos].food_items[position].cart_items.isNotEmpty()) {
                    // Parses the shown count, so tvQTY must hold integer text. The binding below
                    // always sets it whenever the stepper is visible.
                    val quantity: Int = viewHolder.tvQTY.text.toString().toInt()
                    viewHolder.tvQTY.text = (quantity + 1).toString()
                    // Example: with two entries whose last qty is 3, i is 1, and both the entry
                    // and the food item's qty become 4. The item's qty follows that entry, not the
                    // total of all entries.
                    val i = data_set[mainPos].food_items[position].cart_items.size - 1

                    data_set[mainPos].food_items[position].qty =
                        data_set[mainPos].food_items[position].cart_items[i].qty + 1

                    data_set[mainPos].food_items[position].cart_items[i].qty =
                        data_set[mainPos].food_items[position].cart_items[i].qty + 1
                    mCallBack?.delegates(0)
                    // The entry is passed after its qty is raised, so the coalesced update sends
                    // the new value.
                    updateCart(data_set[mainPos].food_items[position].cart_items[i])
                }
            } else {
                // For customized items, Repeat adds one to the newest entry, Add New opens the
                // selection sheet, and No only closes the dialog.
                val dialogBuilder = AlertDialog.Builder(mContext)
                dialogBuilder.setTitle("Replace cart item?")
                dialogBuilder.setMessage("Repeat last used customization with " + cart.item_name)
                    .setPositiveButton("Repeat",
                        DialogInterface.OnClickListener { _, _ ->
                            if (data_set[mainPos].food_items[position].cart_items.isNotEmpty()) {
                                val quantity: Int = viewHolder.tvQTY.text.toString().toInt()
                                viewHolder.tvQTY.text = (quantity + 1).toString()
                                val i = data_set[mainPos].food_items[position].cart_items.size - 1


                                data_set[mainPos].food_items[position].qty =
                                    data_set[mainPos].food_items[position].cart_items[i].qty + 1

                                data_set[mainPos].food_items[position].cart_items[i].qty =
                                    data_set[mainPos].food_items[position].cart_items[i].qty + 1

                                mCallBack?.delegates(0)
                                updateCart(data_set[mainPos].food_items[position].cart_items[i])
                            }
                        })
                    // neutral button text and action
                    .setNeutralButton("Add New",
                        DialogInterface.OnClickListener { _, _ ->

                            openAddOns(cart, position, viewHolder.btnAddItem, viewHolder.addItemLayout)

                        })
                    // negative button text and action
                    .setNegativeButton("No",
                        DialogInterface.OnClickListener { _, _ ->
                        }
                    )

                val alert = dialogBuilder.create()

                // The window attributes are copied and then overridden, so the dialog spans the
                // full width at the bottom with the custom animation.
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(alert.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.windowAnimations = R.style.DialogAnimation
                alert.window?.attributes = layoutParams

                alert.show()
                // The styling runs after show(), because the dialog's title, message and button
                // views exist only once it has been shown. Each lookup is null-safe in case a view
                // is absent.
                val textView =
                    alert.window?.findViewById<View>(android.R.id.message) as TextView?
                val alertTitle =
                    alert.window?.findViewById<View>(R.id.alertTitle) as TextView?
                val positiveButton: Button? =
                    alert.window?.findViewById(android.R.id.button1)
                val negativeButton: Button? =
                    alert.window?.findViewById(android.R.id.button2)
                val neutralButton: Button? =
                    alert.window?.findViewById(android.R.id.button3)

                alertTitle?.typeface = AppController.instance?.fontBold
                textView?.typeface = AppController.instance?.fontRegular

                positiveButton?.typeface =
                    AppController.instance?.fontExBold
                negativeButton?.typeface =
                    AppController.instance?.fontExBold
                neutralButton?.typeface =
                    AppController.instance?.fontExBold

                positiveButton?.isAllCaps = false
                negativeButton?.isAllCaps = false
                neutralButton?.isAllCaps = false


                alertTitle?.setTextColor(ContextCompat.getColor(mContext, android.R.color.black))
                textView?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorGrayText
                    )
                )

                positiveButton?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorBrand
                    )
                )

                negativeButton?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        android.R.color.holo_orange_dark
                    )
                )

                neutralButton?.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorSecondaryBrand
                    )
                )


            }
        }

        viewHolder.btnMinus.setOnClickListener {
            // Like plus, this reads the count from tvQTY, so the text must parse as an integer.
            val quantity: Int = viewHolder.tvQTY.text.toString().toInt()
            if (quantity > 1) {
                // Checked first: with a count above 1 and several entries, the adapter cannot tell
                // which customization to reduce, so no quantity changes here.
                if (data_set[mainPos].food_items[position].cart_items.size > 1) {
                    // Several customizations exist, so removal has to happen in the cart screen
                    val dialogBuilder = AlertDialog.Builder(mContext)
                    dialogBuilder.setMessage("This Item has multiple customization added.\nProceed to cart to remove item")
                    dialogBuilder.setCancelable(false)
                        .setPositiveButton("Go to cart",
                            DialogInterface.OnClickListener { _, _ ->
                                val intent = Intent(mContext, CartActivity::class.java)
                                mContext.startActivity(intent)
                                (mContext as FragmentActivity).overridePendingTransition(R.anim.enter, R.anim.exit)
                            })
                        .setNegativeButton("Cancel",
                            DialogInterface.OnClickListener { _, _ ->
                            }
                        )

                    val alert = dialogBuilder.create()

                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(alert.window!!.attributes)
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                    layoutParams.gravity = Gravity.CENTER
                    layoutParams.windowAnimations = R.style.DialogAnimation
                    alert.window!!.attributes = layoutParams

                    alert.show()
                    val textView =
                        alert.window?.findViewById<View>(android.R.id.message) as TextView?
                    val positiveButton: Button? =
                        alert.window?.findViewById(android.R.id.button1)
                    val negativeButton: Button? =
                        alert.window?.findViewById(android.R.id.button2)

                    val fontMedium = ResourcesCompat.getFont(mContext, R.font.medium)
                    val fontSemiBold = ResourcesCompat.getFont(mContext, R.font.semi_bold)

                    positiveButton?.isAllCaps = false
                    negativeButton?.isAllCaps = false

                    textView?.typeface = fontMedium
                    positiveButton?.typeface = fontSemiBold
                    negativeButton?.typeface = fontSemiBold

                    positiveButton?.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            android.R.color.holo_red_dark
                        )
                    )

                    negativeButton?.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            android.R.color.holo_green_dark
                        )
                    )
                } else {
                    // Example: a single entry showing 3 drops to 2, the food item and the entry
                    // both take 2, and that entry is sent to updateCart.
                    val newQuantity = quantity - 1
                    viewHolder.tvQTY.text = newQuantity.toString()
                    data_set[mainPos].food_items[position].qty = newQuantity
                    data_set[mainPos].food_items[position].cart_items[0].qty = newQuantity
                    mCallBack?.delegates(0)
                    updateCart(data_set[mainPos].food_items[position].cart_items[0])
                }
            } else if (data_set[mainPos].food_items[position].cart_items.isNotEmpty()) {
                // Reached at a count of 1 or less with at least one entry. The row goes back to
                // the add button and the quantity becomes 0.
                viewHolder.addItemLayout.visibility = View.GONE
                viewHolder.btnAddItem.visibility = View.VISIBLE
                data_set[mainPos].food_items[position].qty = 0
                // The id is read before the entry list is replaced, because once the list is empty
                // there is nothing left to read it from.
                removeCart(data_set[mainPos].food_items[position].cart_items[0].id.toString())
                data_set[mainPos].food_items[position].cart_items = ArrayList()
            }
        }

        // This stores cart.qty back into the same object, so it only normalizes it; what matters
        // is the stepper versus add-button choice.
        if (cart.qty == 0) {
            viewHolder.addItemLayout.visibility = View.GONE
            viewHolder.btnAddItem.visibility = View.VISIBLE
            data_set[mainPos].food_items[position].qty = 0
        } else {
            viewHolder.addItemLayout.visibility = View.VISIBLE
            viewHolder.btnAddItem.visibility = View.GONE
            data_set[mainPos].food_items[position].qty = cart.qty
            viewHolder.tvQTY.text = cart.qty.toString()
        }

        // Runs after the qty check, so existing entries win. Example: entries with qty 2 and 3
        // show the stepper with 5, even if cart.qty is 0.
        if (cart.cart_items.isNotEmpty()) {
            viewHolder.addItemLayout.visibility = View.VISIBLE
            viewHolder.btnAddItem.visibility = View.GONE
            var quantity = 0
            for (i in cart.cart_items.indices) {
                quantity += cart.cart_items[i].qty
            }
            viewHolder.tvQTY.text = quantity.toString()
        }

        // The customize label appears exactly when a tap would open the selection sheet rather
        // than add directly.
        if (cart.addOns.isEmpty() && cart.options.isEmpty()) {
            viewHolder.tvCustomize.visibility = View.GONE
        } else {
            viewHolder.tvCustomize.visibility = View.VISIBLE
        }
    }

    /**
     * Prepares the selection state, then shows the sheet. The button and stepper views go into the
     * fragment so its callbacks can hand them back to this adapter.
     */
    private fun openAddOns(cart: Cart, position: Int, add: RelativeLayout, addItemLayout: LinearLayout) {

        // Clears the app-wide selection state shared with the sheet. Only mandatory add-ons, those
        // with is_mandatory equal to 1, start checked, and their ids are added to
        // AppController.instance.addons.
        AppController.instance!!.option = ""
        AppController.instance!!.addons.clear()
        for (i in cart.addOns.indices) {
            cart.addOns[i].isChecked = false
            if (cart.addOns[i].is_mandatory == 1) {
                cart.addOns[i].isChecked = true
                AppController.instance!!.addons.add(cart.addOns[i].id.toString())
            } else {
                cart.addOns[i].isChecked = false
            }
        }

        // Every option starts unchecked, so earlier picks on the same item do not carry over to a
        // new sheet.
        for (i in cart.options.indices) {
            cart.options[i].isChecked = false
        }

        // The cast requires mContext to be a FragmentActivity; with any other Context it throws.
        val fragmentManager = (mContext as FragmentActivity).supportFragmentManager
        val newAddOnsSelectionFragment = AddOnsSelectionFragment(cart)

        newAddOnsSelectionFragment.mCallback = this
        newAddOnsSelectionFragment.position = position
        newAddOnsSelectionFragment.addBtn = add
        newAddOnsSelectionFragment.addItemLayout = addItemLayout

        // The sheet cannot be dismissed by tapping outside it, so it ends through its own
        // controls, which call this adapter back.
        newAddOnsSelectionFragment.isCancelable = false
        newAddOnsSelectionFragment.show(fragmentManager, "tag")
    }

    /**
     * Called by the sheet with the chosen model. A qty of 1 means a new cart line, which is sent
     * with isOption true. Any other qty rewrites the first entry and the food item, then sends an
     * update; if there are no entries, nothing is sent.
     */
    override fun onFoodOptionInteraction(
        model: Cart,
        position: Int,
        add: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        if (model.qty == 1) {
            data_set[mainPos].food_items[position].qty = model.qty
            addToCart(
                data_set[mainPos].restaurants_id!!,
                data_set[mainPos].food_items[position].id!!,
                mainPos,
                position,
                true,
                add,
                addItemLayout
            )
        } else {

            if (data_set[mainPos].food_items[position].cart_items.isNotEmpty()) {
                data_set[mainPos].food_items[position].cart_items[0].qty = model.qty
                data_set[mainPos].food_items[position].qty = model.qty
                updateCart(data_set[mainPos].food_items[position].cart_items[0])
            }

        }
        // Rebinds every row, so the stepper and counts reflect the changed data, and then notifies
        // mCallBack.
        notifyDataSetChanged()
        mCallBack?.delegates(0)
    }

    override fun onFoodOptionDismissInteraction(add: RelativeLayout, addItemLayout: LinearLayout) {
        // Turns the add button back on after the sheet closes, undoing the disable from the add
        // click.
        add.isEnabled = true
    }


    /**
     * The parameters are passed straight to addToCartRequest with the row's views, so its reply
     * can update this row. No job is kept, so these adds cannot be cancelled.
     */
    internal fun addToCart(
        restaurants_id: String?,
        restaurant_food_items_id: String?,
        mainPos: Int,
        position: Int,
        isOption: Boolean,
        add: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        // Each add runs in its own coroutine, so adds for different items all complete.
        CoroutineScope(Dispatchers.IO).launch {
            addToCartRequest(
                restaurants_id!!,
                restaurant_food_items_id!!,
                isOption,
                mainPos,
                position,
                addItemLayout,
                add
            )
        }
    }
    /**
     * Sends the entry's current qty. Calls for different entries run side by side; for the same
     * id, only the newest job is left running.
     */
    private fun updateCart(cart: Cart) {
        updateCartJobs[cart.id.toString()]?.cancel()
        // Each plus or minus cancels the previous update job for this entry. Every call passes the
        // same cart entry, which already holds the latest quantity, so the update that finishes
        // carries the final value.
        updateCartJobs[cart.id.toString()] = CoroutineScope(Dispatchers.IO).launch {
            UpdateCartRequest(cart, this@VendorItemAddToCartAdapter).execute()
        }
    }

    /**
     * Each removal runs in its own coroutine and is not tracked, so a removal is never cancelled
     * by later taps.
     */
    private fun removeCart(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            RemoveCartRequest(id, this@VendorItemAddToCartAdapter).execute()
        }
    }
    /**
     * Only one delete runs at a time: a new call cancels the one still pending, so only the newest
     * response reaches handleDeleteCartResponse.
     */
    internal fun deleteCart(
        restaurants_id: String?,
        restaurant_food_items_id: String?,
        mainPos: Int,
        position: Int,
        isOption: Boolean,
        add: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        deleteCartJob?.cancel()
        deleteCartJob = CoroutineScope(Dispatchers.IO).launch {
            val params: HashMap<String, String> =
                HashMap()

            // The access token is sent only for a signed-in user. The session cart id from
            // uniqueID is always sent.
            if (AppController.instance!!.user != null) {
                params["access_token"] =
                    AppController.instance!!.user!!.accessToken.toString()
            }

            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()

            // If the request throws, the coroutine ends quietly and no handler runs.
            val response = try {
                getRestApis().deleteCart(params)
            } catch (e: Exception) {
                return@launch
            }
            // The response handler runs on the main thread because it receives the row's views.
            withContext(Dispatchers.Main) {
                handleDeleteCartResponse(response, restaurants_id!!, restaurant_food_items_id!!, mainPos, position,
                    isOption, add, addItemLayout)
            }
        }
    }

}
