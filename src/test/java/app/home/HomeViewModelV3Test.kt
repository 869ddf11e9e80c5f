/*
 * Drives HomeViewModelV3 over the real home use cases and a local backend signed in as member 101,
 * with every dependency these paths should not touch replaced by a proxy that throws. Tests call
 * the view model's actions, then poll its container's state flow while running the main looper,
 * because the work runs on Dispatchers.IO and posts back. Filters are written straight into the
 * same AppPreferences the view model reads, and side effects are taken from the container's
 * side-effect flow with a timeout.
 */
package app.home

import android.app.Application
import android.content.Context
import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import app.api.LikeVisitApi
import app.core.context.AppConfig
import app.home.repository.HomeRepositoryImpl
import app.network.adapter.FlowCallAdapterFactory
import app.preferences.AppPreferences
import app.profile3.GetTransCommentUseCase
import app.profile3.ReportUseCase
import app.profile3.UpdateGpsUseCase
import app.profile4.BlockMemberUseCase
import app.profile4.CheckBlockUseCase
import app.profile4.LikeCheckFreeUseCase
import app.profile4.LikeInsUseCase
import app.profile4.MemberStatusUseCase
import app.profile4.TranslateContentUseCase
import app.remote.api.AppApiService
import app.request.CheckProfileUseCase
import app.request.CountryListUseCase
import app.request.MainInfoUseCase
import app.request.MainListFilteredUseCase
import app.request.MainListNoneProfileUseCase
import app.request.RestoreDownPageUseCase
import app.request.UpDownRepository
import backend.Backend
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import com.zaldebex.global.core_network.service.HomeService
import com.zaldebex.global.home.HomeScreenEvent
import com.zaldebex.global.home.HomeScreenV2State
import com.zaldebex.global.home.HomeScreenV2Status
import com.zaldebex.global.home.HomeViewModelV3
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.common_model.HomeFilterData
import sideeffect.ClearErrorAction
import org.junit.Assert.assertTrue
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.HomeRemoteDataSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Through the home view model: the signed-in member's cards and the first card's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelV3Test {
    /**
     * A new backend per test instance, shut down again after each test.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * The reified type gives the interface the proxy implements; any call on it throws, so a
     * dependency reached unexpectedly fails the test.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /**
     * Polls until done holds or 5 s of wall time pass, running the main looper's queue each round;
     * the last state is returned either way, so the assertion after it reports what was reached.
     */
    private fun HomeViewModelV3.await(done: (HomeScreenV2State) -> Boolean): HomeScreenV2State {
        val deadline = System.currentTimeMillis() + 5000
        while (!done(container.stateFlow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        return container.stateFlow.value
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The view model gets this same instance, so filters written here are read by its next reload.
     */
    private val preferences = AppPreferences(app.getSharedPreferences("home", Context.MODE_PRIVATE))

    /** The home view model of the signed-in member 101, over the backend's HomeService. */
    private fun viewModel(): HomeViewModelV3 {
        // No member info, so the filters are kept under 0: an earlier main-screen test may have left its member's.
        AppConfig.updateMyInfo(null)
        // The interceptor below sends this token as a cookie on every request.
        val token = backend.state.signIn(backend.state.members.getValue(101), "device-101")
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        val service = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(HomeService::class.java)
        val home = HomeRepositoryImpl(HomeRemoteDataSource(service))
        val profiles = unused<ProfileRepository>()
        val likes = unused<LikeVisitApi>()
        val api = unused<AppApiService>()
        // Only the home use cases get a working repository; the profile, like and API ones get
        // throwing proxies.
        return HomeViewModelV3(
            SavedStateHandle(), app, Dispatchers.IO,
            preferences,
            CheckProfileUseCase(home), MainListFilteredUseCase(home), MainListNoneProfileUseCase(home),
            MemberStatusUseCase(profiles), MainInfoUseCase(home), UpDownRepository(home), RestoreDownPageUseCase(home),
            LikeCheckFreeUseCase(likes), LikeInsUseCase(likes), TranslateContentUseCase(profiles), UpdateGpsUseCase(api),
            CheckBlockUseCase(profiles), BlockMemberUseCase(profiles), ReportUseCase(api), CountryListUseCase(home),
            GetTransCommentUseCase(api),
        )
    }

    @Test
    fun theCardsComeFromTheBackendAndTheFirstCardsProfileIsLoaded() {
        val viewModel = viewModel()
        // Both tests wait for the own-profile check to report a profile before any reload.
        viewModel.checkMyProfile()
        assertEquals(true, viewModel.await { it.hasMyProfile }.hasMyProfile)
        viewModel.reloadMainList(true)
        val loaded = viewModel.await { it.status == HomeScreenV2Status.Success }
        // The list holds member numbers; 101 is left out as the signed-in member.
        assertEquals(listOf(102, 103, 104), loaded.list)

        // loadInitialData then fetches the profile of the list's first member.
        viewModel.loadInitialData()
        // The first card's profile: the state holds it and marks it loaded.
        val shown = viewModel.await { it.isProfileLoaded }
        assertEquals(102 to "Leo", shown.data?.memNo to shown.data?.nickName)
    }

    @Test
    fun theStoredFilterNarrowsTheCardsAndAnEmptyAnswerFailsTheListUntilARetry() {
        val viewModel = viewModel()
        viewModel.checkMyProfile()
        viewModel.await { it.hasMyProfile }
        // Written before the reload, which reads the stored country set: FR keeps 104 only.
        preferences.updateFilterData(memNo = 0, commonFilterData = CommonFilterData(), homeFilterData = HomeFilterData(country = setOf("FR")))
        viewModel.reloadMainList(true)
        assertEquals(listOf(104), viewModel.await { it.status == HomeScreenV2Status.Success }.list)

        // No member has ZZ, so the reload gets an empty answer: status Fail, a null list and a
        // ClearErrorAction side effect.
        preferences.updateFilterData(memNo = 0, commonFilterData = CommonFilterData(), homeFilterData = HomeFilterData(country = setOf("ZZ")))
        viewModel.reloadMainList(true)
        val failed = viewModel.await { it.status is HomeScreenV2Status.Fail }
        assertEquals(null, failed.list)
        // first waits on the side-effect flow for a matching effect; withTimeout throws after 2 s
        // if none comes.
        val effect = runBlocking { withTimeout(2000) { viewModel.container.sideEffectFlow.first { it is ClearErrorAction } } }
        assertTrue(effect is ClearErrorAction)

        // The error screen's retry hands the reload to the screen, which runs it: the list comes back.
        preferences.updateFilterData(memNo = 0, commonFilterData = CommonFilterData(), homeFilterData = HomeFilterData(country = setOf("FR")))
        // FR is stored again first, so the reload that the Retry action runs succeeds with 104.
        viewModel.retry()
        val retry = runBlocking { withTimeout(2000) { viewModel.container.sideEffectFlow.first { it is HomeScreenEvent.Retry } } }
        (retry as HomeScreenEvent.Retry).action()
        assertEquals(listOf(104), viewModel.await { it.status == HomeScreenV2Status.Success }.list)
    }
}
