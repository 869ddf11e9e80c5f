package app.like.ui

import androidx.compose.runtime.MutableState
import app.di.HomeEvent
import app.ui.permission.PermissionRequester
import com.zaldebex.global.common_model.billing.BillingItemData

class EventFlowCollector
    constructor(
        private val fragment: LorriTroFragmentV2,
        private val panelState: MutableState<Boolean>,
        private val boostPanelState: MutableState<Boolean>,
        private val billingDetailState: MutableState<BillingItemData?>
    ) {
        suspend fun collect(event: HomeEvent) {
            // Each event writes one state. PayLoadingState drives the boost panel flag. An
            // ErrorState with isShowToast false does nothing.
            when (event) {
                is HomeEvent.PurchaseDialogState -> LorriTroContent.setPanelFlag(panelState, event.isShow)
                is HomeEvent.PayLoadingState -> LorriTroContent.setBoostPanelFlag(boostPanelState, event.isShow)
                is HomeEvent.PurchaseCompleteDialogState -> LorriTroContent.setBillingDetail(billingDetailState, event.item)
                is HomeEvent.ErrorState -> if (event.isShowToast) PermissionRequester.requireHostActivity(fragment).showErrorMessage()
            }
        }
    }
