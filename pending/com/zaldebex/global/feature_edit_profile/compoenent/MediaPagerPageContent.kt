/*
 * Renders one page of a media pager as either a video, with a mute toggle and a thumbnail overlay,
 * or a photo, depending on the media type. Horizontal drags are claimed for the pager only when it
 * can move in the drag's direction and no bottom sheet row is open. Presses and taps update the
 * shared tap and swipe flags and report the tapped media. The one ExoPlayer passed in is loaded
 * only while this page is the settled page, and a listener on it hides the thumbnail once playback
 * is ready.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import profile.content.ProfileContentMedia
import app.res.R
import theme.HoneyColor8
import player.VideoPlayerView

/**
 * Pressing sets tapFlag to true until release, then clears tapFlag and swipeFlag and runs
 * onTapEnd; a completed tap calls onTapGesture with the type, URL and thumbnail URL unless
 * bottomSheetRowState is true.
 */
@Composable
fun PagerScope.MediaPagerPageContent(
    page: Int,
    items: List<ProfileContentMedia>,
    pagerState: PagerState,
    bottomSheetRowState: MutableState<Boolean?>,
    coroutineScope: CoroutineScope,
    onPagerGesture: suspend CoroutineScope.() -> Unit,
    onTapGesture: (String?, String, String) -> Unit,
    onTapEnd: suspend CoroutineScope.() -> Unit,
    tapFlag: MutableState<Boolean?>,
    swipeFlag: MutableState<Boolean?>,
    expandedState: MutableState<Boolean?>,
    onExpandedChange: (Boolean?) -> Unit,
    decorator: Modifier,
    containerHeight: Dp,
    exoPlayer: ExoPlayer,
    volumeOn: MutableState<Boolean>,
) {
    // page must be a valid index into items, or this lookup throws.
    val media = items[page]
    // settledPage changes only after a scroll comes to rest, so this stays false for the target
    // page while a swipe is still in flight.
    val isCurrentPage = remember {
        derivedStateOf { pagerState.settledPage == page }
    }
    // Starts true and becomes false when the player reports STATE_READY; while it is true the
    // thumbnail overlay stays visible.
    val playerReady = remember { mutableStateOf(true) }
    val videoUrl = remember { mutableStateOf("") }
    val thumbnailUrl = remember { mutableStateOf("") }
    // Reassigned on every recomposition so the remembered holders follow the current media; a null
    // thumbnail URL becomes an empty string.
    videoUrl.value = media.url
    thumbnailUrl.value = media.thumbnailUrl ?: ""
    // Read here because the pointerInput lambda cannot read composition locals.
    val layoutDirection = LocalLayoutDirection.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(page) {
                // The early return leaves the drag unconsumed while the bottom sheet row is open.
                detectHorizontalDragGestures { change, dragAmount ->
                    if (bottomSheetRowState.value == true) return@detectHorizontalDragGestures
                    // In right-to-left layouts a drag to the right moves forward
                    val forward = if (layoutDirection == LayoutDirection.Rtl) dragAmount > 0 else dragAmount < 0
                    // For example, in a left-to-right layout a dragAmount of -12 counts as
                    // forward, so canScrollForward decides.
                    val canMove = if (forward) pagerState.canScrollForward else pagerState.canScrollBackward
                    if (canMove) {
                        change.consume()
                        // Launched once for every drag event that passes the check, not once per
                        // gesture.
                        coroutineScope.launch(block = onPagerGesture)
                    }
                }
            }
            .pointerInput(Unit) {
                detectTapGestures(
                    onPress = {
                        tapFlag.value = true
                        tryAwaitRelease()
                        tapFlag.value = false
                        swipeFlag.value = false
                        coroutineScope(onTapEnd)
                    },
                    onTap = {
                        if (bottomSheetRowState.value != true) {
                            // The URLs are read from the state holders at tap time, so they match
                            // the latest recomposition.
                            onTapGesture(media.type, videoUrl.value, thumbnailUrl.value)
                        }
                    }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Media types other than "video" and "photo" leave the box empty.
        if (media.type == "video") {
            val derivedExoPlayer: State<ExoPlayer?> =
                remember(pagerState) {
                    // Recomputed whenever isCurrentPage changes; on becoming current it replaces
                    // the shared player's media item with this page's URL, prepares it and sets it
                    // to autoplay. When the page is not current it yields null, so the calls below
                    // do nothing.
                    derivedStateOf {
                        if (isCurrentPage.value) {
                            val videoUri = Uri.parse(items[page].url)
                            exoPlayer.setMediaItem(MediaItem.fromUri(videoUri))
                            exoPlayer.playWhenReady = true
                            exoPlayer.prepare()
                            exoPlayer
                        } else {
                            null
                        }
                    }
                }
            LaunchedEffect(expandedState.value) {
                // Pauses playback while expanded is true and plays it when the value is false or
                // null, then reports the value to the caller.
                derivedExoPlayer.value?.playWhenReady = expandedState.value != true
                onExpandedChange(expandedState.value)
            }
            // Applied on every recomposition, so toggling volumeOn takes effect right away on the
            // current page's player.
            if (volumeOn.value) derivedExoPlayer.value?.volume = 1f else derivedExoPlayer.value?.volume =
                0f
            // Keyed on isCurrentPage, so the listener is attached each time this page becomes
            // current. onDispose removes it from exoPlayer directly, because derivedExoPlayer may
            // already be null by then.
            DisposableEffect(isCurrentPage.value) {
                val listener = object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        if (playbackState == Player.STATE_READY) {
                            // Nothing in this function sets it back to true, so after the first
                            // ready state the overlay depends only on isCurrentPage.
                            playerReady.value = false
                        }
                    }
                }
                if (isCurrentPage.value) {
                    derivedExoPlayer.value?.addListener(listener)
                }
                onDispose {
                    exoPlayer.removeListener(listener)
                }
            }
            // Children stack in order: the video, then the volume icon row, then the thumbnail
            // overlay on top.
            Box(contentAlignment = Alignment.TopStart) {
                VideoPlayerView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(containerHeight - 24.dp)
                        .background(HoneyColor8),
                    exoPlayer = derivedExoPlayer.value
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(containerHeight - 24.dp)
                        .padding(
                            top = 12.dp,
                            end = 12.dp,
                            start = 12.dp
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Clicking either icon flips volumeOn, and the volume assignment above then
                    // sets 1f or 0f.
                    if (!volumeOn.value) {
                        Image(
                            painter = painterResource(id = R.drawable.feed_detail_audio_only),
                            contentDescription = "",
                            modifier = Modifier.clickable { volumeOn.value = true },
                            alignment = Alignment.BottomEnd
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.feed_detail_audio_muted),
                            contentDescription = "",
                            modifier = Modifier.clickable { volumeOn.value = false },
                            alignment = Alignment.BottomEnd
                        )
                    }
                }
                // Shown while the player is not yet ready or while this page is not the settled
                // page; fades in over 100 ms and out over 300 ms.
                AnimatedVisibility(
                    visible = playerReady.value
                            || !isCurrentPage.value,
                    modifier = decorator,
                    enter = fadeIn(animationSpec = tween(100)),
                    exit = fadeOut(animationSpec = tween(300)),
                    content = {
                        SubcomposeAsyncImage(
                            model = thumbnailUrl.value,
                            contentDescription = "",
                            modifier = decorator
                                .fillMaxWidth()
                                .height(containerHeight - 24.dp),
                            loading = { CenterAlert(text = "loading...") },
                            error = { CenterAlert(text = "failed") },
                            contentScale = ContentScale.Crop
                        )
                    }
                )
            }
        } else if (media.type == "photo") {
            // Photos load from videoUrl, which holds media.url.
            SubcomposeAsyncImage(
                model = videoUrl.value,
                contentDescription = "",
                modifier = decorator
                    .fillMaxWidth()
                    .height(containerHeight - 24.dp),
                loading = { CenterAlert(text = "loading...") },
                error = { CenterAlert(text = "failed") },
                contentScale = ContentScale.Crop,
            )
        }
    }
}
