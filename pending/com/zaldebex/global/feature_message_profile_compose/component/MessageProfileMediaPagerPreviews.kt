/*
 * Shows a horizontally paged media viewer for a message profile, along with a detector for
 * two-finger transform gestures. detectTransformGestures first waits in trackPointerCount until a
 * second pointer goes down. It then passes per-event zoom, pan and rotation changes to a callback
 * once their summed motion passes touch slop. MessageProfileMediaPager sizes its pager from the
 * screen width and owns one player that all pages share. It records its own root position and
 * whether it is on screen, and passes these, along with shared pressed, dragging and offset
 * holders, to every MediaPagerPageContent call. A footer reading the same pager state sits over
 * the pager's bottom edge.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.dpToPx
import kotlin.math.PI
import kotlin.math.abs
import pager.PagerStateEffect
import palette.imageLoadingColor
import player.rememberExoPlayer
import shimmer.loadingShimmer

// Waits until more than one pointer is down at the same time.
private suspend fun trackPointerCount(
    scope: AwaitPointerEventScope,
    isTouch: Boolean,
) {
    // Only the latest down pointer is remembered. A count of two therefore means the tracked
    // pointer was still down when another arrived, or two pointers went down in the same event.
    var activePointer: PointerId? = null
    while (true) {
        val event: PointerEvent = scope.awaitPointerEvent()
        var activeCount = if (activePointer != null) 1 else 0
        event.changes.forEach { change ->
            val down = if (isTouch) change.changedToDown() else change.changedToDownIgnoreConsumed()
            val up = if (isTouch) change.changedToUp() else change.changedToUpIgnoreConsumed()
            // An up clears the state only for the tracked pointer; ups from other pointers leave
            // the count unchanged.
            if (up && activePointer != null && activePointer == change.id) {
                activePointer = null
                activeCount -= 1
            }
            if (down) {
                activePointer = change.id
                activeCount += 1
            }
        }
        if (activeCount > 1) break
    }
}

suspend fun PointerInputScope.detectTransformGestures(
    panZoomLock: Boolean = false,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit,
    onGestureStart: () -> Unit,
    onGestureEnd: () -> Unit
) = awaitEachGesture {
    var rotation = 0f
    var zoom = 1f
    var pan = Offset.Zero
    var pastTouchSlop = false
    var lockedToPanZoom = false

    val touchSlop = viewConfiguration.touchSlop

    // The event that brings in the second pointer is used up inside trackPointerCount, so the loop
    // below starts measuring from the next event.
    trackPointerCount(this, isTouch = false)

    // This runs as soon as two pointers are down, before any slop check. onGestureEnd runs only if
    // slop was crossed, so a two-finger touch that barely moves gets a start with no end.
    onGestureStart()
    do {
        val event = awaitPointerEvent()
        // A change already consumed by another handler ends the gesture after this event.
        val canceled = event.changes.any { it.isConsumed }
        if (!canceled) {
            val zoomChange = calculateZoom(event)
            val rotationChange = calculateRotation(event)
            val panChange = calculatePan(event)


            // Until slop is crossed, small per-event changes are summed so that slow motion can
            // still add up past the threshold.
            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan += panChange

                val centroidSize = calculateCentroidSize(event, useCurrent = false)
                // Zoom becomes pixels at the pointers' spread. For example, a total zoom of 1.1
                // with a centroid size of 100 px gives 10 px.
                val zoomMotion = abs(1 - zoom) * centroidSize
                // Degrees become arc length at the centroid distance. For example, 10° at 100 px
                // gives 10·π·100/180 ≈ 17.5 px, compared against touchSlop in pixels.
                val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                val panMotion = pan.getDistance()

                when {
                    zoomMotion > touchSlop ||
                            rotationMotion > touchSlop ||
                            panMotion > touchSlop -> {
                        pastTouchSlop = true
                        // The lock is decided once, when slop is first crossed, and holds for the
                        // rest of this gesture because nothing resets it.
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                    }
                }
            }

            if (pastTouchSlop) {
                var effectiveRotation = rotationChange
                if (lockedToPanZoom) {
                    effectiveRotation = 0f
                }
                // The callback is skipped for events that change nothing. Its centroid uses
                // previous positions because useCurrent is false.
                if (effectiveRotation != 0f ||
                    zoomChange != 1f ||
                    panChange != Offset.Zero
                ) {
                    onGesture(
                        calculateCentroid(event, useCurrent = false),
                        panChange,
                        zoomChange,
                        effectiveRotation
                    )
                }
                // Consuming moved changes keeps enclosing handlers that respect consumption from
                // also acting on this motion.
                event.changes.forEach {
                    if (it.positionChanged()) {
                        it.consume()
                    }
                }
            }
        }
    } while (!canceled && event.changes.any { it.pressed })

    if (pastTouchSlop) {
        onGestureEnd()
    }
}

/**
 * Paints imageLoadingColor under the loadingShimmer modifier. With no size modifier and no
 * content, the Box takes the minimum of its incoming constraints.
 */
@Composable
private fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier.background(imageLoadingColor).loadingShimmer(false)
    )
}

/**
 *@Description MediaPager
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageProfileMediaPager(
    modifier: Modifier = Modifier,
    list: List<Any>,
    onPageChanged: ((Int) -> Unit)? = null,
    isUserScrollEnabled: Boolean,
    onFlipAnimation: @Composable () -> Unit,
    onZooming: @Composable (Int) -> Unit,
    onGesture: @Composable () -> Unit,
    isFlipping: Boolean = false,
) {
    // This scope is handed to every page.
    val coroutineScope = rememberCoroutineScope()
    // The count lambda reads list.size whenever the pager asks, so a changed list changes the page
    // count.
    val pagerState = rememberPagerState(pageCount = { list.size })
    val context = LocalView.current.context
    // Converts the pixel width to dp. For example, 1080 px at density 2.75 gives about 392.7 dp,
    // which makes both the height and the page width about 368.7 dp.
    val screenWidth = (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).dp

    /*Video*/
    val exoPlayer = rememberExoPlayer { }
    // The single player is released when this composable leaves composition or when the lifecycle
    // owner key changes.
    DisposableEffect(key1 = LocalLifecycleOwner.current) {
        onDispose {
            exoPlayer.release()
        }
    }
    // These holders are passed unchanged to every page, so all pages read and write the same
    // state.
    val offset = remember { mutableStateOf<Offset>(Offset(0f, 0f)) }
    var size by remember { mutableStateOf<Size>(Size(0f, 0f)) }
    var rootPosition by remember { mutableStateOf(Offset.Zero) }
    val isPressed = remember { mutableStateOf(false) }
    val autoScroll by remember { mutableStateOf(false) }
    val isAutoScrolling = remember(autoScroll) { mutableStateOf(autoScroll) }
    val visible = remember { mutableStateOf(false) }
    val dragging = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(screenWidth - 24.dp)
            .clip(RoundedCornerShape(12.dp))
            .onGloballyPositioned { coordinates ->
                rootPosition = coordinates.positionInRoot()
                // Holds the same root position as rootPosition, in the holder that pages receive.
                offset.value = Offset(coordinates.positionInRoot().x, coordinates.positionInRoot().y)
                size = with(coordinates.size) {
                    Size(width = width.toFloat(), height = height.toFloat())
                }
                // counts as visible when at least two thirds of the height lies inside the root
                val visibleThreshold = (coordinates.size.height - coordinates.size.height / 3).toFloat()
                // For example, a height of 900 px gives 900 − 300 = 600, so at least 600 px of the
                // clipped bounds must lie inside the root.
                visible.value = coordinates.boundsInRoot().height >= visibleThreshold
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        /* HorizontalPager */
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
            // Called with the same pagerState that the pager and footer use.
            PagerStateEffect(pagerState = pagerState)
            // Providing null turns off the overscroll effect for this pager.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // beyondBoundsPageCount equals the page count, so every page stays composed and
                // laid out, not just the visible ones.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    pageSize = PageSize.Fixed(screenWidth - 24.dp),
                    beyondBoundsPageCount = pagerState.pageCount,
                    userScrollEnabled = isUserScrollEnabled
                ) { idx ->
                    MediaPagerPageContent(
                        list = list,
                        page = idx,
                        pagerState = pagerState,
                        dragging = dragging,
                        coroutineScope = coroutineScope,
                        onFlipAnimation = onFlipAnimation,
                        onZooming = onZooming,
                        onGesture = onGesture,
                        isPressed = isPressed,
                        offset = offset,
                        visible = visible,
                        onPageChanged = onPageChanged,
                        modifier = modifier,
                        screenWidth = screenWidth,
                        player = exoPlayer,
                        isAutoScrolling = isAutoScrolling,
                    )
                }

            }
            // Because the parent is a Box, the footer is drawn over the pager's bottom edge rather
            // than below it. It reads the same list size and pager state.
            MediaPagerFooter(
                modifier = Modifier
                    .height(20.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp),
                count = list.size,
                state = pagerState
            )
        }
    }
}
