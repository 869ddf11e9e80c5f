/*
 * Counterpart to PauseRecordingAction: if a recorder exists, it passes true to enabledState and
 * resumes both the MediaRecorder and its RecordTimer, and it closes the save dialog in every case,
 * even with no recorder.
 */
package com.zaldebex.global.feature_edit_profile

import android.media.MediaRecorder
import androidx.compose.runtime.MutableState

internal class ResumeRecordingAction(
    private val recorderState: MutableState<MediaRecorder?>,
    private val enabledState: MutableState<Boolean>,
    private val timerState: MutableState<RecordTimer>,
    private val saveDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (getRecorderValue(recorderState) != null) {
            setBooleanValue(enabledState, true)
            getRecorderValue(recorderState)?.resume()
            getTimerValue(timerState).resume()
        }
        setSaveDialogValue(saveDialogState, false)
    }
}
