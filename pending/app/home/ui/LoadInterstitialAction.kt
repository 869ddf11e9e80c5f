/*
 * Callable that loads an interstitial ad for the fragment's activity and, once loading completes,
 * clears any stored ad, shows one and lowers the loading flag.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import app.core.context.InterstitialAds

class LoadInterstitialAction(private val fragment: HomeFragmentV3, private val loadingFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        InterstitialAds.load(fragment.requireActivity(), null) {
            // The stored ad is reset first, so afterwards it holds only what the show call reports
            // through onAdLoadedAd.
            InterstitialAds.setLoadedAd(null)
            InterstitialAds.show(
                activity = fragment.requireActivity(),
                adUnitId = InterstitialAds.getAdUnitId(),
                onAdLoadedAd = { ad -> InterstitialAds.setLoadedAd(ad) },
            )
            // Runs inside the load callback, so the flag stays true until loading finishes rather
            // than dropping when invoke returns.
            setAdLoading(loadingFlag, false)
        }
    }
}
