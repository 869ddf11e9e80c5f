/*
 * Runs MainActivity against a local Backend signed in as member 103 and adds MyPageFragment over
 * its content. Preferences are built on encrypted shared preferences, pointed at the backend, and
 * given the token from signIn. Each test polls the main looper for up to 5 s until a text starting
 * with "Yuki" appears, which means the backend's info has loaded. Then it clicks a row or button
 * and checks the next started Intent. find and texts walk the view tree depth-first, parents
 * before children.
 */
package mypage

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.preferences.AppPreferences
import backend.Backend
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.main.editProfile.EditProfileActivity
import modules.SharedPreferencesModule
import app.serverconfig.ServerConfigManager
import com.zaldebex.global.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My page in the main screen shows my info from the backend, and its edit row opens the profile editor. */
@RunWith(RobolectricTestRunner::class)
class MyPageFragmentTest {
    /**
     * A backend on its default state, which has member 103; shut down after each test.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun myInfoShowsAndTheEditRowOpensTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MyPageFragment()).commitNow()

        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // The assertion below lists every shown text, so a timeout reports what was on screen
        // instead.
        val deadline = System.currentTimeMillis() + 5000
        while (texts(root).none { it.text.startsWith("Yuki") } && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts(root).map { it.text }.toString(), texts(root).any { it.text.startsWith("Yuki") })

        var row: View = texts(root).first { it.text.toString() == "Edit profile" }
        // Climbs from the label to its nearest clickable ancestor, the row that holds the click
        // listener.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        shadowOf(getMainLooper()).idle()
        // nextStartedActivity removes the Intent from the shadow's queue as it returns it.
        val started = shadowOf(activity).nextStartedActivity
        // The activity is torn down before the assertions, so a failed assertion still leaves it
        // destroyed.
        controller.pause().stop().destroy()
        assertEquals(EditProfileActivity::class.java.name, started.component?.className)
        // The editor is opened in its "edit" mode through the gotoEditProfile extra.
        assertEquals("edit", started.getStringExtra("gotoEditProfile"))
    }

    @Test
    fun theAccountButtonOpensTheAccountPage() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        // Pushing the stored server info makes the account URL below start with the backend's
        // address.
        ServerConfigManager(prefs).pushStoredServerInfo()
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MyPageFragment()).commitNow()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val deadline = System.currentTimeMillis() + 5000
        while (texts(root).none { it.text.startsWith("Yuki") } && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Drains Intents started during loading, so only the one from the click is read below.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        find(root) { it.contentDescription == "AccountButton" }!!.performClick()
        var started: android.content.Intent? = null
        val end = System.currentTimeMillis() + 3000
        // Polls up to 3 s, since the account page can be started after the click returns.
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
            started = shadowOf(activity).nextStartedActivity
        }
        controller.pause().stop().destroy()
        assertEquals(WebViewActivity::class.java.name, started?.component?.className)
        assertEquals(backend.url + "/web/managementAccount?forceStart=true", started!!.getStringExtra("KEY_URL"))
    }

    /**
     * Checks the view before its children and returns the first match in that order, or null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /**
     * Collects every TextView under the view, in depth-first order.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
