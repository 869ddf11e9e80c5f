/*
 * Shows a modal confirmation dialog about editing the profile: a title, a centered message, then
 * confirm and cancel buttons stacked in one column. The caller controls visibility through visible
 * and reacts through the two callbacks. The composable keeps no state of its own, so hiding the
 * dialog after either callback is left to the caller.
 */
package app.map.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import dialogfragment.BaseDialog

@Composable
fun MapEditProfileDialog(
    visible: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Passes cancelable = false to BaseDialog. The same onDismiss goes both here and to the cancel
    // button, so a dismissal reported by BaseDialog and a cancel tap reach one handler.
    BaseDialog(
        show = visible,
        cancelable = false,
        onDismiss = onDismiss
    ){
        // Background is applied before padding, so the rounded fill also covers the padded area.
        // With the fixed 304.dp buttons, the card is at least 336.dp wide (304 + 16 + 16).
        Column(
            modifier = Modifier
            .wrapContentWidth()
            .background(HoneyColors.dialogBackground, RoundedCornerShape(12.dp))
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            HoneyText(
                text = stringResource(StringIds.edit_profile_dialog_title),
                color = HoneyColors.titleText,
                fontSize = 15.dp,
                fontWeight = HoneyFontWeight.Title
            )

            Spacer(Modifier.height(12.dp))

            HoneyText(
                text = stringResource(StringIds.edit_profile_dialog_message),
                color = HoneyColors.bodyText,
                fontSize = 14.dp,
                fontWeight = HoneyFontWeight.Body,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(20.dp))

            HoneyPrimaryButton(
                modifier = Modifier.width(304.dp),
                text = stringResource(StringIds.confirm_button),
                icon = null,
                shape = RoundedCornerShape(25.dp),
                onClick = onConfirm
            )

            Spacer(Modifier.height(8.dp))

            // Same width and shape as the confirm button, with secondary colors.
            // disabledBackgroundColor matches the normal one, so a disabled state would not change
            // the fill.
            HoneyPrimaryButton(
                modifier = Modifier.width(304.dp),
                text = stringResource(StringIds.cancel_button),
                icon = null,
                shape = RoundedCornerShape(25.dp),
                textColor = HoneyColors.secondaryButtonText,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = HoneyColors.secondaryButton,
                    disabledBackgroundColor = HoneyColors.secondaryButton,
                ),
                onClick = onDismiss
            )

        }
    }
}
