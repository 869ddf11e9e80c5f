/*
 * Shows a fixed-height notification card inside BaseDialog, with a title, a message and one
 * button, all from string resources. Whether it appears is decided by visible, and BaseDialog
 * reports dismissal through onDismiss. Tapping the button or anywhere else on the card calls
 * onConfirm.
 */
package app.map.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import dialogfragment.BaseDialog

/**
 * With all defaults the dialog is hidden and both callbacks do nothing, so callers must pass
 * visible and their own handlers.
 */
@Composable
fun MapNotificationDialog(
    visible: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    BaseDialog(
        show = visible,
        onDismiss = onDismiss,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(159.dp)
                    .padding(horizontal = 12.dp)
                    .background(HoneyColors.color6, RoundedCornerShape(12.dp))
                    .clickable {
                        // The whole card acts as a confirm target, giving the same result as the
                        // button; nothing here changes visible, so the caller must hide the dialog
                        // itself.
                        onConfirm()
                    },
                contentAlignment = Alignment.Center
            ) {
                // The four spacers add up to 20 + 12 + 20 + 16 = 68dp, so the two texts and the
                // button must fit in the remaining 91dp of the 159dp card height.
                Column(
                    Modifier
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(20.dp))
                    HoneyText(
                        text = stringResource(id = StringIds.mapNotificationTitle),
                        color = HoneyColors.color3,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Standard,
                    )
                    Spacer(Modifier.height(12.dp))
                    HoneyText(
                        text = stringResource(id = StringIds.mapNotificationMessage),
                        color = HoneyColors.color18,
                        fontSize = 14.dp,
                        fontWeight = HoneyFontWeight.Standard,
                    )
                    Spacer(Modifier.height(20.dp))
                    // The button passes onConfirm directly, so a press here and a tap on the
                    // surrounding card call the same handler.
                    HoneyPrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = stringResource(id = StringIds.mapNotificationButton),
                        shape = RoundedCornerShape(25.dp),

                        onClick = onConfirm,
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }

        }
    )
}
