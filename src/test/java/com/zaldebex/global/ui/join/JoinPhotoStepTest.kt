/*
 * Builds JoinActivity for a member without a profile, moves the view model into stage 2 and sets
 * the photo step directly, then walks the step by taps. "+" opens the chooser dialog, three JPEG
 * files made by photo are handed to it, and Next uploads them. The backend's files and
 * profileAnswers tables are then read to confirm that every stored file's key appears in the view
 * model's uploaded photo names and in the stage-2 answers. Camera and media permissions are
 * granted in init, so the picker opens without a permission request.
 */
package com.zaldebex.global.ui.join

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper.getMainLooper
import app.chooser.ChooserDialog
import app.join.JoinStage
import app.ui.texts
import app.ui.findView
import backend.Backend
import backend.ProfileAnswers
import backend.StoredFile
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.feature_join.JoinEvent
import com.zaldebex.global.feature_join.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import upload.media.MediaInfo
import upload.media.MediaType
import java.io.File
import java.time.Duration

/**
 * The join's photo step as a user goes through it: "+" opens the gallery picker, the three picked
 * photos are compressed and uploaded to the media server on Next, and once all three are stored the
 * step completes; the stage's registration then carries their server names.
 */
@RunWith(RobolectricTestRunner::class)
class JoinPhotoStepTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = Backend().start()

    /**
     * Runs for each test instance after the fields are set, so the backend is installed before any
     * activity is built.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        // Granted up front, so opening the chooser raises no permission request that would need an
        // answer.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Writes a 40x30 bitmap as a JPEG at quality 90 to picked<index>.jpg in the cache directory,
     * so each photo is a real file that can be compressed and uploaded. The index fills two
     * MediaInfo arguments, which keeps the three photos distinct.
     */
    private fun photo(index: Int): MediaInfo {
        val file = File(app.cacheDir, "picked$index.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return MediaInfo(1, "Camera", index.toLong(), Uri.fromFile(file), 0, index, MediaType.IMAGE)
    }

    private fun JoinActivity.tap(match: (android.view.View) -> Boolean) {
        // Takes the first view that has a click listener and matches the predicate.
        val view = findView(window.decorView) { it.hasOnClickListeners() && match(it) }
        // When no view matches, the failure message lists every text on screen.
        checkNotNull(view) { texts(window.decorView).toString() }.performClick()
        // A second of virtual time lets the click's work finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun threePickedPhotosAreUploadedAndCompleteTheStep() {
        val member = backend.state.join("g", "photo-key")
        val intent = Intent(app, JoinActivity::class.java)
            .putExtra("joinData", AuthResultData("g", "photo-key", member.memNo.toString(), "", JoinType.PROFILE_INIT))
        val activity = Robolectric.buildActivity(JoinActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel
        // The test goes on only after the backend has taken at least one request and the join
        // stands at the location step.
        awaitUntil { backend.server.requestCount >= 1 && viewModel.container.stateFlow.value.data is Stage1JoinData.Location }
        // Handling StartStage2 directly moves the join to stage 2 without going through the
        // profile steps.
        viewModel.handleSideEffect(JoinEvent.StartStage2)
        awaitUntil { viewModel.container.stateFlow.value.stageType == JoinStage.STAGE2 }
        // A reducer run through the view model's own intent sets the photo step as the current
        // data.
        viewModel.intent { reduce { state.copy(data = Stage2JoinData.Photo()) } }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))

        activity.tap { (it as? android.widget.TextView)?.text == "+" }
        // The "+" tap opened the chooser under this tag, and the cast fails if it is missing.
        val picker = activity.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog
        picker.sendImages(listOf(photo(1), photo(2), photo(3)), false)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // All three picked photos reach the view model's list.
        assertEquals(3, viewModel.photoList.value.size)

        activity.tap { it.contentDescription == "next" }
        val files = backend.state.table<StoredFile>("files")
        // Waits for three uploaded photos, then checks that the backend stored three files.
        awaitUntil { viewModel.insPhotos.value.size == 3 }
        assertEquals(3, files.size)
        // Each uploaded name begins with a stored file's key, so a name may carry more after the
        // key.
        files.forEach { stored -> assertTrue(viewModel.insPhotos.value.any { it.photoName.orEmpty().startsWith(stored.key) }) }

        // The completed step ends stage 2: its registration sends the uploaded names.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        val answers = backend.state.table<ProfileAnswers>("profileAnswers")
        awaitUntil { answers.isNotEmpty() }
        // Exactly one registration was made, and it is for stage 2.
        assertEquals(2, answers.single().stage)
        // Every stored file's key is part of that registration's answers.
        files.forEach { assertTrue(answers.single().answers.contains(it.key)) }
    }
}
