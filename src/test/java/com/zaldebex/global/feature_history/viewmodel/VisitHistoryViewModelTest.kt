/*
 * Checks end to end that a profile visit recorded through the profile use cases appears in the
 * visited member's history list. A started Backend serves both members over Retrofit. Member 102
 * opens member 101's profile, and then a VisitHistoryViewModel wired for member 101 loads its
 * first page. A collector on the view model's list flow gathers the nicknames of user rows, while
 * the test pumps the Robolectric main looper until a row arrives or ten seconds pass.
 */
package com.zaldebex.global.feature_history.viewmodel

import android.app.Application
import android.os.Looper.getMainLooper
import app.api.LikeRemoteRepository
import app.datasource.LikeRemoteDataSource
import app.like.LikeAddUseCase
import app.like.VisitListOpenUseCase
import app.like.VisitListUseCase
import app.like.VisitLogUseCase
import app.network.adapter.FlowCallAdapterFactory
import app.profile3.GetProfileDataListUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile4.ProfileVisitCombinedUseCase
import app.profile4.ProfileVisitPostVisitInsUseCase
import app.profile4.ProfileVisitUseCase
import app.remote.api.AppApiService
import backend.Backend
import com.zaldebex.global.common_model.history.VisitHistoryItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.HistoryService
import com.zaldebex.global.core_network.service.ProfileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The history's visit list over the backend replacement: a profile opened in the app lists its visitor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VisitHistoryViewModelTest {

    /**
     * Started at construction, so each test instance gets its own server and member state, because
     * JUnit creates one instance per test method. stop() shuts it down after the test.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Builds a client signed in as memNo. getValue throws if memNo is not a seeded member.
     */
    private fun retrofitOf(memNo: Int): Retrofit {
        // signIn returns a token for the member on the named device, and the interceptor below
        // puts it on every request as the Cookie header.
        val token = backend.state.signIn(backend.state.members.getValue(memNo), "device-$memNo")
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // The trailing slash is added because Retrofit requires a base URL ending in '/' to
        // resolve the services' relative paths.
        return Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
    }

    @Test
    fun aProfileOpenedByAnotherMemberListsThatVisitor() {
        val profiles = ProfileRepositoryImpl(ProfileRemoteDataSourceImpl(retrofitOf(102).create(ProfileService::class.java)))
        // Member 102 opens member 101's profile. first() blocks until the call emits once, so the
        // visit is recorded on the backend before member 101's list is requested.
        runBlocking { ProfileVisitUseCase(profiles).fetchProfileVisit(JSONObject().put("ptrMemNo", 101).toJsonRequestBody()).first() }

        // The visit list of member 101 through its view model, as AppComponents builds it.
        val retrofit = retrofitOf(101)
        val likes = LikeRemoteRepository(LikeRemoteDataSource(retrofit.create(HistoryService::class.java)))
        val visits = ProfileVisitCombinedUseCase(ProfileVisitUseCase(profiles), ProfileVisitPostVisitInsUseCase(profiles))
        val viewModel = VisitHistoryViewModel(RuntimeEnvironment.getApplication(), VisitListUseCase(likes), VisitLogUseCase(likes),
            GetPtrMemStatusUseCase(retrofit.create(AppApiService::class.java)), LikeAddUseCase(likes), VisitListOpenUseCase(likes),
            GetProfileDataListUseCase(visits, Dispatchers.IO))
        val rows = mutableListOf<String>()
        // Unconfined starts the collector in the calling thread and resumes it in whichever thread
        // emits, so rows grows as soon as the view model publishes a state.
        CoroutineScope(Dispatchers.Unconfined).launch {
            // A Success state's data is read as a Pair whose second element is the row list. Only
            // UserItem rows are kept, so other item types in the list never count as visitors.
            viewModel.getListFlow.collect { state ->
                if (state is ResultState.Success<*>) rows += ((state.data as Pair<*, *>).second as List<*>)
                    .filterIsInstance<VisitHistoryItemData.UserItem>().map { it.memNick }
            }
        }
        viewModel.loadHistoryPage()
        val deadline = System.currentTimeMillis() + 10_000
        // Each round runs the tasks queued on the main looper and then sleeps so the backend's
        // threads can answer. The loop ends at the first row or after ten seconds, and a timeout
        // shows up as an empty list in the assertion.
        while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one row is expected, carrying member 102's nickname as the backend holds it.
        assertEquals(listOf(backend.state.members.getValue(102).nick), rows)
        // totalCount is read only after the rows have arrived, so it reflects the same loaded
        // page.
        assertEquals(1, viewModel.totalCount)
    }
}
