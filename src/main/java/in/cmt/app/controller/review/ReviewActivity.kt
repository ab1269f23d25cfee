/*
 * Inflates the review screen, sets its title and puts a ReviewFragment into the container. The
 * fragment's reviewModel is set on the instance before the transaction commits.
 */
package `in`.cmt.app.controller.review

import android.os.Bundle
import android.view.WindowManager
import `in`.cmt.app.R
import `in`.cmt.app.controller.activities.BaseActivity
import `in`.cmt.app.databinding.ActivityReviewBinding
import `in`.cmt.app.model.ReviewRatingDetailModel

/**
 * Hosts ReviewFragment for the order in the "review_data" extra.
 */
class ReviewActivity : BaseActivity() {
    private lateinit var binder: ActivityReviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityReviewBinding.inflate(layoutInflater)
        setContentView(binder.root)
        binder.tvTitle.text = getString(R.string.txt_rate_order)
        val fragment = ReviewFragment()
        // A missing extra gives null through the nullable cast. An extra of another type would
        // throw ClassCastException.
        fragment.reviewModel = intent.getSerializableExtra("review_data") as ReviewRatingDetailModel?
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /**
     * 1 blocks every touch on the window and any other value restores touches. The caller must
     * later pass a value other than 1, or the screen stays unresponsive.
     */
    fun userInteraction(status: Int) {
        if (status == 1) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
