/*
 * Draws the message room's header bar with a back button, a title and age row, and a "more" icon.
 * The header's measured size and root position are kept in remembered state, and a launched effect
 * reads and writes that state through lambdas together with the balloon window. Tapping the icon
 * clears focus and sets the shared picker mode to OPEN, and that change is what restarts the
 * effect.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.skydoves.balloon.compose.BalloonWindow
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault
import button.BackButton
import header.HoneyLogoHeader
import modifier.clickable
import app.res.DrawableIds
import share.ShareButton
import app.sentinel.HoneyText
import text.HoneyTextStyle
import theme.selectColor

/**
 * Holds no Compose state of its own; pickerMode is shared with callers, and states is read during
 * composition.
 */
class BalloonContent(
    private val pickerMode: MutableState<ShareButton>,
    private val activity: MessageRoomActivity,
    private val states: State<MessageRoomStates>,
    private val focusManager: FocusManager,
) {
    @Composable
    fun Content(balloonWindow: BalloonWindow) {
        // Size and position stay at zero until the first layout pass, so the effect can see zero
        // values if it runs before onGloballyPositioned fires.
        var size by remember { mutableStateOf(IntSize.Zero) }
        var position by remember { mutableStateOf(Offset.Zero) }
        val density = LocalDensity.current
        // Converts dp to pixels for the current density; at density 2.0 this gives 290f.
        val halfWidthPx = with(density) { 145.dp.toPx() }
        // Converted to whole pixels; at density 2.0, 80.dp gives 160.
        val rootHeightPx = with(density) { 80.dp.toPx() }.toInt()

        // Keyed on the mode's value, so each change cancels the running effect and starts a new
        // one.
        LaunchedEffect(pickerMode.value) {
            // Getter and setter lambdas let the effect read the latest size and position instead
            // of values captured at launch.
            BalloonPositionEffect(halfWidthPx, rootHeightPx, balloonWindow, pickerMode, { position }, { pos -> position = pos }, { size }, { sz -> size = sz })
        }

        HoneyLogoHeader(
            modifier = Modifier.onGloballyPositioned { coords ->
                size = coords.size
                // localToRoot(Offset.Zero) gives the header's top-left corner in root coordinates.
                position = coords.localToRoot(Offset.Zero)
            },
            background = Color.White,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            content1 = {
                BackButton {
                    activity.dispatchSaveAndClose()
                }

                val memberModel = states.value.memberModel
                if (memberModel != null) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val title = activity.intent.getStringExtraOrDefault("title")
                    // The boolean passed is an exact, case-sensitive match of gender against "f".
                    val color = selectColor(memberModel.gender == "f")

                        HoneyText(
                            text = title,
                            color = color,
                            fontSize = 16.dp,
                            style = HoneyTextStyle.Regular,
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        HoneyText(
                            text = memberModel.age.toString(),
                            color = color,
                            fontSize = 16.dp,
                            style = HoneyTextStyle.Regular,
                        )
                    }
                }
            },
            content2 = {
                Image(
                    painter = painterResource(DrawableIds.ic_more),
                    contentDescription = "more",
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable(14.dp) {
                            // Focus is cleared before the mode switches.
                            focusManager.clearFocus()
                            // This changes the LaunchedEffect key; if the mode is already OPEN,
                            // the key is equal and the effect does not restart.
                            pickerMode.value = ShareButton.OPEN
                        }
                )
            }
        )
    }
}
