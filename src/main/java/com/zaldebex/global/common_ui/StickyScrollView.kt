package com.zaldebex.global.common_ui

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class StickyScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    var stateListener: ScrollStateListener? = null
        set(value) {
            // A new listener is told position 0 at once, before it is stored.
            value?.onScrollPositionChanged(0)
            field = value
        }

    /**
     * Interface to notify listeners about state changes during scrolling.
     *
     * Implementers can define custom behavior by overriding [onStateChanged] and
     * [onScrollPositionChanged].
     */
    interface ScrollStateListener {
        /**
         * Called when the scroll state changes (e.g., idle, scrolling, at bottom).
         *
         * @param state The current [ScrollState2] of the scroll view.
         */
        fun onStateChanged(state: ScrollState2) {}

        /**
         * Called on every scroll change with the current vertical position.
         *
         * @param curY The current scroll Y offset.
         */
        fun onScrollPositionChanged(curY: Int) {}
    }

    var fixTopHeader: View? = null
        set(value) {
            field = value
            // Raising Z keeps the header drawn above scrolled siblings regardless of child order.
            value?.translationZ = 1.0f // Ensure it's visually above other content
        }

    var fixBottomHeader: View? = null
        set(value) {
            field = value
            value?.translationZ = 1.0f
        }

    /** The Y position threshold at which the bottom header should become sticky. */
    var bottomHeaderPosition = 0.0f

    init {
        // With overscroll off, the header math never sees glow or bounce offsets.
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Resets the bottom fixed header to its default (non-translated) position.
     */
    private fun resetBottomHeader() {
        setBottomHeaderTranslation(0f)
    }

    /**
     * Updates the position of the sticky header(s) based on current scroll Y offset.
     *
     * @param y The current scroll position.
     */
    private fun updateFixedHeaders(y: Int) {
        val topHeaderHeight = fixTopHeader?.height ?: 0
        // The bottom header sticks once scrolling reaches its position minus the top header's
        // height, so it docks just under the top header.
        if (y > bottomHeaderPosition - topHeaderHeight) {
            // Example: position 400, top header 60 and y 500 give a translation of 160, pinning it
            // at 60 px below the viewport top.
            setBottomHeaderTranslation(y - bottomHeaderPosition + topHeaderHeight)
        } else {
            resetBottomHeader()
        }
    }

    private fun setBottomHeaderTranslation(translation: Float) {
        fixBottomHeader?.translationY = translation
    }

    /**
     * Handles restoring the state, specifically suppressing default restore behavior.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // Passing null drops the saved scroll position, so the view always restores at the top.
        super.onRestoreInstanceState(null)
    }

    /**
     * Saves a blank state for the scroll view, suppressing retained scroll position.
     */
    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()
        // An empty Intent serves as a Parcelable that holds no state.
        return Intent() // Empty state
    }

    /**
     * Called on scroll changes. Updates fixed headers and notifies the listener.
     *
     * @param l Current horizontal scroll position
     * @param t Current vertical scroll position
     * @param oldl Previous horizontal scroll position
     * @param oldt Previous vertical scroll position
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        updateFixedHeaders(t)

        stateListener?.let { nonNullStateListener ->
            getChildAt(childCount - 1)?.let { lastChild ->
                val diff: Int = lastChild.measuredHeight - measuredHeight
                // AtBottom is reported only while moving down, so bouncing back up near the end
                // reports Scrolling.
                val lastVisibleScrollState = if (scrollY >= abs(diff) && scrollY > oldt)
                    ScrollState2.AtBottom
                else
                    ScrollState2.Scrolling(scrollY)
                nonNullStateListener.onStateChanged(lastVisibleScrollState)
                nonNullStateListener.onScrollPositionChanged(t)
            }
        }
    }

    /**
     * Notifies the state listener when the user stops touching the screen.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        stateListener?.let { listener ->
            if (ev.action == MotionEvent.ACTION_UP)
                // Idle fires on finger lift, even if a fling is still running.
                listener.onStateChanged(ScrollState2.Idle)
        }
        return super.onTouchEvent(ev)
    }
}
