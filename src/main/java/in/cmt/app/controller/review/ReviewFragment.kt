/*
 * Shows a review screen for a finished order, where the user rates the store on a rating bar and
 * the delivery person with five face icons, then sends both as feedback. The host must set
 * reviewModel before the view is created, because onViewCreated reads it once to fill the screen
 * and to decide whether the order was a self-pick. The submit button runs verifyData and then
 * updateFeedback. updateFeedback builds a parameter map on an IO coroutine, calls the feedback
 * API, and then returns to the main thread to hide the loader and either close the activity or
 * show a toast. setScreenLoader casts the host to ReviewActivity, so the fragment only works
 * inside that activity.
 */
package `in`.cmt.app.controller.review

import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.accounts.OrdersActivity
import `in`.cmt.app.databinding.FragmentReviewBinding
import `in`.cmt.app.model.ReviewRatingDetailModel
import `in`.cmt.app.network.getRestApis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * A simple [Fragment] subclass.
 * Use the [ReviewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReviewFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binder: FragmentReviewBinding
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Set by the host and read in onViewCreated and again inside the upload coroutine; when it is
     * null the text views get null and ref_id is sent as an empty string.
     */
    var reviewModel: ReviewRatingDetailModel? = null

    /**
     * True only when self_pick_accepted is exactly "yes"; it hides the delivery section and lets
     * verifyData skip the driver rating check.
     */
    var isSelfPickOrder: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false so the fragment manager, not the inflater, attaches the root to the
        // container.
        binder = FragmentReviewBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with the loader hidden, which also sends status 0 to
        // ReviewActivity.userInteraction.
        setScreenLoader(0)

        // Must run before setData, which reads isSelfPickOrder to hide the delivery section.
        if (reviewModel?.self_pick_accepted == "yes") {
            isSelfPickOrder = true
        }

        setData()
    }


    private fun setData() {
        binder.btnCall.visibility = View.GONE
        val dPName = reviewModel?.delivery_person_name
        // The delivery section is shown only for a non-empty name; the self-pick check further
        // down can still hide it.
        binder.deliveryReview.visibility = if (dPName.isNullOrEmpty()) View.GONE
                else View.VISIBLE

        // Greyed-out filter for unselected rating faces
        val matrix = ColorMatrix()
        // Saturation 0 draws the faces in grayscale, so none looks selected until one is tapped.
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)
        binder.imgSad.colorFilter = filter
        binder.imgConfused.colorFilter = filter
        binder.imgSmiling.colorFilter = filter
        binder.imgHappy.colorFilter = filter
        binder.imgLove.colorFilter = filter

        // Full-colour filter for the selected rating face
        val actMatrix = ColorMatrix()
        actMatrix.setSaturation(1f)
        val actFilter = ColorMatrixColorFilter(actMatrix)

        // Each face listener gives full colour to the tapped face, greys the other four and stores
        // that face's position from 1 to 5 as a string; tapping imgHappy, for example, stores "4".
        binder.imgSad.setOnClickListener {
            binder.imgSad.colorFilter = actFilter
            binder.imgConfused.colorFilter = filter
            binder.imgSmiling.colorFilter = filter
            binder.imgHappy.colorFilter = filter
            binder.imgLove.colorFilter = filter

            driverRating = "1"
        }
        binder.imgConfused.setOnClickListener {
            binder.imgSad.colorFilter = filter
            binder.imgConfused.colorFilter = actFilter
            binder.imgSmiling.colorFilter = filter
            binder.imgHappy.colorFilter = filter
            binder.imgLove.colorFilter = filter

            driverRating = "2"
        }
        binder.imgSmiling.setOnClickListener {
            binder.imgSad.colorFilter = filter
            binder.imgConfused.colorFilter = filter
            binder.imgSmiling.colorFilter = actFilter
            binder.imgHappy.colorFilter = filter
            binder.imgLove.colorFilter = filter

            driverRating = "3"
        }
        binder.imgHappy.setOnClickListener {
            binder.imgSad.colorFilter = filter
            binder.imgConfused.colorFilter = filter
            binder.imgSmiling.colorFilter = filter
            binder.imgHappy.colorFilter = actFilter
            binder.imgLove.colorFilter = filter

            driverRating = "4"
        }
        binder.imgLove.setOnClickListener {
            binder.imgSad.colorFilter = filter
            binder.imgConfused.colorFilter = filter
            binder.imgSmiling.colorFilter = filter
            binder.imgHappy.colorFilter = filter
            binder.imgLove.colorFilter = actFilter

            driverRating = "5"
        }

        binder.tvOrderSummery.setOnClickListener {
            val intent = Intent(requireActivity(), OrdersActivity::class.java)
            // Falls back to an empty ref_id when the model or its ref_id is missing.
            intent.putExtra("ref_id", reviewModel?.ref_id ?: "")
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        }

        binder.btnSubmit.setOnClickListener {
            // No upload job starts unless both ratings pass the check.
            if (verifyData()) {
                updateFeedback()
            }
        }

        binder.btnCall.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // An ACTION_VIEW intent with a tel: URI opens the dialer with the number filled in
            // rather than placing the call.
            intent.data = Uri.parse("tel:${reviewModel?.delivery_person_contact_number}")
            startActivity(intent)
        }

        if (isSelfPickOrder) {
            // Runs after the name-based visibility set above, so a self-pick order hides the
            // section even when a name is present.
            binder.deliveryReview.visibility = View.GONE
        }


        // Picasso loads an image only for a non-empty URL; a null URL is skipped by the safe call.
        reviewModel?.delivery_boy_image?.also { if (it.isNotEmpty()) Picasso.get().load(it).into(binder.imgDriver) }
        reviewModel?.display_image?.also { if (it.isNotEmpty()) Picasso.get().load(it).into(binder.imgRestaurant) }

        binder.tvRestaurantName.text = reviewModel?.restaurant_name
        binder.tvName.text = "$dPName has delivered your order."
        // Falls back to "Delivery" only when the name is null; an empty name stays empty.
        val deliName = reviewModel?.delivery_person_name ?: "Delivery"

        binder.tvDriverHint.text = "Please rate $deliName services."

    }

    /**
     * Status 1 shows the loader and fades the main view out; any other value does the reverse. It
     * returns early when detached, because requireActivity would throw then.
     */
    internal fun setScreenLoader(status: Int) {
        if (activity == null) return
        (requireActivity() as ReviewActivity).userInteraction(status)
        if (status == 1) {
            binder.loadingView.visibility = View.VISIBLE
            binder.loadingView.animate()?.alpha(1f)
            binder.mainView.animate()?.alpha(0f)
        } else {
            binder.loadingView.visibility = View.GONE
            binder.loadingView.animate()?.alpha(0f)
            binder.mainView.animate()?.alpha(1f)
        }
    }

    fun onButtonPressed(uri: Uri) {
        // Does nothing unless the attached host implements the listener interface.
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface; otherwise it stays
        // null.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep a reference to a detached activity.
        listener = null
    }

    /**
     * Allows an interaction in this fragment to be communicated
     * to the containing activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * Holds the upload in flight; updateFeedback cancels it first, so only the latest submit goes
     * on.
     */
    private var updateFeedbackJob: Job? = null
    private var TAG = "ReviewFragment"
    /**
     * Stays empty until a face is tapped; verifyData treats empty as "not rated".
     */
    private var driverRating = ""
    private fun updateFeedback() {
        updateFeedbackJob?.cancel()

        setScreenLoader(1)
        // The scope is not tied to the fragment's lifecycle, so each main-thread block checks
        // activity before using it.
        updateFeedbackJob = CoroutineScope(Dispatchers.IO).launch {

            val params = HashMap<String, String>()

            val user = AppController.instance!!.user
            // access_token is added only when the user is non-null; the !! throws if
            // AppController.instance is null.
            user?.let { params["access_token"] = "${user.accessToken}" }

            params["ref_id"] = reviewModel?.ref_id ?: ""
            params["restaurant_feed_back"] = binder.etRestaurant.text?.toString() ?: ""
            // The float rating is sent as a string, so four stars gives "4.0".
            params["restaurant_rating"] = binder.ratingBar.rating.toString()
            params["delivery_person_feedback"] = binder.etDriver.text?.toString() ?: ""
            params["delivery_person_rating"] = driverRating

            val apiService = getRestApis()
            val response = try {
                apiService.updateOrderFeedback(params)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    setScreenLoader(0)
                    if (activity != null) {
                        Toast.makeText(requireActivity(), e.message, Toast.LENGTH_LONG).show()
                    }
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                setScreenLoader(0)
                // On an HTTP success with err_code "valid" the activity closes with a transition.
                // Any other err_code shows the body's message, and a non-success status shows the
                // HTTP status message.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.err_code == "valid") {
                        if (activity != null) {
                            activity?.finish()
                            activity?.overridePendingTransition(R.anim.enter, R.anim.exit)
                        }
                    } else {
                        if (activity != null) {
                            Toast.makeText(requireActivity(), body?.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    if (activity != null) {
                        Toast.makeText(requireActivity(), response.message(), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun verifyData(): Boolean {
        // The driver rating is required only when it is empty, the order is not a self-pick, and
        // the delivery section is visible. For example, a self-pick order with three store stars
        // passes without a face being tapped.
        if (driverRating.isEmpty()) {
            if (!isSelfPickOrder) {
                if (binder.deliveryReview.visibility == View.VISIBLE) {
                    Toast.makeText(requireActivity(), "Give ratting for delivery person", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }

        // The store rating must be above zero, so an untouched rating bar blocks submission.
        if (binder.ratingBar.rating <= 0f) {
            Toast.makeText(requireActivity(), "Give ratting for store", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * newInstance stores its parameters in the arguments bundle so they survive recreation;
     * onCreate reads them back.
     */
    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ReviewFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): ReviewFragment {
            val fragment = ReviewFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
