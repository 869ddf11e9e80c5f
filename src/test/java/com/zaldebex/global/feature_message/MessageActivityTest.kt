/*
 * Launches MessageActivity with a "gotoMessage" intent for partner 2 against the in-process
 * backend. It checks that the container holds MessageFragment and that the room view model has
 * partner 2. It then posts ScreenAction.MessageList on the EventBus and waits for the activity to
 * finish.
 */
package com.zaldebex.global.feature_message

import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.lifecycle.ViewModelProvider
import app.core.context.AppConfig
import app.core.events.EventBus
import app.core.events.ScreenAction
import backend.Backend
import com.zaldebex.global.R
import com.zaldebex.global.feature_message.fragment.MessageFragment
import com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The message screen: "gotoMessage" opens the room of the partner it names, and
 * the message-box event closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aRoomOpensForItsPartnerAndTheMessageBoxEventClosesTheScreen() {
        // Must run before the activity is built so that its requests reach this backend.
        AppConfig.setServerInfo(backend.serverInfo())
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java)
            .putExtra("activityType", "gotoMessage").putExtra("ptrNo", 2)
        // setup() takes the activity through create, start, resume and its first layout, and
        // idle() then runs the work those steps queued.
        val activity = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is MessageFragment)
        // ViewModelProvider.create(activity) reads the activity's own store, so this is the
        // instance the screen already holds. Its partner has to match the ptrNo extra.
        assertEquals(2, ViewModelProvider.create(activity)[MessageRoomViewModel::class].ptrMemNo)
        assertFalse(activity.isFinishing)

        EventBus.post(ScreenAction.MessageList)
        // Handling the event may need several looper turns, so the test polls for up to 5 s rather
        // than checking once.
        val deadline = System.currentTimeMillis() + 5_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
    }
}
