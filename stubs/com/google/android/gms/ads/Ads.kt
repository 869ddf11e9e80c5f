// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): an ad service that is not
// rebuilt. No ad is ever filled: every load answers "no fill" (code 3) and banners stay empty.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

object MobileAds {
    @JvmStatic fun initialize(context: Context) {}
    /**
     * Calls the listener at once with Unit, unlike the SDK, which passes an InitializationStatus
     * once set-up ends.
     */
    @JvmStatic fun initialize(context: Context, listener: (Any) -> Unit) = listener(Unit)
}

open class AdError(val code: Int, val message: String, val domain: String = "com.google.android.gms.ads")

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    internal companion object {
        val NO_FILL = LoadAdError(3, "No fill.")
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: Any)
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var size: AdSize? = null
    fun setAdSize(adSize: AdSize) { size = adSize }
    fun loadAd(request: AdRequest) { post { adListener?.onAdFailedToLoad(LoadAdError.NO_FILL) } }
    fun destroy() {}
}

class AdLoader private constructor(private val listener: AdListener?) {
    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null
        fun forNativeAd(onLoaded: (com.google.android.gms.ads.nativead.NativeAd) -> Unit) = this
        fun withAdListener(adListener: AdListener) = apply { listener = adListener }
        fun withNativeAdOptions(options: com.google.android.gms.ads.nativead.NativeAdOptions) = this
        fun build() = AdLoader(listener)
    }

    /**
     * Fails inside loadAd itself, unlike the SDK, which reports later on the main thread.
     */
    fun loadAd(request: AdRequest) { listener?.onAdFailedToLoad(LoadAdError.NO_FILL) }
}
