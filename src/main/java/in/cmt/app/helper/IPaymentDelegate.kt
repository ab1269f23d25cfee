/*
 * Provides no-op payment callbacks for success, failure with a message, and gateway selection.
 */
package `in`.cmt.app.helper

import `in`.cmt.app.model.GatewayModel

class IPaymentDelegate {

    fun didPaymentSuccess() {}

    fun didPaymentFailure(message: String) {}

    fun didPaymentSelectGateway(gatewayModel: GatewayModel) {}
}
