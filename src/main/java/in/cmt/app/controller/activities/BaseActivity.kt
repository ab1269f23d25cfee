package `in`.cmt.app.controller.activities

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import `in`.cmt.app.model.ErrorResponse
import `in`.cmt.app.network.NetworkResponse
import `in`.cmt.app.network.RestApis
import `in`.cmt.app.network.getRestApis

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

import java.io.IOException

/**
 * Every screen of the app extends this: it wraps the context for ViewPump (the fonts set up in
 * AppController) and hands out ApiCalls, which run one request at a time for the screen.
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    inner class ApiCalls<T> {
        val restCall: RestApis = getRestApis()
        private var job: Job? = null

        /**
         * Runs call off the main thread; the body, a non-2xx reply or an I/O failure reaches callback
         * on the main thread.
         */
        fun launch(call: suspend () -> Response<T>, callback: NetworkResponse<T>) {
            job = lifecycleScope.launch {
                val response = try {
                    withContext(Dispatchers.IO) { call() }
                } catch (e: IOException) {
                    callback.onNetworkError()
                    return@launch
                }
                if (response.isSuccessful) {
                    callback.onApiSuccess(response.body())
                } else {
                    val body = response.errorBody()?.string()
                    val error = try {
                        Gson().fromJson(body, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    callback.onApiError(error ?: ErrorResponse(body ?: response.message()))
                }
            }
        }

        fun cancel() {
            job?.cancel()
        }
    }
}
