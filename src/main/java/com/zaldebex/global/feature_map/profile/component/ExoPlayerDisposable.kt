/*
 * Cleanup result for a composable effect that releases the given ExoPlayer when disposed.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.runtime.DisposableEffectResult

import com.google.android.exoplayer2.ExoPlayer

class ExoPlayerDisposable(
    private val exoPlayer: ExoPlayer
): DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
