package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame a banner ad is shown in. The ads stand-in fills no ad, so the frame stays empty and
 * gone; printYn "y" is the setting that asks for a banner at all.
 */
class AdBannerViewTemp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun loadBanner(printYn: String?) {
        visibility = if (printYn.equals("y", ignoreCase = true) && childCount > 0) VISIBLE else GONE
    }

    fun destroy() {
        removeAllViews()
        visibility = GONE
    }
}
