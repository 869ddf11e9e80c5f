/*
 * Builds VideoCallRequestViewModel once per member, each with its own cookie-carrying client, so
 * caller and receiver act against one backend within a test. nextMessage subscribes to uiState
 * before running its action, then waits up to 10 seconds for the first message. The tests cover a
 * request that 102 checks and accepts, and two refusals: a request to 9999, and a check that has
 * no request behind it. They also cover a request whose route is overridden to throw, which ends
 * as the error toast.
 */
package com.zaldebex.global.feature_videocall.ui.request

import android.app.Application
import android.os.Looper.getMainLooper
import app.remote.videochat.VideoCallRepositoryImpl
import app.res.StringIds
import app.videochat.AcceptVideoChatUseCase
import app.videochat.CancelVideoChatRequestUseCase
import app.videochat.CheckVideoChatUseCase
import app.videochat.DenyVideoChatUseCase
import app.videochat.RequestVideoChatUseCase
import app.videochat.data.VideoChatRepositoryImpl
import backend.Backend
import backend.VideoChat
import com.zaldebex.global.core_network.service.VideoCallService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A video call asked for through the request screen's view model, over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallRequestViewModelTest {

    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /** The view model as AppComponents builds it, for the member signed in on [device]. */
    private fun viewModelOf(memNo: Int, device: String): VideoCallRequestViewModel {
        // Each call signs in anew on its own device name, so the two view models hold separate
        // sessions.
        val token = backend.state.signIn(backend.state.members.getValue(memNo), device)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // No flow call adapter here; only the Gson converter is added.
        val service = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(VideoCallService::class.java)
        val repository = VideoChatRepositoryImpl(VideoCallRepositoryImpl(service))
        return VideoCallRequestViewModel(
            RuntimeEnvironment.getApplication(), RequestVideoChatUseCase(repository), CancelVideoChatRequestUseCase(repository),
            CheckVideoChatUseCase(repository), AcceptVideoChatUseCase(repository), DenyVideoChatUseCase(repository)
        )
    }

    /** The next message the screen gets after [action]. */
    private fun VideoCallRequestViewModel.nextMessage(action: VideoCallRequestViewModel.() -> Unit): UiMessage {
        // UNDISPATCHED reaches first() before the action runs, so a message emitted during the
        // action is not missed.
        val next = CoroutineScope(Dispatchers.Main).async(start = CoroutineStart.UNDISPATCHED) { uiState.first() }
        action()
        val deadline = System.currentTimeMillis() + 10_000
        while (!next.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        // getCompleted throws when nothing arrived before the deadline, which fails the test.
        return next.getCompleted()
    }

    @Test
    fun aRequestReachesTheMemberWhoChecksAndAcceptsIt() {
        val caller = viewModelOf(101, "device-a")
        // The cast fails the test if any other message comes first.
        val reached = caller.nextMessage { requestVideoCall(102) } as UiMessage.MemberInfo
        assertEquals(102, reached.member.memNo)

        val receiver = viewModelOf(102, "device-b")
        // The receiver's check alone moves the stored request to "accepted".
        assertEquals(UiMessage.Success, receiver.nextMessage { checkReceivable(101) })
        assertEquals(listOf("accepted"), backend.state.table<VideoChat>("videoChats").map { it.status })
    }

    @Test
    fun aRequestNobodyCanTakeAndACheckWithoutRequestAreRefused() {
        val caller = viewModelOf(101, "device-a")
        // The second check is made by 101 for 102, who sent 101 no request, and it ends in the
        // generic error toast.
        assertEquals(UiMessage.ResultMessage(StringIds.callNotConnected), caller.nextMessage { requestVideoCall(9999) })
        assertEquals(UiMessage.ToastMessage(StringIds.errorMessage), caller.nextMessage { checkReceivable(102) })
    }

    @Test
    fun aRequestTheServerFailsOnReachesTheScreenAsTheErrorToast() {
        val caller = viewModelOf(101, "device-a")
        // Installed after the view model is built but before the request, so only the request call
        // meets the throwing handler.
        backend.route("api/v2/video-chat/request") { error("server down") }
        assertEquals(UiMessage.ToastMessage(StringIds.errorMessage), caller.nextMessage { requestVideoCall(102) })
    }
}
