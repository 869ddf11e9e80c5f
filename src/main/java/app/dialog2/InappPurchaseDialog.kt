/*
 * Shows a dialog that lists one-time items taken from the favorites list, lets the user pick one,
 * and runs a two-step payment for it. The view model holds the list and the current selection, and
 * its observers redraw the adapter and the price on the purchase button. On purchase,
 * requestPayTry first gets an order id from the server. Only then does billingManager start the
 * store flow, with this dialog as its listener. The listener callbacks send the pay-end request
 * and decide whether to return a result, while a loading overlay blocks touches in between.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.billing.isOneTimeItem
import app.core.context.AppConfig
import ui.binding.PurchaseDialogBinding
import app.res.StringIds
import app.ui3.showFragmentSnackbarRes
import billing.adapter.ProductItemAdapter
import com.zaldebex.global.common_dialog.viewmodel.InappBillingViewModel
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_util.extension.getStringCompat
import app.core.context.BindingAdapters.setVisible
import kotlinx.coroutines.launch
import org.json.JSONObject

class InappPurchaseDialog: BasePaymentDialog<PurchaseDialogBinding, Boolean>(), BillingManager.BillingListener {

    /** UI 상태 관리 뷰모델 */
    private val viewModel: InappBillingViewModel by viewModels()

    /** 상품 리스트 어댑터 */
    private val adapter by lazy {
        // Lazy because it reads viewLifecycleOwner, which exists only once the view is created, so
        // the first access must come after that, as it does in loadItems.
        ProductItemAdapter(requireContext(), viewLifecycleOwner.lifecycleScope) { selectedItem ->
            selectItem(selectedItem)
        }
    }

    /** 다이얼로그 초기화 */
    override fun onInitialize() {
        // Observers are registered before loadItems so the list that applyFilter publishes reaches
        // submitProducts.
        setupClickListeners()
        observeViewModel()
        loadItems()
    }

    /** 버튼 클릭 처리 */
    private fun setupClickListeners() = binding.run {
        btnClose.setFirstClickEvent { dismiss() }
        btnPurchase.setFirstClickEvent { tryPurchase() }
    }

    /** ViewModel 상태 구독 */
    private fun observeViewModel() = with(viewModel) {
        selectedItemData.observe { data -> showPrice(data) }
        filteredItemsData.observe { items -> submitProducts(items) }
    }

    /** 가격 TextView 에 표시 */
    private fun showPrice(data: BillingItemData?) {
        data?.let {
            binding.btnPurchase.text = String.format(
                requireContext().getStringCompat(StringIds.buy_coin_specific),
                it.formattedPrice
            )
        }
    }

    /** 상품 리스트를 어댑터에 제출하고 구매 조회 */
    private fun submitProducts(items: List<BillingItemData>) {
        adapter.submit(items)
        // Runs on every list emission, so a selection that republishes the list also queries
        // purchases again.
        lifecycleScope.launch {
            viewModel.billingManager.queryInAppPurchases(this@InappPurchaseDialog)
        }
    }

    /** 결제 흐름 시작 */
    private fun startBilling(data: BillingItemData) {
        lifecycleScope.launch {
            viewModel.billingManager.launchPurchaseFlow(data, requireActivity(), this@InappPurchaseDialog)
        }
    }

    /** 구매 완료 결과 반환 후 닫기 */
    private fun finishWithResult() {
        setResult(true)
        dismiss()
    }

    /** 상품 선택 상태 갱신 */
    private fun selectItem(item: BillingItemData) = with(viewModel) {
        val updatedList = arrayListOf<BillingItemData>()
        filteredItemsData.value?.mapTo(updatedList) {
            // Uses data-class equality, so only the entry equal to the clicked item is marked; for
            // example, clicking B in [A, B] gives [A unselected, B selected].
            it.copy(isSelected = (it == item))
        }
        setFilteredItems(updatedList)
        setSelectedItem(item)
    }

    /** 구매 버튼 클릭 처리 */
    private fun tryPurchase() {
        setLoading(true)
        // With no selection there is no request, and only the loading overlay is shown.
        viewModel.selectedItemData.value?.let { data ->
            viewModel.requestPayTry(
                data.itemCode,
                data.currencyCode,
                data.price
            ) { tryResult ->
                if (tryResult != null) {
                    // The server order id is stored on the item before billing so the store flow
                    // carries it through to pay-end.
                    data.orderId = tryResult.orderId
                    startBilling(data)
                } else {
                    setLoading(false)
                    requireHost(this@InappPurchaseDialog).showErrorMessage("try 에러")
                }
            }
        }
    }

    /** 즐겨찾기 중 1회성 아이템 로드 */
    private fun loadItems() {
        lifecycleScope.launch {
            binding.rvProducts.adapter = adapter
            // Drops favorites that are not BillingItemData or not one-time items; an empty result
            // shows an error and closes the dialog.
            val items = AppConfig.favoriteList.filterIsInstance<BillingItemData>().filter { it.isOneTimeItem() }
            if (items.isNotEmpty()) {
                viewModel.applyFilter(items)
            } else {
                requireHost(this@InappPurchaseDialog).showErrorMessage("리스트 없음")
                dismiss()
            }
        }
    }

    /** 로딩 상태에 따른 터치 차단/복구 */
    private fun setLoading(isLoading: Boolean) {
        // FLAG_NOT_TOUCHABLE blocks every touch on the dialog window, including the close button,
        // until loading is cleared.
        if (isLoading) dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        else dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding.containerLoading.setVisible(isLoading)
    }

    /** 바인딩 생성 */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PurchaseDialogBinding {
        return PurchaseDialogBinding.inflate(inflater)
    }

    /** BillingManager 이벤트 수신 */
    override fun onLog(log: String) {
    }
    override fun onBackPressed() {
        // Back presses are ignored while the manager is in the Billing state.
        if (viewModel.billingManager.state.value is BillingManager.BillingState.Billing) {
            // 결제처리 중에는 인터셉트.
        } else {
            super.onBackPressed()
        }
    }
    override fun onFinished(success: Boolean) {
        if (success) {
            // The host is refreshed only on success, but loading is cleared in both cases.
            requireHost(this).refresh(true)
        }
        setLoading(false)
    }

    /** 결제 종료 요청 결과 처리 */
    override fun onPurchaseSent(
        input: JSONObject,
        firstPurchase: Boolean,
        billingItemData: BillingItemData?,
        payEndCallback: () -> Unit
    ) {
        viewModel.requestPayEnd(input, payEndCallback) { payEndResult ->
            setLoading(false)
            var finished = false
            // Only rtnCode 1 counts as success. A first purchase keeps the dialog open with a
            // snackbar, while any other purchase returns true and closes. Any other outcome
            // disconnects the billing client.
            if (payEndResult != null && payEndResult.rtnCode == 1) {
                viewModel.billingManager.onPayEnd()
                if (firstPurchase) {
                    showFragmentSnackbarRes(StringIds.product_purchase_congratulations_first)
                } else {
                    finishWithResult()
                }
                finished = true
            }
            if (!finished) {
                viewModel.billingManager.disconnectClient()
            }
        }
    }
}
