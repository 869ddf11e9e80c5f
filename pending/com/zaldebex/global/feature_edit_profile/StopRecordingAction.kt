/*
 * Closes the save dialog, releases and clears any held MediaRecorder, then always runs fallback,
 * so the caller's next step happens whether or not a recording existed.
 */
package com.zaldebex.global.feature_edit_profile

import android.media.MediaRecorder
import androidx.compose.runtime.MutableState

internal class StopRecordingAction(
    private val fallback: () -> Unit,
    private val saveDialogState: MutableState<Boolean>,
    private val recorderState: MutableState<MediaRecorder?>,
) : () -> Unit {
    override fun invoke() {
        setSaveDialogValue(saveDialogState, false)
        if (getRecorderValue(recorderState) != null) {
            getRecorderValue(recorderState)?.release()
            setRecorderValue(recorderState, null)
        }
        fallback()
    }
}
