/*
 * Draws a small bordered button that records where its visible box sits in the root layout and
 * hands that position to onClick when tapped. The position lives in a remembered MutableState,
 * written on each layout pass and read at tap time through the private offset extension property.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sentinel.HoneyText
import app.theme.HoneyColors

@Composable
fun HoneyAdminButton(
    modifier: Modifier = Modifier,
    onClick: (offset: Offset) -> Unit,
) {
    // Root position of the button, passed to onClick
    val position = remember { mutableStateOf(Offset.Zero) }

    // The outer 65×44 dp box only sizes and centres the slot. The clickable is on the inner 58×28
    // dp box, so taps in the margin around the border do nothing.
    Box(modifier = modifier.width(65.dp).height(44.dp), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .border(1.dp, HoneyColors.color8, RoundedCornerShape(4.dp))
                .height(28.dp)
                .width(58.dp)
                .onGloballyPositioned {
                    // localToRoot(Offset.Zero) is the inner box's top-left corner in root
                    // coordinates, refreshed when its placement changes.
                    position.offset = it.localToRoot(Offset.Zero)
                }
                .clickable {
                    // Sends the last recorded corner, not the touch point.
                    onClick(position.offset)
                },
            contentAlignment = Alignment.TopStart
        ) {
            HoneyText(
                "",
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                fontSize = 12.dp,
                lineHeight = 0.sp,
                letterSpacing = 0.sp,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
    }
}
private var MutableState<Offset>.offset:Offset
    get() = this.value
    set(value) {
        this.value = value
    }
