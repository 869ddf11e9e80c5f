// Stand-in for Compose UI's pointer input: the block runs against the emitting view; taps come from its click listeners, and no raw pointer events are delivered.
package androidx.compose.ui.input.pointer

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ListenerElement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

@JvmInline
value class PointerId(val value: Long)

enum class PointerEventPass { Initial, Main, Final }

class PointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean
) {
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }
}

fun PointerInputChange.changedToDown() = !isConsumed && !previousPressed && pressed
fun PointerInputChange.changedToDownIgnoreConsumed() = !previousPressed && pressed
fun PointerInputChange.changedToUp() = !isConsumed && previousPressed && !pressed
fun PointerInputChange.changedToUpIgnoreConsumed() = previousPressed && !pressed
fun PointerInputChange.positionChange() = if (isConsumed) Offset.Zero else position - previousPosition
fun PointerInputChange.positionChanged() = positionChange() != Offset.Zero

class PointerEvent(val changes: List<PointerInputChange>)

interface ViewConfiguration {
    val touchSlop: Float
    val longPressTimeoutMillis: Long get() = 400
    val doubleTapTimeoutMillis: Long get() = 300
}

interface AwaitPointerEventScope : Density {
    val size: IntSize
    val viewConfiguration: ViewConfiguration
    val currentEvent: PointerEvent
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
}

interface PointerInputScope : Density {
    val size: IntSize
    val viewConfiguration: ViewConfiguration
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}

/** The scope a pointerInput block runs in: [view] is the emitting view. */
class ViewPointerInputScope(val view: View) : PointerInputScope, AwaitPointerEventScope {
    override val density get() = view.resources.displayMetrics.density
    override val fontScale get() = view.resources.configuration.fontScale
    override val size get() = IntSize(view.width, view.height)
    override val viewConfiguration = object : ViewConfiguration {
        override val touchSlop = android.view.ViewConfiguration.get(view.context).scaledTouchSlop.toFloat()
    }
    /**
     * Stays an empty event, unlike Compose's, which holds the latest changes.
     */
    override val currentEvent = PointerEvent(emptyList())
    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R = block()
    /**
     * Never returns: it suspends until the block's job is cancelled, so no pointer event ever
     * arrives, whereas Compose returns each next event.
     */
    override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent = awaitCancellation()
}

fun Modifier.pointerInput(key1: Any?, block: suspend PointerInputScope.() -> Unit): Modifier =
    this then PointerInputElement(listOf(key1), block)

fun Modifier.pointerInput(key1: Any?, key2: Any?, block: suspend PointerInputScope.() -> Unit): Modifier =
    this then PointerInputElement(listOf(key1, key2), block)

fun Modifier.pointerInput(vararg keys: Any?, block: suspend PointerInputScope.() -> Unit): Modifier =
    this then PointerInputElement(keys.toList(), block)

/** Starts [block] on the view once for each set of keys, as Compose restarts it when a key changes. */
private class PointerInputElement(val keys: List<Any?>, val block: suspend PointerInputScope.() -> Unit) : ListenerElement {
    override fun applyTo(view: View) {
        val running = jobs[view]
        if (running != null && running.first == keys && running.second.isActive) return
        running?.second?.cancel()
        // The job runs in one scope shared by all views and is cancelled here only when the
        // element is applied again with other keys, not when the view leaves its window; Compose
        // cancels the block when its node is detached.
        jobs[view] = keys to scope.launch(start = CoroutineStart.UNDISPATCHED) { ViewPointerInputScope(view).block() }
    }

    override fun equals(other: Any?) = other is PointerInputElement && other.keys == keys
    override fun hashCode() = keys.hashCode()

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        private val jobs = java.util.WeakHashMap<View, Pair<List<Any?>, Job>>()
    }
}
