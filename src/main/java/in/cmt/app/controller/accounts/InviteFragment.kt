/*
 * Shows the user's referral details and lets them share or copy a referral code. Once the view
 * exists it fetches referral info on an IO coroutine. It then switches to the main thread to fill
 * the text views and store the code in the code field. The invite button reads that field and the
 * description text to build a plain-text share message. A loader on the hosting PlainActivity is
 * shown before the request and hidden when it finishes or throws an IOException.
 */
package `in`.cmt.app.controller.accounts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.activities.PlainActivity
import `in`.cmt.app.databinding.FragmentInviteBinding
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class InviteFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it must not be touched before the view is inflated.
     */
    lateinit var binder: FragmentInviteBinding
    /**
     * Keeps the running fetch so that a repeated fetchData call cancels the previous request
     * before starting another.
     */
    private var referInfoJob: Job? = null
    /**
     * Stays null until a response with err_code "valid" arrives; while null, the share text leaves
     * out the "Use" line.
     */
    var code: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentInviteBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binder.btnInvite.setOnClickListener { v: View? ->
            var text = "Refer a friend and earn for your next order. Download "
            text = text + requireActivity().getString(R.string.app_name) + " now: https://play.google.com/store/apps/details?id=com.example.app\n"
            // With code "AB12", the message ends with the description text and then a new line
            // reading "Use AB12"; before the fetch completes, the description is whatever the
            // layout holds.
            text = text + binder.tvDescription.text + (if (code != null) "\nUse " + code else "")
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        }

        fetchData()
    }

    private fun fetchData() {
        referInfoJob?.cancel()
        setScreenLoader(1)
        referInfoJob = CoroutineScope(Dispatchers.IO).launch {
            val map = HashMap<String, String>()
            // The access token is sent only when user is set; otherwise the request goes out
            // with an empty map.
            if (AppController.instance!!.user != null) {
                val user = AppController.instance!!.user!!
                map["access_token"] = user.accessToken.toString()
            }
            // Only an IOException from the call is caught here; in that case the loader is hidden
            // and the screen keeps its earlier values.
            val response = try {
                getRestApis().getReferInfo(map)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { setScreenLoader(0) }
                return@launch
            }
            // View updates must run on the main thread, so the result is handled here, and the
            // loader is cleared whether or not the response succeeded.
            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res?.err_code == "valid") {
                        code = response.body()?.data?.referral_code
                        binder.tvDescription.text =
                            response.body()?.data?.description
                        val amount =
                            response.body()?.data?.current_wallet_amount ?: "0"
                        val earnings =
                            response.body()?.data?.total_earnings ?: "0"
                        // With symbol "₹" and amount "150", the label reads "₹150/-"; the empty
                        // string adds nothing between them.
                        binder.currentAmount.text = AppController.instance?.country?.symbol + "" + amount + "/-"
                        binder.totalReferralEarning.text =
                            AppController.instance?.country?.symbol + "" + earnings + "/-"
                        binder.totalReferral.text =
                            response.body()?.data?.total_referalls
                        binder.tvRefCode.text =
                            response.body()?.data?.referral_code
                        // The copy listener is attached only after a valid response, so tapping it
                        // before then does nothing.
                        binder.copyCode.setOnClickListener {
                            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(
                                "label",
                                response.body()?.data?.referral_code
                            )
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }


    /**
     * fetchData passes 1 before the request and 0 after it; if the fragment is detached, the call
     * returns without touching an activity, and otherwise the host is cast to PlainActivity.
     */
    fun setScreenLoader(status: Int) {
        if (activity == null) {
            return
        }
        val mActivity = requireActivity() as PlainActivity
        mActivity.setScreenLoader(status)
    }
}
