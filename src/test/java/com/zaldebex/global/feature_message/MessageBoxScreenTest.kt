/*
 * Checks the message box end to end. minaWrites signs member 1 in on her own client and sends a
 * message through SendMsgUseCase, so the backend stores it through the app's real send path. The
 * test then signs member 2 in through the app's preferences and opens MessageActivity with
 * "gotoMessageList". It polls the view tree's texts until Mina's name appears, then checks that
 * her name and the last message are both shown.
 */
package com.zaldebex.global.feature_message

import android.content.Intent
import android.os.Looper
import app.core.context.AppConfig
import app.network.adapter.FlowCallAdapterFactory
import app.remote.service.MessageRepositoryImpl
import app.repository.MessageRepository
import app.ui.texts
import backend.Backend
import backend.BackendState
import backend.Member
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.MsgService
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import message.usecase.SendMsgUseCase
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** On screen: MessageActivity's message box ("gotoMessageList"), injected by the app's own component, lists a room the backend holds. */
@RunWith(RobolectricTestRunner::class)
class MessageBoxScreenTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()

    /**
     * Runs once per test instance, before any screen exists, so the activity built later uses this
     * backend.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() = backend.shutdown()

    /** Mina writes to Joon through the app's send use case, signed in on her own device. */
    private fun minaWrites(text: String) = runBlocking {
        // Mina's token is used only by this separate client. The app's own token is set later for
        // Joon.
        val token = backend.state.signIn(backend.state.members[1]!!, "d1")
        val service = Retrofit.Builder().baseUrl(backend.url + "/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().addHeader("Cookie", "HONEY_ENC_DATA=$token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(MsgService::class.java)
        val body = JSONObject().put("memNo", 1).put("ptrMemNo", 2).put("msgSlct", "0").put("msgCont", text)
        // toList() collects the whole flow, so runBlocking returns only after the send has
        // finished and the backend holds the message.
        SendMsgUseCase(MessageRepository(MessageRepositoryImpl(service)))
            .sendMsgWithState(body.toJsonRequestBody(), MsgItemData.TextItem(msgCont = text)).toList()
    }

    @Test
    fun theMessageBoxListsTheRoomWithItsLastMessage() {
        minaWrites("Hello Joon")
        // Joon signs in after Mina's send, so the box is read as the message's receiver.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))

        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessageList")
        val root = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get().window.decorView
        // Polls for up to 10 s of real time, idling the looper so loaded rows reach the screen.
        val end = System.currentTimeMillis() + 10_000
        while (!texts(root).contains("Mina") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The room must show both the sender's name and the message as its last text.
        assertTrue(texts(root).containsAll(listOf("Mina", "Hello Joon")))
    }
}
