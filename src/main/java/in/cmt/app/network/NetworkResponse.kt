/*
 * Callback for API results, where only onNetworkError has a default, and that default does
 * nothing.
 */
package `in`.cmt.app.network

import `in`.cmt.app.model.ErrorResponse

interface NetworkResponse<in T> {

    fun onApiSuccess(response: T?)
    fun onApiError(error: ErrorResponse)
    fun onNetworkError() {

    }
}
