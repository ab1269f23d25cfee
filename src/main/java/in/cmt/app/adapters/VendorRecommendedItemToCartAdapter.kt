/*
 * Binds a list of Cart rows to food-item cards with an Add button, a quantity stepper and an
 * availability state, and turns taps into cart requests. onBindViewHolder sets each row's look
 * from the store state, the item's available flag, its qty and its cart_items. It then wires
 * listeners that change data_set in place and call addToCart, updateCart, removeCart or
 * openAddOns. Items with add-ons or options go through AddOnsSelectionFragment, which reports back
 * through this adapter's FoodOptionListener methods. Network work runs in coroutines on
 * Dispatchers.IO, and updateCartJobs and deleteCartJob keep jobs so that a newer call cancels an
 * older one.
 */
package `in`.cmt.app.adapters

import android.app.AlertDialog
import android.content.Context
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
import java.io.IOException

/**
 * Keeps the list it was given and edits its Cart entries in place on each tap, so whoever holds
 * the same ArrayList sees the changed quantities. mContext has to be a FragmentActivity for the
 * add-ons sheet and the cart transition.
 */
class VendorRecommendedItemToCartAdapter(
    internal val mContext: Context,
    internal val data_set: ArrayList<Cart>
) : RecyclerView.Adapter<VendorRecommendedItemToCartAdapter.MyViewHolder>(),
    AddOnsSelectionFragment.FoodOptionListener {
    /**
     * Receives delegates(0) after taps change a quantity. It stays null unless the owner sets it,
     * and while it is null those calls are skipped.
     */
    var mCallBack: ICallBack? = null
    /**
     * Holds one job per cart line id, so a new update for a line cancels that line's earlier one
     * while updates for other lines carry on.
     */
    private val updateCartJobs = HashMap<String, Job>()
    /**
     * Only the latest deleteCart call is kept here, and starting another one cancels it.
     */
    private var deleteCartJob: Job? = null

    inner class MyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var imgProduct: ImageView
        var imgType: ImageView
        var tvName: TextView
        var mainViewActual: RelativeLayout
        var tvActualPrice: TextView
        var tvApplicablePrice: TextView
        var tvDescription: ReadMoreTextView
        var addItemLayout: LinearLayout
        var tvQTY: TextView
        var btnMinus: TextView
        var btnPlus: TextView
        var btnAddItem: RelativeLayout
        var tvCustomize: TextView
        var addItemView: RelativeLayout
        var tvSold: TextView
        var selectionView: RelativeLayout
        var defaultAddTint: ColorStateList?

        init {
            imgProduct = convertView.findViewById(R.id.imgProduct)
            imgType = convertView.findViewById(R.id.imgType)
            tvName = convertView.findViewById(R.id.tvName)
            mainViewActual = convertView.findViewById(R.id.mainViewActual)
            tvActualPrice = convertView.findViewById(R.id.tvActualPrice)
            tvApplicablePrice = convertView.findViewById(R.id.tvApplicablePrice)
            tvDescription = convertView.findViewById(R.id.tvDescription)
            addItemLayout = convertView.findViewById(R.id.addItemLayout)
            tvQTY = convertView.findViewById(R.id.tvQTY)
            btnMinus = convertView.findViewById(R.id.btnMinus)
            btnPlus = convertView.findViewById(R.id.btnPlus)
            btnAddItem = convertView.findViewById(R.id.btnAddItem)
            tvCustomize = convertView.findViewById(R.id.tvCustomize)
            addItemView = convertView.findViewById(R.id.addItemView)
            tvSold = convertView.findViewById(R.id.tvSold)
            selectionView = convertView.findViewById(R.id.selectionView)
            // Captured once when the holder is created, so a row that was tinted grey for an
            // unavailable item can get its original tint back when it is recycled for an available
            // one.
            defaultAddTint = btnAddItem.backgroundTintList
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_food_list, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data_set.size
    }

    /**
     * Rows are recycled, so any visual state set in one branch has to be undone in another. The
     * availability branches run first, then type, image, prices and text, then the listeners, and
     * last the quantity display, which can override the Add and stepper visibility set earlier.
     */
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        val cart = data_set[position]
        val adapter = this
        // A closed store takes precedence over the per-item flag. Every row greys its photo,
        // disables Add and shows the closed label, whatever available says.
        if (AppController.store_Availability == "Closed") {
            viewHolder.selectionView.visibility = View.GONE
            // A colour matrix with saturation 0 draws the product photo in greyscale.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            viewHolder.imgProduct.colorFilter = filter
            viewHolder.btnAddItem.isEnabled = false
            viewHolder.addItemView.visibility = View.GONE
            viewHolder.tvSold.visibility = View.VISIBLE
            viewHolder.tvSold.text = mContext.getString(R.string.txt_closed)
        } else if (cart.available.equals("false")) {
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
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            viewHolder.imgProduct.colorFilter = filter
        } else {
            // Resets what the other two branches change, since a recycled holder may still carry a
            // greyed photo, a grey tint or a disabled button.
            viewHolder.tvSold.visibility = View.GONE
            viewHolder.addItemView.visibility = View.VISIBLE
            viewHolder.selectionView.visibility = View.VISIBLE
            viewHolder.imgProduct.colorFilter = null
            viewHolder.btnAddItem.isEnabled = true
            viewHolder.btnAddItem.backgroundTintList = viewHolder.defaultAddTint
        }
        val food_type = cart.food_type
        // Case is ignored, so "veg" or "VEG" also get the veg icon. Any other value, null
        // included, gets the non-veg icon.
        if (food_type.equals("Veg", ignoreCase = true)) {
            viewHolder.imgType.setImageResource(R.drawable.icon_veg)
        } else {
            viewHolder.imgType.setImageResource(R.drawable.icon_non_veg)
        }
        val image = cart.image
        // A null or empty URL skips Picasso and shows the logo. Otherwise the logo stands in
        // during loading and after a failed load, and fit() sizes the bitmap to the view.
        if (image != null && image.isNotEmpty()) {
            Picasso.get().load(cart.image).placeholder(R.drawable.logo)
                .error(R.drawable.logo).fit()
                .into(viewHolder.imgProduct)
        } else {
            viewHolder.imgProduct.setImageResource(R.drawable.logo)
        }
        viewHolder.tvName.text = cart.item_name

        // The original price only appears when offer_percentage is above 0; at 0 only the
        // applicable price shows. Both prices need AppController.instance and its country to be
        // set, or the !! throws.
        if (cart.offer_percentage > 0) {
            viewHolder.mainViewActual.visibility = View.VISIBLE
            viewHolder.tvActualPrice.text = AppController.instance!!
                .country!!.symbol + cart.actual_price.toString()
        } else {
            viewHolder.mainViewActual.visibility = View.GONE
        }
        viewHolder.tvApplicablePrice.text = AppController.instance!!
            .country!!.symbol + cart.applicable_price.toString()

        // The description is rendered as HTML in compact mode. A null or empty description hides
        // the view.
        if (cart.description.isNullOrEmpty()) {
            viewHolder.tvDescription.visibility = View.GONE
        } else {
            viewHolder.tvDescription.visibility = View.VISIBLE
            viewHolder.tvDescription.text =
                HtmlCompat.fromHtml(cart.description ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        // Hidden by default here. The qty and cart_items checks at the end of the bind decide
        // whether the stepper comes back.
        viewHolder.addItemLayout.visibility = View.GONE
        // Each listener captures the position from this bind and reads data_set through it.
        viewHolder.btnAddItem.setOnClickListener {
            if (cart.available.equals("true")) {
                // Disabled at once to block repeat taps while the request or the add-ons sheet is
                // pending. onFoodOptionDismissInteraction, or a later bind of an available item,
                // turns it back on.
                viewHolder.btnAddItem.isEnabled = false
                // Plain items go straight to addToCart with isOption false. Anything with add-ons
                // or options opens the selection sheet first.
                if (cart.addOns.isEmpty() && cart.options.isEmpty()) {

                    adapter.addToCart(
                        adapter.data_set[position].restaurants_id!!,
                        adapter.data_set[position].id!!, position,
                        false, viewHolder.btnAddItem, viewHolder.addItemLayout
                    )
                } else {
                    adapter.openAddOns(
                        cart, position, viewHolder.btnAddItem,
                        viewHolder.addItemLayout
                    )
                }
            }
        }

        viewHolder.btnPlus.setOnClickListener {
            if (cart.addOns.isEmpty() && cart.options.isEmpty()) {

                // Acts only when the item already has cart lines, and raises the newest line, the
                // last one in cart_items. Example: lines with qty 2 and 3 show 5. After a tap the
                // display shows 6, the last line becomes 4, and the Cart's qty is set to 4.
                if (adapter.data_set[position].cart_items.isNotEmpty()) {
                    adapter.mCallBack?.delegates(0)
                    // The displayed total is parsed back from tvQTY, so that view must hold a
                    // number.
                    var quantity = viewHolder.tvQTY.text.toString().toInt()
                    viewHolder.tvQTY.text = (++quantity).toString()
                    val i = adapter.data_set[position].cart_items.size - 1
                    adapter.data_set[position].qty =
                        adapter.data_set[position].cart_items[i].qty + 1

                    adapter.data_set[position].cart_items[i].qty =
                        adapter.data_set[position].cart_items[i].qty + 1
                    adapter.mCallBack?.delegates(0)
                    adapter.updateCart(adapter.data_set[position].cart_items[i])
                }
            } else {
                // Customizable item: offer to repeat the last customization or pick a new one
                val builder = AlertDialog.Builder(
                    mContext
                )
                builder.setTitle(adapter.data_set[position].item_name)
                // Repeat raises the newest cart line by one, the same way the plain-item path
                // does. Add New reopens the add-ons sheet for a fresh line, and No only closes the
                // dialog.
                builder.setMessage("Repeat last used customization with " + adapter.data_set[position].item_name)

                    .setPositiveButton(
                        "Repeat"
                    ) { _, _ ->
                        if (adapter.data_set[position].cart_items.isNotEmpty()) {
                            var quantity = viewHolder.tvQTY.text.toString().toInt()
                            viewHolder.tvQTY.text = (++quantity).toString()

                            val i = adapter.data_set[position].cart_items.size - 1
                            adapter.data_set[position].qty =
                                adapter.data_set[position].cart_items[i].qty + 1

                            adapter.data_set[position].cart_items[i].qty =
                                adapter.data_set[position].cart_items[i].qty + 1
                            adapter.mCallBack?.delegates(0)
                            adapter.updateCart(adapter.data_set[position].cart_items[i])
                        }
                    }
                    .setNeutralButton(
                        "Add New"
                    ) { _, _ ->
                        adapter.openAddOns(
                            cart, position, viewHolder.btnAddItem,
                            viewHolder.addItemLayout
                        )
                    }
                    .setNegativeButton(
                        "No"
                    ) { _, _ -> }
                val alertDialog = builder.create()
                // The attributes are copied from the dialog's own window and then overridden, so
                // the dialog spans the width, sits at the bottom and uses the dialog animation.
                val wmlp = WindowManager.LayoutParams()
                wmlp.copyFrom(alertDialog.window!!.attributes)
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
                wmlp.gravity = Gravity.BOTTOM
                wmlp.windowAnimations = R.style.DialogAnimation
                alertDialog.window!!.attributes = wmlp
                // The views are looked up after show() because AlertDialog builds its content view
                // at that point, and before it these lookups would find nothing.
                alertDialog.show()
                val messageView =
                    alertDialog.window!!.findViewById<TextView>(android.R.id.message)
                val title = alertDialog.window!!.findViewById<TextView>(R.id.alertTitle)
                // button1, button2 and button3 are the positive Repeat, the negative No and the
                // neutral Add New buttons.
                val button1 =
                    alertDialog.window!!.findViewById<Button>(android.R.id.button1)
                val button2 =
                    alertDialog.window!!.findViewById<Button>(android.R.id.button2)
                val button3 =
                    alertDialog.window!!.findViewById<Button>(android.R.id.button3)
                title?.typeface = AppController.instance?.fontBold
                messageView?.typeface = AppController.instance?.fontRegular
                button1?.typeface = AppController.instance?.fontExBold
                button2?.typeface = AppController.instance?.fontExBold
                button3?.typeface = AppController.instance?.fontExBold
                button1?.isAllCaps = false
                button2?.isAllCaps = false
                button3?.isAllCaps = false
                title?.setTextColor(
                    ContextCompat.getColor(
                        adapter.mContext,
                        android.R.color.black
                    )
                )
                messageView?.setTextColor(
                    ContextCompat.getColor(
                        adapter.mContext,
                        android.R.color.darker_gray
                    )
                )
                button1.setTextColor(ContextCompat.getColor(adapter.mContext, R.color.colorBrand))
                button2.setTextColor(
                    ContextCompat.getColor(
                        adapter.mContext,
                        android.R.color.holo_orange_dark
                    )
                )
                button3.setTextColor(
                    ContextCompat.getColor(
                        adapter.mContext,
                        R.color.colorSecondaryBrand
                    )
                )
            }

        }

        viewHolder.btnMinus.setOnClickListener {
            // Branches on the displayed total in tvQTY, not on cart.qty.
            val qty = viewHolder.tvQTY.text.toString().toInt()
            if (qty > 1) {
                if (adapter.data_set[position].cart_items.size > 1) {
                    // Several customizations exist; removal has to happen in the cart screen
                    val dialog = AlertDialog
                        .Builder(
                            mContext
                        )
                    dialog.setMessage("This Item has multiple customization added.\nProceed to cart to remove item")

                    // Tapping outside does not close this dialog. Go to cart starts CartActivity
                    // and applies the enter and exit animations, which needs mContext to be a
                    // FragmentActivity.
                    dialog.setCancelable(false)
                        .setPositiveButton(
                            "Go to cart"
                        ) { _, _ ->
                            val intent = Intent(
                                mContext,
                                CartActivity::class.java
                            )
                            mContext.startActivity(intent)
                            (adapter.mContext as FragmentActivity).overridePendingTransition(
                                R.anim.enter,
                                R.anim.exit
                            )
                        }
                        .setNegativeButton(
                            "Cancel"
                        ) { _, _ -> }
                    val alertDialog = dialog.create()
                    val wmlp = WindowManager.LayoutParams()
                    wmlp.copyFrom(alertDialog.window!!.attributes)
                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
                    wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    wmlp.gravity = Gravity.CENTER
                    wmlp.windowAnimations = R.style.DialogAnimation
                    alertDialog.window!!.attributes = wmlp
                    alertDialog.show()
                    val messageView =
                        alertDialog.window?.findViewById<TextView>(android.R.id.message)
                    // `android.R.id.button1` is the positive "Go to cart" button and `button2` is
                    // the negative "Cancel".
                    val goButton = alertDialog.window?.findViewById<Button>(android.R.id.button1)
                    val cancelButton = alertDialog.window?.findViewById<Button>(android.R.id.button2)
                    // Fonts here are loaded from resources, while the Repeat dialog uses the fonts
                    // held by AppController.
                    val font_medium = adapter.mContext.let {
                        ResourcesCompat.getFont(
                            it, R.font.medium
                        )
                    }
                    val fontBold = adapter.mContext.let {
                        ResourcesCompat.getFont(
                            it,
                            R.font.semi_bold
                        )
                    }
                    goButton?.isAllCaps = false
                    cancelButton?.isAllCaps = false
                    messageView?.typeface = font_medium
                    goButton?.typeface = fontBold
                    cancelButton?.typeface = fontBold
                    goButton?.setTextColor(
                        ContextCompat.getColor(
                            adapter.mContext,
                            android.R.color.holo_red_dark
                        )
                    )
                    cancelButton?.setTextColor(
                        ContextCompat.getColor(
                            adapter.mContext,
                            android.R.color.holo_green_dark
                        )
                    )
                } else {
                    // Single-line case: for example, a display of 3 becomes 2, and both the Cart
                    // and its only line are set to 2 before the update is sent.
                    viewHolder.tvQTY.text = (qty - 1).toString()
                    adapter.data_set[position].qty =
                        qty - 1
                    adapter.data_set[position].cart_items[0].qty = qty - 1
                    adapter.mCallBack?.delegates(0)
                    adapter.updateCart(adapter.data_set[position].cart_items[0])
                }
            } else {
                // At a quantity of 1 the item leaves the cart. The row switches back to Add, the
                // first line's id goes to removeCart, and cart_items is emptied so a later bind
                // also shows Add.
                if (adapter.data_set[position].cart_items.isNotEmpty()) {
                    viewHolder.addItemLayout.visibility = View.GONE
                    viewHolder.btnAddItem.visibility = View.VISIBLE
                    adapter.data_set[position].qty=0
                    adapter.removeCart(adapter.data_set[position].cart_items[0].id.toString())
                    adapter.data_set[position].cart_items = ArrayList()
                }
            }
        }
        // With qty 0 the row shows Add; otherwise it shows the stepper with qty.
        if (cart.qty == 0) {
            viewHolder.addItemLayout.visibility = View.GONE
            viewHolder.btnAddItem.visibility = View.VISIBLE
            data_set[position].qty = 0
        } else {

            viewHolder.addItemLayout.visibility = View.VISIBLE
            viewHolder.btnAddItem.visibility = View.GONE
            data_set[position].qty = cart.qty
            viewHolder.tvQTY.text = cart.qty.toString()
        }
        // Cart lines override the qty branch, and the stepper shows the sum of their quantities.
        // For example, lines of 2 and 1 show 3 even when cart.qty is 0.
        if (cart.cart_items.isNotEmpty()) {
            viewHolder.addItemLayout.visibility = View.VISIBLE
            viewHolder.btnAddItem.visibility = View.GONE
            var q = 0
            for (i in 0 until cart.cart_items.size) {
                q += cart.cart_items[i].qty

            }
            viewHolder.tvQTY.text = q.toString()
        }
        // The Customize hint shows exactly when the item has add-ons or options, which is the same
        // test that routes taps to the selection sheet.
        if (cart.addOns.isEmpty() && cart.options.isEmpty()) {
            viewHolder.tvCustomize.visibility = View.GONE
        } else {
            viewHolder.tvCustomize.visibility = View.VISIBLE
        }
    }

    /**
     * Resets the shared selection state in AppController before the sheet opens. option is
     * emptied, addons is cleared and refilled with the ids of mandatory add-ons, and every option
     * is unchecked, so the sheet starts from only the mandatory choices.
     */
    private fun openAddOns(
        cart: Cart,
        position: Int,
        addBtn: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        AppController.instance!!.option = ""
        AppController.instance!!.addons.clear()
        // Mandatory add-ons start out selected
        for (i in 0 until cart.addOns.size) {
            cart.addOns[i].isChecked = false
            // is_mandatory is compared to 1, and any other value leaves the add-on unchecked.
            if (cart.addOns[i].is_mandatory == 1) {
                cart.addOns[i].isChecked = true
                AppController.instance!!.addons.add(cart.addOns[i].id.toString())
            } else {
                cart.addOns[i].isChecked = false
            }
        }
        for (i in 0 until cart.options.size) {
            cart.options[i].isChecked = false
        }
        // The user cannot cancel the sheet. It reports back to this adapter through mCallback, and
        // it receives the position and both row views so its callbacks can hand them back.
        val supportFragmentManager = (mContext as FragmentActivity).supportFragmentManager
        val alertDialogFragment: AddOnsSelectionFragment = AddOnsSelectionFragment(cart)
        alertDialogFragment.mCallback = this
        alertDialogFragment.position = position
        alertDialogFragment.addBtn = addBtn
        alertDialogFragment.addItemLayout = addItemLayout
        alertDialogFragment.isCancelable = false
        alertDialogFragment.show(supportFragmentManager, "tag")
    }

    /**
     * Called by the sheet after a choice. qty 1 means a first add and goes to addToCart with
     * isOption true. Any other qty overwrites the first cart line: for example, 3 sets that line
     * and the Cart to 3, and nothing happens if there are no lines. notifyDataSetChanged then
     * rebinds every row.
     */
    override fun onFoodOptionInteraction(
        model: Cart,
        position: Int,
        add: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        if (model.qty == 1) {
            data_set[position].qty = model.qty
            addToCart(
                data_set[position].restaurants_id!!, data_set[position].id!!,
                position, true, add, addItemLayout
            )
        } else {
            if (data_set[position].cart_items.isNotEmpty()) {
                data_set[position].cart_items[0].qty = model.qty
                data_set[position].qty = model.qty
                updateCart(data_set[position].cart_items[0])
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Re-enables Add, which the tap disabled before the sheet opened.
     */
    override fun onFoodOptionDismissInteraction(
        add: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        add.isEnabled = true
    }

    /**
     * isOption is false from a plain Add tap and true after the add-ons sheet. The work goes to
     * addToCartRequest together with this adapter, the position and both row views.
     */
    fun addToCart(
        restaurants_id: String,
        restaurant_food_items_id: String,
        position: Int,
        isOption: Boolean,
        add: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        // Each add runs in its own coroutine, so adds for different items all complete.
        // The request runs off the main thread on `Dispatchers.IO`. The adapter and target views
        // are passed along for the body to update.
        CoroutineScope(Dispatchers.IO).launch {
            addToCartRequest(this@VendorRecommendedItemToCartAdapter, restaurants_id, restaurant_food_items_id, isOption, add, position, addItemLayout)
        }
    }

    /**
     * Keyed by the cart line's id. Any update for the same line that is still running is cancelled
     * before the new one starts, and the map entry is replaced.
     */
    private fun updateCart(
        cart: Cart
    ) {
        updateCartJobs[cart.id.toString()]?.cancel()
        updateCartJobs[cart.id.toString()] = CoroutineScope(Dispatchers.IO).launch {
            UpdateCartRequest(cart, this@VendorRecommendedItemToCartAdapter).execute()
        }
    }

    /**
     * Removals are not tracked, so they are never cancelled and can overlap.
     */
    private fun removeCart(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            RemoveCartRequest(id, this@VendorRecommendedItemToCartAdapter).execute()
        }
    }

    /**
     * restaurants_id, restaurant_food_items_id, position, isOption and the views are not part of
     * the request. They pass through to onDeleteCartResponse.
     */
    fun deleteCart(
        restaurants_id: String,
        restaurant_food_items_id: String,
        position: Int,
        isOption: Boolean,
        add: RelativeLayout,
        addItemLayout: LinearLayout
    ) {
        deleteCartJob?.cancel()
        deleteCartJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()

            // access_token is added only when a user is present. m_sess_cart_id from uniqueID is
            // always sent, so without a user it is the only parameter.
            if (AppController.instance!!.user != null) {
                params["access_token"] =
                    AppController.instance!!.user!!.accessToken.toString()
            }
            params["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            // An IOException ends the coroutine without any UI update, so the row keeps whatever
            // state it had.
            val response = try {
                getRestApis().deleteCart(params)
            } catch (e: IOException) {
                return@launch
            }
            val adapter = this@VendorRecommendedItemToCartAdapter
            // Switches to the main thread before the views are passed on, because views may only
            // be touched there.
            withContext(Dispatchers.Main) {
                onDeleteCartResponse(response, adapter,restaurants_id, restaurant_food_items_id, position, isOption, add, addItemLayout)
            }
        }
    }
}
