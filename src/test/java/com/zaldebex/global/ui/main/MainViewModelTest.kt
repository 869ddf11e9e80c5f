/*
 * Builds MainViewModel by hand on a plain Application, over a CommonService wired to a per-test
 * backend with member 101's session cookie. AppApiService is a dynamic proxy that forwards each
 * call to CommonService's method of the same name and parameter types. Repositories the tests
 * never call are proxies that answer with empty flows. The first test waits for the start-up
 * calls, then feeds socket commands and collects what reaches the message sender and the view
 * model's common events. The second test maps screen actions through the static toActivityEvent
 * and runs each event's callback.
 */
package com.zaldebex.global.ui.main

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import app.core.events.ActivityEvent
import app.core.events.ScreenAction
import com.zaldebex.global.common_model.videocall.VideoCallData
import androidx.lifecycle.SavedStateHandle
import app.amber.AmberListFetcher
import app.bm.AmberRepository
import app.home.repository.HomeRepository
import app.network.adapter.FlowCallAdapterFactory
import app.preferences.AppPreferences
import app.profile3.AppShareHitLoader
import app.profile3.AppShareInstallLoader
import app.profile3.AppShareLoader
import app.profile3.BadgeCountUseCase
import app.profile3.CheckDeviceStatusUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.profile3.GetMemberInfoUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile3.PushHitLoader
import app.profile3.SetDeviceTokenUseCase
import app.profile3.UserInfoLoader
import app.remote.api.AppApiService
import app.request.CheckProfileUseCase
import app.request.ProfileCheckUseCase
import app.subscription.SubscriptionRepository
import app.videocall.usecase.VideoCallAcceptStatusUseCase
import app.videochat.CheckVideoChatUseCase
import app.videochat.data.VideoCallRepository
import backend.Backend
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import com.zaldebex.global.core_data.usecase.login.SocialLinkUseCase
import com.zaldebex.global.core_network.service.BmService
import com.zaldebex.global.core_network.service.CommonService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import login.usecase.LoginStatusFlowHolder
import messaging.MessageDataSender
import messaging.MessageEvent
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.LoginRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/** The main screen's view model over the backend replacement, as AppComponents builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {

    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /** A repository this job never calls: its flows are empty. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == Flow::class.java) emptyFlow<Any>() else null
        } as T

    /**
     * The loop gives up after 10 seconds, and the final assertTrue turns a timeout into a test
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun theDeviceTokenIsSentAtStartAndTheMainSocketsCommandsReachTheMessageBoxBannerAndNotice() {
        val app = RuntimeEnvironment.getApplication()
        val token = backend.state.signIn(backend.state.members.getValue(101), "device-101")
        // The interceptor adds the session cookie to every request, so the backend treats each
        // call as coming from member 101.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // FlowCallAdapterFactory lets the service's methods return Flow, which the use cases take.
        val common = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create())
            .build().create(CommonService::class.java)
        // The common repository answers each call through CommonService's member of that name.
        val api = Proxy.newProxyInstance(AppApiService::class.java.classLoader, arrayOf(AppApiService::class.java)) { _, m, args ->
            CommonService::class.java.getMethod(m.name, *m.parameterTypes).invoke(common, *(args ?: arrayOf()))
        } as AppApiService
        // This push key is the value the device-token call at start must send for member 101.
        val prefs = AppPreferences(app.getSharedPreferences("main", Context.MODE_PRIVATE)).apply { pushkeyToken = "fcm-101" }
        val home = unused<HomeRepository>()
        val videoCall = unused<VideoCallRepository>()
        val login = unused<LoginRepository>()
        // The sender is shared: the view model posts message events into it, and the test collects
        // them below.
        val messages = MessageDataSender()
        val viewModel = MainViewModel(
            app, SocialLinkUseCase(login), UserInfoLoader(api), GetMemberInfoUseCase(api), SetDeviceTokenUseCase(api),
            VideoCallAcceptStatusUseCase(videoCall), CheckVideoChatUseCase(videoCall), PushHitLoader(api),
            AppShareLoader(api), AppShareHitLoader(api), AppShareInstallLoader(api), GetPtrMemStatusUseCase(api),
            EnergyCheckUseCase(api), EnergyUseUseCase(api), ProfileCheckUseCase(home), CheckProfileUseCase(home),
            LoginStatusFlowHolder(login), BadgeCountUseCase(api),
            AmberListFetcher(AmberRepository(SubscriptionRepository(unused<BmService>()))), messages,
            CheckDeviceStatusUseCase(api), prefs, SavedStateHandle()
        )
        // Sending the device token happens at construction; nothing in the test triggers it.
        idleUntil { backend.state.table<Pair<Int, String>>("deviceTokens").contains(101 to "fcm-101") }
        // The signed-in member's own record loads at start (getMemberInfo), which lets the main socket connect.
        idleUntil { (viewModel.memberState.value as? ResultState.Success)?.data?.result?.member?.memNo == 101 }

        val received = mutableListOf<Any>()
        // Both collectors run on the main dispatcher. The idle below starts them before the
        // commands are sent, so no event goes by uncollected.
        val watcher = CoroutineScope(Dispatchers.Main)
        watcher.launch { messages.events.collect { received += it } }
        watcher.launch { viewModel.commonEvent.collect { received += it } }
        shadowOf(getMainLooper()).idle()

        // A new-message command, a violation notice and an unknown command go in. Only the first
        // two produce events, so exactly two are expected.
        viewModel.onSocketMessage(JSONObject("""{"command":"glNewMessage","data":{"memNo":202,"ptrMemNo":101,"ptrMemNick":"Mina","gender":"f","msgNo":7}}"""))
        viewModel.onSocketMessage(JSONObject("""{"command":"userInfoViolation","data":{"violation":["photo","media"]}}"""))
        viewModel.onSocketMessage(JSONObject("""{"command":"unknown"}"""))
        // The wait for exactly two events also shows that the unknown command produced nothing
        // within the time it took.
        idleUntil { received.size == 2 }
        // The collectors let go of the event bus before the next test posts on it.
        watcher.cancel()
        shadowOf(getMainLooper()).idle()

        // The message event keeps the msgNo from the command's data.
        assertEquals(7, (received.filterIsInstance<MessageEvent.Received>().single()).chatData.msgNo)
        // The violation list reaches the notice event in its original order.
        assertEquals(listOf("photo", "media"), received.filterIsInstance<CommonEvent.Notice>().single().items)
    }

    @Test
    fun theHistoryRowsProfileAndCallRequestsAndAnAcceptedCallBecomeTheMainScreensActivityEvents() {
        val answered = mutableListOf<Any?>()
        val partner = VideoCallData(ptrMemNo = 102, ptrNick = "Leo")
        // One action each for a profile swipe, a call request and an accepted call.
        val events = listOf(ScreenAction.ProfileSwipe("102"), ScreenAction.VideoCallAction.VideoCallLink(101, 102),
            ScreenAction.VideoCallAction.VideoCallMuted(partner, true)).map { action ->
            action.onResult = { answered += it }
            // The !! also asserts that every one of these actions maps to an event. Each event's
            // callback is then run with an intent whose action names the action's class.
            MainViewModel.toActivityEvent(action)!!.also { it.callback?.invoke(Intent("for-" + action.javaClass.simpleName)) }
        }

        assertEquals("102", (events[0] as ActivityEvent.Profile).ptrNo)
        val request = events[1] as ActivityEvent.VideoCall.Request
        // The call request keeps the caller and partner numbers in order.
        assertEquals(101 to 102, request.memNo to request.ptrMemNo)
        val start = events[2] as ActivityEvent.VideoCall.Start
        // A muted-call action becomes a call start that keeps the partner data and sets isCaller
        // to the action's flag.
        assertEquals(partner to true, start.data to start.isCaller)
        // The screen's intent goes back to the screen that asked, which starts it.
        assertEquals(listOf("for-ProfileSwipe", "for-VideoCallLink", "for-VideoCallMuted"), answered.map { (it as Intent).action })
    }
}
