/*
 * Lays out the message screen for a given status bar height and width. Both headers grow by the
 * status bar height and push their content below it. The content view and the menu are offset to
 * match, and the list and footer heights are set. The view model is told whether the layout is
 * wide.
 */
package com.zaldebex.global.feature_message.fragment

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding.MessageFragmentBinding
import com.zaldebex.global.common_util.extension.getScreenHeight
import com.zaldebex.global.common_util.extension.setTopOffset

internal class HeaderInsetApplier(
    binding: MessageFragmentBinding,
    host: MessageFragment,
) : (Int, Int) -> Unit {
    private val binding: MessageFragmentBinding = binding
    private val fragment = host

    private fun MessageFragment.onHeaderInset(statusBarHeight: Int, width: Int) {
        val headerHeight = 60
        binding.firstHeader.headerLayout.layoutParams.height = dp(headerHeight) + statusBarHeight
        binding.firstHeader.layoutHeaderContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarHeight
        }
        binding.secondHeader.headerLayout.layoutParams.height = dp(headerHeight) + statusBarHeight
        binding.secondHeader.layoutHeaderContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarHeight
        }
        binding.contentView.setPadding(0, dp(48) + statusBarHeight, 0, 0)
        // List height is the screen height minus one 60dp header, with no status bar subtracted.
        listHeight = requireContext().getScreenHeight() - dp(headerHeight)
        footerHeight = dp(headerHeight)
        binding.layoutMenu.containerMenu.setTopOffset(statusBarHeight + dp(42))
        // Width is compared raw against 800, so 1080 gives a wide layout and 800 does not.
        viewModel.setWideLayout(width > 800)
    }

    override fun invoke(p1: Int, p2: Int) {
        fragment.onHeaderInset(p1, p2)
    }
}
