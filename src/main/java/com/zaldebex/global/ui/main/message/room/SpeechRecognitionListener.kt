/*
 * Maps speech recognizer callbacks onto Compose state. sendState becomes START when the recognizer
 * is ready. It becomes END on end of speech, on an error, or on a very long result, and each of
 * these also asks the activity to stop recognition. Final results are appended to messageText.
 */
package com.zaldebex.global.ui.main.message.room

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState
import db.RecodeState
import app.res.StringIds
import com.zaldebex.global.common_util.extension.showToast

internal class SpeechRecognitionListener(
    private val sendState: MutableState<RecodeState>,
    private val activity: MessageRoomActivity,
    private val messageText: MutableState<String>
) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {
        sendState.value = RecodeState.START
    }

    /**
     * The level, buffer, partial-result and event callbacks do nothing, so only final results
     * change the text.
     */
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {
        sendState.value = RecodeState.END
        MessageRoomActivity.dispatchStopSpeechRecognition(activity)
    }

    override fun onError(error: Int) {
        sendState.value = RecodeState.END
        MessageRoomActivity.dispatchStopSpeechRecognition(activity)
    }

    // 인식 결과를 입력 텍스트에 이어 붙이고, 1000자를 넘으면 잘라낸다.
    override fun onResults(bundle: Bundle?) {
        val matches = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        matches?.let {
            // Only the first candidate in the result list is used.
            val newText = it.first()
            if (messageText.value.isEmpty()) {
                messageText.value = newText
            } else {
                messageText.value = messageText.value + " " + newText
            }

            // For example, 995 existing characters plus a space and a 10-character result give
            // 1006, so a toast is shown and the text is cut to its first 1000 characters.
            if (messageText.value.length > 1000) {
                activity.showToast(StringIds.message_length_exceeded)
                messageText.value = messageText.value.substring(0, 1000)
            }

            // This stop depends only on the new fragment's own length, not on the combined text.
            if (newText.length >= 1000) {
                sendState.value = RecodeState.END
                MessageRoomActivity.dispatchStopSpeechRecognition(activity)
            }
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
