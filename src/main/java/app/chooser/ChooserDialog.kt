package app.chooser

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import upload.media.MediaInfo

/**
 * The media picker's dialog (absent from the first commit). MediaPicker makes it through one of the two factories,
 * sets its mode in the arguments ("image_multichooser_info", "video_info") and shows it; a pick is handed back
 * through the factory's callback, and every dismissal through the dismiss callback.
 */
class ChooserDialog : DialogFragment() {

    private var multiCallback: ((List<MediaInfo>, Boolean) -> Unit)? = null
    private var singleCallback: ((String) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    /** Hands the picked media back to the caller of newMultiChooser and closes the picker (MediaPickerViewModel's call). */
    fun sendImages(mediaList: List<MediaInfo>, checked: Boolean) {
        multiCallback?.invoke(mediaList, checked)
        dismiss()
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
