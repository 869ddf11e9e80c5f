/*
 * Shows the amber purchase screen inside a bottom sheet that closes on an outside tap, on back
 * press or through dismiss.
 */
package app.di

import androidx.compose.runtime.Composable
import dialogfragment.BaseBottomSheetDialog
import com.zaldebex.global.common_model.billing.BillingItemData

@Composable
fun AmberPurchaseDialog(
    state: AmberBillingState,
    show: Boolean,
    payTry: (BillingItemData) -> Unit,
    onClose: () -> Unit = {},
    dismiss: () -> Unit
) {
    BaseBottomSheetDialog(
        show = show,
        cancelable = true,
        dismissOnClickOutside = true,
        dismissOnBackPress = true,
        onDismiss = dismiss
    ) {
        // Both onClose and dismiss are passed on, so the screen can use either one separately.
        AmberPurchaseScreen(state, payTry, onClose, dismiss)
    }
}
