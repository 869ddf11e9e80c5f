/*
 * Drives the message box end to end under Robolectric against a local Backend holding two members.
 * Member 1 sends member 2 a text through the real send use case over Retrofit. Member 2's box is
 * then opened above the main screen, Mina's room row is tapped, and the next activity the box
 * starts is captured as an Intent. Tests switch the reward check on through
 * AppConfig.admobUnitData and set energy counts in the backend state before tapping. Teardown
 * destroys every screen the test built, resets the shared ad config and shuts the backend down.
 */
package com.zaldebex.global.feature_message

import android.content.Intent
import android.os.Looper
import app.core.context.AppConfig
import app.network.adapter.FlowCallAdapterFactory
import app.remote.service.MessageRepositoryImpl
import app.repository.MessageRepository
import app.ui.clickableWithText
import app.ui.texts
import backend.Backend
import backend.BackendState
import backend.Member
import backend.energy
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.AdUnitData
import com.zaldebex.global.common_model.AdmobUnitData
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.MsgService
import com.zaldebex.global.ui.main.MainActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import message.usecase.SendMsgUseCase
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** A room of the message box (MessageListFragment in MessageActivity), tapped, opens that partner's room (MessageActivity's "gotoMessage") through the main screen. */
@RunWith(RobolectricTestRunner::class)
class MessageListOpenRoomTest {
    /**
     * The cast gives access to preferenceUtil and accessUrlUtil, which the init block and the
     * sign-in steps use.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * JUnit builds a new instance for each test, so every test gets a freshly started backend with
     * only these two members, keyed by memNo.
     */
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()

    /**
     * Property initializers run in declaration order before this block, so the backend is already
     * started when its settings are installed. It is installed into preferences first, and the
     * stored server info is pushed after that, before any activity is built.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() = backend.shutdown()

    /** The screens a test opened, closed after it so that no collector of theirs outlives it. */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        // Screens are torn down newest first, so the message box goes before the main screen
        // beneath it. Each one passes through pause, stop and destroy, in lifecycle order.
        screens.reversed().forEach { it.pause().stop().destroy() }
        // AppConfig is process-wide, so a printYn of "y" set by one test would otherwise carry
        // into the next.
        AppConfig.admobUnitData = AdmobUnitData()
    }

    /**
     * Uses whatever AdmobUnitData is in place, which closeScreens puts back to the default after
     * each test.
     */
    @Test
    fun tappingAnUnreadRoomOpensItsPartnersRoom() = assertOpensMinasRoom(tapMinasUnreadRoom())

    /** With the reward check on (printYn set), a member with energy left spends one and the room opens without an ad. */
    @Test
    fun tappingAnUnreadRoomWithEnergySpendsItAndOpensTheRoom() {
        AppConfig.admobUnitData = AdmobUnitData(receiveMessageOpenFront = AdUnitData(printYn = "y"))
        // Member 2 starts with exactly one unit in energy(2, 1), so the final assert proves that
        // exactly one was spent.
        backend.state.energy(2, 1).count = 1
        assertOpensMinasRoom(tapMinasUnreadRoom())
        assertEquals(0, backend.state.energy(2, 1).count)
    }

    /**
     * With no energy left the check shows the reward ad (an interstitial) instead; an ad that doesn't fill
     * closes its dialog with no energy given, and the room stays closed.
     */
    @Test
    fun tappingAnUnreadRoomWithNoEnergyOpensNothingWhenNoAdFills() {
        AppConfig.admobUnitData = AdmobUnitData(receiveMessageOpenFront = AdUnitData(printYn = "y"))
        // The wait is shortened to 2 seconds because no room is expected to open. A null result
        // means nothing was started within that window.
        assertEquals(null, tapMinasUnreadRoom(wait = 2_000))
        // Drains every recorded request. A zero timeout makes takeRequest return null once the
        // queue is empty, and that null ends generateSequence.
        val paths = generateSequence { backend.server.takeRequest(0, TimeUnit.SECONDS) }.mapNotNull { it.path }.toList()
        // Proves that the energy check was made but energy was never used. The path list becomes
        // the failure message.
        assertTrue(paths.toString(), paths.any { it.endsWith("api/energyCheck") } && paths.none { it.endsWith("api/energyUse") })
        assertEquals(0, backend.state.energy(2, 1).count)
    }

    /** Mina (1) sends Joon (2) a message; Joon's box, opened over the main screen, lists it and Joon taps Mina's room. */
    private fun tapMinasUnreadRoom(wait: Long = 5_000): Intent? {
        // toList collects the send flow to completion, so Mina's message is stored before Joon's
        // box asks for its list.
        runBlocking {
            val token = backend.state.signIn(backend.state.members[1]!!, "d1")
            // Every request from this client carries member 1's token as a cookie.
            // FlowCallAdapterFactory lets MsgService methods return flows.
            val service = Retrofit.Builder().baseUrl(backend.url + "/")
                .client(OkHttpClient.Builder().addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().addHeader("Cookie", "HONEY_ENC_DATA=$token").build())
                }.build())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
                .build().create(MsgService::class.java)
            // The body names sender 1 and partner 2. The same text is also passed as the TextItem
            // below.
            val body = JSONObject().put("memNo", 1).put("ptrMemNo", 2).put("msgSlct", "0").put("msgCont", "Hello Joon")
            SendMsgUseCase(MessageRepository(MessageRepositoryImpl(service)))
                .sendMsgWithState(body.toJsonRequestBody(), MsgItemData.TextItem(msgCont = "Hello Joon")).toList()
        }
        // From here on, the app acts as member 2: the token is stored in preferences and the user
        // info carries memNo 2.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))

        // The main screen stays beneath the message box, as when its message list is opened from it.
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessageList")
        val box = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().also { screens += it }.get()
        val root = box.window.decorView
        // Polls for up to 10 seconds. Each turn runs the main looper so that replies posted back
        // from network threads are applied. It stops as soon as a clickable view showing "Mina"
        // exists.
        val end = System.currentTimeMillis() + 10_000
        while (clickableWithText(root, "Mina") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(texts(root).toString(), texts(root).contains("Hello Joon"))

        // If the row never appeared, the !! fails here with a NullPointerException.
        clickableWithText(root, "Mina")!!.performClick()
        var room: Intent? = null
        // Waits up to the given time for a started activity. nextStartedActivity removes each
        // intent it returns, and the result stays null if nothing is started.
        val opened = System.currentTimeMillis() + wait
        while (room == null && System.currentTimeMillis() < opened) {
            shadowOf(Looper.getMainLooper()).idle()
            room = shadowOf(box).nextStartedActivity
            Thread.sleep(10)
        }
        return room
    }

    /**
     * ptrNo must be 1, Mina's memNo. The 0 default of getIntExtra therefore fails the check when
     * the extra is missing.
     */
    private fun assertOpensMinasRoom(room: Intent?) {
        assertTrue("no room was started", room != null)
        assertEquals(MessageActivity::class.java.name, room!!.component!!.className)
        assertEquals("gotoMessage", room.getStringExtra("activityType"))
        assertEquals(1, room.getIntExtra("ptrNo", 0))
    }
}
