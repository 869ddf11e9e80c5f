/*
 * Adds a shimmer placeholder effect to a Modifier: a soft gradient band of one colour slides
 * across the element's background, restarting in an endless loop. The effect runs only while
 * enabled is true.
 */
package app.ui.util

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * When enabled is false the receiver is returned unchanged, so no transition or animation state is
 * created.
 */
fun Modifier.shimmerLoadingAnimation(
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    color: Color = Color.White,
    widthOfShadeBrush: Int = 500,
    angle: Float = 270F,
    animationDurationInMillis: Int = 1000
) = if (!enabled) this else composed {
    // Alpha rises to 0.5 at the centre and falls back to 0, giving the band faded edges.
    val colors = listOf(
        color.copy(alpha = 0f),
        color.copy(alpha = 0.3f),
        color.copy(alpha = 0.5f),
        color.copy(alpha = 0.3f),
        color.copy(0f)
    )
    val transition = rememberInfiniteTransition(label = "")
    // The offset moves linearly from 0 to widthOfShadeBrush + animationDurationInMillis and then
    // jumps back to 0; with the defaults that is 0 to 1500 pixels every 1000 ms.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = (widthOfShadeBrush + animationDurationInMillis).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = animationDurationInMillis,
                easing = LinearEasing
            ), repeatMode = RepeatMode.Restart
        ), label = "Shimmer loading animation"
    )
    // The gradient starts widthOfShadeBrush behind the moving x, so at offset 0 the band spans x
    // from -500 to 0; angle is used as the end point's y, which tilts the gradient.
    background(
        brush = Brush.linearGradient(
            colors = colors,
            start = Offset(
                x = translateAnimation - widthOfShadeBrush,
                y = 0F
            ),
            end = Offset(
                x = translateAnimation,
                y = angle
            )
        ),
        shape = shape
    )
}
