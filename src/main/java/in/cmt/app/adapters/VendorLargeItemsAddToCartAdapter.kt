/*
 * Shows Cart menu items as food cards with add, plus and minus controls, and keeps the server-side
 * cart in step through REST calls run on IO coroutines. Each bind sets the card's closed, sold or
 * available state and then attaches click handlers. Plain items are added directly, while items
 * with add-ons or options open a bottom sheet that reports back through onFoodOptionInteraction.
 * Quantity taps change the Cart model in place and call mCallBack.delegates(0) before any request;
 * server responses are handled on the main thread and call delegates(1). Every request carries the
 * session id from AppController, and the add-ons choice passes from openAddOns to addToCart
 * through AppController's shared option and addons fields.
 */
package `in`.cmt.app.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.vendor.AddOnsSelectionFragment
import `in`.cmt.app.databinding.ItemFoodListBinding
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException

import java.io.IOException

/**
 * Adapter that changes the Cart objects in data_set in place (qty and cart_items), so the caller's
 * list reflects every tap. It implements FoodOptionListener so the add-ons sheet it opens can call
 * back into it. context is cast to FragmentActivity in several places, so it must be one.
 */
class VendorLargeItemsAddToCartAdapter(
    private val context: Context,
    private val data_set: ArrayList<Cart>,
    var mCallBack: ICallBack,
) : RecyclerView.Adapter<VendorLargeItemsAddToCartAdapter.ViewHolder>(),
    AddOnsSelectionFragment.FoodOptionListener {

    private val TAG = "VendorLargeItemsAddToCartAdapter"
    /**
     * Starting an add, update or delete cancels the pending one of the same kind (for adds and
     * updates, only when it is for the same item or entry), so only the latest call's result
     * reaches the main-thread block.
     */
    private val updateCartJobs = HashMap<String, Job>()
    /**
     * Works together with addToCartItemId: adding a different item leaves the earlier job running
     * and only replaces this reference.
     */
    private var addToCartJob: Job? = null
    /**
     * Id of the item whose add request is held in addToCartJob; it is compared on the next
     * addToCart call.
     */
    private var addToCartItemId: String? = null
    private var deleteCartJob: Job? = null

    /**
     * Rows are recycled, so binding() sets every toggled view property again on each bind instead
     * of relying on the inflated defaults.
     */
    inner class ViewHolder(val binder: ItemFoodListBinding) :
        RecyclerView.ViewHolder(binder.root) {
        /**
         * Read once when the holder is created, before any bind can grey the button, so the
         * available branch can restore the original tint on a recycled row.
         */
        private val defaultAddTint = binder.btnAddItem.backgroundTintList
        fun binding(model: Cart) {
            val holder = this
            // Shows the bottom spacer only on the last row, read from the holder's current adapter
            // position.
            if (adapterPosition == data_set.size - 1) {
                binder.viewSpacer.visibility = View.VISIBLE
            } else {
                binder.viewSpacer.visibility = View.GONE
            }
            // A closed store takes precedence over per-item availability. It hides the selection
            // view, removes saturation from the image (saturation 0) and disables the add button,
            // but it does not change the button tint.
            if (AppController.store_Availability == "Closed") {
                binder.selectionView.visibility = View.GONE
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val cf = ColorMatrixColorFilter(matrix)
                binder.imgProduct.colorFilter = cf
                binder.btnAddItem.isEnabled = false
                binder.addItemView.visibility = View.GONE
                binder.tvSold.visibility = View.VISIBLE
                binder.tvSold.text = context.getString(R.string.txt_closed)
            } else if (model.available == "false") {
                binder.addItemView.visibility = View.GONE
                binder.tvSold.visibility = View.VISIBLE
                binder.btnAddItem.isEnabled = false
                binder.btnAddItem.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.grey))
                binder.tvSold.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.black
                    )
                )
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val cf = ColorMatrixColorFilter(matrix)
                binder.imgProduct.colorFilter = cf
            } else {
                binder.tvSold.visibility = View.GONE
                binder.addItemView.visibility = View.VISIBLE
                binder.imgProduct.colorFilter = null
                binder.btnAddItem.isEnabled = true
                binder.btnAddItem.backgroundTintList = defaultAddTint
            }
            // Compared without regard to case. Any other value, null included, gets the non-veg
            // icon.
            if (model.food_type.equals("Veg", true)) {
                binder.imgType.setImageResource(R.drawable.icon_veg)
            } else {
                binder.imgType.setImageResource(R.drawable.icon_non_veg)
            }
            if (!model.image.isNullOrEmpty()) {
                Picasso.get()
                    .load(model.image)
                    .placeholder(R.drawable.default_img)
                    .fit()
                    .into(holder.binder.imgProduct)
            } else {
                binder.imgProduct.setImageResource(R.drawable.default_img)
            }
            binder.tvName.text = model.item_name
            // The original price row appears only when offer_percentage is positive. Both prices
            // are prefixed with the country's currency symbol, so AppController.instance and its
            // country must be non-null here.
            if (model.offer_percentage > 0) {
                binder.mainViewActual.visibility = View.VISIBLE
                binder.tvActualPrice.text =
                    AppController.instance!!.country!!.symbol + model.actual_price
            } else {
                binder.mainViewActual.visibility = View.GONE
            }
            binder.tvApplicablePrice.text =
                AppController.instance!!.country!!.symbol + model.applicable_price
            if (model.description.isNullOrEmpty()) {
                binder.tvDescription.visibility = View.GONE
            } else {
                binder.tvDescription.visibility = View.VISIBLE
                // The description is treated as HTML, so tags in it are rendered rather than shown
                // as text.
                binder.tvDescription.text = HtmlCompat.fromHtml(
                    model.description ?: "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            // Hidden first; the final choice between the counter and the add button is made after
            // the listeners are attached, further down.
            binder.addItemLayout.visibility = View.GONE
            // The tap does anything only when available is exactly "true". The button is disabled
            // at once to block double taps. It is enabled again by addToCart's result, by the
            // sheet's dismiss callback, or by a rebind of the row.
            holder.binder.btnAddItem.setOnClickListener {
                if (model.available == "true") {
                    holder.binder.btnAddItem.isEnabled = false
                    // Items with neither add-ons nor options are added with isOption false. All
                    // others go through the selection sheet, which reads and writes the shared
                    // AppController selection.
                    if (model.addOns.isEmpty() && model.options.isEmpty()) {
                        addToCart(
                            model.restaurants_id!!,
                            model.id!!,
                            holder.adapterPosition,
                            false,
                            holder.binder.btnAddItem,
                            holder.binder.addItemLayout,
                        )
                    } else {
                        openAddOns(
                            model,
                            holder.adapterPosition,
                            holder.binder.btnAddItem,
                            holder.binder.addItemLayout,
                        )
                    }
                }
            }

            // A plain item's plus tap adds one to the last cart entry. Example: the label shows 2
            // and the last entry has qty 2, so the label becomes 3, model.qty becomes 3 and the
            // entry becomes 3. With no cart entries the tap does nothing.
            binder.btnPlus.setOnClickListener {
                if (model.addOns.isEmpty() && model.options.isEmpty()) {
                    if (model.cart_items.isNotEmpty()) {
                        val qty = holder.binder.tvQTY.text.toString().toInt()
                        holder.binder.tvQTY.text = (qty + 1).toString()
                        val lastIndex = model.cart_items.size - 1
                        model.qty = model.cart_items[lastIndex].qty + 1
                        model.cart_items[lastIndex].qty =
                            model.cart_items[lastIndex].qty + 1
                        // The host is told about the local change before the server request is
                        // even started.
                        mCallBack.delegates(0)
                        updateCart(model.cart_items[lastIndex])
                    }
                } else {
                    // For customized items the user chooses: Repeat adds one to the last entry
                    // just as the plain path does, Add New opens the selection sheet again, and No
                    // leaves everything unchanged.
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(context)
                    alertDialog.setTitle("Replace cart item?")
                    alertDialog.setMessage("Repeat last used customization with ${model.item_name}")
                        .setPositiveButton("Repeat") { dialog, which ->
                            if (model.cart_items.isNotEmpty()) {
                                val qty = holder.binder.tvQTY.text.toString().toInt()
                                holder.binder.tvQTY.text = (qty + 1).toString()
                                val lastIndex = model.cart_items.size - 1
                                model.qty = model.cart_items[lastIndex].qty + 1
                                model.cart_items[lastIndex].qty =
                                    model.cart_items[lastIndex].qty + 1
                                mCallBack.delegates(0)
                                updateCart(model.cart_items[lastIndex])
                            }
                        }
                        .setNeutralButton("Add New") { dialog, which ->
                            openAddOns(
                                model,
                                holder.adapterPosition,
                                holder.binder.btnAddItem,
                                holder.binder.addItemLayout
                            )
                        }
                        .setNegativeButton("No") { dialog, which ->
                        }
                    // The window is made full width and placed at the bottom before show(). The
                    // title, message and buttons are styled after show(), because the AlertDialog
                    // builds those views when it is first shown; that is why each lookup uses a
                    // safe call.
                    val d: AlertDialog = alertDialog.create()
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(d.getWindow()!!.getAttributes())
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.BOTTOM
                    params.windowAnimations = R.style.DialogAnimation
                    d.window?.attributes = params
                    d.show()
                    val messageText: TextView? =
                        d.window?.findViewById(android.R.id.message)
                    val titleText: TextView? =
                        d.window?.findViewById(R.id.alertTitle)
                    val positiveButton: Button? =
                        d.window?.findViewById(android.R.id.button1)
                    val negativeButton: Button? =
                        d.window?.findViewById(android.R.id.button2)
                    val neutralButton: Button? =
                        d.window?.findViewById(android.R.id.button3)
                    titleText?.typeface = AppController.instance?.fontBold
                    messageText?.typeface = AppController.instance?.fontRegular
                    positiveButton?.typeface = AppController.instance?.fontExBold
                    negativeButton?.typeface = AppController.instance?.fontExBold
                    neutralButton?.typeface = AppController.instance?.fontExBold
                    positiveButton?.isAllCaps = false
                    negativeButton?.isAllCaps = false
                    neutralButton?.isAllCaps = false
                    titleText?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.black
                        )
                    )
                    messageText?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorGrayText
                        )
                    )
                    positiveButton?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorBrand
                        )
                    )
                    negativeButton?.setTextColor(ContextCompat.getColor(context, android.R.color.holo_orange_dark))
                    neutralButton?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorSecondaryBrand
                        )
                    )
                }
            }

            // tvQTY holds the total across all cart entries for this item, so qty here is that
            // total, not the count in any single entry.
            binder.btnMinus.setOnClickListener {
                var qty = holder.binder.tvQTY.text.toString().toInt()
                if (qty > 1) {
                    // With several customizations it cannot tell which entry to reduce, so it
                    // offers to open the cart instead of changing anything.
                    if (model.cart_items.size > 1) {
                        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(context)
                        alertDialog.setMessage("This Item has multiple customization added.\nProceed to cart to remove item")
                        // Not cancelable, so only Go to cart or Cancel closes it.
                        alertDialog.setCancelable(false)
                            .setPositiveButton("Go to cart") { dialog, _ ->
                                val intent = Intent(context, CartActivity::class.java)
                                context.startActivity(intent)
                                (context as FragmentActivity).overridePendingTransition(
                                    R.anim.enter,
                                    R.anim.exit
                                )
                            }
                            .setNegativeButton("Cancel") { dialog, which ->
                            }
                        val d: AlertDialog = alertDialog.create()
                        val params = WindowManager.LayoutParams()
                        params.copyFrom(d.getWindow()!!.getAttributes())
                        params.width = WindowManager.LayoutParams.MATCH_PARENT
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT
                        // Centered on screen, unlike the other dialogs in this adapter, which sit
                        // at the bottom.
                        params.gravity = Gravity.CENTER
                        params.windowAnimations = R.style.DialogAnimation
                        d.window!!.attributes = params
                        d.show()
                        val messageText: TextView? =
                            d.window?.findViewById(android.R.id.message)
                        val b1: Button? =
                            d.window?.findViewById(android.R.id.button1)

                        val b2: Button? = d.window?.findViewById(android.R.id.button2)
                        val font = ResourcesCompat.getFont(context, R.font.medium)
                        val boldFont = ResourcesCompat.getFont(context, R.font.semi_bold)

                        b1?.isAllCaps = false
                        b2?.isAllCaps = false
                        messageText?.typeface = font
                        b1?.typeface = boldFont
                        b2?.typeface = boldFont

                        b1?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                android.R.color.holo_red_dark
                            )
                        )
                        b2?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                android.R.color.holo_green_dark
                            )
                        )
                    } else {
                        // A single entry is reduced directly. Example: 3 becomes 2, and both
                        // model.qty and cart_items[0].qty are set to 2 before updateCart sends it.
                        qty -= 1
                        holder.binder.tvQTY.text = qty.toString()
                        model.qty = qty
                        model.cart_items[0].qty = qty
                        mCallBack.delegates(0)
                        updateCart(model.cart_items[0])
                    }
                } else {
                    // At a total of 1, the minus tap removes the first entry. The view switches
                    // back to the add button, qty is set to 0, and the entry id is read as a
                    // String before cart_items is replaced with a new empty list.
                    if (model.cart_items.isNotEmpty()) {
                        holder.binder.addItemLayout.visibility = View.GONE
                        holder.binder.btnAddItem.visibility = View.VISIBLE
                        model.qty = 0
                        removeCart(model.cart_items[0].id.toString())
                        model.cart_items = ArrayList()
                    }
                }
            }
            // First choice, made from model.qty. The block that follows overrides it whenever cart
            // entries exist.
            if (model.qty == 0) {
                binder.addItemLayout.visibility = View.GONE
                binder.btnAddItem.visibility = View.VISIBLE
                model.qty = 0
            } else {
                binder.addItemLayout.visibility = View.VISIBLE
                binder.btnAddItem.visibility = View.GONE
                model.qty = model.qty
                binder.tvQTY.text = model.qty.toString()
            }
            // The counter shows the sum of the entries' quantities, not model.qty. Example:
            // entries with qty 2 and 1 show 3.
            if (model.cart_items.isNotEmpty()) {
                binder.addItemLayout.visibility = View.VISIBLE
                binder.btnAddItem.visibility = View.GONE
                var qty = 0
                for (index in model.cart_items.indices) {
                    qty += model.cart_items[index].qty
                }
                binder.tvQTY.text = qty.toString()
            }
            // The Customize label appears only when the item has add-ons or options, the same test
            // the add and plus handlers use.
            if (model.addOns.isEmpty() && model.options.isEmpty()) {
                binder.tvCustomize.visibility = View.GONE
            } else {
                binder.tvCustomize.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with parent for layout params but not attached, because RecyclerView attaches
        // the row itself.
        val itemBinding: ItemFoodListBinding =
            ItemFoodListBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model: Cart = data_set[position]
        holder.binding(model)

    }

    override fun getItemCount(): Int {
        return data_set.size
    }

    /**
     * Resets the shared AppController selection to no option and no add-ons, then pre-checks every
     * add-on with is_mandatory equal to 1 and records its id. All options start unchecked.
     */
    private fun openAddOns(
        model: Cart, position: Int, addBtn: RelativeLayout, addItemLayout: LinearLayout
    ) {

        AppController.instance!!.option = ""
        AppController.instance!!.addons.clear()

        for (index in model.addOns.indices) {
            model.addOns[index].isChecked = false
            if (model.addOns[index].is_mandatory == 1) {
                model.addOns[index].isChecked = true
                AppController.instance!!.addons.add(
                    model.addOns[index].id.toString()
                )
            } else {
                model.addOns[index].isChecked = false
            }
        }
        for (index in model.options.indices) {
            model.options[index].isChecked = false
        }

        // The sheet receives the row position and the two row views so it can hand them back
        // through the listener methods. It is not cancelable, so it closes only through its own
        // actions.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val bottomSheetFragment =
            AddOnsSelectionFragment(model)
        bottomSheetFragment.mCallback = this
        bottomSheetFragment.position = position
        bottomSheetFragment.addBtn = addBtn
        bottomSheetFragment.addItemLayout = addItemLayout
        bottomSheetFragment.isCancelable = false
        bottomSheetFragment.show(fragmentManager, "tag")

    }

    /**
     * A qty of 1 coming back from the sheet is treated as a new add with options, using the shared
     * AppController selection. Any other qty is written into the first existing entry and sent as
     * an update; with no entries nothing is sent.
     */
    override fun onFoodOptionInteraction(
        model: Cart,
        position: Int,
        add: RelativeLayout,
        addItemLayout: LinearLayout,
    ) {
        if (model.qty == 1) {
            model.qty = model.qty
            addToCart(
                model.restaurants_id!!,
                model.id!!,
                position,
                true,
                add,
                addItemLayout,
            )
        } else {
            if (model.cart_items.isNotEmpty()) {
                model.cart_items[0].qty = model.qty
                model.qty = model.qty
                updateCart(model.cart_items[0])
            }
        }
        // Rebinds every row at once, before any request returns. The rebind also re-enables the
        // add button on available items, which the update path otherwise never does.
        notifyDataSetChanged()
        mCallBack.delegates(0)
    }

    override fun onFoodOptionDismissInteraction(
        add: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        // Undoes the disable done in the add tap when the sheet closes without adding.
        add.isEnabled = true
    }

    /**
     * Posts one item to the server cart and applies the result on the main thread. position
     * indexes data_set directly when results are written.
     */
    fun addToCart(
        restaurants_id: String,
        restaurant_food_items_id: String,
        position: Int,
        isOption: Boolean,
        add: RelativeLayout,
        addItemLayout: LinearLayout,
    ) {
        // A newer add of the same item replaces one still in flight for it, so only the latest
        // call's result reaches the main-thread block.
        if (addToCartItemId == restaurant_food_items_id) addToCartJob?.cancel()
        addToCartItemId = restaurant_food_items_id
        addToCartJob = CoroutineScope(Dispatchers.IO).launch {
            val params: HashMap<String, String> = HashMap()
            params["restaurants_id"] = restaurants_id
            // access_token is sent only when a user is logged in; the session cart id is always
            // sent.
            if (AppController.instance!!.user != null) {
                params["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            }
            params["restaurant_food_items_id"] = restaurant_food_items_id
            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            // Option and add-on ids are sent only on the options path. An empty option is left
            // out.
            if (isOption) {
                if (AppController.instance!!.option!!.isNotEmpty()) {
                    params["restaurant_food_item_options_id"] = AppController.instance!!.option!!
                }
                if (AppController.instance!!.addons.isNotEmpty()) {
                    // The collection's toString with its brackets stripped. Example: ids 3 and 7
                    // give "[3, 7]", which is sent as "3, 7".
                    val addOnsIDs = AppController.instance!!.addons.toString()
                    val addOnIds = addOnsIDs.substring(1, AppController.instance!!.addons.toString().length - 1)
                    params["restaurant_food_item_addons_id"] = addOnIds
                }
            }
            // Only an IOException is caught. It re-enables the button and returns without touching
            // the model.
            val response = try {
                getRestApis().addItem(params)
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { add.isEnabled = true }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Re-enabled on every completed response. Nothing else happens when the HTTP
                // status is not successful.
                add.isEnabled = true
                if (response.isSuccessful) {
                    // Skips all UI work when the activity is finishing.
                    if (!(context as FragmentActivity).isFinishing) {
                        add.isEnabled = true
                        try {
                            // The check ignores case, and a null body counts as a failure because
                            // the null-safe equals returns false.
                            if (!response.body()?.err_code.equals("valid", true)) {
                                // cart add item failed code
                                data_set[position].cart_items.clear()
                                // The cart holds items from another restaurant. On the options
                                // path the qty set by the sheet goes back to 0. Replace empties
                                // the whole cart through deleteCart, which retries this same add
                                // with the same arguments if it succeeds.
                                if (response.body()?.err_type.equals("ORDER_DIFF_RESTAURANT", true)) {
                                    if (isOption) {
                                        data_set[position].qty = 0
                                    }
                                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(context)
                                    alertDialog.setTitle("Replace cart item?")
                                    alertDialog.setMessage(response.body()?.message)
                                        .setPositiveButton("View Cart") { dialog, which ->
                                            val intent = Intent(
                                                context,
                                                CartActivity::class.java
                                            )
                                            context.startActivity(intent)
                                            (context as FragmentActivity).overridePendingTransition(
                                                R.anim.enter,
                                                R.anim.exit,
                                            )
                                        }
                                        .setNeutralButton("Replace") { dialog, which ->
                                            deleteCart(
                                                restaurants_id,
                                                restaurant_food_items_id,
                                                position,
                                                isOption,
                                                add,
                                                addItemLayout,
                                            )
                                        }.setNegativeButton("Cancel") { dialog, which ->
                                        }
                                    val d: AlertDialog = alertDialog.create()
                                    val params = WindowManager.LayoutParams()
                                    params.copyFrom(d.getWindow()!!.getAttributes())
                                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                                    params.gravity = Gravity.BOTTOM
                                    params.windowAnimations = R.style.DialogAnimation
                                    d.window!!.attributes = params
                                    d.show()
                                    val messageText =
                                        d.window!!.findViewById<TextView>(android.R.id.message)
                                    val titleText =
                                        d.window!!.findViewById<TextView>(R.id.alertTitle)
                                    val positiveButton =
                                        d.window!!.findViewById<Button>(android.R.id.button1)
                                    val negativeButton =
                                        d.window!!.findViewById<Button>(android.R.id.button2)
                                    val neutralButton =
                                        d.window!!.findViewById<Button>(android.R.id.button3)

                                    titleText?.typeface = AppController.instance!!.fontBold
                                    messageText?.typeface = AppController.instance!!.fontRegular
                                    positiveButton?.typeface = AppController.instance!!.fontExBold
                                    negativeButton?.typeface = AppController.instance!!.fontExBold
                                    neutralButton?.typeface = AppController.instance!!.fontExBold

                                    positiveButton?.isAllCaps = false
                                    negativeButton?.isAllCaps = false
                                    neutralButton?.isAllCaps = false

                                    positiveButton.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.colorBrand
                                        )
                                    )
                                    negativeButton.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            android.R.color.holo_orange_dark
                                        )
                                    )
                                    neutralButton.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            android.R.color.holo_orange_dark
                                        )
                                    )

                                    messageText.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.colorGrayText
                                        )
                                    )
                                } else if (response.body()?.err_type.equals("RESTAURANT_OFFLINE", true)) {
                                    // The restaurant is offline. The qty is reset the same way,
                                    // and a themed dialog with a single Ok button shows the server
                                    // message under the item's name.
                                    if (isOption) {
                                        data_set[position].qty = 0
                                    }
                                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.myDialog))
                                    alertDialog.setTitle(data_set[position].item_name)
                                    alertDialog.setMessage(response.body()?.message)
                                        .setPositiveButton("Ok") { dialog, which ->
                                            dialog.dismiss()
                                        }
                                    val d: AlertDialog = alertDialog.create()
                                    val params = WindowManager.LayoutParams()
                                    params.copyFrom(d.getWindow()!!.getAttributes())
                                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                                    params.gravity = Gravity.BOTTOM
                                    params.windowAnimations = R.style.DialogAnimation
                                    d.window!!.attributes = params
                                    d.show()
                                    val messageText =
                                        d.window!!.findViewById<TextView>(android.R.id.message)
                                    val titleText =
                                        d.window!!.findViewById<TextView>(R.id.alertTitle)
                                    val positiveButton =
                                        d.window!!.findViewById<Button>(android.R.id.button1)
                                    titleText?.typeface = AppController.instance!!.fontBold
                                    messageText?.typeface = AppController.instance!!.fontRegular
                                    positiveButton?.typeface = AppController.instance!!.fontExBold
                                    positiveButton.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.colorBrand
                                        )
                                    )
                                }
                            } else {
                                // Clears the shared selection after a successful options add so
                                // that stale choices are not reused.
                                if (isOption) {
                                    AppController.instance!!.addons.clear()
                                    AppController.instance!!.option = ""
                                }
                                // Only the server's cart entry id and qty 1 are stored locally.
                                // The rebind that follows adds this to the total, so existing
                                // entries of 2 become a counter of 3.
                                val cart = Cart()
                                cart.id = response.body()?.temp_cart_items_id
                                cart.qty = 1
                                addItemLayout.visibility = View.VISIBLE
                                add.visibility = View.GONE
                                data_set[position].cart_items.add(
                                    cart
                                )
                                notifyDataSetChanged()
                                // Code 1 follows a server-confirmed change, unlike code 0, which
                                // follows local edits.
                                mCallBack.delegates(1)
                            }
                        } catch (e: JSONException) {
                            // Only JSONException is caught here; the dialog code above can throw
                            // other exceptions that are not caught.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the entry's current qty. The model is already changed and is not rolled back on a
     * server error or an IOException. On an IOException the request is dropped without any
     * message.
     */
    private fun updateCart(model: Cart) {
        updateCartJobs[model.id.toString()]?.cancel()
        updateCartJobs[model.id.toString()] = CoroutineScope(Dispatchers.IO).launch {
            val params: HashMap<String, String> = HashMap()
            params["id"] = model.id.toString()
            if (AppController.instance!!.user != null) {
                params["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            }
            params["qty"] = model.qty.toString()
            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val response = try {
                getRestApis().updateQuantity(params)
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // Unlike addToCart, this check is case-sensitive. Any other err_code shows the
                    // server message, and delegates(1) is called either way.
                    if (body?.err_code != "valid") {
                        Toast.makeText(context, body?.message, Toast.LENGTH_LONG).show()
                    }
                    mCallBack.delegates(1)
                }
            }
        }
    }

    /**
     * Empties the whole session cart, since no item id is sent, and on an exact "valid" reply
     * calls addToCart again with the original arguments. That call starts its own IO job from the
     * main thread. On failure it does nothing more.
     */
    fun deleteCart(
        restaurants_id: String,
        restaurant_food_items_id: String,
        position: Int,
        isOption: Boolean,
        add: RelativeLayout,
        addItemLayout: LinearLayout,
    ) {
        deleteCartJob?.cancel()
        deleteCartJob = CoroutineScope(Dispatchers.IO).launch {
            val params: HashMap<String, String> = HashMap()
            if (AppController.instance!!.user != null) {
                params["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            }
            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val response = try {
                getRestApis().deleteCart(params)
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res?.err_code == "valid") {
                        addToCart(
                            restaurants_id,
                            restaurant_food_items_id,
                            position,
                            isOption,
                            add,
                            addItemLayout,
                        )
                    }
                }
            }
        }
    }

    /**
     * Posts the entry id and the session fields to the same updateQuantity endpoint as updateCart,
     * with no qty field. The job is not stored, so later calls never cancel it.
     */
    private fun removeCart(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val params: HashMap<String, String> = HashMap()
            params["id"] = id
            if (AppController.instance!!.user != null) {
                params["access_token"] = AppController.instance!!.user!!.accessToken.toString()
            }
            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val response = try {
                getRestApis().updateQuantity(params)
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch
            }
            // Handles the response the same way updateCart does: a toast for any err_code other
            // than "valid", then delegates(1).
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.err_code != "valid") {
                        Toast.makeText(context, body?.message, Toast.LENGTH_LONG).show()
                    }
                    mCallBack.delegates(1)
                }
            }
        }
    }

}
