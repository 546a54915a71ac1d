/*
 * Turns key/value pairs into Intent extras by choosing the putExtra overload from each value's
 * runtime type, then starts the activity. The reified wrappers take the Activity class from the
 * type argument, and two helpers move a block to the main thread or a new thread. The file-wide
 * suppression covers the unchecked array casts.
 */
@file:Suppress("UNCHECKED_CAST")

package com.wj.ktutils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

object AnkoInternals {
    /** Starts activity with params as intent extras. */
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        for ((key, value) in params) {
            // Branch order matters: Bundle comes before Parcelable, and every specific type comes
            // before Serializable, since a boxed Int or a String would also match Serializable.
            when (value) {
                // The cast picks one overload for a null value.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Byte -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                is Array<*> -> when {
                    // isArrayOf tests the array's element class, so an Array<Any> that holds
                    // strings falls through to the Serializable branch.
                    value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                    else -> intent.putExtra(key, value as Serializable)
                }
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        ctx.startActivity(intent)
    }
}

/**
 * Context.startActivity<SomeActivity>("id" to 5) starts it with an int extra named id.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

/**
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)

/** Runs f on the main thread: at once when already there, else posted. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}

/** Runs task on a new background thread. */
fun <T> T.doAsync(task: T.() -> Unit) {
    // Each call starts a fresh, unpooled thread; an exception in task ends that thread and is not
    // caught here.
    Thread { task() }.start()
}
