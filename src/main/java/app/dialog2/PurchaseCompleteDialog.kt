/*
 * Shows a purchase-complete dialog whose title image is chosen by the "KEY_TYPE" argument and
 * which closes when confirm is tapped.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BaseDialogFragment
import ui.binding.ActionBarBinding
import app.res.DrawableIds
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder

class PurchaseCompleteDialog : BaseDialogFragment<ActionBarBinding, Bundle>() {

    override fun onBindingReady() {
        // The image is set before the close listener, and both run once the binding is ready.
        this.setupTitleImage()
        this.setupCloseButton()
    }

    private fun setupCloseButton() = with (binding) {
        confirm.setFirstClickEvent {
            dismiss()
        }
    }

    private fun setupTitleImage() = with(binding) {
        // Only "TYPE_BOOST" and "TYPE_SUBSCRIBE" load an image; any other or missing value leaves
        // the icon as the layout defines it.
        when(arguments.getStringOrDefault("KEY_TYPE")) {
            "TYPE_BOOST" -> {
                icon.loadResourceWithPlaceholder(DrawableIds.img_title_boost)
            }
            "TYPE_SUBSCRIBE" -> {
                icon.loadResourceWithPlaceholder(DrawableIds.img_title_subscribe)
            }
        }
    }

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): ActionBarBinding {
        return ActionBarBinding.inflate(inflater)
    }

    companion object {}
}
