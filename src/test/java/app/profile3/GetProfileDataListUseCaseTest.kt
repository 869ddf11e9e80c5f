/*
 * Runs GetProfileDataListUseCase against an in-process Backend over a client built through
 * NetworkModule, signed in as seeded member 103. Each test puts ids in AppState's pending list,
 * collects the use case's flow to its end, and then checks what it left in AppState: the completed
 * items and the start page. JUnit builds a new instance for each test, so each test gets a fresh
 * backend and token. reset clears AppState before each test, and stop shuts the backend down after
 * it.
 */
package app.profile3

import android.content.Context
import app.core.context.AppState
import app.network.NetworkModule
import app.preferences.AppPreferences
import app.profile4.ProfileVisitCombinedUseCase
import app.profile4.ProfileVisitPostVisitInsUseCase
import app.profile4.ProfileVisitUseCase
import backend.Backend
import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.ProfileRemoteDataSourceImpl
import repository.ProfileRepositoryImpl

/** Opening a member from a list loads it and its neighbours from the backend, in list order. */
@RunWith(RobolectricTestRunner::class)
class GetProfileDataListUseCaseTest {
    private val backend = Backend().start()
    /**
     * The sign-in token is written into these prefs before the auth interceptor is given them, so
     * requests go out as member 103.
     */
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE))
        .also { backend.install(it); it.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1") }
    private val repository = ProfileRepositoryImpl(ProfileRemoteDataSourceImpl(NetworkModule.profileService(
        NetworkModule.createRetrofitBuilder(NetworkModule.createHttpClient(NetworkModule.authInterceptor(prefs))))))
    private val useCase = GetProfileDataListUseCase(
        ProfileVisitCombinedUseCase(ProfileVisitUseCase(repository), ProfileVisitPostVisitInsUseCase(repository)), Dispatchers.IO)

    @Before
    fun reset() = AppState.reset()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theOpenedMemberAndItsNeighboursAreLoadedInListOrder() = runBlocking {
        // The list is 101, 102, 104 and 102 is the one opened, so 101 and 104 are its neighbours.
        AppState.pendingItems.addAll(listOf(101, 102, 104))

        // toList suspends until the flow completes, so all loading is over before the asserts run.
        val states = useCase.getProfileTotalData(102, false).toList()

        // The last emitted state is Success, carrying the opened id.
        assertEquals(ResultState.Success(102), states.last())
        assertEquals(listOf("101", "102", "104"), AppState.completedItems.map { it.memNo })
        // Index 1 is member 102, because completed items keep the list order.
        assertEquals("Leo", AppState.completedItems[1].totalData!!.profileInfo.memNick)
    }

    @Test
    fun aMemberTheServerDoesNotKnowIsLeftOutAndStepsThePageBack() = runBlocking {
        // The backend knows no member 999.
        AppState.pendingItems.addAll(listOf(101, 999))
        AppState.startPage = 3

        useCase.getProfileTotalData(101, false).toList()

        assertEquals(listOf("101"), AppState.completedItems.map { it.memNo })
        // One unknown member moved the start page back by one, from 3 to 2.
        assertEquals(2, AppState.startPage)
        assertTrue(AppState.completedItems.single().totalData!!.photoList.isNotEmpty())
    }
}
