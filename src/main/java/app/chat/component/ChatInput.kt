/*
 * Wraps a BasicTextField as the chat's message input. The caller owns the text: it passes value
 * and receives each edit through onValueChange, and it focuses the field through its own
 * FocusRequester. The text style is built from the theme's font family, a weight chosen by the
 * TextWeight subtype and a dp size turned into sp. When value is empty, a placeholder label shares
 * the same box, aligned to the start and centred vertically.
 */
package app.chat.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors
import app.theme.HoneyTypography

/**
 * Text field with a placeholder drawn over it while the value is empty. Focus is driven through
 * the supplied requester; focusManager is accepted but not used in this body.
 */
@Composable
fun ChatInput(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String = stringResource(StringIds.chat_input_placeholder),
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    fontSize: Dp = 14.dp,
    textColor: Color = HoneyColors.textColor(),
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    placeholderType: TextWeight = TextWeight.Normal.INSTANCE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Density is read during composition, so a density change recomposes the field with the new sp
    // size.
    val density = LocalDensity.current
    // Weight follows placeholderType: Empty gives Normal, Unset gives Medium, Absent gives Bold.
    val fontWeight = when (placeholderType) {
        is TextWeight.Normal -> FontWeight.Normal
        is TextWeight.Medium -> FontWeight.Medium
        else -> FontWeight.Bold
    }

    // fontSize is given in dp and converted with the current density, so text keeps its physical
    // size whatever the user's font scale. At density 2 and font scale 1, 14.dp becomes 14.sp.
    val sp = with(density) { fontSize.toSp() }
    // The family is fixed here, as are the zero letter spacing, start alignment and line height
    // below; the caller can set only colour, size and weight.
    val nightFamily = HoneyTypography.getFontFamily()

    // Line height is fixed at 30.sp and font padding is off, so row height does not follow
    // fontSize.
    val textStyle = TextStyle(
        color = textColor,
        fontSize = sp,
        fontWeight = fontWeight,
        fontFamily = nightFamily,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.None,
        textAlign = TextAlign.Start,
        lineHeight = 30.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

    // The caller's modifier sizes the box, and the field fills its width. With singleLine true,
    // BasicTextField ignores maxLines, so maxLines matters only when the caller turns singleLine
    // off.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // Drawn before the placeholder, so the placeholder sits on top inside the Box.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines
        )
        // The placeholder ignores textColor, fontSize and placeholderType and always uses the
        // theme input colour, 14.dp and Unset.
        if (value.isEmpty()) {
            // The placeholder shows only for the empty string; a single space already counts as
            // content and hides it.
            HoneyText(
                text = placeholder,
                color = HoneyColors.textColor(),
                fontSize = 14.dp,
                fontWeight = TextWeight.Medium.INSTANCE
            )
        }
    }
}
