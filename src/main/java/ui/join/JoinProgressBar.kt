/*
 * Shows a linear progress bar that moves toward each new `progress` value in small animated steps.
 * `targetProgress` holds the last value whose animation finished. A new `progress` value cancels
 * any running animation and starts a new one from that stored value.
 */
package ui.join

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.theme.HoneyColors
import kotlinx.coroutines.delay

@Composable
fun JoinProgressBar(
    progress: Float,
){
    var displayedProgress by remember { mutableFloatStateOf(0f) }
    var targetProgress by remember { mutableFloatStateOf(0f) }
    LaunchedEffect(progress) {
        // The start is the last finished target, not `displayedProgress`, so an interrupted
        // animation restarts from its earlier end point.
        val from = targetProgress
        val to = progress
        animateProgress(
            from = from,
            to = to,
            onUpdate = { displayedProgress = it },
            onEnd = { targetProgress = progress }
        )
    }
    LinearProgressIndicator(
        modifier = Modifier.fillMaxSize(),
        progress = displayedProgress,
        color = HoneyColors.color67,
        backgroundColor = HoneyColors.color19
    )
}

// Moves from `from` to `to` in ten steps, 20 ms apart, then calls onEnd.
suspend fun animateProgress(
    from: Float,
    to: Float,
    onUpdate: (Float) -> Unit,
    onEnd: () -> Unit
) {
    for (i in 1..10) {
        // For example, from 0.2 to 0.7, step 1 gives 0.25 and step 10 gives exactly 0.7.
        val newProgress = from + (to - from) * i / 10
        onUpdate(newProgress)
        delay(20L)
    }
    // This is only reached if the effect is not cancelled during the delays.
    onEnd()
}
