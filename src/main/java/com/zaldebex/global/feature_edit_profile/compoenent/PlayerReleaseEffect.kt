/*
 * Releases the held ExoPlayer when its disposable effect leaves composition or restarts.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

// Player 해제
class PlayerReleaseEffect(val player: ExoPlayer): DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
