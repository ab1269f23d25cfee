package `in`.cmt.app.controller.vendor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.cmt.app.adapters.AddOnsAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentAddOnsSelectionBinding
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.visible

/**
 * The options and add-ons sheet of one menu item. The opener resets AppController.option and
 * addons, which AddOnsAdapter fills as the user picks; "Add item" hands the item back with qty 1
 * (a new cart line), the close button hands back only the views so the add button works again.
 */
class AddOnsSelectionFragment(private val cart: Cart) : BottomSheetDialogFragment() {

    var mCallback: FoodOptionListener? = null
    var position: Int = 0
    var addBtn: RelativeLayout? = null
    var addItemLayout: LinearLayout? = null

    private lateinit var binder: FragmentAddOnsSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binder = FragmentAddOnsSelectionBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.tvName.text = cart.item_name
        binder.tvOptions.visible(cart.options.isNotEmpty())
        binder.tvAddOns.visible(cart.addOns.isNotEmpty())
        binder.optionsList.layoutManager = LinearLayoutManager(requireActivity())
        binder.optionsList.adapter = AddOnsAdapter(requireActivity(), cart.options, "options")
        binder.addOnsList.layoutManager = LinearLayoutManager(requireActivity())
        binder.addOnsList.adapter = AddOnsAdapter(requireActivity(), cart.addOns, "addons")
        binder.btnClose.setOnClickListener {
            dismiss()
            mCallback?.onFoodOptionDismissInteraction(addBtn!!, addItemLayout!!)
        }
        binder.btnAdd.setOnClickListener {
            // An item with options is sold in one of them, so one must be picked.
            if (cart.options.isNotEmpty() && AppController.instance?.option.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "Please choose an option", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dismiss()
            mCallback?.onFoodOptionInteraction(cart.copy(qty = 1), position, addBtn!!, addItemLayout!!)
        }
    }

    interface FoodOptionListener {
        fun onFoodOptionInteraction(model: Cart, position: Int, add: RelativeLayout, addItemLayout: LinearLayout)
        fun onFoodOptionDismissInteraction(add: RelativeLayout, addItemLayout: LinearLayout)
    }
}
