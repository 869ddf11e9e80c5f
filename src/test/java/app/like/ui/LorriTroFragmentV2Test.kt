/*
 * Drives the real MainActivity against the in-process Backend. It signs member 101 in, seeds two
 * likes and one up addressed to her, and switches to the like tab through the main fragment's
 * binding. It then waits until the fragment's views and view model show that data. Finally it taps
 * the newest like's card and checks that ProfileV2Activity was started with that member first. The
 * activity is torn down in finally, so a failing assertion still destroys it.
 */
package app.like.ui

import android.os.Looper.getMainLooper
import androidx.databinding.DataBindingUtil
import app.databinding2.PlayerState
import app.preferences.AppPreferences
import app.res.StringIds
import app.serverconfig.ServerConfigManager
import android.view.View
import app.ui.findView
import app.ui.texts
import backend.Backend
import backend.Like
import backend.UpDown
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.main.profile.ProfileV2Activity
import k6.R
import main.MainFragment
import modules.SharedPreferencesModule
import navigation.ProfileArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** In the main screen, the like tab shows the likes and the ups I received, and a tapped like opens that member's profile. */
@RunWith(RobolectricTestRunner::class)
class LorriTroFragmentV2Test {
    /**
     * Started as the test instance is built, so each test gets a fresh server and state; stop()
     * shuts it down after each test.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Polls done, advancing the main looper by 50 ms of fake time and sleeping 20 ms of real time
     * each turn, so replies arriving on other threads can land. It gives up silently after 8
     * seconds and leaves the following assertion to fail with details.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theLikeTabShowsTheLikesAndUpsReceivedAndOpensATappedLike() {
        // Uses the app's encrypted preferences from SharedPreferencesModule, so the activity reads
        // the values stored here.
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(RuntimeEnvironment.getApplication()))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        // Mina (101) signed in: Leo (102), then Omar (104), liked her; Yuki (103) sent her an up.
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(101), "device-1")
        backend.state.table<Like>("like").apply {
            // Leo's like has time 1,000 and Omar's has 2,000. The larger value is the newer one,
            // which is why Omar is expected before Leo.
            add(Like(102, 101, "f", "Hi", "", 1_000))
            add(Like(104, 101, "f", "", "", 2_000))
        }
        // A single up from 103 to 101 at time 3,000. It is expected only in the up row's
        // view-model list, not as a like card.
        backend.state.table<UpDown>("upDown").add(UpDown(1, 103, 101, "y", 3_000))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = controller.get()
            val tabs = DataBindingUtil.getBinding<PlayerState>(
                (activity.supportFragmentManager.findFragmentById(R.id.containerMain) as MainFragment).requireView())!!
            tabs.clLorriTro.performClick()
            // 300 ms of looper time lets the tab switch commit the like fragment before it is
            // looked up.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))
            // single() fails if the tab switch added no LorriTroFragmentV2 or more than one.
            val likes = activity.supportFragmentManager.fragments.filterIsInstance<LorriTroFragmentV2>().single()
            val upRowTitle = likes.getString(StringIds.upListTitle)
            // The up row's title is read from resources rather than hard-coded, so the check holds
            // in any locale.
            waitFor { texts(likes.requireView()).containsAll(listOf("Omar", "Leo", upRowTitle)) }
            val shown = texts(likes.requireView())
            assertTrue(shown.toString(), shown.containsAll(listOf("Omar", "Leo", upRowTitle)))
            // The up row (photos only) holds Yuki's up.
            assertEquals(listOf("Yuki"), likes.lorriTroViewModel.lorriTroUiState.value.list.map { it.member.nickName })
            // The newest like leads the list.
            assertTrue(shown.indexOf("Omar") < shown.indexOf("Leo"))

            // The newest like's card opens the profiles, that member first.
            findView(likes.requireView()) { it.hasOnClickListeners() && texts(it.parent as View).contains("Omar") }!!.performClick()
            // Starting the profile may wait on a network reply, so this polls until a started
            // activity is recorded.
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val profile = shadowOf(activity).nextStartedActivity
            assertEquals(ProfileV2Activity::class.java.name, profile.component?.className)
            // The profile gets a list of member numbers, and 104, Omar, must come first.
            assertEquals(104, (profile.getSerializableExtra("ptrMemNoList") as ProfileArgs.MemNoList).memNoList.first())
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
