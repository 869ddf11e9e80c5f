/*
 * Wraps Compose's BasicTextField in the app's text style, while the caller owns the text and the
 * decoration around it. Each edit reaches the caller through onValueChange, already cut to
 * maxLength characters. Sizes are given in Dp and converted to sp with the current density, so the
 * drawn text size does not follow the user's font scale. Of the keyboard actions, only Done is
 * wired, and it goes to onDone.
 */
package app.designsystem.textfield

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.theme.HoneyTypography

object HoneyInputComponent {

    @Composable
    fun HoneyInput(
        modifier: Modifier,
        inputText: String,
        color: Color = HoneyColors.textColor(),
        fontSize: Dp,
        weight: FontWeight = FontWeight.Medium,
        textAlign: TextAlign = TextAlign.Start,
        letterSpacing: Dp = 0.dp,
        maxLength: Int = Int.MAX_VALUE,
        singleLine: Boolean = true,
        keyboardType: KeyboardType,
        imeAction: ImeAction,
        enabled: Boolean = true,
        onDone: () -> Unit,
        onValueChange: (String) -> Unit,
        decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
    ) {
        // Read during composition, it supplies the density and font scale that both toSp
        // conversions below depend on.
        val density = LocalDensity.current

        // Edits are truncated before they reach the caller: with maxLength 4, pasting "123456"
        // yields "1234", and the default Int.MAX_VALUE leaves the text unchanged. The field only
        // shows inputText, so nothing changes unless the caller stores the new value.
        BasicTextField(
            value = inputText,
            onValueChange = { newText ->
                onValueChange(
                    newText.take(maxLength)
                )
            },
            modifier = modifier,
            enabled = enabled,
            textStyle = TextStyle(
                color = color,
                fontSize = with(density) { fontSize.toSp() },
                fontWeight = weight,
                fontFamily = HoneyTypography.getFontFamily(),
                letterSpacing = with(density) { letterSpacing.toSp() },
                background = Color.Transparent,
                textDecoration = TextDecoration.None,
                textAlign = if (inputText.isEmpty()) {
                    // Empty text always starts at the leading edge, so a centered field keeps its
                    // cursor at the start until the first character arrives.
                    TextAlign.Start
                } else {
                    // The caller's alignment takes effect on the recomposition after inputText
                    // becomes non-empty.
                    textAlign
                },
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                )
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    onDone()
                }
            ),
            singleLine = singleLine,
            decorationBox = decorationBox
        )
    }
}
