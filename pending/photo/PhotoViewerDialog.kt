/*
 * Shows one image full screen in a dialog. newInstance stores the URL in the arguments, and the
 * imageUrl getter reads it back each time it is used. onViewReady loads the image into ivImage
 * with a placeholder, and a tap outside the photo closes the dialog.
 */
package photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.base2.BaseDialogFragment
import androidx.core.os.bundleOf
import app.res.R
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.loadUrlWithPlaceholder
import ui.binding.PhotoLayoutBinding

/**
 * Created only through newInstance, which keeps the image URL in the arguments.
 */
class PhotoViewerDialog : BaseDialogFragment<PhotoLayoutBinding>() {
    private val imageUrl: String get() = arguments.getStringOrDefault("imageUrl")

    init {
        width = MATCH_PARENT
        height = MATCH_PARENT
    }

    override fun applyStyle() {
        setStyle(STYLE_NO_TITLE, R.style.app_IndicatorTheme)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PhotoLayoutBinding.inflate(inflater)

    override fun onViewReady(savedInstanceState: Bundle?) {
        requireBinding().ivImage.loadUrlWithPlaceholder(imageUrl)
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where plain dismiss would throw.
        requireBinding().ivImage.setOnOutsidePhotoTapListener { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(imageUrl: String): PhotoViewerDialog {
            return PhotoViewerDialog().apply { arguments = bundleOf("imageUrl" to imageUrl) }
        }
    }
}
