/*
 * Checks that a picked photo goes through the editor and the crop screen and comes back to the
 * picker's caller, driven step by step under Robolectric. A real 40 by 30 PNG is written to the
 * cache, the camera picker is shown, and the chooser dialog is fed a selection bundle. The editor
 * fragment then appears inside the dialog. Tapping its frame records a crop intent, and the test
 * runs the crop screen itself and replays its result into the host activity. Every step idles the
 * main looper so fragment transactions and posted work finish before the next lookup.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper.getMainLooper
import androidx.fragment.app.FragmentActivity
import app.chooser.ChooserDialog
import app.core.context.MediaPicker
import app.databinding4.PagerScreenBinding
import app.model.ImagePickInfo
import com.club5678.imagecrop.main.CroppyActivity
import com.zaldebex.global.common_model.PictureData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import upload.media.MediaInfo
import upload.media.MediaType
import java.io.File

/** The crop: a picked photo opens in the editor, is cropped by the crop screen, and the cropped file comes back to the picker's caller. */
@RunWith(RobolectricTestRunner::class)
class ImageEditFragmentTest {

    @Test
    fun aPickedPhotoIsCroppedAndTheCropIsHandedBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val source = File(activity.cacheDir, "picked.png")
        // A real, decodable image is needed because the editor and the crop screen both read the
        // file; the last assertion expects the returned file to still decode to these same 40 by
        // 30 bounds.
        source.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Collects every list the pick callback receives; the end of the test requires exactly one
        // list holding exactly one item.
        val picks = mutableListOf<List<MediaInfo>>()
        MediaPicker.showCamera(activity.supportFragmentManager, PictureData("camera", cropX = 300, cropY = 200),
            isLibOpened = { }, pickCallBack = { list, _ -> picks.add(list) })
        // Running the looper commits the dialog's pending fragment transaction, without which
        // findFragmentByTag returns null and the cast throws.
        shadowOf(getMainLooper()).idle()
        val chooser = activity.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog

        // The picker hands its selection on as MediaPickerViewModel's returnImagesBundle builds it.
        val photo = MediaInfo(1, "Camera", 7, Uri.fromFile(source), 0, 1, MediaType.IMAGE, width = 40, height = 30)
        // The keys must match what ChooserDialog reads; the ImagePickInfo is copied from the
        // dialog's own arguments so the bundle and the dialog agree.
        chooser.sendImageBundle(Bundle().apply {
            putParcelableArrayList("image_multichooser_list", arrayListOf(photo))
            putParcelable("image_multichooser_info", chooser.requireArguments().getParcelable<ImagePickInfo>("image_multichooser_info"))
            putBoolean("bundleChecked", false)
        }, true)
        shadowOf(getMainLooper()).idle()
        // single() fails unless the bundle caused exactly one child fragment, the editor, to be
        // added.
        val editor = chooser.childFragmentManager.fragments.single() as ImageEditFragment
        val binding = editor.mBinding as PagerScreenBinding

        binding.frame.performClick()
        shadowOf(getMainLooper()).idle()
        // Robolectric does not really start activities, so the crop intent is only recorded; the
        // test builds CroppyActivity from it and hands its result code and intent back to the host
        // activity as if it had finished.
        val cropIntent = shadowOf(activity).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CroppyActivity::class.java, cropIntent.intent).create().get()
        shadowOf(activity).receiveResult(cropIntent.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        shadowOf(getMainLooper()).idle()

        binding.labelText.performClick()
        // The editor saves its photos off the main thread before it hands them back.
        val deadline = System.currentTimeMillis() + 5000
        while (picks.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        val cropped = picks.single().single().mediaUri
        // Equal to the crop screen's result URI and different from the source file, which shows
        // the cropped file is the one handed back rather than the original.
        assertEquals(shadowOf(crop).resultIntent.data, cropped)
        assertNotEquals(Uri.fromFile(source), cropped)
        // inJustDecodeBounds reads only the image header, filling outWidth and outHeight without
        // decoding the pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cropped.path, bounds)
        assertEquals(40 to 30, bounds.outWidth to bounds.outHeight)
    }
}
