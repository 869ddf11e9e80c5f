/*
 * A Composable that shows a square, rounded video tile, plays url through the given ExoPlayer, and
 * lays a cropped thumbnail over it until the first frame renders. Touch gestures on the tile pass
 * the thumbnail URL, the tile's on-screen offset and a per-instance UUID to
 * ZoomableImageState.load. Its post-operation starts zoom, shows controls and sets the paused
 * flag. While paused, gestures go to applyZoom, and lifting the finger resets zoom, hides controls
 * and clears the flag. The paused flag drives a LaunchedEffect that pauses or resumes playback.
 */
package app.zoomable.image

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zaldebex.global.common_util.extension.pxToDp
import app.theme.HoneyColors.color8
import app.ui.util.detectGestures
import app.ui.video.VideoPlayerView
import java.util.UUID

@Composable
fun ZoomableVideo(
    url: String,
    thumbnailUrl: String,
    exoPlayer: ExoPlayer,
    state: ZoomableImageState,
    padding: Dp = 12.dp,
    isDisabled: Boolean = false,
    content: @Composable (BoxScope.() -> Unit)? = null,
) {
    val view = LocalView.current
    val context = view.context
    val displayMetrics = context.resources.displayMetrics
    val screenWidthDp = pxToDp(displayMetrics.widthPixels, context).dp
    // The tile is a square of screen width minus padding on both sides, e.g. 360dp with the
    // default 12dp padding gives 336dp.
    val containerWidthDp = screenWidthDp - (padding * 2)
    val resources = context.resources
    // The system status bar height is looked up by resource name. When the id resolves to 0 the
    // height stays 0, so offsets are then measured from the root's top edge.
    val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarId > 0) {
        resources.getDimensionPixelSize(statusBarId)
    } else {
        0
    }
    val urlState = remember {
        mutableStateOf("")
    }
    urlState.value = url
    val thumbnailState = remember {
        mutableStateOf("")
    }
    // The thumbnail URL is copied into state on every composition. The gesture lambda, installed
    // once by pointerInput(Unit), then reads the current value rather than the one it captured.
    thumbnailState.value = thumbnailUrl
    // This UUID is kept for the composable's lifetime and identifies this tile to the shared
    // state. The content block compares it with getImageId to decide whether to draw the inline
    // player.
    val id = remember {
        mutableStateOf(UUID.randomUUID())
    }
    val offsetState = remember {
        mutableStateOf(Offset(0f, 0f))
    }
    val pausedState = remember {
        mutableStateOf(false)
    }
    // This flag stays true until the first frame is rendered, and it controls whether the
    // thumbnail overlay is visible.
    val muteFrameState = remember {
        mutableStateOf(true)
    }
    val playerReadyState = remember {
        mutableStateOf(false)
    }
    // The derived state is remembered per url, isDisabled and exoPlayer, so the player is set up
    // again whenever one of them changes.
    val player = remember(url, isDisabled, exoPlayer) {
        // When disabled, the value is null, so VideoPlayerView gets no player and pause or play
        // calls do nothing. Otherwise the media item is set, the player starts when ready, and it
        // is prepared.
        derivedStateOf {
            if (isDisabled) {
                null
            } else {
                exoPlayer.apply {
                    setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                    playWhenReady = true
                    prepare()
                    playerReadyState.value = true
                }
            }
        }
    }
    // This effect is keyed on the ready flag. Once the flag is true, a listener clears
    // muteFrameState on the first rendered frame, which fades the thumbnail out, and onDispose
    // detaches the listener.
    DisposableEffect(playerReadyState.value) {
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                muteFrameState.value = false
            }
        }
        if (playerReadyState.value) {
            player.value?.addListener(listener)
        } else {
            player.value?.removeListener(listener)
        }
        onDispose {
            player.value?.removeListener(listener)
        }
    }
    // The effect restarts on each change of the paused flag, so every transition issues one pause
    // or play.
    LaunchedEffect(pausedState.value) {
        if (pausedState.value) {
            player.value?.pause()
        } else {
            player.value?.play()
        }
    }
    val boxModifier = Modifier.size(size = containerWidthDp)
    Box(
        modifier = boxModifier.clip(shape = RoundedCornerShape(size = 12.dp)).onGloballyPositioned { layout ->
            val pos = layout.positionInRoot()
            // Root coordinates are shifted up by the status bar height, e.g. root y 300px with a
            // 63px bar gives 237. The result is pushed to the state on every layout pass.
            offsetState.value = Offset(pos.x, pos.y - statusBarHeight)
            state.updateBaseOffset(offsetState.value)
        }.pointerInput(Unit) {
            detectGestures(
                onGesture = object : (Offset, Offset, Float, Float) -> Unit {
                    override fun invoke(position: Offset, pan: Offset, zoom: Float, rotation: Float) {
                        // Loading is requested only while the tile is not paused, and setting
                        // paused in postOperation stops later gesture events from loading again.
                        if (!pausedState.value) {
                            state.load(
                                url = thumbnailState.value,
                                offset = offsetState.value,
                                uuid = id.value,
                                postOperation = {
                                    state.startZoom()
                                    state.showControls()
                                    pausedState.value = true
                                }
                            )
                        }
                        // While paused, each event's zoom factor and pan are forwarded to the zoom
                        // state.
                        if (pausedState.value) {
                            state.applyZoom(zoom, pan)
                        }
                    }
                },
                onUp = {
                    state.resetZoom()
                    state.hideControls()
                    pausedState.value = false
                }
            )
        },
        contentAlignment = Alignment.TopStart,
        content = {
            // The inline player is hidden while this item is the one shown in the zoom overlay
            if (!state.isZoomActive() || state.getImageId() != id.value) {
                VideoPlayerView(
                    boxModifier.clip(shape = RoundedCornerShape(size = 12.dp)).background(color = color8),
                    player.value
                )
                // Caller content is drawn in this BoxScope above the player and is hidden together
                // with it.
                if (content != null) {
                    content.invoke(this)
                }
            }
            AnimatedVisibility(
                visible = muteFrameState.value,
                enter = fadeIn(animationSpec = tween(durationMillis = 100), initialAlpha = 0f),
                exit = fadeOut(animationSpec = tween(durationMillis = 300), targetAlpha = 0f)
            ) {
                // The thumbnail fades in over 100ms and out over 300ms. It is cropped to the same
                // square, with loading and error content supplied by ZoomableVideoSingletons.
                SubcomposeAsyncImage(
                    model = thumbnailUrl,
                    contentDescription = "",
                    modifier = boxModifier,
                    loading = ZoomableVideoSingletons.getLoadingContent(),
                    error = ZoomableVideoSingletons.getErrorContent(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    )
}
