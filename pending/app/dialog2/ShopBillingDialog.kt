package app.dialog2

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import ui.binding.ShopBillingBinding
import com.zaldebex.global.common_dialog.viewmodel.InappBillingViewModel
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.setVisible
import app.core.context.AppConfig
import core.postToMainThread
import dialogutil.showDialogInActivity
import app.core.events.ScreenAction
import billing.adapter.AmberItemAdapter
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.res.StringIds
import ui.showFragmentSnackbarRes

/**
 * 상품 구매 및 Google Play Billing 결제 플로우를 관리하는 다이얼로그.
 *
 * ## 결제 흐름
 * 사용자가 상품을 선택하면 다음 순서로 결제가 진행됩니다:
 *
 * ### 1. 구매 시작 — [startPurchase]
 * - BillingItemData를 받아 로딩 표시 후 서버에 결제 시작 요청(requestPayTry)
 * - 서버 응답(orderId 포함)을 받으면 [launchBillingFlow]로 진행
 *
 * ### 2. Google Play 결제 플로우 — [launchBillingFlow]
 * - BillingManager를 통해 Google Play 결제 다이얼로그 호출
 * - 결과는 BillingListener 콜백으로 전달됨
 *
 * ### 3. 결제 완료 처리 — [onPurchaseSent]
 * - 서버에 결제 완료 요청(requestPayEnd)
 * - rtnCode == 1이면 성공: 스낵바 또는 [showResultDialog]로 결과 표시
 * - 실패 시 BillingManager.disconnect()
 *
 * ## 결제 종료 — [onFinished]
 * - finished가 true이면 호스트를 결과와 함께 종료
 *
 * @see BillingManager
 * @see InappBillingViewModel
 */
class ShopBillingDialog : BaseCommonDialog<ShopBillingBinding, Boolean>(),
    BillingManager.BillingListener {

    /** 결제 로직을 담당하는 ViewModel */
    private val viewModel: InappBillingViewModel by viewModels()

    /****************** 결제 어댑터 상품 리스트 */
    private val adapter by lazy {
        // The adapter is lazy because viewLifecycleOwner is only available once the view exists.
        // It must first be touched from setupList or observeItems, never before onCreateView.
        AmberItemAdapter(requireContext(), viewLifecycleOwner.lifecycleScope, {
            purchase(it)
        })
    }

    /****************** BaseFragment 구현 */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ShopBillingBinding {
        return ShopBillingBinding.inflate(inflater)
    }

    /**
     * 결제 종료 콜백입니다.
     *
     * finished가 true이면 호스트를 결과와 함께 종료합니다.
     *
     * @param finished 결제가 끝났는지 여부
     */
    override fun onFinished(finished: Boolean) {
        // The host is finished only when finished is true. Loading is cleared either way, so
        // touches come back after a cancelled or failed flow.
        if (finished) {
            requireHost().finishWithResult()
        }
        /** 결제 완료 후 로딩 종료 */
        updateLoading(false)
    }

    /**
     * 서버에 결제 완료를 요청하고 응답을 처리합니다.
     *
     * - 성공 (rtnCode == 1): BillingManager에 완료 알림 후 결과 표시
     * - 실패: BillingManager 연결 해제
     *
     * @param data 결제 데이터
     * @param showSnackbar `true`면 스낵바 표시, `false`면 결과 다이얼로그 표시
     * @param billingData BillingItemData (결과 다이얼로그 표시 시 필요)
     * @param payEndCallback 결제 완료 요청 후 호출되는 콜백
     */
    override fun onPurchaseSent(
        data: JSONObject,
        showSnackbar: Boolean,
        billingData: BillingItemData?,
        payEndCallback: () -> Unit
    ) {
        viewModel.requestPayEnd(data, payEndCallback) {
            updateLoading(false)
            // A null response and any rtnCode other than 1 both count as failure. onPayEnd is
            // called only on success, before any result is shown.
            val isOk = if(it != null && it.rtnCode == 1){
                viewModel.billingManager.onPayEnd()
                true
            }else{
                false
            }
            if(isOk){
                // On success with showSnackbar false and billingData null, nothing is shown.
                if(showSnackbar){
                    showFragmentSnackbarRes(res = StringIds.purchase_success)
                }else if(billingData != null){
                    showResultDialog(billingData.itemImgUrl, billingData.itemCnt)
                }
            }else{
                // Failure disconnects the billing manager. Loading was already cleared above, so
                // the dialog becomes usable again.
                viewModel.billingManager.disconnect()
            }
        }
    }

    override fun dismissDialog(){
        // Dismiss requests are ignored while the billing state is BillingData, so the dialog stays
        // open in that state.
        if(viewModel.billingManager.state.value !is BillingManager.BillingState.BillingData){
            super.dismissDialog()
        }
    }

    override fun onLog(log: String) {
    }

    /**
     * UI 요소를 초기화하고 리스너를 설정합니다.
     *
     * 설정되는 기능:
     * 1. 프리미엄 구독 버튼 및 상품 리스트 표시
     */
    override fun onBindingReady() {
        setupPremiumButton()
        observeItems()
        setupList()
    }

    /**
     * 프리미엄 구독 버튼을 설정합니다.
     *
     * 버튼을 클릭하면 구독 URL의 웹 페이지 화면을 PURPOSE_BILLING 목적으로 엽니다.
     * 결과로 RESULT_CMD_BILLING을 받으면 이 다이얼로그를 종료합니다.
     */
    private fun setupPremiumButton() {
        requireBinding().btnPremium.setFirstClickEvent {
            requireHost().startActivityEvent(ScreenAction.WebPageScreen(
                url = AppConfig.subscribeUrl,
                purpose = "PURPOSE_BILLING"
            ), true) { result ->
                if(result.resultCode == Activity.RESULT_OK){
                    val bundle = result.data.getBundleExtraOrDefault("RESULT")
                    // The dialog closes only on RESULT_OK with RESULT_CMD equal to
                    // RESULT_CMD_BILLING. Any other result leaves it open.
                    if (bundle.getStringOrDefault("RESULT_CMD") == "RESULT_CMD_BILLING") {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * 상품 리스트를 관찰하여 어댑터를 갱신하고 구매 내역을 조회합니다.
     */
    private fun observeItems() {
        observe(viewModel.itemListData){ items ->
            adapter.replaceItems(items)
            // Purchases are re-queried every time the item list emits, after the adapter already
            // holds the new items.
            lifecycleScope.launch {
                viewModel.billingManager.queryInAppPurchases(this@ShopBillingDialog)
            }
        }
    }

    /**
     * Google Play Billing 결제 플로우를 시작합니다.
     *
     * @param data 결제할 BillingItemData
     */
    private fun launchBillingFlow(data: BillingItemData) {
        // This runs in the fragment's lifecycleScope, so it is cancelled when the dialog is
        // destroyed.
        lifecycleScope.launch {
            viewModel.billingManager.launchPurchaseFlow(data, requireActivity(), this@ShopBillingDialog)
        }
    }

    /**
     * 사용자가 상품을 클릭했을 때 구매를 시작합니다.
     * [startPurchase]를 호출하여 결제 플로우를 시작합니다.
     *
     * @param data 선택된 BillingItemData
     */
    private fun purchase(data: BillingItemData) {
        startPurchase(data)
    }

    /**
     * 결제 프로세스를 시작합니다.
     *
     * 처리 단계:
     * 1. 로딩 상태 업데이트 (메인 스레드)
     * 2. BillingItemData에서 초기 정보 추출: itemCode, currencyCode, price
     * 3. 서버에 requestPayTry API 호출:
     *    - 성공 시 orderId를 BillingItemData에 저장하고 [launchBillingFlow]로 결제 플로우 시작
     *    - 실패 시 로딩 종료 후 에러 메시지 표시
     *
     * @param item 결제할 BillingItemData
     */
    private fun startPurchase(item: BillingItemData) {
        /** 로딩 상태 활성화 */
        updateLoading(true)
        // Loading stays on until onFinished, onPurchaseSent or the failure branch below clears it.
        // While it is on, touches are blocked, which prevents a second purchase from being
        // started.
        viewModel.requestPayTry(item.itemCode, item.currencyCode, item.price) {
            if(it != null){
                /** 주문 ID 저장하고 Google Play 결제 플로우 시작 */
                item.orderId = it.orderId
                launchBillingFlow(item)
            }else{
                updateLoading(false)
                requireHost().showErrorMessage("try 에러")
            }
        }
    }

    /**
     * 상품 리스트 UI를 설정합니다.
     *
     * - RecyclerView에 아이템 어댑터 설정
     * - ViewModel에 상품 리스트 로드 요청
     */
    private fun setupList() {
        // The adapter is attached before items are requested, so the first emission already has a
        // list to fill.
        lifecycleScope.launch {
            requireBinding().rvItems.adapter = adapter
            viewModel.loadBillingItems()
        }
    }

    /**
     * 구매 완료 후 결과 다이얼로그를 표시하고 이 다이얼로그를 닫습니다.
     *
     * ContinueDialogFragment를 통해 구매한 상품 이미지와 수량을 표시합니다.
     *
     * @param imgUrl 구매한 상품 이미지 URL
     * @param cnt 구매한 상품 수량
     */
    private fun showResultDialog(imgUrl: String, cnt: Int) {
        // The result dialog is shown in the activity before this one dismisses, and it takes over
        // this dialog's dismissCallback.
        requireActivity().showDialogInActivity(ContinueDialogFragment().apply{
            arguments = bundleOf(
                "imgUrl" to imgUrl,
                "cnt" to cnt
            )
        }, dismissCallback = dismissCallback)
        dismiss()
    }

    /**
     * 로딩 상태를 업데이트합니다.
     *
     * 메인 스레드에서 실행되며:
     * - 로딩 중일 때: WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE 플래그 설정 (터치 차단)
     * - 로딩 끝: 플래그 제거
     * - containerLoading 뷰 가시성 변경
     *
     * @param isLoading `true`면 로딩 시작, `false`면 로딩 끝
     */
    private fun updateLoading(isLoading: Boolean) {
        // Window flags and views must be changed on the main thread, so everything here is posted
        // there.
        postToMainThread {
            if (isLoading) {
                // FLAG_NOT_TOUCHABLE makes the dialog window ignore all touches, including item
                // clicks and back-to-list taps.
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            } else {
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
            requireBinding().containerLoading.setVisible(isLoading)

        }
    }
}
