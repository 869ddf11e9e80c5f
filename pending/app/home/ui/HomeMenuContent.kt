/*
 * Lays out a menu column fixed at 120dp wide, holding two tappable rows separated by a 1dp
 * divider. Each row is a full-width box with centred HoneyText. Each row hands its click to an
 * action object built from the owner fragment and the shared overlaySlot state, so both rows act
 * on the same state. The composable keeps no state of its own.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import component.HoneyFont
import app.sentinel.HoneyText
import app.theme.HoneyColors

@Composable
private fun HomeMenuContent(
    owner: HomeFragmentV3,
    overlaySlot: MutableState<Boolean>,
) {

    // The rows stack to 44 + 1 + 66 = 111dp. SpaceBetween only adds gaps if the parent forces the
    // column taller than that.
    Column(
        modifier = Modifier
            .width(120.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The whole 44dp box is the click target. The text overrides the box's TopStart alignment
        // with its own align(Center).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clickable(onClick = OpenPrimaryUrlAction(owner, overlaySlot)),
            contentAlignment = Alignment.TopStart
        ) {

            HoneyText(
                text = "",
                modifier = Modifier.align(alignment = Alignment.Center),
                color = HoneyColors.textPrimary(),
                size = 15.dp,
                font = HoneyFont.Regular,
                align = TextAlign.Center
            )

        }

        // The divider takes its colour from the theme and handles no clicks.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height((1).dp)
                .background(HoneyColors.divider())
        )

        // The second row is taller, at 66dp, and routes its clicks to OpenSecondaryUrlAction with
        // the same overlaySlot.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp)
                .clickable(onClick = OpenSecondaryUrlAction(owner, overlaySlot)),
            contentAlignment = Alignment.TopStart
        ) {


            HoneyText(
                text = "",
                modifier = Modifier.align(alignment = Alignment.Center),
                color = HoneyColors.textPrimary(),
                size = 15.dp,
                font = HoneyFont.Regular,
                align = TextAlign.Center
            )


        }

    }

}
