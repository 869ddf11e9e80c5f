/*
 * Fills a button-panel binding with a title line, then one centred TextView for each entry of
 * items, added to buttonRow in order. Each button runs its action through dismissAfter.
 */
package app.dialog2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base2.BaseDialogFragment
import app.res.StringIds
import ui.binding.ButtonPanelBinding

/**
 * The notice that the member's profile has items to fix ([items], e.g. "photo", "media"). Confirm
 * hands the result on (the main screen opens edit profile); the other button runs [onConfirm] (the
 * profile guide).
 */
class NoticeDialog : BaseDialogFragment<ButtonPanelBinding, Bundle>() {

    /**
     * Read once in onBindingReady, so it must be set before the binding is ready; later changes
     * are not shown.
     */
    var items: List<String> = emptyList()

    var onConfirm: () -> Unit = {}

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonPanelBinding =
        ButtonPanelBinding.inflate(inflater)

    override fun onBindingReady() {
        binding.apply {
            secondaryButton.setFirstClickEvent { dismissAfter { onConfirm() } }
            // resultCallback may be null, and then the primary tap has no action beyond
            // dismissAfter.
            primaryButton.setFirstClickEvent { dismissAfter { resultCallback?.invoke(result) } }
        }
        // The title is added first, so the items follow it in list order; an empty list leaves
        // only the title.
        addText(getString(StringIds.edit_profile_dialog_title))
        items.forEach { addText(it) }
    }

    private fun addText(text: String) {
        binding.buttonRow.addView(TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
        })
    }
}
