/*
 * Shows a confirm dialog for applying a like, and only while visible is true. The body holds a
 * text line, the optional slot holds a button that calls dismiss, and the confirm slot holds a
 * full-width button with an amber icon and label drawn on top of it. CustomConfirmDialog hands a
 * single-click listener into the confirm slot, and the confirm tap is passed through that
 * listener. The same dismiss callback is used both by the button in the optional slot and by the
 * dialog itself.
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
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.res.DrawableIds
import app.res.StringIds
import app.ui.HoneyPrimaryButton
import component.dialog.CustomConfirmDialog

// Like confirmation dialog; the confirm button goes through a single-click guard and only confirms while enabled
@Composable
fun LikeConfirmDialog(
    visible: Boolean,
    enabled: Boolean,
    confirm: () -> Unit,
    dismiss: () -> Unit
) {
    // When visible is false, nothing is composed at all, so callers open and close the dialog by
    // toggling this flag.
    if(visible) {
        CustomConfirmDialog(
            bodyContent = {
                HoneyText(stringResource(StringIds.like_apply_this))
            },
            optionalContent = {
                HoneyPrimaryButton(
                    Modifier.fillMaxWidth(),
                    text = stringResource(StringIds.left),
                    textColor = HoneyColors.color10,
                    colors = ButtonDefaults.buttonColors(backgroundColor = HoneyColors.getSubButtonColor(), disabledBackgroundColor = HoneyColors.getSubButtonColor()),
                    shape = RoundedCornerShape(25.dp),
                    onClick = { dismiss() }
                )
            },
            confirmContent = { singleClickListener ->
                Box(modifier = Modifier.height(50.dp), contentAlignment = Alignment.Center) {
                    // Confirm clicks are routed through this guard with a 1000 ms argument so
                    // rapid repeated taps do not fire confirm more than once per guard window.
                    // The button's own name is empty because its label is the Row below, drawn
                    // over it inside the same Box.
                    HoneyPrimaryButton(
                        Modifier.fillMaxWidth(),
                        text = "",
                        shape = RoundedCornerShape(25.dp),
                        onClick = {
                            if(enabled) singleClickListener.onSingleClick {
                                // The enabled flag is read inside onClick at the moment of the
                                // tap, so a tap made while it is false is dropped and confirm is
                                // never reached.
                                confirm()
                            }
                        }
                    )
                    // The Row comes after the button in the same Box, so it is drawn above the
                    // button; it fills the width and centres the icon and label as one group.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // The Column is top-aligned, so this spacer moves the icon 4 dp below
                            // the top edge of the label beside it.
                            Spacer(Modifier.height(4.dp))
                            Image(painterResource(DrawableIds.ic_amber),"amber")
                        }
                        // This spacer keeps a fixed 4 dp gap between the icon and the label.
                        Spacer(Modifier.width(4.dp))
                        HoneyText(
                            stringResource(StringIds.like_amber_label),
                            color = HoneyColors.color3,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.ButtonLabel,
                            textAlign = TextAlign.Center
                        )
                    }

                }
            },
            dismiss = dismiss
        )
    }

}
