/*
 * Drives the video trim flow end to end under Robolectric. Each test opens the picker's chooser
 * dialog on a fresh activity and hands it a picked clip. The trim fragment then takes a 1–3 s
 * range and exports, and the test polls the main looper until the picker's callback has filled
 * results. The clip is checked by reading its MP4 header and by comparing its bytes with what the
 * in-process backend stored. DeviceMediaScanner replaces the platform scanner so each scan
 * finishes at once, and its onScan hook, set only once the trim fragment exists, gives the
 * metadata retriever a frame for each scanned path.
 */
package app.dialog3

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.R
import app.chooser.ChooserDialog
import app.core.context.MediaPicker
import backend.Backend
import backend.StoredFile
import com.lib.videotrimmer.wiget.RangeView
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.feature_join.awaitUntil
import java.io.File
import upload.media.MediaInfo
import upload.media.MediaType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.IsoFile
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/**
 * The trim: a video picked for the web page is trimmed to the range set on the trim screen, uploaded to the video
 * server, and its result handed back to the picker's caller. The device's media scanner and decoder are played here:
 * the scanner completes each scan, the decoder gives the trimmed clip a frame for its preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VideoTrimJobTest.DeviceMediaScanner::class])
class VideoTrimJobTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own started backend, which stop
     * shuts down.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Implements(MediaScannerConnection::class)
    class DeviceMediaScanner {
        companion object {
            /**
             * Kept in the companion, so it is shared by every test and keeps the last hook set by
             * cutPickedVideo.
             */
            var onScan: (String) -> Unit = {}

            @JvmStatic @Implementation
            fun scanFile(context: Context, paths: Array<String>, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) =
                paths.forEach { onScan(it); callback?.onScanCompleted(it, Uri.fromFile(File(it))) }
        }
    }

    /**
     * Each string the picker hands back; the tests parse them as JSON and count them.
     */
    private val results = mutableListOf<String>()
    /**
     * Set only inside cutPickedVideo, so a test must call that before reading it.
     */
    private lateinit var chooser: ChooserDialog

    /** Picks the clip (with the media of [uploadList]), sets the range to 1-3 s and taps the screen's resume (export) button. */
    private fun cutPickedVideo(uploadList: ArrayList<MediaInfo> = arrayListOf()): VideoTrimFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The overwrite flag lets the copy succeed when picked.mp4 is already in the cache
        // directory.
        val clip = File("src/test/data/clip.mp4").copyTo(File(activity.cacheDir, "picked.mp4"), true)
        MediaPicker.showVideoGallery(activity, PictureData("gallery"), "103", "${backend.url}/") { results += it }
        // Runs the dialog's pending transaction so findFragmentByTag can see it; the cast throws
        // if no fragment has that tag.
        shadowOf(getMainLooper()).idle()
        chooser = activity.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog
        // The picker's grid hands on the picked video as MediaPickerViewModel.returnVideoBundle builds it.
        chooser.sendVideoBundle(Bundle().apply {
            putString("videoUri", Uri.fromFile(clip).toString()); putLong("videoDuration", 5000)
            putLong("minSeconds", 1000); putLong("maxSeconds", 5000)
            putString("baseUrl", "${backend.url}/"); putString("subUrl", ""); putString("memNo", "103"); putString("type", "msg")
            // The photo test puts a MediaInfo here so that it is uploaded along with the video.
            putParcelableArrayList("uploadList", uploadList)
        }, true)
        shadowOf(getMainLooper()).idle()
        // single() requires the chooser to hold exactly one child fragment, the trim screen.
        val trim = chooser.childFragmentManager.fragments.single() as VideoTrimFragment
        // Set here rather than earlier because the hook reads the trim fragment's position when
        // each scan runs.
        DeviceMediaScanner.onScan = { ShadowMediaMetadataRetriever.addFrame(it, trim.getCurrentPosition2() * 1000, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)) }

        // The range view's drag of its handles to 1 s and 3 s, then the screen's resume (export) button.
        views(trim.requireView()).filterIsInstance<RangeView>().single().getRangeViewListener()!!.onRangeChanged(5000, 2000, 1000, 3000)
        // Lets the range change settle on the main thread before the export button is clicked.
        shadowOf(getMainLooper()).idle()
        trim.requireView().findViewById<View>(R.id.resumeButton).performClick()
        // Returns right after the click, so callers poll for the result.
        return trim
    }

    @Test
    fun aPickedVideoIsTrimmedToTheSetRangeUploadedAndHandedBack() {
        cutPickedVideo()
        // The looper is idled on each poll because the export and upload post their results back
        // to the main thread; the poll gives up after 20 s.
        awaitUntil(20_000) { shadowOf(getMainLooper()).idle(); results.isNotEmpty() }

        val result = JSONObject(results.single())
        val trimmed = File(result.getString("videoPath"))
        // Clip length in seconds is the movie header's duration over its timescale, e.g. 2000 at
        // timescale 1000 gives 2.0.
        val seconds = IsoFile(trimmed.path).use { it.movieBox.movieHeaderBox.let { h -> h.duration.toDouble() / h.timescale } }
        // The 1–3 s range should give 2 s, with 0.3 s leeway.
        assertEquals(2.0, seconds, 0.3)
        // single throws unless exactly one stored file has a videofile/ key.
        val stored = backend.state.table<StoredFile>("files").single { it.key.startsWith("videofile/") }
        assertEquals("${backend.url}/files/${stored.key}", result.getString("videoUrl"))
        // The stored bytes must equal the trimmed file's bytes.
        assertArrayEquals(trimmed.readBytes(), stored.bytes)
        // After the result the chooser dialog must close on its own.
        awaitUntil { shadowOf(getMainLooper()).idle(); !chooser.isAdded }
    }

    @Test
    fun aPhotoPickedWithTheVideoIsUploadedWithIt() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        cutPickedVideo(arrayListOf(MediaInfo(0L, "", 0L, Uri.fromFile(photo), 0L, 1, MediaType.IMAGE, "photo.jpg")))
        // With one extra photo, the callback must fire twice.
        awaitUntil(20_000) { shadowOf(getMainLooper()).idle(); results.size == 2 }

        assertEquals(1, backend.state.table<StoredFile>("files").count { it.key.startsWith("videofile/") })
        assertEquals(2, backend.state.table<StoredFile>("files").count { it.key.startsWith("imagefile/") })
    }

    @Test
    fun backOnceTheCutStartedAsksToExit() {
        val trim = cutPickedVideo()
        // Back is pressed only once the view model reports the cut can be cancelled.
        awaitUntil { shadowOf(getMainLooper()).idle(); trim.viewModel.canCancelLive.value == true }
        chooser.dialog!!.onBackPressed()
        shadowOf(getMainLooper()).idle()
        val confirm = trim.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        val texts = views(confirm.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        // The dialog's texts in view order must be the message, the cancel label and the ok label.
        assertEquals(listOf(R.string.exit_dialog_message, R.string.exit_dialog_cancel, R.string.exit_dialog_ok).map(trim::getString), texts)
        // The back press must leave the chooser open.
        assertTrue(chooser.isAdded)
    }

    /**
     * Depth-first and pre-order: each view comes before its descendants.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
