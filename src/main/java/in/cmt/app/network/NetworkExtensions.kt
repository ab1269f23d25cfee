/*
 * Shortcuts that build the RestApis Retrofit service and get an ApiCalls helper from a
 * BaseActivity.
 */
package `in`.cmt.app.network

import android.content.Context

import `in`.cmt.app.controller.activities.BaseActivity

fun getRestApis(bearer: String? = null): RestApis {
    return RetrofitClientFactory.getRetroFitClient(bearer).create(RestApis::class.java)
}
fun <T> Context.getApiCalls(): BaseActivity.ApiCalls<T> {
    // The cast throws ClassCastException unless the receiver is a BaseActivity.
    return (this as BaseActivity).ApiCalls()
}
