/*
 * Shows a thin rounded bar for a recording count against a total, animating forward growth and
 * snapping on any drop.
 */
package app.designsystem.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors

@Composable
fun VoiceRecordProgressBar(
    modifier: Modifier,
    count: Int,
    total: Int,
) {

    val progressValue = remember { Animatable(0f) }
    // Keyed on count alone, so a change in total by itself does not recompute the target.
    LaunchedEffect(count) {
        // A total of zero or less yields 0f instead of dividing; count 3 of total 10 gives 0.3f.
        val targetProgress = if (total > 0) count.toFloat() / total.toFloat() else 0f

        // Only increases animate, linearly over one second; equal or lower targets, such as a
        // reset to zero, jump at once.
        if (targetProgress > progressValue.value) {
            progressValue.animateTo(
                targetValue = targetProgress,
                animationSpec = tween(
                    durationMillis = 1000,
                    easing = LinearEasing
                )
            )

        } else {
            progressValue.snapTo(targetProgress)
        }

    }


    LinearProgressIndicator(
        progress = progressValue.value,
        modifier = modifier
            .height(4.dp)
            .clip(RoundedCornerShape(2.dp)),
        color = HoneyColors.color8,
        backgroundColor = HoneyColors.color17,

        )
}
