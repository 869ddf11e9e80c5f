/*
 * Loads and shows full-screen ads: a rewarded ad is loaded and shown in one call, while an
 * interstitial goes loadAd, then setLoadedAd from its callback, then showAd. loadedAd is the only
 * state held, shared by every screen that calls here.
 */
package app.core.context

import android.app.Activity
import ads.AdUnits
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Shows a rewarded ad before a paid action (e.g. opening a locked message). [onDone] runs once the
 * ad has been shown and earned, or at once when no ad loads.
 */
object InterstitialAdManager {

    fun showRewardAd(activity: Activity, adType: String, onDone: () -> Unit) {
        RewardedAd.load(activity, AdUnits.adUnitId(), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // onDone is passed as the reward listener, so it runs only once the reward is
                // earned; an ad closed before that never calls it.
                rewardedAd.show(activity) { onDone() }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // A failed load skips the ad and runs onDone, so the action still goes ahead.
                AppLogger.debug("InterstitialAdManager", "No reward-ad for $adType: $adError")
                onDone()
            }
        })
    }

    private var loadedAd: InterstitialAd? = null

    fun setLoadedAd(ad: InterstitialAd?) {
        loadedAd = ad
    }

    fun getUnitIdFifth(): String = AdUnits.adUnitId()

    fun loadAd(context: Context, unitId: String, onLoaded: (InterstitialAd) -> Unit) {
        // Only success is handled: on a failed load onLoaded never runs and nothing is stored.
        InterstitialAd.load(context, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) = onLoaded(interstitialAd)
        })
    }

    /** Shows the loaded interstitial, [onDone] running once it is closed, or at once when none is loaded. */
    fun showAd(activity: Activity, onDone: () -> Unit) {
        // With nothing loaded, onDone runs at once, within this call.
        val ad = loadedAd ?: return onDone()
        // Set before show so the close callback is in place before the ad can be dismissed.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onDone()
        }
        ad.show(activity)
    }
}
