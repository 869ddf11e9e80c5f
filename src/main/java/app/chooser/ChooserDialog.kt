package app.chooser

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.backpress.BackPressViewModel
import app.dialog3.VideoTrimFragment
import app.imageedit.ImageChooserFragment
import app.imageedit.ImageEditFragment
import app.imageedit.ImagePickerNavigator
import app.imageedit.ShareButton
import upload.media.MediaInfo

/**
 * The media picker's dialog (absent from the first commit). MediaPicker makes it through one of the two factories,
 * sets its mode in the arguments ("image_multichooser_info", "video_info") and shows it; a pick is handed back
 * through the factory's callback, and every dismissal through the dismiss callback. The picked photos are edited
 * (cropped) in ImageEditFragment, shown in the dialog's own frame, whose OK hands them back. A picked video is trimmed
 * and uploaded in VideoTrimFragment, whose result JSON goes to newSingleResultChooser's callback.
 */
class ChooserDialog : DialogFragment(), ShareButton, ImagePickerNavigator {

    private var multiCallback: ((List<MediaInfo>, Boolean) -> Unit)? = null
    private var singleCallback: ((String) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    /** Hands the picked media back to the caller of newMultiChooser and closes the picker (MediaPickerViewModel's call). */
    override fun sendImages(mediaList: List<MediaInfo>, checked: Boolean) {
        multiCallback?.invoke(mediaList, checked)
        dismiss()
    }

    private val backPress: BackPressViewModel by viewModels()

    /** The back key goes to the screen shown in the dialog (the trim screen's listener), else closes the picker. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), theme) {
        @Deprecated("Deprecated in Java")
        override fun onBackPressed() {
            if (backPress.dispatchBackPressed() == null) super.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    /** The folder grid is the picker's first content (its arguments are the dialog's). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(view.id, ImageChooserFragment().apply { arguments = this@ChooserDialog.arguments }).commit()
    }

    /** The grid's back closes the picker. */
    override fun finish(finish: Boolean) {
        if (isAdded) dismissAllowingStateLoss()
    }

    /** Opens the photo editor on the picked photos (MediaPickerViewModel's bundle: list, pick info, bundle check). */
    override fun sendImageBundle(bundle: Bundle, finish: Boolean) {
        childFragmentManager.beginTransaction()
            .replace(requireView().id, ImageEditFragment().apply { arguments = bundle })
            .addToBackStack(null)
            .commit()
    }

    /** Opens the trim screen on the picked video (MediaPickerViewModel's bundle); its results come back by fragment result. */
    override fun sendVideoBundle(bundle: Bundle, finish: Boolean) {
        childFragmentManager.setFragmentResultListener("fragmentRequestKey", this) { _, result ->
            when (result.getString("cmd")) {
                "resultJson" -> singleCallback?.invoke(result.getString("resultJson").orEmpty())
                else -> dismissAllowingStateLoss()
            }
        }
        childFragmentManager.beginTransaction()
            .replace(requireView().id, VideoTrimFragment().apply { arguments = bundle })
            .commit()
    }

    /** The editor's back: its photos are dropped and the picker shows again. */
    override fun clearSelection() {
        childFragmentManager.popBackStack()
    }

    override fun pickCollage(images: List<MediaInfo>, checked: Boolean) = sendImages(images, checked)

    override fun onBackPressed(finish: Boolean) {
        if (finish && isAdded) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object {
        fun newMultiChooser(callback: (List<MediaInfo>, Boolean) -> Unit) =
            ChooserDialog().apply { multiCallback = callback }

        fun newSingleResultChooser(callback: (String) -> Unit) =
            ChooserDialog().apply { singleCallback = callback }
    }
}
