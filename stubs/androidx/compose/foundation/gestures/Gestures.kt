// Stand-in for Compose foundation's gestures: taps and long presses come from the view's click listeners, a double tap
// from doubleTap(view), a drag after a long press from drag(view, amount); other drags, zooms and raw events never arrive.
package androidx.compose.foundation.gestures

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.ViewPointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Each detector here sets up the view's listeners or handler and then suspends until its coroutine
 * is cancelled, instead of reading pointer events as Compose does. A drag handler is dropped again
 * on cancellation only if it is still the one registered for that view. Detectors that take no
 * input simply suspend.
 */
interface PressGestureScope {
    suspend fun awaitRelease()
    suspend fun tryAwaitRelease(): Boolean
}

/**
 * A press is already over when onPress runs: awaitRelease returns at once and tryAwaitRelease
 * gives true, as if the finger lifted, so a press is never reported cancelled.
 */
private object ReleasedPress : PressGestureScope {
    override suspend fun awaitRelease() {}
    override suspend fun tryAwaitRelease() = true
}

/**
 * The views that take a double tap, with their handler: no raw events arrive, so a double tap is handed to a view
 * from outside (`doubleTap(view)`, as the device's touch screen would).
 */
val doubleTaps = java.util.WeakHashMap<android.view.View, (Offset) -> Unit>()

/** A double tap at the view's origin; false when the view takes none. */
fun doubleTap(view: android.view.View): Boolean = doubleTaps[view]?.let { it(Offset.Zero); true } ?: false

/**
 * The views that take a drag after a long press, with their handler: no raw events arrive, so the drag is handed to a
 * view from outside (`drag(view, amount)`: a long press, one move by amount, a lift, as the device's touch screen would).
 */
val drags = java.util.WeakHashMap<android.view.View, (Offset) -> Unit>()

/** A long press on the view, a move by [amount] and a lift; false when the view takes no drag. */
fun drag(view: android.view.View, amount: Offset): Boolean = drags[view]?.let { it(amount); true } ?: false

suspend fun PointerInputScope.detectDragGesturesAfterLongPress(
    onDragStart: (Offset) -> Unit = {},
    onDragEnd: () -> Unit = {},
    onDragCancel: () -> Unit = {},
    onDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit
) {
    val view = (this as ViewPointerInputScope).view
    // Each handed drag calls start, one move and end in a single call, and onDragCancel is never
    // called, unlike Compose.
    val handler: (Offset) -> Unit = { amount ->
        onDragStart(Offset.Zero)
        onDrag(PointerInputChange(PointerId(0), 0, amount, true, 0, Offset.Zero, true), amount)
        onDragEnd()
    }
    drags[view] = handler
    try {
        awaitCancellation()
    } finally {
        if (drags[view] === handler) drags.remove(view)
    }
}

/** A click on the view is a press and a tap at its origin; a long click is a long press. */
suspend fun PointerInputScope.detectTapGestures(
    onDoubleTap: ((Offset) -> Unit)? = null,
    onLongPress: ((Offset) -> Unit)? = null,
    onPress: suspend PressGestureScope.(Offset) -> Unit = {},
    onTap: ((Offset) -> Unit)? = null
) {
    val view = (this as ViewPointerInputScope).view
    // This replaces any click listener the view already had. onPress starts just before onTap, and
    // onTap runs whether or not onPress has finished.
    view.setOnClickListener {
        pressScope.launch(start = CoroutineStart.UNDISPATCHED) { ReleasedPress.onPress(Offset.Zero) }
        onTap?.invoke(Offset.Zero)
    }
    if (onLongPress != null) view.setOnLongClickListener { onLongPress(Offset.Zero); true }
    if (onDoubleTap != null) doubleTaps[view] = onDoubleTap
    awaitCancellation()
}

private val pressScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

suspend fun PointerInputScope.detectDragGestures(
    onDragStart: (Offset) -> Unit = {},
    onDragEnd: () -> Unit = {},
    onDragCancel: () -> Unit = {},
    onDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit
): Unit = awaitCancellation()

suspend fun PointerInputScope.detectHorizontalDragGestures(
    onDragStart: (Offset) -> Unit = {},
    onDragEnd: () -> Unit = {},
    onDragCancel: () -> Unit = {},
    onHorizontalDrag: (change: PointerInputChange, dragAmount: Float) -> Unit
): Unit = awaitCancellation()

suspend fun PointerInputScope.detectVerticalDragGestures(
    onDragStart: (Offset) -> Unit = {},
    onDragEnd: () -> Unit = {},
    onDragCancel: () -> Unit = {},
    onVerticalDrag: (change: PointerInputChange, dragAmount: Float) -> Unit
): Unit = awaitCancellation()

suspend fun PointerInputScope.detectTransformGestures(
    panZoomLock: Boolean = false,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit
): Unit = awaitCancellation()

suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    while (true) awaitPointerEventScope { block() }
}

suspend fun AwaitPointerEventScope.awaitFirstDown(
    requireUnconsumed: Boolean = true,
    pass: PointerEventPass = PointerEventPass.Main
): PointerInputChange {
    while (true) {
        val change = awaitPointerEvent(pass).changes.firstOrNull { it.pressed && !it.previousPressed && (!requireUnconsumed || !it.isConsumed) }
        if (change != null) return change
    }
}

suspend fun AwaitPointerEventScope.awaitHorizontalTouchSlopOrCancellation(
    pointerId: PointerId,
    onTouchSlopReached: (change: PointerInputChange, overSlop: Float) -> Unit
): PointerInputChange? = awaitCancellation()

suspend fun AwaitPointerEventScope.horizontalDrag(pointerId: PointerId, onDrag: (PointerInputChange) -> Unit): Boolean = awaitCancellation()
suspend fun AwaitPointerEventScope.drag(pointerId: PointerId, onDrag: (PointerInputChange) -> Unit): Boolean = awaitCancellation()

/**
 * These give the values of no motion (zoom 1, no pan, no rotation) whatever the event holds, while
 * Compose computes them from the pointers.
 */
fun PointerEvent.calculateZoom(): Float = 1f
fun PointerEvent.calculatePan(): Offset = Offset.Zero
fun PointerEvent.calculateRotation(): Float = 0f
fun PointerEvent.calculateCentroid(useCurrent: Boolean = true): Offset = Offset.Unspecified
fun PointerEvent.calculateCentroidSize(useCurrent: Boolean = true): Float = 0f

enum class Orientation { Vertical, Horizontal }

interface ScrollScope {
    fun scrollBy(pixels: Float): Float
}

interface ScrollableState {
    val isScrollInProgress: Boolean
    fun dispatchRawDelta(delta: Float): Float
}

fun ScrollableState(consumeScrollDelta: (Float) -> Float): ScrollableState = object : ScrollableState {
    override val isScrollInProgress = false
    override fun dispatchRawDelta(delta: Float) = consumeScrollDelta(delta)
}

@androidx.compose.runtime.Composable
fun rememberScrollableState(consumeScrollDelta: (Float) -> Float): ScrollableState =
    androidx.compose.runtime.remember { ScrollableState(consumeScrollDelta) }

/**
 * Returns the chain unchanged, so touch never hands state a delta here.
 */
fun Modifier.scrollable(
    state: ScrollableState,
    orientation: Orientation,
    enabled: Boolean = true,
    reverseDirection: Boolean = false,
    interactionSource: MutableInteractionSource? = null
): Modifier = this
