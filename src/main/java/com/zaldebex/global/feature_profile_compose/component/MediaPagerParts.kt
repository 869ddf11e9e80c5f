/*
 * Small pieces of the profile media pager: two single-value enums naming what a like targets and
 * the overlay state, a centred like-icon overlay, and a video view that drives the pager's shared
 * ExoPlayer from the caller's mute flag and play check.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.res.DrawableIds
import app.ui.video.VideoPlayerView
import com.google.android.exoplayer2.ExoPlayer

// The media pager's own pieces.

/** What a like from the media pager is on. */
enum class LikeType { MEDIA }

/** The pager's flip (zoom) overlay: shown while a gesture runs on it. */
enum class FlipState { SHOW }

/** The heart shown over a page for a moment after a double tap. */
@Composable
fun DoubleTapFeedback(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(painterResource(DrawableIds.likeIcon), "DoubleTapFeedback")
    }
}

/**
 * The current page's video on the pager's one [exoPlayer]: it plays once [initialIsPlaying] says so; a tap on it
 * is the mute toggle ([onMute]), [isMutedBtn] sets the volume.
 */
@Composable
fun ExoPlayerView(
    exoPlayer: ExoPlayer,
    onFullScreen: () -> Unit,
    onMute: () -> Unit,
    initialIsPlaying: () -> Boolean,
    isMutedBtn: Boolean,
    modifier: Modifier = Modifier,
) {
    // Keyed on isMutedBtn, so it sets the volume on first composition and again on every flip:
    // true gives 0f, false gives 1f.
    LaunchedEffect(isMutedBtn) { exoPlayer.volume = if (isMutedBtn) 0f else 1f }
    // Keyed on Unit, so it runs once per entry into composition; initialIsPlaying is read only
    // then, and nothing here ever pauses.
    LaunchedEffect(Unit) { if (initialIsPlaying()) exoPlayer.play() }
    VideoPlayerView(modifier = modifier.clickable { onMute() }, player = exoPlayer)
}
