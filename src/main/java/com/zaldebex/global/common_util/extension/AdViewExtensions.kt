/*
 * Banner helpers: setOnAdLoadListener attaches a listener and starts the request, and
 * bindVisibility builds on it to show or hide the banner by the result.
 */
package com.zaldebex.global.common_util.extension

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Starts loading the banner and reports whether it filled (true) or failed (false). */
fun AdView.setOnAdLoadListener(listener: (Boolean) -> Unit) {
    // The listener is set before loadAd, so a result can't arrive unheard; calling again replaces
    // the earlier listener.
    adListener = object : AdListener() {
        override fun onAdLoaded() = listener(true)
        override fun onAdFailedToLoad(error: LoadAdError) = listener(false)
    }
    loadAd(AdRequest.Builder().build())
}

/** Loads the banner, shows it only once it has filled, and reports each change. */
fun AdView.bindVisibility(onChanged: (Boolean) -> Unit) = setOnAdLoadListener { loaded ->
    visibility = if (loaded) View.VISIBLE else View.GONE
    onChanged(loaded)
}
