/*
 * Contract for passing a selected LocationModel to a listener.
 */
package `in`.cmt.app.controller.location

import `in`.cmt.app.helper.LocationModel

interface ILocationDelegate {
    fun didSelectLocation(deliveryLocationModel: LocationModel)
}
