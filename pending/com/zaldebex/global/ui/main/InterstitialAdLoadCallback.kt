/*
 * Called with a loaded interstitial ad, it hands the ad straight to the handler's show; invoke and
 * handleAdLoaded behave the same.
 */
package com.zaldebex.global.ui.main

import app.core.context.InterstitialAdHandler
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdLoadCallback(private val handler: InterstitialAdHandler) : (InterstitialAd) -> Unit {
    override fun invoke(ad: InterstitialAd) {
        handleAdLoaded(ad)
    }

    fun handleAdLoaded(ad: InterstitialAd) {
        handler.show(ad)
    }
}
