package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The photo group of a message row (photo_message, item_msg_photo_group_ptr): its bindings only hold it. */
class GroupPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
