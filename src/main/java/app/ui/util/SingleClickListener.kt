/*
 * Drops click actions that arrive too soon after the last one that ran. SingleClickContent
 * remembers one listener and passes it to a composable block, so everything in that block shares
 * one guard, while Modifier.singleClick gives each modified element a listener of its own.
 */
package app.ui.util

import android.os.SystemClock
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A click guard: the first action runs, and every action handed in less than [intervalMillis]
 * after the last one that ran is dropped. One listener shared by several buttons guards them
 * together, so a quick tap on a second button is dropped too.
 */
class SingleClickListener(private val intervalMillis: Long = 1000L) {

    private var lastRunMillis: Long? = null

    fun onSingleClick(action: () -> Unit) {
        val now = SystemClock.uptimeMillis()
        val last = lastRunMillis
        // With 1000 ms and a last run at 5000, a tap at 5600 is dropped (600 < 1000) and one at
        // 6000 runs; dropped taps never move the mark, only runs do.
        if (last != null && now - last < intervalMillis) return
        lastRunMillis = now
        action()
    }
}

/** Hands [content] one [SingleClickListener], kept for as long as this stays in the composition. */
@Composable
fun SingleClickContent(
    intervalMillis: Long = 1000L,
    content: @Composable (SingleClickListener) -> Unit
) {
    // Keyed on the interval, so a new interval makes a fresh listener and forgets the last run.
    val listener = remember(intervalMillis) { SingleClickListener(intervalMillis) }
    content(listener)
}

/**
 * A clickable whose clicks go through its own [SingleClickListener] of [intervalMillis]; with an
 * [interactionSource], presses show [indication] (none when null) instead of the default one.
 */
fun Modifier.singleClick(
    intervalMillis: Long = 500L,
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    onClick: () -> Unit
): Modifier = composed {
    val listener = remember(intervalMillis) { SingleClickListener(intervalMillis) }
    // Without a source, clickable keeps its default indication and the indication argument goes
    // unused.
    if (interactionSource == null) clickable { listener.onSingleClick(onClick) }
    else clickable(interactionSource, indication) { listener.onSingleClick(onClick) }
}
