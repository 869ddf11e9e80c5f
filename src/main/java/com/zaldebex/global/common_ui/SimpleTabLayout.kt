package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The tab row of the like-history, video-chat history and home filter layouts: their bindings only hold it. */
class SimpleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
