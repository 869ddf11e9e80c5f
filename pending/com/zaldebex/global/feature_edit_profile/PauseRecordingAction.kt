/*
 * Pauses an active MediaRecorder and its RecordTimer, passes false to enabledState and opens the
 * save dialog; when recorderState holds no recorder, it runs the supplied fallback instead.
 */
package com.zaldebex.global.feature_edit_profile

import android.media.MediaRecorder
import androidx.compose.runtime.MutableState

internal class PauseRecordingAction(
    private val fallback: () -> Unit,
    private val recorderState: MutableState<MediaRecorder?>,
    private val timerState: MutableState<RecordTimer>,
    private val enabledState: MutableState<Boolean>,
    private val saveDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (getRecorderValue(recorderState) != null) {
            getRecorderValue(recorderState)?.pause()
            getTimerValue(timerState).pause()
            setBooleanValue(enabledState, false)
            // The recorder is paused, not released, so ResumeRecordingAction can continue it from
            // the save dialog.
            setSaveDialogValue(saveDialogState, true)
        } else {
            fallback()
        }
    }
}
