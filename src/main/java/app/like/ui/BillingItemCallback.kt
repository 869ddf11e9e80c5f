package app.like.ui

import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_model.billing.BillingItemData
import kotlinx.coroutines.launch

class BillingItemCallback
    constructor(
        private val fragment: LorriTroFragmentV2
    ) : (BillingItemData) -> Unit {
        // Lets this object be passed wherever a (BillingItemData) -> Unit callback is expected.
        override fun invoke(selectedItem: BillingItemData) = onItemSelected(selectedItem)

        /**
         * 유저가 아이템을 선택했을 때 호출되는 콜백
         *
         * - selectedItem: 선택한 아이템 정보
         *
         * 아이템 선택 후
         * 1. 구매할 아이템을 전달하고
         * 2. 결제 플로우 시작을 위해
         * 3. 로딩 상태 표시를 켜고,
         * 4. 결제 플로우를 런칭함.
         */
        fun onItemSelected(selectedItem: BillingItemData) {
            // 1. 아이템 선택 → purchaseItem() 호출 → orderData 전달
            LorriTroFragmentV2.amberViewModelOf(fragment).requestPurchase(selectedItem) { orderData ->
                // 2. 결제 플로우 시작
                fragment.lifecycleScope.launch {
                    // Loading turns on only after purchaseItem returns orderData. It runs in the
                    // fragment's lifecycle scope, which is tied to the fragment's lifecycle.
                    LorriTroFragmentV2.amberViewModelOf(fragment).setLoading(true) // 3. 로딩 시작

                    // 4. 결제 플로우 시작, 끝나면 로딩 해제
                    LorriTroFragmentV2.amberViewModelOf(fragment).billingManager.launchPurchaseFlow(
                        billingData = orderData,
                        activity = fragment.requireActivity(),
                        listener = null
                    ) {
                        // This completion callback is the only place that clears loading.
                        LorriTroFragmentV2.amberViewModelOf(fragment).setLoading(false)
                    }
                }
            }
        }
    }
