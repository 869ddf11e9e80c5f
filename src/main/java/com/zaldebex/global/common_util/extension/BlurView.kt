/*
 * Toggles a view; hideBlur uses GONE, so the layer takes no layout space.
 */
package com.zaldebex.global.common_util.extension

import android.view.View

/** Shows the blur layer. */
fun View.showBlur() {
    visibility = View.VISIBLE
}

/** Hides the blur layer. */
fun View.hideBlur() {
    visibility = View.GONE
}
