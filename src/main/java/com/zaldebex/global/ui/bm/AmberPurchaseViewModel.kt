/*
 * Loads the amber products, sorts them by item count, enriches them through billingManager,
 * attaches a label drawable and stores the result in the Orbit state. Purchases go through a pay
 * check and then requestPayTry, and the caller's callback gets the item with its order id.
 * Loading, dialog and error signals go to the UI as side effects, not as state. Any failure in
 * either flow, whether an empty result, a rejected code or a thrown exception, ends in
 * updateErrorState.
 */
package com.zaldebex.global.ui.bm

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.amber.AmberListFetcher
import app.di.AmberBillingState
import app.di.ChatMessageComponents
import app.di.HomeEvent
import app.res.DrawableIds
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_util.extension.asyncCoroutine
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.base2.PaymentViewModel
import app.pay3.PayCheckUseCase

class AmberPurchaseViewModel(
    app: Application,
    private val getAmberListUseCase: AmberListFetcher,
    private val checkPayTryUseCase: PayCheckUseCase
) : PaymentViewModel(app), ContainerHost<AmberBillingState, HomeEvent> {

    override val container: Container<AmberBillingState, HomeEvent> = container(AmberBillingState())

    /**
     * Clears both progress signals before reporting, so the UI gets PayLoading(false) twice, the
     * second about 200 ms later, and then an Error event.
     */
    fun updateErrorState(isError: Boolean) = intent {
        setBusy(false)
        setLoading(false)
        postSideEffect(HomeEvent.Error(isError))
    }

    fun reloadProducts() = intent {
        viewModelScope.asyncCoroutine(
            ceh = LoadErrorHandler(this@AmberPurchaseViewModel)
        ) {
            // collectLatest cancels the handling of an earlier emission when a new one arrives; a
            // null result turns into an error instead of an empty list.
            getAmberListUseCase.getAmberList()
                .collectLatest { model ->
                    model.result?.sortedWith(ItemCountComparator)?.let { products ->
                        val labeled = billingManager.getProductInfo(products).applyItemLabels()
                        reduce { state.copy(status = ChatMessageComponents.Success, amberList = labeled) }
                    } ?: updateErrorState(true)
                }
        }
    }

    fun requestPurchase(item: BillingItemData, onPurchaseSuccess: (BillingItemData) -> Unit) {
        viewModelScope.asyncCoroutine(
            ceh = InitErrorHandler(this@AmberPurchaseViewModel)
        ) {
            checkPayTryUseCase.checkPayTry()
                .collectLatest { response ->
                    // Codes 1 and -2 let the purchase go ahead; anything else is an error
                    when (response.code) {
                        1, -2 -> {
                            // A null payTry means no order was created, so the callback is skipped
                            // and an error is posted.
                            requestPayTry(item.itemCode, item.currencyCode, item.price) { payTry ->
                                if (payTry != null) {
                                    onPurchaseSuccess(item.copy(orderId = payTry.orderId))
                                } else {
                                    updateErrorState(true)
                                }
                            }
                        }
                        else -> updateErrorState(true)
                    }
                }
        }
    }

    fun setLoading(isLoading: Boolean) = intent {
        // The 200 ms delay lands this event after one posted at once by setBusy, as in
        // updateErrorState.
        delay(200)
        postSideEffect(HomeEvent.PayLoading(isLoading))
    }

    fun selectItem(item: BillingItemData?) = intent {
        postSideEffect(HomeEvent.AmberPurchaseCompleteDialog(item))
    }

    fun setBusy(isBusy: Boolean) = intent {
        postSideEffect(HomeEvent.PayLoading(isBusy))
    }

    /**
     * Only these six counts have a label; any other count returns null, and applyItemLabels then
     * drops that product.
     */
    private fun getItemLabelRes(itemCnt: Int): Int? {
        return when (itemCnt) {
            3 -> DrawableIds.label_amber_3
            5 -> DrawableIds.label_amber_5
            10 -> DrawableIds.label_amber_10
            25 -> DrawableIds.label_amber_25
            50 -> DrawableIds.label_amber_50
            100 -> DrawableIds.label_amber_100
            else -> null
        }
    }

    private fun List<BillingItemData>.applyItemLabels(): List<BillingItemData> {
        // For example, counts 3, 7 and 10 give two items, labeled _3 and _10; the 7-count product
        // is removed from what the UI sees.
        return mapNotNull { item ->
            getItemLabelRes(item.itemCnt)?.let { labelRes ->
                item.copy(itemImgRes = labelRes)
            }
        }
    }

    private object ItemCountComparator : Comparator<BillingItemData> {
        /**
         * Ascending order by itemCnt, so 100 comes after 3, 5, 10, 25 and 50.
         */
        override fun compare(a: BillingItemData, b: BillingItemData) = compareValues(a.itemCnt, b.itemCnt)
    }

    /**
     * Installed as the coroutine's exception handler so an exception thrown while loading products
     * shows the error state.
     */
    private class LoadErrorHandler(
        private val model: AmberPurchaseViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.updateErrorState(true)
        }
    }

    /**
     * Same behavior as LoadErrorHandler, used for exceptions thrown during the pay check and
     * purchase request.
     */
    private class InitErrorHandler(
        private val model: AmberPurchaseViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.updateErrorState(true)
        }
    }

    companion object
}
