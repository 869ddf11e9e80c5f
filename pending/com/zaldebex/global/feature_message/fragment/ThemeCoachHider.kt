/*
 * Callback that hides the theme coach view; it holds only the binding, with no fragment reference.
 */
package com.zaldebex.global.feature_message.fragment

import app.binding.MessageFragmentBinding
import com.zaldebex.global.common_util.extension.setVisible

internal class ThemeCoachHider(binding: MessageFragmentBinding) : () -> Unit {
    private val binding: MessageFragmentBinding = binding

    override fun invoke() {
        binding.clThemeCoach setVisible false
    }
}
