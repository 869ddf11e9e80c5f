/*
 * Shows the map screen as Compose content inside a fragment whose view models are shared at
 * activity scope. The content composable collects navigation, route, item and boost state. It
 * keeps its dialog and loader flags in remembered state and hands both the state and callbacks
 * that change those flags to MapRoute. Side effects tie the boost countdown to the status text and
 * loading overlay, and reset map state while the purchase sheet is closed. They also react to
 * permission changes from the boost view model and to billing states from the purchase view model.
 * Filter requests go back to the map view model's apply or reset method through a fragment result
 * keyed by dialog type.
 */
package app.map2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.toBooleanYn
import com.zaldebex.global.feature_map.MapRoute
import com.zaldebex.global.feature_map.MapViewModel
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel
import com.zaldebex.global.ui.bm.BoostViewModel
import com.zaldebex.global.ui.navigation.NavigationViewModel
import mypage.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import ei.ViewModelEffect
import ei.collectViewState
import app.di.AmberBillingState
import app.di.ItemStateHolder
import app.di.AmberPurchaseDialog
import app.di.BoostConfirmDialog
import app.di.AmberPurchaseCompleteDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.theme.HoneyTheme
import app.ui.util.throttleLaunchedEffect
import component.dialog.DotsLoadingDialog
import kotlin.math.roundToInt

@AndroidEntryPoint
class MapFragment : BaseFragment() {

    /**
     * All four view models come from activityViewModels, so they are the same instances that other
     * fragments of the host activity get.
     */
    private val mapVm: MapViewModel by activityViewModels()
    private val boostVm : BoostViewModel by activityViewModels()
    private val naviVm : NavigationViewModel by activityViewModels()
    private val amberPurchaseVm by activityViewModels<AmberPurchaseViewModel>()

    val safeMode = false

    /**
     * Scales by 100, rounds, then divides again: 1.236f becomes 123.6, rounds to 124, and 124 /
     * 100f gives 1.24f.
     */
    private fun Float.roundToTwoDecimal(): Float =
        (this * 100).roundToInt() / 100f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The content is set once on the new ComposeView, and Compose recomposes it from then on.
        setContent {
            MapScreenHost()
        }
    }

    @Composable
    private fun MapScreenHost() {
        HoneyTheme {

            MapScreenContent()

        }
    }

    @Composable
    private fun MapScreenContent() {
        val context = LocalContext.current

        setLocationPickerFrom(this@MapFragment.mapVm)

        // collectAsState keeps collecting whatever the lifecycle state is, while the two route
        // flows below use collectAsStateWithLifecycle and stop collecting when the lifecycle falls
        // below STARTED.
        val navigationType by this@MapFragment.naviVm.getNavigationTypeFlow().collectAsState()
        val isRouteReady   by this@MapFragment.naviVm.routeReadyFlow.collectAsStateWithLifecycle()
        val isRouteActive  by this@MapFragment.naviVm.routeActiveFlow.collectAsStateWithLifecycle()

        // These flows are read straight from the shared ItemStateHolder object, not from a view
        // model.
        val itemInfo by ItemStateHolder.itemInfo.collectAsStateWithLifecycle()
        val boostRemainTime by ItemStateHolder.boostRemainTime.collectAsStateWithLifecycle()

        // The flags below use remember, so they survive recomposition but reset to their initial
        // values when the view is recreated.
        var query by remember { mutableStateOf("") }
        var zoomLevel by remember { mutableFloatStateOf(1f) }
        var showConfirmPopup by remember { mutableStateOf(false) }
        val purchaseState by this@MapFragment.amberPurchaseVm.collectViewState()
        var isPurchaseSheetOpen by remember { mutableStateOf(false) }
        var isLoading by remember { mutableStateOf(false) }
        var pendingBillingItem by remember { mutableStateOf<BillingItemData?>(null) }
        var isReportDialogOpen by remember { mutableStateOf(false) }

        // Keyed on the sheet flag, so it runs on first composition, when the flag is still false,
        // and again on each change; map states are therefore reset at start and every time the
        // sheet closes.
        LaunchedEffect(isPurchaseSheetOpen) {
            if (!isPurchaseSheetOpen) {
                this@MapFragment.mapVm.resetMapStates()
            }
        }

        // Re-runs whenever boostRemainTime changes and sends the current zoom, rounded to two
        // decimals (1f stays 1.0f).
        throttleLaunchedEffect(boostRemainTime) {
            this@MapFragment.mapVm.setMapZoomLevel(zoomLevel.roundToTwoDecimal())
        }

        // A remaining time of exactly 0f counts as boost finished: item info is fetched again, the
        // completion text is shown and the loader is hidden. Any other value is shown as formatted
        // time, and the loader stays visible.
        LaunchedEffect(boostRemainTime) {
            if (boostRemainTime == 0f) {
                this@MapFragment.mapVm.fetchUserItemInfo()
                this@MapFragment.boostVm.setStatusMsg(getString(R.string.boost_complete))
                isLoading = false
            } else {
                this@MapFragment.boostVm.setStatusMsg(
                    DateUtils.timeConverter(boostRemainTime!!)
                )
                isLoading = true
            }
        }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // MapRoute gets read-only state plus callbacks; the lambdas passed here are the only
            // places that write the remembered flags for the purchase sheet, report dialog and
            // navigation-mode reset.
            MapRoute(
                mapVm = this@MapFragment.mapVm,
                currentNavigationIsMap = navigationType == NavigationType.Map,
                isBoostOn = itemInfo?.boostInfo?.boostYn.toBooleanYn(),
                isRouteReady = isRouteReady,
                isRouteActive = isRouteActive,
                navigationType = navigationType,
                zoomLevel = zoomLevel,
                query = query,
                onShowPurchaseSheet = { isPurchaseSheetOpen = true },
                onShowFilterDialog = { clicked, type -> runShowFilterDialog(clicked, type) },
                onFilterScrollHandle = { scrolling, filter ->
                    if (filter != null) {
                        // Scroll state is forwarded only while a filter value is present; a null
                        // filter drops the event.
                        this@MapFragment.mapVm.scrollHideFilter(scrolling)
                    }
                },
                isReportDialogOpen = isReportDialogOpen,
                hideReportDialog = { isReportDialogOpen = false },
                boosterPass = this@MapFragment.naviVm,
                onNaviModeChange = {
                    isPurchaseSheetOpen = false
                    isLoading = false
                    pendingBillingItem = null
                    showConfirmPopup = false
                },
                onChangeLocation = { latitude, longitude ->
                    if (latitude != null && longitude != null) {
                        // The location moves and the toast shows only when both coordinates are
                        // non-null.
                        this@MapFragment.mapVm.updateMapLocation(latitude, longitude)
                        toast(context, getString(R.string.moved_location))
                    }
                },
                onMessageProfileHandle = { userMemNo, userNickName, sendMessage ->
                    QUtil.moveUserMessageRoom(userMemNo, userNickName, sendMessage, "MAP_ITEM")
                },
                onImageClickProfile = { columnName, memNo -> QUtil.moveProfile(columnName, memNo) },
                onSubscribeApp = {NativeUtilApi.runSubscribeActivity(context as AppCompatActivity)},
                onDeeplandBoostMove = {   shouldVibrate ->
                    val notiFlag = this@MapFragment.naviVm.getAlignFlagData
                    this@MapFragment.mapVm.movedPageDeeplinkEvent(notiFlag, shouldVibrate)
                },
                onMapListInfo = this@MapFragment.naviVm::updateMapListInfo,
                onListDetailInfo = this@MapFragment.naviVm::mainDetailListInfo,
                onNavigateToSettings = {
                    val intent = Intent(context, SettingActivity::class.java)
                    context.startActivity(intent)

                }
            )
        }

        // --- 모달 & 로더 ---
        BoostConfirmDialog(
            showBoostPopup = showConfirmPopup,
            requiredAmberCount = itemInfo?.boostInfo?.boostRequireAmberCount ?: 2,
            onCancelBooster = {
                showConfirmPopup = false
            },
            onPurchaseBooster = {
                showConfirmPopup = false
                isPurchaseSheetOpen = true
            }
        )

        // Choosing a product closes the sheet flag first and then starts the purchase with the
        // host activity, which depends on LocalContext being an Activity.
        AmberPurchaseDialog(
            purchaseState = purchaseState,
            isSheetOpen = isPurchaseSheetOpen,
            onPurchaseSelected = { item ->
                isPurchaseSheetOpen = false
                this@MapFragment.amberPurchaseVm.purchase(context as Activity, item.productId)
            },
            onShowBooster = {
                this@MapFragment.amberPurchaseVm.setSheetOpen(true)
            },
            onMoveMapFragment = { tabId ->
                NativeUtilApi.moveToMapScene(context as AppCompatActivity)
            }
        )

        // Only changes in allPermission get through distinctUntilChanged, and collectLatest
        // cancels any handling still running. Each change is pushed to the map view model. Losing
        // permission closes the report dialog, and gaining it opens the dialog only when the align
        // flag is set.
        this@MapFragment.boostVm.ViewModelEffect(
            setupEffect = {
                mapState.distinctUntilChanged {
                    old, new -> old.allPermission == new.allPermission
                }.collectLatest { mapState ->
                    this@MapFragment.mapVm.updateBoostPermissionState(mapState.allPermission)
                    if(!mapState.allPermission) {
                        isReportDialogOpen = false
                    } else {
                        if(this@MapFragment.naviVm.getAlignFlagData.alignFlag) {
                            isReportDialogOpen = true
                        }
                    }
                }
            }
        )

        // The completion dialog is shown only for a pending item whose image resource is not 0.
        // While it is shown, the purchase sheet is closed on every recomposition.
        if (pendingBillingItem != null && pendingBillingItem!!.itemImgRes != 0) {
            this@MapFragment.amberPurchaseVm.setSheetOpen(false)
            AmberPurchaseCompleteDialog(
                pendingBillingItem!!,
                onDismiss = {
                    pendingBillingItem = null
                }
            )
        }

        DotsLoadingDialog(
            isLoading = isLoading,
        )

        // Purchased sends each purchase's access token as a billing request. PurchaseHistory
        // stores the item, Success closes the sheet and stores the item info. Error and every
        // other state only hide the loader.
        this@MapFragment.amberPurchaseVm.ViewModelEffect(
            setupEffect = {
                mapState.collect { state ->
                    when (state) {
                        is AmberBillingState.Purchased -> {
                            state.purchases.forEach { purchase ->
                                this@MapFragment.mapVm.addBillingRequest(purchase.accessToken)
                            }
                        }
                        is AmberBillingState.PurchaseHistory -> {
                            pendingBillingItem = state.item
                            // A null item keeps the loader on (true); a non-null item hides it and
                            // can show the completion dialog above.
                            isLoading = null == state.item
                        }
                        is AmberBillingState.Success -> {
                            this@MapFragment.amberPurchaseVm.setSheetOpen(false)
                            this@MapFragment.mapVm.setMapItemInfo(state.itemInfo)
                            isLoading = false
                        }
                        is AmberBillingState.Error -> {
                            isLoading = false
                        }
                        else -> { isLoading = false }
                    }
                }
            }
        )
    }

    val resIdLayout: Int
        get() = R.layout.fragment_map


    // 어떤 dialog의 결과인지 key를 여기서 검증한다.(위임 하는 방식)
    private fun runReportDialogResult(memNo: Int, onReported: () -> Unit) =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK results are checked. The nested "RESULT" bundle must carry the
                // user-report command and a member number string equal to memNo.toString(): for
                // memNo 42 the value "42" matches and "042" does not. Results that don't match do
                // nothing.
                val bundle = result.data.getBundleExtraOrDefault("RESULT")
                if (bundle.getStringOrDefault("RESULT_CMD") == "RESULT_USER_REPORT" &&
                    bundle.getStringOrDefault("RESULT_USER_MEMNO") == memNo.toString()
                ) {
                    onReported()
                }
            }
        }

    /**
     * Chooses the command and the map view model handler from the flag. The key is
     * dialogType.toString(), so each dialog type has its own result key.
     */
    private fun runShowFilterDialog(
        isFiltered: Boolean, // true = apply filter, false = clear filter
        dialogType: DialogType,
    ) {

        // true sends "RESULT_APPLY" wired to applyMapFilter.
        if(isFiltered) {
            val bundle = bundleOf(Pair("RESULT_CMD", "RESULT_APPLY"))
            this@MapFragment.setFragmentResultMapFilter(
                dialogType = dialogType,
                key = dialogType.toString(),
                bundle = bundle ,
                onResult = this@MapFragment.mapVm::applyMapFilter
            )
        } else {
            // false sends "RESULT_CLEAR" wired to resetMapFilter.
            val bundle = bundleOf(Pair("RESULT_CMD", "RESULT_CLEAR"))
            this@MapFragment.setFragmentResultMapFilter(
                dialogType = dialogType,
                key = dialogType.toString(),
                bundle = bundle,
                onResult = this@MapFragment.mapVm::resetMapFilter,
            )
        }
    }
}
