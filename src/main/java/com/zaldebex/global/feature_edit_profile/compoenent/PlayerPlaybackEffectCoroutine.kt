/*
 * Applies the isPlaying state to the current player by playing or pausing it, then reports the
 * value to onPlayingChanged. The callback fires even when no player exists.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope

// isPlaying 상태로 재생/멈춤 컨트롤
class PlayerPlaybackEffectCoroutine(
    private val onPlayingChanged: ((Boolean) -> Unit)?,
    private val player: State<Player?>,
    private val isPlaying: MutableState<Boolean>,
) {
    suspend operator fun CoroutineScope.invoke() {
        player.value?.let {
            if (isPlaying.value) {
                it.play()
            } else {
                it.pause()
            }
        }
        onPlayingChanged?.invoke(isPlaying.value)
    }
}
