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
import videocall.VideoCallRequestFragment

/**
 * Job 16's receiving side through the screen: member 101 asked member 102 for a call; on 102's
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
        val chats = backend.state.table<VideoChat>("videoChats").apply { add(VideoChat(101, 102, "requested")) }
        val caller = VideoCallData(ptrMemNo = 101, ptrGender = "f", ptrNick = "Mina", ptrAge = 27,
            ptrCountry = "Korea", ptrCountryCode = "KR", ptrLocation = "Busan")
        val intent = Intent(app, VideoCallRequestActivity::class.java)
            .putExtra("KEY_OPEN_TYPE", "TYPE_RECEIVE").putExtra("KEY_DATA", caller)
        val controller = Robolectric.buildActivity(VideoCallRequestActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<VideoCallRequestFragment>().single()
        val texts = views(dialog.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Mina", "27", "Busan, Korea")))
        assertFalse(activity.isFinishing)

        dialog.requireView().findViewById<View>(R.id.btnDeny).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertEquals(listOf("denied"), chats.map { it.status })
        val result = shadowOf(activity).resultIntent?.getBundleExtra("RESULT")?.getString("RESULT_CMD")
        assertFalse(result == "RESULT_CMD_VIDEO_CALL_ACCEPT")
        controller.pause().stop().destroy()
    }
}
