package com.zaldebex.global.home.component

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/** Sets default player behaviour (muted, loop) when a new ExoPlayer is created */
internal object PlayerConfigurator : (ExoPlayer) -> Unit {
    /**
     * New players start muted and repeat their whole playlist without end.
     */
    override fun invoke(exoPlayer: ExoPlayer) {
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.volume = 0f
    }
}
