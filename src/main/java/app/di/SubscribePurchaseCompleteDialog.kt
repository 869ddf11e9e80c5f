/*
 * Shows a purchase-complete dialog while visible is true. Its body comes from
 * SubscribePurchaseCompleteLambdas, and a full-width rounded button calls dismiss. The caller owns
 * visibility and must set visible to false from dismiss to close it.
 */
package app.di

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.ui.HoneyPrimaryButton
import component.dialog.CustomConfirmDialog

@Composable
fun showSubscribePurchaseCompleteDialog(visible: Boolean, dismiss: () -> Unit) {
    // When false, nothing is composed, so the dialog leaves composition entirely rather than being
    // hidden.
    if (visible) {
        // The same dismiss callback serves both the button and the dialog's own dismiss, so both
        // paths close it the same way.
        CustomConfirmDialog(
            bodyContent = SubscribePurchaseCompleteLambdas.content,
            confirmContent = {
                HoneyPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(StringIds.subscribePurchaseCompleteConfirm),
                    icon = null,
                    shape = RoundedCornerShape(25.dp),
                    onClick = dismiss,
                )
            },
            dismiss = dismiss,
        )
    }
}
