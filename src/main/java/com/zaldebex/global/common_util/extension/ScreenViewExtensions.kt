/*
 * Helpers for inset padding and paged scrolling. setupWindowInsets installs a listener and asks
 * for a fresh inset pass, and smoothScrollToPage brackets a pager scroll with start and end
 * callbacks timed by a delay.
 */
package com.zaldebex.global.common_util.extension

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.viewpager2.widget.ViewPager2

// View helpers the profile pager screen calls.

/**
 * Pads [view] by the window's insets when they arrive, and runs [onInsetsApplied] with the view and the insets the
 * first time only, so the screen's setup waits for them and runs once.
 */
fun Activity.setupWindowInsets(view: View, onInsetsApplied: (View, WindowInsets) -> Unit = { _, _ -> }) {
    // The listener captures this flag, so it persists across inset passes for this call, and each
    // call starts with a new one.
    var applied = false
    view.setOnApplyWindowInsetsListener { v, insets ->
        v.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        if (!applied) {
            applied = true
            onInsetsApplied(v, insets)
        }
        insets
    }
    // Asks for a new inset dispatch, so the listener runs even if insets were already applied to
    // this view.
    view.requestApplyInsets()
}

/** Scrolls the pager to [position] smoothly: [onStart] first, [onEnd] once [duration] ms have passed. */
fun ViewPager2.smoothScrollToPage(position: Int, duration: Long, onStart: () -> Unit = {}, onEnd: () -> Unit = {}) {
    onStart()
    setCurrentItem(position, true)
    // onEnd runs once the delay passes whether or not the scroll has settled; it is not tied to
    // the pager's scroll state.
    postDelayed(onEnd, duration)
}
