package com.zaldebex.global.common_ui.card_stack

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import kotlin.math.abs

class MainCardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardStackView(context, attrs, defStyleAttr) {

    /**
     * Interface for receiving swipe progress updates.
     */
    interface DragListener {
        /**
         * Called when a drag gesture is dispatched.
         *
         * @param direction Swipe direction.
         * @param percent Normalized swipe progress [0.0 - 1.0].
         */
        fun onDrag(direction: Direction, percent: Float)
    }

    /** Callback for swipe events. */
    private var dragListener: DragListener? = null

    /**
     * Accumulated horizontal scroll distance.
     * Used to determine the swipe direction and progress.
     */
    private var currentScrollX = 0

    /** Fixed Y-axis value used for the copied MotionEvent */
    private var fixedY = 100f

    /**
     * Maximum swipe distance to determine swipe %.
     */
    private var maxSwipe: Float = 100f

    /** Whether the user can interact with the cards. */
    private var isTouchable = true


    fun isTouchable() = isTouchable

    /**
     * Intercepts touch events to lock the Y-axis.
     *
     * This prevents vertical touch movement and ensures that only horizontal swiping is considered.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when {
                event.pointerCount > 1 -> {
                    // Multi-touch is never intercepted, so two-finger gestures pass to the
                    // children.
                    return false // If multi-touch is occurring, do not allow swipe
                }

                event.action == MotionEvent.ACTION_DOWN -> { // cumulative scroll amount reset on touch down
                    // Each gesture starts from zero, so drag progress does not carry over from the
                    // last card.
                    currentScrollX = 0  // Reset scroll position on new touch sequence
                }
            }

            // create copied motion event Y axis fixed
            val newEvent = MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                event.x,
                fixedY,
                event.metaState
            )
            // While untouchable, events are not intercepted, so no swipe can begin.
            return when (isTouchable) {
                true -> super.onInterceptTouchEvent(newEvent)
                else -> false
            }
        } else {
            return when (isTouchable) {
                true -> super.onInterceptTouchEvent(null)
                else -> false
            }
        }
    }

    /**
     * Overrides horizontal scrolling behavior to dispatch drag progress to listeners.
     */
    override fun onScrolled(dx: Int, dy: Int) {
        if (isTouchable) {
            dispatchDrag(dx)
        }
        super.onScrolled(dx, dy)
    }

    /**
     * Calculates the swipe percentage and dispatches it to the drag listener.
     *
     * @param dx Horizontal delta change.
     */
    private fun dispatchDrag(dx: Int) {
        currentScrollX += dx
        // Positive accumulated scroll is reported as Left and zero or negative as Right.
        val direction = if (currentScrollX > 0) {
            Direction.Left
        } else {
            Direction.Right
        }
        // Full progress is reached at 80 px of scroll. Example: 40 px gives 0.5.
        val percent = abs(currentScrollX) / (maxSwipe * 0.8f)
        // Capping at 1.0 keeps the overlay fade in updateOverlay's range.
        dragListener?.onDrag(direction, percent.coerceAtMost(1.0f))
    }

    /**
     * Sets a listener to receive swipe direction and progress updates.
     *
     * @param listener Lambda invoked with the swipe direction and progress.
     */
    fun setCardDragListener(listener: (Direction, Float) -> Unit) {
        this.dragListener = DragCallbackAdapter(listener)
    }

    /**
     * Enables or disables user interaction with cards.
     *
     * @param touchable If true, touch input is passed to [CardStackView]; otherwise, it is blocked.
     */
    fun setTouchable(touchable: Boolean) {
        isTouchable = touchable
    }

}
