package com.zaldebex.global.ui.main.userstop

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.databinding2.ButtonPanelBinding
import app.ui.bindLayout
import com.zaldebex.global.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** Job 14: a stopped member sees the reason and the period, can't leave by back, and confirm reloads the app. */
@RunWith(RobolectricTestRunner::class)
class UserStopActivityTest {

    /** The user-stop layout's views in the binding's slots (its generated Impl is still out of the build). */
    private class UserStopBinding(root: View) : ButtonPanelBinding(
        null, root, 0, root.findViewById(R.id.description_until_close), root.findViewById(R.id.layout_top),
        root.findViewById(R.id.wave), root.findViewById(R.id.title_data_masking), root.findViewById(R.id.etc_button),
        root.findViewById(R.id.forward_icon), root.findViewById(R.id.text_title), root.findViewById(R.id.title_stop),
        root.findViewById(R.id.description_reported), root.findViewById(R.id.title_penalty),
        root.findViewById(R.id.layout_user), root.findViewById(R.id.etc_text),
    ) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    }

    @Test
    fun theReasonShowsBackIsBlockedAndConfirmReloads() {
        bindLayout(R.layout.activity_user_stop) { _, view -> UserStopBinding(view) }
        val events = CopyOnWriteArrayList<EventBus.Event>()
        val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            EventBus.eventStateFlow.collect { events.add(it) }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), UserStopActivity::class.java)
            .putExtra("USER_STOP_REASON", "Spam messages").putExtra("USER_STOP_PERIOD", "7 days")
        val activity = Robolectric.buildActivity(UserStopActivity::class.java, intent).setup().get()

        assertEquals("Spam messages", activity.findViewById<TextView>(R.id.title_penalty).text.toString())
        assertEquals("7 days", activity.findViewById<TextView>(R.id.title_stop).text.toString())
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.description_until_close).performClick()
        val deadline = System.currentTimeMillis() + 3000
        while (events.none { it === ScreenAction.Reload } && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        collector.cancel()
        assertTrue(events.any { it === ScreenAction.Reload })
    }
}
