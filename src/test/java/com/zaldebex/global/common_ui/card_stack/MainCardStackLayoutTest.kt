/*
 * Feeds drags to the card stack inside a real activity and records what the up/down listener
 * reports. Three text cards are bound through a minimal adapter, and after layout the inner card
 * view's width sets the drag distances. A short drag leaves the top card in place. A long
 * right-to-left drag reports down and a long left-to-right drag reports up, each with isTouchable
 * true, and each swipe moves the top position on by one.
 */
package com.zaldebex.global.common_ui.card_stack

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home card stack: a card dragged far enough leaves it, and its side tells down (left) from up (right). */
@RunWith(RobolectricTestRunner::class)
class MainCardStackLayoutTest {

    /**
     * Each card is a bare TextView showing its name at that position.
     */
    private class Cards(private val names: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = names[position] }
        override fun getItemCount() = names.size
    }

    /** Presses at [fromX], moves to [toX] and lifts, as a finger does. */
    private fun View.drag(fromX: Float, toX: Float) {
        // Down, move and up share one timestamp t, and y stays at mid-height, so only x changes
        // across the gesture.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, height / 2f, 0))
        }
        // Idling lets the swipe animation and any listener calls posted to the main looper run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun swipesPastTheThresholdReportDownForLeftAndUpForRightAndAShortDragNothing() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val layout = MainCardStackLayout(activity)
        activity.setContentView(layout)
        layout.setAdapter(Cards(listOf("first", "second", "third")))
        val swipes = mutableListOf<Pair<Boolean, Boolean>>()
        layout.setUpDownListener { isUp, isTouchable -> swipes += isUp to isTouchable }
        // The layout is measured only after this idle; before it the card view's width would still
        // be 0.
        shadowOf(Looper.getMainLooper()).idle()
        val cards = layout.cardStackView!!
        val width = cards.width.toFloat()

        // A drag of 10% of the width is too short: nothing is reported and the top stays at 0.
        cards.drag(width * 0.5f, width * 0.4f)
        assertEquals(emptyList<Pair<Boolean, Boolean>>(), swipes)
        assertEquals(0, layout.getTopPosition())

        // An 80% leftward drag, then an 80% rightward one, gives two swipes: false (down), then
        // true (up), with the top moving from 0 to 2.
        cards.drag(width * 0.9f, width * 0.1f)
        cards.drag(width * 0.1f, width * 0.9f)

        assertEquals(listOf(false to true, true to true), swipes)
        assertEquals(2, layout.getTopPosition())
    }
}
