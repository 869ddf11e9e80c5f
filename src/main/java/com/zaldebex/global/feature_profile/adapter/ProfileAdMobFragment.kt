/*
 * Loads an AdMob native ad for the profile screen and binds its assets into the fragment's native
 * ad layout. setupAds either reuses the ad already held in nativeAd or starts a load, whose
 * callback stores the ad and renders it. Rendering waits until the fragment is resumed. An
 * observer on the view lifecycle destroys and clears the ad when the view goes away.
 */
package com.zaldebex.global.feature_profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zaldebex.global.common_util.extension.loadDrawable
import app.core.context.AppConfig
import databinding.ProfileAdmobBinding

/*
 * ProfileAdMobFragment
 *
 * 프로필 화면에 표시되는 AdMob 네이티브 광고 프래그먼트
 */
class ProfileAdMobFragment : BaseFragment<ProfileAdmobBinding>() {

    /**
     * Holds the current ad from load until view destruction; other classes can read it, but only
     * this class assigns it.
     */
    var nativeAd: NativeAd? = null
        private set
    private var adAllowed: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileAdmobBinding {
        return ProfileAdmobBinding.inflate(inflater, container, false)
    }

    override fun isAdAllowed(): Boolean = adAllowed

    // AdMob 광고 초기화
    override fun setupAds() {
        // 뷰 생명 주기가 끝나면 광고 해제
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs when the view is destroyed, not the fragment; nativeAd is cleared, so a
            // recreated view loads a fresh ad.
            override fun onDestroy(owner: LifecycleOwner) {
                nativeAd?.destroy()
                nativeAd = null
            }
        })

        // 이미 받은 광고가 있으면 표시, 없으면 광고 로드
        nativeAd?.let { ad ->
            renderNativeAd(ad)
        } ?: loadNativeAd()
    }

    /**
     * Builds a loader for one native ad; the ad arrives later through the forNativeAd callback
     * rather than as a return value.
     */
    private fun loadNativeAd() {

        // 광고 로더
        val adLoader = AdLoader.Builder(requireContext(), AppConfig.getAdConfig().profileSwipeNativeId.printYn)
            .forNativeAd { ad_ ->
                onNativeAdLoaded(ad_)
            }
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Stores the ad first so the destroy observer can release it, then renders it.
     */
    private fun onNativeAdLoaded(ad: NativeAd) {
        nativeAd = ad
        renderNativeAd(ad)
    }

    /**
     * launchWhenResumed suspends until the fragment is resumed, so the binding is only touched
     * while the fragment is in the foreground.
     */
    private fun renderNativeAd(ad: NativeAd) = lifecycleScope.launchWhenResumed {
        with(binding) {

            // Clips the icon drawable to the view's outline shape.
            imgIcon.clipToOutline = true
            imgIcon.loadDrawable(ad.icon?.drawable)
            adView.iconView = imgIcon

            adMediaView.mediaContent = ad.mediaContent
            adView.mediaView = adMediaView

            tvHeadline.text = ad.headline
            adView.headlineView = tvHeadline

            tvBody.text = ad.body
            adView.bodyView = tvBody

            btnCallToAction.text = ad.callToAction
            adView.callToActionView = btnCallToAction

            // Set last, after every asset view is registered, so the ad view has all its assets
            // when the ad is attached.
            adView.nativeAd = ad
        }
    }
}
