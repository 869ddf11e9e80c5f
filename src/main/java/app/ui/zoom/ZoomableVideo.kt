/*
 * Shows a video card that plays through a caller-supplied ExoPlayer, with a thumbnail overlay, a
 * remaining-time badge and a sound toggle, and turns two-finger pan/zoom into callbacks for a
 * parent. State lives in remembered holders: a derived player state that loads the URL, flags for
 * thumbnail visibility, scale and sound, and a polled remaining time. A ZoomGestureHandler and a
 * ResumePlaybackAction share the zooming flag, tap position and player state. detectZoomGestures
 * calls the first during a gesture past touch slop and the second once that gesture ends, and
 * awaitTwoDowns holds each gesture back until two fingers are down.
 */
package app.ui.zoom

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.shimmerLoadingAnimation
import app.ui.video.VideoPlayerView
import com.zaldebex.global.common_util.extension.pxToDp
import kotlin.math.PI
import kotlin.math.abs
import kotlinx.coroutines.delay

/**
 * Placeholder drawn while the thumbnail loads and also when it fails to load.
 */
@Composable
private fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier
            .background(HoneyColors.color17)
            .shimmerLoadingAnimation()
    )
}


/**
 * The caller's ExoPlayer is released when this composable leaves composition (unless disabled), so
 * the caller cannot use it afterwards. onExpandedChanged and isZoomOutable are not read here.
 */
@Composable
fun ZoomableVideo(
    modifier: Modifier = Modifier,
    url: String = "",
    subtitle: String = "",
    exoPlayer: ExoPlayer,
    contentPadding: PaddingValues,
    disabled: Boolean = false,
    playWhenZoomed: Boolean = false,
    onExpandedChanged: ((Boolean) -> Unit?)? = null,
    // 줌 콜백
    onZooming: (isZooming: Boolean, gestureStartedAt: Offset, tag: String) -> Unit,
    // 확대 시 제스처 핸들러
    onGesture: (pan: Offset, zoom: Float) -> Unit,
    isZoomOutable: Boolean = false,
    onMuteChanged: ((Boolean) -> Unit)? = null,
) {
    // Copying the parameters into state on every composition lets the derived player state see a
    // new url as a state change.
    var videoUrl by remember { mutableStateOf("") }
    videoUrl = url
    var imgUrl by remember { mutableStateOf("") }
    imgUrl = subtitle
    // True while at least two thirds of the box is visible; set from the layout callback below.
    var isScaled by remember { mutableStateOf(false) }
    // Stays true until the player renders its first frame, keeping the thumbnail overlay shown.
    var isPlayerVisible by remember { mutableStateOf(true) }
    // Set once the player is prepared; keys the effect that attaches the first-frame listener.
    var isLayoutSet by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    val config = context.resources.displayMetrics
    // The player spans the screen width and is 24 dp shorter than that, e.g. a 360 dp wide screen
    // gives a 336 dp tall player.
    val playerWidth = pxToDp(config.widthPixels, context).dp
    val playerHeight = playerWidth - 24.dp
    // remember has no keys, so disabled and exoPlayer are read as they were at first composition,
    // and the block reruns only when videoUrl changes. Each run sets the media item, prepares it
    // and marks the layout set. When disabled it yields null, and every call made through
    // exoPlayer1 is skipped.
    val playerState = remember {
        derivedStateOf {
            if (disabled) null
            else {
                exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
                exoPlayer.playWhenReady = true
                exoPlayer.prepare()
                isLayoutSet = true
                exoPlayer
            }
        }
    }
    val exoPlayer1 by playerState

    // Once isLayoutSet is true, attaches a listener that hides the thumbnail on the first rendered
    // frame, and detaches it when the key changes or the composable leaves.
    DisposableEffect(key1 = isLayoutSet) {
        val listener: Player.Listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                isPlayerVisible = false
            }
        }
        if (isLayoutSet) exoPlayer1?.addListener(listener) else exoPlayer1?.removeListener(listener)
        onDispose {
            exoPlayer1?.removeListener(listener)
        }
    }
    var showPlayBtn by remember { mutableStateOf(false) }
    val muteState = remember { mutableStateOf(false) }

    // muteState true means sound on: onUnMuteAudio sets full volume and true, onMuteAudio sets
    // zero volume and false, and the icon below follows that value.
    val onUnMuteAudio = {
        exoPlayer.volume = 1f
        muteState.value = true
    }
    val onMuteAudio = {
        exoPlayer.volume = 0f
        muteState.value = false
    }

    // playAudio restores sound only if the user turned it on through showPlayBtn; pauseAudio
    // always mutes as well as pausing.
    val playAudio = {
        exoPlayer.play()
        if (showPlayBtn) onUnMuteAudio.invoke()
    }
    val pauseAudio = {
        exoPlayer.pause()
        onMuteAudio.invoke()
    }

    // showPlayBtn records the user's sound choice, so tapping the icons below mutes or unmutes
    // through this effect.
    LaunchedEffect(showPlayBtn) {
        if (showPlayBtn) onUnMuteAudio.invoke() else onMuteAudio.invoke()
    }
    // Reruns when scale or playWhenZoomed changes. The video plays only while at least two thirds
    // is visible and playWhenZoomed is false; otherwise it is paused and muted.
    LaunchedEffect(isScaled, playWhenZoomed) {
        if (isScaled && !playWhenZoomed) playAudio.invoke() else pauseAudio.invoke()
    }
    // Refresh the remaining play time from the player every 500 milliseconds.
    var remainTime by remember { mutableLongStateOf(0) }
    // Keyed by Unit, so the loop lives as long as the composable and is cancelled with it.
    // Example: duration 90000 ms and position 30000 ms give 60000 ms, shown as 01:00.
    LaunchedEffect(key1 = Unit) {
        delay(500)
        while (true) {
            exoPlayer1?.let { remainTime = it.duration - it.currentPosition }
            delay(500)
        }
    }

    // Releases the player when the composable leaves composition or the lifecycle owner changes.
    // exoPlayer1 is read at dispose time, so nothing is released when disabled.
    DisposableEffect(key1 = lifecycle) {
        onDispose {
            exoPlayer1?.apply {
                release()
            }
        }
    }
    // Runs on every recomposition, so the volume is reapplied and onMuteChanged is called each
    // time, not only when muteState changes.
    if (muteState.value) {
        exoPlayer1?.volume = 1f
        onMuteChanged?.invoke(true)
    } else {
        exoPlayer1?.volume = 0f
        onMuteChanged?.invoke(false)
    }


    // Whole seconds are truncated and minutes are not capped at 60, e.g. 125999 ms gives 125 s,
    // shown as 02:05.
    fun formatTime(timeInMillis: Long): String {
        val seconds = timeInMillis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }
    // Shared with both gesture handlers: isZooming marks a zoom session in progress, and
    // tapPosition holds the box's position in the root, which is passed to onZooming.
    val isZooming = remember { mutableStateOf(false) }
    val tapPosition = remember { mutableStateOf(Offset.Zero) }
    val playerMod = modifier
        .fillMaxWidth()
        .height(playerHeight)
    Box(
        modifier = playerMod
            .onGloballyPositioned {
                // isScaled compares the visible height (bounds clipped in the root) with two
                // thirds of the full height, e.g. a 300 px box counts as scaled when at least 200
                // px is visible.
                tapPosition.value = it.positionInRoot()
                isScaled =
                    it.boundsInRoot().height >= it.size.height - it.size.height.div(3).toFloat()
            }
            .pointerInput(Unit) {
                // pointerInput(Unit) starts this block once, so onZooming, onGesture and subtitle
                // are captured from the first composition. The state holders passed in still give
                // current values.
                val onZoomPan =
                    ZoomGestureHandler(
                        onStart = onZooming,
                        tag = subtitle,
                        onZoomPanChange = onGesture,
                        zoomingState = isZooming,
                        tapPositionState = tapPosition,
                        playerState = playerState
                    )
                val onStop =
                    ResumePlaybackAction(
                        onStart = onZooming,
                        tag = subtitle,
                        zoomingState = isZooming,
                        tapPositionState = tapPosition,
                        playerState = playerState
                    )
                // Calls onZoomPan for each update past touch slop and onStop when such a gesture
                // ends.
                detectZoomGestures(
                    onGesture = onZoomPan,
                    onGestureEnd = onStop
                )
            }
            .pointerInput(Unit) {
                // All callbacks are empty, so taps on the card trigger nothing here.
                detectTapGestures(
                    onDoubleTap = {},
                    onLongPress = {},
                    onPress = {},
                    onTap = {}
                )
            }
    ) {
        // Clipped to rounded corners inside contentPadding; receives a null player when disabled.
        VideoPlayerView(
            modifier = Modifier
                .fillMaxWidth()
                .height(playerHeight)
                .padding(contentPadding)
                .clip(RoundedCornerShape(12.dp))
                .background(HoneyColors.color8),
            player = exoPlayer1
        )
        // Overlay row with the remaining-time badge on the left and the sound toggle on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(playerHeight)
                .padding(start = 24.dp, top = 12.dp, end = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .width(43.dp)
                    .height(22.dp)
                    .clip(shape = RoundedCornerShape(4.dp))
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                HoneyText(text = formatTime(remainTime), color = Color.White)
            }
            // The volumeOn icon shows while sound is on, and tapping it mutes; the volumeOff icon
            // unmutes. Both work by changing showPlayBtn.
            if (muteState.value) Image(
                modifier = Modifier.clickable {
                    showPlayBtn = false
                },
                painter = painterResource(DrawableIds.volumeOn),
                contentDescription = "",
                alignment = Alignment.BottomEnd
            ) else Image(
                modifier = Modifier.clickable {
                    showPlayBtn = true
                },
                painter = painterResource(DrawableIds.volumeOff),
                contentDescription = "",
                alignment = Alignment.BottomEnd
            )
        }
        // The thumbnail from subtitle covers the player until the first frame renders, then fades
        // out over 300 ms.
        AnimatedVisibility(
            visible = isPlayerVisible,
            modifier = Modifier,
            enter = fadeIn(animationSpec = tween(durationMillis = 100)),
            exit = fadeOut(animationSpec = tween(durationMillis = 300))
        ) {
            SubcomposeAsyncImage(
                model = imgUrl,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(playerHeight),
                loading = { ImageLoadingAnimation() },
                error = { ImageLoadingAnimation() },
                contentScale = ContentScale.Crop
            )
        }
    }
}

// Waits until at least two pointers are down at the same time.
private suspend fun AwaitPointerEventScope.awaitTwoDowns(requireUnconsumed: Boolean) {
    // Tracks only the most recent down pointer; each event restarts the count at one if that
    // pointer is still down.
    var firstDown: PointerId? = null
    do {
        val event = awaitPointerEvent()
        // Example: one finger lands (count 1, so the loop continues). A second finger in a later
        // event starts the count at 1 and brings it to 2, which ends the wait. If the first finger
        // lifts before that, the count drops back to 0.
        var downPointers = if (firstDown != null) 1 else 0
        event.changes.forEach {
            // With requireUnconsumed false, as detectZoomGestures calls it, downs and ups count
            // even if another handler consumed them.
            val isDown = if (requireUnconsumed) it.changedToDown() else it.changedToDownIgnoreConsumed()
            val isUp = if (requireUnconsumed) it.changedToUp() else it.changedToUpIgnoreConsumed()
            if (isUp && firstDown == it.id) {
                firstDown = null
                downPointers -= 1
            }
            if (isDown) {
                firstDown = it.id
                downPointers += 1
            }
        }
    } while (downPointers <= 1)
}

// Multi-touch pan/zoom/rotate detection; reports only after the touch slop has been passed.
private suspend fun PointerInputScope.detectZoomGestures(
    panZoomLock: Boolean = false,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit,
    onGestureEnd: () -> Unit
) {
    // Each gesture resets the accumulators: zoom starts at 1 and multiplies, while rotation and
    // pan add up until one of them passes touch slop.
    awaitEachGesture {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop
        var lockedToPanZoom = false

        // Nothing happens until two fingers are down, so one-finger touches are left to other
        // handlers.
        awaitTwoDowns(false)
        do {
            val event = awaitPointerEvent()
            // Any consumed change ends the gesture, for example when another handler took over.
            // onGestureEnd still runs if slop was passed.
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.calculateZoom()
                val rotationChange = event.calculateRotation()
                val panChange = event.calculatePan()

                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange

                    // Motions are turned into pixels at the fingers' spread. With a centroid size
                    // of 100 px, a zoom of 1.1 gives 10 px and a 5 degree rotation about 8.7 px,
                    // each compared with touchSlop.
                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    val rotationMotion = abs(PI.toFloat() * rotation * centroidSize / 180f)
                    val panMotion = pan.getDistance()

                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        // panZoomLock is false at the only call here, so lockedToPanZoom stays
                        // false and rotation is never zeroed.
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                        pastTouchSlop = true
                    }
                }

                if (pastTouchSlop) {
                    val centroid = event.calculateCentroid(useCurrent = false)
                    val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange
                    // After slop, each per-event change is reported rather than the accumulated
                    // totals, and updates with no change are skipped.
                    if (effectiveRotation != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                        onGesture(centroid, panChange, zoomChange, effectiveRotation)
                    }
                    // Consuming moved pointers stops other handlers, such as scrolling parents,
                    // from acting on the same motion.
                    event.changes.forEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
        // Runs only when slop was passed, so a two-finger touch that never moved does not resume
        // playback or report zooming false.
        if (pastTouchSlop) onGestureEnd()
    }
}
