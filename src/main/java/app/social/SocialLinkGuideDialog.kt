/*
 * A dialog over a button panel binding whose primary button reports the dialog's result and whose
 * secondary button only closes it.
 */
package app.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BaseDialogFragment
import ui.binding.ButtonPanelBinding

/**
 * Shown after a social account is linked: one confirm button that hands the result on, so the main
 * screen goes on with what waited for the link.
 */
class SocialLinkGuideDialog : BaseDialogFragment<ButtonPanelBinding, Bundle>() {

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonPanelBinding =
        ButtonPanelBinding.inflate(inflater)

    override fun onBindingReady() {
        // resultCallback is nullable, and the ?. skips the call when no callback was set.
        binding.primaryButton.setFirstClickEvent { dismissAfter { resultCallback?.invoke(result) } }
        // The empty block leaves the result unreported.
        binding.secondaryButton.setFirstClickEvent { dismissAfter { } }
    }
}
