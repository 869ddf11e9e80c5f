// Stand-in for the Google Mobile Ads SDK's native ads: never filled, so no NativeAd is ever made here.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class NativeAd {
    abstract class Image {
        abstract val drawable: Drawable?
        abstract val uri: Uri?
    }

    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val advertiser: String?
    abstract val icon: Image?
    abstract val images: List<Image>
    abstract val mediaContent: MediaContent?
    abstract fun destroy()
}

interface MediaContent

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Shows nothing, unlike the SDK's, which shows the ad's media.
     */
    var mediaContent: MediaContent? = null
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    /**
     * Only stored; the SDK's view also tracks clicks and impressions on it.
     */
    var nativeAd: NativeAd? = null
        @JvmName("nativeAdValue") get
        @JvmName("nativeAdValue") set

    // The SDK's Java setter, which Kotlin callers also call by name.
    fun setNativeAd(ad: NativeAd?) { nativeAd = ad }
}
