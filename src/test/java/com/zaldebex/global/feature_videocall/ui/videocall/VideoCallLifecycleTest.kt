/*
 * Checks what ends a running VideoCallActivity and what only shows on top of it. Each test uses
 * startCall to start the screen as the callee, member 103 with partner 101, against a fresh local
 * Backend. It then sends a phone-state broadcast or posts an EventBus event and polls with
 * waitFor. Every controller startCall builds is kept in started, so the After method can destroy
 * it before the backend shuts down, even when a test fails midway.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import android.content.Intent
import android.os.Looper.getMainLooper
import android.telephony.TelephonyManager
import app.banner.PopupView
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.core.events.ScreenState
import app.dialog2.ConfirmDialogRequest
import backend.Backend
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The call screen's lifecycle jobs (startLifecycleJobs): what ends a call under way, and what shows over it. */
@RunWith(RobolectricTestRunner::class)
class VideoCallLifecycleTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = Backend().start()

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<VideoCallActivity>>()

    @After
    fun stop() {
        // Each teardown is wrapped in runCatching so one failing lifecycle step does not skip the
        // remaining activities or the backend shutdown.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(getMainLooper()).idle()
        backend.shutdown()
    }

    private fun startCall(): VideoCallActivity {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        val intent = Intent(app, VideoCallActivity::class.java).putExtra("KEY_MEM_NO", 103).putExtra("KEY_PTR_MEM_NO", 101)
            .putExtra("KEY_IS_CALLER", false).putExtra("KEY_DATA", VideoCallData(ptrMemNo = 101, ptrGender = "f", ptrNick = "Mina"))
        // Idles the main looper after setup so work queued while the activity came up has run
        // before the test sends anything.
        return Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().also { started += it }.get().also { shadowOf(getMainLooper()).idle() }
    }

    /**
     * Polls for up to five seconds in 50 ms steps of virtual time. It returns done's final value,
     * so a test can assert that something happens, or with assertFalse that it does not happen
     * within the limit.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        return done()
    }

    /**
     * Broadcasts a phone call-state change carrying the given EXTRA_STATE value.
     */
    private fun phone(state: String) = app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))

    @Test
    fun aPhoneCallPickedUpEndsTheCallButOneRingingDoesNot() {
        val call = startCall()
        // From idle, ringing alone must not end the call, so this assertFalse waits the full five
        // seconds; going offhook then must end it.
        phone(TelephonyManager.EXTRA_STATE_IDLE)
        phone(TelephonyManager.EXTRA_STATE_RINGING)
        assertFalse(waitFor { call.isFinishing })
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK)
        assertTrue(waitFor { call.isFinishing })
        // Returns the phone state to idle after the call has ended.
        phone(TelephonyManager.EXTRA_STATE_IDLE)
    }

    @Test
    fun aReloadOfTheAppEndsTheCall() {
        val call = startCall()
        // A Reload screen action posted on the bus must finish the call.
        EventBus.post(ScreenAction.Reload)
        assertTrue(waitFor { call.isFinishing })
    }

    @Test
    fun theServersLogoutMessageEndsTheCall() {
        val call = startCall()
        // A TextContent screen state carrying the sign-out text must finish the call.
        EventBus.post(ScreenState.TextContent("You were signed out."))
        assertTrue(waitFor { call.isFinishing })
    }

    @Test
    fun theInvalidProfileHeadUpAndAUserViolationShowOverTheCall() {
        val call = startCall()
        EventBus.post(CommonEvent.ShowInvalidProfileHeadUp())
        // The first child of the content frame is the activity's layout root, where the head-up
        // PopupView is expected to be added.
        val root = call.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertTrue(waitFor { (0 until root.childCount).any { root.getChildAt(it) is PopupView } })
        EventBus.post(CommonEvent.UserViolation())
        // The violation shows a ConfirmDialogRequest fragment, and neither event may finish the
        // call.
        assertTrue(waitFor { call.supportFragmentManager.fragments.any { it is ConfirmDialogRequest } })
        assertFalse(call.isFinishing)
    }
}
