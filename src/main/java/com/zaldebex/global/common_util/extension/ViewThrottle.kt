/*
 * Wraps the flow-based click helper at its default interval, and switches a view between GONE and
 * VISIBLE.
 */
package com.zaldebex.global.common_util.extension

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** Runs onClick for the view's clicks while scope lives, at the default debounce interval. */
fun View.setThrottledClick(scope: CoroutineScope, onClick: () -> Unit) =
    setOnDebouncedClick(scope = scope, onClick = onClick)

/** Gone when [gone] is true, else visible. */
fun View.setGone(gone: Boolean) {
    // INVISIBLE is never used: false always gives VISIBLE.
    visibility = if (gone) View.GONE else View.VISIBLE
}
