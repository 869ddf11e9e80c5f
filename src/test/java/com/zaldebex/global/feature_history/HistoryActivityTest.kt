package com.zaldebex.global.feature_history

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import backend.Backend
import android.view.View
import app.core.context.AppConfig
import com.zaldebex.global.MainApplication
import com.zaldebex.global.feature_join.awaitUntil
import com.zaldebex.global.feature_profile.ProfileActivity
import com.zaldebex.global.ui.main.MainActivity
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
    private val backend = Backend().start()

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
        return activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)
    }

    @Test
    fun eachHistoryTypeShowsItsTabAndAnUnknownOneNone() {
        assertTrue(tabFor("gotoHistoryVisit") is VisitHistoryFragment)
        assertTrue(tabFor("gotoNewMember") is NewMemberFragment)
        assertTrue(tabFor("gotoHistoryVideo") is VideoChatHistoryFragment)
        assertTrue(tabFor("gotoHistoryLike") is LorriTroFragment)
        assertNull(tabFor("gotoSomewhereElse"))
    }

    /** Job 9's open: a tapped new member's row posts its profile request, which the running main screen starts. */
    @Test
    fun aTappedNewMemberOpensTheirProfileThroughTheMainScreen() {
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members.getValue(103), "d1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitUntil { AppConfig.getMyInfo() != null }
        val intent = Intent(app, HistoryActivity::class.java).putExtra("activityType", "gotoNewMember")
        val history = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        awaitUntil { history.findViewById<View>(k6.R.id.infoLayout) != null }

        // The screens started before (by the main screen's start) are not this tap's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The newest other member (Omar, 104) is the first row.
        history.findViewById<View>(k6.R.id.infoLayout).performClick()
        awaitUntil { shadowOf(history).peekNextStartedActivity() != null }
        val profile = shadowOf(history).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)
        assertEquals("104", profile.getStringExtra("ptrNo"))
        main.pause().stop().destroy()
        AppConfig.updateMyInfo(null)
    }
}
