package com.zaldebex.global.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import com.zaldebex.global.ui.splash.SplashActivity
import modules.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 18: a shared-profile link opened while the app is not running goes through the splash to that profile. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun profileLinkRoutesThroughTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        // The dynamic link as the link service opens it: the shared link rides in its "link" parameter.
        val shared = "https://zaldebex.page.link/profile?ptrMemNo=7"
        val opened = Uri.parse("https://zaldebex.page.link/").buildUpon().appendQueryParameter("link", shared).build()

        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, opened)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertEquals("PROFILE_SHARE_EVENT", next.getStringExtra("DYNAMIC_LINK_EVENT"))
        assertEquals("7", next.getStringExtra("ptrNo"))
        assertTrue(activity.isFinishing)
    }
}
