package com.zaldebex.global.ui.main

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding2.PlayerState
import app.config.PushDataStore
import app.home.ui.HomeFragmentV3
import app.map2.MapFragment
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity
import messagebox.MessageBoxFragmentV2 as MessageBoxFragment
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import k6.R
import main.MainFragment
import modules.SharedPreferencesModule
import mypage.MyPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The main screen's job: it starts on the home tab, a tap on a bottom tab shows that tab's screen and
 * hides the one shown before, and a push that opened the app routes to its tab and screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTabsTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    private fun startMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun bottomTabsSwitchTheShownScreen() {
        val activity = startMain()
        val looper = shadowOf(Looper.getMainLooper())
        val fragments = activity.supportFragmentManager
        val home = fragments.fragments.filterIsInstance<HomeFragmentV3>().single()
        assertTrue(home.isVisible)
        val tabs = DataBindingUtil.getBinding<PlayerState>((fragments.findFragmentById(R.id.containerMain) as MainFragment).requireView())!!

        tabs.clMyPage.performClick()
        looper.idleFor(Duration.ofMillis(300))
        val myPage = fragments.fragments.filterIsInstance<MyPageFragment>().single()
        assertTrue(myPage.isVisible)
        assertTrue(home.isHidden)

        tabs.clMap.performClick()
        looper.idleFor(Duration.ofMillis(300))
        assertTrue(fragments.fragments.filterIsInstance<MapFragment>().single().isVisible)
        assertTrue(myPage.isHidden)
    }

    @Test
    fun aMessagePushOpensTheMessageTabAndItsRoom() {
        // As NotificationActivity stores a tapped push before the main screen starts.
        PushDataStore.setData(mapOf("type" to "5", "ptrNo" to "12", "ptrNick" to "Mina"))
        val activity = startMain()

        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<MessageBoxFragment>().single().isVisible)
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(MessageRoomActivity::class.java.name, room.component?.className)
        assertEquals(12, room.getIntExtra("ptrNo", 0))
        assertTrue(PushDataStore.getData().isEmpty())
    }
}
