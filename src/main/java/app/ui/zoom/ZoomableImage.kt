/*
 * Shows a network image whose height follows the screen width, and reports two-finger pan and zoom
 * gestures to the caller instead of transforming the image itself. ZoomableImage records the box's
 * position in the root, then a pointer-input coroutine runs detectZoomGestures. That function
 * waits through awaitMultiTouch until two pointers are down, ignores movement below touch slop,
 * and then streams pan and zoom for each event. The first reported change triggers onZooming(true,
 * position, url), and the end of a gesture that passed slop triggers onZooming(false, ...).
 */
package app.ui.zoom

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.util.shimmerLoadingAnimation
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.common_util.extension.pxToDp
import kotlin.math.PI
import kotlin.math.absoluteValue
import app.theme.HoneyColors

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    contentPadding: PaddingValues,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit
) {
    val textState = remember { mutableStateOf("") }

    // Written on every recomposition because the gesture handlers are set up once under
    // pointerInput(Unit) and never restarted, so they read the current URL through this state
    // rather than a captured parameter.
    textState.value = imageUrl

    val context = LocalContext.current
    // The image height below is this width minus 24.dp; for example, a width of 400.dp gives a
    // 376.dp tall image.
    val itemSizeDp = context.resources.displayMetrics.widthPixels.pxToDp(
        context = context
    ).dp

    // The box's top-left position relative to the root, refreshed on every layout pass and passed
    // to onZooming.
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    // Makes onZooming(true, ...) fire once per gesture, just before that gesture's first onGesture
    // call; it is reset when the gesture ends.
    val isZoomingState = remember { mutableStateOf(false) }

    val imgModifier = Modifier
        .fillMaxWidth()
        .height(itemSizeDp - 24.dp)
        .onGloballyPositioned { coordinates ->
            offsetState.value = coordinates.positionInRoot()
        }
        .pointerInput(Unit) {
            detectZoomGestures(
                onGesture = { _, pan, zoom, _ ->
                    if (!isZoomingState.value) {
                        isZoomingState.value = true
                        onZooming(true, offsetState.value, textState.value)
                    }
                    onGesture(pan, zoom)
                },
                onGestureEnd = {
                    isZoomingState.value = false
                    onZooming(false, offsetState.value, textState.value)
                }
            )
        }
        .pointerInput(
            key1 = Unit,
            block = {
                detectTapGestures(
                    onDoubleTap = { },
                    onLongPress = { },
                    onPress = {},
                    onTap = {}
                )
            }
        )

    Box(
        modifier = imgModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier is applied to the image, not to the outer box that holds the
        // gesture handlers; loading and error show the same placeholder.
        SubcomposeAsyncImage(
            model = textState.value,
            contentDescription = "",
            modifier = modifier
                .fillMaxWidth()
                .height(itemSizeDp - 24.dp)
                .padding(contentPadding)
                .clip(RoundedCornerShape(size = 12.dp)),
            loading = {
                ImageLoadingAnimation()
            },
            error = {
                ImageLoadingAnimation()
            },
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * 로딩 중에 보여주는 Box
 */
@Composable
private fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier
            .background(color = HoneyColors.color17)
            .shimmerLoadingAnimation(false)
    )
}

/**
 * Ignores single-finger drags: each gesture first waits for two pointers, then adds up changes
 * until they pass touch slop, then reports every non-identity change and consumes moved pointers.
 * When panZoomLock is true and rotation was under slop at the moment slop was passed, rotation is
 * reported as 0.
 */
private suspend fun PointerInputScope.detectZoomGestures(
    panZoomLock: Boolean = false,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit,
    onGestureEnd: () -> Unit
) {
    awaitEachGesture {
        var deltaZoom = 1f
        var deltaRotation = 0f
        var deltaPan = Offset.Zero
        var movedEnough = false
        val touchSlop = viewConfiguration.touchSlop
        var lockedToPanZoom = false

        // gestures only start once more than one pointer is down
        awaitMultiTouch(useCurrent = false)

        do {
            val event = awaitPointerEvent()
            // If another handler has consumed any change, the gesture stops; onGestureEnd still
            // runs if slop was already passed.
            val canceled = event.changes.any { it.isConsumed }

            if (canceled) break

            val zoomChange = event.calculateZoom()
            val rotationChange = event.calculateRotation()
            val panChange = event.calculatePan()

            // check if movement has enough distance to allow gestures
            if (!movedEnough) {
                deltaZoom *= zoomChange
                deltaRotation += rotationChange
                deltaPan += panChange

                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                // Zoom and rotation are converted to pixel distances so all three compare against
                // one touchSlop. With centroidSize 200 px, an accumulated zoom of 1.05 gives |1 -
                // 1.05| * 200 = 10 px, and 3 degrees of rotation gives about 10.5 px; either one
                // passes an 8 px slop.
                val zoom = (1 - deltaZoom).absoluteValue * centroidSize
                val rotation =
                    (PI.toFloat() * deltaRotation * centroidSize / 180f).absoluteValue
                val pan = deltaPan.getDistance()

                if (zoom > touchSlop || rotation > touchSlop || pan > touchSlop) {
                    movedEnough = true
                    lockedToPanZoom = panZoomLock && rotation < touchSlop
                }
            }

            // notify gestures if they have been used
            if (movedEnough) {
                val centroid = event.calculateCentroid(useCurrent = false)
                val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange
                if (effectiveRotation != 0f ||
                    zoomChange != 1f ||
                    panChange != Offset.Zero
                ) {
                    onGesture(centroid, panChange, zoomChange, effectiveRotation)
                }
                // Marks moved pointers as handled, so other pointer handlers that check
                // consumption see them as used.
                event.changes.forEach {
                    if (it.positionChanged()) {
                        it.consume()
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })

        // A gesture that never passed slop ends without a call, so no onZooming(false) is sent for
        // it.
        if (movedEnough) {
            onGestureEnd()
        }
    }
}

@Suppress("ComplexCondition")
suspend fun AwaitPointerEventScope.awaitMultiTouch(useCurrent: Boolean) {
    // When useCurrent is false, the IgnoreConsumed checks are used, so downs and ups already
    // consumed elsewhere still count.
    awaitMultiTouchImpl(useCurrent)
}

/**
 * Suspends until more than one pointer is down at the same time.
 */
@Suppress("ReturnCount", "ComplexCondition")
private suspend fun AwaitPointerEventScope.awaitMultiTouchImpl(current: Boolean) {
    // The last pointer that went down and has not gone up yet
    var downPointerId: PointerId? = null
    while (true) {
        val event: PointerEvent = awaitPointerEvent()
        // Only the most recent pointer that is still down is remembered, so the count carried
        // between events is at most 1. Example: finger A goes down, giving 1, and the loop
        // continues; later finger B goes down, giving 1 + 1 = 2, and the loop exits. If A lifts
        // first, the id is cleared and counting restarts from 0.
        var downCount = if (downPointerId != null) 1 else 0

        for (change in event.changes) {
            val changedToDown = if (current) {
                change.changedToDown()
            } else {
                change.changedToDownIgnoreConsumed()
            }
            val changedToUp = if (current) {
                change.changedToUp()
            } else {
                change.changedToUpIgnoreConsumed()
            }
            // An up from any pointer other than the tracked one leaves the count unchanged.
            if (changedToUp && downPointerId != null && downPointerId == change.id) {
                // The tracked pointer has gone up.
                downPointerId = null
                --downCount
            }
            if (changedToDown) {
                downPointerId = change.id
                ++downCount
            }
        }
        if (downCount > 1) {
            break
        }
    }
}
