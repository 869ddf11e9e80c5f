// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (CardStackView): holds the top card's position
// and the swipe settings; CardStackView shows only the top card and moves it as it is dragged.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class CardStackLayoutManager(context: Context, internal val listener: CardStackListener) : RecyclerView.LayoutManager() {
    var topPosition = 0
        internal set
    internal var maxDegree = 20f
    internal var swipeThreshold = 0.3f
    private var horizontal = true
    private var vertical = true

    fun setMaxDegree(degree: Float) { maxDegree = degree }
    fun setSwipeThreshold(threshold: Float) { swipeThreshold = threshold }
    fun setCanScrollHorizontal(can: Boolean) { horizontal = can }
    fun setCanScrollVertical(can: Boolean) { vertical = can }
    /**
     * This is ignored here; the library uses this interpolator to fade the card's overlay during a
     * drag.
     */
    fun setOverlayInterpolator(interpolator: Interpolator) {}

    override fun canScrollHorizontally() = horizontal
    override fun canScrollVertically() = vertical
}
