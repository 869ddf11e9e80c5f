/*
 * Draws a decoration around a text field, with an optional bottom underline, a hint shown while
 * the text is empty, and an optional trailing icon. The caller passes innerTextField, and it is
 * placed in a weighted box so it takes all width the icon leaves. In simple mode, startIcon is a
 * tinted button that calls onStartIconClick. Otherwise, an icon appears only when there is text,
 * and it picks between startIcon and endIcon by isError. Clicking that icon calls onDeleteText("")
 * unless the field is in error.
 */
package app.designsystem.textfield

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors
import androidx.compose.foundation.clickable
import com.zaldebex.global.common_util.extension.isNotBlankString

@Composable
fun JoinInputDecorationBox(
    modifier: Modifier,
    inputText: String,
    hintText: String,
    isSimple: Boolean = false,
    startIcon: Painter? = null,
    endIcon: Painter? = null,
    hintFontSize: Dp,
    alignment: Alignment = Alignment.CenterStart,
    hintLineHeight: Dp = 0.dp,
    startSpacing: Dp = 8.dp,
    showUnderline : Boolean = true,
    isError: Boolean = false,
    onStartIconClick: () -> Unit = {},
    onDeleteText: (String) -> Unit,
    innerTextField: @Composable () -> Unit,
) {
    Row(
        modifier = modifier
            .drawBehind {
                // The line runs along the bottom edge of the Row's measured size and is 1dp thick,
                // so it follows whatever height the content takes. Its colour switches to the
                // error colour when isError is set.
                if (showUnderline) {
                    drawLine(
                        color = if (isError) HoneyColors.color32 else HoneyColors.color13,
                        start = Offset(0f, this.size.height),
                        end = Offset(size.width, this.size.height),
                        strokeWidth = 1.dp.toPx(),
                        pathEffect = null,
                        cap = StrokeCap.Square
                    )
                }

            }
    ) {
        Spacer(Modifier.width(startSpacing))
        Box(contentAlignment = Alignment.TopStart) {

            // Only an empty string shows the hint; text made only of spaces hides it. The hint
            // shares this Box with the field row, so the two overlap, and alignment positions the
            // hint inside that space.
            if (inputText.isEmpty()) {
                HoneyText(
                    hintText,
                    Modifier.align(alignment),
                    HoneyColors.color10,
                    hintFontSize,
                    fontStyle = null,
                    TextWeight.Medium.INSTANCE,
                    lineHeight = with(LocalDensity.current) { hintLineHeight.toSp() },
                )
            }

            Row {
                // Weight 1f gives the field all width left after the icon, which keeps the icon
                // pinned at the end.
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    innerTextField()
                }

                if (isSimple) {
                    // In simple mode, startIcon shows whether or not there is text. Its tint
                    // follows inputText.isNotBlankString(), and endIcon is ignored.
                    if (startIcon != null) {
                        Image(
                            painter = startIcon,
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(4.dp)
                                .clickable {
                                    onStartIconClick()
                                },
                            colorFilter = ColorFilter.tint(if(inputText.isNotBlankString()) HoneyColors.color8 else HoneyColors.color12)
                        )
                    }
                } else {
                    if (inputText.isNotEmpty()) {
                        // Both painters must be non-null even though only one is drawn. For
                        // example, isError true shows endIcon.
                        if (startIcon != null && endIcon != null) {
                            Image(
                                painter = if (isError) endIcon else startIcon,
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(8.dp)
                                    .clickable {
                                        // While isError is true, the icon is shown but clicking it
                                        // does nothing.
                                        if (!isError) {
                                            onDeleteText("") // 아이콘 클릭 시 텍스트 초기화
                                        }
                                    }
                            )
                        }
                    }
                }
            }
        }
    }
}
