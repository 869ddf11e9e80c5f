/*
 * Adds a row gap through an item decoration; each call adds another decoration, so repeated calls
 * stack their gaps.
 */
package com.zaldebex.global.common_util.extension

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels between a list's rows: every row after the first gets it above. */
fun RecyclerView.setSpacing(space: Int) = addItemDecoration(object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset, so the gap only appears between rows.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
})
