/*
 * Shows a native ad picked at random from the units held in AdConsentManager, copying its icon,
 * media, headline, body and call-to-action into the layout and registering each view with the
 * NativeAdView. Each resume triggers a bind, which runs in a coroutine that waits until the
 * fragment is resumed. An observer on the view lifecycle destroys the held ad when the view goes
 * away.
 */
package com.zaldebex.global.common_dialog.dialog.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base2.BaseFragment
import app.core.context.AdConsentManager
import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_util.extension.loadDrawable
import ui.binding.ReSendOrDeleteDialogDirector

class MediaAdMobFragment : BaseFragment<ReSendOrDeleteDialogDirector>() {
    private var adLoaded = false
    var nativeAd: NativeAd? = null
        private set

    override fun initBinding2() {
        // lifecycle destory 시 ad.destroy() 를 해줘야 함
        viewLifecycleOwner.lifecycle.addObserver(object: DefaultLifecycleObserver {
            // This observer is tied to the view lifecycle, not the fragment's own lifecycle, so it
            // fires whenever the view is torn down.
            override fun onDestroy(owner: LifecycleOwner) {
                nativeAd?.destroy()
            }
        })
    }

    override fun shouldHandleBack(): Boolean {
        return adLoaded
    }

    override fun onResume() {
        super.onResume()
        nativeAd?.let { ad ->
            if (bindAd(ad) == null) {
                loadRandomAd()
            }
        } ?: loadRandomAd()
    }

    private fun loadRandomAd() {
        val ad = if (AdConsentManager.nativeUnits.isNotEmpty()) {
            // The index is picked uniformly from the list's indices. For example, with 3 units, it
            // is 0, 1 or 2.
            val index = (0 until AdConsentManager.nativeUnits.size).random()
            AdConsentManager.nativeUnits[index]
        } else null
        bindAd(ad)
    }

    private fun bindAd(ad: NativeAd?) = lifecycleScope.launchWhenResumed {
        if (ad != null) {
            // Clipping to the outline lets the icon follow the shape of the view's background,
            // such as rounded corners.
            binding.imgIcon.clipToOutline = true
            binding.imgIcon.loadDrawable(ad.icon?.drawable)
            binding.nativeAdView.iconView = binding.imgIcon

            binding.mediaView.mediaContent = ad.mediaContent
            binding.nativeAdView.mediaView = binding.mediaView

            binding.tvHeadline.text = ad.headline
            binding.nativeAdView.headlineView = binding.tvHeadline

            binding.tvBody.text = ad.body
            binding.nativeAdView.bodyView = binding.tvBody

            binding.btnCallToAction.text = ad.callToAction
            binding.nativeAdView.callToActionView = binding.btnCallToAction

            // setNativeAd comes after every asset view has been assigned, so the ad view knows
            // which child shows which asset.
            binding.nativeAdView.setNativeAd(ad)
        }
    }

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ReSendOrDeleteDialogDirector.inflate(inflater, container, false)
}
