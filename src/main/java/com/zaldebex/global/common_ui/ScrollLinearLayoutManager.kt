/*
 * Lets a screen freeze a vertical list with a flag, without detaching or swapping its layout
 * manager.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list's layout manager whose scrolling the history lists switch off while a page loads. */
class ScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * With the flag off, RecyclerView sees no vertical scrolling, so drags and flings move
     * nothing; scrolling starts enabled.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
