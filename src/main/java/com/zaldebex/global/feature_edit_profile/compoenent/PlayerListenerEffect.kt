/*
 * Acts as a DisposableEffect body. When isSettled is true at effect start, it registers a player
 * listener that sets firstFrame to false once the first video frame renders. Dispose removes that
 * listener. The player is read from state at each point, so a null player skips the call.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.exoplayer2.Player

// Player 이벤트 리스너
class PlayerListenerEffect(
    private val firstFrame: MutableState<Boolean>,
    private val isSettled: State<Boolean>,
    private val player: State<Player?>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                firstFrame.value = false
            }
        }
        if (isSettled.value) {
            player.value?.addListener(listener)
        } else {
            player.value?.removeListener(listener)
        }
        return object : DisposableEffectResult {
            override fun dispose() {
                player.value?.removeListener(listener)
            }
        }
    }
}
