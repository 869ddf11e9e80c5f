package app.di

import androidx.compose.runtime.Composable
import dialogfragment.BaseBottomSheetDialog

@Composable
fun AmberPurchaseDialog(
    state: AmberBillingState,
    show: Boolean,
    payTry: (String) -> Unit,
    onClose: () -> Unit = {},
    dismiss: () -> Unit
) {
    // Cancelable sheet; outside taps, back and the screen share one dismiss callback.
    BaseBottomSheetDialog(
        show = show,
        shouldUseFullHeight = true,
        isCancelable = true,
        onDismissRequest = dismiss
    ) {
        AmberPurchaseScreen(state, payTry, onClose, dismiss)
    }
}
