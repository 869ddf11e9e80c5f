/*
 * Picks a 200 ms fade in, or a 200 ms fade out that ends in GONE.
 */
package com.zaldebex.global.common_util.extension

import android.view.View

/** Shows the view with a fade in, or fades it out and then hides it (GONE). */
fun View.setVisibleAnimated(visible: Boolean) {
    if (visible) fadeIn(200) else fadeOut(200) { visibility = View.GONE }
}
