/*
 * Shows a paged store list in a one-column grid, with a row of filter chips and a search hint that
 * opens the search screen. Filter choices live in the AppController singleton. Chip clicks write
 * sort, dietary and price selections there, and fetchData reads them back through storeFilters to
 * build the request before it starts a background load. Each network call runs in its own IO
 * coroutine whose Job is kept, so a repeat call cancels the previous one and onDestroyView cancels
 * all three. Results are handed to helpers on the main thread, and setView needs the binding that
 * onCreateView inflates.
 */
package `in`.cmt.app.controller.vendor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import `in`.cmt.app.R
import `in`.cmt.app.adapters.ProductAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.filters.FilterFragment
import `in`.cmt.app.databinding.FragmentVendorsBinding
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.helper.Product
import `in`.cmt.app.helper.showLog
import `in`.cmt.app.model.StoreFiltersModel
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * cuisine_id comes from the constructor only on first creation; after the system recreates the
 * fragment it comes from the saved state bundle instead.
 */
class VendorsFragment(
	var cuisine_id: String? = null
) : Fragment() {

	private val TAG: String = "MAIN_FRAGMENT"
	var adapter: ProductAdapter? = null
	/**
	 * Each of these jobs holds the latest coroutine of its kind, and every launcher cancels the
	 * held job before it replaces it, so at most one of each kind is started from here at a time.
	 */
	private var fetchData: Job?= null
	private var fetchCuisinesJob: Job?= null
	private var restaurantsMobileJob: Job?= null
	/**
	 * Paging state starting at page 1 of 1; it is internal so that code given this fragment can
	 * reach it, and in this class only isLoading is written.
	 */
	internal var isLoading: Boolean = false
	internal var totalPages = 1
	internal var currentPage = 1
	/**
	 * This same list object is passed to ProductAdapter in setView.
	 */
	internal var products = ArrayList<Product>()
	/**
	 * Assigned in onCreateView; any access before that throws
	 * UninitializedPropertyAccessException.
	 */
	internal lateinit var binding: FragmentVendorsBinding

	companion object {
		/**
		 * Builds a fragment with cuisine_id left null, with the two strings stored in its
		 * arguments under "param1" and "param2".
		 */
		@JvmStatic
		fun newInstance(param1: String, param2: String) =
			VendorsFragment().apply {
				arguments = Bundle().apply {
					putString("param1", param1)
					putString("param2", param2)
				}
			}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A recreated fragment is built through the no-arg path, so without this restore
		// cuisine_id would be null after a configuration change.
		if (savedInstanceState != null) cuisine_id = savedInstanceState.getString("cuisine_id")
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString("cuisine_id", cuisine_id)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// attachToRoot is false because the fragment manager attaches the returned root to the
		// container itself.
		binding = FragmentVendorsBinding.inflate(layoutInflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The bottom progress view stays hidden until a fetchData call with isRefresh 2.
		binding.viewProgress.visibility = View.GONE
		binding.textSearchHint.setOnClickListener {
			val intent = Intent(requireActivity(), PlainActivity::class.java)
			intent.putExtra("type", "search")
			startActivity(intent)
			// Applies the enter and exit animations to the activity transition just started.
			requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
		}
		setView()
	}

	override fun onDestroyView() {
		// These coroutines run in standalone scopes that are not tied to the lifecycle, so this is
		// the only place they are stopped when the view goes away.
		fetchData?.cancel()
		fetchCuisinesJob?.cancel()
		restaurantsMobileJob?.cancel()
		super.onDestroyView()
	}

	/**
	 * isRefresh 0 fades the list and shows the screen loader, 2 shows the bottom progress view,
	 * and any other value shows neither. isLoading stays true until fetchVendorsPage ends the load.
	 */
	internal fun fetchData(page: Int, isRefresh: Int) {
		// When store filters are enabled, every page fetch also refreshes the top-rated stores.
		if (AppController.instance?.appConfig?.enable_store_filter == true) fetchTopRatedStore()
		// The filters are read on the calling thread before launch, so the coroutine works on a
		// snapshot taken when the call is made.
		val storeFilters = storeFilters()
		val filters = storeFilters.first
		val list = storeFilters.second
		isLoading = true
		if (isRefresh == 0) {
			binding.listView.animate().alpha(0f)
			(activity as PlainActivity?)?.setScreenLoader(1)
		} else if (isRefresh == 2) {
			binding.viewProgress.visibility = View.VISIBLE
		}

		// For example, a chip click calls fetchData(1, 0): the list fades, the screen loader
		// shows, and any earlier page load is cancelled before page 1 is requested.
		fetchData?.cancel()

		fetchData = CoroutineScope(Dispatchers.IO).launch {
			fetchVendorsPage(this@VendorsFragment, filters, list, page, isRefresh)
		}
	}

	private fun setView() {
		adapter = ProductAdapter(products, requireActivity())
		// A span count of 1 makes the grid act as a plain vertical list.
		val mLayoutManager = GridLayoutManager(requireActivity(), 1, GridLayoutManager.VERTICAL, false)
		binding.listView.layoutManager = mLayoutManager
		binding.listView.adapter = adapter
		AppController.instance!!.isOpen = 1
		binding.listView.addOnScrollListener(VendorsScrollListener(mLayoutManager, this))
		// The chip row is built from the stored filters before the cuisines request is started.
		setDynamicList()
		fetchCuisines()
	}

	private fun fetchCuisines() {
		(activity as PlainActivity).setScreenLoader(1)
		fetchCuisinesJob?.cancel()
		fetchCuisinesJob = CoroutineScope(Dispatchers.IO).launch() {
			var params: HashMap<String, String> = HashMap()
			// The access token is sent only when a user is present; otherwise the request goes
			// with empty params.
			if (AppController.instance!!.user != null) params = hashMapOf(
				"access_token" to (
						AppController.instance!!.user!!.accessToken.toString()
						)
			)
			val restApis = getRestApis()
			// Only IOException is caught; in that case no response is applied.
			val response = try {
				restApis.fetchCuisines(params)
			} catch (e: IOException) {
				// The safe cast avoids a throw if the fragment has been detached and activity is
				// null by the time this runs.
				withContext(Dispatchers.Main) { (activity as? PlainActivity)?.setScreenLoader(0) }
				return@launch
			}
			// applyCuisinesResponse touches views, so it runs on the main thread.
			withContext(Dispatchers.Main) {
				applyCuisinesResponse(this@VendorsFragment, response)
			}
		}
	}

	/**
	 * Returns a pair of a flag, true once any filter key is added, and the JSON body. For example,
	 * a sort list of rating and delivery_time prints as "[rating, delivery_time]", so m_sort
	 * becomes "rating, delivery_time". With nothing set, the result is (false, {}).
	 */
	private fun storeFilters(): Pair<Boolean, JSONObject> {
		var filters = false
		val vendorFiltersObject = JSONObject()
		val sortFilters = AppController.instance?.getSortFilters()
		if (!sortFilters.isNullOrEmpty()) {
			val mSort = sortFilters
				.toString()
				.replace("[", "")
				.replace("]", "")
				.trim()
			vendorFiltersObject.put("m_sort", mSort)
			filters = true
		}
		val priceFilters = AppController.instance?.getPriceFilters()
		// Unlike sort and cuisines, price and dietary are checked only for null, so an empty
		// string still adds its key and sets the flag.
		if (priceFilters != null) {
			vendorFiltersObject.put("m_price", priceFilters)
			filters = true
		}
		val dietaryFilters = AppController.instance?.getDietaryFilters()
		if (dietaryFilters != null) {
			vendorFiltersObject.put("m_dietary", dietaryFilters)
			filters = true
		}
		val cuisinesList = AppController.instance?.getCuisinesFilter()
		if (!cuisinesList.isNullOrEmpty()) {
			val jsonArray = JSONArray()
			for (i in cuisinesList.indices) jsonArray.put(cuisinesList[i])
			vendorFiltersObject.put("cuisines", jsonArray)
			filters = true
		}
		return Pair(filters, vendorFiltersObject)
	}

	private fun appFilters() {
		if (AppController.instance?.appConfig?.enable_store_filter == true) {
			binding.filterView.visibility = View.VISIBLE
		} else {
			binding.filterView.visibility = View.GONE
		}

		val sortList = AppController.instance?.getSortFilters()
		val dietaryFilter = AppController.instance?.getDietaryFilters()
		val priceFilter = AppController.instance!!.getPriceFilters()

		//Fast Delivery Filter
		if (!sortList.isNullOrEmpty()) {
			if (sortList.contains("delivery_time")) {
				addFilterBg(binding.tvFastDeliveryBtn)
			} else {
				removeFilterBg(binding.tvFastDeliveryBtn)
			}
		}
		binding.tvFastDeliveryBtn.setOnClickListener {
			if (!sortList.isNullOrEmpty()) {
				if (!sortList.contains("delivery_time")) {
					sortList.add("delivery_time")
					addFilterBg(binding.tvFastDeliveryBtn)
				} else {
					sortList.remove("delivery_time")
					removeFilterBg(binding.tvFastDeliveryBtn)
				}
			} else {
				sortList?.add("delivery_time")
				addFilterBg(binding.tvFastDeliveryBtn)
			}
			AppController.instance?.setSortFilter(sortList!!)
			fetchData(1, 0)
		}

		//New Arrivals Filter
		if (!sortList.isNullOrEmpty()) {
			if (sortList.contains("new_arrivals")) {
				addFilterBg(binding.tvNewArrivalsBtn)
			} else {
				removeFilterBg(binding.tvNewArrivalsBtn)
			}
		}
		binding.tvNewArrivalsBtn.setOnClickListener {
			if (!sortList.isNullOrEmpty()) {
				if (!sortList.contains("new_arrivals")) {
					sortList.add("new_arrivals")
					addFilterBg(binding.tvNewArrivalsBtn)
				} else {
					sortList.remove("new_arrivals")
					removeFilterBg(binding.tvNewArrivalsBtn)
				}
			} else {
				sortList?.add("new_arrivals")
				addFilterBg(binding.tvNewArrivalsBtn)
			}
			AppController.instance?.setSortFilter(sortList!!)
			fetchData(1, 0)
		}

		//Rating Filter
		if (!sortList.isNullOrEmpty()) {
			if (sortList.contains("rating")) {
				addFilterBg(binding.tvRatingBtn)
			} else {
				removeFilterBg(binding.tvRatingBtn)
			}
		}
		binding.tvRatingBtn.setOnClickListener {
			if (!sortList.isNullOrEmpty()) {
				if (!sortList.contains("rating")) {
					sortList.add("rating")
					addFilterBg(binding.tvRatingBtn)
				} else {
					sortList.remove("rating")
					removeFilterBg(binding.tvRatingBtn)
				}
			} else {
				sortList?.add("rating")
				addFilterBg(binding.tvRatingBtn)
			}
			AppController.instance?.setSortFilter(sortList!!)
			fetchData(1, 0)
		}

		//Veg Filter
		if (!dietaryFilter.isNullOrEmpty()) {
			if (dietaryFilter.equals("veg", true)) {
				addFilterBg(binding.tvVegBtn)
			} else {
				removeFilterBg(binding.tvVegBtn)
			}
		}
		binding.tvVegBtn.setOnClickListener {
			var filter = ""
			val diet = AppController.instance?.getDietaryFilters()
			if (!diet.isNullOrEmpty()) {
				if (!diet.equals("veg", true)) {
					AppController.instance?.setDietaryFilter("veg")
					addFilterBg(binding.tvVegBtn)
				} else {
					AppController.instance?.setDietaryFilter(filter)
					removeFilterBg(binding.tvVegBtn)
				}
			} else {
				AppController.instance?.setDietaryFilter("veg")
				addFilterBg(binding.tvVegBtn)
			}
			fetchData(1, 0)
		}
		if (!priceFilter.isNullOrEmpty()) {
			addSortFilterBg(binding.tvStoreBtn)
		} else {
			removeSortFilterBg(binding.tvStoreBtn)

		}
		binding.tvStoreBtn.setOnClickListener {
			val fm: FragmentManager = requireActivity().supportFragmentManager
			val fragment = FilterFragment()
			fragment.mCallback = FilterSavedListener(this)
			fragment.show(fm, "tag")
		}
	}

	/**
	 * Also clears the compound drawables, which removes the close icon that addFilterBg adds.
	 */
	private fun removeFilterBg(textBtn: TextView) {
		val dr = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_5dp)
		textBtn.setCompoundDrawables(null, null, null, null)
		textBtn.background = dr
	}

	/**
	 * Changes only the background and leaves any compound drawables in place.
	 */
	internal fun removeSortFilterBg(textBtn: TextView) {
		val dr = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_5dp)
		textBtn.background = dr
	}

	internal fun addSortFilterBg(textBtn: TextView) {
		val dr = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_stroke_band_trans)
		textBtn.background = dr
	}

	private fun addFilterBg(textBtn: TextView) {
		val dr =
			ContextCompat.getDrawable(requireActivity(), R.drawable.bg_stroke_band_trans)
		// The icon is sized to one text line; a lineHeight of 42 px gives 42×42 bounds.
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
		// first.
		val size = (textBtn.lineHeight.times(1.0)).roundToInt()
		var img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close_2)
		img?.setBounds(0, 0, size, size)
		textBtn.setCompoundDrawables(null, null, img, null)
		textBtn.background = dr
	}

	internal fun scrollToStart() {
		// Posted with a 100 ms delay, so when the chip click handler calls this just before
		// setDynamicList, the scroll runs after that synchronous rebuild.
		binding.filterView.postDelayed({
			binding.filterView.fullScroll(HorizontalScrollView.FOCUS_LEFT)
		}, 100)
	}

	/**
	 * Rebuilds the whole chip row from the stored filter list, or from the defaults when none is
	 * stored. Selected entries go first, and the reordered list is saved back. Each chip click
	 * updates AppController, starts a page-1 fetch and calls this method again.
	 */
	private fun setDynamicList() {
		if (AppController.instance
				?.appConfig?.enable_store_filter == true
		) {
			binding.filterView.visibility = View.VISIBLE
			binding.categorySelectionView.visibility = View.VISIBLE
		} else {
			binding.filterView.visibility = View.GONE
			binding.categorySelectionView.visibility = View.GONE
		}

		val inflater =
			requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		// Clears the old chips so a rebuild does not append duplicates.
		binding.filtersList.removeAllViews()
		// Sort chip clicks add to and remove from this same list object, then pass it to
		// setSortFilter.
		val sortList = AppController.instance?.getSortFilters()
		val dietaryFilter = AppController.instance?.getDietaryFilters()
		val priceFilter = AppController.instance!!.getPriceFilters()
		var actual_array: MutableList<StoreFiltersModel> = mutableListOf()
		var selected_array: MutableList<StoreFiltersModel> = mutableListOf()
		var unselected_array: MutableList<StoreFiltersModel> = mutableListOf()
		val sorted_array: MutableList<StoreFiltersModel> = mutableListOf()


		if (!AppController.instance?.getFilterData().isNullOrEmpty()) {
			actual_array.addAll(AppController.instance?.getFilterData()!!)
		} else {
			actual_array.addAll(IConstants.StoreFilters.getFilters(requireActivity()))
		}
		showLog("FilterList", "Actual_list${actual_array}")


		//Show Selected Array First
		selected_array = actual_array.filter {
			it.is_selected
		}.toMutableList()
		if (selected_array.isNotEmpty()){
			showLog("FilterList", "Selected_Array${selected_array}")
			sorted_array.addAll(selected_array)
		}

		//Add Unselected array at the ends
		if (selected_array.isNotEmpty()){
			unselected_array = actual_array.filter {
				!it.is_selected
			}.toMutableList()
			if (unselected_array.isNotEmpty()){
				showLog("FilterList", "UnSelected_Array${unselected_array}")
				sorted_array.addAll(unselected_array)
			}
		}else{
			// Nothing selected: fall back to the default filters
			sorted_array.addAll(IConstants.StoreFilters.getFilters(requireActivity()))
		}

		// Saved in display order, so chip indices match positions in the stored list when a click
		// writes an entry back.
		AppController.instance?.setFilterData(sorted_array)
		showLog("FilterList", "Sorted_Array${sorted_array}")


		// The loop index doubles as each chip's tag and its position in sorted_array.
		sorted_array.forEachIndexed { i, it ->
			var parent: ViewGroup = inflater.inflate(
				R.layout.layout_filters_view,
				binding.filtersList,
				false
			) as ViewGroup
			val from_view = parent.findViewById<TextView>(R.id.tvStoreBtn)
			val tvFilter = parent.findViewById<TextView>(R.id.tvFilter)
			// Only the first chip shows the store filter button, so it appears once, at the start
			// of the row.
			if (i == 0) from_view.visibility = View.VISIBLE else from_view.visibility =
				View.GONE
			tvFilter.text = it.filter_name
			parent.setTag(i)
			from_view.setTag(i)
			tvFilter.setTag(i)
			if (!priceFilter.isNullOrEmpty()) {
				addSortFilterBg(from_view)
			} else {
				removeSortFilterBg(from_view)
			}
			from_view.setOnClickListener {
				val fm: FragmentManager = requireActivity().supportFragmentManager
				val fragment = FilterFragment()
				// StoreFilterListener receives this button, presumably so that it can restyle the
				// button after the dialog's choices are saved.
				fragment.mCallback = StoreFilterListener(this, from_view)
				fragment.show(fm, "tag")
			}

			if (sorted_array[i].is_selected) {
				addFilterBg(tvFilter)
			} else removeFilterBg(tvFilter)

			tvFilter.setOnClickListener {
				// The tag gives the entry's position, because the lambda's it is the clicked view,
				// not the filter entry.
				val tag = it.tag as Int
				// Sort filters toggle independently: each tap adds or removes the entry's filter
				// value in the shared sort list.
				if (sorted_array[tag].filter_type == "sort_filter") {
					if (!sortList.isNullOrEmpty()) {
						if (!sortList.contains(sorted_array[tag].filter)) {
							sorted_array[tag].filter?.let { it1 -> sortList.add(it1) }
							sorted_array[tag].is_selected = true
							addFilterBg(tvFilter)
						} else {
							sorted_array[tag].is_selected = false
							sorted_array[tag].filter?.let { it1 -> sortList.remove(it1) }
							removeFilterBg(tvFilter)
						}
					} else {
						sorted_array[tag].is_selected = true
						sorted_array[tag].filter?.let { it1 -> sortList?.add(it1) }
						addFilterBg(tvFilter)
					}
					AppController.instance?.setSortFilter(sortList!!)
					fetchData(1, 0)
				} else if (sorted_array[tag].filter_type == "dietary_filter") {
					val diet = AppController.instance?.getDietaryFilters()
					if (!diet.isNullOrEmpty()) {
						// Dietary filters are single-select and compared ignoring case. If "X" is
						// stored and a chip with "Y" is tapped, every dietary entry is deselected,
						// Y is selected and stored. Tapping Y again clears it and stores an empty
						// string.
						if (!diet.equals(sorted_array[tag].filter, true)) {
							sorted_array.forEach { f -> if (f.filter_type == "dietary_filter") f.is_selected = false }
							sorted_array[tag].is_selected = true
							AppController.instance?.setDietaryFilter(sorted_array[tag].filter!!)
							addFilterBg(tvFilter)
						} else {
							sorted_array[tag].is_selected = false
							AppController.instance?.setDietaryFilter("")
							removeFilterBg(tvFilter)
						}
					} else {
						sorted_array[tag].is_selected = true
						AppController.instance?.setDietaryFilter(sorted_array[tag].filter!!)
						addFilterBg(tvFilter)
					}
					fetchData(1, 0)
				}
				// The index lines up because this method saved sorted_array in this order before
				// building the chips; entries of any other filter type reach here unchanged.
				AppController.instance?.getFilterData()?.set(tag, sorted_array[tag])
				scrollToStart()
				// The rebuild moves a newly selected chip to the front, and scrollToStart brings
				// the row back to the start.
				setDynamicList()
			}
			binding.filtersList.addView(parent, i)
		}

	}

	private fun fetchTopRatedStore() {
		restaurantsMobileJob?.cancel()
		// Asks for page 1 of top-rated stores near the stored location, limited to cuisine_id when
		// it is set; an IOException ends the job with no update.
		restaurantsMobileJob = CoroutineScope(Dispatchers.IO).launch {
			val params: HashMap<String, String> = HashMap()
			if (AppController.instance?.user != null)
				params["access_token"] = AppController.instance?.user?.accessToken.toString()
			if (AppController.instance?.locationModel != null){
				params["latitude"] = AppController.instance?.locationModel?.latitude.toString()
				params["longitude"] = AppController.instance?.locationModel?.longitude.toString()
			}

			if (!cuisine_id.isNullOrEmpty()) params["cuisines"] = cuisine_id ?: ""
			params["is_top_rated"] = "yes"
			params["page"] = "1"
			params["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()

			val restApis = getRestApis()
			val response = try {
				restApis.restaurantsMobile(params)
			} catch (e: IOException) {
				return@launch
			}
			// The response is handed to TopRatedStoreUpdate on the main thread.
			withContext(Dispatchers.Main) {
				TopRatedStoreUpdate(response, this@VendorsFragment).update()
			}
		}
	}
}
