/*
 * Checks the map view model's marker loading and its cluster tap against the backend. A view model
 * is built for member 101, who is signed in by cookie. resetMarkers schedules a delayed request,
 * which the test lets run by advancing the main looper's clock, and then the marker list and boost
 * state are checked. setMarkers then emits MarkersUpdated and queues the given members in the
 * process-wide SharedItemStore, which stop() clears so later tests start empty.
 */
package com.zaldebex.global.feature_map

import android.app.Application
import android.content.Context
import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import app.map.repository.MapRepositoryImpl
import app.network.adapter.FlowCallAdapterFactory
import app.preferences.AppPreferences
import backend.Backend
import com.zaldebex.global.core_network.service.MapService
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import usecase.CheckMyProfileUseCase
import usecase.MapMarkerUseCase

/** Through the map's view model: the members near me come from the backend as markers, and a tapped cluster queues its members. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapMarkersJobTest {
    private val backend = Backend().start()

    @After
    fun stop() {
        backend.shutdown()
        SharedItemStore.instance.items.clear()
    }

    private fun viewModel(): MapViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Signs member 101 in on the backend. The token is sent as the Cookie header on every map
        // request.
        val token = backend.state.signIn(backend.state.members.getValue(101), "device-101")
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        val map = MapRepositoryImpl(Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(MapService::class.java))
        // Both use cases share one repository, and the view model gets its own preferences file
        // named map.
        return MapViewModel(app, MapMarkerUseCase(map), CheckMyProfileUseCase(map),
            AppPreferences(app.getSharedPreferences("map", Context.MODE_PRIVATE)), SavedStateHandle())
    }

    @Test
    fun theNearbyMembersBecomeMarkersAndATappedClusterQueuesItsMembers() {
        val viewModel = viewModel()
        viewModel.resetMarkers()
        // The eight-second limit leaves room for the two-second delay and the backend's answer.
        val deadline = System.currentTimeMillis() + 8000
        // The request goes out two seconds after the reset.
        while (viewModel.container.stateFlow.value.status != MapStatus.Success && System.currentTimeMillis() < deadline) {
            // idleFor advances the looper's clock by 100 ms and runs whatever falls due, so the
            // delayed request fires after about 20 rounds. The sleep gives the backend's threads
            // real time to answer.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val state = viewModel.container.stateFlow.value
        // From member 101 in Seoul: Tokyo, then Paris, then New York; the boost button is offered.
        assertEquals(listOf(103, 104, 102), state.list?.map { it.memNo })
        assertEquals(BoostState.Ready, state.boostState)

        // Passing the first two markers stands for tapping a cluster that holds those two members.
        viewModel.setMarkers(state.list!!.take(2))
        // first() takes only the first side effect. withTimeout fails the test if none comes
        // within two seconds.
        val effect = runBlocking { withTimeout(2000) { viewModel.container.sideEffectFlow.first() } }
        assertEquals(MapSideEffect.MarkersUpdated, effect)
        // The queue holds the member numbers in the order the markers were given.
        assertEquals(listOf<Any>(103, 104), SharedItemStore.instance.items.toList())
    }
}
