/*
 * Draws a fixed-width drop-down menu for a message room with block, report and leave rows, a
 * translation toggle, and an admin row shown only to admins. Each action row calls its own
 * callback and then asks the caller to close the menu through onShareClick(ShareButton.CLOSE). The
 * translation toggle instead reports the flipped value through onSetTranslateEnabled and sends no
 * close request. The menu keeps no state of its own, so the switch position always mirrors the
 * isTranslateEnabled the caller passes in.
 */
package he

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import popup.ShareButton

/**
 * Wraps the material Switch with white thumbs in both states and theme colours for the checked and
 * unchecked tracks. It is controlled: a flip only reaches onCheckedChange, and the switch moves
 * only when the caller passes a new checked value.
 */
@Composable
private fun menuSwitchButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = HoneyColors.getCheckedTrackColor(),
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = HoneyColors.getUncheckedTrackColor()
        )
    )
}

@Composable
fun MessageRoomMenu(
    isAdmin: Boolean,
    isTranslateEnabled: Boolean,
    onBlockClick: () -> Unit,
    onReportClick: () -> Unit,
    onLeaveClick: () -> Unit,
    onAdminClick: () -> Unit,
    onSetTranslateEnabled: (Boolean) -> Unit,
    onShareClick:(ShareButton)->Unit
) {
    // The 120 dp width bounds every row, because each row fills the column's width.
    Column(
        modifier = Modifier
            .width(120.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every row sits inside NoRippleTheme, so taps give no ripple feedback.
        NoRippleTheme {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clickable {
                        // Block runs first and CLOSE second, the same order every action row uses,
                        // so the caller receives the action before the close request.
                        onBlockClick()
                        onShareClick(ShareButton.CLOSE)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The positional arguments are text, modifier, colour and font size, in that
                // order; the other rows pass the same set.
                HoneyText(
                    stringResource(StringIds.block),
                    Modifier.align(Alignment.Center),
                    HoneyColors.getMenuTextColor(),
                    15.dp,
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Center,
                )
            }
            //分割线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(HoneyColors.getDividerColor())
            )
            // The report row mirrors the block row: 46 dp high, a centred 15 dp label, and CLOSE
            // sent after the report callback.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clickable {
                        onReportClick()
                        onShareClick(ShareButton.CLOSE)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                HoneyText(
                    stringResource(StringIds.report),
                    Modifier.align(Alignment.Center),
                    HoneyColors.getMenuTextColor(),
                    15.dp,
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Center,
                )
            }
            //分割线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(HoneyColors.getDividerColor())
            )

            // This row is labelled from StringIds.other and calls onLeaveClick, then CLOSE.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clickable {
                        onLeaveClick()
                        onShareClick(ShareButton.CLOSE)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                HoneyText(
                    stringResource(StringIds.other),
                    Modifier.align(Alignment.Center),
                    HoneyColors.getMenuTextColor(),
                    15.dp,
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Center,
                )
            }

            // This divider sits above the translate block. Unlike the rows above it, that block is
            // sized by 12 dp vertical padding rather than a fixed height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(HoneyColors.getDividerColor())
            )

            // A tap anywhere in the block sends the negation of the current value, so with
            // isTranslateEnabled false it sends true. The switch itself sends its own new value,
            // which is the same flip.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .clickable {
                        onSetTranslateEnabled(!isTranslateEnabled)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HoneyText(
                    stringResource(StringIds.translate),
                    color = HoneyColors.getMenuTextColor(),
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier
                        .width(72.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When translation is off, the label beside the switch shows OFF in the
                    // inactive colour. When it is on, the label is empty and uses the active
                    // colour.
                    HoneyText(
                        if (isTranslateEnabled) "" else "OFF",
                        color = if (isTranslateEnabled) HoneyColors.getActiveTextColor() else HoneyColors.getInactiveTextColor(),
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Body,
                        textAlign = TextAlign.Center,
                    )

                    // At 36 by 20 dp the switch fits beside the label within the 72 dp row.
                    menuSwitchButton(
                        modifier = Modifier.size(36.dp, 20.dp),
                        checked = isTranslateEnabled,
                        onCheckedChange = onSetTranslateEnabled
                    )
                }
            }

            // The admin divider and row appear only when isAdmin is true. Otherwise the menu ends
            // at the translate block with no trailing divider.
            if (isAdmin) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(HoneyColors.getDividerColor())
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .clickable {
                            // As in the other action rows, the admin callback runs before the
                            // close request.
                            onAdminClick()
                            onShareClick(ShareButton.CLOSE)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    HoneyText(
                        "",
                        Modifier.align(Alignment.Center),
                        HoneyColors.getMenuTextColor(),
                        15.dp,
                        fontWeight = HoneyFontWeight.Body,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
