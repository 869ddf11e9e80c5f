/*
 * Builds ProfileViewModel by hand over a Retrofit client that attaches member 103's session
 * cookie. @Config substitutes a plain Application, so the app's own startup does not run and every
 * dependency is made in viewModel(). The first test loads partner 101's profile through
 * initProfileData and then saves it, polling the backend's like table for the stored row. The
 * second collects detailUserResult while map markers are requested for a bounding box at zoom 12,
 * and expects the partner and member 103 in that order. Both tests pump the main looper, because
 * results are delivered there.
 */
package com.zaldebex.global.feature_profile

import android.app.Application
import android.content.Context
import android.os.Looper.getMainLooper
import app.network.adapter.FlowCallAdapterFactory
import app.preferences.AppPreferences
import app.profile3.CheckMemStatusWithPurchaseUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile3.ReportStatusLoader
import app.profile3.UpdateTranslatedIntroductionUseCase
import app.profile4.LikeUseCase
import app.profile4.MapLocationUseCase
import app.profile4.MapUserUseCase
import app.profile4.MsgBadgeUseCase
import app.profile4.PostProfileVisitInsUseCase
import app.profile4.ProfileOpenStateUseCase
import app.profile4.ProfileOpenUseCase
import app.profile4.ProfileVisitCombinedUseCase
import app.profile4.ProfileVisitPostVisitInsUseCase
import app.profile4.ProfileVisitUseCase
import app.profile4.SendBlockUseCase
import app.profile4.TranslateUseCase
import app.profile4.TranslatedMemInfoUseCase
import app.remote.api.AppApiService
import backend.Backend
import backend.Like
import com.google.android.gms.maps.model.LatLng
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.core_network.service.ProfileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileRemoteDataSourceImpl
import repository.ProfileRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The profile screen's and the profile map's view model, built as AppComponents builds it, over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileViewModelTest {

    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /** The view model as AppComponents builds it, signed in as member 103. */
    private fun viewModel(): ProfileViewModel {
        val me = backend.state.members.getValue(103)
        val token = backend.state.signIn(me, "device-103")
        // Every request gets the cookie with this token, so the backend sees member 103 on each
        // call.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // Retrofit needs the base URL to end in a slash. FlowCallAdapterFactory is added because
        // the converter alone cannot adapt services that return flows.
        val retrofit = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
        val profiles = ProfileRepositoryImpl(ProfileRemoteDataSourceImpl(retrofit.create(ProfileService::class.java)))
        val common = retrofit.create(AppApiService::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The view model reads its own member number from these preferences.
        val prefs = AppPreferences(app.getSharedPreferences("profile", Context.MODE_PRIVATE)).also { it.setMemNo("103") }
        // One instance serves both constructor parameters that take this use case.
        val status = GetPtrMemStatusUseCase(common)
        // The dependencies are given in the constructor's own parameter order, with
        // TranslateUseCase on Dispatchers.Main.
        val viewModel = ProfileViewModel(app,
            ProfileVisitCombinedUseCase(ProfileVisitUseCase(profiles), ProfileVisitPostVisitInsUseCase(profiles)),
            ProfileOpenStateUseCase(ProfileOpenUseCase(profiles)), SendBlockUseCase(profiles), LikeUseCase(profiles), status,
            CheckMemStatusWithPurchaseUseCase(common), ReportStatusLoader(common), TranslateUseCase(Dispatchers.Main),
            TranslatedMemInfoUseCase(profiles), UpdateTranslatedIntroductionUseCase(common), MsgBadgeUseCase(profiles),
            PostProfileVisitInsUseCase(profiles), status, MapUserUseCase(profiles), MapLocationUseCase(profiles),
            EnergyCheckUseCase(common), EnergyUseUseCase(common), prefs)
        return viewModel
    }

    @Test
    fun aPartnersProfileIsShownAndALikeSentFromIt() {
        val viewModel = viewModel()
        viewModel.setProfileMemNo(101)
        var shown = false
        // initProfileData suspends, so runBlocking waits for it; shown proves its completion
        // callback ran.
        runBlocking { viewModel.initProfileData { shown = true } }
        assertTrue(shown)
        // The partner's data is in place once initProfileData has returned.
        assertEquals("Mina", viewModel.profileTotalData.profileInfo.memNick)

        // The like is written asynchronously, so the loop below polls the table for a row from 103
        // to 101 for up to 5 seconds.
        viewModel.saveProfile("101")
        val likes = backend.state.table<Like>("like")
        val deadline = System.currentTimeMillis() + 5000
        while (likes.none { it.memNo == 103 && it.ptrMemNo == 101 } && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(likes.any { it.memNo == 103 && it.ptrMemNo == 101 })
    }

    @Test
    fun theMembersNearAPartnerAreShownOnTheProfileMap() {
        val viewModel = viewModel()
        val markers = mutableListOf<Int>()
        // UNDISPATCHED starts collecting on this thread immediately, so the subscription exists
        // before the request. Main then delivers later values through the looper the poll drains.
        val collector = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.detailUserResult.collect { state ->
                if (state is ResultState.Success) markers += state.data.result.list.map { it.memNo }
            }
        }
        // The partner must be set before the request, since the expected list begins with 101.
        viewModel.setPtrMemNo(101)
        // The camera over Seoul and Tokyo, close enough (zoom 12) for the members themselves.
        viewModel.requestMapMarkers(12f, LatLng(30.0, 120.0) to LatLng(40.0, 145.0))
        val deadline = System.currentTimeMillis() + 5000
        while (markers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Stops the collector so it does not outlive the test.
        collector.cancel()
        // The partner first, then the one other member in view; New York and Paris are not.
        assertEquals(listOf(101, 103), markers)
    }
}
