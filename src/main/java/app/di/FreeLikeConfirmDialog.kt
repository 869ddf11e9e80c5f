/*
 * Shows a confirmation dialog with two buttons, and only while show is true. The confirm button is
 * an empty primary button with a row drawn over it in a shared Box; the row holds the amber icon
 * and a label. A tap on it passes confirm to the dialog's single-click listener, and only when
 * confirmEnabled is true. The second button, and the dialog's own dismiss request, both call
 * dismiss.
 */
package app.di

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import component.dialog.CustomConfirmDialog

@Composable
fun FreeLikeConfirmDialog(
    show: Boolean,
    confirmEnabled: Boolean,
    confirm: () -> Unit,
    dismiss: () -> Unit
) {
    // When show is false nothing is composed, so the dialog and anything it remembers leave
    // composition together.
    if (show) {
        // Confirm is handed to the listener's onSingleClick instead of being called directly.
        // confirmEnabled only gates this click; it is not passed to the button, so the button
        // looks the same either way.
        CustomConfirmDialog(
            bodyContent = FreeLikeConfirmLambdas.content,
            confirmContent = { singleClickListener ->
                Box(
                    modifier = Modifier.height(50.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Empty button underneath; the amber icon and label are drawn over it
                    HoneyPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = "",
                        icon = null,
                        shape = RoundedCornerShape(25.dp),
                        onClick = { if (confirmEnabled) singleClickListener.onSingleClick(confirm) }
                    )
                    // The row is composed after the button, so it is drawn on top of it inside the
                    // 50dp Box, centred across the full width.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Column {
                            // This 2dp spacer pushes the icon down a little relative to the label
                            // beside it.
                            Spacer(Modifier.height(2.dp))
                            Image(
                                painter = painterResource(DrawableIds.ic_amber),
                                contentDescription = "amber"
                            )
                        }
                        // This leaves a 4dp gap between the icon and the label text.
                        Spacer(Modifier.width(4.dp))
                        // The label is a localized string resource in colour 13 at size 15, so
                        // that it reads as the button's text.
                        HoneyText(
                            text = stringResource(StringIds.free_like_confirm_label),
                            color = HoneyColors.color13,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.Regular,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            },
            optionalContent = {
                HoneyPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(StringIds.free_like_dismiss),
                    icon = null,
                    shape = RoundedCornerShape(25.dp),
                    textColor = HoneyColors.getSubButtonTextColor(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = HoneyColors.getSubButtonColor(),
                        disabledBackgroundColor = HoneyColors.getSubButtonColor()
                    ),
                    onClick = dismiss
                )
            },
            dismiss = dismiss
        )
    }
}
