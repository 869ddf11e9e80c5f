package app.home.ui

import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_model.billing.BillingItemData
import kotlinx.coroutines.launch

/**
 * 결제 아이템 선택을 처리하는 핸들러입니다.
 *
 * 이 핸들러는 사용자가 선택한 결제 항목에 대한 결제 흐름을 관리합니다.
 *
 * 핵심 기능:
 * - 결제 시작 처리
 * - 로딩 상태 제어
 *
 * @param fragment HomeFragmentV3 참조
 */
class BillingItemSelectHandler(private val fragment: HomeFragmentV3) : (BillingItemData) -> Unit {
    /**
     * 결제 항목 선택 처리
     *
     * 사용자가 선택한 결제 항목에 대한 결제 프로세스를 시작합니다.
     *
     * @param data 선택된 결제 항목 정보
     */
    fun onItemSelected(data: BillingItemData) {
        HomeFragmentV3.accessAmberPurchaseViewModel(fragment).requestPurchase(data) { orderData ->
            fragment.lifecycleScope.launch {
                HomeFragmentV3.accessAmberPurchaseViewModel(fragment).setLoading(true)
                HomeFragmentV3.accessAmberPurchaseViewModel(fragment).billingManager.launchPurchaseFlow(orderData, fragment.requireActivity(), fragment) {
                    HomeFragmentV3.accessAmberPurchaseViewModel(fragment).setLoading(false)
                }
            }
        }
    }

    override fun invoke(data: BillingItemData) {
        onItemSelected(data)
    }
}
