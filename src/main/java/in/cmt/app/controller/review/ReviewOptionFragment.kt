package `in`.cmt.app.controller.review

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.databinding.FragmentReviewOptionBinding
import `in`.cmt.app.model.ReviewRatingDetailModel
import `in`.cmt.app.network.getRestApis
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home prompt to rate the last finished order: continue opens ReviewActivity, close marks the
 * feedback as skipped.
 */
class ReviewOptionFragment : DialogFragment() {
    private lateinit var binder: FragmentReviewOptionBinding
    var reviewData: ReviewRatingDetailModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binder = FragmentReviewOptionBinding.inflate(layoutInflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reviewData?.delivery_boy_image?.also { if (it.isNotEmpty()) Picasso.get().load(it).into(binder.imgDriver) }
        binder.btnContinue.setOnClickListener {
            val review = Intent(requireActivity(), ReviewActivity::class.java)
            review.putExtra("review_data", reviewData)
            startActivity(review)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
            dismiss()
        }
        binder.btnClose.setOnClickListener {
            val params = HashMap<String, String>()
            AppController.instance?.user?.let { params["access_token"] = it.accessToken.toString() }
            params["ref_id"] = reviewData?.ref_id ?: ""
            // The skip is fire-and-forget: the prompt closes whatever the reply.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    getRestApis().markFeedbackSkipped(params)
                } catch (e: IOException) {
                }
            }
            dismiss()
        }
    }
}
