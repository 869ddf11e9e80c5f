package lorritro

import android.app.Application
import android.os.Looper.getMainLooper
import app.api.LikeRemoteRepository
import app.core.context.AppState
import app.datasource.LikeRemoteDataSource
import app.like.LikeListOpenUseCase
import app.like.LikeRepositoryHolder
import app.like.LikeSwipeListUseCase
import app.network.adapter.FlowCallAdapterFactory
import app.profile3.EnergyCheckUseCase
import app.profile3.GetProfileDataListUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile4.ProfileVisitCombinedUseCase
import app.profile4.ProfileVisitPostVisitInsUseCase
import app.profile4.ProfileVisitUseCase
import app.remote.api.AppApiService
import backend.Backend
import com.zaldebex.global.common_model.history.LorriTroItemData
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.HistoryService
import com.zaldebex.global.core_network.service.ProfileService
import com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileRemoteDataSourceImpl
import repository.ProfileRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job 8: the LorriTro likes tab shows a card for each member who liked me, and a card opens that member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LorriTroCardsJobTest {
    private val backend = Backend().start()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun stop() {
        scope.cancel()
        AppState.reset()
        backend.shutdown()
    }

    private fun <T> serviceOf(memNo: Int, type: Class<T>): T {
        val token = backend.state.signIn(backend.state.members.getValue(memNo), "device-$memNo")
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        return Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(type)
    }

    private fun likesOf(memNo: Int) = LikeRemoteRepository(LikeRemoteDataSource(serviceOf(memNo, HistoryService::class.java)))

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theLikesTabShowsTheMembersWhoLikedMeAndACardOpensItsMember() {
        for (from in listOf(102, 104)) runBlocking {
            likesOf(from).sendLikeInsV2(JSONObject().put("ptrMemNo", 101).put("likeSlct", "f").toJsonRequestBody()).first()
        }
        val likes = likesOf(101)
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApiService::class.java)) { _, _, _ -> error("unused") } as AppApiService
        val profiles = ProfileRepositoryImpl(ProfileRemoteDataSourceImpl(serviceOf(101, ProfileService::class.java)))
        val viewModel = LorriTroViewModel(Application(), LikeSwipeListUseCase(likes), GetPtrMemStatusUseCase(unused),
            LikeRepositoryHolder(likes), LikeListOpenUseCase(likes),
            GetProfileDataListUseCase(ProfileVisitCombinedUseCase(ProfileVisitUseCase(profiles), ProfileVisitPostVisitInsUseCase(profiles)), Dispatchers.IO),
            EnergyCheckUseCase(unused))

        // As the fragment collects it: a first page replaces the adapter's cards.
        val pages = mutableListOf<Pair<Boolean, List<LorriTroItemData>>>()
        viewModel.listStateFlow.handleStatesWithDefaults(onSuccess = { pages += it }).launchIn(scope)
        viewModel.listSlct = "a"
        viewModel.loadHistory()
        idleUntil { pages.isNotEmpty() }

        val (first, items) = pages.single()
        assertTrue(first)
        val cards = items.filterIsInstance<LorriTroItemData.UserItem>()
        assertEquals(listOf("Omar", "Leo"), cards.map { it.memNick })
        assertEquals(2, viewModel.cnt)
        assertTrue(viewModel.newBadgeFlow.value)

        // A tap on Leo's card: the profiles around it load, then the profile of Leo opens.
        val opened = mutableListOf<Any>()
        viewModel.historyStateFlow.handleStatesWithDefaults(onSuccess = { opened += it }).launchIn(scope)
        viewModel.loadHistoryList(cards, 102)
        idleUntil { opened.isNotEmpty() }
        assertEquals(listOf<Any>(102), opened)
        assertTrue(AppState.completedItems.any { it.memNo == "102" })
    }
}
