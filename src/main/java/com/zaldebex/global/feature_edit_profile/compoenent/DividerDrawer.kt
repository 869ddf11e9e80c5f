/*
 * Draws two 1 dp lines in color8, one along the top edge and one along the bottom edge of the
 * scope's size.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors

/**
 * 위/아래 구분선을 그리는 drawBehind 람다.
 */
object DividerDrawer : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // At y = 0 the stroke is centred on the edge, so half of it lies outside the bounds.
        // Square caps extend each end by half the stroke width.
        scope.drawLine(
            color = HoneyColors.color8,
            start = Offset(0f, 0f),
            end = Offset(scope.size.width, 0f),
            strokeWidth = with(scope) { 1.dp.toPx() },
            cap = StrokeCap.Square,
        )
        // At 2x density the 2 px stroke covers y = height - 1 to height + 1. Drawing right to left
        // gives the same line.
        scope.drawLine(
            color = HoneyColors.color8,
            start = Offset(scope.size.width, scope.size.height),
            end = Offset(0f, scope.size.height),
            strokeWidth = with(scope) { 1.dp.toPx() },
            cap = StrokeCap.Square,
        )
    }
}
