package photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.base2.BaseDialogFragment
import app.res.R
import com.zaldebex.global.common_util.extension.loadUrlWithPlaceholder
import ui.binding.PhotoLayoutBinding

/**
 * Created only through newInstance, which passes the image URL straight to the constructor.
 */
class PhotoViewerDialog private constructor(
    private val imageUrl: String
) : BaseDialogFragment<PhotoLayoutBinding>() {

    /**
     * Fills the whole screen.
     */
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
        // Tapping outside the photo closes the dialog. State loss is allowed, so this does not
        // throw after the state has been saved.
        requireBinding().ivImage.setOnOutsidePhotoTapListener { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(imageUrl: String): PhotoViewerDialog {
            return PhotoViewerDialog(imageUrl)
        }
    }
}
