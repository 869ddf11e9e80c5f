/*
 * Returned from a DisposableEffect block so that disposing the effect releases the wrapped
 * ExoPlayer.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.DisposableEffectResult

import com.google.android.exoplayer2.ExoPlayer

class ExoPlayerReleaseEffect(private val player: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
