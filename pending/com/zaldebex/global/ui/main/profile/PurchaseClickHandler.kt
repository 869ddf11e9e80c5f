/*
 * Handles a click on a billing item by handing it to the view model's dispatchPurchase. When order
 * data comes back in the callback, it starts the purchase flow in the activity's lifecycle scope.
 */
package com.zaldebex.global.ui.main.profile

import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_model.billing.BillingItemData
import kotlinx.coroutines.launch

/**
 * 결제 아이템 클릭 핸들러.
 * - dispatchPurchase로 ViewModel에 전달
 * - 주문 데이터가 오면 결제 진행 상태를 켜고 launchPurchaseFlow 호출
 */
class PurchaseClickHandler(
    private val activity: ProfileV2Activity
) : (BillingItemData) -> Unit {
    override fun invoke(data: BillingItemData) {
        activity.profileViewModel.dispatchPurchase(data) { orderData ->
            activity.lifecycleScope.launch {
                // Purchasing is flagged before the flow launches; PurchaseResultHandler receives
                // the outcome.
                activity.profileViewModel.setPurchasing(true)
                // The activity is passed for two separate parameters.
                activity.profileViewModel.billingManager.launchPurchaseFlow(
                    orderData,
                    activity,
                    activity,
                    PurchaseResultHandler(activity)
                )
            }
        }
    }

}
