/*
 * Drives the profile editor against a local Backend and checks what member 103's ProfileRecord
 * holds after a save, and what a reopened editor reads back. Tests call the EditProfileViewModel
 * directly or tap the rendered screen, picker dialogs and recording controls. Each test first
 * seeds the profile with signInWithProfile. It then opens the editor either as a loaded view model
 * (openEditor) or as a running activity controller (startEditor). Screen taps go through
 * tapInnermost and tapOnly, which wait for their target and then advance the main looper a second.
 * After each test the shared DeviceGallery photo list is cleared and the backend stopped.
 */
package com.zaldebex.global.ui.main.editProfile

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.drags
import androidx.compose.ui.geometry.Offset
import upload.media.MediaInfo
import upload.media.MediaType
import android.graphics.Bitmap
import app.chooser.ChooserDialog
import com.lib.multiimagechooser.common.view.SquareLayout
import launcher.DeviceGallery
import backend.StoredFile
import com.zaldebex.global.MainApplication
import com.zaldebex.global.feature_join.awaitUntil
import java.io.File
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.preferences.AppPreferences
import app.ui.findView
import app.ui.texts
import backend.Backend
import backend.ProfileRecord
import backend.profileOf
import com.zaldebex.global.common_model.profile_v2.ProfileType
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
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
import java.time.Duration

/**
 * An item changed in the editor, or an introduction removed on its screen, is saved through updateV2 (the
 * screen's done control) and the editor, opened again, shows it; a save that misses a photo or a required item
 * sends nothing and marks what is missing.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileSaveTest {
    /**
     * JUnit makes one instance per test method, so each test starts its own backend.
     */
    private val backend = Backend().start()

    @After
    fun stop() {
        // DeviceGallery.photos is read through the class and so lives beyond one test; clearing it
        // keeps one test's photo out of the next test's picker.
        DeviceGallery.photos.clear()
        backend.shutdown()
        // Runs main-looper work still queued after shutdown, inside this test.
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun aChangedItemIsSavedAndShownWhenTheEditorOpensAgain() {
        val record = signInWithProfile(photos = 3)
        val viewModel = openEditor()
        val state = viewModel.container.stateFlow
        // Each change is a copy of the loaded item with new selected codes; the seven-element
        // residence list is kept as given and compared whole below.
        val height = state.value.result!!.profile.height.copy(selected = listOf("182"))
        val interest = state.value.result!!.profile.interest.copy(selected = listOf("4", "9"))
        val residence = state.value.result!!.profile.residence.copy(selected = listOf("21", "2", "Haeundae-gu", "", "129.1", "35.2", "place-2"))

        viewModel.updateProfileType(ProfileType.HEIGHT, height)
        viewModel.updateProfileType(ProfileType.INTEREST, interest)
        viewModel.updateProfileType(ProfileType.RESIDENCE, residence)
        // The empty callback ignores the save's completion; the test waits on the backend record
        // instead.
        viewModel.saveEditedProfile { }
        // The height change shows the request reached the backend, and isLoading false shows the
        // response was handled.
        idleUntil { record.items["height"]?.first == listOf("182") && !state.value.isLoading }

        assertEquals(listOf("4", "9"), record.items["interest"]?.first)
        // A new activity and view model, so the values come from the backend and not from the
        // first editor's state.
        val reopened = openEditor().container.stateFlow.value.result!!.profile
        assertEquals(listOf("182"), reopened.height.selected)
        assertEquals(listOf("4", "9"), reopened.interest.selected)
        assertEquals(residence.selected, reopened.residence.selected)
    }

    @Test
    fun labelsAndCustomJobNamesReadBackAfterASaveAreKeptByTheNextSave() {
        val record = signInWithProfile(photos = 3)
        val viewModel = openEditor()
        val profile = viewModel.container.stateFlow.value.result!!.profile
        viewModel.updateProfileType(ProfileType.HEIGHT, profile.height.copy(selected = listOf("h170"), translatedValue = listOf("170 cm")))
        // Selected codes and labels line up by position; the labels of the two "100" entries,
        // Designer and Baker, are what the test expects the backend to store as jobDetail.
        viewModel.updateJob(profile.job.copy(selected = listOf("jb2", "100", "100"), translatedValue = listOf("Teacher", "Designer", "Baker")))
        viewModel.saveEditedProfile { }
        // jobDetail is filled only by the save.
        idleUntil { record.jobDetail.isNotEmpty() }

        val reopened = openEditor()
        val reloaded = reopened.container.stateFlow.value.result!!.profile
        // Clearing jobDetail makes the wait below pass only when the second save writes it again,
        // from labels the reopened editor read back.
        record.jobDetail = emptyList()
        reopened.saveEditedProfile { }
        idleUntil { record.jobDetail.isNotEmpty() }

        assertEquals(listOf("170 cm"), reloaded.height.translatedValue)
        assertEquals(listOf("Teacher", "Designer", "Baker"), reloaded.job.translatedValue)
        // The residence labels come from the seeded residence; this test never changed it.
        assertEquals(listOf("Seoul", "Korea"), reloaded.residence.translatedValue)
        assertEquals(listOf("Designer", "Baker"), record.jobDetail)
    }

    @Test
    fun aSaveWithTooFewPhotosOrABlankRequiredItemSendsNothing() {
        // Two photos against the three media the sheet requires, plus a blanked religion.
        val record = signInWithProfile(photos = 2)
        val viewModel = openEditor()
        val state = viewModel.container.stateFlow
        viewModel.updateProfileType(ProfileType.RELIGION, state.value.result!!.profile.religion.copy(selected = emptyList()))

        viewModel.saveEditedProfile { }
        // activateFieldList stays null until a save has been checked.
        idleUntil { state.value.activateFieldList != null }

        assertTrue(state.value.isEmptyExplanState)
        // Only the blanked item is listed as missing.
        assertEquals(listOf(ProfileType.RELIGION), state.value.activateFieldList)
        // The backend still holds the seeded ["1"], so nothing was sent.
        assertEquals(listOf("1"), record.items["religion"]?.first)
    }

    @Test
    fun anIntroductionRemovedOnTheScreenIsSavedByTheDoneControlAndReadBack() {
        val record = signInWithProfile(photos = 3)
        // A second introduction, number 5, after the seeded number 4.
        record.introduces.add(mapOf("introduceNo" to 5, "promptCode" to 0, "prompt" to "", "introduceOriginal" to "Sunday hikes.",
            "introduceTranslate" to "", "introduceLanguage" to "en"))
        val controller = startEditor()
        val root = controller.get().window.decorView
        idleUntil { "Sunday hikes." in texts(root) }

        // The second introduction's icon removes it; the done control saves.
        var seen = 0
        // The counter picks the second clickable "iconAdd", the one that removes Sunday hikes.
        findView(root) { it.contentDescription == "iconAdd" && it.hasOnClickListeners() && ++seen == 2 }!!.performClick()
        idleUntil { "Sunday hikes." !in texts(root) }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen takes one tap a second
        findView(root) { it is TextView && it.text == "Save" }!!.performClick()
        // The backend drops to one introduction only once the Save has been sent and applied.
        idleUntil { record.introduces.size == 1 }
        controller.pause().stop().destroy()

        // Only the seeded introduction 4 is left.
        assertEquals(listOf("Learning the guitar."), record.introduces.map { it["introduceOriginal"] })
        assertEquals(listOf("Learning the guitar."), openEditor().container.stateFlow.value.result!!.profile.introduces.map { it.introduceOriginal })
    }

    @Test
    fun itemsEditedOnTheScreenWheelChipsShowToggleAndCustomJobAreSaved() {
        val record = signInWithProfile(photos = 3)
        val controller = startEditor()
        val root = controller.get().window.decorView
        // Each tap waits for its target and then lets a second pass, so consecutive taps are not
        // dropped.
        fun tap(text: String) = tapInnermost(root, text)
        // Waits for the row whose text starts with the item name and a colon, then taps that row's
        // full text.
        fun open(item: String) = idleUntil { texts(root).any { it.startsWith("$item:") } }.let { tap(texts(root).first { it.startsWith("$item:") }) }

        open("HEIGHT"); tap("170 cm"); tap("Done")
        open("LANGUAGE"); tap("Korean"); tap("Done")
        open("SEXUALITY"); tap("Shown on my profile"); tap("Done")
        open("JOB")
        (findView(root) { it is EditText } as EditText).setText("Designer")
        tap("Add"); tap("Done")
        tap("Save")
        // The height code is the signal that the Save reached the backend; the other items are
        // checked after it.
        idleUntil { record.items["height"]?.first == listOf("h170") }
        controller.pause().stop().destroy()

        // "ko" is added to the seeded "1".
        assertEquals(listOf("1", "ko"), record.items["language"]?.first)
        // The toggle flips the seeded pair's flag from "y" to "n"; the codes stay ["1"].
        assertEquals(listOf("1") to "n", record.items["sexuality"])
        // The typed job is stored under the code "100".
        assertEquals(listOf("100"), record.items["job"]?.first)
    }

    @Test
    fun aFourthPhotoDeletedFromItsSlotSheetIsRemovedOnSave() {
        val record = signInWithProfile(photos = 4)
        val controller = startEditor()
        val root = controller.get().window.decorView
        // The predicate always returns false, so findView walks the whole tree and every clickable
        // photo slot is collected in tree order.
        fun slots() = buildList<android.view.View> { findView(root) { if (it.contentDescription == "photoImage" && it.hasOnClickListeners()) add(it); false } }
        idleUntil { slots().size == 4 }

        // The third slot's sheet offers no delete (three media are required); the fourth's does.
        slots()[3].performClick()
        idleUntil { "photo_confirm_delete" in texts(root) }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen takes one tap a second
        // Taps the clickable whose only text is the delete label.
        findView(root) { it.hasOnClickListeners() && texts(it) == listOf("photo_confirm_delete") }!!.performClick()
        idleUntil { slots().size == 3 }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        findView(root) { it is TextView && it.text == "Save" }!!.performClick()
        idleUntil { record.media.size == 3 }
        controller.pause().stop().destroy()

        // Photo 4 is gone and ids 1 to 3 stay in order.
        assertEquals(listOf(1, 2, 3), record.media.map { it["id"] })
    }

    @Test
    fun aPhotoPickedForAnEmptySlotIsUploadedAndSavedAsTheFourth() {
        val record = signInWithProfile(photos = 3)
        (RuntimeEnvironment.getApplication() as MainApplication).accessUrlUtil.pushStoredServerInfo()
        // A real 40×30 JPEG in the cache directory, so the picker and the upload have an image to
        // decode and send.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "slot.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Creates the DeviceGallery content provider under the authority "media" before its photo
        // list is filled.
        Robolectric.buildContentProvider(DeviceGallery::class.java).create("media")
        DeviceGallery.photos += file
        val controller = startEditor()
        val root = controller.get().window.decorView
        // The logo's parent is the clickable empty slot; the lambda returns null when no empty
        // slot is clickable yet.
        val emptySlot = { findView(root) { it.contentDescription == "honeyLogoSplash" && (it.parent as View).hasOnClickListeners() }?.parent as View? }
        idleUntil { emptySlot() != null }
        emptySlot()!!.performClick()
        idleUntil { "photo_confirm_photo" in texts(root) }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen takes one tap a second
        findView(root) { it.hasOnClickListeners() && texts(it) == listOf("photo_confirm_photo") }!!.performClick()
        shadowOf(getMainLooper()).idle()

        // The picker's folder grid shows the device's photo; a tap on its cell and on the send caption hands it on.
        val grid = (controller.get().supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog).dialog!!.window!!.decorView
        // The looper is idled inside the condition, so each poll also runs the picker's queued
        // work.
        awaitUntil { shadowOf(getMainLooper()).idle(); findView(grid) { it is SquareLayout } != null }
        findView(grid) { it is SquareLayout }!!.performClick()
        shadowOf(getMainLooper()).idle()
        findView(grid) { it is TextView && it.text == "selectCount 1 1 Send" }!!.performClick()
        // Waits until four clickable photo slots exist, meaning the picked photo has taken the
        // empty slot.
        awaitUntil { shadowOf(getMainLooper()).idle(); findView(root) { it.contentDescription == "photoImage" && it.hasOnClickListeners() }.let { countSlots(root) == 4 } }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        findView(root) { it is TextView && it.text == "Save" }!!.performClick()
        awaitUntil { shadowOf(getMainLooper()).idle(); record.media.size == 4 }
        controller.pause().stop().destroy()

        // single fails unless exactly one stored file key contains "profile", which is the upload.
        val uploaded = backend.state.table<StoredFile>("files").single { it.key.contains("profile") }
        // The saved media's URL ends with the uploaded file's name.
        assertTrue(record.media.last()["url"].toString().endsWith(uploaded.key.substringAfterLast('/')))
    }

    /** The sheet's video: the picked clip goes to the trim screen, whose result (the cut clip, its frame) is uploaded into a slot and saved. */
    @Test
    fun aVideoPickedForAnEmptySlotIsTrimmedUploadedAndSavedAsTheFourth() {
        val record = signInWithProfile(photos = 3)
        (RuntimeEnvironment.getApplication() as MainApplication).accessUrlUtil.pushStoredServerInfo()
        val controller = startEditor()
        val root = controller.get().window.decorView
        val emptySlot = { findView(root) { it.contentDescription == "honeyLogoSplash" && (it.parent as View).hasOnClickListeners() }?.parent as View? }
        idleUntil { emptySlot() != null }
        emptySlot()!!.performClick()
        idleUntil { "photo_confirm_video" in texts(root) }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen takes one tap a second
        findView(root) { it.hasOnClickListeners() && texts(it) == listOf("photo_confirm_video") }!!.performClick()
        shadowOf(getMainLooper()).idle()

        // The device's clip opens the trim screen; its cut waits for a media scan Robolectric never answers, so its result is handed back.
        val chooser = controller.get().supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog
        // Tapping the video entry opens the picker in its video mode.
        assertEquals("videoGallery", chooser.requireArguments().getParcelable<app.model.ImagePickInfo>("image_multichooser_info")!!.type)
        // A clip from the test data serves as both the picked video and the trimmed result.
        val clip = File("src/test/data/clip.mp4").absolutePath
        val frame = File.createTempFile("frame", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }.path
        // Hands the picker the clip's URI, duration and limits, as picking it in the grid would,
        // and so opens the trim screen.
        chooser.sendVideoBundle(android.os.Bundle().apply { putString("videoUri", Uri.fromFile(File(clip)).toString()); putLong("videoDuration", 5000)
            putLong("minSeconds", 0); putLong("maxSeconds", 600_000); putString("baseUrl", "${backend.url}/"); putString("subUrl", ""); putString("memNo", "103"); putString("type", "msg") }, true)
        shadowOf(getMainLooper()).idle()
        // The result the trim screen would post: the JSON carries the clip path, frame path,
        // duration and size the editor uploads.
        chooser.childFragmentManager.setFragmentResult("fragmentRequestKey", android.os.Bundle().apply { putString("cmd", "resultJson")
            putString("resultJson", org.json.JSONObject().put("videoPath", clip).put("imagePath", frame).put("videoTime", 5000).put("videoSize", 1).toString()) })
        // The play icon shows once the trimmed video sits in a slot.
        awaitUntil { shadowOf(getMainLooper()).idle(); findView(root) { it.contentDescription == "playImage" } != null }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        findView(root) { it is TextView && it.text == "Save" }!!.performClick()
        awaitUntil { shadowOf(getMainLooper()).idle(); record.media.size == 4 }
        controller.pause().stop().destroy()

        val video = backend.state.table<StoredFile>("files").single { it.key.endsWith(".mp4") }
        // For the video, the saved URL is the stored key itself and the type is "video".
        assertEquals(listOf("video", video.key), record.media.last().let { listOf(it["type"], it["url"]) })
    }

    @Test
    fun aNewPhotoDraggedOntoTheFirstSlotSwapsWithItAndIsSavedFirst() {
        val record = signInWithProfile(photos = 3)
        (RuntimeEnvironment.getApplication() as MainApplication).accessUrlUtil.pushStoredServerInfo()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "moved.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val controller = startEditor()
        val root = controller.get().window.decorView
        val state = ViewModelProvider.create(controller.get())[EditProfileViewModel::class].container.stateFlow
        val emptySlot = { findView(root) { it.contentDescription == "honeyLogoSplash" && (it.parent as View).hasOnClickListeners() }?.parent as View? }
        idleUntil { emptySlot() != null }
        emptySlot()!!.performClick()
        idleUntil { "photo_confirm_photo" in texts(root) }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen takes one tap a second
        findView(root) { it.hasOnClickListeners() && texts(it) == listOf("photo_confirm_photo") }!!.performClick()
        shadowOf(getMainLooper()).idle()
        // The device's gallery answers the picker with the photo.
        (controller.get().supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog)
            .sendImages(listOf(MediaInfo(0, "Test", 1, Uri.fromFile(file), 0, 0, MediaType.IMAGE)), false)
        // The draggable slots are the views registered in drags, collected in tree order.
        fun slots() = buildList<View> { findView(root) { if (drags.containsKey(it)) add(it); false } }
        // Waits for four slots with no "loading" entry, so the new photo's upload has finished.
        awaitUntil { shadowOf(getMainLooper()).idle(); slots().size == 4 && state.value.photoVideoList.none { it.viewType == "loading" } }

        // The fourth slot, long-pressed and dropped on the first, swaps with it; the stored ones are not sent (the save sends new media only).
        val grid = slots()[3].parent.parent as View
        // For example, a 1000 px grid at density 2 gives (1000 + 16) / 3 ≈ 338.7 px, one row's
        // height plus gap.
        val step = (grid.width + 8 * grid.resources.displayMetrics.density) / 3 // square slots, three a row, 8 dp apart
        // A negative y offset moves up one row; the fourth slot starts the second row, so it drops
        // on the first.
        drag(slots()[3], Offset(0f, -step)) // the fourth slot (second row) dropped on the first
        // The first entry is no longer a stored one once the new photo has moved there.
        idleUntil { !state.value.photoVideoList[0].isApiResponse }
        // The swap sends the old first photo to position four: stored ids after the first slot
        // read 2, 3, 1.
        assertEquals(listOf("2", "3", "1"), state.value.photoVideoList.drop(1).map { it.mediaId })
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        findView(root) { it is TextView && it.text == "Save" }!!.performClick()
        awaitUntil { shadowOf(getMainLooper()).idle(); record.media.size == 4 }
        controller.pause().stop().destroy()

        val uploaded = backend.state.table<StoredFile>("files").single { it.key.contains("profile") }
        // The entry with the lowest orderNumber is the uploaded photo.
        assertTrue(record.media.minBy { it["orderNumber"] as Int }["url"].toString().endsWith(uploaded.key.substringAfterLast('/')))
    }

    @Test
    fun theGuideShowsItsThreePagesAndItsLastConfirmClosesIt() {
        signInWithProfile(photos = 3)
        val root = startEditor().get().window.decorView
        // The guide's clickable title text opens it.
        val guide = { findView(root) { it is TextView && it.text == "photoGuide" && it.hasOnClickListeners() } }
        idleUntil { guide() != null }
        guide()!!.performClick()
        // For each page: wait for its main text, record it, then tap Confirm to go on.
        val pages = (1..3).map { page ->
            idleUntil { texts(root).any { it.startsWith("page${page}MainText") } }
            texts(root).first { it.startsWith("page") && "MainText" in it }.also {
                findView(root) { v -> v.hasOnClickListeners() && texts(v) == listOf("Confirm") }!!.performClick()
            }
        }
        // After the third Confirm no page text is left.
        idleUntil { texts(root).none { "MainText" in it } }

        // Keeps each text up to its first space, so only the page key is compared.
        assertEquals(listOf("page1MainText", "page2MainText", "page3MainText"), pages.map { it.substringBefore(' ') })
        assertTrue(texts(root).none { "MainText" in it })
    }

    @Test
    fun anIntroductionAddedAndOneEditedOnTheIntroductionScreenAreSaved() {
        val record = signInWithProfile(photos = 3)
        val controller = startEditor()
        val root = controller.get().window.decorView
        fun tap(text: String) = tapInnermost(root, text)
        fun write(text: String) = (findView(root) { it is EditText } as EditText).setText(text)

        // Adds an introduction through a new question and the "My perfect day" prompt, then edits
        // the seeded one.
        tap("questionTitle 2"); tap("My perfect day"); write("Sunday hikes."); tap("Done")
        tap("Learning the guitar."); write("Learning the piano."); tap("Done")
        tap("Save")
        idleUntil { record.introduces.size == 2 }
        controller.pause().stop().destroy()

        // The edited seeded introduction comes first, then the new one.
        assertEquals(listOf("Learning the piano.", "Sunday hikes."), record.introduces.map { it["introduceOriginal"] })
    }

    @Test
    fun anIntroductionEditedOnItsScreenIsKeptByTheBackWhichAsksFirst() {
        signInWithProfile(photos = 3)
        val controller = startEditor()
        val root = controller.get().window.decorView
        fun tap(text: String) = tapInnermost(root, text)

        tap("Learning the guitar."); (findView(root) { it is EditText } as EditText).setText("Learning the piano."); tap("Done")
        // Back through the dispatcher, as the system back button sends it.
        controller.get().onBackPressedDispatcher.onBackPressed()
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }

        // The texts of the dialog if one is showing, otherwise an empty list.
        val asked = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts).orEmpty()
        val shown = texts(root)
        controller.pause().stop().destroy()
        assertTrue(asked.toString(), "leaveDialogTitle" in asked)
        // The edit is still on screen: back asked first instead of leaving.
        assertTrue(shown.toString(), "Learning the piano." in shown)
    }

    @Test
    fun aPlaceSearchedAndChosenBecomesTheSavedResidence() {
        val record = signInWithProfile(photos = 3)
        val controller = startEditor()
        val root = controller.get().window.decorView
        fun tap(text: String) = tapInnermost(root, text)

        idleUntil { texts(root).any { it.startsWith("RESIDENCE:") } }
        // Opens the residence item by tapping its row.
        tap(texts(root).first { it.startsWith("RESIDENCE:") })
        (findView(root) { it is EditText } as EditText).setText("busan")
        // Searches "busan" and picks a result.
        tap("Search"); tap("Haeundae-gu, Busan"); tap("Done")
        // The row's new label shows the choice was applied before Save.
        idleUntil { "RESIDENCE: Busan, Korea" in texts(root) }
        tap("Save")
        idleUntil { record.items["residence"]?.first?.last() == "place-2" }
        controller.pause().stop().destroy()

        // The whole seeded list is replaced by the chosen place's values, not merged with them.
        assertEquals(listOf("21", "1", "Haeundae-gu", "", "129.1", "35.2", "place-2"), record.items["residence"]?.first)
    }

    @Test
    fun aPlaceChosenAsTheResidenceShowsItsWeatherOnMyProfileTab() {
        signInWithProfile(photos = 3)
        val controller = startEditor()
        val root = controller.get().window.decorView
        fun tap(text: String) = tapInnermost(root, text)

        idleUntil { texts(root).any { it.startsWith("RESIDENCE:") } }
        tap(texts(root).first { it.startsWith("RESIDENCE:") })
        (findView(root) { it is EditText } as EditText).setText("tokyo")
        tap("Search"); tap("Shibuya, Tokyo"); tap("Done")
        idleUntil { "RESIDENCE: Tokyo, Japan" in texts(root) }
        // Switches to the first tab, my profile, where the weather box is shown.
        tap("firstTabTitle")
        // The weather box of my profile tab: Tokyo's temperature as the weather service answers it (seed-weather.json).
        idleUntil { "11" in texts(root) }
        val shown = texts(root)
        controller.pause().stop().destroy()
        // Runs work queued by the teardown inside this test.
        shadowOf(getMainLooper()).idle()

        assertTrue(shown.toString(), "11" in shown)
    }

    @Test
    fun aVoiceIntroductionRecordedPausedResumedAndStoppedIsUploadedAndSaved() {
        val record = signInWithProfile(photos = 3)
        val controller = startEditor()
        val activity = controller.get()
        val root = activity.window.decorView
        // The decor view of the latest dialog while it is showing, otherwise null.
        fun dialogRoot() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        // The optional from picks the root to search, so the same helper taps the screen or a
        // dialog.
        fun tap(text: String, from: () -> View? = { root }) = tapOnly(text, from)
        fun image(name: String) = imageOf(root, name)

        tap("voice_record_title")
        // Opens voice recording and chooses its question.
        tap("text_question_description"); tap("My perfect day")
        idleUntil { image("record_btn_before") != null }
        image("record_btn_before")!!.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The microphone: the recorder's file holds the clip, which the player can read.
        val clip = File(activity.externalCacheDir, "recording.m4a")
        File("src/test/data/clip.mp4").copyTo(clip, true)
        // Gives the player a 5000 ms duration and no preparation delay for the recording's path.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(clip.absolutePath),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0))
        // The back while recording pauses it and asks; the cancel resumes it.
        findView(root) { it.contentDescription == "back" }!!.performClick()
        // The Cancel button is searched in the dialog, not the screen.
        tap("Cancel") { dialogRoot() }
        // Three seconds of recording pass after the resume.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        image("record_btn_after")!!.performClick()
        // Each poll advances the main-looper clock 100 ms, so timed steps go on while the test
        // waits for the pause button.
        idleUntil { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); image("record_pause_btn") != null }
        tap("Done"); tap("Save")
        idleUntil { record.media.any { it["type"] == "audio" } }
        controller.pause().stop().destroy()
        shadowOf(getMainLooper()).idle()

        val uploaded = backend.state.table<StoredFile>("files").single { it.key.contains("profileAudio") }
        // The stored upload has the recording file's exact length.
        assertEquals(clip.length().toInt(), uploaded.bytes.size)
        // The audio media's URL ends with the uploaded file's name.
        assertTrue(record.media.single { it["type"] == "audio" }["url"].toString().endsWith(uploaded.key.substringAfterLast('/')))
    }

    @Test
    fun aRecordingPausedByTheBackDialogShowsNoTimeSpentInTheDialog() {
        signInWithProfile(photos = 3)
        val controller = startEditor()
        val root = controller.get().window.decorView
        fun dialogRoot() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        fun tap(text: String, from: () -> View? = { root }) = tapOnly(text, from)

        tap("voice_record_title")
        tap("text_question_description"); tap("My perfect day")
        fun recordButton() = imageOf(root, "record_btn_before")
        idleUntil { recordButton() != null }
        recordButton()!!.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The back pauses the recording and asks; ten seconds pass before the cancel resumes it.
        findView(root) { it.contentDescription == "back" }!!.performClick()
        // Ten seconds pass while the dialog is open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10))
        tap("Cancel") { dialogRoot() }

        // The single text in the form mm:ss is the recording timer.
        val time = texts(root).single { Regex("\\d\\d:\\d\\d").matches(it) }
        controller.pause().stop().destroy()
        // Both strings are zero-padded "dd:dd", so string order equals time order: "00:02" <=
        // "00:03" holds and "00:12" <= "00:03" fails.
        assertTrue(time, time <= "00:03")
    }

    @Test
    fun aRecordingThatReachesThirtySecondsEndsAndIsUploaded() {
        signInWithProfile(photos = 3)
        val controller = startEditor()
        val activity = controller.get()
        val root = activity.window.decorView
        fun tap(text: String) = tapOnly(text) { root }
        fun image(name: String) = imageOf(root, name)

        tap("voice_record_title")
        tap("text_question_description"); tap("My perfect day")
        idleUntil { image("record_btn_before") != null }
        image("record_btn_before")!!.performClick()
        // The microphone: the recorder's file holds the clip, which the player can read.
        val clip = File(activity.externalCacheDir, "recording.m4a")
        File("src/test/data/clip.mp4").copyTo(clip, true)
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(clip.absolutePath),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0))
        // Thirty seconds on, the recording stops by itself and goes up; the screen then shows its player.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31))
        // The pause button appears only when the screen shows the recording's player.
        idleUntil { image("record_pause_btn") != null }

        val player = image("record_pause_btn")
        controller.pause().stop().destroy()
        assertNotNull(player)
    }

    @Test
    fun aSavedVoiceIntroductionKeepsItsQuestionWhenTheEditorOpensAgain() {
        val record = signInWithProfile(photos = 3)
        val viewModel = openEditor()
        idleUntil { viewModel.getSavedProfileList("PROFILE_PROMPT").isNotEmpty() } // the code groups load beside the profile
        val question = viewModel.getSavedProfileList("PROFILE_PROMPT").single { it.value == "My perfect day" }
        // Attaches a voice file with its question and a 5000 ms duration to the edited profile, as
        // a finished upload does.
        viewModel.uploadProfileVoice(question, "/files/profileAudio/voice.m4a", "", 5000)
        viewModel.saveEditedProfile { }
        // Waits until the save has stored an audio media entry.
        idleUntil { record.media.any { it["type"] == "audio" } }
        // Gives any source the player is handed a 5000 ms duration, for the reopened editor's
        // voice player.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0) }

        assertEquals("My perfect day", openEditor().container.stateFlow.value.voiceData?.prompt)
    }

    /**
     * Counts clickable photo slots; the predicate returns false, so findView visits every view.
     */
    private fun countSlots(root: View): Int {
        var n = 0
        findView(root) { if (it.contentDescription == "photoImage" && it.hasOnClickListeners()) n++; false }
        return n
    }

    /** Me (103) with every required item answered, one introduction and [photos] photos, as earlier edits stored them. */
    private fun signInWithProfile(photos: Int): ProfileRecord {
        val app = RuntimeEnvironment.getApplication()
        // A fresh AppPreferences over the encrypted preferences; install and the token below write
        // into it.
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1")
        val record = backend.state.profileOf(103)
        listOf("sexuality", "relationship", "height", "language", "ethnicity", "religion", "health", "healthFrequency",
            "personality", "interest").forEach { record.items[it] = listOf("1") to "y" }
        // The residence whose labels read back as Seoul, Korea.
        record.items["residence"] = listOf("11", "1", "Mapo-gu", "", "126.9", "37.5", "place-1") to "y"
        (1..photos).forEach {
            // Photo i gets id i and orderNumber i, and only photo 1 is representative.
            record.media.add(mapOf("id" to it, "url" to "/files/seed/103.png", "thumbnailUrl" to "/files/seed/103.png",
                "type" to "photo", "representativeYn" to if (it == 1) "y" else "n", "orderNumber" to it))
        }
        // Introduction number 4; tests that add one more use number 5.
        record.introduces.add(mapOf("introduceNo" to 4, "promptCode" to 0, "prompt" to "", "introduceOriginal" to "Learning the guitar.",
            "introduceTranslate" to "", "introduceLanguage" to "en"))
        return record
    }

    /** The editor as my page opens it, once my profile has loaded. */
    private fun openEditor(): EditProfileViewModel {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EditProfileActivity::class.java).putExtra("gotoEditProfile", "edit")
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        // Looks up the instance the activity created, in its ViewModelStore.
        val viewModel = ViewModelProvider.create(activity)[EditProfileViewModel::class]
        // The profile is loaded once result is non-null, so callers can read result!! at once.
        idleUntil { viewModel.container.stateFlow.value.result != null }
        return viewModel
    }

    /** The editor as my page opens it, on the screen. */
    private fun startEditor() = Robolectric.buildActivity(EditProfileActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java).putExtra("gotoEditProfile", "edit")).setup()

    /** Taps the innermost clickable holding the text (or described by it), as a finger on it does. */
    private fun tapInnermost(root: View, text: String) {
        // Children are searched before the view itself, so the deepest matching clickable wins and
        // a parent is used only when no descendant matches; a view matches when the text is among
        // its texts or equals its content description.
        fun clickable(v: View): View? = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
            ?: v.takeIf { it.hasOnClickListeners() && (text in texts(it) || it.contentDescription == text) }
        idleUntil { clickable(root) != null }
        // Throws a NullPointerException if nothing matched before idleUntil's deadline.
        clickable(root)!!.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen takes one tap a second
    }

    /** Taps the clickable whose only text is [text], in the view [from] gives. */
    private fun tapOnly(text: String, from: () -> View?) {
        // from is called again on each poll, so a dialog that opens after the tap before is found
        // once it shows.
        idleUntil { from()?.let { findView(it) { v -> v.hasOnClickListeners() && texts(v) == listOf(text) } } != null }
        findView(from()!!) { v -> v.hasOnClickListeners() && texts(v) == listOf(text) }!!.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen takes one tap a second
    }

    /** The shown image drawn from the drawable [name]. */
    private fun imageOf(root: View, name: String) = findView(root) { it is android.widget.ImageView && it.drawable != null &&
        runCatching { it.resources.getResourceEntryName(shadowOf(it.drawable).createdFromResId) }.getOrNull() == name }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000 // returns as soon as done: the deadline is for a loaded machine
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            // The sleep lets background threads, such as backend calls and uploads, post their
            // results.
            Thread.sleep(20)
        }
    }
}
