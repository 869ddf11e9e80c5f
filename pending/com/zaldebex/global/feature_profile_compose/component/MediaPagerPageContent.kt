/*
 * Renders one page of a horizontal media pager: a video page with a shared player, a sound toggle
 * and a thumbnail overlay, or a photo page. The caller owns the many MutableState parameters; this
 * function writes them from its settle collector and gesture handlers, and the caller reads them
 * back. When the pager settles, the page first updates settledPage, syncState and mediaState and
 * then calls pageEffect. A tap on either half animates to the neighbouring page and then calls
 * tapHandler. A vertical drag adds up an offset, calls dragHandler on every move and calls
 * swipeHandler when the drag ends.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import profile.content.ProfileContentMedia

import app.res.DrawableIds

import app.theme.HoneyColors

import video.VideoPlayerView

@Composable
internal fun PagerScope.MediaPagerPageContent(
    page: Int,
    medias: List<ProfileContentMedia>,
    autoPlay: Boolean,
    dragState: MutableState<Float>,
    dragHandler: (ProfileContentMedia, String, String) -> Unit,
    settledPage: MutableState<Int>,
    swipeHandler: (Int, Int) -> Unit,
    tapState: MutableState<Boolean>,
    pagerState: PagerState,
    pageEffect: (Boolean, Int, PagerState, List<ProfileContentMedia>?) -> Unit,
    syncState: MutableState<Int>,
    mediaState: MutableState<ProfileContentMedia?>,
    scope: CoroutineScope,
    tapHandler: (Int, Int) -> Unit,
    muted: Boolean,
    controlsVisible: MutableState<Boolean>,
    onPlayerReady: (ExoPlayer) -> Unit,
    onVolumeChanged: (Boolean) -> Unit,
    overlayModifier: Modifier,
    pageHeight: Dp,
    player: ExoPlayer?,
    showControls: MutableState<Boolean>,
) {
    // page must be a valid index into medias, because List indexing throws on an index out of
    // range.
    val media = medias[page]
    // The derived value only changes when this page gains or loses settled status, so other
    // changes to settledPage do not recompose the page.
    val isSettled by remember {
        derivedStateOf { pagerState.settledPage == page }
    }
    // True means the thumbnail overlay should show. The first-frame listener clears it, and
    // disposal sets it again.
    var isPageVisible by remember { mutableStateOf(true) }
    var mediaUrl by remember { mutableStateOf("") }
    var thumbnailUrl by remember { mutableStateOf("") }
    val layoutDirection = LocalLayoutDirection.current

    // These are reassigned on every composition so the drag lambda, whose pointerInput(Unit) block
    // is never restarted, reads current values through the state.
    mediaUrl = media.url
    // A null thumbnail is stored as "", which gives dragHandler and AsyncImage a non-null String.
    thumbnailUrl = media.thumbnailUrl ?: ""

    // Restarts only when autoPlay changes. snapshotFlow emits the current settled page first and
    // then each distinct change. Every composed page runs its own collector, so one settle can
    // reach these writes and pageEffect once per composed page.
    LaunchedEffect(autoPlay) {
        snapshotFlow { pagerState.settledPage }.collect { settled ->
            settledPage.value = settled
            syncState.value = settled
            mediaState.value = medias.getOrNull(settled)
            // Runs after the shared states are written, so pageEffect sees the new settled page
            // and media.
            pageEffect(autoPlay, settled, pagerState, medias)
        }
    }

    val pageModifier = Modifier
        .fillMaxSize()
        .pointerInput(page) {
            // Tapping the start or end half moves to the neighbouring page, mirrored for RTL
            detectTapGestures { offset ->
                val tappedStart = offset.x < size.width / 2f
                // Example: width 1000, tap at x=300 on page 2. In LTR this goes to page 1. In RTL
                // the left half means forward, so it goes to page 3.
                val toPrevious = if (layoutDirection == LayoutDirection.Rtl) !tappedStart else tappedStart
                val target = if (toPrevious) page - 1 else page + 1
                // Out-of-range targets are ignored. Tapping back on page 0, or forward on the last
                // page, does nothing and leaves tapState unchanged.
                if (target in 0 until pagerState.pageCount) {
                    tapState.value = true
                    scope.launch {
                        pagerState.animateScrollToPage(target)
                        // animateScrollToPage suspends until the animation finishes, so tapHandler
                        // gets (origin, target) only after the move.
                        tapHandler(page, target)
                    }
                }
            }
        }
        .pointerInput(Unit) {
            // onDragEnd truncates the summed offset toward zero and then resets it. Example: moves
            // of -12.4 and -30.9 sum to -43.3, and swipeHandler receives -43.
            detectVerticalDragGestures(
                onDragEnd = {
                    swipeHandler(settledPage.value, dragState.value.toInt())
                    dragState.value = 0f
                },
            ) { change, dragAmount ->
                change.consume()
                // A drag clears the tap flag that tap navigation sets.
                tapState.value = false
                dragState.value += dragAmount
                // Called on every drag move, not once per gesture.
                dragHandler(media, mediaUrl, thumbnailUrl)
            }
        }

    Box(
        modifier = pageModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only "video" and "photo" draw content. Any other type leaves an empty Box that still
        // reacts to taps and drags.
        when (media.type) {

            "video" -> {
                // The shared player is only handed to the page that is currently settled
                val videoPlayer by remember(pagerState, player) {
                    derivedStateOf {
                        // Pages that are not settled get null, so only one page at a time drives
                        // the shared player.
                        if (isSettled && medias[page].type == "video") player else null
                    }
                }

                LaunchedEffect(controlsVisible.value, muted, videoPlayer) {
                    val current = videoPlayer ?: return@LaunchedEffect
                    // Playback starts only when controls are visible and the page is not muted.
                    // onPlayerReady runs each time one of the keys changes while a player is
                    // present.
                    current.playWhenReady = controlsVisible.value && !muted
                    onPlayerReady(current)
                }

                // This runs during every composition. It sets the player volume and calls
                // onVolumeChanged each time, and showControls works as the sound switch (true
                // gives volume 1).
                if (showControls.value) {
                    videoPlayer?.volume = 1f
                    onVolumeChanged(true)
                } else {
                    videoPlayer?.volume = 0f
                    onVolumeChanged(false)
                }

                // Re-registers whenever the settled status or the derived player changes. The
                // listener is only added while the page is settled.
                DisposableEffect(isSettled, videoPlayer) {
                    // Hide the thumbnail once the first video frame is on screen
                    val listener = object : Player.Listener {
                        override fun onRenderedFirstFrame() {
                            isPageVisible = false
                        }
                    }
                    if (isSettled) {
                        videoPlayer?.addListener(listener)
                    }

                    onDispose {
                        // The derived player is already null once the page is no longer settled,
                        // so the listener is removed from the player it was added to.
                        player?.removeListener(listener)
                        // Shows the thumbnail again, so a page that becomes settled later covers
                        // the player until a new first frame renders.
                        isPageVisible = true
                    }
                }

                Box(
                    modifier = Modifier
                ) {
                    // Sized 24dp shorter than the page. The Row below overlays the same area, so
                    // the sound icon sits at its top end.
                    VideoPlayerView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(pageHeight - 24.dp)
                            .background(HoneyColors.getColor8()),
                        player = videoPlayer
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(pageHeight - 24.dp)
                            .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Sound is off: tapping turns it on.
                        if (!showControls.value) {
                            // Clicking only flips showControls, and the volume branch above
                            // applies the change on the next composition.
                            Image(
                                painter = painterResource(id = DrawableIds.volumeOff),
                                contentDescription = "",
                                modifier = Modifier.clickable { showControls.value = true },
                                alignment = Alignment.BottomEnd,
                            )
                        } else {
                            // Sound is on: tapping turns it off.
                            Image(
                                painter = painterResource(id = DrawableIds.volumeOn),
                                contentDescription = "",
                                modifier = Modifier.clickable { showControls.value = false },
                                alignment = Alignment.BottomEnd,
                            )
                        }
                    }

                    // Show thumbnail placeholder while page is settling or player not ready
                    AnimatedVisibility(visible =(isPageVisible || !isSettled), enter = fadeIn(
                        animationSpec = tween(100)), exit = fadeOut(
                        animationSpec = tween(300)),
                        modifier = overlayModifier
                    ) {
                        // Fades in over 100 ms and out over 300 ms. It stays visible while the
                        // page is unsettled or before the first frame.
                        AsyncImage(
                            model = thumbnailUrl,
                            contentDescription = "",
                            modifier = overlayModifier
                                .fillMaxWidth()
                                .height(pageHeight -24.dp),
                            placeholder = MediaPlaceholders.getColor3(),
                            fallback = MediaPlaceholders.getColor40(),
                            contentScale = ContentScale.Crop
                        )
                    }

                }
            }

            "photo" -> {
                // Photos load the media URL directly, with the same placeholder, fallback and size
                // as the video thumbnail.
                AsyncImage(
                    model = mediaUrl,
                    contentDescription = "",
                    modifier = overlayModifier
                        .fillMaxWidth()
                        .height(pageHeight -24.dp),
                    placeholder = MediaPlaceholders.getColor3(),
                    fallback = MediaPlaceholders.getColor40(),
                    contentScale = ContentScale.Crop
                )
            }

            else -> Unit
        }
    }
}
