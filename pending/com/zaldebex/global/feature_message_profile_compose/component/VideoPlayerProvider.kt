/*
 * Supplies the shared ExoPlayer for one page only while a flag is true, and returns null
 * otherwise. Each call made while the flag is true loads pages[page].url, sets playWhenReady and
 * prepares the player, so the media is reloaded every time the calculation re-runs with the flag
 * true.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import android.net.Uri
import androidx.compose.runtime.State
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMediaModel

class VideoPlayerProvider(
    private val player: ExoPlayer,
    private val shouldPlaySet: State<Boolean>,
    private val pages: List<OtherProfileMediaModel>,
    private val page: Int
) : () -> ExoPlayer? {
    override fun invoke(): ExoPlayer? {
        val shouldPlay = MediaPagerPageContent.readSettled(shouldPlaySet)
        return if (shouldPlay) {
            player.setMediaItem(MediaItem.fromUri(Uri.parse(pages[page].url)))
            player.playWhenReady = true
            player.prepare()
            player
        } else null
    }
}
