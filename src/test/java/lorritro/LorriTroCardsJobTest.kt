/*
 * Runs the like screens against a local backend. Each test seeds two likes for signed-in member
 * 101, builds an activity through Robolectric and pumps the main looper until the screen shows the
 * backend's data. The badge test reads the main fragment's tab binding. The likes test reads the
 * history screen's adapter and date rows, then the likes' opened flags after switching tabs. Each
 * test instance starts its own backend, which is shut down after the test.
 */
package lorritro

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import app.databinding2.PlayerState
import com.zaldebex.global.ui.main.MainActivity
import k6.R
import main.MainFragment
import backend.Backend
import backend.Like
import com.zaldebex.global.MainApplication
import com.zaldebex.global.feature_history.HistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.databinding.DataBindingUtil
import app.databinding.LorriTroBinding
import app.history.adapter.LorriTroAdapter
import resources.ViewIds
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The like tab's badge shows unopened likes; the LorriTro likes screen shows a card for each member who liked me and its likes tab opens them. */
@RunWith(RobolectricTestRunner::class)
class LorriTroCardsJobTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    private fun idleUntil(done: () -> Boolean) {
        // Polls for at most eight seconds of wall time, idling queued main-looper work each round;
        // the sleep lets replies arrive from other threads. It never fails by itself, so the
        // assertion that follows is what reports a timeout.
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A time on one day in every time zone, and the next second (quarter hours never fall between). */
    private val likeTime = 1_765_800_600_000L

    /** Mina (101) signed in, liked by Leo (102) and then Omar (104). */
    private fun likedMina(): MutableList<Like> {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        // The token comes from the backend's own state for member 101 on "device-1" and is stored
        // as the app's auth token, after the backend is installed into the app's preferences and
        // server info.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members.getValue(101), "device-1")
        // The returned list is the backend's like table itself, so the test later sees the opened
        // flags the app's calls set on these rows.
        val likes = backend.state.table<Like>("like")
        likes += Like(102, 101, "f", "Hi", "", likeTime)
        // The second like is one second later, so it comes first: the cards read member 104's nick
        // before member 102's.
        likes += Like(104, 101, "f", "", "", likeTime + 1_000)
        return likes
    }

    @Test
    fun theMainScreensLikeTabShowsItsBadgeWhileALikeIsUnopened() {
        likedMina()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.containerMain) as MainFragment
        // The main fragment's root view is bound with PlayerState, which holds the tab bar's
        // views, including the like badge.
        val tabs = DataBindingUtil.getBinding<PlayerState>(main.requireView())!!
        // The badge appears only after the unopened likes come back from the backend, so the test
        // waits for it before asserting.
        idleUntil { tabs.badgeLorriTro.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, tabs.badgeLorriTro.visibility)
    }

    @Test
    fun theLikesScreenShowsTheMembersWhoLikedMeAndItsLikesTabOpensThem() {
        val likes = likedMina()

        // The activityType extra makes HistoryActivity host the LorriTro likes fragment, which the
        // cast two lines below depends on.
        val intent = Intent(app, HistoryActivity::class.java).putExtra("activityType", "gotoHistoryLike")
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as LorriTroFragment
        val binding = DataBindingUtil.getBinding<LorriTroBinding>(fragment.requireView())!!
        fun cards() = (binding.recyclerView.adapter as LorriTroAdapter).getUserItems().map { it.memNick }
        // Cards fill in only once the backend's reply has been handled on the main looper.
        idleUntil { cards().isNotEmpty() }
        assertEquals(listOf("Omar", "Leo"), cards())
        assertEquals(2, fragment.viewModel.cnt)
        // One date row, the likes' day (the backend answers updDate in seconds).
        val rows = (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildViewHolder(binding.recyclerView.getChildAt(it)) }
        val dates = rows.filterIsInstance<LorriTroAdapter.DateViewHolder>().map { it.binding.titleView.text.toString() }
        // likeTime is formatted in the JVM's default zone, as the adapter does; a single date row
        // shows that both likes fall on that day.
        assertEquals(listOf(SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date(likeTime))), dates)

        // The likes tab ("a") opens the likes received, then loads them again: no like is new any more.
        binding.tabLayout.selectTab(1)
        // Both conditions are awaited together because one can hold before the other: the backend
        // rows marked opened and the view model's new-like flag cleared.
        idleUntil { likes.all { it.opened } && !fragment.viewModel.newBadgeFlow.value }
        assertTrue(likes.all { it.opened })
        // Reloading after opening keeps both cards in the same order.
        assertEquals(listOf("Omar", "Leo"), cards())
    }
}
