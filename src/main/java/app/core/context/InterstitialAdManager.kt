package app.core.context

import android.app.Activity
import ads.AdUnits
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Shows a rewarded ad before a paid action (e.g. opening a locked message). [onDone] runs once the
 * ad has been shown and earned, or at once when no ad loads (the ad stand-in fills none).
 */
object InterstitialAdManager {

    fun showRewardAd(activity: Activity, adType: String, onDone: () -> Unit) {
        RewardedAd.load(activity, AdUnits.adUnitId(), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                rewardedAd.show(activity) { onDone() }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                AppLogger.debug("InterstitialAdManager", "No reward-ad for $adType: $adError")
                onDone()
            }
        })
    }
}
