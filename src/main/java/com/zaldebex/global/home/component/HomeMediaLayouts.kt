/*
 * Builds the pieces of a home card: a media item shown as a photo card with adapted callbacks, a
 * voice-clip row that drives its own player, and a location line. In the voice row, a local
 * playing flag mirrors the player. Only the play tap and the player's end-of-clip listener change
 * it, and each change is reported through onPlayingChanged. Like taps report the row's root
 * position, captured on every layout pass, rather than the touch point.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import player.rememberExoPlayer
import profile.content.ProfileContentMedia

/**
 * The home card's pieces HomeScreenV3 names:
 * the second media (a video, or a further photo) as a photo card with its like button, the voice
 * introduction with play and like, and the place line.
 */
@Composable
fun HomeMainMediaLayout(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    mediaItem: ProfileContentMedia,
    onPlayingChanged: (Boolean) -> Unit,
    singleClickEvent: SingleClickListener,
    onClick: (ProfileContentMedia, Offset, Size) -> Unit,
    onZooming: (Boolean, Offset, Size) -> Unit,
    onGesture: (Boolean, Offset) -> Unit,
    onVibrator: (Boolean) -> Unit,
    isVoicePlaying: Boolean,
) {
    // A video shows its still; its like names the clip itself.
    HomeMainPhotoLayout(
        modifier = modifier,
        hideAction = isSelected,
        media = mediaItem.copy(url = mediaItem.thumbnailUrl?.takeIf { it.isNotEmpty() } ?: mediaItem.url),
        gender = "",
        singleClickEvent = singleClickEvent,
        onPhotoClick = { _, offset, size -> onClick(mediaItem, offset, size) },
        onZooming = { zooming, offset, _ -> onZooming(zooming, offset, Size.Zero) },
        onGesture = { origin, _ -> onGesture(origin != TransformOrigin.Center, Offset.Zero) },
        onVibrator = { onVibrator(true) },
    )
}

@Composable
fun HomeVoiceIntroductionLayout(
    modifier: Modifier = Modifier,
    mediaItem: ProfileContentMedia,
    onPlayingChanged: (Boolean) -> Unit,
    onClickLike: (ProfileContentMedia, Offset) -> Unit,
    isShown: Boolean,
) {
    val player = rememberExoPlayer { it.setMediaItem(MediaItem.fromUri(mediaItem.url)) }
    var playing by remember { mutableStateOf(false) }
    // At the clip's end the row shows play again, the parent is told, and the next play starts from the start.
    DisposableEffect(player) {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Pausing clears playWhenReady, so the player stays stopped at position 0 until
                // the next tap calls play again.
                if (playbackState == Player.STATE_ENDED) { playing = false; player.pause(); player.seekTo(0); onPlayingChanged(false) }
            }
        })
        // The effect is keyed on player, so the player is released when the row leaves composition
        // or when a different player instance arrives.
        onDispose { player.release() }
    }
    // Root position of the row's top-left corner. It stays Offset.Zero until the first layout
    // pass.
    var offset by remember { mutableStateOf(Offset.Zero) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .onGloballyPositioned { offset = it.positionInRoot() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HoneyText(
            text = if (playing) "❚❚" else "▶",
            modifier = Modifier.padding(12.dp).clickable {
                // The flag flips first and the player follows the new value. From paused, a tap
                // sets true, prepares, plays and tells the parent true. From playing, a tap sets
                // false, pauses and tells the parent false.
                playing = !playing
                // prepare runs on every start, including a resume after a pause or a replay after
                // the clip has ended.
                if (playing) { player.prepare(); player.play() } else player.pause()
                onPlayingChanged(playing)
            },
            color = HoneyColors.color8,
        )
        // A null prompt shows as empty text.
        HoneyText(text = mediaItem.prompt.orEmpty(), color = HoneyColors.color10)
        // A passed profile's voice takes no like.
        if (!isShown) {
            // The like passes the whole media item and the row's stored root offset, not the point
            // where the icon was tapped.
            Image(
                painter = painterResource(DrawableIds.icLike),
                contentDescription = "like voice",
                modifier = Modifier.padding(6.dp).size(32.dp).clickable { onClickLike(mediaItem, offset) },
            )
        }
    }
}

/**
 * Shows the location as one text line, inset 24 dp on each side, in color10.
 */
@Composable
fun LocationWeather(location: String, icon: String?) {
    HoneyText(text = location, modifier = Modifier.padding(horizontal = 24.dp), color = HoneyColors.color10)
}
