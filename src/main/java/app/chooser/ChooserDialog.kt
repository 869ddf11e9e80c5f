/*
 * Hosts the media picker in a dialog whose content is a single frame with a generated id. Child
 * screens are swapped into that frame as the user moves from the grid to the editor or the
 * trimmer. The three callback fields are set by the factories and setOnDismissCallback before the
 * dialog is shown. After that they are only read: by the child screens' calls through ShareButton
 * and ImagePickerNavigator, and by onDismiss. The back key is offered to a BackPressViewModel
 * first. Fragment results keyed "fragmentRequestKey" carry the trim screen's outcome back.
 */
package app.chooser

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.backpress.BackPressViewModel
import app.dialog3.VideoTrimFragment
import app.imageedit.ImageChooserFragment
import app.imageedit.ImageEditFragment
import app.imageedit.ImagePickerNavigator
import app.imageedit.ShareButton
import app.model.ImagePickInfo
import app.model.VideoInfo
import com.lib.videocamera.VideoCameraActivity
import upload.media.MediaInfo

/**
 * The media picker's dialog. MediaPicker makes it through one of the two factories,
 * sets its mode in the arguments ("image_multichooser_info", "video_info") and shows it; a pick is handed back
 * through the factory's callback, and every dismissal through the dismiss callback. The picked photos are edited
 * (cropped) in ImageEditFragment, shown in the dialog's own frame, whose OK hands them back. A picked video is trimmed
 * and uploaded in VideoTrimFragment, whose result JSON goes to newSingleResultChooser's callback. The video camera
 * ("videoCamera", MediaPicker.showVideoCamera) opens the record screen instead of the grid; its clip is trimmed the same way.
 */
class ChooserDialog : DialogFragment(), ShareButton, ImagePickerNavigator {

    /**
     * This is set only by newMultiChooser. A dialog made by newSingleResultChooser leaves it null,
     * so a photo pick there just closes the picker.
     */
    private var multiCallback: ((List<MediaInfo>, Boolean) -> Unit)? = null
    /**
     * This is set only by newSingleResultChooser. It receives the trim screen's result JSON, or an
     * empty string when that entry is missing.
     */
    private var singleCallback: ((String) -> Unit)? = null
    /**
     * This runs from onDismiss, so it fires on every way of closing: a pick, back, a cancelled
     * recording or a trim command.
     */
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * A later call replaces the earlier callback. Only one dismiss listener is kept.
     */
    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    /** Hands the picked media back to the caller of newMultiChooser and closes the picker (MediaPickerViewModel's call). */
    override fun sendImages(mediaList: List<MediaInfo>, checked: Boolean) {
        // The callback runs before dismiss, so the caller gets the media before the dismiss
        // callback fires.
        multiCallback?.invoke(mediaList, checked)
        dismiss()
    }

    /**
     * This is scoped to this dialog fragment and consulted only by the dialog's back handling
     * below.
     */
    private val backPress: BackPressViewModel by viewModels()

    /** The back key goes to the screen shown in the dialog (the trim screen's listener), else closes the picker. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), theme) {
        @Deprecated("Deprecated in Java")
        override fun onBackPressed() {
            if (backPress.dispatchBackPressed() == null) super.onBackPressed()
        }
    }

    /**
     * The generated id is the container that every replace call targets through requireView().id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    /** The record screen's clip (its "extra": videoUri, videoDuration) goes to the trim screen as a picked video's bundle. */
    private val camera = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val extra = result.data?.getBundleExtra("extra")
        // A cancelled recording, or a result without the "extra" bundle, closes the picker without
        // opening the trim screen.
        if (result.resultCode != Activity.RESULT_OK || extra == null) return@registerForActivityResult dismissAllowingStateLoss()
        val info = requireArguments().getParcelable<VideoInfo>("video_info") ?: VideoInfo()
        // The limits are stored in milliseconds under the "minSeconds" and "maxSeconds" keys. For
        // example, a videoMinSec of 3 is stored as 3000.
        extra.putLong("minSeconds", info.videoMinSec * 1000L)
        extra.putLong("maxSeconds", info.videoMaxSec * 1000L)
        extra.putString("baseUrl", info.baseUrl)
        extra.putString("subUrl", info.subUrl)
        extra.putString("memNo", info.memNo)
        extra.putString("type", info.videoType)
        sendVideoBundle(extra, true)
    }

    /** The folder grid is the picker's first content (its arguments are the dialog's); the video camera's is the record screen. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This argument is optional; without it the type check fails and the grid is shown.
        val pick = arguments?.getParcelable<ImagePickInfo>("image_multichooser_info")
        if (pick?.type == "videoCamera") {
            val info = requireArguments().getParcelable<VideoInfo>("video_info") ?: VideoInfo()
            // The camera is launched only on the first creation, so a re-created view does not
            // start a second recording. The registered callback still receives the clip.
            if (savedInstanceState == null) camera.launch(Intent(requireContext(), VideoCameraActivity::class.java)
                .putExtra("chatType", pick.chatType)
                .putExtra("minSeconds", info.videoMinSec * 1000L)
                .putExtra("maxSeconds", info.videoMaxSec * 1000L))
            // In camera mode, no grid is added; the frame stays empty until the trim screen
            // replaces it.
            return
        }
        // The child fragment manager restores the grid after re-creation, so this replace runs
        // only the first time.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(view.id, ImageChooserFragment().apply { arguments = this@ChooserDialog.arguments }).commit()
    }

    /** The grid's back closes the picker. */
    override fun finish(finish: Boolean) {
        // The isAdded check avoids dismissing a dialog that is no longer attached.
        if (isAdded) dismissAllowingStateLoss()
    }

    /** Opens the photo editor on the picked photos (MediaPickerViewModel's bundle: list, pick info, bundle check). */
    override fun sendImageBundle(bundle: Bundle, finish: Boolean) {
        // Adding to the back stack is what lets clearSelection's popBackStack return to the grid.
        childFragmentManager.beginTransaction()
            .replace(requireView().id, ImageEditFragment().apply { arguments = bundle })
            .addToBackStack(null)
            .commit()
    }

    /** Opens the trim screen on the picked video (MediaPickerViewModel's bundle); its results come back by fragment result. */
    override fun sendVideoBundle(bundle: Bundle, finish: Boolean) {
        // The listener is tied to this dialog's lifecycle and replaces any earlier one for the
        // same key. A "resultJson" command only forwards the JSON; every other command closes the
        // dialog.
        childFragmentManager.setFragmentResultListener("fragmentRequestKey", this) { _, result ->
            when (result.getString("cmd")) {
                "resultJson" -> singleCallback?.invoke(result.getString("resultJson").orEmpty())
                else -> dismissAllowingStateLoss()
            }
        }
        // This has no back stack entry, so the trim screen replaces whatever the frame held and
        // popBackStack cannot bring it back.
        childFragmentManager.beginTransaction()
            .replace(requireView().id, VideoTrimFragment().apply { arguments = bundle })
            .commit()
    }

    /** The editor's back: its photos are dropped and the picker shows again. */
    override fun clearSelection() {
        childFragmentManager.popBackStack()
    }

    /**
     * Collage picks take the same path as sendImages: callback first, then dismiss.
     */
    override fun pickCollage(images: List<MediaInfo>, checked: Boolean) = sendImages(images, checked)

    /**
     * Only a true finish closes the picker; false leaves it open.
     */
    override fun onBackPressed(finish: Boolean) {
        if (finish && isAdded) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, and then the caller's dismiss callback.
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object {
        /**
         * Each factory fills exactly one result callback, which decides whether photo picks or
         * trim JSON reach the caller.
         */
        fun newMultiChooser(callback: (List<MediaInfo>, Boolean) -> Unit) =
            ChooserDialog().apply { multiCallback = callback }

        fun newSingleResultChooser(callback: (String) -> Unit) =
            ChooserDialog().apply { singleCallback = callback }
    }
}
