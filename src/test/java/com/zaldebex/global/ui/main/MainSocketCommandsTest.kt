/*
 * Tests the main screen's handling of commands that arrive over its socket and of screen actions
 * posted on the event bus, against a per-test backend. startMain signs in member 101 and waits for
 * the member info to load. The backend helpers then act as the server pushing messages, likes,
 * free amber, another device's sign-in or maintenance answers. until pumps the looper in 20 ms
 * steps for up to 10 seconds and then asserts the condition, so a timeout fails the test there.
 * texts gathers only the texts that are shown, so banners and badges must actually be visible.
 */
package com.zaldebex.global.ui.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.core.context.AppConfig
import app.databinding2.PlayerState
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import backend.giveFreeAmber
import backend.inspection
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.core.events.ScreenState
import app.dialog2.ConfirmDialogRequest
import com.zaldebex.global.ui.webview.WebViewActivity
import backend.like
import backend.message
import backend.signInElsewhere
import com.zaldebex.global.ui.login.LoginActivity
import k6.R
import main.MainFragment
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
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The main socket's commands (BridgeCommandHandler), as the server sends them from its state: the message and like
 * tabs' badges, the free amber's banner, and another device's sign-in, which signs this one out.
 */
@RunWith(RobolectricTestRunner::class)
class MainSocketCommandsTest {
    private val backend = Backend().start()
    /**
     * The last started controller is kept so teardown can close it.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // A screen that was already destroyed is left alone.
        controller?.takeIf { !it.get().isDestroyed }?.pause()?.stop()?.destroy()
        backend.shutdown()
        AppConfig.updateMyInfo(null)
    }

    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    /**
     * A view that is not shown cuts off its whole subtree, and views that are neither text views
     * nor groups add nothing.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun startMain(): MainActivity {
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(RuntimeEnvironment.getApplication()))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(101), "d1")
        // Besides the session token, the member number is stored as text.
        prefs.setMemNo("101")
        // Clearing the shared info makes the wait below track this start's own load.
        AppConfig.updateMyInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        until { AppConfig.getMyInfo() != null }
        return activity
    }

    @Test
    fun theSocketsBadgesAmberAndAnotherDevicesSignIn() {
        val activity = startMain()
        val tabs = DataBindingUtil.getBinding<PlayerState>(
            (activity.supportFragmentManager.findFragmentById(R.id.containerMain) as MainFragment).requireView())!!

        // The socket connects once my info has loaded; then a stored message is pushed with the tab's unread count.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // Two messages from two different members make the unread count two.
        backend.message(102, 101, "Hi")
        backend.message(103, 101, "Hello")
        until { tabs.badgeMessageList.text.toString() == "2" && tabs.badgeMessageList.isShown }

        backend.like(102, 101)
        until { tabs.badgeLorriTro.isShown }

        backend.giveFreeAmber(101)
        until { texts(activity.window.decorView).contains("Free amber") }
        // The free amber also updates the item state held by ItemStateHolder, which this reads
        // directly.
        assertEquals(3, app.di.ItemStateHolder.itemInfo.value?.amberInfo?.amberCount)

        // The same member signs in on another device: this one is signed out to the login screen.
        backend.signInElsewhere(101, "d2")
        // Signing in elsewhere finishes this screen and starts login.
        until { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The screen actions no other screen maps: a popup asked for, the inspection page on an HTTP 800 answer, a reload's logout. */
    @Test
    fun aPopupTheInspectionPageAndAReloadsLogout() {
        val activity = startMain()
        var popup: Any? = null
        // onResult receives what the screen built for the popup, here a confirm dialog request.
        EventBus.post(ScreenState.TextPopup(title = "Call ended", bodyText = "02:10").apply { onResult = { popup = it } })
        until { popup != null }
        assertTrue(popup is ConfirmDialogRequest)

        backend.inspection()
        // With the backend in maintenance, this call's answer sends the screen to the web page.
        activity.mainViewModel.checkRewardTicket(1) { }
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        until { shadowOf(activity).peekNextStartedActivity()?.component?.className == WebViewActivity::class.java.name }
        assertEquals(AppConfig.inspectionUrl, shadowOf(activity).nextStartedActivity.getStringExtra("KEY_URL"))

        EventBus.post(ScreenAction.Reload)
        until { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A share a screen started (the share helpers' SearchFilter event) is reported to the server. */
    @Test
    fun aStartedShareIsReported() {
        startMain()
        // The event's third argument is the one checked as shareSlct. The report is stored for the
        // signed-in member 101 with 102 as the partner.
        EventBus.post(com.zaldebex.global.common_util.util.eventbus.CommonEvent.SearchFilter(102, "m", "b", 2))
        // The backend's shares table is read while holding its state lock.
        until { synchronized(backend.state) { backend.state.table<backend.Share>("shares").any { it.memNo == 101 && it.ptrMemNo == 102 && it.shareSlct == "b" } } }
    }

    /** A request the server answers with maintenance (HTTP 800) still ends: its caller hears back as from a failed call. */
    @Test
    fun aMaintenanceAnswerEndsTheRequest() {
        val activity = startMain()
        backend.inspection()
        var answer: Int? = null
        // The callback receives 0 here, the value a failed call passes back.
        activity.mainViewModel.checkRewardTicket(1) { answer = it }
        until { answer != null }
        assertEquals(0, answer)
    }
}
