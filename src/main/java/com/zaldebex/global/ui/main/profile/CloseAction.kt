/*
 * Closes the activity with the bottom-out transition when invoked; CloseButtonContent uses it as
 * its click handler.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.common_util.extension.finishWithTransition

internal class CloseAction(private val activity: ProfileV2Activity) : () -> Unit {
    override fun invoke() {
        activity.finishWithTransition("BOTTOM_OUT")
    }
}
