/*
 * Draws a circular progress ring whose first target is reached in timed steps from a full ring,
 * while later targets are applied at once. Two float states hold the start point and the drawn
 * value, and a flag stays true until that first animation finishes. animateProgress steps the
 * value through callbacks, and the extension helpers only read or write the wrapped states.
 */
package app.designsystem.progress

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import app.theme.HoneyColors
import kotlinx.coroutines.delay

@Composable
fun HoneyCircleProgressBar(
    modifier: Modifier,
    targetProgress: Float,
    strokeWidth: Dp,
    color: Color = HoneyColors.color6,
    trackColor: Color = HoneyColors.color19
) {
    // Both start at 1f, so the first animation always begins from a full ring.
    val fromProgress = remember { mutableFloatStateOf(1f) }
    val currentProgress = remember { mutableFloatStateOf(1f) }
    val progress = remember { derivedStateOf { currentProgress.getProgress() } }
    val isCurrentlyAnimating = remember { mutableStateOf(true) }
    // A new target during the first animation cancels it before onFinish runs, so the flag stays
    // true and the next run restarts from the stored start.
    LaunchedEffect(targetProgress) {
        if (isCurrentlyAnimating.isRunning) {
            animateProgress(
                fromProgress.currentProgress,
                targetProgress,
                onUpdate = { updatedProgress ->
                    currentProgress.setProgressState(updatedProgress)
                },
                onFinish = { lastValue ->
                    fromProgress.setProgress(lastValue)
                    isCurrentlyAnimating.setFlag(false)
                }
            )
        } else {

            // After the first animation, new targets skip stepping and set both the drawn value
            // and the start point to the target.
            currentProgress.setProgressState(targetProgress)
            fromProgress.setProgress(targetProgress)
        }
    }
    CircularProgressIndicator(
        progress = progress.getFloatState(),
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
        backgroundColor = trackColor,
        strokeCap = StrokeCap.Round
    )
}

val MutableFloatState.currentProgress get() = readProgressValue()
private fun MutableFloatState.readProgressValue(): Float {
    return this.floatValue
}

// Setter for currentProgress
fun MutableFloatState.setProgressState(value: Float) {
    writeProgressValue(value)
}
private fun MutableFloatState.writeProgressValue(value: Float) {
    this.floatValue = value
}
fun MutableFloatState.getProgress(): Float {
    return readProgress()
}
private fun MutableFloatState.readProgress(): Float {
    return this.floatValue
}
fun MutableFloatState.setProgress(value: Float) {
    writeProgress(value)
}

private fun MutableFloatState.writeProgress(value: Float) {
    this.floatValue = value
}
private fun State<*>.getFloatState(): Float {
    return this.value as Float
}

val MutableState<Boolean>.isRunning get() = readFlag()

private fun MutableState<Boolean>.readFlag(): Boolean {
    return this.value
}
fun MutableState<Boolean>.setFlag(value: Boolean) {
    writeFlag(value)
}

private fun MutableState<Boolean>.writeFlag(value: Boolean) {
    this.value = value
}
suspend fun animateProgress(
    startProgress: Float,
    endProgress: Float,
    onUpdate: (Float) -> Unit,
    onFinish: (Float) -> Unit
) {
    val steps = 30
    // This is a signed step size: from 1f to 0.4f it is 0.02f, giving 0.7f at step 15 and 0.4f at
    // step 30. A rising target makes it negative, so the same loop counts upward.
    val decrement = (startProgress - endProgress) / steps
    // Thirty steps of 30 ms make the animation last about 900 ms.
    val delayTime = 30L

    for (i in 1..steps) {
        val updatedProgress = startProgress - (decrement * i)
        onUpdate(updatedProgress)
        delay(delayTime)
    }

    // Reports the exact end value rather than the last computed step, which can differ by float
    // rounding.
    onFinish(endProgress)
}
