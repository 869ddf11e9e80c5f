/*
 * Tests LoginClientFactory with three client factories built over one ComponentActivity; the Apple
 * factory throws on create. Each test creates a client of one type, calls login and reads the
 * result Bundles that the shared listener collects. A Google answer is fed back through the
 * sign-in activity started for result. A Facebook answer arrives once the main looper idles.
 * GoogleSignIn.testAccount and LoginManager.testToken decide what sign-in returns, and are reset
 * after each test.
 */
package com.zaldebex.global.social_login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.social_login.client.AppleLoginClient
import com.zaldebex.global.social_login.client.FacebookLoginClient
import com.zaldebex.global.social_login.client.GoogleLoginClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in through LoginClientFactory, wired as AppComponents wires it. The sign-in stand-ins have no
 * account: each answer the project's clients turn into a result Bundle is checked here, and only
 * these tests' own calls set an account.
 */
@RunWith(RobolectricTestRunner::class)
class LoginClientFactoryTest {
    private lateinit var activity: ComponentActivity
    private lateinit var factory: LoginClientFactory
    /**
     * Filled in call order by listener; each test's instance starts with it empty.
     */
    private val results = mutableListOf<Bundle>()
    private val listener = object : SocialLoginListener {
        override fun onResult(data: Bundle) { results += data }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        factory = LoginClientFactory(
            object : GoogleLoginClient.Factory {
                override fun create(socialLoginListener: SocialLoginListener) = GoogleLoginClient(activity, socialLoginListener)
            },
            object : FacebookLoginClient.Factory {
                override fun create(socialLoginListener: SocialLoginListener) = FacebookLoginClient(activity, socialLoginListener)
            },
            object : AppleLoginClient.Factory {
                // No test creates an Apple client; asking the factory for one throws.
                override fun create(socialLoginListener: SocialLoginListener) = throw UnsupportedOperationException()
            },
        )
    }

    @After
    fun tearDown() {
        // Both are set through their classes rather than instances, so they are shared; leaving
        // them set would give later tests an account.
        GoogleSignIn.testAccount = null
        LoginManager.testToken = null
    }

    /** Starts a Google login and answers its sign-in screen with [resultCode]. */
    private fun googleLoginAnswered(resultCode: Int) {
        // login starts the Google sign-in screen for result. The shadow records that start, and
        // receiveResult returns the given code with an empty data Intent as that screen's answer.
        factory.create(LoginClientFactory.Type.Google, listener).login()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, resultCode, Intent())
    }

    /**
     * The result kind, compared against the CommonResultType type values.
     */
    private fun Bundle.type() = getInt("typeLoginResult")

    @Test
    fun googleSignInScreenClosedWithoutAnswerIsReportedAsCancelled() {
        googleLoginAnswered(Activity.RESULT_CANCELED)

        assertEquals(1, results.size)
        assertEquals(CommonResultType.CANCEL.type, results[0].type())
        assertEquals("user canceled", results[0].getString("errorReason"))
    }

    @Test
    fun googleSignInWithNoAccountOnTheDeviceIsAnErrorWithTheStatusCode() {
        // With RESULT_OK but no test account set, the client reports an error whose reason carries
        // a status code.
        googleLoginAnswered(Activity.RESULT_OK)

        assertEquals(CommonResultType.ERROR.type, results.single().type())
        assertEquals("failed code : 12501", results.single().getString("errorReason"))
    }

    @Test
    fun googleAccountSignedInSendsItsIdTokenAndEmailThenSignsOut() {
        // Carries an id, an id token and an email; the id token and email are what the success
        // result must contain.
        GoogleSignIn.testAccount = GoogleSignInAccount("1001", "id-token-1001", "member@example.com")

        googleLoginAnswered(Activity.RESULT_OK)

        val result = results.single()
        assertEquals(CommonResultType.SUCCESS.type, result.type())
        @Suppress("DEPRECATION")
        assertEquals(SocialLoginData("id-token-1001", "g", "member@example.com"), result.getParcelable<SocialLoginData>("dataLoginResult"))
        // No last signed-in account is left, so the client signed out after reporting.
        assertNull(GoogleSignIn.getLastSignedInAccount(activity))
    }

    @Test
    fun facebookLoginIsCancelledWithoutAnAccountAndSendsTheAccessTokenWithOne() {
        // With no token set, the Facebook login reports a cancel once the looper idles.
        factory.create(LoginClientFactory.Type.Facebook, listener).login()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CommonResultType.CANCEL.type, results.single().type())

        // With a token set, a second client from the same factory reports success as the second
        // result, carrying the token and type f.
        LoginManager.testToken = "fb-token-7"
        factory.create(LoginClientFactory.Type.Facebook, listener).login()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CommonResultType.SUCCESS.type, results[1].type())
        @Suppress("DEPRECATION")
        assertEquals(SocialLoginData("fb-token-7", "f"), results[1].getParcelable<SocialLoginData>("dataLoginResult"))
    }
}
