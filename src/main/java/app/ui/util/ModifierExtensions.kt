package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

/**
 * A [Modifier] extension that makes a component clickable without showing a ripple effect.
 *
 * This function uses `composed` to allow the use of composable functions ([remember])
 * within a [Modifier] chain.
 *
 * @param onClick The callback to be invoked when the component is clicked.
 */
fun Modifier.clickableNoRipple(onClick: () -> Unit) =
    composed {
        // Remembered so the same source survives recomposition; with indication = null no visual
        // feedback is drawn, though presses are still tracked in it.
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() },
        )
    }

/**
 * A [Modifier] extension that makes a component clickable and shows a ripple effect.
 *
 * This function uses `composed` to allow the use of composable functions ([rememberRipple])
 * within a [Modifier] chain.
 *
 * @param radius The radius of the ripple effect. If not specified, the ripple will take
 * the default size based on the bounds of the component.
 * @param bounded Whether the ripple should be bounded within the component's bounds.
 * @param onClick The callback to be invoked when the component is clicked.
 */
fun Modifier.clickableRipple(
    radius: Dp = Dp.Unspecified,
    bounded: Boolean = true,
    onClick: () -> Unit,
) = composed {
    // Each composed instance keeps its own source, so separate elements do not share press state.
    val interactionSource = remember { MutableInteractionSource() }
    // Unlike clickableNoRipple, onClick is passed directly rather than wrapped in a lambda.
    clickable(
        interactionSource = interactionSource,
        indication = rememberRipple(
            bounded = bounded,
            radius = radius
        ),
        onClick = onClick,
    )
}

/**
 * Like [clickableNoRipple], but routes the click through [singleClickWithSource].
 */
fun Modifier.singleClickNoRipple(onClick: () -> Unit) = composed {
    // Same remembered source and null indication as clickableNoRipple; only the click routing
    // differs.
    val interactionSource = remember { MutableInteractionSource() }
    singleClick(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClick() },
    )
}

/** A chat avatar's tap (it opens the profile tab), without a ripple. */
fun Modifier.clickableProfile(onClick: () -> Unit) = clickableNoRipple(onClick)
