/*
 * Builds ProfileActivityViewModel over the network module aimed at the backend, signed in as
 * member 103. loadNext fetches the main list's first page, then each listed member's profile, and
 * the finished pages collect in AppState.completedItems. AppState is process-wide, so each test
 * resets it before building the view model. On success, the expected pages are derived from the
 * backend's own member table. On failure, the test waits for the load job itself, so nothing added
 * later could slip past the checks.
 */
package com.zaldebex.global.feature_profile

import android.content.Context
import android.os.Looper.getMainLooper
import app.api.LikeRemoteRepository
import app.core.context.AppState
import app.datasource.LikeRemoteDataSource
import app.home.repository.HomeRepositoryImpl
import app.like.LikeListUseCase
import app.like.VisitListUseCase
import app.network.NetworkModule
import app.preferences.AppPreferences
import app.profile4.ProfileVisitCombinedUseCase
import app.profile4.ProfileVisitPostVisitInsUseCase
import app.profile4.ProfileVisitUseCase
import app.request.MainListUseCase
import backend.Backend
import com.zaldebex.global.common_model.state.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ProfileRemoteDataSourceImpl
import remote.HomeRemoteDataSource
import repository.ProfileRepositoryImpl

/** The profile pager of the main list fetches the list's first page, then each member's profile, in list order. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityViewModelTest {
    private val backend = Backend().start()
    /**
     * Installing the backend and storing 103's token happen before builder below creates the
     * authorized client.
     */
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE))
        .also { backend.install(it); it.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1") }
    private val builder = NetworkModule.createRetrofitBuilder(NetworkModule.createHttpClient(NetworkModule.authInterceptor(prefs)))

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theMainListsMembersAreLoadedAsProfilePages() {
        // Clears pages left by an earlier test in the same process.
        AppState.reset()
        val viewModel = newViewModel()

        viewModel.loadNext()
        val deadline = System.currentTimeMillis() + 5000
        // Waits only for the first non-null result, which is set after the pages are in.
        while (viewModel.resultState.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(viewModel.resultState.value is ResultState.Success)
        // Every member except 103 who has a profile and is not dormant, in the table's own order.
        // For members 101 and 102 both eligible, the expected memNos are "101", "102".
        val others = backend.state.members.values.filter { it.memNo != 103 && it.isProfile && !it.dormant }
        // memNo is held as a String in completedItems, hence the string template.
        assertEquals(others.map { "${it.memNo}" }, AppState.completedItems.map { it.memNo })
        assertEquals(others.map { it.nick }, AppState.completedItems.map { it.totalData!!.profileInfo.memNick })
    }

    @Test
    fun aFailedListPageLeavesTheErrorShown() {
        AppState.reset()
        backend.state.table<String>("network").add("offline")
        val viewModel = newViewModel()

        // loadNext returns its Job, so the wait ends only when the whole load has finished, error
        // path included.
        val job = viewModel.loadNext()
        val deadline = System.currentTimeMillis() + 5000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The list page failed: the error stays, no empty page list replaces it.
        assertTrue(viewModel.resultState.value is ResultState.Error)
        assertTrue(AppState.completedItems.isEmpty())
    }

    /** The view model on the backend's services, as the app builds it. */
    private fun newViewModel(): ProfileActivityViewModel {
        val profiles = ProfileRepositoryImpl(ProfileRemoteDataSourceImpl(NetworkModule.profileService(builder)))
        val likes = LikeRemoteRepository(LikeRemoteDataSource(NetworkModule.historyService(builder)))
        return ProfileActivityViewModel(
            RuntimeEnvironment.getApplication(),
            MainListUseCase(HomeRepositoryImpl(HomeRemoteDataSource(NetworkModule.homeService(builder)))),
            ProfileVisitCombinedUseCase(ProfileVisitUseCase(profiles), ProfileVisitPostVisitInsUseCase(profiles)),
            VisitListUseCase(likes), LikeListUseCase(likes),
        )
    }
}
