/*
 * Drives VideoCallActivity under Robolectric against a local Backend. The first test starts the
 * screen as caller 101 with partner 102 and waits for the subtitle to change. It then connects a
 * second VideoCallSocketManager as the partner and sends a videoChatEnd command. The activity must
 * then finish with RESULT_OK and a RESULT bundle. The second test collects AppConfig.videoCallFlow
 * on the main dispatcher while a VideoCallRequestActivity handles a videoChatRes message, and
 * expects exactly one VideoCallData. The main looper is paused, so main-thread work only runs when
 * a test idles it.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import app.core.context.AppConfig
import app.socket.VideoCallSocketManager
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import backend.Backend
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.videocall.VideoCallData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.ViewIds
import socket.SocketClient
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The video call: member 101's call screen, as the main screen starts it, joins the call over the
 * video-call socket; the partner's device (102) ends the call and the screen closes with the end result.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Started as each test instance is built, so every test method gets its own server; stop shuts
     * it down afterwards.
     */
    private val backend = Backend().start()
    /**
     * Plays the partner's device; only the first test connects it, but stop disconnects it after
     * every test.
     */
    private val partnerSocket = VideoCallSocketManager()

    @After
    fun stop() {
        partnerSocket.disconnectVideoCallSocket()
        backend.shutdown()
    }

    /**
     * Polls until done returns true or ten seconds pass, without failing on timeout; the caller's
     * assertion reports that. Each round advances the paused main looper by 100 ms of virtual time
     * so posted work and timers run, and sleeps 10 ms of real time so socket threads can deliver.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun theCallJoinsOverTheCallSocketAndThePartnersEndClosesItWithTheEndResult() {
        // Both steps point the app's stored server info at this backend; they must come before the
        // activity is built so its socket connects here.
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        val partner = VideoCallData(ptrMemNo = 102, ptrGender = "m", ptrNick = "Jun")
        val intent = Intent(app, VideoCallActivity::class.java).putExtra("KEY_MEM_NO", 101)
            .putExtra("KEY_PTR_MEM_NO", 102).putExtra("KEY_IS_CALLER", true).putExtra("KEY_DATA", partner)
        // setup takes the activity through create, start and resume, so its socket connection
        // starts here.
        val controller = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup()
        val activity = controller.get()
        // Once the call's socket connects, the call timer starts counting up in the subtitle.
        val subtitle = activity.findViewById<TextView>(ViewIds.SUBTITLE_TEXT)
        // Captured right after setup; any later change counts as the timer having started.
        val before = subtitle.text.toString()
        waitFor { subtitle.text.toString() != before }
        assertTrue(subtitle.text.toString() != before)

        // Counted down from the socket's connect callback, which may run off the main thread, so
        // await blocks this thread instead of idling the looper.
        val partnerJoined = CountDownLatch(1)
        partnerSocket.addListener(object : SocketClient.SocketListener {
            override fun onConnect() = partnerJoined.countDown()
            override fun onReceive(message: JSONObject) {}
        })
        // Connects as the non-caller with member 102 and partner 101, the mirror of the activity's
        // extras.
        partnerSocket.connectVideoCallSocket(false, 102, 101)
        assertTrue(partnerJoined.await(10, TimeUnit.SECONDS))
        // Sent as the partner; byebyeYn and conts go along, but only the title is checked in the
        // result.
        partnerSocket.sendIfConnected(JSONObject().put("command", "videoChatEnd")
            .put("data", JSONObject().put("byebyeYn", "y").put("title", "Call ended").put("conts", "01:02")))
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result sits in a nested bundle under RESULT; the non-null assertion fails the test
        // if it is missing.
        val result = shadowOf(activity).resultIntent.getBundleExtra("RESULT")!!
        assertEquals("RESULT_CMD_VIDEO_CALL_END", result.getString("RESULT_CMD"))
        assertEquals("Call ended", result.getString("RESULT_VIDEO_CALL_END_TITLE"))
        // Ends the activity's lifecycle before the After method shuts the backend down.
        controller.pause().stop().destroy()
    }

    @Test
    fun aCallTheMainSocketPutsThroughIsHandedOnToTheCallScreensStarter() {
        // Any screen over ComponentActivityBase hears the main socket; a screen with no open type shows nothing.
        val controller = Robolectric.buildActivity(VideoCallRequestActivity::class.java, Intent(app, VideoCallRequestActivity::class.java)).setup()
        val calls = mutableListOf<VideoCallData>()
        val watcher = CoroutineScope(Dispatchers.Main)
        // Launched on Dispatchers.Main, which posts to the paused main looper, so the collector
        // only subscribes at the idle below.
        watcher.launch { AppConfig.videoCallFlow.collect { calls += it } }
        shadowOf(getMainLooper()).idle()

        // The signed-in member's info says "y" to isAuthYn, as the server writes its flags.
        controller.get().handleVideoChatResponse(JSONObject().put("command", "videoChatRes")
            .put("data", JSONObject().put("ptrMemNo", 101).put("ptrNick", "Mina")))
        // Idling delivers the emission; the watcher is then cancelled and the looper idled again
        // so the cancellation completes before the assert.
        shadowOf(getMainLooper()).idle()
        watcher.cancel()
        shadowOf(getMainLooper()).idle()

        // Exactly one call must arrive, carrying the partner number and nickname from the message.
        assertEquals(listOf(101 to "Mina"), calls.map { it.ptrMemNo to it.ptrNick })
        controller.pause().stop().destroy()
    }
}
