package com.zaldebex.global.feature_message

import android.content.Intent
import android.os.Looper
import app.core.context.AppConfig
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.network.adapter.FlowCallAdapterFactory
import app.remote.service.MessageRepositoryImpl
import app.repository.MessageRepository
import app.ui.clickableWithText
import app.ui.texts
import backend.Backend
import backend.BackendState
import backend.Member
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.MsgService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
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
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job 10: a room of the message box (MessageListFragment in MessageActivity), tapped, asks the host to open that partner's room. */
@RunWith(RobolectricTestRunner::class)
class MessageListOpenRoomTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()

    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() = backend.shutdown()

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun tappingAnUnreadRoomAsksToOpenItsPartnersRoom() {
        runBlocking {
            val token = backend.state.signIn(backend.state.members[1]!!, "d1")
            val service = Retrofit.Builder().baseUrl(backend.url + "/")
                .client(OkHttpClient.Builder().addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().addHeader("Cookie", "HONEY_ENC_DATA=$token").build())
                }.build())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
                .build().create(MsgService::class.java)
            val body = JSONObject().put("memNo", 1).put("ptrMemNo", 2).put("msgSlct", "0").put("msgCont", "Hello Joon")
            SendMsgUseCase(MessageRepository(MessageRepositoryImpl(service)))
                .sendMsgWithState(body.toJsonRequestBody(), MsgItemData.TextItem(msgCont = "Hello Joon")).toList()
        }
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))

        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessageList")
        val root = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get().window.decorView
        val end = System.currentTimeMillis() + 10_000
        while (clickableWithText(root, "Mina") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(texts(root).toString(), texts(root).contains("Hello Joon"))

        val request = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            EventBus.eventStateFlow.filterIsInstance<ScreenAction.BadgeUpdate>().first()
        }
        clickableWithText(root, "Mina")!!.performClick()
        while (!request.isCompleted && System.currentTimeMillis() < end + 5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no open-room request", request.isCompleted)
        assertEquals(1, request.getCompleted().count)
    }
}
