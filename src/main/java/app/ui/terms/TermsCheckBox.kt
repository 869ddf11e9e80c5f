/*
 * Draws a tappable checkbox row: an on or off checkbox image picked from the checked flag, a 12 dp
 * gap, then a label with a fixed color, size 14 and regular weight. Two overloads take either
 * styled or plain text. Neither keeps any state, so the caller must flip its own value in onClick
 * and pass the new one back as checked.
 */
package app.ui.terms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple

/**
 * Styled-text variant, with the image and label centered vertically against each other.
 */
@Composable
fun CheckBox(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    checked: Boolean = false,
    onClick: () -> Unit,
) {
    // The tap handler sits on the whole row, so tapping the label also calls onClick.
    Row(
        modifier = modifier.clickableNoRipple(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val drawableId = if (checked) DrawableIds.checkboxOn else DrawableIds.checkboxOff
        Image(
            painter = painterResource(drawableId),
            contentDescription = "checkbox",
        )
        Spacer(Modifier.width(12.dp))
        HoneyText(
            text = text,
            color = HoneyColors.color11,
            fontSize = 14.dp,
            fontWeight = HoneyFontWeight.Regular,
        )
    }
}

/**
 * Plain-string variant, which aligns to the top instead, so a label that wraps onto several lines
 * keeps the checkbox beside its first line.
 */
@Composable
fun CheckBox(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean = false,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.clickableNoRipple(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val drawableId = if (checked) DrawableIds.checkboxOn else DrawableIds.checkboxOff
        Image(
            painter = painterResource(drawableId),
            contentDescription = "checkbox",
        )
        Spacer(Modifier.width(12.dp))
        HoneyText(
            text = text,
            color = HoneyColors.color11,
            fontSize = 14.dp,
            fontWeight = HoneyFontWeight.Regular,
        )
    }
}
