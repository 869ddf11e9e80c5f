package com.zaldebex.global.ui.webview

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import app.core.context.AppConfig
import com.zaldebex.global.common_model.WebToAppData
import android.view.View
import app.social.SocialLinkFragment
import backend.Backend
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.zaldebex.global.R
import com.zaldebex.global.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The web view's results handed to its page: the face-auth camera's upload; a reload on the app's Reload or state change. */
@RunWith(RobolectricTestRunner::class)
class WebViewResultsTest {
    private val backend = Backend().start()
    private var controller: ActivityController<WebViewActivity>? = null

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        // The destroyed page's bus collector ends on the main looper: let it, so no later post waits on it.
        shadowOf(getMainLooper()).idle()
        GoogleSignIn.testAccount = null
        backend.shutdown()
    }

    private fun open(): WebViewActivity {
        val context = RuntimeEnvironment.getApplication() as MainApplication
        backend.install(context.preferenceUtil)
        context.accessUrlUtil.pushStoredServerInfo()
        val intent = Intent(context, WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.accountUrl)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().also { controller = it }.get()
        shadowOf(getMainLooper()).idle()
        return activity
    }

    /** Idles the main looper until [done] or [millis] pass (the bus hands events on from another thread). */
    private fun idleUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) { shadowOf(getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun theFaceAuthUploadGoesToThePage() {
        val activity = open()
        val web = shadowOf(activity.binding.webView)

        // The camera auth screen's answer: the uploaded photo's name goes to the page; another answer sends nothing.
        FaceAuthResultCallback(activity)(ActivityResult(Activity.RESULT_OK, Intent().putExtra("RESULT", bundleOf("RESULT_CMD" to "RESULT_CMD_OTHER"))))
        assertTrue(web.lastLoadedUrl.orEmpty().contains("faceAuthUploadResult").not())
        FaceAuthResultCallback(activity)(ActivityResult(Activity.RESULT_OK, Intent().putExtra("RESULT",
            bundleOf("RESULT_CMD" to "RESULT_CMD_AUTH_CAMERA_FINISH", "photoEncFileName" to "face-101.jpg"))))
        shadowOf(getMainLooper()).idle()
        assertTrue(web.lastLoadedUrl.orEmpty().let { it.contains("faceAuthUploadResult") && it.contains("face-101.jpg") })
    }

    @Test
    fun theAppsReloadReloadsThePageUnlessItFailedToLoad() {
        val activity = open()
        val web = shadowOf(activity.binding.webView)

        // The page's script says the sign-in state changed (stateLogin code 0): the app's Reload reloads the page.
        val signInChanged = WebToAppData("appScript", JSONObject("""{"cmd":"stateLogin","code":"0"}"""), "")
        activity.handleWebRequest(signInChanged)
        idleUntil(5000) { web.reloadInvocations == 1 }
        assertEquals(1, web.reloadInvocations)
        // The app restarts (a StateChange): the page reloads again.
        activity.restartApp()
        idleUntil(5000) { web.reloadInvocations == 2 }
        assertEquals(2, web.reloadInvocations)

        // A page that failed to load is not reloaded.
        activity.onReceivedError(null, null)
        activity.handleWebRequest(signInChanged)
        idleUntil(300) { false }
        assertEquals(2, web.reloadInvocations)
    }

    @Test
    fun thePagesSocialLoginHandsItTheSignedInToken() {
        val activity = open()
        val web = shadowOf(activity.binding.webView)
        GoogleSignIn.testAccount = GoogleSignInAccount("yuki@example.com", "google-yuki@example.com", "yuki@example.com")
        activity.handleWebRequest(WebToAppData("appScript", JSONObject("""{"cmd":"socialLogin","service":"google"}"""), ""))
        shadowOf(activity).nextStartedActivityForResult.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, Intent()) }
        idleUntil(5000) { web.lastLoadedUrl.orEmpty().contains("socialToken") }
        assertTrue(web.lastLoadedUrl.orEmpty().let { it.contains("socialToken") && it.contains("google-yuki@example.com") })
    }

    @Test
    fun thePagesLinkAccountPickerLinksThePickedPlatformAndTellsThePage() {
        val context = RuntimeEnvironment.getApplication() as MainApplication
        context.preferenceUtil.authToken = backend.state.signIn(backend.state.members.getValue(103), "")
        val activity = open()
        val web = shadowOf(activity.binding.webView)
        activity.handleWebRequest(WebToAppData("appScript", JSONObject("""{"cmd":"setLinkAccount","data":{"country":"US","phone":"5550100"}}"""), ""))
        shadowOf(getMainLooper()).idle()
        val google = activity.supportFragmentManager.fragments.filterIsInstance<SocialLinkFragment>().single().requireView()
            .findViewById<View>(R.id.googleContainer)

        // The device holds no Google account: the sign-in fails, the picker stays and the page is told nothing.
        google.performClick()
        shadowOf(activity).nextStartedActivityForResult.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, Intent()) }
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        assertTrue(activity.supportFragmentManager.fragments.any { it is SocialLinkFragment })
        assertTrue(web.lastLoadedUrl.orEmpty().contains("completeLinkAccount").not())

        // With the account: the picker links Google (g) and the web view's own Google sign-in tells the page.
        GoogleSignIn.testAccount = GoogleSignInAccount("yuki@example.com", "google-yuki@example.com", "yuki@example.com")
        google.performClick()
        repeat(2) {
            idleUntil(5000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
            shadowOf(activity).nextStartedActivityForResult.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, Intent()) }
        }
        idleUntil(5000) { web.lastLoadedUrl.orEmpty().contains("completeLinkAccount") }
        assertTrue(web.lastLoadedUrl.orEmpty().let { it.contains("completeLinkAccount") && it.contains("""socialType\\\":\\\"g""") })
    }
}
