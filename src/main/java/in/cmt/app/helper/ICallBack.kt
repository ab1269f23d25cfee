/*
 * Callback interface with two optional no-op hooks passing one or two values.
 */
package `in`.cmt.app.helper

interface ICallBack {

    fun delegates(any: Any) {}

    fun delegates(any: Any, any1: Any) {}

}
