/*
 * Routes each HomeEvent given to collect either into one of three Compose states or to an error
 * message. collect is suspend, so it runs inside a coroutine, and the class keeps no state beyond
 * the states it was given.
 */
package app.like.ui

import androidx.compose.runtime.MutableState
import app.di.HomeEvent
import app.base2.ComponentActivityBase
import com.zaldebex.global.common_model.billing.BillingItemData

class EventFlowCollector
    constructor(
        private val fragment: LorriTroFragmentV2,
        private val panelState: MutableState<Boolean>,
        private val boostPanelState: MutableState<Boolean>,
        private val billingDetailState: MutableState<BillingItemData?>
    ) {
        suspend fun collect(event: HomeEvent) {
            when (event) {
                is HomeEvent.AmberPurchaseDialog -> LorriTroContent.setPanelFlag(panelState, event.isShow)
                is HomeEvent.PayLoading -> LorriTroContent.setBoostPanelFlag(boostPanelState, event.isShow)
                is HomeEvent.AmberPurchaseCompleteDialog -> LorriTroContent.setBillingDetail(billingDetailState, event.item)
                is HomeEvent.Error -> if (event.isShowToast) (fragment.requireActivity() as ComponentActivityBase).showErrorMessage()
            }
        }
    }
