/*
 * Visibility and image setters without animation; each change takes effect at once on the next
 * draw.
 */
package com.zaldebex.global.common_util.extension

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and the room it takes. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the drawable resource. */
fun ImageView.setImage(@DrawableRes resId: Int) {
    setImageResource(resId)
}
