/*
 * Shows a full-screen ad when the dialog resumes and closes the dialog once the ad flow ends.
 * onResume uses rewardType to pick the ad: 1 is an interstitial and 2 is a rewarded ad. Each path
 * initializes MobileAds, loads the ad with adUnitId, shows it at once, logs exposure by slotId and
 * asks the view model for energy. The interstitial requests energy after the ad is closed and
 * passes dismiss as that request's callback. The rewarded ad requests energy only on an earned
 * reward and dismisses as soon as it closes. Set adUnitId, slotId and rewardType before the dialog
 * resumes.
 */
package app.dialog2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base2.SimpleDialogFragment
import app.core.context.AppLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.zaldebex.global.common_dialog.viewmodel.RewardAdViewModel
import ui.binding.PurchaseRequestBinding

class PurchaseRequest : SimpleDialogFragment<PurchaseRequestBinding, Bundle>() {

    private val viewModel: RewardAdViewModel by viewModels()

    /**
     * Ad unit used for the load call; if it is null, either show method dismisses at once without
     * loading anything.
     */
    var adUnitId: String? = null
    /**
     * Used for exposure logging and the energy request; a null value makes the show methods
     * dismiss, the same as a null adUnitId.
     */
    var slotId: String? = null
    /**
     * onResume reads this: 1 shows an interstitial, 2 a rewarded ad, and any other value,
     * including null, shows nothing. Inside the ad callbacks, null falls back to 2 for the energy
     * request.
     */
    var rewardType: Int? = null
    /**
     * The ad covers the activity, so returning from it can resume this fragment again; this flag
     * stops onResume from loading a second ad.
     */
    private var adShown = false

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): PurchaseRequestBinding {
        return PurchaseRequestBinding.inflate(inflater)
    }

    private fun showInterstitialAd(activity: Activity) {
        // The callbacks below unwrap both ids with !!, so the method stops here before any SDK
        // work.
        if (adUnitId == null || slotId == null) {
            dismiss()
            return
        }
        // The load runs only inside the initialization completion listener, so the SDK is ready
        // before the request.
        MobileAds.initialize(activity) {
            val request = AdRequest.Builder().build()
            InterstitialAd.load(
                activity,
                adUnitId!!,
                request,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                // Set before logging, so a later onResume skips loading another
                                // ad.
                                adShown = true
                                viewModel.logAdExposure(slotId!!)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                AppLogger.debug(javaClass.simpleName, "Failed to show reward-ad: $adError")
                                dismiss()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Energy is granted whenever the interstitial closes, with no
                                // earned-reward check; dismiss is passed to the request rather
                                // than called here.
                                viewModel.requestEnergy(rewardType ?: 2, this@PurchaseRequest.slotId!!) {
                                    this@PurchaseRequest.dismiss()
                                }
                            }
                        }
                        interstitialAd.show(activity)
                    }

                    // A load failure only logs and closes the dialog; no energy is requested.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        AppLogger.debug(javaClass.simpleName, "Failed to load reward-ad: $adError")
                        dismiss()
                    }
                })
        }
    }

    private fun showRewardAd(activity: Activity) {
        if (adUnitId == null || slotId == null) {
            dismiss()
            return
        }
        MobileAds.initialize(activity) {
            val request = AdRequest.Builder().build()
            RewardedAd.load(
                activity,
                adUnitId!!,
                request,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                adShown = true
                                viewModel.logAdExposure(slotId!!)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                AppLogger.debug(javaClass.simpleName, "Failed to show reward-ad: $adError")
                                dismiss()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Closing the rewarded ad dismisses right away; any energy request
                                // comes from the reward listener below, not from here.
                                dismiss()
                            }
                        }

                        // Energy is requested only when the SDK reports an earned reward, so
                        // closing the ad early grants nothing.
                        rewardedAd.show(activity, OnUserEarnedRewardListener {
                            viewModel.requestEnergy(rewardType ?: 2, slotId!!)
                        })
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        AppLogger.debug(javaClass.simpleName, "Failed to load reward-ad: $adError")
                        dismiss()
                    }
                })
        }
    }

    override fun dismiss() {
        // The real dismissal waits until the fragment is resumed, because ad callbacks can fire
        // while the ad covers this screen; every dismiss call in this class goes through here.
        lifecycleScope.launchWhenResumed { super.dismiss() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume until an ad has shown; after a failed load, adShown stays false,
        // but a dismissal is already waiting.
        if (!adShown) {
            when (rewardType) {
                1 -> showInterstitialAd(requireActivity())
                2 -> showRewardAd(requireActivity())
            }
        }
    }
}
