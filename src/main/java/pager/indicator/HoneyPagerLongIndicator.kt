/*
 * Draws a row of page dots in which the selected dot is a wider pill. PagerLongIndicator lays out
 * count dots with fixed spacing and marks the dot whose index equals selectedIndex. Each
 * LongIndicatorView animates its own colour and width toward its target over animationDuration
 * milliseconds, then paints a rounded rectangle at that size.
 */
package pager.indicator

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors

@Composable
fun PagerLongIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int = 0,
    selectedColor: Color = HoneyColors.color47,
    unselectedColor: Color = HoneyColors.color48,
    dotSize: Dp = 6.dp,
    selectedWidth: Dp = 14.dp,
    spacing: Dp = 4.dp,
    animationDuration: Int = 100
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If selectedIndex lies outside 0 until count, no dot matches, so every dot draws
        // unselected; a count of zero or less draws nothing.
        repeat(count) { index ->
            LongIndicatorView(
                selected = index == selectedIndex,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                dotSize = dotSize,
                selectedWidth = selectedWidth,
                animationDuration = animationDuration
            )
        }
    }
}

@Composable
fun LongIndicatorView(
    selected: Boolean,
    selectedColor: Color,
    unselectedColor: Color,
    dotSize: Dp,
    selectedWidth: Dp,
    animationDuration: Int,
    modifier: Modifier = Modifier
) {
    // Colour and width use the same tween, so a selection change fades and stretches together;
    // with the defaults, the newly selected dot grows from 6 dp to 14 dp in 100 ms.
    val color by animateColorAsState(
        targetValue = if (selected) selectedColor else unselectedColor,
        animationSpec = tween(animationDuration),
        label = "color"
    )

    // The selected dot stretches to selectedWidth; others stay round at dotSize.
    val width by animateDpAsState(
        targetValue = if (selected) selectedWidth else dotSize,
        animationSpec = tween(animationDuration),
        label = "long"
    )

    Canvas(
        modifier = modifier
            .size(width = width, height = dotSize)
    ) {
        // The corner radius is the full dot height, which is more than half of either side, so the
        // ends draw fully rounded and an unselected 6 dp square draws as a circle.
        drawRoundRect(
            color = color,
            topLeft = Offset.Zero,
            size = Size(width.toPx(), dotSize.toPx()),
            cornerRadius = CornerRadius(dotSize.toPx(), dotSize.toPx())
        )
    }
}
