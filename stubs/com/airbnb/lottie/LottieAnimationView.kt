// Stand-in for Lottie's View API (com.airbnb.lottie): a plain ImageView that keeps the animation's
// name, progress and play state; it draws no frames.
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

object LottieDrawable {
    const val INFINITE = -1
}

class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    var animationName: String? = null
        private set
    var animationRes: Int = 0
        private set
    var repeatCount: Int = 0
    var progress: Float = 0f
    var isAnimating: Boolean = false
        private set

    fun setAnimation(assetName: String) { animationName = assetName }
    fun setAnimation(rawRes: Int) { animationRes = rawRes }
    fun resumeAnimation() { isAnimating = true }
    fun pauseAnimation() { isAnimating = false }
    /**
     * Progress stays at 0 while playing; Lottie advances it each frame.
     */
    fun playAnimation() { progress = 0f; isAnimating = true }
    fun cancelAnimation() { isAnimating = false }
}
