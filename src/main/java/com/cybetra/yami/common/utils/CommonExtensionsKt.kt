/*
 * Small stateless extension helpers: Boolean guards that run a block and return the receiver for
 * chaining, dp/px conversion using the app's screen density, space stripping, a typed Gson parse,
 * an activity launch by type, and view visibility switches. The size conversions read the display
 * metrics from the app singleton on every call.
 */
package com.cybetra.yami.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cybetra.yami.ui.app.App

/*
 * Kotlin工具类
 */

fun Boolean?.runIfFalse(block: () -> Unit): Boolean? {
    // Null counts as false here, so the block runs for both false and null.
    if (this != true) block()
    return this
}

fun Boolean?.runIfTrue(block: () -> Unit): Boolean? {
    if (this == true) block()
    return this
}

/**
 * 把长度转换成 px
 */
fun Float.dpToPx(): Int {
    val displayMetrics = App.getInstance().resources.displayMetrics
    // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75 gives
    // 27.5 + 0.5 = 28.
    return (this * displayMetrics.density + 0.5f).toInt()
}

/**
 * 把长度转换成 dp
 */
fun Float.pxToDp(): Int {
    val displayMetrics = App.getInstance().resources.displayMetrics
    return (this / displayMetrics.density + 0.5f).toInt()
}

/**
 * 去除所有空格
 */
fun String.trimAllSpace(): String {
    // Only the plain space character is removed; tabs and line breaks stay.
    return this.replace(" ", "")
}

/**
 * The anonymous TypeToken subclass keeps T's generic arguments, so a type like List<Foo> parses
 * into Foo elements.
 */
inline fun <reified T> Gson.fromJson(json: String): T =
    this.fromJson(json, object : TypeToken<T>() {}.type)

inline fun <reified T : Activity> Activity.startActivity(context: Context) {
    // The Intent is built from the context argument, but the receiver activity is the one that
    // starts it.
    startActivity(Intent(context, T::class.java))
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}
