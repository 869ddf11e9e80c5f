/*
 * Returns all recording and playback state to its starting point, inside a coroutine launched on
 * the given scope. It first closes the dialog and hides the bottom sheet. It then resets the
 * timer, zeroes the position and long counters, and stores an empty ProfileCodeModel. Finally it
 * releases and clears the MediaPlayer and MediaRecorder and sets both phase states to INITIAL.
 */
package com.zaldebex.global.feature_edit_profile

import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ResetRecordingStateAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val dialogState: MutableState<Boolean>,
    private val timerState: MutableState<RecordTimer>,
    private val positionState: MutableState<Long>,
    private val longState: MutableLongState,
    private val profileCodeState: MutableState<ProfileCodeModel>,
    private val playerState: MutableState<MediaPlayer?>,
    private val recorderState: MutableState<MediaRecorder?>,
    private val recordPhaseState: MutableState<PlaybackState>,
    private val speechStatusState: MutableState<LoadState>,
) : () -> Unit {
    override fun invoke() {
        launchCoroutine(scope) {
            setDialogValue(dialogState, false)
            sheetState.hide()
            // Waits 100 ms after the sheet is hidden before clearing the values it may still show.
            delay(100)
            getTimerValue(timerState).reset()
            setPositionValue(positionState, 0L)
            setLongValue(longState, 0L)
            setProfileCodeValue(profileCodeState, ProfileCodeModel())

            // The player is released before its reference is nulled; nulling it alone would leave
            // the native player resources held.
            getPlayerValue(playerState)?.release()
            setPlayerValue(playerState, null)

            getRecorderValue(recorderState)?.release()
            setRecorderValue(recorderState, null)

            setRecordPhaseValue(recordPhaseState, PlaybackState.INITIAL)

            setSpeechStatusValue(speechStatusState, LoadState.INITIAL)
        }
    }
}
