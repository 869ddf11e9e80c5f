/*
 * Finishes the activity with the bottom-out transition, which is the same behaviour as
 * CloseAction.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.common_util.extension.finishWithTransition

internal class BottomOutAction(private val activity: ProfileV2Activity) : () -> Unit {
    override fun invoke() {
        activity.finishWithTransition("BOTTOM_OUT")
    }
}
