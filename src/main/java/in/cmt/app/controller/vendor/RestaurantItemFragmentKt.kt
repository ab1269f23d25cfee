/*
 * Sets the JVM class name and declares two private argument keys.
 */
@file:JvmName("RestaurantItemFragmentKt")

package `in`.cmt.app.controller.vendor

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
