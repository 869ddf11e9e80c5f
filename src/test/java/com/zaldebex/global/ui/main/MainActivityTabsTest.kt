package com.zaldebex.global.ui.main

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding2.PlayerState
import app.map2.MapFragment
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import k6.R
import main.MainFragment
import modules.SharedPreferencesModule
import mypage.MyPageFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen's job: a tap on a bottom tab shows that tab's screen and hides the one shown before. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTabsTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun bottomTabsSwitchTheShownScreen() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val fragments = activity.supportFragmentManager
        val tabs = DataBindingUtil.getBinding<PlayerState>((fragments.findFragmentById(R.id.containerMain) as MainFragment).requireView())!!

        tabs.clMyPage.performClick()
        looper.idleFor(Duration.ofMillis(300))
        val myPage = fragments.fragments.filterIsInstance<MyPageFragment>().single()
        assertTrue(myPage.isVisible)

        tabs.clMap.performClick()
        looper.idleFor(Duration.ofMillis(300))
        assertTrue(fragments.fragments.filterIsInstance<MapFragment>().single().isVisible)
        assertTrue(myPage.isHidden)
    }
}
