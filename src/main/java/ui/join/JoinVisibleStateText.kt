/*
 * Draws a tappable row that toggles a local visible flag and reports each change. An optional
 * state icon goes in front, and an optional painter goes before the label. The flag is seeded from
 * initialVisible, re-synced whenever that argument changes, flipped on each tap, and read to
 * choose the state icon.
 */
package ui.join

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple

/**
 * color applies only to the label. Both images are drawn with their own colours.
 */
@Composable
fun JoinVisibleStateText(
    modifier: Modifier = Modifier,
    showIcon: Boolean,
    text: String = "",
    color: androidx.compose.ui.graphics.Color = HoneyColors.color11,
    painter: Painter? = null,
    startPadding: Dp = 0.dp,
    initialVisible: Boolean = true,
    onVisibleChange: ((Boolean) -> Unit)? = null
) {
    var visible by remember { mutableStateOf(initialVisible) }
    // Only a change in initialVisible resets the local toggle. If the caller keeps passing the
    // same value after a tap, the tapped state stays.
    LaunchedEffect(initialVisible) {
        visible = initialVisible
    }
    // The caller's modifier comes first. The start padding comes before clickableNoRipple, so the
    // padded strip lies outside the tappable area.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .padding(start = startPadding)
            .clickableNoRipple {
                // The state flips before the callback runs, so onVisibleChange receives the new
                // value. A null callback still toggles the state locally.
                visible = !visible
                onVisibleChange?.invoke(visible)
            }
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon follows the current visible state, not initialVisible.
            if (showIcon) {
                // L1 is shown while visible is true, and K1 once a tap has turned it false.
                Image(
                    painter = painterResource(if (visible) DrawableIds.L1 else DrawableIds.K1),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp)
                )
            }
            Box(
                modifier = Modifier.wrapContentHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // painter is drawn only when it is non-null, and it does not depend on
                    // showIcon, so both images can appear together in front of the label.
                    if (painter != null) Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier.padding(end = 4.dp)
                    )
                    // With showIcon set, the text comes from the string resource and the text
                    // parameter is ignored. The text size is then 12 instead of 13.
                    HoneyText(
                        if (showIcon) stringResource(StringIds.H4) else text,
                        color = color,
                        fontSize = (if (showIcon) 12 else 13).dp,
                        fontWeight = HoneyFontWeight.Medium,
                        letterSpacing = (-0.03).sp
                    )
                }
            }
        }
    }
}
