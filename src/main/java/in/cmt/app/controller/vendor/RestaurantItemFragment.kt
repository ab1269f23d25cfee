/*
 * Shows a restaurant's menu as a vertical list, with a horizontal category strip, veg and non-veg
 * toggles, a search box and a category popup dialog. onResume, the filter toggles and each search
 * keystroke call fetchData. fetchData cancels the previous job, loads the menu on the IO
 * dispatcher and stores it in items and popUpList. setData, reached directly or through
 * filterItems, then rebuilds the adapters on the UI thread. setScreenLoader dims the list while a
 * fetch runs, and a scroll listener keeps the selected category in step with the first fully
 * visible row. The host activity is cast to RestaurantActivity without a check in several places,
 * so hosting the fragment elsewhere throws.
 */
package `in`.cmt.app.controller.vendor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ListView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.adapters.FoodMenuCategoryAdapter
import `in`.cmt.app.adapters.OpenMenuAdapter
import `in`.cmt.app.adapters.VendorCategoryAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentRestaurantItemBinding
import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.hideKeyboard
import `in`.cmt.app.network.getRestApis

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlin.math.hypot

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RestaurantItemFragment : Fragment(), FoodMenuCategoryAdapter.CategoryMenuAdapterListener {

    /**
     * Filled in onCreate from the "param1" and "param2" argument keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnMenuItemListener? = null
    /**
     * Replaced by a new adapter on every setData call; itemMenuSelections marks the selected row
     * on whichever adapter is current.
     */
    var vendorCategoryAdapter: VendorCategoryAdapter? = null
    /**
     * Last position handed to itemMenuSelections. It starts null, so the first fully visible row
     * always counts as a change.
     */
    var selectedMenuPos: Int? = null
    var isSearchedFinish = false
    var getVeg = false
    var getnon_veg = false
    /**
     * Set by the two toggles to an IConstants.FoodType value, or to "" when unchecked. fetchData
     * sends it as food_type only when it is non-empty.
     */
    var foodType: String? = null
    /**
     * Replaced with a new list on each successful or failed fetch. filterItems reorders the
     * food_items of its entries in place.
     */
    var items = ArrayList<Cart>()
    private var recommendedItems = ArrayList<Cart>()
    /**
     * Feeds both the popup dialog and the horizontal category strip. isChecked marks the single
     * category chosen in the dialog.
     */
    var popUpList = ArrayList<Cart>()

    /**
     * Holds the one fetch that may be running. It is cancelled by the next fetchData call and by
     * onDestroyView.
     */
    private var restaurantMenuJob: Job? = null
    /**
     * Kept so setData can remove the old listener before adding a new one; without this, listeners
     * would pile up with every fetch.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binder: FragmentRestaurantItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binder = FragmentRestaurantItemBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.progressBarSearch.visibility = View.GONE
        // Bound to viewLifecycleOwner, so the observer goes away with the view. "Veg" shows the
        // pure-veg badge and hides the toggles, any other non-null value shows the toggles, and
        // null changes nothing.
        storeFoodType.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it == "Veg") {
                    binder.pureVegView.visibility = View.VISIBLE
                    binder.vegNonVegLayout.visibility = View.GONE
                } else {
                    binder.vegNonVegLayout.visibility = View.VISIBLE
                }
            }
        }
        // The toggles exclude each other. Checking non-veg while veg is on unchecks veg, whose
        // listener runs at once, sets foodType to "" and fetches. Control then returns here, sets
        // nonVeg and fetches again, cancelling the first job.
        binder.nonVegFilter.setOnCheckedChangeListener { _, _ ->
            if (binder.nonVegFilter.isChecked) {
                binder.vegFilter.isChecked = false
                foodType = IConstants.FoodType.nonVeg
                // The box is already checked, so this assignment makes no change and does not fire
                // the listener again.
                binder.nonVegFilter.isChecked = true
            } else {
                foodType = ""
            }
            fetchData()
        }
        binder.vegFilter.setOnCheckedChangeListener { _, _ ->
            if (binder.vegFilter.isChecked) {
                binder.nonVegFilter.isChecked = false
                foodType = IConstants.FoodType.veg
                binder.vegFilter.isChecked = true
            } else {
                foodType = ""
            }
            fetchData()
        }
        // Starts with the overlay hidden and reports status 0 to the host's userInteraction.
        setScreenLoader(0)
        binder.etSearch.setOnClickListener {
            (activity as RestaurantActivity).hideViewForSearch(false, true)
        }
        binder.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every keystroke starts a full menu fetch, and filtering happens on the client after
            // the data arrives. Text of only spaces trims to "", which fetchData treats as no
            // query and shows every item.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binder.progressBarSearch.visibility = View.VISIBLE
                binder.clearText.visibility = View.GONE
                if (s.isNotEmpty()) {
                    fetchData(query = s.toString().trim())
                } else {
                    fetchData()
                }

                // Each keystroke gets its own Timer. Its task runs once on the timer's background
                // thread, which is why the UI change goes through runOnUiThread, and cancel then
                // ends that thread.
                val timer = Timer()
                // After the delay, swap the search progress indicator for the clear button
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // activity is null if the fragment was detached before the delay ran out,
                        // and the views are then left alone.
                        activity?.runOnUiThread {
                            binder.progressBarSearch.visibility = View.GONE
                            binder.clearText.visibility = View.VISIBLE
                        }
                        timer.cancel()
                    }
                }, DELAY)
            }
        })

        // setText("") runs onTextChanged with empty text, which reloads the full menu.
        binder.clearText.setOnClickListener {
            it.hideKeyboard()
            binder.cardViewSearch.visibility = View.GONE
            binder.etSearch.setText("")
        }
        // The search card shows from the start only when home_ui_version is 2; otherwise
        // handleSearchView reveals it.
        AppController.instance?.appConfig?.let {
            if (it.home_ui_version == 2) {
                binder.cardViewSearch.visibility = View.VISIBLE
            }
        }
    }

    private val DELAY: Long = 1000 // 1 second
    private var filterTimer: Timer? = null
    val TAG = "RestaurantItemFragment"

    /**
     * Observed in onViewCreated, where its value picks between the pure-veg badge and the
     * veg/non-veg toggles.
     */
    var storeFoodType = MutableLiveData<String>()
    private var checkRecommended: Boolean? = null

    /**
     * performClick runs the etSearch click listener, so the host is told about the search just as
     * if the user had tapped the box.
     */
    fun handleSearchView() {
        binder.cardViewSearch.visibility = View.VISIBLE
        binder.etSearch.performClick()
    }

    /**
     * Matching ignores case, and a null or empty query returns at once, so the list on screen
     * stays as it was. A category whose own name matches is kept with its food_items untouched.
     * Otherwise each food item whose name matches is moved to the front of its parent's
     * food_items, and the parent is added once. For example, "pan" against Starters [Soup, Paneer
     * Tikka] gives Starters [Paneer Tikka, Soup]. A match on description only adds the parent, once,
     * and does not reorder.
     */
    private fun filterItems(query: String?) {
        if (query.isNullOrEmpty()) {
            return
        }

        // Only the list is copied. The Cart objects are shared, so moving food items also reorders
        // them inside items and popUpList, which are the same list.
        val tempArrayList = ArrayList<Cart>()
        tempArrayList.addAll(items)
        val restaurantFoodsItems = ArrayList<Cart>()
        for (item in tempArrayList) {
            // If the category name matches, ignoring case, the whole category is kept and its food
            // items are not checked one by one.
            if (item.item_name?.contains(query, true) == true) {
                restaurantFoodsItems.add(item)
            } else {
                for (i in 0 until item.food_items.size) {
                    val foodItem = item.food_items[i]

                    if (foodItem.item_name?.contains(query, true) == true) {
                        // Later matches in a category already added land here. Each is moved to
                        // index 0, so the last match ends up first. For example, "paneer" on
                        // [Paneer Tikka, Soup, Paneer Roll] gives [Paneer Tikka, Soup, Paneer
                        // Roll] and then [Paneer Roll, Paneer Tikka, Soup].
                        if (restaurantFoodsItems.contains(item)) {
                            val indexOfTopParent = restaurantFoodsItems.indexOf(item)
                            restaurantFoodsItems[indexOfTopParent].food_items.remove(foodItem)
                            restaurantFoodsItems[indexOfTopParent].food_items.add(0, foodItem)
                        } else {
                            restaurantFoodsItems.add(item)
                            // The parent was just appended, so size - 1 is its index.
                            restaurantFoodsItems[(restaurantFoodsItems.size) - 1].food_items.remove(foodItem)
                            restaurantFoodsItems[(restaurantFoodsItems.size) - 1].food_items.add(0, foodItem)
                        }
                    } else if (foodItem.description?.contains(query, true) == true && !restaurantFoodsItems.contains(item)) {
                        restaurantFoodsItems.add(item)
                    }
                }
            }
        }
        // setData posts its work to the UI thread, so this method can run inside the IO coroutine.
        setData(restaurantFoodsItems)
    }

    /**
     * Returns early when there is no activity or no menu has loaded yet. margin becomes the close
     * button's bottom margin. The host's menu button is hidden while the dialog is open and shown
     * again on each way out.
     */
    fun showFoodCategoryDialog(margin: Int) {
        if (activity == null) return
        if (popUpList.isNullOrEmpty()) return
        val popupView = View.inflate(requireActivity(), R.layout.layout_menu_popup, null)
        val dialog = Dialog(requireActivity(), R.style.MyAlertDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(popupView)
        val mainView = popupView.findViewById<LinearLayout>(R.id.mainView)
        val listView = popupView.findViewById<ListView>(R.id.listView)
        val menuView = popupView.findViewById<CardView>(R.id.menuView)
        val btnClose = popupView.findViewById<AppCompatButton>(R.id.btnClose)
        val btnCloseLayoutParam = btnClose.layoutParams as LinearLayout.LayoutParams
        btnCloseLayoutParam.bottomMargin = margin
        val openMenuAdapter = OpenMenuAdapter(popUpList, requireActivity())
        listView.adapter = openMenuAdapter
        // With more than 5 categories, the card is set to full width and a fixed height of 500 px,
        // so the list scrolls inside it.
        if (popUpList.size > 5) {
            val layout = menuView.layoutParams
            layout.width = ViewGroup.LayoutParams.MATCH_PARENT
            layout.height = 500
            menuView.layoutParams = layout
        }
        // Tapping the backdrop plays the shrinking circular reveal, and the dialog is dismissed
        // only when that animation ends.
        mainView.setOnClickListener {
            revealShow(popupView, false, dialog)
        }
        // Only the tapped row stays checked. Its popUpList index is used directly as the position
        // in storeItemsList, scrolled into view 30 px below the top.
        listView.setOnItemClickListener { _, _, position, _ ->
            for (i in 0 until popUpList.size) {
                popUpList[i].isChecked = false
            }
            popUpList[position].isChecked = true
            (binder.storeItemsList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 30)
            (requireActivity() as? RestaurantActivity)?.hideMenuBtn(false)
            dialog.dismiss()
        }
        btnClose.setOnClickListener {
            dialog.dismiss()
            (requireActivity() as? RestaurantActivity)?.hideMenuBtn(false)
        }

        dialog.setOnShowListener {
        }

        dialog.setOnDismissListener {
            (requireActivity() as? RestaurantActivity)?.hideMenuBtn(false)
        }
        (requireActivity() as? RestaurantActivity)?.hideMenuBtn(true)
        // Makes the window background transparent, so only the layout's own card shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Draws a circle centred at (60, 10) whose largest radius is the view's diagonal; for a
     * 300×400 view that radius is 500. b = true grows the circle from 0. b = false shrinks it to
     * 0, then hides the view and dismisses the dialog. The size is read when the call runs, so the
     * view must already be laid out.
     */
    private fun revealShow(dialogView: View, b: Boolean, dialog: Dialog) {
        val dialogView1 = dialogView.findViewById<View>(R.id.mainView)
        val w: Int = dialogView1.width
        val h: Int = dialogView1.height
        val endRadius = hypot(w.toDouble(), h.toDouble()).toInt()
        val cx = 60
        val cy = 10
        if (b) {
            val revealAnimator: Animator =
                ViewAnimationUtils.createCircularReveal(dialogView1, cx, cy, 0f, endRadius.toFloat())
            dialogView1.visibility = View.VISIBLE
            revealAnimator.duration = 500
            revealAnimator.start()
        } else {
            val revealAnimator: Animator =
                ViewAnimationUtils.createCircularReveal(dialogView1, cx, cy, endRadius.toFloat(), 0f)
            revealAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dialogView1.visibility = View.INVISIBLE
                    dialog.dismiss()
                }
            })
            revealAnimator.duration = 500
            revealAnimator.start()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnMenuItemListener {
        fun onResItemInteraction(uri: Uri)
    }

    /**
     * Returns if the fragment has no activity. The status goes to the host first. 1 shows the
     * overlay and fades the list to 0.2 alpha; any other value hides the overlay and restores full
     * alpha.
     */
    fun setScreenLoader(status: Int) {
        if (activity == null) return
        (requireActivity() as RestaurantActivity).userInteraction(status)
        if (status == 1) {
            binder.loadingView.visibility = View.VISIBLE
            binder.loadingView.animate()?.alpha(1.0f)
            binder.storeItemsList.animate()?.alpha(0.2f)
        } else {
            binder.loadingView.visibility = View.GONE
            binder.loadingView.animate()?.alpha(0.0f)
            binder.storeItemsList.animate()?.alpha(1f)
        }
    }

    /**
     * Called by FoodMenuCategoryAdapter with the tapped strip position. The scroller snaps that
     * row of storeItemsList to the top after 200 ms, posted on the calling thread's Looper, which
     * must exist or the !! throws. Taps on positions 1, 2 and 4 also scroll the strip itself to 0,
     * 3 and 5.
     */
    override fun onCategoryMenuAdapterInteraction(itemPosition: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        Handler(Looper.myLooper()!!).postDelayed({
            smoothScroller.targetPosition = itemPosition
            binder.storeItemsList.layoutManager?.startSmoothScroll(smoothScroller)
        }, 200)
        if (itemPosition == 1) {
            binder.recyclerItemMenu.smoothScrollToPosition(0)
        }
        if (itemPosition == 2) {
            binder.recyclerItemMenu.smoothScrollToPosition(3)
        }
        if (itemPosition == 4) {
            binder.recyclerItemMenu.smoothScrollToPosition(5)
        }
    }

    fun showItemCategoryName(enable: Boolean) {
        if (enable) {
            binder.itemCategoryView.visibility = View.VISIBLE
        } else {
            binder.itemCategoryView.visibility = View.GONE
        }
    }

    /**
     * Records the position so the scroll listener does not select the same row again, scrolls the
     * list to it and tells the adapter which row is selected.
     */
    private fun itemMenuSelections(firstCompletelyVisiblePosition: Int) {
        selectedMenuPos = firstCompletelyVisiblePosition
        binder.storeItemsList.smoothScrollToPosition(firstCompletelyVisiblePosition)
        vendorCategoryAdapter?.selectedItemPosition(firstCompletelyVisiblePosition)
    }

    /**
     * Reloads the menu and clears the search box every time the fragment resumes, then asks the
     * host to reload the cart.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
        binder.etSearch.setText("")
        (requireActivity() as RestaurantActivity).fetchCart()
    }

    override fun onDestroyView() {
        // Cancelling here stops a fetch that is still running from reaching setData once the view
        // is gone.
        restaurantMenuJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Each call shows the loader, cancels the previous job and starts a new one on the IO
     * dispatcher, which fetches the menu (narrowed to foodType by the server) into items and
     * popUpList. A null or empty query shows all items, otherwise the filtered set. The loader is
     * hidden on the UI thread afterwards.
     */
    private fun fetchData(status: Int = 0, query: String? = null) {
        // The overlay is shown before the old job is cancelled. That job can no longer hide it, so
        // the new job must.
        setScreenLoader(1)
        restaurantMenuJob?.cancel()
        // This scope is not tied to the fragment's lifecycle, so the only way to stop it is
        // through restaurantMenuJob.
        restaurantMenuJob = CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            // access_token is sent only when a user is signed in.
            AppController.instance?.user?.let { params["access_token"] = it.accessToken.toString() }
            params["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            params["seo_url"] = AppController.SEO_URL.toString()
            if (!foodType.isNullOrEmpty()) params["food_type"] = foodType!!
            val response = try {
                getRestApis().getRestaurantMenu(params)
            } catch (e: Exception) {
                // A CancellationException is rethrown so a cancelled job ends without hiding the
                // newer job's overlay. Any other error hides the overlay and leaves items as they
                // were.
                if (e is CancellationException) throw e
                activity?.runOnUiThread { setScreenLoader(0) }
                return@launch
            }
            // A missing body or any err_code other than "valid" empties the menu, and setData then
            // shows the "no items" text.
            items = if (response.body()?.err_code == "valid") response.body()?.data ?: ArrayList() else ArrayList()
            popUpList = items
            if (query.isNullOrEmpty()) {
                setData(items)
            } else {
                filterItems(query)
            }
            activity?.runOnUiThread { setScreenLoader(0) }
        }
    }

    /**
     * Safe to call from any thread; the work is posted to the UI thread. Each call builds a new
     * item adapter, replaces the scroll listener and rebuilds the category strip.
     */
    fun setData(list: ArrayList<Cart>) {
        if (activity == null) return
        val fragment = this
        requireActivity().runOnUiThread(Runnable {
            vendorCategoryAdapter = VendorCategoryAdapter(requireActivity(), list)
            vendorCategoryAdapter?.setMCallBack(object : ICallBack {
                override fun delegates(any: Any) {
                    // 1 comes after a cart request's reply, so the cart bar is fetched again.
                    if (any == 1) (activity as? RestaurantActivity)?.fetchCart()
                    // Scrolls to the last row; with an empty list this is -1.
                    val lengthSize = list.size - 1
                    lengthSize.let {
                        fragment.binder.storeItemsList.smoothScrollToPosition(it)
                    }
                }
            })
            binder.storeItemsList.adapter = vendorCategoryAdapter
            binder.storeItemsList.setHasFixedSize(true)
            // Keeps up to 200 off-screen rows cached, so scrolling back does not rebind them.
            binder.storeItemsList.setItemViewCacheSize(200)
            scrollListener?.let { binder.storeItemsList.removeOnScrollListener(it) }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scroll-to-category syncing runs only while the strip is disabled or not
                    // visible.
                    if (!binder.recyclerItemMenu.isEnabled || binder.recyclerItemMenu.visibility != View.VISIBLE) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstCompletelyVisiblePosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition()

                        // -1 means no row is fully visible. For example, with selectedMenuPos 2
                        // and row 3 now fully at the top, row 3 is selected, and the category bar
                        // shows only if row 3 is an open header.
                        if (selectedMenuPos != firstCompletelyVisiblePosition && firstCompletelyVisiblePosition != -1 && firstCompletelyVisiblePosition < list.size) {
                            itemMenuSelections(firstCompletelyVisiblePosition)
                            showItemCategoryName(list[firstCompletelyVisiblePosition].is_header && list[firstCompletelyVisiblePosition].is_open)
                            if (list[firstCompletelyVisiblePosition].is_header && fragment.binder.nestedScroll.isNestedScrollingEnabled) {
                                fragment.binder.itemCategoryName.text = list[firstCompletelyVisiblePosition].item_name
                            }
                        } else if (firstCompletelyVisiblePosition == -1) {
                            showItemCategoryName(false)
                        }
                    }
                }
            }
            binder.storeItemsList.addOnScrollListener(scrollListener!!)
            if (list.isEmpty()) {
                binder.tvNoItems.setVisibility(View.VISIBLE)
                binder.tvNoItems.setText(getString(R.string.txt_no_item_in_store))
            } else {
                binder.tvNoItems.setVisibility(View.GONE)
            }
            // Nested scrolling is on while the adapters are rebuilt and off once this finishes;
            // the header-name update in the scroll listener depends on this flag.
            binder.nestedScroll.setNestedScrollingEnabled(true)
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binder.recyclerItemMenu.layoutManager = linearLayoutManager
            // The strip is always built from popUpList, the full menu, even when list holds
            // filtered results.
            val adapter = FoodMenuCategoryAdapter(requireActivity(), popUpList)
            adapter.mCategoryCallBack = this
            binder.recyclerItemMenu.adapter = adapter
            binder.nestedScroll.setNestedScrollingEnabled(false)
        })
    }

    companion object {
        /**
         * Stores the two strings under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RestaurantItemFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
