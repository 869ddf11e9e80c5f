/*
 * Checks that ComponentActivityBase hands EventBus events to a screen only while the screen is
 * resumed, and that a logout dialog event becomes a text popup. The nested Screen fills in what
 * the base class reads, supplies an empty binding and records every UserViolation it receives.
 * Posts are delivered from Dispatchers.Default and land on the Robolectric main looper, so the
 * tests alternate real sleeps with idling that looper until the expected effect shows up.
 */
package app.base2

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import app.core.context.FirebaseManager
import app.core.events.DialogEvent
import app.core.events.EventBus
import app.core.events.ScreenState
import app.preferences.AppPreferences
import app.socket.MainSocketSession
import com.zaldebex.global.common_util.util.ResultObserver
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentActivityBaseTest {

    class Screen : ComponentActivityBase() {
        val violations = mutableListOf<CommonEvent.UserViolation>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // These three are assigned before super.onCreate, so they already hold values while
            // the base class's onCreate runs; moving them below the call would leave them unset
            // during it.
            resultObserver = ResultObserver(this)
            mainSocket = MainSocketSession(AppPreferences(getSharedPreferences("test", MODE_PRIVATE)))
            firebaseManager = FirebaseManager()
            super.onCreate(savedInstanceState)
        }

        /**
         * A binding over an empty FrameLayout, with no bound variables and every hook a no-op,
         * gives the base class a root view without inflating any layout.
         */
        override fun createBinding(): ViewDataBinding = object : ViewDataBinding(null, FrameLayout(this), 0) {
            override fun executeBindings() {}
            override fun hasPendingBindings() = false
            override fun invalidateAll() {}
            override fun setVariable(variableId: Int, value: Any?) = false
            override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        }

        override fun initViews(savedInstanceState: Bundle?) {}
        override fun isLoggedIn() = true
        /**
         * Appends each delivered violation in arrival order; the first test compares this list
         * with exactly what it posted.
         */
        public override fun onEventsUpdated(event: CommonEvent.UserViolation) {
            violations.add(event)
        }
    }

    /** Lets the main looper run until [done] holds: posts go out on Dispatchers.Default. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds with a 10 ms sleep each allow about two seconds; on timeout it returns
        // silently and the caller's assertion reports the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun userViolationPostedWhileResumedReachesTheScreen() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        // Drains the main-looper work queued while the activity was created and resumed, before
        // anything is posted.
        shadowOf(Looper.getMainLooper()).idle()

        val violation = CommonEvent.UserViolation()
        EventBus.post(violation)
        idleUntil { screen.violations.isNotEmpty() }
        assertEquals(listOf(violation), screen.violations)

        // After pause, the post gets 100 ms and a main-looper idle to arrive; the size staying at
        // 1 shows that the second violation was never delivered.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.post(CommonEvent.UserViolation())
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.violations.size)
    }

    @Test
    fun logoutOpensTheMessageDialogWithItsContentsAndATextContentDoesNot() {
        Robolectric.buildActivity(Screen::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val popups = java.util.concurrent.CopyOnWriteArrayList<String>()
        // This collector runs outside the activity on Dispatchers.Default; the 50 ms sleep lets it
        // start collecting before the posts below.
        val watcher = CoroutineScope(Dispatchers.Default)
        watcher.launch { EventBus.eventStateFlow.filterIsInstance<ScreenState.TextPopup>().collect { popups.add(it.bodyText) } }
        Thread.sleep(50)

        // The TextContent goes first and must produce no TextPopup, while the UserLogout must
        // produce exactly one, whose bodyText is its message.
        EventBus.post(ScreenState.TextContent("a dismissible message"))
        EventBus.post(DialogEvent.UserLogout("You were logged out"))
        idleUntil { popups.isNotEmpty() }
        // The extra wait and idle give a late popup time to show up, so the exact single-element
        // check below would catch it.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        watcher.cancel()
        assertEquals(listOf("You were logged out"), popups)
    }
}
