/*
 * Wraps a single cancellation reason string.
 */
package `in`.cmt.app.model

class CancelReasonModel {
    /**
     * This is a read-only property initialized to null, and no constructor parameter sets it.
     */
    val reason : String? = null

}
