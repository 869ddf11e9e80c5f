/*
 * Fades a full-size box with rounded corners in and out around the UpDownAnimation content, based
 * on the state's isVisible flag. A LaunchedEffect sets a remembered target alpha,
 * animateFloatAsState eases toward it over 100 ms, and the Box applies the animated value.
 */
package app.profile.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.UpDownAnimation
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.UpDownAnimationState

@Composable
fun ProfileUpDownAnimationScreen(
    upDownAnimationState: UpDownAnimationState,
    upContent: (() -> Unit)? = null,
    downContent: (() -> Unit)? = null,
    idleContent: (() -> Unit)? = null,
) {
    // Starts at 0f, so the box is invisible on first composition until the effect sets the target.
    val targetAlpha1 = remember { mutableFloatStateOf(0f) }

    // Ramps toward the target, for example from 0 to 1 over 100 ms when isVisible turns true.
    val targetAlpha = animateFloatAsState(
        targetValue = targetAlpha1.floatValue,
        animationSpec = tween(durationMillis = 100, delayMillis = 0, easing = FastOutSlowInEasing),
        label = "UpDownAnimationScreen Alpha"
    )

    // Restarts only when isVisible changes.
    LaunchedEffect(upDownAnimationState.isVisible) {
        targetAlpha1.floatValue = if (upDownAnimationState.isVisible) 1.0f else 0.0f
    }
    // Alpha changes drawing only, so the content stays composed and laid out even at alpha 0.
    Box(
        modifier = Modifier
            .graphicsLayer(alpha = targetAlpha.value)
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        UpDownAnimation(
            upDownAnimationState,
            upContent,
            downContent,
            idleContent
        )
    }
}
