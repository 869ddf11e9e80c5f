/*
 * Builds a callback that loads one item's URL into the shared player and starts it when
 * isCurrentPage accepts the state. Otherwise it returns null.
 */
package com.zaldebex.global.home.component

import android.net.Uri
import androidx.compose.runtime.State
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import profile.content.ProfileContentMedia

/**
 * 현재 페이지일 때 해당 항목의 미디어를 플레이어에 설정하고 재생을 준비, 아니면 null
 */
internal class PlayerInitializer(
    private val player: ExoPlayer,
    private val isCurrent: State<Boolean>,
    private val items: List<ProfileContentMedia>,
    private val index: Int
) : () -> ExoPlayer? {
    override fun invoke() =
        if (isCurrentPage(isCurrent)) {
            player.apply {
                // The index must lie within items, or this throws.
                setMediaItem(MediaItem.fromUri(Uri.parse(items[index].url)))
                playWhenReady = true
                // playWhenReady is set first, so playback starts once preparation completes.
                prepare()
            }
        } else null
}
