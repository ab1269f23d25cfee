/*
 * Declares two private argument-key constants, visible only within this file.
 */
@file:JvmName("VendorsFragmentKt")

package `in`.cmt.app.controller.vendor

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
