/*
 * Fades an AnimatedUpDown block in and out according to the visibility flag in the given
 * UpDownAnimationState. A remembered target alpha is set from that flag inside a LaunchedEffect.
 * animateFloatAsState then eases the drawn alpha toward the target over 100 ms. The content fills
 * the available space, is centred, and is clipped to 12 dp rounded corners.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.AnimatedUpDown
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.UpDownAnimationState

@Composable
fun MapUpDownAnimationScreen(
    upDownAnimationState: UpDownAnimationState,
    upContent: (() -> Unit)? = null,
    downContent: (() -> Unit)? = null,
    idleContent: (() -> Unit)? = null
) {
    // The target starts at 0f, so content that is visible on first composition still fades in from
    // fully transparent.
    var alpha by remember { mutableFloatStateOf(0f) }
    val animatedAlpha by animateFloatAsState(
        targetValue = alpha,
        animationSpec = tween(
            durationMillis = 100,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        ),
        label = "UpDownAnimationScreen Alpha"
    )


    // The effect restarts only when isVisible changes. Each change sets a new target, and the
    // running animation retargets from its current value.
    LaunchedEffect(upDownAnimationState.isVisible) {
        alpha = if (upDownAnimationState.isVisible) {
            1f
        } else {
            0f
        }
    }

    // The alpha set on graphicsLayer applies to the whole clipped subtree, so all three content
    // slots fade together.
    Box(
        Modifier
            .graphicsLayer(alpha = animatedAlpha)
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        AnimatedUpDown(
            upDownAnimationState = upDownAnimationState,
            upContent = upContent,
            downContent = downContent,
            idleContent = idleContent
        )
    }
}
