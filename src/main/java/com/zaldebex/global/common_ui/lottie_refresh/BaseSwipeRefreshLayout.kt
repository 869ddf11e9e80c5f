/*
 * Runs the pull as a small state machine. onInterceptTouchEvent claims a downward drag while the
 * content is at its top, onTouchEvent moves the content with the finger up to 64dp and reports
 * progress, and release either starts the refresh or springs back. Pulls are ignored until
 * stopAnimation clears isRefreshing.
 */
package com.zaldebex.global.common_ui.lottie_refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zaldebex.global.common_util.extension.dpToPx

/**
 * Pull-to-refresh container: pulling the content down from its top reports the pull's progress
 * (0..1 of the trigger distance); releasing at full progress starts the refresh. The indicator
 * that subclasses add sits at the top centre, behind the content.
 */
open class BaseSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built from any params, it keeps their size but replaces their gravity with top and centre.
     */
    class LayoutParams(source: ViewGroup.LayoutParams) : FrameLayout.LayoutParams(source) {
        init {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 64F.dpToPx(context).toFloat()
    private var progressListener: (Float) -> Unit = {}
    private var refreshListener: () -> Unit = {}
    private var downY = 0f
    private var progress = 0f
    var isRefreshing = false
        private set

    fun setProgressListener(listener: (Float) -> Unit) { progressListener = listener }

    fun setRefreshListener(listener: () -> Unit) { refreshListener = listener }

    /** The pulled content: the last child, added after the indicator. */
    private fun content() = if (childCount > 1) getChildAt(childCount - 1) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            // Claims a move only when idle, more than the touch slop below the down point, and
            // with content that cannot scroll further up; with fewer than two children there is no
            // content, and that last test passes.
            MotionEvent.ACTION_MOVE -> return !isRefreshing && ev.y - downY > touchSlop &&
                content()?.canScrollVertically(-1) != true
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (!isRefreshing) {
                // Clamped to the trigger distance: a 40dp pull gives progress 0.625, and a 100dp
                // pull stops at 64dp with progress 1.
                val pulled = (ev.y - downY).coerceIn(0f, triggerDistance)
                content()?.translationY = pulled
                progress = pulled / triggerDistance
                progressListener(progress)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (!isRefreshing) {
                // Only a full pull refreshes; the content stays shifted down until stopAnimation
                // puts it back.
                if (progress >= 1f) {
                    startAnimation()
                    refreshListener()
                } else {
                    stopAnimation()
                }
            }
        }
        // Returning true keeps the rest of the gesture coming here after the down.
        return true
    }

    /**
     * Subclasses that override these must call super, or isRefreshing, progress and the content's
     * offset fall out of step.
     */
    open fun startAnimation() {
        isRefreshing = true
    }

    open fun stopAnimation() {
        isRefreshing = false
        progress = 0f
        content()?.translationY = 0f
    }
}
