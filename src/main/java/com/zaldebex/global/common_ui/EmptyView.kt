/*
 * Wraps a single centred TextView that is built and attached while the view is constructed, so
 * setEmptyText works as soon as the view exists.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The placeholder a list layout shows when it has no rows (message_list, the history lists), with the text its screen sets. */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val emptyText = TextView(context).also {
        it.gravity = Gravity.CENTER
        // Full width, with centred gravity on both the frame slot and the text, so short and
        // multi-line messages stay centred.
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setEmptyText(text: String) {
        emptyText.text = text
    }
}
