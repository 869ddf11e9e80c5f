// Stand-in for com.yuyakaido.android.cardstackview.CardStackView (CardStackView): a RecyclerView showing only the card
// at its layout manager's top position. A horizontal drag moves and tilts that card and scrolls by the drag; released
// past the swipe threshold (a share of the view's width) the card is swiped away and the next one appears, else it
// goes back and the drag is cancelled.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragX = 0

    private val manager get() = layoutManager as? CardStackLayoutManager

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        showTop()
    }

    private fun showTop() {
        val top = manager?.topPosition ?: 0
        for (i in 0 until childCount) getChildAt(i).visibility = if (i == top) View.VISIBLE else View.GONE
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        showTop()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; lastX = event.x; dragX = 0 }
            MotionEvent.ACTION_MOVE -> if (manager?.canScrollHorizontally() == true && abs(event.x - downX) > touchSlop) return true
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val manager = manager ?: return false
        val card = getChildAt(manager.topPosition) ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; lastX = event.x; dragX = 0 }
            MotionEvent.ACTION_MOVE -> {
                if (!manager.canScrollHorizontally()) return false
                val dx = (lastX - event.x).toInt()
                lastX = event.x
                dragX += dx
                onScrolled(dx, 0)
                // The card follows the finger only sideways here; the library also moves it
                // vertically when vertical scrolling is allowed.
                card.translationX = -dragX.toFloat()
                val ratio = (abs(dragX) / width.coerceAtLeast(1).toFloat()).coerceAtMost(1f)
                card.rotation = manager.maxDegree * ratio * if (dragX > 0) -1 else 1
                manager.listener.onCardDragging(direction(), ratio)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val swiped = event.actionMasked == MotionEvent.ACTION_UP && abs(dragX) > width * manager.swipeThreshold
                card.translationX = 0f
                card.rotation = 0f
                if (swiped) {
                    val direction = direction()
                    manager.listener.onCardDisappeared(card, manager.topPosition)
                    manager.topPosition++
                    showTop()
                    manager.listener.onCardSwiped(direction)
                    if (manager.topPosition < childCount) manager.listener.onCardAppeared(getChildAt(manager.topPosition), manager.topPosition)
                } else {
                    manager.listener.onCardCanceled()
                }
                dragX = 0
            }
        }
        return true
    }

    /**
     * Only Left or Right can come out here; the library also reports Top and Bottom for vertical
     * swipes.
     */
    private fun direction() = if (dragX > 0) Direction.Left else Direction.Right
}
