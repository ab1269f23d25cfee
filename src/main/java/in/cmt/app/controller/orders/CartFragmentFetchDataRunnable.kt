/*
 * Runs a type 0 cart fetch on the fragment when executed.
 */
package `in`.cmt.app.controller.orders

internal class CartFragmentFetchDataRunnable(private val fragment: CartFragment) : Runnable {
    override fun run() {
        fragment.fetchData(0)
    }
}
