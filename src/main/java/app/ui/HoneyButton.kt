/*
 * Provides Material buttons in the Honey theme: a keyword-highlighting button, primary and
 * secondary buttons that take either plain or annotated text, and three checks on ButtonColors.
 * Each button reads its pressed state from the same interactionSource it gives to Button, then
 * picks a background set. Colors equal to the cancel set switch to cancelPressedColors while
 * pressed, and colors equal to the default primary or secondary set switch to pressedColors while
 * pressed. Any other colors stay as given. The checks rebuild their reference sets from
 * HoneyColors through composable ButtonDefaults calls, so they can only run during composition.
 * Every button is 50.dp high and draws its label through HoneyText.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.TextWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTypography
import app.ui.util.KeywordHighlighter

/**
 * Shows a one-line button whose label is text with pointString highlighted.
 * KeywordHighlighter.highlight receives a bold SpanStyle in highlightColor with the theme font
 * family, and HoneyText applies textColor and fontWeight to the whole label. When text is null
 * nothing is emitted, not even an empty button, so the caller's layout gets no 50.dp slot.
 */
@Composable
fun HoneyPointBoldButton(
    text: String? = null,
    pointString: String,
    textColor: Color,
    highlightColor: Color,
    textSize: Dp = 16.dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(10.dp),
    fontWeight: TextWeight = HoneyFontWeight.Default,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 32.5.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color2,
        disabledBackgroundColor = HoneyColors.color2,
    ),
    pressedColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color3,
        disabledBackgroundColor = HoneyColors.color3,
    ),
    cancelPressedColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.cancelPressedColor,
        disabledBackgroundColor = HoneyColors.cancelPressedColor,
    )
  ) {
    // This is collected from the same source that is handed to Button below, so isPressed follows
    // this button's own touches. Each change recomposes the function with the matching colors.
    val isPressed by interactionSource.collectIsPressedAsState()
    if (text != null) {
        // 取消按钮颜色按下时使用 cancelPressedColors，主按钮颜色按下时使用 pressedColors
        val adjustedColors = if (colors.cancelButtonColorCheck()) {
            // For example, colors equal to the color29 cancel set turn into cancelPressedColors
            // while a finger is down, and go back to colors when it lifts.
            if (isPressed) cancelPressedColors else colors
        } else if (colors.primaryButtonColorCheck() && isPressed) {
            // This branch is only reached for colors that are not the cancel set. A caller's
            // custom colors fail primaryButtonColorCheck, so they never change on press.
            pressedColors
        } else {
            colors
        }
        // The caller's modifier comes first, and height(50.dp) is chained after it.
        androidx.compose.material.Button(
            modifier = modifier.height(50.dp),
            enabled = enabled,
            onClick = onClick,
            interactionSource = interactionSource,
            elevation = elevation,
            shape = shape,
            border = border,
            colors = adjustedColors,
            contentPadding = contentPadding
        ) {
            // maxLines = 1 with Ellipsis shortens a long label with an ellipsis instead of letting
            // it wrap inside the fixed 50.dp height.
            HoneyText(
                text = KeywordHighlighter.highlight(
                    text,
                    pointString,
                    SpanStyle(
                        color = highlightColor,
                        fontWeight = FontWeight.Bold,
                        fontFamily = HoneyTypography.getFontFamily()
                    )
                ),
                color = textColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
//基本按钮
@Composable
fun HoneyPrimaryButton(
    modifier: Modifier = Modifier,
    text : String? = null,
    icon: Painter? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(10.dp),
    fontWeight: TextWeight = HoneyFontWeight.Default,
    border: BorderStroke? = null,
    textSize: Dp = 16.dp,
    textColor: Color = HoneyColors.color13,
    contentPadding: PaddingValues = PaddingValues(horizontal = 32.5.dp),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    colors:ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color2,
        disabledBackgroundColor = HoneyColors.color2,
    ),
    pressedColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color3,
        disabledBackgroundColor = HoneyColors.color3,
    ),
    cancelPressedColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.cancelPressedColor,
        disabledBackgroundColor = HoneyColors.cancelPressedColor,
    ),
    onClick: () -> Unit
){
    // String overload of the primary button. With the default colors (the color2 set), the
    // background changes to the color3 set while pressed and goes back to color2 on release.
    val isPressed by interactionSource.collectIsPressedAsState()
    // 根据按钮的状态选择正确的颜色
    val adjustedColors = if (colors.cancelButtonColorCheck()) {
        if (isPressed) cancelPressedColors else colors
    } else if (colors.primaryButtonColorCheck() && isPressed) {
        pressedColors
    } else {
        colors
    }
    // Passing interactionSource here is what feeds isPressed. If Button used a source of its own,
    // the chosen colors would stay on their unpressed value.
    Button(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = adjustedColors,
        contentPadding = contentPadding
    ) {
        // An icon, when given, stands before the text.
        if (icon != null) Image(painter = icon, contentDescription = null)
        // With both icon and text null, the button is drawn empty. maxLines defaults to
        // Int.MAX_VALUE and overflow to Clip, so text wraps freely unless the caller limits it.
        if(text != null) {
            HoneyText(
                text = text,
                fontSize = textSize,
                color = textColor,
                fontWeight = fontWeight,
                overflow = overflow,
                maxLines = maxLines,
                textAlign = TextAlign.Center
            )
        }
    }
}
/**
 * AnnotatedString overload with the same color choice as the String one but no icon slot. Spans in
 * text are kept, and textColor and fontWeight are also passed to HoneyText.
 */
@Composable
fun HoneyPrimaryButton(
    text: AnnotatedString? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(10.dp),
    fontWeight: TextWeight = HoneyFontWeight.Default,
    border: BorderStroke? = null,
    textSize: Dp = 16.dp,
    textColor: Color = HoneyColors.color13,
    contentPadding: PaddingValues = PaddingValues(horizontal = 32.5.dp),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    colors:ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = HoneyColors.color2,
            disabledBackgroundColor = HoneyColors.color2,
    ),
    pressedColors: ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = HoneyColors.color3,
            disabledBackgroundColor = HoneyColors.color3,
    ),
    cancelPressedColors: ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = HoneyColors.cancelPressedColor,
            disabledBackgroundColor = HoneyColors.cancelPressedColor,
    ),
    onClick: () -> Unit
){
    val isPressed by interactionSource.collectIsPressedAsState()
    // 根据按钮的状态选择正确的颜色
    val adjustedColors = if (colors.cancelButtonColorCheck()) {
        // The cancel check runs first, so a cancel set never reaches the primary check below.
        if (isPressed) cancelPressedColors else colors
    } else if (colors.primaryButtonColorCheck() && isPressed) {
        pressedColors
    } else {
        colors
    }
    Button(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = adjustedColors,
        contentPadding = contentPadding
    ) {
        // A null text leaves the button with no content.
        if(text != null) {
            HoneyText(
                text = text,
                fontSize = textSize,
                color = textColor,
                fontWeight = fontWeight,
                overflow = overflow,
                maxLines = maxLines,
                textAlign = TextAlign.Center
            )
        }
    }
}
/**
 * Secondary button for AnnotatedString. Its defaults use a color4 background, color5 while
 * pressed, and color11 text.
 */
@Composable
fun HoneySecondaryButton(
    text: AnnotatedString? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(10.dp),
    fontWeight: TextWeight = HoneyFontWeight.Default,
    border: BorderStroke? = null,
    textSize: Dp = 16.dp,
    textColor: Color = HoneyColors.color11,
    contentPadding: PaddingValues = PaddingValues(horizontal = 32.5.dp),
    colors:ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = HoneyColors.color4,
            disabledBackgroundColor = HoneyColors.color4,
    ),
    pressedColors: ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = HoneyColors.color5,
            disabledBackgroundColor = HoneyColors.color5,
    ),
    cancelPressedColors: ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = HoneyColors.cancelPressedColor,
            disabledBackgroundColor = HoneyColors.cancelPressedColor,
    ),
    onClick: () -> Unit
){
    val isPressed by interactionSource.collectIsPressedAsState()
    // Here the press switch depends on secondaryButtonColorCheck. Only the default color4 set
    // changes to pressedColors; passing the primary color2 set leaves the background unchanged on
    // press.
    val adjustedColors = if (colors.cancelButtonColorCheck()) {
        if (isPressed) cancelPressedColors else colors
    } else if (colors.secondaryButtonColorCheck() && isPressed )
    {
        pressedColors
    } else {
        colors
    }
    Button(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = adjustedColors,
        contentPadding = contentPadding
    ) {
        // No maxLines or overflow is passed here, so wrapping and clipping follow whatever
        // HoneyText applies on its own.
        if(text != null) {
            HoneyText(
                text = text,
                fontSize = textSize,
                color = textColor,
                fontWeight = fontWeight,
                textAlign = TextAlign.Center
            )
        }
    }
}
/**
 * String version of the secondary button. Its parameters, defaults and color choice match the
 * AnnotatedString overload above.
 */
@Composable
fun HoneySecondaryButton(
    text: String? = null,
    modifier : Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(10.dp),
    fontWeight: TextWeight = HoneyFontWeight.Default,
    border: BorderStroke? = null,
    textSize: Dp = 16.dp,
    textColor: Color = HoneyColors.color11,
    contentPadding: PaddingValues = PaddingValues(horizontal = 32.5.dp),
    colors:ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color4,
        disabledBackgroundColor = HoneyColors.color4,
    ),
    pressedColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color5,
        disabledBackgroundColor = HoneyColors.color5,
    ),
    cancelPressedColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.cancelPressedColor,
        disabledBackgroundColor = HoneyColors.cancelPressedColor,
    ),
    onClick:() -> Unit
){
    val isPressed by interactionSource.collectIsPressedAsState()
    // This follows the same order as the other buttons: cancel check first, then the secondary
    // check combined with the pressed state.
    val adjustedColors = if (colors.cancelButtonColorCheck()) {
        if (isPressed) cancelPressedColors else colors
    } else if (colors.secondaryButtonColorCheck() && isPressed )
    {
        pressedColors
    } else {
        colors
    }
    Button(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = adjustedColors,
        contentPadding = contentPadding
    ) {
        // A null text leaves the button with no content, while its 50.dp height and padding still
        // take space.
        if(text != null) {
            HoneyText(
                text = text,
                fontSize = textSize,
                color = textColor,
                fontWeight = fontWeight,
                textAlign = TextAlign.Center
            )
        }
    }
}
// 判断当前 ButtonColors 是否为主按钮的颜色
@Composable
fun ButtonColors.primaryButtonColorCheck(): Boolean {
    // 创建对应主题色的 ButtonColors
    val primaryButtonColor = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color2,
        disabledBackgroundColor = HoneyColors.color2
    )
    // A primary set whose disabled background is color31 also counts as primary, so a button given
    // that set still switches to pressedColors on press while enabled. Both reference sets are
    // built with ButtonDefaults.buttonColors, which fills the content colors from the current
    // theme. A caller set built with other content colors therefore does not match.
    val disablePrimaryButtonColor = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color2,
        disabledBackgroundColor = HoneyColors.color31
    )
    // 返回一个布尔值，表示当前 ButtonColors 是否与主题色匹配
    return this == primaryButtonColor ||
            this == disablePrimaryButtonColor
}
/**
 * Returns true only when this equals the color29 set built here. Every button runs this check
 * first, so a cancel set takes priority over the primary and secondary checks.
 */
@Composable
fun ButtonColors.cancelButtonColorCheck(): Boolean {
    // Background and disabled background are both color29. A cancel set with any other disabled
    // color fails the check and keeps its colors on press.
    val cancelButtonColor = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color29,
        disabledBackgroundColor = HoneyColors.color29
    )
    // Equality covers every color in both sets, including the theme-derived content colors, not
    // just the background.
    return this == cancelButtonColor
}
/**
 * Matches only the color4 set whose disabled background is also color4. A different disabled color
 * makes the check false, which turns off the pressed switch in both secondary buttons.
 */
@Composable
fun ButtonColors.secondaryButtonColorCheck(): Boolean {
    // 创建对应主题色的 ButtonColors
    val secondaryButtonColor = ButtonDefaults.buttonColors(
        backgroundColor = HoneyColors.color4,
        disabledBackgroundColor = HoneyColors.color4
    )
    // 返回一个布尔值，表示当前 ButtonColors 是否与主题色匹配
    return this == secondaryButtonColor
}
