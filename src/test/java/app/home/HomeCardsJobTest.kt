/*
 * Exercises the home feature's use cases, view models and profile header against an in-process
 * backend with seeded members 101 to 104. repositoryOf signs a member in and builds the real
 * Retrofit HomeService on an OkHttp client that sends that member's session cookie, so each
 * repository acts as that member. Tests read each use case's flow directly, mostly its first
 * emission. The Compose header and the view model are driven by idling the Robolectric main
 * looper. Some tests shut the backend down midway to check the failure states.
 */
package app.home

import android.app.Application
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.core.context.AppConfig
import app.ui.findView
import app.ui.texts
import header.ProfileHeaderV2
import header.ProfileHeaderV2State
import org.robolectric.Robolectric
import androidx.lifecycle.SavedStateHandle
import app.home.repository.HomeRepositoryImpl
import app.network.adapter.FlowCallAdapterFactory
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.remote.api.AppApiService
import app.request.CountryListUseCase
import app.request.MainInfoUseCase
import app.request.MainListFilteredUseCase
import app.request.MainListUseCase
import app.request.RestoreDownPageUseCase
import app.request.SwipeMemListUseCase
import app.request.UpDownRepository
import backend.Backend
import com.zaldebex.global.core.model.core_home_model.toMainListModel
import com.zaldebex.global.core_network.service.HomeService
import com.zaldebex.global.home.HomeScreenStatus
import com.zaldebex.global.home.HomeViewModel
import com.zaldebex.global.ui.main.home.dialog.HomeFilterViewModel
import java.lang.reflect.Proxy
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.home.MainListResponseData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.toList
import org.json.JSONObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.HomeRemoteDataSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The home's cards, filter, up/down and restore, from the backend replacement's members. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCardsJobTest {
    // The app's server, its images' too, as a started app holds it.
    private val backend = Backend().start().also { AppConfig.setServerInfo(it.serverInfo()) }

    /**
     * Some tests call shutdown earlier, so this runs after a backend that may already be stopped.
     */
    @After
    fun stop() = backend.shutdown()

    /** The home repository of the member memNo, over HomeService as the app's session cookie reaches it. */
    private fun repositoryOf(memNo: Int): HomeRepositoryImpl {
        // A fresh sign-in per call, so repositories for different members in one test keep
        // separate sessions.
        val token = backend.state.signIn(backend.state.members.getValue(memNo), "device-$memNo")
        // Every request the client sends carries the token as the HONEY_ENC_DATA cookie.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // The trailing slash is needed for Retrofit to resolve HomeService's relative paths;
        // FlowCallAdapterFactory lets its calls return flows.
        val service = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(HomeService::class.java)
        return HomeRepositoryImpl(HomeRemoteDataSource(service))
    }

    /**
     * Keeps the location and the other filter arguments fixed, so only sex, country and the age
     * cap vary; first() takes only the flow's first emission.
     */
    private fun MainListFilteredUseCase.cards(sexes: List<String>, countries: List<String>?, maxAge: Int = 99) =
        runBlocking { getMainListFiltered(37.5, 127.0, emptyList(), sexes, countries, 18, maxAge, null, null, emptyList()).first() }

    @Test
    fun theFilterNarrowsTheCardsAndACardOpensItsProfile() {
        val repository = repositoryOf(101)
        val list = MainListFilteredUseCase(repository)
        // Member 101's own card is left out, so with no filter the other three members come back
        // in number order.
        assertEquals(listOf(102, 103, 104), list.cards(emptyList(), null).result)
        assertEquals(listOf(102, 104), list.cards(listOf("m"), null).result)
        // The sex and country filters combine: of the two "m" members, only 104 passes FR.
        assertEquals(listOf(104), list.cards(listOf("m"), listOf("FR")).result)
        val none = list.cards(listOf("m"), listOf("US"), maxAge = 30)
        // With nothing matching, the call still succeeds, with code "0" and an empty list.
        assertEquals("0" to emptyList<Int>(), none.code to none.result)

        // The profile of member 104 as the card's header renders it.
        val profile = runBlocking { MainInfoUseCase(repository).getMainInfo(104).first() }.result
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ProfileHeaderV2(model = profile, state = ProfileHeaderV2State(visible = true, animated = false)) }
        shadowOf(getMainLooper()).idle()
        // The card's header: nickname, age, location and the distance from Seoul to Paris in km.
        assertEquals(listOf("Omar", "29", "France", "8,966"), texts(activity.findViewById<ViewGroup>(android.R.id.content)))
    }

    @Test
    fun theCardsHeaderShowsAtOnceWhenItIsNotAnimated() {
        val profile = runBlocking { MainInfoUseCase(repositoryOf(101)).getMainInfo(104).first() }.result
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ProfileHeaderV2(model = profile, state = ProfileHeaderV2State(visible = true, animated = false)) }
        shadowOf(getMainLooper()).idle()
        // No view from the nickname up to the screen is transparent.
        val name = findView(activity.findViewById(android.R.id.content)) { it is TextView && it.text == "Omar" }!!
        // Alphas multiply along the parent chain, which ends where a parent is no longer a View;
        // the product is 1 only if every alpha is 1.
        assertEquals(1f, generateSequence(name) { it.parent as? View }.map { it.alpha }.reduce(Float::times))
    }

    @Test
    fun theCountryPickedInTheFilterDialogNarrowsTheCards() {
        val repository = repositoryOf(101)
        // Any call on this proxy throws, so the test fails if the filter reaches the energy API.
        val noEnergy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApiService::class.java)) { _, _, _ -> error("unused") } as AppApiService
        val filter = HomeFilterViewModel(Application(), EnergyCheckUseCase(noEnergy), EnergyUseUseCase(noEnergy))
        // The country list comes from the same backend as the cards.
        filter.setCountryList(runBlocking { CountryListUseCase(repository).getCountryList().first() }.result, emptySet())
        filter.setNameFilter("fr")
        // The name filter "fr" must leave France as the only row; orEmpty turns a null page into
        // an empty list.
        val shown = filter.loadNextPage(true).orEmpty()
        assertEquals(listOf("France"), shown.map { it.name })
        // Checking France puts its code into getCheckedCountryCodes, which must narrow the cards
        // as FR does.
        filter.toggleCountry(shown.single())

        assertEquals(listOf(104), MainListFilteredUseCase(repository).cards(emptyList(), filter.getCheckedCountryCodes()).result)
    }

    @Test
    fun aDownLeavesTheCardsAndItsRestoreBringsItBack() {
        val repository = repositoryOf(101)
        val list = MainListFilteredUseCase(repository)
        // Member 101 sends a down ("n") on 102; result code 1 marks a plain down.
        val down = runBlocking { UpDownRepository(repository).sendUpDown(101, "f", 102, "m", "n", "free", null, "a").first() }
        assertEquals(1, down.result?.resultCode)
        // The down removes 102 from 101's cards.
        assertEquals(listOf(103, 104), list.cards(emptyList(), null).result)

        val restored = runBlocking { RestoreDownPageUseCase(repository).fetchPage(102, "m", "a") }
        assertEquals("1", restored.code)
        // The restore, with code "1", brings 102 back into its place in the list.
        assertEquals(listOf(102, 103, 104), list.cards(emptyList(), null).result)
    }

    @Test
    fun anUpBackIsAMatch() {
        // Each side uses its own repository, so each call carries its own member's session.
        runBlocking { UpDownRepository(repositoryOf(102)).sendUpDown(102, "m", 101, "f", "y", "free", null, "a").first() }
        val up = runBlocking { UpDownRepository(repositoryOf(101)).sendUpDown(101, "f", 102, "m", "y", "free", null, "a").first() }
        // Code 2 when the other member had already sent an up: a match.
        assertEquals(2, up.result?.resultCode)
    }

    @Test
    fun theMainListTakesTheIntroductionAsTranslationAndAFailedCallEndsInError() {
        val list = MainListUseCase(repositoryOf(102))
        val body = JSONObject().toJsonRequestBody()
        val states = runBlocking { list.getMainList(body).toList() }
        // The flow emits Loading first and Finish last, with the response between them, at index
        // 1.
        assertEquals(ResultState.Loading to ResultState.Finish, states.first() to states.last())
        val members = (states[1] as ResultState.Success<MainListResponseData>).data.result.list
        // For member 101 the translation field holds the introduction text.
        assertEquals("Coffee and long walks.", members.first { it.memNo == 101 }.mateTransConts)

        backend.shutdown()
        // With the server gone, the second emission is an Error instead of a Success.
        assertEquals(ResultState.Error::class.java, runBlocking { list.getMainList(body).toList() }[1].javaClass)
    }

    private fun HomeViewModel.awaitStatus(): HomeScreenStatus {
        // Polls for up to 5 s, idling the looper and sleeping 20 ms between checks.
        val deadline = System.currentTimeMillis() + 5000
        while (container.stateFlow.value.status == HomeScreenStatus.Idle && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Returns the status at the deadline even if it is still Idle, so a stalled load fails the
        // caller's assertion.
        return container.stateFlow.value.status
    }

    @Test
    fun theSwipeViewModelShowsTheOtherMembersCardsOrFailsWithoutTheServer() {
        // Nothing but the constructor runs before the wait, so creating the view model must start
        // the load.
        val viewModel = HomeViewModel(SavedStateHandle(), SwipeMemListUseCase(repositoryOf(103)))
        assertEquals(HomeScreenStatus.Loaded, viewModel.awaitStatus())
        // Member 103 sees the other three members' nicknames, in this order.
        assertEquals(listOf("Mina", "Leo", "Omar"), viewModel.container.stateFlow.value.list.map { (it as UserInfoData).memNick })

        // Built before the shutdown because repositoryOf signs in on the running backend.
        val repository = repositoryOf(101)
        backend.shutdown()
        assertEquals(HomeScreenStatus.Fail::class.java, HomeViewModel(SavedStateHandle(), SwipeMemListUseCase(repository)).awaitStatus().javaClass)
    }
}
