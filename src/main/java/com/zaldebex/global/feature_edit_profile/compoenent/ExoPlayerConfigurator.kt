/*
 * Configures an ExoPlayer to loop all items endlessly and play silently, usable as a plain
 * function value.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

object ExoPlayerConfigurator : Function1<ExoPlayer, Unit> {
    override fun invoke(exo: ExoPlayer) {
        exo.repeatMode = Player.REPEAT_MODE_ALL
        exo.volume = 0f
    }
}
