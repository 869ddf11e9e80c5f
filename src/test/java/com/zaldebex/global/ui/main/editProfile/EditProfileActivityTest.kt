/*
 * Opens EditProfileActivity under Robolectric against a local Backend and checks what it shows for
 * member 103's stored profile: introductions, items, photos, empty-slot selection, deletion from
 * the photo sheet, video playback and removing an introduction. Every test first calls
 * signedInProfile, which installs the backend into a fresh AppPreferences, signs 103 in and seeds
 * the backend's ProfileRecord. Only after that does it open the activity with the
 * "gotoEditProfile" extra that picks the tab. The screen is reached either by reading
 * EditProfileViewModel's state flow or by walking the view tree with findView and texts. idleUntil
 * drives the main looper until a condition holds.
 */
package com.zaldebex.global.ui.main.editProfile

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.preferences.AppPreferences
import app.ui.findView
import app.ui.texts
import backend.Backend
import backend.ProfileRecord
import backend.profileOf
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.PlayerView
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import com.zaldebex.global.feature_edit_profile.PhotoSourceSelector
import com.zaldebex.global.feature_edit_profile.compoenent.MediaAction
import modules.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The editor, opened as my page opens it, shows my profile as the backend stores it (an
 * edit's save and read-back is ProfileBackendTest's): my profile on the first tab, my photos on the second.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    /**
     * JUnit makes one instance per test method, so each test starts its own backend, and stop()
     * shuts it down.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theEditorOpensOnMyStoredProfile() {
        // My profile as the backend stores it after earlier edits: three photos and one introduction.
        val record = signedInProfile(photos = 3)
        // Introduction rows are plain maps, the form the backend stores them in; the editor reads
        // this one when it opens.
        record.introduces.add(mapOf("introduceNo" to 4, "promptCode" to 0, "prompt" to "", "introduceOriginal" to "Learning the guitar.",
            "introduceTranslate" to "", "introduceLanguage" to "en"))

        val activity = open("edit").get()
        // Looks the view model up in the activity's ViewModelStore, so it returns the instance the
        // activity already created under the same key.
        val state = ViewModelProvider.create(activity)[EditProfileViewModel::class].container.stateFlow
        // The state's result stays null until the profile has loaded.
        idleUntil { state.value.result != null }

        val profile = state.value.result!!
        assertEquals(listOf("Learning the guitar."), profile.profile.introduces.map { it.introduceOriginal })
        // Three media, one for each photo seeded by signedInProfile(photos = 3).
        assertEquals(3, profile.media.size)
    }

    @Test
    fun myProfileTabShowsMyItemsAndIntroduction() {
        val record = signedInProfile(photos = 0)
        // Each item is a pair of selected codes and a "y"/"n" flag; the screen shows labels, so
        // "170 cm" and "Teacher" below are what h170 and jb2 are expected to display as.
        record.items["height"] = listOf("h170") to "y"
        record.items["job"] = listOf("jb2") to "y"
        record.introduces.add(mapOf("introduceNo" to 4, "promptCode" to 0, "prompt" to "My weekend", "introduceOriginal" to "Learning the guitar.",
            "introduceTranslate" to "", "introduceLanguage" to "en"))

        // My page opens my registered profile on its first tab.
        val controller = open("my_profile")
        val root = controller.get().window.decorView
        // Waits for the introduction text, which appears only once the profile has loaded and been
        // drawn.
        idleUntil { "Learning the guitar." in texts(root) }

        val shown = texts(root)
        // The list of every shown text is the failure message, so a failed run shows what was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("My weekend", "Learning the guitar.", "170 cm", "Teacher")))
        // Takes the activity through the rest of its lifecycle, so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun editTabShowsMyPhotosAndATappedEmptySlotIsSelected() {
        signedInProfile(photos = 2)

        // My page's edit button opens information management, the second tab.
        val controller = open("edit")
        val root = controller.get().window.decorView
        idleUntil { "photoTitle / videoTitle" in texts(root) }
        // "2" is the photo count shown beside the media title, matching photos = 2.
        assertTrue(texts(root).toString(), "2" in texts(root))

        // The first empty slot: the nearest clickable around its logo.
        var emptySlot = findView(root) { it.contentDescription == "honeyLogoSplash" }!!
        // Climbs from the logo to its nearest ancestor with a click listener; the logo itself
        // takes no clicks.
        while (!emptySlot.hasOnClickListeners()) emptySlot = emptySlot.parent as View
        emptySlot.performClick()
        val state = ViewModelProvider.create(controller.get())[EditProfileViewModel::class].container.stateFlow
        idleUntil { state.value.selectedMediaIndex != null }
        // With photos at indexes 0 and 1, the first empty slot is index 2.
        assertEquals(2, state.value.selectedMediaIndex)
        controller.pause().stop().destroy()
    }

    @Test
    fun theSheetsDeleteRemovesTheSlotsPhoto() {
        signedInProfile(photos = 3)
        val activity = open("edit").get()
        val viewModel = ViewModelProvider.create(activity)[EditProfileViewModel::class]
        idleUntil { viewModel.container.stateFlow.value.photoVideoList.size == 3 }

        // The int state 1 names the second slot, so DELETE removes media 2 and leaves ids "1" and
        // "3".
        PhotoSourceSelector(viewModel, activity.lifecycleScope, mutableIntStateOf(1), ModalBottomSheetState(ModalBottomSheetValue.Expanded))
            .onSourceSelected(MediaAction.DELETE)
        idleUntil { viewModel.container.stateFlow.value.photoVideoList.size == 2 }
        assertEquals(listOf("1", "3"), viewModel.container.stateFlow.value.photoVideoList.map { it.mediaId })
    }

    @Test
    fun aVideoMovedToAnotherSlotPlaysThere() {
        val record = signedInProfile(photos = 0)
        // Two videos with ids 1 and 2, "a.mp4" first and "b.mp4" second, neither of them
        // representative.
        listOf("a", "b").forEachIndexed { i, name ->
            record.media.add(mapOf("id" to i + 1, "url" to "/files/seed/$name.mp4", "thumbnailUrl" to "/files/seed/103.png",
                "type" to "video", "representativeYn" to "n", "orderNumber" to i + 1))
        }
        val controller = open("edit")
        val root = controller.get().window.decorView
        val viewModel = ViewModelProvider.create(controller.get())[EditProfileViewModel::class]
        idleUntil { findView(root) { it.contentDescription == "playImage" } != null }

        // The first video dragged onto the second slot (the two swap), then play tapped in the first slot: its new video plays.
        viewModel.swapMedia(0, 1)
        // After swapMedia(0, 1), the first entry's URL ends with "b.mp4".
        idleUntil { viewModel.container.stateFlow.value.photoVideoList.first().imageUrl.endsWith("b.mp4") }
        // Lets the swapped list be drawn before the play icon is looked up.
        shadowOf(getMainLooper()).idle()
        // findView returns the first clickable play icon in tree order, which is the first slot's.
        findView(root) { it.contentDescription == "playImage" && it.hasOnClickListeners() }!!.performClick()
        idleUntil { findView(root) { it is PlayerView } != null }
        // A PlayerView with no player attached would mean the slot drew the view but did not start
        // playback.
        assertNotNull((findView(root) { it is PlayerView } as PlayerView).player)
        controller.pause().stop().destroy()
    }

    @Test
    fun aPausedVideoPlaysAgainAtOneTapOnItsPlayIcon() {
        val record = signedInProfile(photos = 0)
        record.media.add(mapOf("id" to 1, "url" to "/files/seed/a.mp4", "thumbnailUrl" to "/files/seed/103.png",
            "type" to "video", "representativeYn" to "n", "orderNumber" to 1))
        val controller = open("edit")
        val root = controller.get().window.decorView
        fun playIcon() = findView(root) { it.contentDescription == "playImage" && it.hasOnClickListeners() }
        idleUntil { playIcon() != null }

        // Play, a tap on the playing video pauses it, then one tap on its play icon plays it again.
        playIcon()!!.performClick()
        idleUntil { findView(root) { it is PlayerView } != null }
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the screen takes one tap a second
        var video = findView(root) { it is PlayerView }!!
        // Climbs to the nearest ancestor of the PlayerView that takes clicks, since a tap on the
        // video is handled there.
        while (!video.hasOnClickListeners()) video = video.parent as View
        video.performClick()
        idleUntil { playIcon() != null }
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        playIcon()!!.performClick()
        idleUntil { findView(root) { it is PlayerView } != null }

        // Read before the controller is destroyed, so the assertion sees the player as it was
        // while the activity was resumed.
        val player = (findView(root) { it is PlayerView } as? PlayerView)?.player
        controller.pause().stop().destroy()
        assertNotNull(player)
    }

    @Test
    fun editTabRemovesAnIntroductionThatIsSentForDeletion() {
        val record = signedInProfile(photos = 3)
        listOf(4 to "Learning the guitar.", 5 to "Sunday hikes.").forEach { (no, text) ->
            record.introduces.add(mapOf("introduceNo" to no, "promptCode" to 0, "prompt" to "About me", "introduceOriginal" to text,
                "introduceTranslate" to "", "introduceLanguage" to "en"))
        }

        val controller = open("edit")
        val root = controller.get().window.decorView
        idleUntil { "Sunday hikes." in texts(root) }
        // The second introduction's action icon removes it (the first one's opens it instead).
        var seen = 0
        // findView stops at the first view whose predicate is true; seen grows only for clickable
        // "iconAdd" views (&& short-circuits), so with two introductions the second icon is the
        // one tapped.
        findView(root) { it.contentDescription == "iconAdd" && it.hasOnClickListeners() && ++seen == 2 }!!.performClick()
        idleUntil { "Sunday hikes." !in texts(root) }

        val state = ViewModelProvider.create(controller.get())[EditProfileViewModel::class].container.stateFlow
        assertTrue(texts(root).toString(), "Learning the guitar." in texts(root) && "Sunday hikes." !in texts(root))
        // The state records the removed introduction by its introduceNo, 5, for the next save.
        assertEquals(listOf(5), state.value.editedProfileData!!.delIntroList)
        controller.pause().stop().destroy()
    }

    /** Member 103 signed in, its stored profile holding [photos] photos. */
    private fun signedInProfile(photos: Int): ProfileRecord {
        // A new AppPreferences over the encrypted preferences, which the backend install and the
        // token below write into.
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(RuntimeEnvironment.getApplication()))
        backend.install(prefs)
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1")
        // The backend's record for 103; because the activity is opened only after seeding, what is
        // added here is what the editor loads.
        val record = backend.state.profileOf(103)
        (1..photos).forEach {
            // Photo i gets id i and orderNumber i, and only photo 1 is representative; for photos
            // = 3 that gives ids 1, 2 and 3.
            record.media.add(mapOf("id" to it, "url" to "/files/seed/103.png", "thumbnailUrl" to "/files/seed/103.png",
                "type" to "photo", "representativeYn" to if (it == 1) "y" else "n", "orderNumber" to it))
        }
        return record
    }

    /**
     * Returns the controller after setup. "edit" opens the second tab and "my_profile" the first,
     * as the tests use them.
     */
    private fun open(gotoEditProfile: String) = Robolectric.buildActivity(EditProfileActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java).putExtra("gotoEditProfile", gotoEditProfile)).setup()

    /**
     * Polls for up to 5000 ms. It returns quietly on timeout, so the assertion that follows
     * reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            // The sleep gives background threads, such as backend calls, time to post their
            // results to the main looper.
            Thread.sleep(20)
        }
    }
}
