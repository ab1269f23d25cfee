/*
 * Shows an onboarding slider filled from a remote intro-screens request and sends the user on to
 * login. onCreate inflates the layout, wires the button to login and starts the fetch. The request
 * runs on the IO dispatcher, then switches to Main to install the pager adapter and tab indicator,
 * or goes straight to login when the reply holds no slides. The job is kept so onDestroy can
 * cancel it.
 */
package `in`.cmt.app.controller.activities

import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.cmt.app.R
import `in`.cmt.app.adapters.OnBoardingAdapter
import `in`.cmt.app.databinding.ActivityOnBoardingBinding
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnBoardingActivity : BaseActivity() {

    lateinit var binding: ActivityOnBoardingBinding
    /**
     * Held so a repeated fetch or onDestroy can cancel a request that is still running.
     */
    private var fetchBannersJob: Job? = null
    private val Tag = "OnBoardingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNext.setOnClickListener {
            openLoginScreen()
        }

        fetchBanners()
    }

    override fun onDestroy() {
        fetchBannersJob?.cancel()
        super.onDestroy()
    }

    fun openLoginScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        // finishAffinity also closes the activities below this one in the task, so Back does not
        // return to onboarding.
        finishAffinity()
    }

    private fun fetchBanners() {

        // Cancels any earlier request so only one fetch ever updates the views.
        fetchBannersJob?.cancel()
        fetchBannersJob = CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                getRestApis().introScreens()
            } catch (e: Exception) {
                return@launch
            }
            // Adapter, tab and button updates must run on the main thread.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.err_code == "valid") {
                        if (response.body()?.data != null && response.body()?.data?.isNotEmpty()!!) {

                            val adapters = OnBoardingAdapter(this@OnBoardingActivity, response.body()?.data!!)
                            binding.sliderViewPager.adapter = adapters
                            // The empty tab callback leaves the tabs as plain indicators with no
                            // text.
                            TabLayoutMediator(binding.sliderIndicator, binding.sliderViewPager) { tab, position -> }.attach()
                            binding.sliderIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                override fun onTabSelected(tab: TabLayout.Tab?) {
                                    // With 3 slides the threshold is 2: tab 2 shows the
                                    // get-started text and tabs 0 and 1 show skip.
                                    if (tab!!.position >= response.body()?.data?.size?.minus(1) ?: 0) {
                                        binding.btnNext.text = getString(R.string.txt_getstarted)
                                    } else {
                                        binding.btnNext.text = getString(R.string.txt_skip)
                                    }
                                }

                                override fun onTabUnselected(tab: TabLayout.Tab?) {

                                }

                                override fun onTabReselected(tab: TabLayout.Tab?) {

                                }
                            })
                        } else {
                            openLoginScreen()
                        }

                    } else {
                        // An err_code other than "valid" skips onboarding entirely.
                        openLoginScreen()
                    }
                }
            }
        }
    }
}
