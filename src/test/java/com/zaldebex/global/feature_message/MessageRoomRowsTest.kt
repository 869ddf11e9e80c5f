/*
 * Checks the rows MessageActivity's room draws for a message the partner deleted and for a
 * finished video call. The backend is seeded with two texts from Mina, and her second is marked
 * deleted directly in the route table. A type-8 message with a useTime of "00:30" is then answered
 * into the routes as member 2. Joon's room with Mina is opened, and the test polls until both
 * expected row texts appear. Finally it asserts that the remaining text shows and the deleted one
 * does not.
 */
package com.zaldebex.global.feature_message

import android.content.Intent
import android.os.Looper
import app.core.context.AppConfig
import app.ui.texts
import backend.Backend
import backend.BackendState
import backend.Member
import backend.message
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.UserInfoData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The view-based room's rows that MsgItemListAdapter inflates through MessageBubbleBinding and
 * MessageContentBinding: a message the partner deleted (DELETED_PTR, MessageThemeBinding2) and my finished video call
 * (VIDEO_CALL_ME, MessageListItemBinding).
 */
@RunWith(RobolectricTestRunner::class)
class MessageRoomRowsTest {
    /**
     * Supplies the preference and server-info helpers that the test installs the backend into.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * A fresh backend holding Mina (1) and Joon (2) is started for each test instance.
     */
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()
    /**
     * Stays null if the test fails before the activity is built, so teardown skips it.
     */
    private var screen: ActivityController<MessageActivity>? = null

    @After
    fun stop() {
        // Safe calls make teardown a no-op for a screen that was never built.
        screen?.pause()?.stop()?.destroy()
        // Posted work from destroy runs before the backend shuts down.
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun aMessageThePartnerDeletedAndMyFinishedVideoCallShowAsTheirRows() {
        // Unlike the other room tests, the backend is installed inside the test itself, before any
        // seeding.
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        backend.message(1, 2, "Hello Joon")
        // "Oops" is seeded last, so last() below picks it.
        backend.message(1, 2, "Oops")
        // Mina deletes her second message on her own device.
        val routes = backend.state.table<backend.MessageRoutes>("messageRoutes").single()
        // Only Mina's side of the room, room(1, 2), gets the flag, yet Joon's room is expected to
        // show it as deleted.
        routes.room(1, 2).last().deleted = true
        // The server logs Joon's finished 30-second video call with her in the room.
        routes.answer("api/v2/msg/ins", org.json.JSONObject().put("encData", org.json.JSONObject().put("ptrMemNo", 1).put("msgType", 8)
            .put("msgCont", "").put("msgEtc", org.json.JSONObject().put("useTime", "00:30")).toString()), 2)
        // From here the app acts as Joon: his token is stored and the user info carries memNo 2.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessage").putExtra("ptrNo", 1)
        screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        val root = screen!!.get().window.decorView
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, running the main looper, until both the deleted-row text and
        // the call-row text with its time are shown.
        while (!(texts(root).contains("message_deleted") && texts(root).contains("msg_video_call_finish_me 00:30")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Besides the two rows, the first text must still show and the deleted one's content must
        // not.
        assertTrue(texts(root).toString(), texts(root).contains("Hello Joon") && texts(root).contains("message_deleted") && !texts(root).contains("Oops") &&
            texts(root).contains("msg_video_call_finish_me 00:30"))
    }
}
