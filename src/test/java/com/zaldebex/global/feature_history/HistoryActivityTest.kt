/*
 * Opens HistoryActivity under Robolectric against a local Backend and checks which fragment fills
 * the fragment container for each "activityType" extra, then checks paging in the video-chat
 * history list. The backend starts when JUnit creates the test instance. The init block installs
 * it into the app's preferences before any activity is built, and stop() shuts it down after each
 * test. Each tabFor call builds and idles a new activity, so every assertion reads its own
 * activity.
 */
package com.zaldebex.global.feature_history

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.findView
import app.history.adapter.VideoChatHistoryAdapter
import backend.Backend
import backend.VideoChat
import com.zaldebex.global.MainApplication
import com.zaldebex.global.feature_join.awaitUntil
import com.zaldebex.global.feature_join.settle
import lorritro.LorriTroFragment
import lorritro.NewMemberFragment
import lorritro.VideoChatHistoryFragment
import lorritro.VisitHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.ViewIds

/** HistoryActivity as MainActivity opens it, injected by the app's own component: each history type shows its tab. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * JUnit makes one instance per test method, so each test gets its own started backend.
     */
    private val backend = Backend().start()

    /**
     * Runs once per test instance, before any activity is built, so each activity starts with the
     * preferences that install wrote.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Builds the activity with the extra, takes it through setup (create, start, resume, visible),
     * then returns whatever fragment sits in the container, or null if none was added.
     */
    private fun tabFor(activityType: String): Fragment? {
        val intent = Intent(app, HistoryActivity::class.java).putExtra("activityType", activityType)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        // Runs fragment transactions and other work still queued on the main looper, so the lookup
        // below sees a committed fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)
    }

    @Test
    fun eachHistoryTypeShowsItsTabAndAnUnknownOneNone() {
        assertTrue(tabFor("gotoHistoryVisit") is VisitHistoryFragment)
        assertTrue(tabFor("gotoNewMember") is NewMemberFragment)
        assertTrue(tabFor("gotoHistoryVideo") is VideoChatHistoryFragment)
        assertTrue(tabFor("gotoHistoryLike") is LorriTroFragment)
        // A type with no matching case adds no fragment, so the container lookup returns null.
        assertNull(tabFor("gotoSomewhereElse"))
    }

    @Test
    fun theVideoChatHistorysNextPageFollowsTheFirst() {
        // Signs member 101 in and stores the token, so the history requests are made as 101;
        // getValue throws if 101 is not seeded.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members.getValue(101), "device-101")
        // 31 partners, one more than a page holds, the latest first.
        (1..31).forEach { i ->
            backend.state.members[1000 + i] = backend.state.members.getValue(102).copy(memNo = 1000 + i, nick = "Partner $i")
            // Partner i ended i minutes ago, so Partner 1 is the latest and Partner 31 the oldest.
            backend.state.table<VideoChat>("videoChats").add(VideoChat(101, 1000 + i, "end", System.currentTimeMillis() - i * 60_000L))
        }
        val list = findView(tabFor("gotoHistoryVideo")!!.requireView()) { it is RecyclerView } as RecyclerView
        val adapter = list.adapter as VideoChatHistoryAdapter
        // Waits until the adapter holds the first page of 30 rows.
        awaitUntil(10_000) { adapter.getUserItemCount() == 30 }

        // The user scrolls down at the end of the first page.
        list.onScrolled(0, 1)
        // After the scroll callback, the next-page request has time to return its one remaining
        // row: 30 + 1 = 31.
        settle(2000)
        assertEquals(31, adapter.getUserItemCount())
    }
}
