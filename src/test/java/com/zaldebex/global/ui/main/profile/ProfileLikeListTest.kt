/*
 * Drives ProfileV2Activity under Robolectric as the likes list opens it for member 103, against an
 * in-process Backend whose tables and routes each test seeds beforehand and reads afterwards.
 * openLikesOf103 has to run before any view lookup. It seeds two received likes, installs the
 * backend into fresh preferences and signs 103 in. It then publishes her info through AppConfig
 * and builds the activity over the liker list 104 then 102. Tests poll the main looper with
 * waitFor, walk the decor tree with texts, all and clickables, and check stored rows or started
 * activities. stop destroys every opened activity and clears the shared AppConfig info, so no
 * state carries into the next test.
 */
package com.zaldebex.global.ui.main.profile

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.context.AppConfig
import app.preferences.AppPreferences
import backend.Backend
import backend.Like
import backend.UpDown
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity
import com.zaldebex.global.common_model.main.CommonAccess
import com.zaldebex.global.common_model.main.CommonMember
import com.zaldebex.global.common_model.main.CommonMyInfo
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

/**
 * A profile opened from the likes list (Yuki's, liked by Omar and Leo): the received like's speech bubble with
 * its comment translated, the like bar's like back and refusal, each with its animation (like sent, refuse) and
 * followed by the list's next member or its end, and a like back that is a match: the match animation, then the message room.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileLikeListTest {
    /**
     * JUnit builds a fresh instance for each test method, so every test gets its own backend with
     * empty routes and seeded state.
     */
    private val backend = Backend().start()

    /**
     * Every controller built by openLikesOf103 is kept here, so stop can tear it down even when an
     * assertion failed part-way through.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<ProfileV2Activity>>()

    @After
    fun stop() {
        // runCatching lets the remaining activities, the config reset and the backend shutdown
        // still run when one teardown step throws.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // Runs whatever the destroys posted before the process-wide config is cleared underneath
        // them.
        shadowOf(getMainLooper()).idle()
        // AppConfig is shared by the whole process, so clearing it keeps signed-in member 103 from
        // reaching the next test.
        AppConfig.updateMyInfo(null)
        backend.shutdown()
    }

    @Test
    fun theReceivedLikesBubbleShowsItsCommentTranslated() {
        // The server's translation of the comment (the backend replacement would give the text back).
        backend.route("api/v2/like/translate") { Backend.ok(mapOf("transComment" to "I love your photo")) }
        val root = openLikesOf103().window.decorView
        // waitFor returns quietly on timeout, so the assertion that follows is what fails, with
        // every text found in its message.
        waitFor { texts(root).contains("I love your photo") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Omar", "like_photo_comment_title", "I love your photo")))
    }

    @Test
    fun tappingTheReceivedLikesBubbleOpensTheLikedPhotosOverlay() {
        val root = openLikesOf103().window.decorView
        waitFor { texts(root).contains("like_photo_comment_title") }
        // Omar's like is on a photo ("b"): that photo's like overlay opens (its header, the comment input, Close).
        clickables(root).first { "like_photo_comment_title" in texts(it) }.performClick()
        waitFor { all(root).any { it is android.widget.EditText } }
        // The liker's name shows twice: once on the profile and once in the overlay's header.
        assertTrue(texts(root).toString(), texts(root).contains("Close") && texts(root).count { it == "Omar" } == 2)
        // Closed without a comment (a harmless case): nothing is sent.
        clickables(root).first { texts(it) == listOf("Close") }.performClick()
        waitFor { all(root).none { it is android.widget.EditText } }
        assertTrue(all(root).none { it is android.widget.EditText })
        // Only the two likes seeded by openLikesOf103 remain, so closing the overlay stored
        // nothing.
        assertEquals(2, backend.state.table<Like>("like").size)
    }

    @Test
    fun aLikeBackShowsTheNextMemberAndARefusalThereEndsTheList() {
        val activity = openLikesOf103()
        val root = activity.window.decorView
        waitFor { texts(root).contains("like_photo_comment_title") }
        // The like bar: refuse at its start, like at its end; a press vibrates (the device's setting is on).
        clickables(root).last().performClick()
        // The shadow Vibrator records the duration of the last vibration, here 100 ms.
        assertEquals(100L, shadowOf(activity.getSystemService(android.os.Vibrator::class.java)).milliseconds)
        // The like-sent animation (ProfileLikeAniScreenRoute's LIKE), then the next member.
        waitFor { texts(root).contains("likeSent") }
        assertTrue(texts(root).toString(), texts(root).contains("likeSent"))
        waitFor { texts(root).contains("Leo") }
        assertTrue(texts(root).toString(), texts(root).contains("Leo"))
        // The clickable just before the like, at index size - 2, is the refuse button at the bar's
        // start.
        clickables(root).let { it[it.size - 2] }.performClick()
        // The refuse animation (REFUSE), then the list's end.
        waitFor { all(root).any { it.contentDescription == "like_refuse" } }
        assertTrue(all(root).any { it.contentDescription == "like_refuse" })
        // The refusal was made on 102, the last member of the list [104, 102], so the activity
        // finishes itself.
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The rows must come in the order the actions were made: 103 sent "u" to 104 first, then
        // "d" to 102.
        assertEquals(listOf(Triple(103, 104, "u"), Triple(103, 102, "d")),
            backend.state.table<UpDown>("upDown").map { Triple(it.memNo, it.ptrMemNo, it.procSlct) })
    }

    @Test
    fun aLikeBackThatMatchesShowsTheMatchThenOpensTheRoom() {
        // Omar had sent Yuki an up as well: her like back is a match.
        backend.state.table<UpDown>("upDown") += UpDown(1, 104, 103, "u", 1L)
        val activity = openLikesOf103()
        val root = activity.window.decorView
        waitFor { texts(root).contains("like_photo_comment_title") }
        // The match animation adds views over the profile, so the count before the press is the
        // baseline compared below.
        val before = all(root).size
        clickables(root).last().performClick()
        // The match animation's views come over the profile, then it closes itself and opens the room with Omar.
        waitFor { all(root).size > before }
        assertTrue(all(root).size > before)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MessageRoomActivity::class.java.name, started.component?.className)
        // The room is opened with 104 as an int extra, while the profile was opened with it as the
        // string "104".
        assertEquals(104, started.getIntExtra("ptrNo", 0))
        assertTrue(activity.isFinishing)
    }

    private fun openLikesOf103(): ProfileV2Activity {
        val likes = backend.state.table<Like>("like")
        // A like from 102 with neither comment nor about-me text; its bubble is not the one the
        // tests look for.
        likes += Like(102, 103, "f", "", "", 1L)
        // The like from 104 carries the Spanish comment that the translate route answers for.
        likes += Like(104, 103, "b", "Me encanta tu foto", "", 2L)
        val app = RuntimeEnvironment.getApplication()
        // Each call makes fresh encrypted preferences, and install points them at this test's
        // backend.
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        val me = backend.state.members.getValue(103)
        // The session token from signing 103 in on "device-1" is what the screen's requests are
        // sent with.
        prefs.authToken = backend.state.signIn(me, "device-1")
        AppConfig.updateMyInfo(CommonMyInfo(CommonMember(memNo = 103, gender = me.sex),
            CommonAccess(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)))
        // As the like tab opens a like: the list of the members who liked, the tapped one first.
        val intent = Intent(app, ProfileV2Activity::class.java).putExtra("ptrNo", "104").putExtra("startFrom", "fromLikeList")
            .putExtra("ptrMemNoList", ProfileArgs.MemNoList(listOf(104, 102)))
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // on return.
        return Robolectric.buildActivity(ProfileV2Activity::class.java, intent).setup().also { opened += it }.get()
    }

    /**
     * Polls for up to 30 s and never fails by itself. Each round moves the main looper's clock 100
     * ms forward so delayed animation steps run. The 20 ms sleep leaves time for background work.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first list of every TextView's text, EditText and Button included. Views that are
     * neither a TextView nor a group add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list of the view and all its descendants, with the root first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Pre-order list of clickable views. A non-clickable group is still searched, so clickables
     * nested under it are found.
     */
    private fun clickables(view: View): List<View> =
        (if (view.isClickable) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) } else emptyList()
}
