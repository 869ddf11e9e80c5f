package com.zaldebex.global.ui.main.userstop

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import app.core.events.EventBus
import app.core.events.ScreenAction
import com.zaldebex.global.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import app.core.context.AppConfig
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import com.zaldebex.global.common_model.WebToAppData
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.webview.WebViewActivity
import modules.SharedPreferencesModule
import org.json.JSONObject

/** Job 14: a stopped member sees the reason and the period, can't leave by back, and confirm reloads the app. */
@RunWith(RobolectricTestRunner::class)
class UserStopActivityTest {

    @Test
    fun theReasonShowsBackIsBlockedAndConfirmReloads() {
        val events = CopyOnWriteArrayList<EventBus.Event>()
        val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            EventBus.eventStateFlow.collect { events.add(it) }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), UserStopActivity::class.java)
            .putExtra("USER_STOP_REASON", "Spam messages").putExtra("USER_STOP_PERIOD", "7 days")
        val activity = Robolectric.buildActivity(UserStopActivity::class.java, intent).setup().get()

        assertEquals("Spam messages", activity.findViewById<TextView>(R.id.description_reported).text.toString())
        assertEquals("7 days", activity.findViewById<TextView>(R.id.title_stop).text.toString())
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.description_until_close).performClick()
        val deadline = System.currentTimeMillis() + 3000
        while (events.none { it === ScreenAction.Reload } && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        collector.cancel()
        assertTrue(events.any { it === ScreenAction.Reload })
    }

    @Test
    fun aWebPagesSuspensionNoticeOpensTheStopScreenOverTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val backend = Backend().start()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.termsUrl)).setup()
        shadowOf(getMainLooper()).idle()
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The account page (my page's account button) tells the app the member is stopped.
        web.get().handleWebRequest(WebToAppData("appScript",
            JSONObject("""{"cmd":"userStopPop","data":{"memNo":"103","blockReason":"Spam messages","blockEndDate":"7 days"}}"""), ""))
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 5000
        while (started?.component?.className != UserStopActivity::class.java.name && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
            started = shadowOf(app).nextStartedActivity ?: started
        }
        web.pause().stop().destroy()
        main.pause().stop().destroy()
        backend.shutdown()
        AppConfig.updateMyInfo(null)
        assertEquals(UserStopActivity::class.java.name, started?.component?.className)
        assertEquals("Spam messages", started!!.getStringExtra("USER_STOP_REASON"))
        assertEquals("7 days", started.getStringExtra("USER_STOP_PERIOD"))
    }
}
