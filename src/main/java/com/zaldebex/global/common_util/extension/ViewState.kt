/*
 * Switches visibility only between VISIBLE and GONE, and runs animated switches on the view's
 * property animator. It hands system-bar insets to a callback and guards clicks with a flag that a
 * coroutine timer resets.
 */
package com.zaldebex.global.common_util.extension

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * View helpers the video-call screen imports from here: showing and
 * hiding views (with a short fade for the animated forms; setVisible is in ScreenViewExtensions),
 * insets, a debounced click, a string
 * resource, and the server's "y"/"n" flags.
 */

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * true gives VISIBLE and false gives GONE; INVISIBLE is never used.
 */
fun View.setVisible(isVisible: Boolean) = if (isVisible) show() else hide()

/** Fades the view in ([visible]) or out, leaving it VISIBLE or GONE. */
fun View.animateVisible(visible: Boolean = true) {
    // Cancelling first stops a running fade-out, so its end action cannot hide a view that is
    // being shown again.
    animate().cancel()
    if (visible) {
        // Alpha is reset to 0 before the view is shown, so it does not flash at full opacity
        // first.
        alpha = 0f
        show()
        animate().alpha(1f).setDuration(200L)
    } else {
        // The view stays VISIBLE while it fades and becomes GONE only when the fade ends.
        animate().alpha(0f).setDuration(200L).withEndAction { hide() }
    }
}

fun View.animateGone() = animateVisible(false)

/** Hands the system bars' top and bottom insets of [view] to [block] whenever they are applied. */
fun doOnApplyInsets(view: View, block: (top: Int, bottom: Int) -> Unit) {
    // The listener returns the insets unconsumed, so they stay available to the rest of the
    // dispatch.
    view.setOnApplyWindowInsetsListener { _, insets ->
        block(insets.systemWindowInsetTop, insets.systemWindowInsetBottom)
        insets
    }
    // Asking for a fresh pass means block also runs for a view that was already attached.
    view.requestApplyInsets()
}

/** A click that is dropped when it comes within [intervalMs] of the last one taken. */
fun View.setOnDebounceClick(scope: CoroutineScope, intervalMs: Long, onClick: () -> Unit) {
    // The listener captures enabled, and a coroutine in scope resets it. If scope is cancelled
    // before the delay ends, clicks stay blocked.
    var enabled = true
    setOnClickListener {
        if (enabled) {
            enabled = false
            // onClick runs before the timer starts, so the interval counts from the accepted
            // click. With 500 ms, clicks at 0 and 300 ms give one call, and clicks at 0 and 600 ms
            // give two.
            onClick()
            scope.launch {
                delay(intervalMs)
                enabled = true
            }
        }
    }
}

fun Context.getResString(@StringRes id: Int): String = getString(id)

/** The server's flags: "y" (any case) is true, anything else false. */
fun ynToBoolean(value: String?): Boolean = value.equals("y", ignoreCase = true)
