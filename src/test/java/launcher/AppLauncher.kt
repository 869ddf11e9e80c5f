package launcher

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.config.PushDataStore
import app.core.context.AppConfig
import app.webbridge.WebViewListener
import backend.Backend
import com.zaldebex.global.common_model.WebToAppData
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import org.json.JSONObject
import com.zaldebex.global.MainApplication
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start (README): `mvn -q test -Dtest=AppLauncher [-Dsteps="tap Login; type Nickname=Mina; back; wait 500"]
 * [-Daccount=mina@example.com]`. Starts the backend replacement, stores it as the app's server, starts the
 * manifest's launcher activity, follows the activities it starts and prints each screen (with the windows shown
 * over it) after each step.
 * With -Daccount the device holds that signed-in account for the sign-in stand-ins. `push type=7,ptrNo=12` stores a
 * push and brings the app forward (as a tapped push does); `web {"cmd":"visitOpen"}` is the shown web page's bridge call;
 * `grant CAMERA,RECORD_AUDIO` is the device's settings granting those permissions; `marker` prints the members behind
 * each marker the map shows and `marker 0` taps the first.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    private lateinit var activity: Activity

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val backend = Backend().start()
        // The app has started (MainApplication, AppComponents): the device's stored server setting points at the backend.
        backend.install((app as MainApplication).preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        System.getProperty("account")?.takeIf { it.isNotBlank() }?.let { GoogleSignIn.testAccount = GoogleSignInAccount(it, "google-$it", it) }
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            println("> $step")
            val (verb, arg) = (step.split(' ', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "tap" -> views().first { label(it) == arg && it.isClickable }.performClick()
                "type" -> arg.split('=', limit = 2).let { (field, text) ->
                    views().filterIsInstance<EditText>().first { it.hint?.toString() == field || it.text.toString() == field }.setText(text)
                }
                // Back goes to the top window: a dialog shown over the screen takes it first.
                "back" -> windows().last().takeIf { it !== activity.window.decorView }
                    ?.let { w -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
                    ?: activity.onBackPressed()
                "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong()))
                "push" -> PushDataStore.setData(arg.split(',').associate { it.substringBefore('=') to it.substringAfter('=') }).also { AppConfig.requestCheck() }
                "web" -> (activity as WebViewListener).handleWebRequest(WebToAppData("", JSONObject(arg), ""))
                "grant" -> shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*arg.split(',').map { "android.permission.$it" }.toTypedArray())
                "marker" -> DefaultClusterRenderer.last!!.let { if (arg.isEmpty()) println("  markers ${it.shownSizes()}") else it.tap(arg.toInt()) }
            }
            settle()
        }
        backend.shutdown()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
    }

    /** Lets the main looper and the backend answer, follows a started activity, then prints the screen. */
    private fun settle() {
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val next = shadowOf(activity).nextStartedActivity
        if (next?.component != null) return println("[${activity.javaClass.simpleName}] -> ${next.component!!.className.substringAfterLast('.')}").also { start(next) }
        // A screen of another app started for a result (the sign-in stand-ins' account picker): the device answers it,
        // with the signed-in account when it holds one.
        if (next != null) shadowOf(activity).nextStartedActivityForResult?.let {
            shadowOf(activity).receiveResult(it.intent, if (GoogleSignIn.testAccount != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
            return settle()
        }
        println("[${activity.javaClass.simpleName}]")
        windows().forEach { if (it !== activity.window.decorView) println(" [window]"); show(it) }
    }

    /** The current activity's windows, its own first, then those shown over it (dialogs, sheets, popups). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun owner(c: Context?): Context? = if (c is Activity || c !is ContextWrapper) c else owner(c.baseContext)
        return listOf(activity.window.decorView) + roots.filter { it !== activity.window.decorView && owner(it.context) === activity }
    }

    /** Prints a shown view (a field, a button with its label, a text outside buttons), then its children. */
    private fun show(view: View, inButton: Boolean = false) {
        if (!view.isShown) return
        val button = view.isClickable && label(view).isNotEmpty()
        when {
            view is EditText -> println("  field \"${view.hint ?: ""}\" = \"${view.text}\"")
            button -> println("  button \"${label(view)}\"")
            view is TextView && view.text.isNotEmpty() && !inButton -> println("  text \"${view.text}\"")
        }
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { show(g.getChildAt(it), inButton || button) } }
    }

    private fun views(): List<View> {
        fun walk(v: View): List<View> = if (!v.isShown) emptyList()
            else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return windows().reversed().flatMap { walk(it) }
    }

    /**
     * A view's own text, else the first text inside it (a button's label beside its icon), else its description,
     * else its id's name (an icon-only tab).
     */
    private fun label(v: View): String = texts(v).firstOrNull { it.isNotEmpty() }
        ?: v.contentDescription?.toString()
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { label(g.getChildAt(it)) }.firstOrNull { it.isNotEmpty() } }
        ?: v.id.takeIf { it != View.NO_ID }?.let { runCatching { v.resources.getResourceEntryName(it) }.getOrNull() }
        ?: ""

    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
}
