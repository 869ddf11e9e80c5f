package com.zaldebex.global.common_util.extension

import android.view.View

/** Sets both the width and the height of this view's layout params to [size] pixels. */
fun View.setViewSize(size: Int) {
    layoutParams = layoutParams.apply {
        width = size
        height = size
    }
}
