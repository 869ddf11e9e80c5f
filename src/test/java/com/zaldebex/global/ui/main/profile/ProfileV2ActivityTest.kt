/*
 * Robolectric tests that open ProfileV2Activity as signed-in member 103 viewing member 102, backed
 * by a Backend started locally for each test instance. Each test seeds backend.state, opens the
 * screen through openProfileOf102, then polls with waitFor, which idles the main looper until the
 * view tree, a backend table or the collected side effects reach the expected state. Views are
 * found by walking the decor view depth-first with all, texts and clickables, and several tests
 * rely on that order to find a button relative to a label. Collectors and activity controllers
 * build up during a test in shared lists, and stop tears them down before shutting the backend.
 */
package com.zaldebex.global.ui.main.profile

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableIds
import app.core.context.AppConfig
import app.profile2.LikeSent
import app.preferences.AppPreferences
import backend.Backend
import backend.Like
import backend.UpDown
import backend.blockedBy
import backend.profileOf
import backend.memberJson
import com.zaldebex.global.common_model.main.CommonAccess
import com.zaldebex.global.common_model.main.CommonMember
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.feature_profile_compose.ProfileEvent
import com.zaldebex.global.ui.webview.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import modules.SharedPreferencesModule
import navigation.ProfileArgs
import org.junit.After
import profile.content.ProfileContentIntroduces
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A member's profile, opened as the main screen opens it, shows the member and its items from the backend;
 * its up button sends the up, a like by the button of its main photo or of an introduction is stored, an
 * introduce is translated, and a block from it is stored (a second one lifts it).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileV2ActivityTest {
    /**
     * Started as soon as the test instance is built, and shut down in stop after the screens using
     * it are destroyed.
     */
    private val backend = Backend().start()

    /**
     * Side-effect collectors launched by eventsOf; they are cancelled in stop so none keeps
     * appending after its test.
     */
    private val collectors = mutableListOf<Job>()

    /**
     * Every controller built by openProfileOf102, kept so stop can take each activity through
     * pause, stop and destroy.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<ProfileV2Activity>>()

    @After
    fun stop() {
        collectors.forEach { it.cancel() }
        // runCatching lets the remaining controllers and the backend shutdown still run when one
        // activity fails to tear down.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(getMainLooper()).idle()
        AppConfig.updateMyInfo(null)
        backend.shutdown()
    }

    @Test
    fun theProfileShowsTheMemberAndItsItemsAndItsUpButtonSendsTheUp() {
        // Each item maps to its codes and a flag; smoke is the only one flagged "n", and it is the
        // item the test expects to stay hidden.
        backend.state.profileOf(102).items += mapOf("height" to (listOf("h180") to "y"), "job" to (listOf("jb1") to "y"),
            "smoke" to (listOf("sm1") to "n"))
        val root = openProfileOf102().window.decorView
        // The profile arrives asynchronously, so the name is awaited before anything is asserted.
        waitFor { texts(root).contains("Leo") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Leo", "180 cm", "Engineer")))
        // An item its member hides is not shown.
        assertTrue(texts(root).none { "Non-smoker" in it })

        // The up button is taken as the last clickable in depth-first order, so a layout that adds
        // a clickable after it would make this click hit something else.
        clickables(root).last().performClick()
        val upDowns = backend.state.table<UpDown>("upDown")
        waitFor { upDowns.isNotEmpty() }
        // One row is expected: from the signed-in member 103 to the viewed member 102.
        assertEquals(listOf(Triple(103, 102, "u")), upDowns.map { Triple(it.memNo, it.ptrMemNo, it.procSlct) })
    }

    @Test
    fun theProfileShowsTheWeatherAndTimeOfTheMembersResidence() {
        // Leo lives in New York: seed-weather.json's place there (8 degrees), its time in that zone,
        // read when the screen opens and when it is checked, as a minute may turn in between.
        val clock = java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("America/New_York") }
        // Read before opening and again after loading, so a check made at 10:00 still passes for a
        // screen opened at 09:59.
        val opened = clock.format(java.util.Date())
        val root = openProfileOf102().window.decorView
        waitFor { texts(root).contains("8") }
        val times = listOf(opened, clock.format(java.util.Date()))
        // endsWith lets the time share its view with a leading text.
        assertTrue(texts(root).toString(), texts(root).contains("8") && texts(root).any { text -> times.any { text.endsWith(it) } })
    }

    @Test
    fun theLoadingSkeletonShowsUntilTheProfileArrives() {
        // The server holds its answer until the skeleton was seen.
        val answer = java.util.concurrent.CountDownLatch(1)
        // The handler blocks on the latch, so the profile answer is withheld until the test counts
        // down at the end of the skeleton check.
        backend.route("api/v2/profile/other") { call ->
            answer.await()
            // Once released, it answers with member 102 as seen by the calling member.
            Backend.ok(backend.state.memberJson(backend.state.members.getValue(102), call.member))
        }
        val root = openProfileOf102().window.decorView
        // ProfileLoadingContent (its background HoneyColors.color21) stands where the profile will be.
        fun skeleton() = all(root).count { (it.background as? android.graphics.drawable.ColorDrawable)?.color == 0xFFF5F5F5.toInt() }
        // waitFor never fails on its own, so the assertion after it is what reports a skeleton
        // that never appeared.
        waitFor { skeleton() == 1 }
        assertEquals(1, skeleton())
        answer.countDown()
        waitFor { texts(root).contains("Leo") }
        // After the profile loads, no view with the skeleton color may remain.
        assertEquals(0, skeleton())
    }

    @Test
    fun aViolationWhileTheProfileIsOpenOpensMyProfilePage() {
        val activity = openProfileOf102()
        waitFor { texts(activity.window.decorView).contains("Leo") }
        // The violation event is posted on the app-wide bus while the screen is open; the screen
        // answers by starting the web page.
        app.core.events.EventBus.post(com.zaldebex.global.common_util.util.eventbus.CommonEvent.UserViolation())
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity below takes it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // Only the path and query are checked, so the base address of the page does not matter.
        assertTrue(started.getStringExtra("KEY_URL")!!, started.getStringExtra("KEY_URL")!!.endsWith("/profile/register?forceStart=true"))
    }

    @Test
    fun aDoubleTapOnTheMediaPagersPageOpensItsCommentOverlay() {
        // Three photos, the first one main, so the pager holds the other two.
        backend.state.profileOf(102).media += listOf(1 to "y", 2 to "n", 3 to "n").map { (id, main) ->
            mapOf("id" to id, "url" to "/files/seed/102.png", "thumbnailUrl" to "/files/seed/102.png", "type" to "photo",
                "representativeYn" to main, "orderNumber" to id)
        }
        val activity = openProfileOf102()
        val events = eventsOf(activity)
        val root = activity.window.decorView
        // Waits until some view in the tree is registered in doubleTaps, meaning the pager's page
        // is laid out and can take the gesture.
        waitFor { all(root).any { it in androidx.compose.foundation.gestures.doubleTaps } }
        // The user double-taps the pager's page: its heart shows and the page's like comment overlay opens.
        androidx.compose.foundation.gestures.doubleTap(all(root).first { it in androidx.compose.foundation.gestures.doubleTaps })
        // Idles so the double tap's state change is drawn before the feedback view is looked up.
        shadowOf(getMainLooper()).idle()
        assertTrue(all(root).any { it.contentDescription == "DoubleTapFeedback" })
        waitFor { all(root).any { it is android.widget.EditText } }
        // Closed without a comment (a harmless case): nothing is sent.
        all(root).first { it.isClickable && texts(it) == listOf("Close") }.performClick()
        waitFor { all(root).none { it is android.widget.EditText } }
        // Closing without a comment must leave both the side effects and the like table empty.
        assertEquals(emptyList<ProfileEvent>(), events)
        assertEquals(emptyList<Like>(), backend.state.table<Like>("like"))
    }

    @Test
    fun theMediaPagersCountShowsItsPageOverItsPages() {
        // The main photo and, in the pager, five others.
        backend.state.profileOf(102).media += (1..6).map { it to if (it == 1) "y" else "n" }.map { (id, main) ->
            mapOf("id" to id, "url" to "/files/seed/102.png", "thumbnailUrl" to "/files/seed/102.png", "type" to "photo",
                "representativeYn" to main, "orderNumber" to id)
        }
        val root = openProfileOf102().window.decorView
        waitFor { texts(root).contains("1/5") }
        assertTrue(texts(root).toString(), texts(root).contains("1/5"))
    }

    @Test
    fun aVideoPageOfTheMediaPagerPlaysItsClip() {
        // The video is id 2, and its url ends in its id like the photos'; photo 1 is the main one,
        // so the pager starts at the video.
        backend.state.profileOf(102).media += listOf(1 to "photo", 2 to "video", 3 to "photo").map { (id, type) ->
            mapOf("id" to id, "url" to "/files/seed/102.$id", "thumbnailUrl" to "/files/seed/102.png", "type" to type,
                "representativeYn" to if (id == 1) "y" else "n", "orderNumber" to id)
        }
        val root = openProfileOf102().window.decorView
        fun players() = all(root).filterIsInstance<com.google.android.exoplayer2.ui.PlayerView>()
        // The clip starts asynchronously, so a playing player is awaited first.
        waitFor { players().any { it.player?.isPlaying == true } }
        // The pager's first page is the video: its player holds the clip and plays; the photo pages have none.
        assertEquals(listOf(true), players().map { it.player?.isPlaying })
    }

    @Test
    fun blockingFromTheProfileStoresTheBlockAndASecondBlockLiftsIt() {
        val activity = openProfileOf102()
        val events = eventsOf(activity)

        // Called on the view model directly; the first call stores the block and emits one event.
        activity.viewModel.checkBlockStatus()
        waitFor { events.isNotEmpty() }
        // blockedBy(103) is the set of members 103 has blocked.
        assertEquals(setOf(102), backend.state.blockedBy(103))
        activity.viewModel.checkBlockStatus()
        // The second call lifts the block, so a second event is awaited.
        waitFor { events.size == 2 }
        assertEquals(emptySet<Int>(), backend.state.blockedBy(103))
        // The two events differ only in their code, in call order.
        assertEquals(listOf(ProfileEvent.SendBlock("i"), ProfileEvent.SendBlock("d")), events)
    }

    @Test
    fun theLikeButtonOfTheMainPhotoOpensItsCommentOverlayWhoseConfirmedLikeSendsTheComment() {
        val activity = openProfileOf102()

        val root = activity.window.decorView
        // The like icon is the image whose drawable was made from DrawableIds.likeIcon.
        waitFor { all(root).any { it.isLikeIcon() } }
        var button: View = all(root).first { it.isLikeIcon() }
        // The icon itself does not take clicks, so parents are climbed to the nearest clickable
        // one.
        while (!button.isClickable) button = button.parent as View
        // The photo's like comment overlay (LikeMediaCommentScreen) opens; its amber button sends the comment once confirmed.
        button.performClick()
        waitFor { all(root).any { it is android.widget.EditText } }
        all(root).filterIsInstance<android.widget.EditText>().last().setText("Que bonita")
        // Takes the views before the "amber_label" text in depth-first order and clicks the last
        // clickable among them, which is the button the label is drawn over.
        all(root).let { v -> v.take(v.indexOfFirst { it is TextView && it.text.toString() == "amber_label" }).last { it.isClickable } }.performClick()
        waitFor { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        // The like is sent only after the confirm dialog's positive button is pressed.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val likes = backend.state.table<Like>("like")
        // Both the stored row and the "likeSent" text are awaited, as they arrive separately.
        waitFor { likes.isNotEmpty() && texts(root).contains("likeSent") }
        // Filtered to the signed-in member's likes, so rows from other members in the table are
        // ignored.
        assertEquals(listOf(Triple(102, "b", "Que bonita")), likes.filter { it.memNo == 103 }.map { Triple(it.ptrMemNo, it.likeSlct, it.comment) })
        assertTrue(texts(root).contains("likeSent"))
    }

    @Test
    fun theLikeButtonOfAnIntroductionOpensItsCommentOverlayWhoseConfirmedLikeSendsTheComment() {
        // The translation starts empty, so the card shows the original text.
        backend.state.profileOf(102).introduces += mapOf("introduceNo" to 7, "promptCode" to 3,
            "introduceOriginal" to "I make pasta.", "introduceTranslate" to "", "introduceLanguage" to "en")
        val root = openProfileOf102().window.decorView
        waitFor { texts(root).contains("I make pasta.") }

        // The card's like button is the first clickable after its text: the overlay (LikeAboutMeCommentScreen) opens.
        val views = all(root)
        // Index of the introduction's text in depth-first order; the like button is the first
        // clickable at or after it.
        val text = views.indexOfFirst { it is TextView && it.text.toString() == "I make pasta." }
        views.drop(text).first { it.isClickable }.performClick()
        // The overlay's heading joins its format text with the introduction it answers.
        waitFor { texts(root).contains("about_me_comment_format I make pasta.") }
        all(root).filterIsInstance<android.widget.EditText>().last().setText("Buon appetito")
        // The amber button (its label drawn over it) sends the special like, once its confirm is accepted.
        all(root).let { v -> v.take(v.indexOfFirst { it is TextView && it.text.toString() == "amber_label" }).last { it.isClickable } }.performClick()
        waitFor { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val likes = backend.state.table<Like>("like")
        waitFor { likes.isNotEmpty() }
        // The row keeps the introduction's text in aboutMe beside the typed comment.
        assertEquals(listOf(Triple("f", "I make pasta.", "Buon appetito")),
            likes.filter { it.memNo == 103 && it.ptrMemNo == 102 }.map { Triple(it.likeSlct, it.aboutMe, it.comment) })
    }

    @Test
    fun anIntroduceOfTheProfileIsTranslated() {
        val activity = openProfileOf102()
        val events = eventsOf(activity)

        // The introduce passed here is not one seeded in the profile; the call works from its own
        // fields alone.
        activity.viewModel.translateIntroduces(ProfileContentIntroduces(promptCode = 0, prompt = null, introduceNo = 1,
            introduceOriginal = "Climbing on weekends.", introduceTranslate = "", introduceLanguage = "en"))
        waitFor { events.isNotEmpty() }
        // The backend replacement answers a translation with the text itself.
        assertEquals(listOf(ProfileEvent.Translated("Climbing on weekends.")), events)
    }

    @Test
    fun theTranslateToggleOfAnIntroductionShowsItsTranslation() {
        backend.state.profileOf(102).introduces += mapOf("introduceNo" to 8, "promptCode" to 3,
            "introduceOriginal" to "Je cuisine des pâtes.", "introduceTranslate" to "", "introduceLanguage" to "fr")
        val root = openProfileOf102().window.decorView
        // The toggle's label is awaited before it is looked up.
        waitFor { texts(root).contains("Translate") }

        // The toggle is the text view labelled "Translate"; clicking it asks the backend for a
        // translation.
        all(root).first { it is TextView && it.text.toString() == "Translate" }.performClick()
        // The card waits for its translation, then shows it (the backend replacement answers with the text itself).
        waitFor { texts(root).contains("View original") && texts(root).contains("Je cuisine des pâtes.") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("View original", "Je cuisine des pâtes.")))
    }

    @Test
    fun theMenusReportOpensTheReportPageOfTheMember() {
        val activity = openProfileOf102()
        val root = activity.window.decorView
        waitFor { texts(root).contains("Leo") }

        // MoreVert is the menu icon; like the like icon, it is climbed up to its clickable parent.
        var more: View = all(root).first { it.contentDescription == "MoreVert" }
        while (!more.isClickable) more = more.parent as View
        more.performClick()
        // The menu opens asynchronously, so its "Report" entry is awaited.
        waitFor { texts(root).contains("Report") }
        all(root).first { it is TextView && it.text.toString() == "Report" }.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // The report page's path carries the viewed member's number.
        assertTrue(started.getStringExtra("KEY_URL")!!, started.getStringExtra("KEY_URL")!!.endsWith("/profile/report/102?forceStart=true"))
    }

    @Test
    fun theLikeButtonOfAVoiceIntroductionOpensItsCommentOverlayWhoseConfirmedLikeSendsTheComment() {
        // An audio medium carries a prompt, which is shown as the voice card's label.
        backend.state.profileOf(102).media += mapOf("id" to 9, "url" to "/files/seed/102.m4a", "thumbnailUrl" to "", "type" to "audio",
            "representativeYn" to "n", "orderNumber" to 1, "promptCode" to 3, "prompt" to "My favourite song")
        // The device's player reads the clip as 12 seconds long.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(12000, 0) }
        val root = openProfileOf102().window.decorView
        waitFor { texts(root).contains("My favourite song") }

        // The voice card's like button follows its prompt: the overlay (LikeVoiceCommentScreen) opens and plays the clip.
        all(root).let { v -> v.drop(v.indexOfFirst { it is TextView && it.text.toString() == "My favourite song" }).first { it.isClickable } }.performClick()
        waitFor { all(root).any { it is android.widget.EditText } }
        all(root).filterIsInstance<android.widget.EditText>().last().setText("Nice voice")
        all(root).let { v -> v.take(v.indexOfFirst { it is TextView && it.text.toString() == "amber_label" }).last { it.isClickable } }.performClick()
        waitFor { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val likes = backend.state.table<Like>("like")
        waitFor { likes.isNotEmpty() }
        // Only the code and the comment are compared for 103's like to 102.
        assertEquals(listOf("e" to "Nice voice"), likes.filter { it.memNo == 103 && it.ptrMemNo == 102 }.map { it.likeSlct to it.comment })
        waitFor { texts(root).contains("likeSent") }
        assertTrue(texts(root).contains("likeSent"))
    }

    /**
     * Signs in as member 103 and opens the profile of 102; the backend gets the preferences before
     * the token is stored in them, and my info is set before the activity is built, so the screen
     * starts signed in.
     */
    private fun openProfileOf102(): ProfileV2Activity {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        val me = backend.state.members.getValue(103)
        // The token from signIn goes into the preferences the backend was given, so the screen's
        // requests act as member 103.
        prefs.authToken = backend.state.signIn(me, "device-1")
        // My info as the app keeps it once signed in.
        AppConfig.updateMyInfo(CommonMyInfo(CommonMember(memNo = 103, gender = me.sex),
            CommonAccess(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)))

        // The member to show is passed as the string "102", along with a one-member list of the
        // same member.
        val intent = Intent(app, ProfileV2Activity::class.java).putExtra("ptrNo", "102").putExtra("startFrom", "fromDynamicLink")
            .putExtra("ptrMemNoList", ProfileArgs.MemNoList(listOf(102)))
        // setup takes the activity through create, start and resume; its controller is recorded so
        // stop can destroy it.
        return Robolectric.buildActivity(ProfileV2Activity::class.java, intent).setup().also { opened += it }.get()
    }

    /** The screen's events from the moment its member has loaded. */
    private fun eventsOf(activity: ProfileV2Activity): List<ProfileEvent> {
        // Collection starts only after the profile has loaded, so side effects emitted earlier are
        // not captured.
        waitFor { activity.viewModel.container.stateFlow.value.profileData != null }
        val events = mutableListOf<ProfileEvent>()
        // Unconfined runs the collector on the emitting thread, so each side effect is in the list
        // as soon as it is emitted.
        collectors += CoroutineScope(Dispatchers.Unconfined).launch { activity.viewModel.container.sideEffectFlow.collect { events += it } }
        return events
    }

    /**
     * Polls every 20 ms for up to 8 seconds, idling the main looper each round so posted work and
     * recompositions run; on timeout it returns without failing, leaving the caller's assertion to
     * report it.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        // done is checked first, so a condition already true returns at once without idling.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects the text of every TextView depth-first, editable fields included; other views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches only images whose drawable was created from the like icon's resource id.
     */
    private fun View.isLikeIcon() =
        this is ImageView && drawable != null && shadowOf(drawable).createdFromResId == DrawableIds.likeIcon

    /**
     * Pre-order list with the root first; the take and drop lookups in the tests depend on this
     * order.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Same pre-order as all, keeping only clickable views, so the last element is the deepest,
     * latest clickable.
     */
    private fun clickables(view: View): List<View> =
        (if (view.isClickable) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) } else emptyList()
}
