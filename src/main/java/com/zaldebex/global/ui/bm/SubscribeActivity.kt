/*
 * Hosts the subscription screen: it shows the offers, runs a store purchase through the view
 * model's billing manager and reports the outcome. SubscribeScreen's payTry asks the view model
 * for order data, then starts the billing flow with this activity as listener. The billing manager
 * reports back through onPurchaseSent, which settles the payment through requestPayEnd, and
 * through onFinished. View-model side effects flip two compose states that drive the loading and
 * completion dialogs, and ItemStateHolder's current item info supplies the active subscription
 * used to preselect an offer.
 */
package com.zaldebex.global.ui.bm

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_util.extension.setupWindow
import com.zaldebex.global.common_util.extension.launchActivity
import com.zaldebex.global.ui.navigation.NavigationViewModel
import app.billing.BillingManager
import app.core.context.AppConfig
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.di.ItemStateHolder
import app.di.SubscribeScreen
import subscription.SubscribeEvent
import app.di.showSubscribePurchaseCompleteDialog
import app.res.StringIds
import app.theme.HoneyTheme
import com.zaldebex.global.common_util.extension.showToast as toast
import analytics.stay.PageType as StayScreen
import component.dialog.DotsLoadingDialog
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Implementing BillingListener lets this activity be passed as the listener to launchPurchaseFlow,
 * so onPurchaseSent and onFinished below receive that flow's callbacks.
 */
class SubscribeActivity : BaseSubscribeActivity(), BillingManager.BillingListener {
    val viewModel: SubscribeViewModel by viewModels()
    val navigationViewModel: NavigationViewModel by viewModels()

    private fun launchScreen(
        screen: ScreenAction,
        newTask: Boolean = true,
        finish: Boolean = false
    ) {
        // The callback must be attached before posting, because the receiver of the event builds
        // the intent and calls it. A new task goes through launchActivity; otherwise the
        // activity is started in this task and this screen closes only when finish is true.
        screen.onResult = { result -> val intent = result as Intent
            if (newTask) launchActivity(
                intent,
                finish = finish
            )
            else
                startActivity(intent).also { if (finish) finish() }
        }

        EventBus.post(screen)
    }

    /**
     * Opens the page in the current task without finishing, so going back returns to this
     * subscription screen.
     */
    private fun showWebPage(url: String) {
        launchScreen(
            ScreenAction.WebPageScreen(
                url = url,
                pageMode = "SMALL_SCREEN_PAGE",
                startOffset = 336f,
                endOffset = 570f,
                animated = true
            ),
            newTask = false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any content is set, once per creation of this activity.
        navigationViewModel.requestPurchase(StayScreen.Subs)
        setupWindow(this)
        setContent {
            HoneyTheme {
                val uiState = viewModel.collectAsState().value
                // 마지막 매칭의 인덱스를 선택하고, 없으면 -1을 반환
                val selectedIndex =
                    if (ItemStateHolder.currentItemInfo()?.subscribeInfo?.subscribeYn == "y" &&
                        uiState.subscribeList.isNotEmpty()
                    ) {
                        // Returns the last index whose market code matches the active
                        // subscription, and -1 when nothing matches, e.g. codes [a, b, a] with
                        // active code a give 2. The subscribeYn check just above can only pass
                        // when subscribeInfo was non-null, which the !! relies on.
                        uiState.subscribeList.indexOfLast { item ->
                            item.marketItemCode == ItemStateHolder.currentItemInfo()?.subscribeInfo!!.androidMarketCode
                        }
                    } else
                        0
                // 결제 완료 다이얼로그 상태
                val isDelayed = remember { mutableStateOf(false) }
                // 다이얼로그 상태
                val isSubscribePurchaseCompleteDialogShow = remember { mutableStateOf(false) }
                // Only the offer list waits for data, while both dialogs below are composed on
                // every pass whether or not the list has loaded.
                if (uiState.subscribeList.isNotEmpty()) {
                    // 구독 혜택 콘텐츠
                    SubscribeScreen(
                        state = uiState,
                        subscribeInfo = ItemStateHolder.currentItemInfo()?.subscribeInfo!!,
                        initialIndex = selectedIndex,
                        payTry = { billingItemData ->
                            viewModel.purchaseItem(billingItemData) { orderData ->
                                lifecycleScope.launch {
                                    // Raised before the store flow starts, and the trailing lambda
                                    // lowers it again when launchPurchaseFlow invokes it.
                                    viewModel.setLoadingDelayed(true)
                                    // Both the activity and the listener are this screen, so
                                    // purchase results come back to onPurchaseSent in this class.
                                    viewModel.billingManager.launchPurchaseFlow(
                                        billingData = orderData,
                                        activity = this@SubscribeActivity,
                                        listener = this@SubscribeActivity
                                    ) {
                                        viewModel.setLoadingDelayed(false)
                                    }
                                }
                            }
                        },
                        onPrev = { finish() },
                        onLaunchTerms = { showWebPage(AppConfig.termsUrl) },
                        onLaunchPolicy = { showWebPage(AppConfig.privacyPolicyUrl) }
                    )
                }
                // 구독 결제 완료 다이얼로그
                showSubscribePurchaseCompleteDialog(
                    visible = isDelayed.value,
                    dismiss = {
                        viewModel.setLoading(false)
                        finish()
                    }
                )
                // 로딩 다이얼로그
                DotsLoadingDialog(isLoading = isSubscribePurchaseCompleteDialogShow.value)
                // Loading events drive the state passed to DotsLoadingDialog, and DelayedLoading
                // events drive the state passed to the completion dialog.
                viewModel.collectSideEffect {
                    // Each event only writes a remembered state, and recomposition then shows or
                    // hides the matching dialog.
                    when (it) {
                        is SubscribeEvent.Loading -> {
                            isSubscribePurchaseCompleteDialogShow.value = it.value
                        }

                        is SubscribeEvent.DelayedLoading -> {
                            isDelayed.value = it.value
                        }

                        is SubscribeEvent.Toast -> {
                            // A Toast event with enabled false is dropped without any message.
                            if (it.enabled) toast(this, StringIds.toastMessage)
                        }
                    }
                }
            }
        }
        // Runs right after setContent returns, so it is set on every creation, including
        // recreation with a saved state.
        AppConfig.setSubscribeScreenShown(true)
    }

    /**
     * The delayed-loading state is cleared on every reply before the result is checked. A reply
     * with rtnCode 1 or -1 ends the payment, refreshes item info and either toasts or turns
     * loading on. A null reply, or any other code such as 0, ends in disconnectClient instead.
     */
    override fun onPurchaseSent(
        data: JSONObject,
        showToast: Boolean,
        item: BillingItemData?,
        payEndCallback: () -> Unit
    ) {
        viewModel.requestPayEnd(
            params = data,
            payEndCallback = payEndCallback,
            callback = { result ->
                viewModel.setLoadingDelayed(false)
                result?.takeIf { it.rtnCode == 1 || it.rtnCode == -1 }
                    ?.let {
                        viewModel.billingManager.onPayEnd()
                        // showToast takes priority, so setLoading(true) runs only when no toast is
                        // requested and item is non-null.
                        if (showToast) {
                            toast(this, StringIds.purchaseCompleteMessage)
                        } else if (item != null) {
                            viewModel.setLoading(true)
                        }
                        viewModel.loadItemInfo()
                    }
                    ?: viewModel.billingManager.disconnectClient()
            },
        )
    }

    /**
     * The isLoading argument is not read, so every finish lowers the delayed-loading state.
     */
    override fun onFinished(isLoading: Boolean) {
        viewModel.setLoadingDelayed(false)
    }
}
