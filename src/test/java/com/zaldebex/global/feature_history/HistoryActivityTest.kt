/*
 * Opens HistoryActivity with each activityType extra and checks which fragment sits in its
 * container. The app is pointed at a Backend in init, so the activity's component reaches that
 * Backend from its first request. tabFor builds a fresh activity on every call and idles the main
 * looper so that fragment transactions commit before the lookup.
 */
package com.zaldebex.global.feature_history

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import backend.Backend
import com.zaldebex.global.MainApplication
import lorritro.LorriTroFragment
import lorritro.NewMemberFragment
import lorritro.VideoChatHistoryFragment
import lorritro.VisitHistoryFragment
import org.junit.After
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
    private val backend = Backend().start()

    /**
     * Runs before any test method, so the preferences point at the Backend before any activity
     * starts.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() = backend.shutdown()

    private fun tabFor(activityType: String): Fragment? {
        val intent = Intent(app, HistoryActivity::class.java).putExtra("activityType", activityType)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null when the container holds no fragment.
        return activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)
    }

    @Test
    fun eachHistoryTypeShowsItsTabAndAnUnknownOneNone() {
        assertTrue(tabFor("gotoHistoryVisit") is VisitHistoryFragment)
        assertTrue(tabFor("gotoNewMember") is NewMemberFragment)
        assertTrue(tabFor("gotoHistoryVideo") is VideoChatHistoryFragment)
        assertTrue(tabFor("gotoHistoryLike") is LorriTroFragment)
        // An unknown type leaves the container empty instead of falling back to some tab.
        assertNull(tabFor("gotoSomewhereElse"))
    }
}
