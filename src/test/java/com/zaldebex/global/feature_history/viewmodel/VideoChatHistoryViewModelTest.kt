/*
 * Has member 101 request a video chat with 102, then checks that each member's video-chat history
 * shows the other. retrofitOf signs a member in and sends the member's token in a cookie.
 * historyOf builds VideoChatHistoryViewModel with that client, collects its result flow, and loads
 * the first page. The request runs to completion before either history is read, so the Backend has
 * already stored the call.
 */
package com.zaldebex.global.feature_history.viewmodel

import android.app.Application
import android.os.Looper.getMainLooper
import app.api.LikeRemoteRepository
import app.datasource.LikeRemoteDataSource
import app.like.LikeRemoveUseCase
import app.like.VideoChatHistoryUseCase
import app.like.VideoChatLogUseCase
import app.network.adapter.FlowCallAdapterFactory
import app.profile3.EnergyCheckUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.remote.api.AppApiService
import app.remote.videochat.VideoCallRepositoryImpl
import app.videochat.RequestVideoChatUseCase
import app.videochat.data.VideoChatRepositoryImpl
import backend.Backend
import com.zaldebex.global.common_model.history.VideoChatHistoryItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.core_network.service.HistoryService
import com.zaldebex.global.core_network.service.VideoCallService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

/** The history's video-chat list over the backend replacement: a call requested in the app is listed for both members. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoChatHistoryViewModelTest {

    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Each call signs the member in again with a device name built from memNo, so the caller and
     * the member called use separate tokens.
     */
    private fun retrofitOf(memNo: Int): Retrofit {
        val token = backend.state.signIn(backend.state.members.getValue(memNo), "device-$memNo")
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        return Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
    }

    /** The members of the first page that the history view model of [memNo] shows, as AppComponents builds it. */
    private fun historyOf(memNo: Int): List<String> {
        val retrofit = retrofitOf(memNo)
        val likes = LikeRemoteRepository(LikeRemoteDataSource(retrofit.create(HistoryService::class.java)))
        val api = retrofit.create(AppApiService::class.java)
        val viewModel = VideoChatHistoryViewModel(RuntimeEnvironment.getApplication(), VideoChatHistoryUseCase(likes),
            VideoChatLogUseCase(likes), GetPtrMemStatusUseCase(api), LikeRemoveUseCase(likes), EnergyCheckUseCase(api))
        val rows = mutableListOf<String>()
        // Collection starts on an Unconfined dispatcher before loadPage runs, so the first
        // emission is handled at once and no Success is missed.
        CoroutineScope(Dispatchers.Unconfined).launch {
            viewModel.getResultFlow().collect { state ->
                if (state is ResultState.Success) rows += state.data.second.filterIsInstance<VideoChatHistoryItemData.UserItem>().map { it.memNick }
            }
        }
        viewModel.loadPage()
        // Waits up to 10 seconds for the first Success. If none arrives, rows stays empty and the
        // caller's equality check fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        return rows
    }

    @Test
    fun aRequestedCallIsListedForTheCallerAndTheMemberCalled() {
        val caller = RequestVideoChatUseCase(VideoChatRepositoryImpl(VideoCallRepositoryImpl(
            retrofitOf(101).create(VideoCallService::class.java))))
        // runBlocking waits for the request to finish, so the call is stored before either history
        // is loaded.
        runBlocking { caller.requestVideoChat(102) }

        // The history of 101 holds exactly one row, the nickname of 102, and the history of 102
        // holds only the nickname of 101.
        assertEquals(listOf(backend.state.members.getValue(102).nick), historyOf(101))
        assertEquals(listOf(backend.state.members.getValue(101).nick), historyOf(102))
    }
}
