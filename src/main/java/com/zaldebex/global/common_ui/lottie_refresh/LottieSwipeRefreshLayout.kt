/*
 * Pull-to-refresh layout that shows a looping Lottie animation as its indicator. The init block
 * reads the animation resource and size from attributes before adding the lazily built view, so
 * the lazy builder sees them. Pull progress sets the animation frame, refresh and startAnimation
 * play it, and stopAnimation cancels it.
 */
package com.zaldebex.global.common_ui.lottie_refresh

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zaldebex.global.common_util.extension.dpToPx
import app.ui.bind.ViewBindings2.setVisible
import res.CommonUiStyleable

class LottieSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSwipeRefreshLayout(context, attrs, defStyleAttr) {

    /**
     * -1 means no animation attribute, and the view is then added hidden.
     */
    private var animationResId: Int = -1
    private val defaultSize: Int = 32F.dpToPx(context)
    private var animationWidth: Int = defaultSize
    private var animationHeight: Int = defaultSize

    /**
     * Built on first access by addView in init; without a resource it gets no animation or layout
     * params and stays hidden.
     */
    private val lottieView: LottieAnimationView by lazy {
        LottieAnimationView(context).apply {
            if (animationResId == -1) {
                setVisible(this, false)
            } else {
                setAnimation(animationResId)
                repeatCount = LottieDrawable.INFINITE
                // Wraps the size from attributes, which is 32dp each by default.
                layoutParams = BaseSwipeRefreshLayout.LayoutParams(
                    ViewGroup.LayoutParams(animationWidth, animationHeight)
                )
            }
        }
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs, CommonUiStyleable.LottieSwipeRefreshLayout, defStyleAttr, 0
        ).apply {
            animationResId = getResourceId(CommonUiStyleable.LottieSwipeRefreshLayout_animation, -1)
            animationWidth = getDimension(CommonUiStyleable.LottieSwipeRefreshLayout_animationWidth, defaultSize.toFloat()).toInt()
            animationHeight = getDimension(CommonUiStyleable.LottieSwipeRefreshLayout_animationHeight, defaultSize.toFloat()).toInt()

            // Must come after the attributes are read, because this first access builds lottieView
            // from them.
            addView(lottieView)
            recycle()
        }

        // Pull-to-refresh 시 진행률 설정
        this.setProgressListener { progress -> lottieView.progress = progress }

        // 새로 고침 시 애니메이션 실행
        this.setRefreshListener { lottieView.playAnimation() }
    }

    /**
     * Plays the animation on top of whatever the base class starts.
     */
    override fun startAnimation() {
        super.startAnimation()
        lottieView.playAnimation()
    }

    /**
     * Cancels Lottie playback along with the base class's stop.
     */
    override fun stopAnimation() {
        super.stopAnimation()
        lottieView.cancelAnimation()
    }
}
