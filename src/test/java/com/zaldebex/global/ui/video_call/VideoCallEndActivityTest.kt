/*
 * Opens the call-end screen with a title and an end time, then reads what it shows from the latest
 * dialog's window rather than the activity's. views walks a view tree depth first and returns
 * nothing for null. The texts are compared in tree order after empty ones are dropped, so the list
 * fixes both their order and that no other non-empty text appears. Confirm is clicked through its
 * nearest view, itself included, that has a click listener, and after that the activity must be
 * finishing.
 */
package com.zaldebex.global.ui.video_call

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The end of a video call: the screen shows the call's title and time, and confirming closes it. */
@RunWith(RobolectricTestRunner::class)
class VideoCallEndActivityTest {

    private fun views(view: View?): List<View> = when (view) {
        is ViewGroup -> listOf<View>(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        null -> emptyList()
        else -> listOf(view)
    }

    @Test
    fun showsTheCallsEndAndClosesOnConfirm() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCallEndActivity::class.java)
            .putExtra("title", "Call ended")
            .putExtra("endTime", "03:12")
        val activity = Robolectric.buildActivity(VideoCallEndActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()

        val shown = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
        assertEquals(listOf("Call ended", "03:12", "Confirm"), shown.map { it.text.toString() }.filter { it.isNotEmpty() })
        assertFalse(activity.isFinishing)

        shown.first { it.text.toString() == "Confirm" }.let { button ->
            generateSequence(button as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
