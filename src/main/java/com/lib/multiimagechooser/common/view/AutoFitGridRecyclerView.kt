/*
 * Installs a three-column GridLayoutManager at construction, so the column count is 3 at any
 * width; a layout manager set afterwards replaces it.
 */
package com.lib.multiimagechooser.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The picker's photo grid (fragment_image_chooser and GridItemBinding place it): a list laid out in columns. */
class AutoFitGridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        layoutManager = GridLayoutManager(context, 3)
    }
}
