/*
 * Runs VideoCallRequestActivity in both directions against the backend, using the application's
 * own preference store. Receiving: a seeded "requested" row from 101 to 102 exists, and the screen
 * opens with the caller's data from the intent. Its dialog shows name, age and "location,
 * country", and a deny turns the row to "denied" and finishes without an accept result.
 * Requesting: member 103 asks 101 and the waiting card shows the partner. After a listener
 * confirms the card's main socket is connected, the backend answers with an accept, and the
 * activity finishes with an accept result marked as caller. views flattens a view tree
 * depth-first, each parent before its children, and yields nothing for null.
 */
package com.zaldebex.global.feature_videocall.ui.request

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import backend.VideoChat
import com.zaldebex.global.MainApplication
import com.zaldebex.global.R
import com.zaldebex.global.common_model.videocall.VideoCallData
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
import videocall.VideoCallFragment
import videocall.VideoCallRequestFragment
import backend.answerCall

/**
 * The video call's receiving side through the screen: member 101 asked member 102 for a call; on 102's
 * device the request dialog shows the caller, and a deny is stored and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallRequestActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    private fun views(view: View?): List<View> = when (view) {
        is ViewGroup -> listOf<View>(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        null -> emptyList()
        else -> listOf(view)
    }

    @Test
    fun anIncomingRequestShowsTheCallerAndADenyIsStoredAndClosesTheScreen() {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members.getValue(102), "device-b")
        // The returned table is live, so reading it after the deny sees the backend's change to
        // this same row.
        val chats = backend.state.table<VideoChat>("videoChats").apply { add(VideoChat(101, 102, "requested")) }
        // The dialog shows these values from the intent extra, not from the backend.
        val caller = VideoCallData(ptrMemNo = 101, ptrGender = "f", ptrNick = "Mina", ptrAge = 27,
            ptrCountry = "Korea", ptrCountryCode = "KR", ptrLocation = "Busan")
        val intent = Intent(app, VideoCallRequestActivity::class.java)
            .putExtra("KEY_OPEN_TYPE", "TYPE_RECEIVE").putExtra("KEY_DATA", caller)
        val controller = Robolectric.buildActivity(VideoCallRequestActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<VideoCallRequestFragment>().single()
        val texts = views(dialog.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        // Location and country are joined as "Busan, Korea".
        assertTrue(texts.containsAll(listOf("Mina", "27", "Busan, Korea")))
        // The screen must stay open until the user answers.
        assertFalse(activity.isFinishing)

        dialog.requireView().findViewById<View>(R.id.btnDeny).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The deny goes through the backend first, so finishing is awaited for up to 10 seconds.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        // One row only, changed in place; a deny adds no second row.
        assertEquals(listOf("denied"), chats.map { it.status })
        // The result may be missing entirely; the test requires only that it is not an accept.
        val result = shadowOf(activity).resultIntent?.getBundleExtra("RESULT")?.getString("RESULT_CMD")
        assertFalse(result == "RESULT_CMD_VIDEO_CALL_ACCEPT")
        controller.pause().stop().destroy()
    }

    @Test
    fun anOutgoingRequestWaitsOnThePartnersCardAndTheirAcceptEndsItWithTheCallToStart() {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-c")
        app.preferenceUtil.setMemNo("103")
        // Granted before the activity is built, so its permission checks pass on the request path.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.FOREGROUND_SERVICE_CAMERA", "android.permission.FOREGROUND_SERVICE_MICROPHONE")
        val intent = Intent(app, VideoCallRequestActivity::class.java).putExtra("KEY_OPEN_TYPE", "TYPE_REQUEST").putExtra("KEY_PTR_MEM_NO", 101)
        val controller = Robolectric.buildActivity(VideoCallRequestActivity::class.java, intent).setup()
        val activity = controller.get()
        // Returns silently at the deadline; the assertions that follow report a timeout.
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // The request is stored and the waiting card shows the member asked.
        waitFor { activity.supportFragmentManager.fragments.any { it is VideoCallFragment } }
        val card = activity.supportFragmentManager.fragments.filterIsInstance<VideoCallFragment>().single()
        assertTrue(views(card.requireView()).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf("Mina", "27")))
        val chats = backend.state.table<VideoChat>("videoChats")
        // The date is set by the backend, so it is copied from the stored row, and only members
        // and status are truly checked.
        assertEquals(listOf(VideoChat(103, 101, "requested", chats.single().date)), chats.toList())

        // The main socket, as the main screen connects it, hears the partner's accept.
        val connected = java.util.concurrent.CountDownLatch(1)
        card.mainSocket.addListener(object : socket.SocketClient.SocketListener {
            override fun onConnect() = connected.countDown()
            override fun onReceive(message: org.json.JSONObject) {}
        })
        card.mainSocket.connectMainSocket("test")
        assertTrue(connected.await(10, java.util.concurrent.TimeUnit.SECONDS))
        // Member 101 accepts member 103's request through the backend.
        backend.answerCall(101, 103, true)
        waitFor { activity.isFinishing }
        // Disconnected before the results are read, so the socket does not outlive the test.
        card.mainSocket.disconnectMainSocket()

        val result = shadowOf(activity).resultIntent?.getBundleExtra("RESULT")
        assertEquals("RESULT_CMD_VIDEO_CALL_ACCEPT", result?.getString("RESULT_CMD"))
        // True because 103 started the call.
        assertTrue(result!!.getBoolean("RESULT_VIDEO_CALL_IS_CALLER"))
        // The stored request now reads accepted.
        assertEquals("accepted", chats.single().status)
        controller.pause().stop().destroy()
    }
}
