/*
 * Loads subscription products and their benefits into Orbit state, and drives purchase attempts
 * and item-info fetches. On creation it combines the subscription-list flow with a benefit flow
 * keyed by the saved "accentType" argument. Each combined pair resolves product details through
 * billingManager, sorts them by price, and reduces them into a Loaded state. A purchase first
 * checks pay-try eligibility, then requests a pay try and hands the item, with its order id, to
 * the caller's callback. The asyncCoroutine calls here pass an exception handler that calls
 * showErrorState.
 */
package com.zaldebex.global.ui.bm

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base2.PaymentViewModel
import app.di.ItemStateHolder
import app.di.SubscribeState
import app.di.SubscribeStatus
import subscription.SubscribeEvent
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.billing.PayTryResult
import com.zaldebex.global.common_util.extension.asyncCoroutine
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
import app.pay3.PayCheckUseCase
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import app.amber.ItemInfoFetcher
import app.amber.SubscribeBenefitFetcher
import app.amber.SubscribeListSource

class SubscribeViewModel(
    application: Application,
    private val ioDispatcher: CoroutineDispatcher,
    private val getSubscribeListUseCase: SubscribeListSource,
    private val getSubscribeBenefitListUseCase: SubscribeBenefitFetcher,
    private val checkPayTryUseCase: PayCheckUseCase,
    private val getItemInfoUseCase: ItemInfoFetcher,
    private val savedStateHandle: SavedStateHandle
) : PaymentViewModel(application), ContainerHost<SubscribeState, SubscribeEvent> {

    override val container: Container<SubscribeState, SubscribeEvent> = container(SubscribeState())

    init {
        observeAccent()
    }

    /**
     * When the argument is absent, "f" is used as the accent type.
     */
    private fun readAccentType(): String = savedStateHandle["accentType"] ?: "f"

    private fun observeAccent() {
        intent {
            // Captures the intent's SimpleSyntax receiver so that combineBenefits can still reduce
            // state from inside the combine lambda.
            val scope = this
            viewModelScope.asyncCoroutine(
                ceh = CoroutineExceptionHandler { _, _ -> showErrorState(true) }
            ) {
                collectItems(scope)
            }
        }
    }

    private suspend fun collectItems(scope: SimpleSyntax<SubscribeState, SubscribeEvent>) {
        val subscribeListFlow = getSubscribeListUseCase.loadSubscribeList()
        val subscribeBenefitFlow = getSubscribeBenefitListUseCase.getSubscribeBenefit(readAccentType())
        // combine emits only after both flows have emitted once, then again whenever either one
        // emits, pairing it with the latest value of the other. launchIn keeps this collection
        // running in viewModelScope after collectItems returns.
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

    private suspend fun SimpleSyntax<SubscribeState, SubscribeEvent>.combineBenefits(
        subscribeList: SubscribeListModel,
        subscribeBenefit: SubscribeBenefitModel,
    ) {
        // A null result shows the error and returns without touching state, so status keeps its
        // previous value.
        val itemConfig = subscribeList.result ?: run {
            showErrorState(true); return
        }
        // Highest price first
        val itemsList = billingManager.getProductInfo(itemConfig)
            .sortedWith { i1, i2 -> compareValues(i2.price.toFloat(), i1.price.toFloat()) }
        // Sorting compares prices as floats in reverse, so prices 4.99 and 9.99 end up ordered
        // 9.99 then 4.99.
        reduce {
            state.copy(
                status = SubscribeStatus.Loaded,
                subscribeList = itemsList,
                benefitList = subscribeBenefit.result
            )
        }
    }

    /**
     * The flag is passed into the Toast event; no state is reduced here.
     */
    fun showErrorState(state: Boolean) {
        intent {
            setLoading(false)
            setLoadingDelayed(false)
            postSideEffect(SubscribeEvent.Toast(state))
        }
    }

    fun purchaseItem(data: BillingItemData, callback: (BillingItemData) -> Unit) {
        viewModelScope.asyncCoroutine(
            ceh = CoroutineExceptionHandler { _, _ -> showErrorState(true) }
        ) {
            checkPayTryUseCase.checkPayTry().collectLatest {
                // collectLatest cancels any unfinished handling of an earlier emission when a new
                // code arrives. Only codes 1 and -2 go on to a pay-try request; any other code
                // shows the error.
                when (it.code) {
                    1, -2 -> requestPayTry(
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
        intent {
            // The DelayedLoading event is posted 200 ms after the call.
            delay(200L)
            postSideEffect(SubscribeEvent.DelayedLoading(state))
        }
    }

    fun setLoading(state: Boolean) {
        intent { postSideEffect(SubscribeEvent.Loading(state)) }
    }

    fun loadItemInfo() {
        viewModelScope.asyncCoroutine(
            ceh = CoroutineExceptionHandler { _, _ -> showErrorState(true) }
        ) {
            // Requests item info for three fixed search keys; each emission overwrites the shared
            // ItemStateHolder data.
            val body = JSONObject().put("searchItems", JSONArray(listOf("a", "b", "s"))).toJsonRequestBody()
            getItemInfoUseCase.getItemInfo(body).collectLatest {
                ItemStateHolder.updateItemInfo(it.result)
            }
        }
    }

    companion object
}
