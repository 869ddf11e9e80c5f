package com.zaldebex.global.ui.main.message.room

// Stands for a reference to the activity's goManageAccount.
internal class SubscribeDialogAction(
    private val receiver: MessageRoomActivity
) : () -> Unit {
    /**
     * Sends the user to account management when the subscribe dialog is confirmed.
     */
    override fun invoke() {
        MessageRoomActivity.dispatchReturnToManageAccount(receiver)
    }
}
