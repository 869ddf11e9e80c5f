/*
 * Draws a full-width strip, 32 dp tall, whose background is a vertical gradient. It runs from
 * transparent at the top through color89 to color6 at the bottom, giving a fade-out edge wherever
 * it is placed.
 */
package ui.join

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.HoneyColors

@Composable
fun HoneyChipFadeOutBox() {
    // 페이드 아웃 효과
    val colors = listOf(
        Color.Transparent,
        HoneyColors.color89,
        HoneyColors.color6
    )

    Box(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .height(32.dp) // 페이드 아웃 영역의 높이
            .background(Brush.verticalGradient(colors))
    )
}
