package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BaseDialogFragment
import ui.binding.ActionBarBinding
import app.res.DrawableIds
import com.zaldebex.global.common_util.extension.getStringArg
import com.zaldebex.global.common_util.extension.loadResource

class PurchaseCompleteDialog : BaseDialogFragment<ActionBarBinding, Bundle>() {

    override fun onInitialize() {
        this.setupTitleImage()
        this.setupCloseButton()
    }

    private fun setupCloseButton() = with (binding) {
        // Only the first click dismisses, so repeated taps do not run it twice.
        btnComplete.setFirstClickEvent {
            dismiss()
        }
    }

    private fun setupTitleImage() = with(binding) {
        // KEY_TYPE selects the title image. Any other or missing value leaves the image as the
        // layout defines it.
        when(arguments.getStringArg("KEY_TYPE")) {
            "TYPE_BOOST" -> {
                imgTitle.loadResource(DrawableIds.img_title_boost)
            }
            "TYPE_SUBSCRIBE" -> {
                imgTitle.loadResource(DrawableIds.img_title_subscribe)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActionBarBinding {
        return ActionBarBinding.inflate(inflater)
    }

    companion object
}
