/*
 * Exercises the like features against an in-process Backend server, with one Retrofit service per
 * signed-in member. Each client's OkHttp interceptor attaches that member's session cookie and can
 * throw IOException to act offline. Likes are sent through HistoryService, then read back as the
 * home badge, the likes lists and the likes tab view model. The view model tests load on
 * Dispatchers.IO and poll its state while idling the main looper.
 */
package app.like

import android.app.Application
import android.os.Looper.getMainLooper
import app.amber.SubscribeCheckSource
import app.api.LikeRemoteRepository
import app.bm.AmberRepository
import app.profile4.MemberStatusUseCase
import app.subscription.SubscriptionRepository
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import com.zaldebex.global.core_network.service.BmService
import com.zaldebex.global.ui.main.like.LorriTroViewModelV2
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.robolectric.Shadows.shadowOf
import app.datasource.LikeRemoteDataSource
import app.home.repository.HomeRepositoryImpl
import app.network.adapter.FlowCallAdapterFactory
import backend.Backend
import com.zaldebex.global.common_model.history.LorriTroItemData
import com.zaldebex.global.common_model.history.LorriTroListData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.HistoryService
import com.zaldebex.global.core_network.service.HomeService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.HomeRemoteDataSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A like sent from the home shows in the other member's likes, list and badge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LikesReceivedJobTest {
    /**
     * Started when the test instance is built and shut down after each test, so every test sees
     * its own fresh server state.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Caches one token per member number so each member signs in only once per test, however many
     * services are built for them.
     */
    private val tokens = HashMap<Int, String>()

    /** The service of the member memNo (signed in once), as the app's session cookie reaches the server. */
    private fun <T> serviceOf(memNo: Int, type: Class<T>, offline: () -> Boolean = { false }): T {
        // getValue throws if the backend has no member with this number.
        val token = tokens.getOrPut(memNo) { backend.state.signIn(backend.state.members.getValue(memNo), "device-$memNo") }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (offline()) throw java.io.IOException("offline")
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // Retrofit requires a base URL ending in "/", hence the appended slash.
        return Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(type)
    }

    private fun likesOf(memNo: Int, offline: () -> Boolean = { false }) =
        LikeRemoteRepository(LikeRemoteDataSource(serviceOf(memNo, HistoryService::class.java, offline)))

    private fun like(from: Int, to: Int) = runBlocking {
        likesOf(from).sendLikeInsV2(JSONObject().put("ptrMemNo", to).put("likeSlct", "f").put("comment", "Hi").toJsonRequestBody()).first()
    }

    @Test
    fun aLikeShowsInTheOtherMembersLikesUntilOpenedAndALikeBackIsAMatch() {
        // The first like gets result code 1; the like back at the end gets 2, which the test
        // treats as a match.
        assertEquals(1, like(102, 101).result?.resultCode)

        val mina = likesOf(101)
        val badge = HomeRepositoryImpl(HomeRemoteDataSource(serviceOf(101, HomeService::class.java)))
        assertEquals(1, runBlocking { badge.getLikeNotice().first() }.result.badgeCnt)

        val page = JSONObject().put("pageNo", 1).put("pagePerCnt", 30).toJsonRequestBody()
        // The page body asks for page 1 with up to 30 items, enough to hold both likes the tests
        // send.
        val likes = runBlocking { LikeListV2UseCase(mina).observeLikeListV2(page).first() }.result
        assertEquals(listOf("Leo" to "Hi"), likes.data.map { it.member.nickName to it.likeConts.comment })

        // getLikeList emits several states and the second one is cast to Success, so any other
        // order fails the cast; the items begin with a DateItem header ahead of the user rows.
        val list = runBlocking { LikeListUseCase(mina).getLikeList(page, "", "like").toList() }
        val items = (list[1] as ResultState.Success<LorriTroListData>).data.list
        assertEquals(listOf("Leo"), items.filterIsInstance<LorriTroItemData.UserItem>().map { it.memNick })
        assertEquals(LorriTroItemData.DateItem::class.java, items.first().javaClass)

        // Collecting the open flow to its end marks the likes as opened, after which the badge
        // count drops from 1 to 0.
        runBlocking { LikeListOpenUseCase(mina).observeLikeListOpen().toList() }
        assertEquals(0, runBlocking { badge.getLikeNotice().first() }.result.badgeCnt)

        assertEquals(2, like(101, 102).result?.resultCode)
    }

    @Test
    fun theLikesTabListsTheLikesReceived() {
        like(102, 101)
        like(104, 101)
        // A proxy whose every call throws, so any use of ProfileRepository on this path fails the
        // test.
        val profiles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileRepository::class.java)) { _, _, _ -> error("unused") } as ProfileRepository
        val viewModel = LorriTroViewModelV2(Application(), LikeListV2UseCase(likesOf(101)), UpListUseCase(likesOf(101)),
            MemberStatusUseCase(profiles), app.profile4.LikeListUseCase(profiles),
            SubscribeCheckSource(AmberRepository(SubscriptionRepository(serviceOf(101, BmService::class.java)))), Dispatchers.IO)
        viewModel.loadUpList(isRefresh = true)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds while the load runs on Dispatchers.IO, idling the looper so
        // results posted to the main thread land in homeState.
        while (viewModel.homeState.value.list.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Omar's like, sent after Leo's, is listed first.
        assertEquals(listOf("Omar", "Leo"), viewModel.homeState.value.list.map { it.member.nickName })
        assertEquals(2, viewModel.homeState.value.count)
    }

    @Test
    fun aLikesPageThatFailedToLoadLoadsOnTheNextScroll() {
        like(102, 101)
        like(104, 101)
        // Captured by the interceptor's lambda and read per request, so setting it later takes the
        // already-built repository offline.
        var offline = false
        val profiles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileRepository::class.java)) { _, _, _ -> error("unused") } as ProfileRepository
        val likes = likesOf(101) { offline }
        val viewModel = LorriTroViewModelV2(Application(), LikeListV2UseCase(likes), UpListUseCase(likes),
            MemberStatusUseCase(profiles), app.profile4.LikeListUseCase(profiles),
            SubscribeCheckSource(AmberRepository(SubscriptionRepository(serviceOf(101, BmService::class.java)))), Dispatchers.IO)
        fun awaitUntil(check: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 5000
            while (!check() && System.currentTimeMillis() < deadline) {
                shadowOf(getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // With one item per page, each later load asks the server for a separate page, which lets
        // a single page fail on its own.
        viewModel.loadUpList(pagePerCnt = 1, isRefresh = true)
        awaitUntil { viewModel.homeState.value.list.isNotEmpty() }
        assertEquals(listOf("Omar"), viewModel.homeState.value.list.map { it.member.nickName })

        // The second page fails once; the next scroll to the end asks for it again.
        offline = true
        viewModel.loadUpList(pagePerCnt = 1)
        awaitUntil { viewModel.homeState.value.status is app.lorritro.LorriTroStatus.Fail }
        offline = false
        // After the failed load, the next load asks for the same second page again, so Leo's like
        // still arrives.
        viewModel.loadUpList(pagePerCnt = 1)
        awaitUntil { viewModel.homeState.value.list.any { it.member.nickName == "Leo" } }
        assertTrue(viewModel.homeState.value.list.any { it.member.nickName == "Leo" })
    }
}
