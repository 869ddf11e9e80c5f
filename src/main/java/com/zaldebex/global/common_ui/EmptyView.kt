package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The placeholder a list layout shows when it has no rows (message_list, the history lists): its bindings only hold it. */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
