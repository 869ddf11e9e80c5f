/*
 * Loads the new-member list through NewMemberViewModel, saves an age and distance filter, and
 * reloads to see a smaller count. viewModelOf wires the view model the way the app does, but with
 * a Retrofit client that signs in a seeded member and sends that member's token in a cookie. The
 * calls are asynchronous, so idleUntil alternates idling the main looper with short sleeps until a
 * condition holds. The Config swaps in the plain Application, so the test builds all its
 * dependencies itself.
 */
package com.zaldebex.global.feature_history.viewmodel

import android.app.Application
import android.os.Looper.getMainLooper
import app.api.LikeRemoteRepository
import app.datasource.LikeRemoteDataSource
import app.like.NewMemberListFilterUseCase
import app.like.NewMemberListUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.remote.api.AppApiService
import backend.Backend
import backend.NewMemberFilter
import com.zaldebex.global.core_network.service.HistoryService
import app.network.adapter.FlowCallAdapterFactory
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The history's new-member list, loaded and filtered through its view model over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewMemberViewModelTest {

    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /** The view model as AppComponents builds it, for the seeded member [memNo] signed in. */
    private fun viewModelOf(memNo: Int): NewMemberViewModel {
        // signIn returns the token that every request then carries in the HONEY_ENC_DATA cookie.
        // getValue throws if memNo is not a seeded member.
        val token = backend.state.signIn(backend.state.members.getValue(memNo), "device-$memNo")
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // The base URL needs a trailing slash for Retrofit to resolve the services' relative paths
        // against it.
        val retrofit = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
        val likes = LikeRemoteRepository(LikeRemoteDataSource(retrofit.create(HistoryService::class.java)))
        return NewMemberViewModel(RuntimeEnvironment.getApplication(), NewMemberListUseCase(likes),
            NewMemberListFilterUseCase(likes), GetPtrMemStatusUseCase(retrofit.create(AppApiService::class.java)))
    }

    /**
     * Polls for up to 10 seconds. The final assertTrue fails the test if done is still false when
     * the deadline passes.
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
    fun theOtherMembersAreListedThenNarrowedByTheStoredFilter() {
        val viewModel = viewModelOf(101)
        viewModel.loadPage()
        // pageNo moving from 1 to 2 marks the first page as loaded.
        idleUntil { viewModel.pageNo == 2 }
        // Member 101 sees the three other seeded members, and the default age range is 18 to 80.
        assertEquals(3, viewModel.totalCnt)
        assertEquals(Pair(18, 80), viewModel.ageRange.value)

        viewModel.setAgeRange(28, 35)
        viewModel.setDistanceRange(0, 20_000)
        viewModel.applyFilter()
        // The filter counts as saved once the Backend has stored a row for it.
        idleUntil { backend.state.table<NewMemberFilter>("newMemberFilters").isNotEmpty() }

        // Resets the page, so the reload fetches the first page again under the saved filter.
        viewModel.pageNo = 1
        viewModel.loadPage()
        idleUntil { viewModel.pageNo == 2 }
        // Leo (31) and the other seeded member of 29 are in 28..35; Yuki (24) is not.
        assertEquals(2, viewModel.totalCnt)
        assertEquals(Pair(28, 35), viewModel.ageRange.value)
    }
}
