package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ads.AdUnits
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * A banner ad slot in a layout: loadBanner fills it with a Mobile Ads banner when the server's
 * print flag is "Y" (either case); the slot shows once an ad loads and is gone otherwise (no flag, no fill).
 */
class AdBannerViewTemp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var adView: AdView? = null

    fun loadBanner(printYn: String?) {
        destroy()
        visibility = GONE
        if (!printYn.equals("Y", ignoreCase = true)) return
        adView = AdView(context).also { ad ->
            ad.setAdSize(AdSize(320, 50))
            ad.adUnitId = AdUnits.adUnitId()
            ad.adListener = object : AdListener() {
                override fun onAdLoaded() { visibility = VISIBLE }
                override fun onAdFailedToLoad(error: LoadAdError) { visibility = GONE }
            }
            addView(ad)
            ad.loadAd(AdRequest.Builder().build())
        }
    }

    fun destroy() {
        adView?.let { removeView(it); it.destroy() }
        adView = null
    }
}
