/*
 * Robolectric tests for the camera path of MediaPicker and for ImageCompressor output. The first
 * test idles the main looper so the dialog transaction commits, then finds the ChooserDialog by
 * tag, checks its arguments and feeds a photo back through sendImages. The second compresses a
 * generated PNG into a usable folder and into a path already taken by a file.
 */
package app.core.context

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper.getMainLooper
import androidx.fragment.app.FragmentActivity
import app.chooser.ChooserDialog
import app.model.ImagePickInfo
import com.zaldebex.global.common_model.PictureData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import upload.media.MediaInfo
import java.io.File

/** The room's photo pick: the picker opens the chooser in camera mode with the room's crop, and the pick comes back. */
@RunWith(RobolectricTestRunner::class)
class MediaPickerTest {

    @Test
    fun theCameraChooserCarriesTheCropAndHandsThePickBack() {
        // setup() moves the activity through its lifecycle so its fragment manager can commit the
        // chooser dialog.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picks = mutableListOf<List<MediaInfo>>()
        val opened = mutableListOf<Boolean>()
        MediaPicker.showCamera(activity.supportFragmentManager, PictureData("camera", cropX = 300, cropY = 200),
            isLibOpened = { opened.add(it) }, pickCallBack = { list, _ -> picks.add(list) })
        // Runs pending main-thread work so the dialog is added before the lookup by tag.
        shadowOf(getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog
        val info = dialog.requireArguments().getParcelable<ImagePickInfo>("image_multichooser_info")!!
        assertEquals("imageCamera", info.type)
        assertEquals(1, info.maxSelectCount)
        assertEquals(300 to 200, info.crop_x to info.crop_y)
        assertTrue(info.editMode)

        // The test expects sendImages' second argument to reach isLibOpened, and the list to reach
        // pickCallBack unchanged.
        val photo = MediaInfo(1, "Camera", 7, Uri.parse("content://media/7"), 0, 0)
        dialog.sendImages(listOf(photo), false)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf(listOf(photo)), picks)
        assertEquals(listOf(false), opened)
    }

    @Test
    fun aPhotoWhoseCompressedCopyCannotBeWrittenGivesNoFile() {
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Builds a fresh compressor for each output folder, reading the same 40×30 PNG source.
        fun compressInto(dir: File) = ImageCompressor(context).setOutputDirPath(dir.path).setImageUri(Uri.fromFile(photo)).compress()
        // A writable folder yields a non-empty compressed file.
        assertTrue(compressInto(File(context.cacheDir, "compressed"))!!.length() > 0)
        // The output folder's path is taken by a plain file, so the copy cannot be opened there.
        assertNull(compressInto(File(context.cacheDir, "out").apply { writeText("") }))
    }
}
