/*
 * Loops and mutes an ExoPlayer; MyProfileSubMediaLayout hands this object to rememberExoPlayer as
 * its configure step.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

object ExoPlayerLoopMuteConfigurator : (ExoPlayer) -> Unit {
    override fun invoke(player: ExoPlayer) {
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.volume = 0f
    }
}
