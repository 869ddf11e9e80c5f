/*
 * Opens my page from the main screen and checks that the "Contact us" row starts WebViewActivity
 * on the backend's address. A single 10 s deadline bounds three polls: my info arriving in
 * AppConfig, the row appearing after switching to MyPage, and an activity being started. Each poll
 * advances the main looper by 50 ms so delayed work runs. Because AppConfig keeps my info in
 * shared state, it is cleared before the test and again after it.
 */
package mypage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.context.AppConfig
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.webview.WebViewActivity
import modules.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** From my page: a menu row opens its web page, at the backend's address on the web URL setting. */
@RunWith(RobolectricTestRunner::class)
class MyPageWebPageTest {
    private val backend = Backend().start()

    /**
     * Clearing my info keeps the next test from starting with this member already loaded.
     */
    @After
    fun stop() {
        backend.shutdown()
        AppConfig.updateMyInfo(null)
    }

    /**
     * Text of every TextView under the view, depth-first.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /**
     * The view itself is checked before its children, so the outermost clickable row whose first
     * text is the label wins.
     */
    private fun clickable(view: View, label: String): View? = if (view.isClickable && texts(view).firstOrNull() == label) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), label) } }

    @Test
    fun aMenuRowOpensItsPageOnTheWebUrlSetting() {
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(RuntimeEnvironment.getApplication()))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(101), "d1")
        // Cleared so the wait below only ends on info loaded for this sign-in.
        AppConfig.updateMyInfo(null)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        // The main screen picks its first tab once my info is in (MainActivityTabsTest.startMain).
        while (AppConfig.getMyInfo() == null && System.currentTimeMillis() < end) {
            // idleFor also advances the looper's clock, so delayed posts run, unlike a plain idle.
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        looper.idle()
        // Switches the main screen's navigation to my page directly, without tapping a tab.
        activity.navigationViewModel.setNavigationType(NavigationType.MyPage)
        var row: View? = null
        while (row == null && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            row = clickable(activity.window.decorView, "Contact us")
        }

        row!!.performClick()
        // peek leaves the Intent queued; nextStartedActivity then takes it.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(backend.url + "/web/contactUs?forceStart=true", page.getStringExtra("KEY_URL"))
        controller.pause().stop().destroy()
        looper.idle()
    }
}
