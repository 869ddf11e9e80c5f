package app.social

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.context.AppConfig
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.zaldebex.global.common_model.WebToAppData
import com.zaldebex.global.feature_join.awaitUntil
import com.zaldebex.global.ui.webview.WebViewActivity
import modules.SharedPreferencesModule
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 14's social link: my account page asks to link a Google account, and the link is stored for the member. */
@RunWith(RobolectricTestRunner::class)
class SocialLinkFragmentTest {
    private val backend = Backend().start()

    @After
    fun stop() {
        backend.shutdown()
        GoogleSignIn.testAccount = null
    }

    @Test
    fun aGoogleAccountLinkedFromTheAccountPageIsStored() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        val yuki = backend.state.members.getValue(103)
        prefs.authToken = backend.state.signIn(yuki, "device-1")
        val before = yuki.socialKey
        GoogleSignIn.testAccount = GoogleSignInAccount("yuki.second@example.com", "google-yuki.second", "yuki.second@example.com")
        val controller = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.termsUrl)).setup()
        val activity = controller.get()
        shadowOf(getMainLooper()).idle()

        activity.handleWebRequest(WebToAppData("appScript", JSONObject("""{"cmd":"setLinkAccount","data":{"country":"US","phone":"5550100"}}"""), ""))
        shadowOf(getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SocialLinkFragment>().single()
        var google: View = texts(dialog.requireView()).first { it.text.toString() == "join_with_google" }
        while (!google.isClickable) google = google.parent as View
        google.performClick()
        shadowOf(getMainLooper()).idle()
        // The device's account picker answers with its signed-in account.
        shadowOf(activity).nextStartedActivityForResult?.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, Intent()) }

        awaitUntil { yuki.socialKey != before }
        assertEquals("g", yuki.memSlct)
        assertNotEquals(before, yuki.socialKey)
        controller.pause().stop().destroy()
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
