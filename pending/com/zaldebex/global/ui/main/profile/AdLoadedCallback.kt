/*
 * Adapts a loaded interstitial ad into a function value that hands the ad straight to the account
 * button's showInterstitial.
 */
package com.zaldebex.global.ui.main.profile

import com.google.android.gms.ads.interstitial.InterstitialAd
import ads.AccountButton

internal class AdLoadedCallback(private val accountButton: AccountButton) : (InterstitialAd) -> Unit {
    fun onAdLoaded(ad: InterstitialAd) {
        accountButton.showInterstitial(ad)
    }

    override fun invoke(ad: InterstitialAd) {
        onAdLoaded(ad)
    }
}
