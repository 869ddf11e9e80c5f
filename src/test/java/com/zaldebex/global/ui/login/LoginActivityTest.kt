/*
 * Drives the real login screen under Robolectric against a backend started for each test. The init
 * block points the app's preferences and stored server info at that backend before any screen is
 * built. signInWithGoogle sets a fake device account, opens the screen, taps the Google button and
 * answers the sign-in request it starts. awaitNext then polls until the screen starts its next
 * activity. Teardown clears the fake account and stops the backend.
 */
package com.zaldebex.global.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.ui.clickableWithText
import app.ui.texts
import backend.Backend
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.feature_join.awaitUntil
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.splash.SplashActivity
import com.zaldebex.global.ui.terms.TermsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login screen as a user meets it, injected by the app's own component (MainApplication, AppComponents):
 * it signs in with the device's Google account and the backend replacement answers the auth check.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * The cast only holds while the application Robolectric builds is the app's MainApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * JUnit makes a new instance for every test, so each test gets its own freshly started
     * backend.
     */
    private val backend = Backend().start()

    /**
     * The backend is installed into the preferences before the stored server info is pushed, so
     * that push runs with the preferences install already wrote.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() {
        // testAccount is set on the GoogleSignIn class rather than on this instance, so without
        // this reset the next test would start with this test's account.
        GoogleSignIn.testAccount = null
        backend.shutdown()
    }

    /** Opens the login screen, taps Google with [token] as the device account's id token, answers its sign-in screen. */
    private fun signInWithGoogle(token: String): LoginActivity {
        // The token passed in becomes the account's id token, which the tests later read back as
        // the join data's socialKey.
        GoogleSignIn.testAccount = GoogleSignInAccount("1001", token, "mina@example.com")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The buttons are found by their label texts, so both labels must be on screen before the
        // tap.
        assertTrue(texts(root).containsAll(listOf("join_with_apple", "join_with_google")))
        clickableWithText(root, "join_with_google")!!.performClick()
        // The click's work is posted to the main looper, and the sign-in request is only started
        // once that work has run.
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // Robolectric records a startActivityForResult in the plain started queue as well. Taking
        // that entry here keeps awaitNext from returning the sign-in screen instead of the screen
        // that follows the login.
        shadowOf(activity).nextStartedActivity
        // The result carries an empty intent; the screen learns the signed-in account from the
        // fake account set above.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        return activity
    }

    private fun LoginActivity.awaitNext(): Intent {
        var next: Intent? = null
        // The lambda both stores the intent and tests it, so once awaitUntil returns, next holds
        // the started intent and the !! below does not throw.
        awaitUntil { next = shadowOf(this).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun anUnknownAccountGoesToTermsAndAKnownOneWithAProfileToMainAndIsSignedInAgainOnTheNextStart() {
        val toTerms = signInWithGoogle("new-token").awaitNext()
        assertEquals(TermsActivity::class.java.name, toTerms.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("new-token", toTerms.getParcelableExtra<AuthResultData>("joinData")?.socialKey)

        // The member is registered under the token's encryptAes form and marked as having a
        // profile, so the next sign-in with that token takes the path to the main screen.
        backend.state.join("g", "known-token".encryptAes()).isProfile = true
        val toMain = signInWithGoogle("known-token").awaitNext()
        assertEquals(MainActivity::class.java.name, toMain.component?.className)

        // The next start: the splash's auto-login finds the session this login opened.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // This is the same polling as awaitNext, written out here because that helper is only
        // defined on LoginActivity.
        var next: Intent? = null
        awaitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun anAccountSignedInOnAnotherDeviceShowsThatAccountAndStays() {
        // The member is made to look signed in on another device before this sign-in, so the auth
        // check reports that overlap.
        val member = backend.state.join("g", "busy-token".encryptAes()).apply { nick = "Mina" }
        backend.state.signIn(member, "other-device")
        val activity = signInWithGoogle("busy-token")
        // The dialog is found by the member's nickname among its texts.
        awaitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { "Mina" in texts(it) } == true }
        // The screen stays put: it starts no activity while the dialog is up.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
