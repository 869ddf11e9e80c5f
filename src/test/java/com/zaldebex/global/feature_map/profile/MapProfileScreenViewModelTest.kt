/*
 * Checks the side effect that follows a like sent from a map profile. Only the LikeInsUseCase path
 * is live: it goes through LikeRemoteRepository and LikeRemoteDataSource to the backend's
 * HistoryService, and every other dependency is a throwing proxy. viewModelOf builds a view model
 * signed in as a given member. like sends a LikeObserveIns event and pumps the main looper until a
 * side effect that is not TranslationState arrives. The order of the two likes matters, because
 * both view models use the same backend: 102's like back finds 101's like already stored.
 */
package com.zaldebex.global.feature_map.profile

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import app.api.LikeRemoteRepository
import app.datasource.LikeRemoteDataSource
import app.network.adapter.FlowCallAdapterFactory
import app.profile3.GetTransCommentUseCase
import app.profile4.LikeInsUseCase
import app.profile5.LikeFreeApi
import app.profile5.MemberStatusApi
import app.profile5.RestoreDownApi
import app.profile5.SendUpDownApi
import app.profile5.TranslateAboutMeApi
import mapprofile.GetMapProfileInfoUseCase
import profileusecase.SendLikeInsUseCase
import backend.Backend
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.HistoryService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sideeffect.MatchSelectAction
import sideeffect.ReloadAction

/** A like sent from a member's map profile: a plain like reloads the profiles, a like back is a match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapProfileScreenViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * T must be an interface for Proxy. Every call on the proxy, including toString, equals and
     * hashCode, throws "unused".
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /** The map profile's view model of the signed-in member [memNo], over the backend's like service. */
    private fun viewModelOf(memNo: Int): MapProfileScreenViewModel {
        // Each member signs in on their own device name, so the two view models carry different
        // tokens.
        val token = backend.state.signIn(backend.state.members.getValue(memNo), "device-$memNo")
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // A new Retrofit for each member, so each view model's requests carry that member's cookie
        // and no other.
        val service = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(HistoryService::class.java)
        // Each unused() takes its interface type from the constructor parameter it fills, so no
        // type arguments are written.
        return MapProfileScreenViewModel(
            GetMapProfileInfoUseCase(unused()), SendUpDownApi(unused()), RestoreDownApi(unused()),
            TranslateAboutMeApi(unused()), MemberStatusApi(unused()), LikeFreeApi(unused()), SendLikeInsUseCase(unused()),
            LikeInsUseCase(LikeRemoteRepository(LikeRemoteDataSource(service))), GetTransCommentUseCase(unused()),
            RuntimeEnvironment.getApplication(), SavedStateHandle()
        )
    }

    /** Sends a like to [to] and returns the first side effect other than the translation reset. */
    private fun MapProfileScreenViewModel.like(to: Int): Any {
        // The JSON body names the member being liked in ptrMemNo, and toJsonRequestBody turns it
        // into the request body the use case sends.
        handleAction(MapProfileScreenUiEvent.LikeObserveIns(JSONObject().put("ptrMemNo", to).put("likeSlct", "f").toJsonRequestBody()))
        val deadline = System.currentTimeMillis() + 5000
        // Each pass idles the looper, then waits up to 20 ms for an effect. withTimeoutOrNull
        // gives null when nothing came, so the loop runs again. Any other result is returned from
        // like at once.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            runBlocking { withTimeoutOrNull(20) { container.sideEffectFlow.first { it !is TranslationState } } }?.let { return it }
        }
        // Reached only when 5 s pass with no effect other than TranslationState.
        error("no side effect")
    }

    @Test
    fun aLikeReloadsTheProfilesAndALikeBackIsAMatch() {
        // The first like has no like back, so it reloads. The reverse like then meets it and is a
        // match carrying "y".
        assertEquals(ReloadAction, viewModelOf(101).like(102))
        assertEquals(MatchSelectAction("y"), viewModelOf(102).like(101))
    }
}
