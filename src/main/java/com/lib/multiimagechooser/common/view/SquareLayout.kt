/*
 * Passes the width spec as the height spec too, so an exactly sized width of 120 px also makes the
 * height 120 px.
 */
package com.lib.multiimagechooser.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A grid cell (SquareItemBinding's): as tall as it is wide. */
class SquareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = super.onMeasure(widthMeasureSpec, widthMeasureSpec)
}
