/*
 * Disposable effect result that releases the given ExoPlayer when the effect leaves composition or
 * its keys change.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

public class ExoPlayerReleaseEffect(
    private val player: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
