/*
 * Builds the map tab by wiring MapRoute to the fragment's view models and action objects, and lays
 * the amber purchase sheet over it. Boost data come from ItemStateHolder's flows, collected with
 * the lifecycle. The panelOpen, reportDialog, isSecond and boostProgress values live in remembered
 * state that the actions and effects write. Setting panelOpen shows AmberPurchaseDialog, and the
 * dialog's close path writes false back into it.
 */
package app.map2

import analytics.stay.formatDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.context.ClickType
import app.di.AmberPurchaseDialog
import app.di.ItemStateHolder
import com.zaldebex.global.feature_map.MapRoute
import org.orbitmvi.orbit.compose.collectAsState

/**
 * The map tab's content: the feature_map MapRoute on the fragment's view models, its actions handed
 * to the fragment's action pieces; the boost button reads the boost time that ItemStateHolder holds.
 */
@Composable
fun MapScreenHost(fragment: MapFragment) {
    val context = LocalContext.current
    val navigationType by fragment.navigationViewModel.getNavigationTypeFlow().collectAsState()
    val itemInfo by ItemStateHolder.itemInfo.collectAsStateWithLifecycle()
    val remainTime by ItemStateHolder.boostRemainTime.collectAsStateWithLifecycle()
    // Starts full at 1f; only the effect keyed on remainTime rewrites it.
    val boostProgress = remember { mutableFloatStateOf(1f) }
    val panelOpen = remember { mutableStateOf(false) }
    val reportDialog = remember { mutableStateOf(false) }
    // Set true once MapRoute loads its next profile, and back to false when it resets its other
    // data.
    val isSecond = remember { mutableStateOf(false) }
    val vibration = VibrationStateHandler(fragment, context)

    // Keyed on Unit, so it runs once when the host enters composition and not on recomposition.
    LaunchedEffect(Unit) { fragment.setLocationPicker(fragment.mapViewModel) }
    LaunchedEffect(remainTime) { progressRatioEffect(boostProgress, remainTime) }
    val amberState by fragment.amberPurchaseViewModel.collectAsState()
    // Runs on first composition and again on each change of panelOpen, whether the panel opens or
    // closes.
    LaunchedEffect(panelOpen.value) { resetOnStateEffect(fragment, panelOpen) }

    // Boosting needs both item info and time left. Item info with remainTime 0f still counts as
    // not boosting.
    MapRoute(
        viewModel = fragment.mapViewModel,
        isFirst = true,
        isBoosting = itemInfo != null && remainTime > 0f,
        isRefresh = false,
        isListMode = false,
        navigationState = navigationType,
        boostProgress = boostProgress.floatValue,
        remainBoostTime = formatDuration(remainTime),
        onStartBoost = PurchaseSheetHandler(fragment, panelOpen),
        onShowFilterDialog = FilterDialogRef(fragment),
        onProfileScreen = FilterVisibilityToggle(fragment),
        isSecond = isSecond.value,
        onNextProfileLoaded = { isSecond.value = true },
        onGetBmInfo = BmItemInfoRef(fragment.navigationViewModel),
        onResetOtherData = { isSecond.value = false },
        onBlockClick = fragment::refreshMapIfTrue,
        onClickProfileShare = ProfileShareRef(fragment),
        onShowAmberPurchaseDialog = ShowAmberTab(fragment),
        showReportDialog = SelectBoostLevel(fragment, reportDialog),
        goMessageRoom = MessageRoomRef(fragment),
        goEditProfile = EditProfileRef(fragment),
        goSubscribeActivity = SubscribeActivityRef(fragment),
        onVibrator = { if (it) vibration(ClickType.SINGLE) },
        onSetChangeMapList = MapListChangeRef(fragment.navigationViewModel),
        onInitChangeMainList = MainListChangeRef(fragment.navigationViewModel),
        onError = { fragment.mapViewModel.handleError() },
    )
    // Too little amber for a boost (checkBoostPurchase opens the panel): the amber shop's sheet.
    AmberPurchaseDialog(amberState, panelOpen.value, PurchaseSelectedCallback(fragment)) {
        // Writing false hides the sheet and also restarts the effect keyed on panelOpen.
        MapScreenContent.updatePanelOpen(panelOpen, false)
    }
}
