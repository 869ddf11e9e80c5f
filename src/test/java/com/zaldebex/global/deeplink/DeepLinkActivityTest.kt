/*
 * Follows a shared-profile link in three steps: DeepLinkActivity unwraps the link and forwards it
 * to the splash, the splash forwards the event to MainActivity, and MainActivity opens
 * ProfileV2Activity for the member number it carries. The first test checks the first step with
 * only server info set up. The others start from a signed-in app made by signedInApp, and check
 * that main opens the profile when the number is present and opens no profile when it is absent.
 * Each instance starts its own Backend, and the After method shuts it down. Intents started by
 * each activity are read back in order through Robolectric's shadow.
 */
package com.zaldebex.global.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import app.core.context.AppConfig
import app.config.PushDataStore
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.feature_join.awaitUntil
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.main.profile.ProfileV2Activity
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

/** A shared-profile link opened while the app is not running goes through the splash to that profile. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    /**
     * One server per test instance, shut down after each test.
     */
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
        // appendQueryParameter encodes the whole shared URL into the "link" parameter, so its own
        // query stays intact inside it.
        val opened = Uri.parse("https://zaldebex.page.link/").buildUpon().appendQueryParameter("link", shared).build()

        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, opened)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Returns the oldest started intent not yet read, here the only one DeepLinkActivity
        // started.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertEquals("PROFILE_SHARE_EVENT", next.getStringExtra("DYNAMIC_LINK_EVENT"))
        // The ptrMemNo value 7 in the shared link arrives on the splash intent as the string "7"
        // under the ptrNo key.
        assertEquals("7", next.getStringExtra("ptrNo"))
        // DeepLinkActivity finishes itself once it has forwarded the link.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSplashHandsTheSharedProfileOnToMainWhichOpensIt() {
        val app = signedInApp()
        PushDataStore.setData(emptyMap()) // no push tapped earlier routes first
        // The splash as DeepLinkActivity starts it for a shared profile.
        val shared = Intent(app, SplashActivity::class.java).putExtra("DYNAMIC_LINK_EVENT", "PROFILE_SHARE_EVENT").putExtra("ptrNo", "7")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shared).setup().get()
        var toMain: Intent? = null
        // The splash does not start main during setup, so the test polls until an intent has been
        // recorded.
        awaitUntil { toMain = shadowOf(splash).nextStartedActivity; toMain != null }
        assertEquals(MainActivity::class.java.name, toMain!!.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        // The sequence ends at the first null. first throws if no started intent targets
        // ProfileV2Activity, which fails the test.
        val profile = generateSequence { shadowOf(main.get()).nextStartedActivity }.first { it.component?.className == ProfileV2Activity::class.java.name }
        main.pause().stop().destroy()
        assertEquals("7", profile.getStringExtra("ptrNo"))
    }

    @Test
    fun aSharedProfileWithoutItsMemberOpensMainOnItsHomeAndNoProfile() {
        val app = signedInApp()
        PushDataStore.setData(emptyMap())
        // The splash started for a shared profile whose link named no member.
        val shared = Intent(app, SplashActivity::class.java).putExtra("DYNAMIC_LINK_EVENT", "PROFILE_SHARE_EVENT")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shared).setup().get()
        var toMain: Intent? = null
        awaitUntil { toMain = shadowOf(splash).nextStartedActivity; toMain != null }

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        // Collects every intent main started, so the check covers them all, not just the first.
        val started = generateSequence { shadowOf(main.get()).nextStartedActivity }.toList()
        main.pause().stop().destroy()
        assertTrue(started.none { it.component?.className == ProfileV2Activity::class.java.name })
    }

    /** The app signed in as a member with a profile, on the backend. */
    private fun signedInApp(): MainApplication {
        // Cast to reach the application's own preferences and server config, the objects the
        // activities use.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        // Creates a member on the backend with a profile, so that signing in leads to main and not
        // to profile setup.
        val member = backend.state.join("g", "mina-key".encryptAes()).apply { isProfile = true }
        // Signs in under the app's own auto-login key, so the session on the backend matches what
        // the app sends.
        backend.state.signIn(member, AppConfig.getAutoLoginKey())
        app.preferenceUtil.authToken = "stored-token"
        return app
    }
}
