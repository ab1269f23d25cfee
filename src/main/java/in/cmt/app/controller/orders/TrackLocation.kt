/*
 * Writes a log line every 3 seconds for as long as the calling coroutine scope stays active.
 */
package `in`.cmt.app.controller.orders

import `in`.cmt.app.helper.showLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.trackLocation() {
    while (isActive){
        delay(3000)
        showLog("coroutine", "Track_location")
    }
}
