package app.map.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A marker's ring: [base] with a [strokeWidth] border in [progressColor] and [padding] inside it. */
fun ringModifier(
    base: Modifier,
    progressColor: Color,
    strokeWidth: Dp,
    padding: Dp,
    cornerRadius: Dp
): Modifier = base.border(strokeWidth, progressColor, RoundedCornerShape(cornerRadius)).padding(padding)
