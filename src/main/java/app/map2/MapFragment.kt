/*
 * Hosts the map screen in a fragment that also acts as the billing listener. It exposes the
 * actions the Compose host calls: opening profile editing, message rooms, subscription, the report
 * web page and the filter sheet. Results from the message room come back through a callback in the
 * activity's result registry, which updates the main view model and the selected tab. Billing
 * callbacks confirm payment end through the purchase view model and then report success or
 * disconnect the client. Small nested classes turn dialog and home events into writes on
 * MutableState holders through MapScreenContent helpers. The map view model is scoped to the
 * fragment, while the other three belong to the activity.
 */
package app.map2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.banner.showDialog
import app.core.context.AppConfig
import app.core.context.ShareLinkHelper
import app.core.context.checkLocationSettings
import app.core.context.requestLastLocation
import app.preferences.AppPreferences
import app.config.PermissionGroups
import app.billing.BillingManager
import app.di.HomeEvent
import app.home.ui.UserReportResultCallback
import app.res.StringIds
import app.theme.HoneyTheme.HoneyDefaultTheme
import app.util2.showToast
import dagger.hilt.android.AndroidEntryPoint
import mypage.BaseFragment
import app.ui.util.createComposeView
import app.ui3.showFragmentSnackbarRes
import boost.dialog.BoostDialogState
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.getIntExtraOrDefault
import com.zaldebex.global.common_util.extension.getScreenHeight
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.feature_map.MapViewModel
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel
import com.zaldebex.global.ui.bm.BoostViewModel
import com.zaldebex.global.ui.bm.SubscribeActivity
import com.zaldebex.global.ui.main.MainViewModel
import com.zaldebex.global.ui.main.removeRoom
import com.zaldebex.global.ui.main.resetNewMessageFlag
import com.zaldebex.global.ui.main.setTargetMemNo
import com.zaldebex.global.ui.main.updateLatestMessage
import com.zaldebex.global.ui.main.editProfile.EditProfileActivity
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity
import com.zaldebex.global.ui.navigation.NavigationViewModel
import com.zaldebex.global.ui.webview.WebViewActivity
import javax.inject.Inject
import org.json.JSONObject
import permission.PermissionRequester

@AndroidEntryPoint
class MapFragment :
    BaseFragment(),
    BillingManager.BillingListener {

    // ---------- ViewModels (지도만 Fragment 스코프, 나머지는 Activity 스코프) ----------
    val navigationViewModel: NavigationViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    val amberPurchaseViewModel: AmberPurchaseViewModel by activityViewModels()
    val boostViewModel: BoostViewModel by activityViewModels()
    /**
     * viewModels() scopes this instance to the fragment, so it is not shared with the activity's
     * other screens and goes away with the fragment.
     */
    val mapViewModel: MapViewModel by viewModels()

    /**
     * Hilt fills this field when the fragment attaches, so it must not be read before then.
     */
    @Inject
    lateinit var repository: AppPreferences

    /**
     * Lazy because requireContext throws until the fragment is attached; the first access must
     * come after attach.
     */
    private val permissionConstants by lazy { PermissionGroups(requireContext().applicationContext) }

    // ---------- Compose 콘텐츠 ----------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        HoneyDefaultTheme {
            // The fragment itself is passed so the host composable can call its public actions.
            MapScreenHost(this@MapFragment)
        }
    }

    // ---------- Actions (Compose가 호출) ----------
    /** 마이페이지 열기: 화면 전환 후 약간 딜레이해서 편집 화면 이동 */
    fun goEditProfile() {
        // The tab switches to MyPage at once; the edit activity starts 700 ms later with the extra
        // "gotoEditProfile" set to "edit".
        navigationViewModel.setNavigationType(NavigationType.MyPage)
        launchAfterDelay(700L) {
            startActivity(
                Intent(requireActivity(), EditProfileActivity::class.java).apply {
                    putExtra("gotoEditProfile", "edit")
                }
            )
        }
    }

    /** 메시지방 화면 결과 수신용 키와 계약 */
    private val requestKey = "message"
    /**
     * A pass-through contract: the given intent is launched as it is and the raw result code and
     * data are wrapped unchanged.
     */
    private val resultContract = object : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent): Intent = input
        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
            ActivityResult(resultCode, intent)
    }

    /** 메시지방 런처 */
    private val reportLauncher: ActivityResultLauncher<Intent> by lazy {
        // The registration is made on the activity's registry under the fixed key "message" the
        // first time the launcher is used. Every message room opened by goMessageRoom reports back
        // to this callback.
        requireActivity().activityResultRegistry.register(
            requestKey,
            resultContract,
            ActivityResultCallback { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK is handled; cmd and targetMemNo come from the
                    // default-returning extension getters.
                    val cmd = activityResult.data.getStringExtraOrDefault("cmd")
                    val targetMemNo = activityResult.data.getIntExtraOrDefault("targetMemNo")

                    when (cmd) {
                        "saveAndCloseActivity" -> {
                            // API 33 and above use the typed getParcelableExtra; older versions
                            // use the untyped, deprecated overload.
                            val latestMessage: ReceiveMessageChatData? =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    activityResult.data?.getParcelableExtra("latestMessage", ReceiveMessageChatData::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    activityResult.data?.getParcelableExtra("latestMessage")
                                }
                            // The latest message is updated only if one was returned, but the
                            // target member is set in every case.
                            latestMessage?.let { mainViewModel.updateLatestMessage(it) }
                            mainViewModel.setTargetMemNo(targetMemNo)

                            // Only "gotoHistoryLike" and "gotoMessageList" change the tab and
                            // clear the new-message flag; any other value leaves both alone.
                            when (activityResult.data.getStringExtraOrDefault("navigateTo")) {
                                "gotoHistoryLike" -> {
                                    mainViewModel.resetNewMessageFlag()
                                    navigationViewModel.setNavigationType(NavigationType.Like)
                                }
                                "gotoMessageList" -> {
                                    mainViewModel.resetNewMessageFlag()
                                    navigationViewModel.setNavigationType(NavigationType.Message)
                                }
                            }
                        }

                        "removeRoom" -> mainViewModel.removeRoom(targetMemNo)

                        "saveAndNewActivity" -> {
                            val latestMessage: ReceiveMessageChatData? =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    activityResult.data?.getParcelableExtra("latestMessage", ReceiveMessageChatData::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    activityResult.data?.getParcelableExtra("latestMessage")
                                }
                            latestMessage?.let { mainViewModel.updateLatestMessage(it) }
                            mainViewModel.setTargetMemNo(targetMemNo)

                            when (activityResult.data.getStringExtraOrDefault("navigateTo")) {
                                "gotoHistoryLike" -> {
                                    mainViewModel.resetNewMessageFlag()
                                    navigationViewModel.setNavigationType(NavigationType.Like)
                                }
                                "gotoMessageList" -> {
                                    mainViewModel.resetNewMessageFlag()
                                    navigationViewModel.setNavigationType(NavigationType.Message)
                                }
                            }

                            // After the same updates as a plain close, another room opens for the
                            // new target with a null photo, so it gets "gotoMessageList" and its
                            // result comes back to this same callback.
                            val newActivityTargetMemNo = activityResult.data.getIntExtraOrDefault("newActivityTargetMemNo")
                            val newActivityTargetTitle = activityResult.data.getStringExtraOrDefault("newActivityTargetTitle")

                            // 이어서 새 상대의 메시지방을 연다
                            goMessageRoom(newActivityTargetMemNo, newActivityTargetTitle, null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Starts the message room and chooses the navigateTo extra that the room returns on close. A
     * profilePhoto of exactly "a" selects "gotoHistoryLike"; any other value, null included,
     * selects "gotoMessageList".
     */
    fun goMessageRoom(ptrNo: Int, title: String?, profilePhoto: String?) {
        val myInfoActivity = Intent(requireActivity(), MessageRoomActivity::class.java).apply {
            putExtra("activityType", "gotoMessage")
            putExtra("ptrNo", ptrNo)
            putExtra("title", title)
            if (profilePhoto == "a") {
                putExtra("navigateTo", "gotoHistoryLike")
            } else {
                putExtra("navigateTo", "gotoMessageList")
            }
        }
        reportLauncher.launch(myInfoActivity)
    }

    // 구독 화면
    fun goSubscribeActivity() {
        val intent = Intent(requireContext(), SubscribeActivity::class.java)
        startActivity(intent)
    }

    // 위치 권한/요청
    fun setLocationPicker(mapViewModel: MapViewModel) {
        // Location settings are checked first; only then is the last known location requested and
        // passed to the given view model's updateLocation.
        checkLocationSettings(requireActivity()) {
            requestLastLocation(requireContext(), mapViewModel::updateLocation)
        }
    }

    fun profileShare(packageName: String, appClass: String, appUrl: String) {
        // with(ShareLinkHelper) brings shareProfile into scope as an extension on the activity.
        with(ShareLinkHelper) { requireActivity().shareProfile(packageName, appClass, appUrl) }
    }

    // 위치 권한이 있으면 필터 바텀시트 표시
    fun showFilterDialog() {
        // Without the location permission no sheet is shown and nothing else happens.
        if (PermissionRequester.hasPermissions(requireContext(), permissionConstants.locationPermissions.first)) {
            // The peek height and the expanded offset use the same 532 dp. If dpToPx gives 1064 px
            // and the screen is 2000 px tall, the offset is 936 px.
            val peek = dpToPx(532f, requireContext())
            val expandedOffset = requireContext().getScreenHeight() - dpToPx(532f, requireContext())
            // The sheet result is cast with as?, so anything that is not a Boolean arrives as null
            // and does not cause a refresh.
            showDialog(
                FilterBottomSheet().apply {
                    updatePeekHeight(peek)
                    updateExpandedOffset(expandedOffset)
                },
                result = { refreshMapIfTrue(it as? Boolean) }
            )
        }
    }

    // 신고 화면 열기 (WebView)
    fun openReportFrom(targetMemNo: Int, onComplete: () -> Unit) {
        // Each call registers a new callback under the key "report", carrying this member number
        // and completion action.
        val contract = ActivityResultContracts.StartActivityForResult()
        val key = "report"
        val reportLauncher = requireActivity().activityResultRegistry
            .register(key, contract, UserReportResultCallback(targetMemNo, onComplete))

        val myInfoActivity = Intent(requireActivity(), WebViewActivity::class.java).apply {
            // The URL is reportUrl, then the member number, then "?forceStart=true"; for member 42
            // it ends in "42?forceStart=true". Size extras are floats, 300 by 540.
            putExtra("KEY_URL", AppConfig.reportUrl + targetMemNo + "?forceStart=true")
            putExtra("PAGE_MODE", "SMALL_SCREEN_PAGE")
            putExtra("PAGE_WIDTH", 300.0f)
            putExtra("PAGE_HEIGHT", 540.0f)
        }
        reportLauncher.launch(myInfoActivity)
    }

    // 대화상자 완료 후 리프레시
    fun refreshMapIfTrue(result: Boolean?) {
        // Only true reloads markers; false and null are ignored.
        if (result == true) {
            mapViewModel.reloadMarkers()
        }
    }

    // ---------- BillingListener ----------

    override fun onFinished(finished: Boolean) {
        // The loader is cleared whatever the finished flag is.
        amberPurchaseViewModel.setLoading(false)
    }

    override fun onPurchaseSent(
        data: JSONObject,
        isSubscribed: Boolean,
        item: BillingItemData?,
        payEndCallback: () -> Unit
    ) {
        // A result with rtnCode 1 or -1 counts as completed. After onPayEnd, a subscription shows
        // a snackbar, and a non-null item is selected and item info reloaded. A null result or any
        // other code disconnects the billing client.
        amberPurchaseViewModel.requestPayEnd(data, payEndCallback) { result ->
            amberPurchaseViewModel.setLoading(false)
            if (result != null && (result.rtnCode == 1 || result.rtnCode == -1)) {
                amberPurchaseViewModel.billingManager.onPayEnd()
                if (isSubscribed) {
                    showFragmentSnackbarRes(StringIds.subscribeComplete)
                } else {
                    if (item != null) {
                        amberPurchaseViewModel.selectItem(item)
                        navigationViewModel.loadItemInfo()
                    }
                }
            } else {
                amberPurchaseViewModel.billingManager.disconnectClient()
            }
        }
    }

    override fun onLog(message: String) {
        // Calls the listener interface's default onLog explicitly through the qualified super.
        super<BillingManager.BillingListener>.onLog(message)
    }

    private class MapStateCollector(
        private val loading: MutableState<Boolean>
    ) {
        /**
         * Only BoostConfirmDialog events change the loading holder, to event.show; every other
         * event is ignored.
         */
        suspend fun collectStateEvent(event: BoostDialogState) {
            when (event) {
                is BoostDialogState.BoostConfirmDialog -> MapScreenContent.updateLoading(loading, event.show)
                else -> Unit
            }
        }
    }

    private class PurchaseEventCollector(
        private val fragment: MapFragment,
        private val panelOpen: MutableState<Boolean>,
        private val boostPopupShown: MutableState<Boolean>,
        private val pendingBilling: MutableState<BillingItemData?>
    ) {
        /**
         * Each event type writes to one holder: the purchase dialog sets the panel flag,
         * PayLoading sets the boost popup flag, and the completion dialog sets the pending item.
         * Error shows a toast only when isShowToast is set.
         */
        suspend fun handleEvent(event: HomeEvent) {
            when (event) {
                is HomeEvent.AmberPurchaseDialog ->
                    MapScreenContent.updatePanelOpen(panelOpen, event.isShow)
                is HomeEvent.PayLoading ->
                    MapScreenContent.updateBoostPopupShown(boostPopupShown, event.isShow)
                is HomeEvent.AmberPurchaseCompleteDialog ->
                    MapScreenContent.updatePendingBilling(pendingBilling, event.item)
                is HomeEvent.Error ->
                    if (event.isShowToast) {
                        fragment.showToast("에러 발생")
                    }
            }
        }
    }

    // 팝업을 닫고 지도 탭으로 복귀
    private class ClosePurchasePopupAction(
        private val fragment: MapFragment
    ) : () -> Unit {
        override fun invoke() {
            // The amber dialog flag is cleared before the tab switches back to Map.
            fragment.navigationViewModel.setAmberDialogShown(false)
            val navigation = fragment.navigationViewModel
            navigation.setNavigationType(NavigationType.Map)
        }
    }

    // 선택된 상품 해제
    private class ClearSelectedItemAction(
        private val fragment: MapFragment
    ) : () -> Unit {
        override fun invoke() {
            // Passing null clears the current selection.
            fragment.amberPurchaseViewModel.selectItem(null)
        }
    }

    // 구매/부스트 관련 화면 상태 초기화
    private class DialogStateResetAction(
        private val panelOpen: MutableState<Boolean>,
        private val boostPopupShown: MutableState<Boolean>,
        private val pendingBilling: MutableState<BillingItemData?>,
        private val loading: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            // All four holders go back to their idle values in order: panel closed, popup hidden,
            // no pending item, loader off.
            MapScreenContent.updatePanelOpen(panelOpen, false)
            MapScreenContent.updateBoostPopupShown(boostPopupShown, false)
            MapScreenContent.updatePendingBilling(pendingBilling, null)
            MapScreenContent.updateLoading(loading, false)
        }
    }
}
