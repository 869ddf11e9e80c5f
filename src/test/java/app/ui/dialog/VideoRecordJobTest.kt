/*
 * Runs the video record path across two activities. A host FragmentActivity calls
 * MediaPicker.showVideoCamera, and the test starts the record screen from the intent the host
 * asked to start. It records two clips with the record button, confirms sending, and then feeds
 * the screen's result back into the host. The checks end on the host, where a ChooserDialog's
 * child VideoTrimFragment receives the saved video's uri and duration. The recorder controller is
 * kept in a field so close can tear down both activities and clear the static
 * CameraController.scene and DeviceGallery.videos.
 */
package app.ui.dialog

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.R
import app.chooser.ChooserDialog
import app.core.context.MediaPicker
import app.dialog3.VideoTrimFragment
import camera.CameraController
import com.lib.videocamera.VideoCameraActivity
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.feature_join.awaitUntil
import java.io.File
import java.time.Duration
import launcher.DeviceGallery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import recording.command.RecordingCommand

/**
 * The video record: MediaPicker.showVideoCamera opens the record screen over the device's camera (its stand-in
 * films src/test/data/clip.mp4, 5 s, per clip); the clips recorded are merged, saved to the device's media store and
 * handed to the picker, which opens the trim screen on them.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRecordJobTest {
    /**
     * Set up at construction, so each test starts with a resumed host.
     */
    private val host: ActivityController<FragmentActivity> = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    /**
     * Stays null until a test starts the record screen; close skips it while null.
     */
    private var recorder: ActivityController<VideoCameraActivity>? = null

    @After
    fun close() {
        // The record screen is torn down before the host. The looper is then idled so pending
        // destroy work runs before the static state is cleared.
        recorder?.pause()?.stop()?.destroy()
        host.pause().stop().destroy()
        shadowOf(getMainLooper()).idle()
        CameraController.scene = null
        DeviceGallery.videos.clear()
    }

    @Test
    fun twoClipsRecordedAreMergedAndOpenOnTheTrimScreen() {
        // Registers DeviceGallery under the "media" authority, which the saved video's content uri
        // checked below uses.
        Robolectric.buildContentProvider(DeviceGallery::class.java).create("media")
        CameraController.scene = File("src/test/data/clip.mp4")
        // videoMinSec = 3 sets the minimum that the first 1.6 s clip falls short of. The result
        // callback is empty because the checks read the fragments instead.
        MediaPicker.showVideoCamera(host.get(), PictureData("msg"), "102", "http://127.0.0.1/", videoMinSec = 3, editMode = true) {}
        shadowOf(getMainLooper()).idle()
        // This is the intent the host asked to start for a result. It starts the record screen and
        // later matches the result delivery.
        val started = shadowOf(host.get()).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(VideoCameraActivity::class.java, started.intent).setup().also { recorder = it }.get()
        val record = screen.findViewById<View>(R.id.record_button)
        // The screen must hold exactly one fragment. Its view model's state shows when a recording
        // has started.
        val viewModel = (screen.supportFragmentManager.fragments.single() as RecordFragment).viewModel
        // A tap starts a clip once its file is made (off the main thread).
        fun startClip() = record.performClick().also { awaitUntil { viewModel.state.value is RecordingCommand.StartRecording } }

        // A first clip of 1.6 s is below the 3 s minimum: its stop says so (the checked mistake).
        startClip()
        // idleFor moves the looper clock on by 1.6 s, and that becomes the clip's recorded length.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600))
        record.performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(screen.getString(R.string.record_too_short), ShadowToast.getTextOfLatestToast())
        // A second clip brings it to 3.6 s; done and the send confirm's OK hand it on.
        startClip()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000))
        record.performClick()
        shadowOf(getMainLooper()).idle()
        // Done is found by content description over the whole decor view, and exactly one match is
        // required.
        views(screen.window.decorView).single { it.contentDescription == "Done" }.performClick()
        shadowOf(getMainLooper()).idle()
        // The send confirm is the ConfirmDialogFragment tagged "simpleDialog" on the screen's own
        // fragment manager.
        val confirm = screen.supportFragmentManager.findFragmentByTag("simpleDialog") as ConfirmDialogFragment
        views(confirm.requireView()).single { (it as? TextView)?.text == screen.getString(R.string.dialog_send_ok) }.performClick()
        // The work after OK is awaited by polling until the screen is finishing, not by a single
        // idle.
        awaitUntil { screen.isFinishing }

        // The two activities were built separately, so the screen's result code and intent are
        // handed to the host by hand, matched by the start intent.
        shadowOf(host.get()).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(getMainLooper()).idle()
        val chooser = host.get().supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog
        val trim = chooser.childFragmentManager.fragments.single() as VideoTrimFragment
        assertEquals("content://media/external/video/media/1", trim.requireArguments().getString("videoUri"))
        // Two clips of the 5 s file merge to 2 × 5 000 = 10 000 ms, within 100 ms, even though
        // only 3.6 s of recording time passed.
        assertEquals(10_000.0, trim.requireArguments().getLong("videoDuration").toDouble(), 100.0)
        // The gallery holds exactly one video file, and it is not empty.
        assertFalse(DeviceGallery.videos.single().length() == 0L)
    }

    /**
     * Flattens a tree parent first, including views with no text, so views can be picked by
     * content description or by text.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
