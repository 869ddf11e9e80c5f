/*
 * Turns each URL into an ImageView that is added to this frame and filled by the loadUrl
 * extension, and routes taps through one click callback that can be replaced.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zaldebex.global.common_util.extension.loadUrl

/**
 * The photo group of a message row (photo_message, item_msg_photo_group_ptr): one image per URL that
 * MsgItemListAdapter hands in, each tap reporting its URL to the listener set last.
 */
class GroupPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var eachPhotoClick: (String) -> Unit = {}

    fun setPhotoUrls(urls: List<String>) = urls.forEach { url ->
        addView(ImageView(context).apply {
            loadUrl(url)
            // The lambda reads eachPhotoClick at tap time, so a listener set after the URLs still
            // gets every tap; before one is set, taps do nothing.
            setOnClickListener { eachPhotoClick(url) }
        })
    }

    fun setEachPhotoClickListener(listener: (String) -> Unit) {
        eachPhotoClick = listener
    }
}
