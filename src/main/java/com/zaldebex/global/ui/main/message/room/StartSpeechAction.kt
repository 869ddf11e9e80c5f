/*
 * Starts speech recognition on the activity with the given listener.
 */
package com.zaldebex.global.ui.main.message.room

internal class StartSpeechAction(
    private val activity: MessageRoomActivity,
    private val listener: SpeechRecognitionListener
) : () -> Unit {
    override fun invoke() {
        // The listener is registered before recognition starts, so the first results reach it.
        MessageRoomActivity.dispatchSetRecognitionListener(activity, listener)
        MessageRoomActivity.dispatchStartSpeechRecognition(activity)
    }
}
