/*
 * Checks the pull-to-refresh layout's Lottie indicator using raw touch events and no activity. The
 * layout's first child is the Lottie view, so the content view added in the test comes after it.
 */
package com.zaldebex.global.common_ui.lottie_refresh

import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LottieSwipeRefreshLayoutTest {

    /**
     * Events at x=10 with both times 0; only the action and y differ between calls.
     */
    private fun LottieSwipeRefreshLayout.touch(action: Int, y: Float) =
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))

    @Test
    fun pullingPastTheTriggerPlaysTheAnimationUntilStopped() {
        val layout = LottieSwipeRefreshLayout(RuntimeEnvironment.getApplication())
        layout.addView(View(layout.context))
        val lottie = layout.getChildAt(0) as LottieAnimationView

        layout.touch(MotionEvent.ACTION_DOWN, 0f)
        // A 1000 px pull, past the trigger, sets progress to the full 1.
        layout.touch(MotionEvent.ACTION_MOVE, 1000f)
        assertEquals(1f, lottie.progress)
        // Releasing past the trigger starts refreshing and plays the animation, which runs until
        // stopAnimation ends both.
        layout.touch(MotionEvent.ACTION_UP, 1000f)
        assertTrue(layout.isRefreshing)
        assertTrue(lottie.isAnimating)

        layout.stopAnimation()
        assertFalse(layout.isRefreshing)
        assertFalse(lottie.isAnimating)
    }
}
