/*
 * Confirm callback that re-enables the host's auto refresh, then restores the view model's saved
 * text.
 */
package com.zaldebex.global.feature_message.fragment

internal class DialogConfirmAction(host: MessageFragment) : (Any?) -> Unit {
    private val fragment = host

    override fun invoke(p1: Any?) {
        fragment.setAutoRefresh(true)
        fragment.viewModel.restoreText(fragment.viewModel.savedText())
    }
}
