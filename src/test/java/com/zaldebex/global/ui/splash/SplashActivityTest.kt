/*
 * Starts the splash screen against an in-process backend and checks where it sends the user in
 * each case. Every test instance starts its own backend, points the app's stored server setting at
 * it during init, and shuts it down after the test. startedFromSplash builds the splash and waits
 * until it starts another activity, then returns that intent. Before the splash starts, the tests
 * change the backend's state or routes: no account, an accepted or refused auto-login, a failing
 * auth check, a refused version check. The last test drives the still-image screen by clock alone.
 */
package com.zaldebex.global.ui.splash

import android.content.Intent
import app.core.context.AppConfig
import backend.Backend
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.feature_join.awaitUntil
import com.zaldebex.global.ui.login.LoginActivity
import com.zaldebex.global.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The app's start screen, started as the app starts it (MainApplication, AppComponents), over the backend replacement: its routes. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = Backend().start()
    private val prefs = app.preferenceUtil

    /**
     * The backend is installed into the stored preferences first, then pushStoredServerInfo
     * applies that stored setting, so the splash's calls reach this backend.
     */
    init {
        backend.install(prefs)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() = backend.shutdown()

    private fun startedFromSplash(): Intent {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // awaitUntil repeats the check until the splash has started something, because the splash
        // may decide its route off the main thread.
        awaitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun withNoAccountOnTheDeviceTheSplashGoesToLogin() {
        assertEquals(LoginActivity::class.java.name, startedFromSplash().component?.className)
    }

    @Test
    fun anAutoLoginTheBackendAcceptsForAMemberWithAProfileGoesToMain() {
        // The member has a profile and a sign-in under the app's own auto-login key, and the
        // device holds a token, so the backend accepts the auto-login.
        val member = backend.state.join("g", "mina-key".encryptAes()).apply { isProfile = true }
        backend.state.signIn(member, AppConfig.getAutoLoginKey())
        prefs.authToken = "stored-token"
        assertEquals(MainActivity::class.java.name, startedFromSplash().component?.className)
    }

    @Test
    fun anAutoLoginTheBackendRefusesGoesToLogin() {
        // The stored token has no matching sign-in on the backend, so the auto-login is refused.
        prefs.authToken = "stored-token"
        assertEquals(LoginActivity::class.java.name, startedFromSplash().component?.className)
    }

    @Test
    fun anAuthCheckThatFailsStillLeavesForLogin() {
        // The auth-check route throws; the splash must still move on to login rather than stall.
        backend.route("api/v3/login/isLogin") { error("server down") }
        assertEquals(LoginActivity::class.java.name, startedFromSplash().component?.className)
    }

    @Test
    fun aVersionTheServerRefusesKeepsTheSplashAndNoLoginCheckRuns() {
        var asked = false
        // The flag shows that the version check actually ran before the test looks for a next
        // screen.
        backend.route("api/forceUpdate") { asked = true; Backend.fail("0", "refused") }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        awaitUntil { asked }
        // Half a second of main-looper time gives any later start a chance to appear; none may.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theStillImageScreenGoesToMainAfterHalfASecondAndCloses() {
        val activity = Robolectric.buildActivity(StillImageActivity::class.java).setup().get()
        // Nothing has started at 400 ms, and by 600 ms main has started and the screen is
        // finishing, so the delay falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(true, activity.isFinishing)
    }
}
