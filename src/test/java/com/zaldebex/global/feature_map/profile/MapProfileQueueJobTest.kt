/*
 * Feeds member numbers into SharedItemStore as a tapped cluster, then checks that
 * MapProfileScreenViewModel loads them from the backend and steps through them until the screen
 * closes. viewModel() signs member 101 in and gives one Retrofit to the map and profile services.
 * The like and translation dependencies are proxies that throw on any call, so the test fails
 * loudly if the queue path ever reaches them. await pumps the main looper until a predicate on the
 * state holds, and nextEffect takes the next side effect. SharedItemStore.instance is
 * process-wide, so stop() empties it as well as shutting down the backend.
 */
package com.zaldebex.global.feature_map.profile

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import app.api.LikeVisitApi
import app.map.repository.MapRepositoryImpl
import app.network.adapter.FlowCallAdapterFactory
import app.profile3.GetTransCommentUseCase
import app.profile4.LikeInsUseCase
import app.profile5.LikeFreeApi
import app.profile5.MemberStatusApi
import app.profile5.RestoreDownApi
import app.profile5.SendUpDownApi
import app.profile5.TranslateAboutMeApi
import app.remote.api.AppApiService
import backend.Backend
import com.zaldebex.global.core_network.service.ProfileService
import profile.ProfileRemoteDataSourceImpl
import repository.ProfileRepositoryImpl
import com.zaldebex.global.core_network.service.MapService
import com.zaldebex.global.feature_map.SharedItemStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mapprofile.CloseProfile
import mapprofile.GetMapProfileInfoUseCase
import mapprofile.NextProfileLoaded
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profileusecase.SendLikeInsUseCase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The map profile: the members of a tapped cluster load from the backend and are shown one after another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapProfileQueueJobTest {
    private val backend = Backend().start()

    @After
    fun stop() {
        backend.shutdown()
        // Without this, numbers left in the singleton store would reach the next test's view
        // model.
        SharedItemStore.instance.items.clear()
    }

    /**
     * java.lang.reflect.Proxy works only for interfaces, so T must be one. Every call, even
     * toString, equals and hashCode, goes to the handler and throws "unused".
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    private fun viewModel(): MapProfileScreenViewModel {
        // getValue throws if member 101 is missing from the backend.
        val token = backend.state.signIn(backend.state.members.getValue(101), "device-101")
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // A single Retrofit means the map and profile services send the same cookie through the
        // same client.
        val retrofit = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
        val map = MapRepositoryImpl(retrofit.create(MapService::class.java))
        // The member status and free-like checks a shown profile asks for.
        val profiles = ProfileRepositoryImpl(ProfileRemoteDataSourceImpl(retrofit.create(ProfileService::class.java)))
        return MapProfileScreenViewModel(
            GetMapProfileInfoUseCase(map), SendUpDownApi(profiles), RestoreDownApi(profiles), TranslateAboutMeApi(profiles),
            MemberStatusApi(profiles), LikeFreeApi(profiles), SendLikeInsUseCase(unused<LikeVisitApi>()),
            LikeInsUseCase(unused<LikeVisitApi>()), GetTransCommentUseCase(unused<AppApiService>()),
            RuntimeEnvironment.getApplication(), SavedStateHandle()
        )
    }

    /**
     * Unlike the map test's wait, this idles the looper without advancing its clock. It gives up
     * after 5 s and sleeps 20 ms a pass so network threads can finish. On timeout the last state
     * comes back, and the caller's assertion then shows what it was.
     */
    private fun MapProfileScreenViewModel.await(done: (MapProfileScreenState) -> Boolean): MapProfileScreenState {
        val deadline = System.currentTimeMillis() + 5000
        while (!done(container.stateFlow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        return container.stateFlow.value
    }

    /**
     * first() suspends until an effect is emitted. withTimeout throws TimeoutCancellationException
     * after 2 s, which fails the test instead of blocking it.
     */
    private fun MapProfileScreenViewModel.nextEffect(): MapProfileSideEffect =
        runBlocking { withTimeout(2000) { container.sideEffectFlow.first() } }

    @Test
    fun theTappedMembersAreShownInTurnAndTheScreenClosesAfterTheLast() {
        // The store's order, 102 then 103, is the order in which the profiles are expected to
        // appear.
        SharedItemStore.instance.items.addAll(listOf(102, 103))
        val viewModel = viewModel()

        viewModel.loadProfile()
        // Idle marks the first profile as loaded. It must be 102 with its backend nickname, and
        // the list holds both members in store order.
        val first = viewModel.await { it.status == ProfileState.Idle }
        assertEquals(102 to "Leo", first.data?.memNo to first.data?.nickName)
        assertEquals(listOf(102, 103), first.list.map { it.memNo })

        // Moving to 103 must also emit NextProfileLoaded, which is read only after the state shows
        // 103.
        viewModel.nextProfile()
        assertEquals(103, viewModel.await { it.data?.memNo == 103 }.data?.memNo)
        assertEquals(NextProfileLoaded, viewModel.nextEffect())

        // Stepping past the last member clears the data, emits CloseProfile and leaves
        // SharedItemStore empty.
        viewModel.nextProfile()
        assertEquals(null, viewModel.await { it.data == null }.data)
        assertEquals(CloseProfile, viewModel.nextEffect())
        assertEquals(emptyList<Any>(), SharedItemStore.instance.items.toList())
    }
}
