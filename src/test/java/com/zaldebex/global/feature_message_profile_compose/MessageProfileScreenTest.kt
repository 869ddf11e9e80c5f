/*
 * Drives the message room in Robolectric against an in-process backend. Mina posts a message over
 * HTTP, and the room opens signed in as Joon. A tap on Mina's thumbnail switches the room to her
 * profile, and back brings the chat again. The init block points the application's preference
 * store and server info at the backend before any test runs. The room controller is kept in a
 * field so stop can destroy it before the backend shuts down. awaitShown polls the visible texts
 * while pumping the main looper, and fails with the texts it last saw.
 */
package com.zaldebex.global.feature_message_profile_compose

import android.content.Intent
import android.os.Looper
import android.view.View
import app.core.context.AppConfig
import app.ui.findView
import app.ui.texts
import backend.Backend
import backend.BackendState
import backend.Member
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The message profile screen, as a room opens it: the partner's avatar shows her profile, back shows the chat again. */
@RunWith(RobolectricTestRunner::class)
class MessageProfileScreenTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The backend is seeded with exactly these two members, and their numbers 1 and 2 are the
     * ptrNo and memNo used below.
     */
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()
    /**
     * Null until the test builds the room, so stop skips teardown when a test fails earlier.
     */
    private var room: ActivityController<MessageRoomActivity>? = null

    /**
     * Must run before the activity is built, or the app's requests would not reach the backend.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() {
        // The activity is torn down and the looper drained before the backend stops, so pending UI
        // work does not call a closed server.
        room?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * Idle runs queued main-looper tasks, and the sleep gives background network threads time to
     * deliver, for up to 10 seconds.
     */
    private fun awaitShown(root: View, shown: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!shown(texts(root)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The message carries the texts on screen, so a timeout shows what was displayed instead.
        assertTrue(texts(root).toString(), shown(texts(root)))
    }

    @Test
    fun thePartnersAvatarInTheRoomOpensHerMessageProfileAndBackReturnsToTheChat() {
        // Mina's session token, which is sent as the cookie value of the request below.
        val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
        val hello = JSONObject().put("ptrMemNo", 2).put("msgType", 0).put("msgCont", "Hello Joon")
        // The message body goes as a JSON string inside encData, posted as Mina to member 2; close
        // releases the response.
        OkHttpClient().newCall(Request.Builder().url("${backend.url}/api/v2/msg/ins").header("Cookie", "HONEY_ENC_DATA=$mina")
            .post(JSONObject().put("encData", hello.toString()).toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        // Token, stored memNo and AppConfig user info are all set to member 2 before the room is
        // built, so the room treats Joon as its owner.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        app.preferenceUtil.setMemNo("2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        // ptrNo 1 makes Mina the partner of this room.
        val intent = Intent(app, MessageRoomActivity::class.java).putExtra("activityType", "gotoMessage")
            .putExtra("ptrNo", 1).putExtra("title", "Mina")
        room = Robolectric.buildActivity(MessageRoomActivity::class.java, intent).setup()
        val activity = room!!.get()
        val root = activity.window.decorView
        // The message reached the room from the backend, so the chat has loaded.
        awaitShown(root) { "Hello Joon" in it }

        // Only a thumbnail with a click listener counts, and !! fails the test when none is shown.
        findView(root) { it.contentDescription == "thumbnail" && it.hasOnClickListeners() }!!.performClick()
        // Mina's profile from the backend (MessageProfileViewModel, ptrNo from the room's intent): her distance in the header.
        awaitShown(root) { texts -> "Hello Joon" !in texts && texts.any { it.endsWith("km") } }

        // The system back path, as the hardware button would take it.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitShown(root) { "Hello Joon" in it }
    }
}
