/*
 * Paints a fade over the whole drawing area: a vertical gradient runs from transparent at the top
 * to FadeColor at 12 dp, and below 12 dp the clamped gradient stays solid FadeColor.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import theme.FadeColor

internal object GradientDrawer : (DrawScope) -> Unit {
    override fun invoke(drawerScope: DrawScope) {
        drawerScope.drawRect(
            brush = Brush.verticalGradient(
                listOf(Color.Transparent, FadeColor),
                0.0f,
                with(drawerScope) { Dp(12f).toPx() }
            )
        )
    }
}
