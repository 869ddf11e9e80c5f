// Stand-in for Material's Snackbar: a bar holding the message, added at the bottom of the given
// parent when shown and removed after its duration.
package com.google.android.material.snackbar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class Snackbar private constructor(private val parent: ViewGroup, text: CharSequence, private val duration: Int) {
    class SnackbarLayout(context: Context) : FrameLayout(context)

    val view: View = SnackbarLayout(parent.context).apply { addView(TextView(context).apply { this.text = text }) }
    /**
     * Stored only in this stub; no slide or fade plays.
     */
    var animationMode = ANIMATION_MODE_SLIDE

    fun show() {
        (view.parent as? ViewGroup)?.removeView(view)
        parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Any other duration, such as a millisecond count, also hides after 1500 ms in this stub,
        // whereas Material's Snackbar uses a positive duration as milliseconds.
        view.postDelayed({ dismiss() }, if (duration == LENGTH_LONG) 2750L else 1500L)
    }

    fun dismiss() { (view.parent as? ViewGroup)?.removeView(view) }

    companion object {
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0
        const val ANIMATION_MODE_SLIDE = 0
        const val ANIMATION_MODE_FADE = 1

        /** The parent is the view itself when it is a layout, else the window's content. */
        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): Snackbar =
            Snackbar(view as? ViewGroup ?: view.rootView.findViewById(android.R.id.content) ?: view.rootView as ViewGroup, text, duration)
    }
}
