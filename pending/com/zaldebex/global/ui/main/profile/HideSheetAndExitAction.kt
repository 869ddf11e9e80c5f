/*
 * Hides the sheet by calling setVisible(false) on the shared state, then finishes the activity
 * with the bottom-out transition.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_util.extension.finishWithTransition

internal class HideSheetAndExitAction(
    private val activity: ProfileV2Activity,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.setVisible(false)
        activity.finishWithTransition("BOTTOM_OUT")
    }
}
