/*
 * Clears the screen loader, then toasts the server message and empties the schedule time for a
 * successful reply whose err_code is not "valid".
 */
package `in`.cmt.app.controller.orders

import android.widget.Toast

import `in`.cmt.app.model.APIResponse

import retrofit2.Response

internal suspend fun CartFragment.handleScheduleDataTimeResponse(response: Response<APIResponse<String>>) {
    setScreenLoader(0)
    if (response.isSuccessful) {
        if(response.body()?.err_code != "valid"){
            Toast.makeText(requireActivity(), response.body()?.message, Toast.LENGTH_SHORT).show()
            binder.tvScheduleTime.text = null
        }

    }
}
