package com.zaldebex.global.ui.bm

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ApiEvents
import app.di.ItemStateHolder
import bmstate.SubscribeActions
import bmstate.SubscribeState
import bmstate.SubscribeStatus
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.billing.PayTryResult
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_bm_model.SubscribeBenefitModel
import com.zaldebex.global.core.model.core_bm_model.SubscribeListModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.json.JSONArray
import org.json.JSONObject
import payment.CheckPayTryUseCase
import store.Store
import store.StoreOwner
import storeviewmodel.createStore
import syntax.FlowScope
import syntax.dispatch
import syntax.launchFlow
import syntax.reduce
import app.amber.ItemInfoFetcher
import app.amber.SubscribeBenefitFetcher
import app.amber.SubscribeListSource

class SubscribeViewModel(
    application: Application,
    private val ioDispatcher: CoroutineDispatcher,
    private val getSubscribeListUseCase: SubscribeListSource,
    private val getSubscribeBenefitListUseCase: SubscribeBenefitFetcher,
    private val checkPayTryUseCase: CheckPayTryUseCase,
    private val getItemInfoUseCase: ItemInfoFetcher,
    private val savedStateHandle: SavedStateHandle
) : ApiEvents(application), StoreOwner<SubscribeState, SubscribeActions> {

    override val store: Store<SubscribeState, SubscribeActions> = createStore(SubscribeState())

    init {
        observeAccent()
    }

    /**
     * With no "accentType" in the saved state, the benefit request uses "f".
     */
    private fun readAccentType(): String = savedStateHandle["accentType"] ?: "f"

    private fun observeAccent() {
        launchFlow {
            val scope = this
            // Exceptions from loading are routed to the error state instead of being left
            // unhandled.
            viewModelScope.launchCoroutine(
                exceptionHandler = CoroutineExceptionHandler { _, _ -> showErrorState(true) }
            ) {
                collectItems(scope)
            }
        }
    }

    private suspend fun collectItems(scope: FlowScope<SubscribeState, SubscribeActions>) {
        val subscribeListFlow = getSubscribeListUseCase.loadSubscribeList()
        val subscribeBenefitFlow = getSubscribeBenefitListUseCase.getSubscribeBenefit(readAccentType())
        // combine waits until both flows have emitted once, then rebuilds the state whenever
        // either emits again, pairing the newest value of each.
        combine(
            subscribeListFlow,
            subscribeBenefitFlow,
        ) { subscribeList, subscribeBenefit ->
            scope.combineBenefits(
                subscribeList,
                subscribeBenefit,
            )
        }
            .launchIn(viewModelScope)
    }

    private suspend fun FlowScope<SubscribeState, SubscribeActions>.combineBenefits(
        subscribeList: SubscribeListModel,
        subscribeBenefit: SubscribeBenefitModel,
    ) {
        // A null list result ends the update with the error state, so the state is never set to
        // Loaded without items.
        val itemConfig = subscribeList.result ?: run {
            showErrorState(true); return
        }
        // Highest price first
        val itemsList = billingManager.getProductInfo(itemConfig)
            .sortedWith { i1, i2 -> compareValues(i2.price, i1.price) }
        reduce {
            state.copy(
                status = SubscribeStatus.Loaded,
                itemList = itemsList,
                benefitList = subscribeBenefit.result
            )
        }
    }

    /**
     * Both loading flags are cleared before the error action is dispatched.
     */
    fun showErrorState(state: Boolean) {
        launchFlow {
            setLoading(false)
            setLoadingDelayed(false)
            dispatch(SubscribeActions.ErrorState(state))
        }
    }

    fun purchaseItem(data: BillingItemData, callback: (BillingItemData) -> Unit) {
        viewModelScope.launchCoroutine(
            exceptionHandler = CoroutineExceptionHandler { _, _ -> showErrorState(true) }
        ) {
            // collectLatest cancels the work for an earlier pay-try value when a newer one
            // arrives, so only the latest check leads to a purchase.
            checkPayTryUseCase.payTryFlow().collectLatest {
                when (it.code) {
                    // Codes 1 and -2 both let the purchase go ahead; any other code shows the
                    // error state and no purchase starts.
                    1, -2 -> purchase(
                        itemCode = data.itemCode,
                        currencyCode = data.currencyCode,
                        price = data.price
                    ) { payTryResult: PayTryResult? ->
                        payTryResult?.let { payTry ->
                            callback(data.copy(orderId = payTry.orderId))
                        } ?: showErrorState(true)
                    }
                    else -> showErrorState(true)
                }
            }
        }
    }

    fun setLoadingDelayed(state: Boolean) {
        launchFlow {
            // The delayed flag is dispatched 200 ms after the call, so it lands after a Loading
            // change made at the same moment.
            delay(200L)
            dispatch(SubscribeActions.LoadingDelayed(state))
        }
    }

    fun setLoading(state: Boolean) {
        launchFlow { dispatch(SubscribeActions.Loading(state)) }
    }

    fun loadItemInfo() {
        viewModelScope.launchCoroutine(
            exceptionHandler = CoroutineExceptionHandler { _, _ -> showErrorState(true) }
        ) {
            val body = JSONObject().put("searchItems", JSONArray(listOf("a", "b", "s"))).toJsonRequestBody()
            // Every emission replaces the item info held by the shared ItemStateHolder.
            getItemInfoUseCase.getItemInfo(body).collectLatest {
                ItemStateHolder.instance.updateItemInfo(it.result)
            }
        }
    }

    companion object
}
