/*
 * Starts the app's launcher on a Robolectric phone screen against a local backend, then follows
 * each screen it opens and touches controls by label until my page's Contact us opens the web
 * view. Two pieces of state are shared. `activity` is replaced by show whenever the current screen
 * starts another screen of the app. `clicked` is filled by the global click listener and cleared
 * by touch before each tap. touch finds the control, checks its size and bounds, sends a down and
 * up through the topmost window under its centre, checks that the click reached the control, then
 * hands over to show, as allow does after a permission answer.
 */
package com.zaldebex.global.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import backend.Backend
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.zaldebex.global.MainApplication
import com.zaldebex.global.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import launcher.label
import launcher.viewsOf
import launcher.windowsOf
import java.time.Duration

/**
 * The app from its start on a phone of 360 x 740 dp, drawn with native graphics, walked by touch alone: each control
 * is touched at its centre through the window that shows it, so one that is 0 px, off the screen or covered by another
 * view (or window) fails the walk.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreenWalkTest {
    /**
     * Cast to MainApplication because the backend is installed into its preferenceUtil and its
     * accessUrlUtil pushes the stored server info.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * JUnit makes a new instance for each test, so each test gets its own started backend, which
     * stop shuts down.
     */
    private val backend = Backend().start()
    private lateinit var activity: Activity
    /**
     * Every view whose performClick runs is appended here through the global listener registered
     * in init. touch reads the list to judge where its tap landed.
     */
    private val clicked = mutableListOf<View>()
    private val recordClick = View.OnClickListener { clicked += it }

    /**
     * Runs after the fields above are set. The backend is installed into the preferences before
     * the server info is pushed, and the recorder is registered before any screen is built.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        ShadowView.addGlobalPerformClickListener(recordClick)
    }

    @After
    fun stop() {
        // The listener list belongs to ShadowView, not to this instance, so it is removed here;
        // otherwise later tests would keep appending to this list.
        ShadowView.removeGlobalPerformClickListener(recordClick)
        // Cleared so no later test sees the account set by this one.
        GoogleSignIn.testAccount = null
        backend.shutdown()
    }

    @Test
    fun theSignInTheTabsAndTheirDialogsAreShownOnThePhoneAndTakeATouch() {
        // Set before the launcher is built, so the Google join finds an account.
        GoogleSignIn.testAccount = GoogleSignInAccount("yuki@example.com", "google-yuki@example.com", "yuki@example.com")
        // The class comes from the package's launch intent, so the walk begins where an icon tap
        // does. setup runs create, start and resume before show follows what the screen starts.
        show(Robolectric.buildActivity(Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className) as Class<out Activity>).setup().get())
        touch("join_with_google")
        // The start's two windows, the location ask and the swipe coach, come up in either order: the top one first.
        repeat(2) {
            // The last window is the topmost one. When it is labelled "Cancel" it is the location
            // ask, which is touched and then answered yes; otherwise the three coach controls are
            // touched in turn. Two rounds cover both orders.
            if (label(windows().last()) == "Cancel") touch("location_permission_confirm").also { allow() }
            else listOf("guide_down_button", "guide_photo_swipe", "coach_view_profile").forEach(::touch)
        }
        // The home's filter sheet and its Confirm; the tabs: map, likes, messages (its guideline's Confirm), my page and its Contact us.
        listOf("filter", "Confirm", "layoutDrawerActivityNavigationImage", "imageDrawerActivityNavigationImage02",
            "imageDrawerActivityNavigationProfile", "Confirm", "imageDrawerActivityNavigationSendMessage", "Contact us").forEach(::touch)
        // Contact us must have started WebViewActivity, which show then made the current activity.
        assertEquals(WebViewActivity::class.java, activity.javaClass)
    }

    /** The user answers the device's permission dialog yes. */
    private fun allow() = shadowOf(activity).lastRequestedPermission!!.let { r ->
        shadowOf(activity).nextStartedActivityForResult
        // The line above pops the request's started-for-result record, so show does not meet it
        // again. The results array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
        // every permission reads as granted.
        shadowOf(app).grantPermissions(*r.requestedPermissions)
        activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(r.requestedPermissions.size))
        // Follows whatever the screen starts once it learns of the grant.
        show(activity)
    }

    /**
     * Lets the screen settle, then follows what it starts: a screen of the app, or the sign-in account picker (answered
     * with the device's account); a permission request waits for [allow].
     */
    private fun show(next: Activity) {
        // Assigned first, so the shadow calls below and in touch read the newest screen.
        activity = next
        // Runs delayed main-looper work up to 1.5 s of virtual time. The 20 rounds with real 20 ms
        // sleeps then let work posted from other threads, such as backend replies, reach the
        // looper and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // A permission request is left pending for allow. If nothing was started, the walk stays
        // on this screen.
        val started = shadowOf(activity).peekNextStartedActivity()?.takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" } ?: return
        // Both the for-result record and the plain record are popped, so the same start is never
        // followed twice.
        val forResult = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        // A screen of this app is built with the very intent that started it, so its extras
        // arrive, and show recurses into it.
        if (started.component?.packageName == app.packageName) return show(Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<out Activity>, started).setup().get())
        // Anything outside the app, such as the account picker, is answered with RESULT_OK and an
        // empty intent, but only if it was started for a result. The current screen is then
        // settled again.
        forResult?.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, Intent()) }
        show(activity)
    }

    /** Touches the control labelled [label] at its centre, as a finger does, and asserts that the touch reached it. */
    private fun touch(label: String) {
        // Among clickable views with the label, this keeps the one that is not an ancestor of
        // another match, which is the innermost one. For example, a clickable row labelled Confirm
        // that holds a clickable Confirm button yields the button.
        val control = views().filter { it.isClickable && label(it) == label }.let { all -> all.firstOrNull { v -> all.none { o -> o !== v && generateSequence(o.parent) { it.parent }.any { it === v } } } }
            ?: return fail("no control \"$label\" on ${activity.javaClass.simpleName}")
        val (x, y) = IntArray(2).also(control::getLocationOnScreen)
        assertTrue("\"$label\" is ${control.width}x${control.height} px", control.width > 0 && control.height > 0)
        val screen = Rect(0, 0, app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels)
        // The whole rectangle must lie on the screen, so a control cut off at an edge fails even
        // when its centre shows.
        assertTrue("\"$label\" at $x,$y ${control.width}x${control.height} is off the screen $screen", screen.contains(Rect(x, y, x + control.width, y + control.height)))
        // Integer halves are used: a control 101 px wide at x = 10 gives cx = 10 + 50 = 60.
        val (cx, cy) = x + control.width / 2 to y + control.height / 2
        // The topmost window under the finger takes the touch.
        val window = windows().last { w -> IntArray(2).also(w::getLocationOnScreen).let { (wx, wy) -> Rect(wx, wy, wx + w.width, wy + w.height).contains(cx, cy) } }
        // The touch is sent in the window's own coordinates. A centre at 180,400 in a window
        // placed at 0,300 is dispatched as 180,100.
        val (wx, wy) = IntArray(2).also(window::getLocationOnScreen)
        // Cleared right before the tap, so only clicks caused by this touch are counted.
        clicked.clear()
        // Down and up share one timestamp, so the pair is a tap rather than a long press.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { window.dispatchTouchEvent(MotionEvent.obtain(time, time, it, (cx - wx).toFloat(), (cy - wy).toFloat(), 0)) }
        // Runs the click handling the up event posted.
        shadowOf(Looper.getMainLooper()).idle()
        // A click recorded on the control or on any view nested inside it counts as reaching the
        // control.
        assertTrue("the touch at $cx,$cy on \"$label\" reached ${clicked.map { label(it) }}", clicked.any { it === control || generateSequence(it.parent) { it.parent }.any { p -> p === control } })
        // Follows whatever the tap started, such as a new screen or the account picker.
        show(activity)
    }

    /**
     * Read fresh on every call, because taps open and close windows.
     */
    private fun windows() = windowsOf(activity)

    private fun views() = viewsOf(activity)
}
