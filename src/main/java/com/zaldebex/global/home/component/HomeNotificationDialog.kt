/*
 * Shows a notification dialog whose rounded card holds a title, a message and a full-width button,
 * all text taken from string resources. Visibility comes only from the visible flag passed to
 * BaseDialog as show, and nothing here ever sets it, so hiding the dialog is up to the caller,
 * typically inside its callbacks. A tap on the card and a tap on the button both call onConfirm.
 * onDismiss is only forwarded to BaseDialog.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import androidx.compose.ui.text.font.FontStyle
import app.res.StringIds
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import dialogfragment.BaseDialog

/**
 * With the defaults the dialog is passed show = false and both callbacks do nothing, so a bare
 * call shows nothing and reacts to nothing.
 */
@Composable
fun HomeNotificationDialog(
    visible: Boolean = false,
    onConfirm: () -> Unit = DefaultConfirmAction,
    onDismiss: () -> Unit = DefaultDismissAction,
) {
    // cancelable is false, so whether and when onDismiss fires is left to BaseDialog's handling of
    // that flag.
    BaseDialog(
        show = visible,
        cancelable = false,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(159.dp)
                    .padding(horizontal = 12.dp)
                    .background(
                        HoneyColors.color6,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable { onConfirm() },
                contentAlignment = Alignment.Center
            ) {
                // The Box centers this top-arranged column inside the fixed 159dp card, so the
                // spacers set the gaps between items and the column as a whole floats at the
                // card's center.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The spacers add 20 + 12 + 20 + 16 = 68dp of fixed gaps, which leaves 91dp of
                    // the 159dp card for both texts and the button.
                    Spacer(Modifier.height(20.dp))
                    HoneyText(
                        text = stringResource(StringIds.notificationTitle),
                        color = HoneyColors.color8,
                        fontSize = 15.dp,
                        fontStyle = FontStyle.Normal,
                    )
                    Spacer(Modifier.height(12.dp))
                    HoneyText(
                        text = stringResource(StringIds.notificationMessage),
                        color = HoneyColors.color11,
                        fontSize = 14.dp,
                        fontStyle = FontStyle.Normal,
                    )
                    Spacer(Modifier.height(20.dp))
                    // This runs the same onConfirm as the card's clickable. The inner button
                    // consumes its own tap, so one tap calls onConfirm once, not twice.
                    HoneyPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(StringIds.notificationButton),
                        shape = RoundedCornerShape(25.dp),
                        onClick = onConfirm,
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
        }, onDismiss = onDismiss
    )
}
