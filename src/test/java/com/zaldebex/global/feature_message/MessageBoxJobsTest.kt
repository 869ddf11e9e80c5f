/*
 * UI tests of the message box in MessageActivity. Each test seeds the backend with messages, up
 * rows or wallet state. openBox then signs member 2 (Joon) in through the app's preferences,
 * starts MainActivity, opens MessageActivity with "gotoMessageList" and waits until a given text
 * is shown. Taps go through tap and text lookups through shown, and every wait goes through
 * awaitTrue, which pumps the main looper against real time and fails on timeout. Every started
 * controller is recorded in screens, so stop() can tear them down newest first before the backend
 * shuts down. Each backend starts with Mina (1), Joon (2) and Leo (3).
 */
package com.zaldebex.global.feature_message

import android.content.Intent
import android.os.Looper
import android.view.View
import app.core.context.AppConfig
import app.dialog2.ConfirmDialogRequest
import app.ui.clickableWithText
import app.ui.findView
import backend.Backend
import backend.BackendState
import backend.Member
import backend.UpDown
import backend.UpListRead
import backend.message
import backend.wallet
import app.di.ItemStateHolder
import app.dialog2.SubscribeDialogFragment
import app.onboarding.OnboardingFragment
import com.zaldebex.global.MainApplication
import com.zaldebex.global.R
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.feature_message.fragment.MessageListFragment
import com.zaldebex.global.ui.main.MainActivity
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

/** The message box (MessageListFragment in MessageActivity): its edit mode and delete, the up list, the socket refresh. */
@RunWith(RobolectricTestRunner::class)
class MessageBoxJobsTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Members are put in the state before start(), so the backend holds them for every request.
     */
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
        members[3] = Member(memNo = 3, nick = "Leo", sex = "m")
    }).start()
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs in the constructor, after the backend has started and before any screen is built, so
     * the app is pointed at this backend before anything reads its server info.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() {
        // Reversed so that MessageActivity, opened last, is destroyed before MainActivity. The
        // idle after it runs the queued teardown work before the backend stops.
        screens.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Joon's (2) box over the main screen, once it shows [text]. */
    private fun openBox(text: String, mainReady: () -> Boolean = { true }): View {
        // Token, user info and member number are all set to Joon before any screen starts, so both
        // screens see him as the current member.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        app.preferenceUtil.setMemNo("2")
        // MainActivity comes up first and the box opens over it. mainReady lets a test wait for
        // something the main screen loads before the box opens.
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitTrue(mainReady)
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessageList")
        val box = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().also { screens += it }.get()
        awaitTrue { shown(box.window.decorView, text) }
        return box.window.decorView
    }

    /**
     * Counts only a visible TextView whose text matches exactly, so a hidden Delete button or a
     * substring does not count.
     */
    private fun shown(root: View, text: String) = findView(root) { v -> v is android.widget.TextView && v.text.toString() == text && v.isShown } != null

    /**
     * Gives up after 10 s. The final assertTrue then fails the test at the wait, not at a later
     * line.
     */
    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    /**
     * The !! throws when no clickable view carries the text. idle() then runs what the click
     * posted.
     */
    private fun tap(root: View, text: String) {
        clickableWithText(root, text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Edit, check Mina's room, Delete and its confirm: the room leaves the box and the server's list; Leo's stays. */
    @Test
    fun deletesTheCheckedRoomAfterItsConfirm() {
        // Two rooms, from Mina and from Leo, both to Joon.
        backend.message(1, 2, "Hello Joon")
        backend.message(3, 2, "Hi Joon")
        val root = openBox("Mina")
        // Delete is not shown until edit mode is on.
        assertTrue(!shown(root, app.getString(R.string.delete)))
        tap(root, app.getString(R.string.edit))
        // In edit mode, tapping Mina's room checks it rather than opening it.
        tap(root, "Mina")
        assertTrue(shown(root, app.getString(R.string.delete)))
        tap(root, app.getString(R.string.delete))
        // The confirm dialog is a child of the list fragment, so it is looked up in that
        // fragment's child manager.
        val list = (screens.last().get() as MessageActivity).supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
        val confirm = list.childFragmentManager.fragments.filterIsInstance<ConfirmDialogRequest>().single()
        // The dialog has its own window, so its Delete button is searched in that window's decor
        // view, not the box's.
        tap(confirm.dialog!!.window!!.decorView, app.getString(R.string.delete))
        awaitTrue { !shown(root, "Mina") && shown(root, "Leo") }
        // Only Leo's room (member 3) is left in the view model's list.
        assertEquals(listOf(3), list.viewModel.mList.filterIsInstance<com.zaldebex.global.common_model.message.MessageListItemData.MsgBoxItem>().map { it.memNo })
    }

    /** Joon sent Mina and Leo an up and Leo sent one back: the up list shows the total card and both, and Leo's match is then marked read. */
    @Test
    fun showsTheUpListAndMarksItsMatchesRead() {
        backend.message(1, 2, "Hello Joon")
        val ups = backend.state.table<UpDown>("upDown")
        // These rows are the ups from the doc comment: Joon to Mina, Joon to Leo, and Leo back to
        // Joon.
        ups += UpDown(1, 2, 1, "y", 1L)
        ups += UpDown(2, 2, 3, "y", 2L)
        ups += UpDown(3, 3, 2, "y", 3L)
        val root = openBox("Mina")
        // Waits for the total "2" on screen and for the read table to hold exactly Joon's mark for
        // Leo, the only pair with ups both ways.
        awaitTrue { shown(root, "2") && backend.state.table<UpListRead>("upListRead") == listOf(UpListRead(2, 3)) }
    }

    /** The header's back closes the box: its screen finishes. */
    @Test
    fun theHeadersBackClosesTheBox() {
        backend.message(1, 2, "Hello Joon")
        val root = openBox("Mina")
        // The !! fails the test if no shown view has the back button's id.
        findView(root) { it.id == R.id.btnBack && it.isShown }!!.performClick()
        awaitTrue { (screens.last().get() as MessageActivity).isFinishing }
    }

    /** A message arriving on the main socket while the box is open reloads it with the new room. */
    @Test
    fun aSocketMessageRefreshesTheBox() {
        backend.message(1, 2, "Hello Joon")
        val root = openBox("Mina")
        // Sent after the box has loaded, so Leo can only appear if the open box reloads.
        backend.message(3, 2, "Hi Joon")
        awaitTrue { shown(root, "Leo") }
    }
    /** A subscribed member (the server's item info: subscribeYn Y) gets the subscribe dialog on the box's first page, once; its confirm closes the box. */
    @Test
    fun aSubscriberGetsTheSubscribeDialogOnce() {
        backend.message(1, 2, "Hello Joon")
        // Keeps the subscription running for one more day (86,400,000 ms).
        backend.state.wallet(2).subscribedUntil = System.currentTimeMillis() + 86_400_000L
        // ItemStateHolder outlives the test, so the finally block puts subscribeYn back to N and
        // later tests do not start as subscribers.
        try {
            // The box opens only after the main screen has loaded item info with subscribeYn Y, so
            // the box's first page sees the subscription.
            openBox("Mina") { ItemStateHolder.currentItemInfo()?.subscribeInfo?.subscribeYn == "Y" }
            val box = screens.last().get() as MessageActivity
            val list = box.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
            awaitTrue { list.childFragmentManager.fragments.any { it is SubscribeDialogFragment } }
            // The preference is already turned off while the dialog is up, which is what keeps it
            // from showing a second time.
            assertTrue(!app.preferenceUtil.shouldShowSubscribeDialog(2))
            val dialog = list.childFragmentManager.fragments.filterIsInstance<SubscribeDialogFragment>().single()
            tap(dialog.dialog!!.window!!.decorView, app.getString(R.string.confirm))
            // Confirming must remove MessageListFragment from the box's screen.
            awaitTrue { box.supportFragmentManager.fragments.none { it is MessageListFragment } }
        } finally {
            ItemStateHolder.currentItemInfo()?.let { ItemStateHolder.updateItemInfo(it.copy(subscribeInfo = it.subscribeInfo.copy(subscribeYn = "N"))) }
        }
    }
    /**
     * single() throws if the screen holds no MessageListFragment or more than one.
     */
    private fun box() = (screens.last().get() as MessageActivity).supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()

    /** 21 rooms: the box shows 20; a drag shows the top button, the bottom loads the next page, the top button scrolls back. */
    @Test
    fun theBottomLoadsTheNextPageAndTheTopButtonScrollsBack() {
        (1..20).forEach { backend.message(100 + it, 2, "Hi $it") }
        // Sent last, so Mina's room is on the first page of 20 and openBox can wait for her name.
        backend.message(1, 2, "Hello Joon")
        openBox("Mina")
        val list = box()
        fun rooms() = list.viewModel.mList.count { it is com.zaldebex.global.common_model.message.MessageListItemData.MsgBoxItem }
        // One page holds 20 of the 21 rooms.
        assertEquals(20, rooms())
        val scroll = list.requireView().findViewById<View>(R.id.scrollView)
        val top = list.requireView().findViewById<View>(R.id.rightIcon)
        // A small drag is enough to show the top button.
        scroll.scrollBy(0, 100)
        awaitTrue { top.isShown }
        // A scroll far past the end reaches the bottom, which must load the 21st room.
        scroll.scrollBy(0, 100_000)
        awaitTrue { rooms() == 21 }
        // The click starts a smooth scroll back to the top.
        top.performClick()
        // The screen's frames (drawn by the device) run the smooth scroll.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        // 60 frames of 16 ms advance the fake clock about 960 ms, enough for the smooth scroll to
        // finish.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); list.requireView().draw(frame) }
        assertEquals(0, scroll.scrollY)
    }

    /** The header's guideline button opens the guideline; once accepted, the header's notice hides. */
    @Test
    fun theHeadersGuidelineButtonOpensTheGuideline() {
        backend.message(1, 2, "Hello Joon")
        val root = openBox("Mina")
        // The guideline notice is shown until the guideline is accepted.
        val notice = root.findViewById<View>(R.id.noticeGuideline)
        assertTrue(notice.isShown)
        root.findViewById<View>(R.id.btnFirst).performClick()
        val list = box()
        // Waits until OnboardingFragment exists and has a view, because its confirm button is
        // looked up in that view.
        awaitTrue { list.childFragmentManager.fragments.any { it is OnboardingFragment && it.view != null } }
        val guideline = list.childFragmentManager.fragments.filterIsInstance<OnboardingFragment>().single()
        guideline.requireView().findViewById<View>(R.id.confirmButton).performClick()
        // Both must hold: the notice is hidden and isAgreeGuideline is stored.
        awaitTrue { !notice.isShown && app.preferenceUtil.isAgreeGuideline }
    }
}
