/*
 * Shows a confirmation dialog for spending amber on a boost, composed only while the caller passes
 * visible as true. It fills the slots of CustomConfirmDialog: the body comes from
 * BoostConfirmComposables, the confirm slot lays a label row over an empty primary button, and the
 * optional slot holds an outlined dismiss button. The function holds no state of its own, so the
 * dialog closes only when the caller recomposes it with visible set to false, typically from its
 * onConfirm or onDismiss handlers.
 */
package app.di

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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

/**
 * onDismiss is used twice: by the outlined button and by the dialog's own dismiss parameter.
 * Either path reaches the same caller handler.
 */
@Composable
fun boostConfirmDialog(
    visible: Boolean,
    amberCost: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // When visible is false nothing is composed, so the dialog leaves the screen on the next
    // recomposition.
    if (visible) {
        // Both slot lambdas ignore their single argument, so the content does not change with
        // whatever the dialog passes in.
        CustomConfirmDialog(
            bodyContent = BoostConfirmComposables.confirmContent,
            confirmContent = { _ ->
                Box(
                    modifier = Modifier.height(50.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Button without text; the row drawn over it serves as its label
                    HoneyPrimaryButton(
                        text = "",
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(25.dp),
                        onClick = onConfirm
                    )
                    // The Row comes after the button inside the same Box, so it is drawn on top.
                    // Both fill the width of the 50dp-high Box.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        HoneyText(
                            text = stringResource(StringIds.boostConfirmText),
                            fontSize = 16.dp,
                            color = HoneyColors.color8,
                            fontWeight = HoneyFontWeight.Primary,
                            textAlign = TextAlign.Center
                        )
                        // The 3dp spacer above the 20dp icon and the 1dp spacer below it make a
                        // 24dp column. Because the Row aligns items to the top, this moves the
                        // icon 3dp down beside the text.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(3.dp))
                            Image(
                                painter = painterResource(DrawableIds.amberIcon),
                                contentDescription = "amber",
                                modifier = Modifier.size(20.dp)
                            )
                            Spacer(modifier = Modifier.height(1.dp))
                        }
                        // Leaves a 4dp gap between the amber icon and the cost text.
                        Spacer(modifier = Modifier.width(4.dp))
                        // amberCost is passed as the format argument of amberCostFormat. A cost of
                        // 30 fills the resource's placeholder with 30.
                        HoneyText(
                            text = stringResource(StringIds.amberCostFormat, amberCost),
                            fontSize = 15.dp,
                            color = HoneyColors.color8,
                            fontWeight = HoneyFontWeight.Primary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            },
            optionalContent = { _ ->
                HoneyPrimaryButton(
                    text = stringResource(StringIds.dismissButtonText),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(25.dp),
                    border = BorderStroke(1.dp, HoneyColors.color47),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = HoneyColors.color29,
                        disabledBackgroundColor = HoneyColors.color29
                    ),
                    onClick = onDismiss
                )
            },
            dismiss = onDismiss
        )
    }
}
