/*
 * Shows the order summary for the "ref_id" extra inside the plain screen layout, with a fixed
 * title and a back arrow. It also lets the summary block touch input on the whole window while a
 * request runs.
 */
package `in`.cmt.app.controller.accounts

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import `in`.cmt.app.R
import `in`.cmt.app.controller.activities.BaseActivity
import `in`.cmt.app.databinding.ActivityPlainBinding

/**
 * Hosts the summary of the order named by the "ref_id" extra.
 */
class OrdersActivity : BaseActivity() {
    private lateinit var binder: ActivityPlainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityPlainBinding.inflate(layoutInflater)
        setContentView(binder.root)
        binder.loadingView.visibility = View.GONE
        binder.tvTitle.text = getString(R.string.txt_order_summary)
        binder.backNav.setOnClickListener { onBackPressed() }
        // After recreation the FragmentManager puts back the summary itself, so it is added only
        // on first creation; a missing ref_id is passed on as "".
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, OrderSummaryFragment.newInstance(intent.getStringExtra("ref_id") ?: "", ""))
                .commit()
        }
    }

    /**
     * 1 blocks touches while a request runs; any other value lets them through again.
     */
    fun userInteraction(status: Int) {
        if (status == 1) {
            // The mask equals the value, so only the not-touchable flag changes and other window
            // flags are left alone.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
