/*
 * Draws a clickable rounded box with centred text that changes its background, border, text colour
 * and font weight while it is pressed. The pressed state is collected from the interaction source.
 * A caller that passes its own source can observe or share that same press state.
 */
package ui.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors

@Composable
fun RippleBox(
    modifier: Modifier = Modifier,
    text : String,
    fontSize: Dp = 15.dp,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit = { }
) {
    // This state changes as presses start and end, which recomposes the box with the pressed or
    // default styling.
    val isPressed by source.collectIsPressedAsState()
    // Background and border share the same 12dp corner shape so they line up. Padding comes last,
    // so the text sits 12dp inside the border.
    Box(contentAlignment = Alignment.Center,modifier = modifier
        .clickable(
            interactionSource = source,
            indication = null,
            onClick = onClick
        )
        .background(
            color = if (isPressed) HoneyColors.pressedBackground else Color.White,
            shape = RoundedCornerShape(12.dp),
        )
        .border(
            width = 1.dp,
            color = if (isPressed) HoneyColors.pressedBorder else HoneyColors.defaultBorder,
            shape = RoundedCornerShape(12.dp)
        )
        .padding(12.dp)
    ) {
        HoneyText(text = text,
            color = if (isPressed) HoneyColors.pressedText else HoneyColors.defaultText,
            fontSize = fontSize,
            fontWeight = if (isPressed) HoneyFontWeight.Pressed else HoneyFontWeight.Default,
            textAlign = TextAlign.Center
        )
    }
}
