/*
 * Builds the account screen: the user's name and contact line, a wallet balance, a fixed five-row
 * settings menu and a list of past orders, with the wallet, edit button and details hidden in
 * guest mode. onViewCreated wires the buttons and starts the wallet request, while onResume
 * rebuilds the header and menu and reloads past orders each time the screen comes back. Every
 * network call runs as a coroutine on the IO dispatcher, kept in its own Job field, and switches
 * to Main before touching the binding. Choosing to repeat a past order chains clearCart into
 * repeatOrder, which then opens the cart. setScreenLoader shows or hides the overlay and passes
 * the same status to the host activity.
 */
package `in`.cmt.app.controller.accounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import `in`.cmt.app.R
import `in`.cmt.app.adapters.OrderListAdapter
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.CartActivity
import `in`.cmt.app.controller.activities.LoginActivity
import `in`.cmt.app.controller.activities.MainActivity
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.controller.activities.SplashActivity
import `in`.cmt.app.controller.dialogs.LogoutDialogFragment
import `in`.cmt.app.controller.location.LocationInfoActivity
import `in`.cmt.app.databinding.FragmentAccountBinding
import `in`.cmt.app.databinding.ItemAccountBinding
import `in`.cmt.app.helper.Account
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.OrderModel
import `in`.cmt.app.helper.isGuestMode
import `in`.cmt.app.helper.showSnackBar
import `in`.cmt.app.helper.toast
import `in`.cmt.app.helper.visible
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.math.roundToInt

/*
    Use the [AccountFragment.newInstance] factory method to
    create an instance of this fragment.
 */
class AccountFragment : Fragment() {
    private val TAG = "AccountFragment"
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Each Job field holds the latest run of one request. Starting that request again cancels the
     * previous run, and onDestroyView cancels all five.
     */
    private var referInfoJob: Job? = null
    private var logoutServerJob: Job? = null
    private var serviceOrdersJob: Job? = null
    private var clearCartJob: Job? = null
    private var repeatOrderJob: Job? = null
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binder: FragmentAccountBinding
    /**
     * Holds the past orders from the last valid response. It is the same list handed to the
     * adapter, and it is cleared and refilled in place.
     */
    val items = arrayListOf<OrderModel>()

    /**
     * Reads the optional arguments written by newInstance; without arguments both params stay
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The view is inflated with attachToParent false because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binder = FragmentAccountBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guest mode only changes visibility and the greeting here. setData in onResume leaves
        // these views alone when there is no user, so the guest greeting stays.
        if (isGuestMode()) {
            binder.walletView.visibility = View.GONE
            binder.btnEdit.visibility = View.GONE
            binder.tvDetails.visibility = View.GONE
            binder.tvName.text = " Welcome Guest"
        }
        // One control serves as both login and logout, depending on whether a user is present:
        // with no user it opens LoginActivity, otherwise it asks for confirmation.
        binder.tvLogout.setOnClickListener {
            if (AppController.instance!!.user == null) {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
                requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
            } else {
                val dialogFragment = LogoutDialogFragment()
                dialogFragment.show(childFragmentManager, "dialog")
                // The callback is set after show(). Confirming starts the logout request and
                // closes the dialog, but the session is cleared only when the server answers
                // "valid".
                dialogFragment.mCallBack = object : LogoutDialogFragment.OnLogoutListener {
                    override fun logoutNow() {
                        logoutServer()
                        dialogFragment.dismiss()
                    }
                }
            }
        }
        // Without a user this falls back to the login screen; otherwise it opens PlainActivity
        // with type "edit".
        binder.btnEdit.setOnClickListener {
            if (AppController.instance?.user == null) {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
                requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
            } else {
                val intent = Intent(requireActivity(), PlainActivity::class.java)
                intent.putExtra("type", "edit")
                startActivity(intent)
                requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
        // Unlike edit, opening all orders does no user check.
        binder.viewAllOrders.setOnClickListener {
            val intent = Intent(requireActivity(), PlainActivity::class.java)
            intent.putExtra("type", "all_Orders")
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        // Resets the loader before fetchData raises it again. fetchData lowers it once the wallet
        // answer or an IOException arrives.
        setScreenLoader(0)
        fetchData()
    }

    /**
     * Runs on every return to this screen, so the header, menu and past orders are rebuilt each
     * time rather than once per view.
     */
    override fun onResume() {
        super.onResume()
        setData()
        fetchOrdersData()
    }

    /**
     * The loader is reset before the jobs are cancelled, so the host activity's interaction is
     * restored even if a request was in flight.
     */
    override fun onDestroyView() {
        setScreenLoader(0)
        referInfoJob?.cancel()
        logoutServerJob?.cancel()
        serviceOrdersJob?.cancel()
        clearCartJob?.cancel()
        repeatOrderJob?.cancel()
        super.onDestroyView()
    }

    private fun setData() {
        // Nothing is drawn without a host activity, because getString and requireActivity both
        // need one.
        if (activity == null) return
        if (AppController.instance!!.user != null) {
            binder.tvLogout.text = "Logout"
            val user = AppController.instance?.user
            binder.tvName.text = user!!.name
            // The contact line is the phone number alone, or the phone and email joined by " , "
            // when the email is non-empty.
            var text: String? = user.phoneNumber
            if (!user.emailId.isNullOrEmpty()) text = user.phoneNumber + " , " + user.emailId
            binder.tvDetails.text = text
            // A second line with the API base address is added only when that address contains
            // "test", ignoring case.
            binder.tvVersion.text =
                if ("https://shop.example/api/".contains("test", true)) "App version 1.0.3 (3)" + "\n" + "https://shop.example/api/" else "App version 1.0.3 (3)"
        } else {
            binder.tvLogout.text = "Login"
        }

        // The row index 0..4 maps to manage address, about, favourites, refer a friend and FAQ.
        // The icon `when` and the click `when` below use the same index, so all three must stay in
        // step.
        val settings = ArrayList<Account>()

        for (i in 0..4) {
            val model = Account()
            when (i) {
                0 -> model.title = getString(R.string.txt_manage_address)
                1 -> model.title = getString(R.string.txt_about_app)
                2 -> model.title = getString(R.string.txt_favourites)
                3 -> model.title = getString(R.string.txt_refer_friend)
                4 -> model.title = getString(R.string.txt_faq)
            }
            settings.add(model)
        }
        // Old rows are removed first because setData runs on every resume; without this the menu
        // would repeat.
        binder.listItems.removeAllViews()
        for (i in 0 until settings.size) {
            val inf = ItemAccountBinding
                .inflate(layoutInflater, binder.listItems, false)
            val dr = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_arrow_point_to_right
            )
            // The trailing arrow is 80% of the title's line height; for example, a line height of
            // 50 px gives 40. The leading icon uses the full line height.
            val h = (inf.tvTitle.lineHeight * 0.8).roundToInt()
            dr?.setBounds(0, 0, h, h)
            var drawable: Drawable? = null
            when (i) {
                0 -> drawable = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_location_band
                )
                1 -> drawable = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_about_logo
                )
                2 -> drawable = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_favourite
                )
                3 -> drawable = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_refer_friend
                )
                4 -> drawable = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_help
                )
            }
            // setCompoundDrawables draws only drawables that have bounds, so each icon is sized
            // before use.
            drawable?.setBounds(
                0,
                0,
                inf.tvTitle.lineHeight,
                inf.tvTitle.lineHeight
            )
            inf.tvTitle.setCompoundDrawables(
                drawable, null, dr, null
            )
            inf.tvTitle.text = settings[i].title
            // The tag stores the row index, which the click listener reads back to pick the
            // action.
            inf.root.tag = i
            inf.root.setOnClickListener {
                if (activity == null) {
                    requireActivity().showSnackBar("Please login first!")
                    return@setOnClickListener
                }
                // With no user and no guest mode, a tap does nothing. Guests get the login prompt
                // for address, favourites and refer, while about and help open for anyone.
                if (AppController.instance!!.user == null && !isGuestMode()) {
                    return@setOnClickListener
                }
                when (inf.root.tag as Int) {
                    0 -> {
                        if (isGuestMode()) {
                            login()
                        } else {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    LocationInfoActivity::class.java
                                )
                            )
                            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
                        }
                    }
                    1 -> {
                        val intent = Intent(
                            requireActivity(),
                            PlainActivity::class.java
                        )
                        intent.putExtra("type", "about")
                        startActivity(intent)
                        requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
                    }
                    2 -> {
                        if (isGuestMode()) {
                            login()
                        } else {
                            val intent = Intent(
                                requireActivity(),
                                PlainActivity::class.java
                            )
                            intent.putExtra("type", "favourite")
                            startActivity(intent)
                            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
                        }
                    }
                    3 -> {
                        if (isGuestMode()) {
                            login()
                        } else {
                            val intent = Intent(
                                requireActivity(),
                                PlainActivity::class.java
                            )
                            intent.putExtra("type", "invite")
                            startActivity(intent)
                            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
                        }
                    }
                    4 -> {
                        val intent = Intent(
                            requireActivity(),
                            PlainActivity::class.java
                        )
                        intent.putExtra("type", "help")
                        startActivity(intent)
                        requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
                    }
                }
            }
            // Adding at index i keeps the rows in the order they were built.
            binder.listItems.addView(inf.root, i)
        }

    }

    /**
     * Status 1 shows the overlay and fades the main view out; any other value hides the overlay
     * and fades the main view back in. Only PlainActivity and MainActivity hosts get the status
     * through userInteraction, and the method does nothing when detached.
     */
    fun setScreenLoader(status: Int) {
        if (activity == null) return
        val activity: Activity = requireActivity()
        if (activity is PlainActivity) {
            activity.userInteraction(status)
        } else if (activity is MainActivity) {
            activity.userInteraction(status)
        }
        if (status == 1) {
            binder.loadingView.visibility = View.VISIBLE
            binder.loadingView.animate()?.alpha(1F)
            binder.mainView.animate()?.alpha(0F)
        } else {
            // The overlay goes GONE at once, so its fade-out is not seen. Resetting alpha to 0
            // means the next show animates up from 0 to 1.
            binder.loadingView.visibility = View.GONE
            binder.loadingView.animate()?.alpha(0F)
            binder.mainView.animate()?.alpha(1F)
        }
    }

    /**
     * The listener is kept only when the host implements the interface, and onDetach clears it so
     * the fragment stops referencing the host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by a host context that wants to receive interactions
     * from this fragment.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    /**
     * Does nothing without a user. It sends the access token and the cart session id. An
     * IOException or a non-success HTTP code ends quietly. On "valid" it signs out of Firebase and
     * the app controller, clears the stored location and restarts at SplashActivity; any other
     * err_code shows the server's message.
     */
    fun logoutServer() {
        if (AppController.instance?.user == null) return
        logoutServerJob?.cancel()
        logoutServerJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            // The user is checked again inside the coroutine because it runs later than the guard
            // above.
            if (AppController.instance?.user != null) {
                data["access_token"] = AppController.instance?.user?.accessToken.toString()
            }
            data["m_sess_cart_id"] = AppController.instance?.uniqueID.toString()
            val webApi = getRestApis()
            val apiResponse = try {
                webApi.logout(data)
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (!apiResponse.isSuccessful) return@withContext
                if (apiResponse.body()?.err_code == "valid") {
                    binder.tvLogout.text = "Login"
                    // Firebase sign out
                    FirebaseAuth.getInstance().signOut()
                    AppController.instance!!.signOut()
                    requireActivity().finishAffinity()
                    AppController.instance?.locationModel = null
                    val intent = Intent(
                        requireActivity(),
                        SplashActivity::class.java
                    )
                    startActivity(intent)
                    requireActivity().finishAffinity()
                    requireActivity().overridePendingTransition(
                        R.anim.enter,
                        R.anim.exit
                    )
                } else {
                    context?.let { it.toast(apiResponse.body()?.message) }
                }
            }

        }
    }

    /**
     * Loads wallet data from getReferInfo. The loader goes up before the request and comes down on
     * every outcome, whether an IOException, a non-success code or a body. On "valid" the wallet
     * view is shown for non-guests and the amount is prefixed with the country symbol and a space,
     * using "0" when the amount is missing; for example, "$" and 12 give "$ 12".
     */
    private fun fetchData() {
        referInfoJob?.cancel()
        setScreenLoader(1)
        referInfoJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            if (AppController.instance!!.user != null) {
                data["access_token"] = AppController.instance!!
                    .user!!.accessToken.toString()
            }
            val webApi = getRestApis()
            val apiResponse = try {
                webApi.getReferInfo(data)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (!apiResponse.isSuccessful) return@withContext
                if (apiResponse.body()?.err_code == "valid") {
                    binder.walletView.visible(!isGuestMode())
                    binder.tvWalletAmount.text = AppController.instance?.country?.symbol + " " +
                            (apiResponse.body()?.data?.current_wallet_amount ?: "0")
                }
            }

        }
    }

    /**
     * Requests page 1 of past orders without the loader. An IOException keeps whatever list is
     * already shown.
     */
    private fun fetchOrdersData() {
        serviceOrdersJob?.cancel()
        serviceOrdersJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            data["access_token"] = AppController.instance?.user?.accessToken.toString()
            data["page"] = "1"
            data["type"] = "past"
            data["is_mobile"] = "1"
            val webApi = getRestApis()
            val apiResponse = try {
                webApi.serviceOrders(data)
            } catch (e: IOException) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (!apiResponse.isSuccessful) return@withContext
                // A "valid" answer replaces items and hides the section when the list is empty.
                // Any other err_code clears items and hides the section.
                if (apiResponse.body()?.err_code == "valid") {
                    items.clear()
                    items.addAll(apiResponse.body()?.data?.results ?: arrayListOf())
                    if (items.isEmpty()) {
                        binder.pastOrderView.visibility = View.GONE
                    } else {
                        binder.pastOrderView.visibility = View.VISIBLE
                        try {
                            // A new adapter is built on every load. Its callback gets an
                            // OrderModel and starts the repeat chain with that order's ref_id, or
                            // "" when ref_id is null.
                            binder.pastOrdersView.adapter =
                                OrderListAdapter(requireActivity(),
                                    items,
                                    object : ICallBack {
                                        override fun delegates(any: Any) {
                                            if (any is OrderModel) {
                                                clearCart(any.ref_id ?: "")
                                            }
                                        }
                                    })
                        } catch (e: Exception) {
                            // A failure while building the adapter is only printed; the section
                            // stays visible.
                            e.printStackTrace()
                        }
                    }
                } else {
                    items.clear()
                    binder.pastOrderView.visibility = View.GONE
                }
            }

        }
    }

    /**
     * The first step of repeating an order: it clears this session's cart, then calls repeatOrder
     * on any successful HTTP response, whatever the err_code. The loader is lowered just before
     * repeatOrder raises it again.
     */
    fun clearCart(order_id: String) {
        setScreenLoader(1)
        clearCartJob?.cancel()
        clearCartJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                data["access_token"] = AppController.instance!!
                    .user!!.accessToken.toString()
            }
            data["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val webApi = getRestApis()
            val apiResponse = try {
                webApi.clearCart(data)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (!apiResponse.isSuccessful) return@withContext
                repeatOrder(order_id)
            }

        }
    }

    /**
     * Sends the order's ref_id, creation_source "android_app" and the cart session id. Either way
     * it shows the server's message; only on "valid" does it open CartActivity. The loader is
     * lowered on every outcome.
     */
    fun repeatOrder(order_id: String) {
        setScreenLoader(1)
        repeatOrderJob?.cancel()
        repeatOrderJob = CoroutineScope(Dispatchers.IO).launch {
            val data = HashMap<String, String>()
            if (AppController.instance?.user != null) {
                data["access_token"] = AppController.instance!!
                    .user!!.accessToken.toString()
            }
            data["ref_id"] = order_id
            data["creation_source"] = "android_app"
            data["m_sess_cart_id"] = AppController.instance!!.uniqueID.toString()
            val webApi = getRestApis()
            val apiResponse = try {
                webApi.repeatOrder(data)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (!apiResponse.isSuccessful) return@withContext
                if (apiResponse.body()?.err_code == "valid") {
                    Toast.makeText(requireActivity(), apiResponse.body()?.message, Toast.LENGTH_SHORT).show()
                    startActivity(Intent(requireActivity(), CartActivity::class.java))
                    requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
                } else {
                    Toast.makeText(requireActivity(), apiResponse.body()?.message, Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    /**
     * Shown to guests for features that need an account. It cannot be cancelled from outside, so
     * only Login, which opens LoginActivity, or Cancel, which does nothing more, closes it.
     */
    private fun login() {
        val builder = AlertDialog.Builder(requireActivity())
        builder
            .setTitle("Login now..!")
            .setMessage("For taking the benefit of this functionality login is mandatory. So please click on Login to proceed.")
            .setPositiveButton(
                "Login"
            ) { dialog, which ->
                startActivity(
                    Intent(
                        requireActivity(),
                        LoginActivity::class.java
                    )
                )
                requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
            }.setNegativeButton(
                "Cancel"
            ) { dialog, which -> }

        val alert = builder.create()
        alert.setCancelable(false)
        alert.show()

        // The dialog's views exist only after show(), so fonts and button colours are applied
        // afterwards. Each lookup is null-safe, so a missing view just keeps its default style.
        val alertTitle =
            alert.window?.findViewById<TextView>(R.id.alertTitle)
        val alertMessage =
            alert.window?.findViewById<TextView>(android.R.id.message)
        val posBtn = alert.window?.findViewById<Button>(android.R.id.button1)
        val negBtn = alert.window?.findViewById<Button>(android.R.id.button2)
        alertTitle?.typeface = AppController.instance?.fontRegular
        alertMessage?.typeface = AppController.instance?.fontRegular
        posBtn?.typeface = AppController.instance?.fontExBold
        negBtn?.typeface = AppController.instance?.fontExBold
        negBtn?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed))
        posBtn?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorSecondaryBrand
            )
        )

    }

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AccountFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): AccountFragment {
            // Both strings go into the fragment's arguments bundle, which the fragment manager
            // keeps when it recreates the fragment.
            val fragment = AccountFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
