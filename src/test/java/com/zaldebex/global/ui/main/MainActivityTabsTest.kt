/*
 * Exercises the main activity under Robolectric against a per-test backend, signed in through
 * encrypted preferences. startMain installs the backend, signs in unless a token is already
 * stored, and clears the shared member info. It builds the screen and pumps the main looper until
 * that info has loaded. Each test then drives tabs, pushes, badges, socket commands, stay-time
 * reports or the hidden-account dialog and checks the fragments, started intents or backend
 * tables. Every controller goes into started so teardown can destroy any screen left alive, then
 * it stops the backend and clears the shared member info.
 */
package com.zaldebex.global.ui.main

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding2.PlayerState
import app.config.PushDataStore
import app.core.context.AppConfig
import app.dialog2.ConfirmDialogRequest
import app.dialog2.HideAccountDialog
import ui.binding.ButtonPanelBinding
import app.home.ui.HomeFragmentV3
import app.map2.MapFragment
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity
import messagebox.MessageBoxFragmentV2 as MessageBoxFragment
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import k6.R
import main.MainFragment
import me.leolin.shortcutbadger.ShortcutBadger
import modules.SharedPreferencesModule
import mypage.MyPageFragment
import android.content.Intent
import android.view.View
import app.like.ui.LorriTroFragmentV2
import com.zaldebex.global.common_model.navigation.NavigationType
import com.google.firebase.messaging.RemoteMessage
import com.zaldebex.global.notification.NotificationActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.google.gson.JsonObject
import com.zaldebex.global.feature_join.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The main screen's job: it starts on the home tab, a tap on a bottom tab shows that tab's screen and
 * hides the one shown before, and a push that opened the app routes to its tab and screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTabsTest {
    private val backend = Backend().start()

    /** The main screens a test started: one left open would also take the next test's profile-check effects. */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stop() {
        // Screens a test already destroyed are skipped, since driving them through pause and
        // destroy again is not needed.
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        backend.shutdown()
        // AppConfig's member info outlives the test instance, so it is cleared before the next
        // test runs.
        AppConfig.updateMyInfo(null)
    }

    /**
     * The preferences come from the app's encrypted preferences module on the test application, so
     * tests that set values here share them with the screen.
     */
    private val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(RuntimeEnvironment.getApplication()))

    /** The main screen signed in (as 101 unless a test signed in another), once its member info has loaded. */
    private fun startMain(): ActivityController<MainActivity> {
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        // A token stored beforehand is kept, which lets a test sign in as another member before
        // calling startMain.
        if (prefs.authToken.isEmpty()) prefs.authToken = backend.state.signIn(backend.state.members.getValue(101), "d1")
        // Clearing the info makes the wait below stand for this start's load rather than for a
        // value left from earlier.
        AppConfig.updateMyInfo(null)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }
        // The wait gives up after 10 seconds without failing. Each round advances the looper clock
        // by 50 ms and sleeps 10 ms so background network threads can answer.
        val end = System.currentTimeMillis() + 10_000
        while (AppConfig.getMyInfo() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // One last idle runs the work posted by the load that ended the wait.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Test
    fun bottomTabsSwitchTheShownScreenAndBackReturnsHome() {
        val controller = startMain()
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        val fragments = activity.supportFragmentManager
        val home = fragments.fragments.filterIsInstance<HomeFragmentV3>().single()
        assertTrue(home.isVisible && home.requireView().isShown)
        // The bottom tabs are reached through the data binding on the main container fragment's
        // view.
        val tabs = DataBindingUtil.getBinding<PlayerState>((fragments.findFragmentById(R.id.containerMain) as MainFragment).requireView())!!

        tabs.clMyPage.performClick()
        // 300 ms of looper time lets the tab switch and its fragment transaction finish before the
        // visibility checks.
        looper.idleFor(Duration.ofMillis(300))
        // single() also asserts that the tab switch added exactly one my-page fragment.
        val myPage = fragments.fragments.filterIsInstance<MyPageFragment>().single()
        assertTrue(myPage.isVisible)
        assertTrue(home.isHidden)

        tabs.clMap.performClick()
        looper.idleFor(Duration.ofMillis(300))
        val map = fragments.fragments.filterIsInstance<MapFragment>().single()
        assertTrue(map.isVisible)
        assertTrue(myPage.isHidden)

        // Leaving the app and coming back keeps the tab; back on another tab returns to home.
        controller.pause().stop().restart().resume()
        looper.idle()
        assertTrue(map.isVisible)
        // onBackPressed is called straight on the activity, and the main screen answers it by
        // switching back to the home tab.
        activity.onBackPressed()
        looper.idle()
        assertTrue(home.isVisible)
        assertTrue(map.isHidden)
    }

    @Test
    fun aMessagePushOpensTheMessageTabAndItsRoom() {
        // As NotificationActivity stores a tapped push before the main screen starts.
        PushDataStore.setData(mapOf("type" to "5", "ptrNo" to "12", "ptrNick" to "Mina"))
        val activity = startMain().get()

        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<MessageBoxFragment>().single().isVisible)
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(MessageRoomActivity::class.java.name, room.component?.className)
        // ptrNo is stored as text in the push data but reaches the room screen as an int extra.
        assertEquals(12, room.getIntExtra("ptrNo", 0))
        // The stored push is emptied once it has been routed, so a later start does not route it
        // again.
        assertTrue(PushDataStore.getData().isEmpty())
    }

    @Test
    fun aPushTappedWhileTheAppRunsRoutesInTheRunningMainScreen() {
        val main = startMain()
        val tap = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java)
            .putExtra("NOTIFICATION_RECEIVED_DATA", RemoteMessage(mapOf("type" to "16", "ptrNo" to "12")))
        // The notification screen is only built, not given to the main screen; the test hands its
        // intent over through newIntent.
        val notification = Robolectric.buildActivity(NotificationActivity::class.java, tap).setup().get()
        val toMain = shadowOf(notification).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)

        // newIntent delivers the intent to the already running main screen, as happens when the
        // app is open.
        main.newIntent(toMain)
        shadowOf(Looper.getMainLooper()).idle()
        // The likes tab is checked as the shown tab and an added, visible host (its lists have LorriTroFragmentV2Test).
        assertEquals(NavigationType.Like, main.get().navigationViewModel.getNavigationTypeFlow().value)
        val likes = main.get().supportFragmentManager.fragments.filterIsInstance<LorriTroFragmentV2>().single()
        assertTrue(likes.isAdded && !likes.isHidden)
    }

    @Test
    fun theMessageTabAndAppBadgesCountTheUnreadMessages() {
        // The first two members become the receiver and the sender of the message.
        val (me, partner) = backend.state.members.values.take(2)
        // The partner gets a session on its own device so the message is sent as that member.
        val sender = backend.state.signIn(partner, "d2")
        val message = JSONObject().put("ptrMemNo", me.memNo).put("msgType", 0).put("msgCont", "Hi")
        // The message is posted straight to the backend's message endpoint with the partner's
        // session cookie, before the main screen exists.
        OkHttpClient().newCall(Request.Builder().url("${backend.url}/api/v2/msg/ins").header("Cookie", "HONEY_ENC_DATA=$sender")
            .post(JSONObject().put("encData", message.toString()).toString().toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // Storing this token makes startMain skip its default sign-in, so the screen opens as the
        // message's receiver.
        prefs.authToken = backend.state.signIn(me, "d1")

        val main = startMain()
        val activity = main.get()
        val tabs = DataBindingUtil.getBinding<PlayerState>(
            (activity.supportFragmentManager.findFragmentById(R.id.containerMain) as MainFragment).requireView())!!
        // One deadline covers both waits: the badge wait below may use up to 10 seconds, and the
        // app-badge wait ends 5 seconds after that same deadline.
        val end = System.currentTimeMillis() + 10_000
        // Both the tab badge text and the loaded member info are awaited, since either can arrive
        // first.
        while ((tabs.badgeMessageList.text != "1" || AppConfig.getMyInfo() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals("1", tabs.badgeMessageList.text.toString())
        assertEquals(View.VISIBLE, tabs.badgeMessageList.visibility)

        // Coming back to the main screen sets the app icon's badge to the server's count (app-badge).
        main.pause().resume()
        // ShortcutBadger.count is read directly, so the app icon badge is checked as the code last
        // set it.
        while (ShortcutBadger.count != 1 && System.currentTimeMillis() < end + 5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(1, ShortcutBadger.count)
        // The screen is destroyed here, so teardown skips it.
        main.pause().stop().destroy()
    }

    @Test
    fun aSocketVersionAboveOursAsksForTheUpdate() {
        val activity = startMain().get()
        // The check first confirms no confirm dialog exists, so the one found later comes from the
        // version command.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ConfirmDialogRequest })

        BridgeCommandHandler(
            JSONObject("""{"command":"appVersionData","data":{"aos":{"honey":{"latest":"9.9.999","min":"9.9.999"}}}}"""), activity
        ).handle()
        // The handler posts the update's state change on the event bus, which the main screen collects.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); activity.supportFragmentManager.fragments.any { it is ConfirmDialogRequest } }
    }

    @Test
    fun theSignedInMembersOwnInfoIsKeptForTheAppAtStart() {
        val main = startMain()
        assertEquals(101, AppConfig.getMyInfo()?.member?.memNo)
        // The device id passed to signIn comes back in the member info as the access's smtpId.
        assertEquals("d1", AppConfig.getMyInfo()?.access?.smtpId)
        // The guard that takes touches while the info loads is down once it has loaded.
        assertEquals(View.GONE, main.get().findViewById<View>(R.id.guard).visibility)
        main.pause().stop().destroy()
    }

    @Test
    fun leavingTheMainScreenReportsTheStayTimesToTheServer() {
        val main = startMain()
        // The stay time is set just before pause, the step that sends the report.
        prefs.mainAppStayTime = 42
        main.pause()
        // The table is filled by the backend's request threads, so reads are made while holding
        // the backend state's lock.
        val reports = backend.state.table<Pair<Int, JsonObject>>("stayTimes")
        awaitUntil { synchronized(backend.state) { reports.isNotEmpty() } }
        main.stop().destroy()
        // The report pairs the member number with the body, whose mainList field carries the
        // stored stay time.
        assertEquals(101 to 42, reports.single().let { it.first to it.second.get("mainList").asInt })
    }

    @Test
    fun aHiddenMembersCheckShowsTheHideAccountDialogWhoseRestoreUnhidesTheAccount() {
        // A row for member 101 in restDates makes the backend report that account as hidden.
        val hidden = backend.state.table<Pair<Int, String>>("restDates").apply { add(101 to "2026-12-01") }
        val main = startMain()
        val fragments = main.get().supportFragmentManager
        awaitUntil { fragments.fragments.any { it is HideAccountDialog } }
        val dialog = fragments.fragments.filterIsInstance<HideAccountDialog>().single()
        dialog.dialog!!.onBackPressed() // the back key arms the exit and says so (its snackbar, a toast on this layout)
        awaitUntil { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        // The restore button only opens a confirm dialog in the hidden-account dialog's own child
        // fragment manager; nothing is sent yet.
        dialog.requireView().findViewById<View>(R.id.hideAccountRestore).performClick()
        awaitUntil { dialog.childFragmentManager.fragments.any { it is ConfirmDialogRequest } }
        val confirm = dialog.childFragmentManager.fragments.filterIsInstance<ConfirmDialogRequest>().single()
        // The primary button is reached through the confirm dialog's button panel binding.
        DataBindingUtil.getBinding<ButtonPanelBinding>(confirm.requireView())!!.primaryButton.performClick()
        awaitUntil { fragments.fragments.none { it is HideAccountDialog } }
        assertTrue(synchronized(backend.state) { hidden.isEmpty() })
        // The restore also clears the rest flag in the app's shared profile check, not only the
        // backend row.
        assertFalse(AppConfig.profileCheck.restData.isRest)
        main.pause().stop().destroy()
    }
}
