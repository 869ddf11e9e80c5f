/*
 * Waits until a view has a nonzero size before handing that size to a callback. Fades views in or
 * out through the view's property animator, which runs the 200 ms and custom-duration fades used
 * elsewhere.
 */
package com.zaldebex.global.common_util.extension

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Runs [action] with the view's size once it has one: at once when it is already laid out, else on
 * the layout that gives it a size. With [repeat] false it runs only that once.
 */
fun Fragment.doOnViewSize(view: View, repeat: Boolean, action: (width: Int, height: Int) -> Unit) {
    // A view that is already measured is reported at once. With repeat true, the listener below is
    // still added so that later size changes are reported too.
    if (view.width > 0 && view.height > 0) {
        action(view.width, view.height)
        if (!repeat) return
    }
    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            // Layouts that leave the view empty are skipped without removing the listener, so a
            // one-shot listener waits for the first nonzero size.
            if (v.width <= 0 || v.height <= 0) return
            // The listener removes itself before action runs, so a one-shot never fires twice,
            // even if action causes another layout.
            if (!repeat) v.removeOnLayoutChangeListener(this)
            action(v.width, v.height)
        }
    })
}

/** Shows the view and fades it in from transparent over [duration] ms. */
fun View.fadeIn(duration: Long) {
    // Starting from alpha 0 makes the fade cover the full range even when the view was already
    // showing.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration)
}

/** Fades the view out over [duration] ms, then runs [onEnd]. */
fun View.fadeOut(duration: Long, onEnd: () -> Unit = {}) {
    // The end action is attached to this animation only and is not run if the animation is
    // cancelled.
    animate().alpha(0f).setDuration(duration).withEndAction(onEnd)
}
