/*
 * Sets a view's square size and top margin in pixels by changing its layout params and assigning
 * them back.
 */
package com.zaldebex.global.common_util.extension

import android.view.View

/** Sets both the width and the height of this view's layout params to [size] pixels. */
fun View.setViewSize(size: Int) {
    // Assigning the params back, rather than only changing them, makes the view lay itself out
    // again. The view must already have layout params.
    layoutParams = layoutParams.apply {
        width = size
        height = size
    }
}

/** Sets the top margin of this view's margin layout params to [top] pixels; other params are left alone. */
fun View.setMargins(top: Float) {
    (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
        // toInt drops the fraction, so 12.7 becomes 12. Params that are not MarginLayoutParams
        // make the call do nothing.
        it.topMargin = top.toInt()
        layoutParams = it
    }
}
