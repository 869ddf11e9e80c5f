/*
 * Home screen events: loading and dialog visibility toggles, a bought item for the completion
 * dialog, and an error flag.
 */
package app.di

import com.zaldebex.global.common_model.billing.BillingItemData

sealed interface HomeEvent {
    data class PayLoading(val isShow: Boolean) : HomeEvent
    data class AmberPurchaseDialog(val isShow: Boolean) : HomeEvent
    data class AmberPurchaseCompleteDialog(val item: BillingItemData?) : HomeEvent
    data class Error(val isShowToast: Boolean) : HomeEvent
}
