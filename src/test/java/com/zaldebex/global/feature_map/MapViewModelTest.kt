/*
 * Drives MapViewModel against an in-process Backend over real HTTP and checks which member numbers
 * come back as markers. Each test builds its view model through viewModel(), which signs member
 * 101 in, adds that token as a cookie on every request and gives one MapRepositoryImpl to both use
 * cases. resetMarkers starts the load, and awaitLoaded pumps the Robolectric main looper until the
 * status leaves Loading. The test's preferences instance is the same one the view model reads, so
 * a filter written by a test is the one applied.
 */
package com.zaldebex.global.feature_map

import android.app.Application
import android.content.Context
import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import app.map.repository.MapRepositoryImpl
import app.network.adapter.FlowCallAdapterFactory
import app.core.context.AppConfig
import app.preferences.AppPreferences
import backend.Backend
import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.core_network.service.MapService
import java.time.Duration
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

/** Through the map's view model: the members near me as markers, narrowed by the stored filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapViewModelTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own started
     * backend, and stop() shuts it down afterwards.
     */
    private val backend = Backend().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * theStoredFilterNarrowsTheMarkers writes its filter here before the view model that receives
     * this instance is built.
     */
    private val preferences = AppPreferences(app.getSharedPreferences("map", Context.MODE_PRIVATE))

    @After
    fun stop() = backend.shutdown()

    private fun viewModel(signedIn: Boolean = true): MapViewModel {
        // No member info: an earlier main-screen test may have left its signed-in member's.
        AppConfig.updateMyInfo(null)
        // getValue throws if member 101 is missing from the backend. When signedIn is false no
        // token is made, which is what makes the backend refuse the request in the last test.
        val token = if (signedIn) backend.state.signIn(backend.state.members.getValue(101), "device-101") else ""
        // header() replaces any Cookie header already on the request, so every call carries
        // exactly this token.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // Retrofit requires a base URL that ends in "/", hence the appended slash.
        val map = MapRepositoryImpl(Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(MapService::class.java))
        return MapViewModel(app, MapMarkerUseCase(map), CheckMyProfileUseCase(map), preferences, SavedStateHandle())
    }

    /** Runs the main looper (the request waits two seconds first) until the markers are loaded or failed. */
    private fun MapViewModel.awaitLoaded(): MapScreenState {
        // Caps the wait at 8 s of real time. Each pass advances the fake main-looper clock by 100
        // ms, which covers the two-second wait in about 20 passes, and sleeps 10 ms so the network
        // threads can answer. On timeout the current state is returned, so the caller's assertion
        // reports the real status instead of hanging.
        val deadline = System.currentTimeMillis() + 8000
        while (container.stateFlow.value.status == MapStatus.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return container.stateFlow.value
    }

    @Test
    fun theMembersNearMeComeAsMarkersNearestFirst() {
        val viewModel = viewModel()
        // resetMarkers sets Loading synchronously, so the next line can check it before the looper
        // has run.
        viewModel.resetMarkers()
        assertEquals(MapStatus.Loading, viewModel.container.stateFlow.value.status)
        // No filter stored and no member info: both sexes, all ages, nearest to Seoul first.
        assertEquals(listOf(103, 104, 102), viewModel.awaitLoaded().list?.map { it.memNo })
    }

    @Test
    fun theStoredFilterNarrowsTheMarkers() {
        // Stored under member number 0 before the view model exists. Gender m and ages 30 to 40
        // leave only 102 of the three members the unfiltered test gets back.
        preferences.updateFilterData(memNo = 0, commonFilterData = CommonFilterData(gender = setOf("m"), age = 30 to 40))
        val viewModel = viewModel()
        viewModel.resetMarkers()
        assertEquals(listOf(102), viewModel.awaitLoaded().list?.map { it.memNo })
    }

    @Test
    fun aRefusedRequestFailsTheMapSoThatItOffersARetry() {
        // With no token the request is refused, and the status must settle on Error rather than
        // stay Loading.
        val viewModel = viewModel(signedIn = false)
        viewModel.resetMarkers()
        assertEquals(MapStatus.Error, viewModel.awaitLoaded().status)
    }
}
