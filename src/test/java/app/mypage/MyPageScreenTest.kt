/*
 * Builds MyPageViewModel over real network services pointed at the Backend with member 103 signed
 * in, loads my page and waits for Success. It then renders MyPageScreen in a plain
 * ComponentActivity with callbacks that record taps. The checks are that member 103's nickname
 * shows and that tapping "Edit profile" reports "edit". The views and texts helpers walk the view
 * tree under android.R.id.content to find the rendered text.
 */
package app.mypage

import android.content.Context
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import app.bm.AmberRepository
import app.subscription.SubscriptionRepository
import app.amber.ItemInfoFetcher
import app.network.NetworkModule
import app.preferences.AppPreferences
import app.remote.api.AppApiService
import app.request.MyPageDataUseCase
import backend.Backend
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.ui.main.myPage.MyPageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** My page shows my info from the backend, and its menu reports the row tapped. */
@RunWith(RobolectricTestRunner::class)
class MyPageScreenTest {
    /**
     * Started per instance and declared first, because the prefs initializer below already uses
     * it.
     */
    private val backend = Backend().start()
    /**
     * Plain SharedPreferences named "mypage". The also block installs the backend and stores
     * member 103's token before the interceptor is built from prefs.
     */
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("mypage", Context.MODE_PRIVATE))
        .also { backend.install(it); it.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1") }
    /**
     * One Retrofit builder carries the auth interceptor and is shared by the common and bm
     * services.
     */
    private val builder = NetworkModule.createRetrofitBuilder(NetworkModule.createHttpClient(NetworkModule.authInterceptor(prefs)))
    private val common = NetworkModule.commonService(builder)

    @After
    fun stop() = backend.shutdown()

    @Test
    fun myInfoShowsAndTheEditRowIsReported() {
        // AppApiService's my-page call is answered with CommonService's.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApiService::class.java)) { _, method, _ ->
            if (method.name == "getMyPageData") common.myPageData else error("unused")
        } as AppApiService
        val amber = AmberRepository(SubscriptionRepository(NetworkModule.bmService(builder)))
        // The view model gets the proxied API for my-page data and the bm service path for item
        // info.
        val viewModel = MyPageViewModel(RuntimeEnvironment.getApplication(), MyPageDataUseCase(api), ItemInfoFetcher(amber))
        viewModel.loadMyPage()
        // Polls up to 5 seconds without failing on timeout; the text assertions below then report.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.myPageState.value.status != MyPageStatus.Success && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val clicked = mutableListOf<String>()
        activity.setContent {
            // Only onClickWebView and onClickEditProfile record into clicked; every other callback
            // is a no-op.
            MyPageScreen(activity, viewModel.myPageState.collectAsState().value, null, "1.0", NavigationType.MyPage,
                onClickWebView = { clicked += it }, onClickMyProfile = {}, onClickEditProfile = { clicked += "edit" },
                onClickAppShare = {}, onClickUpdate = {}, onClickSubscribe = {}, onClickPurchase = {}, onClickPolicy = {})
        }
        shadowOf(getMainLooper()).idle()

        val texts = texts(activity.findViewById(android.R.id.content))
        // startsWith allows more text after the nickname in the same TextView.
        assertTrue(texts.toString(), texts.any { it.startsWith("Yuki") })
        var row: View = texts(activity.findViewById(android.R.id.content), "Edit profile").single()
        // Climbs from the label to its nearest clickable ancestor, the row. It would throw
        // ClassCastException if it reached the root without finding one.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("edit"), clicked)
    }

    /**
     * Collects every TextView's text under root in tree order.
     */
    private fun texts(root: ViewGroup): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Every TextView under root whose text equals text exactly; the caller expects just one.
     */
    private fun texts(root: ViewGroup, text: String): List<TextView> =
        views(root).filterIsInstance<TextView>().filter { it.text.toString() == text }

    /**
     * Depth-first pre-order: the view itself, then each child's subtree in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
