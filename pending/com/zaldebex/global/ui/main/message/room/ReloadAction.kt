/*
 * Asks the activity's view model to reload when invoked.
 */
package com.zaldebex.global.ui.main.message.room

internal class ReloadAction(
    val activity: MessageRoomActivity
) : () -> Unit {
    override fun invoke() {
        MessageRoomActivity.getViewModelOf(activity).reload()
    }
}
