/*
 * Wires the like tab's Compose tree. Content gathers states from the fragment's view models and
 * from ItemStateHolder, keeps local dialog and panel flags, starts the first loads once, and
 * routes three side-effect streams into collector objects that are given those flags.
 * LorriTroScreen receives the data and callbacks built from action objects, and two dialogs placed
 * after it show when their flags are set. The small getters and setters at the end let the
 * separate action and collector classes read and write the remembered states.
 */
package app.like.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.di.ItemStateHolder
import app.lorritro.LorriTroScreen
import app.lorritro.LorriTroScreenState
import app.map.compose.MapEditProfileDialog
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel
import component.dialog.ConfirmDialog

/**
 * The like tab's content (the action pieces beside it read and write its states through these
 * members): the likes and ups of
 * LorriTroViewModelV2 in LorriTroScreen, loaded when it opens, with the member-status notice and
 * the profile notice that its pieces show and hide.
 */
object LorriTroContent {

    /**
     * Reads its view models through the fragment, so it needs an attached fragment, which it has
     * when onCreateView's ComposeView composes it.
     */
    @Composable
    fun Content(fragment: LorriTroFragmentV2) {
        // The fragment-scoped view model, which supplies both lists, the paging states and the
        // subscription flag.
        val viewModel = LorriTroFragmentV2.lorriTroViewModelOf(fragment)
        val state by viewModel.container.stateFlow.collectAsState()
        // Kept as a State object and not unwrapped, because it is handed to LikeItemClickHandler
        // along with subscribed, so the handler reads the value current at click time.
        val likeListState = viewModel.homeState.collectAsState()
        val upListState by viewModel.lorriTroUiState.collectAsState()
        val subscribed = viewModel.subscribeState.collectAsState()
        val upPaging by viewModel.paginationState.collectAsState()
        val likePaging by viewModel.paginationState2.collectAsState()
        val hasNextLikePage by viewModel.hasNextPage2.collectAsState()
        // Item info is shared through ItemStateHolder, not a view model. A null value makes the
        // header get null amber and boost info, and it makes isBoostUsable false.
        val itemInfo = ItemStateHolder.itemInfo.collectAsState()
        // Controls the profile-edit dialog below. BoostCheckAction and the dialog's two actions
        // are given this same state.
        val selection = remember { mutableStateOf(false) }
        val panel = remember { mutableStateOf(false) }
        val boostPanel = remember { mutableStateOf(false) }
        // Written through EventFlowCollector together with the two panel flags.
        val billingDetail = remember { mutableStateOf<BillingItemData?>(null) }
        val boostConfirm = remember { mutableStateOf(false) }
        val boostRemain = remember { mutableStateOf(false) }
        // Text for the notice dialog. ResultStatusCollector receives both title and notice, so it
        // can set the text and the flag together.
        val title = remember { mutableStateOf("") }
        val notice = remember { mutableStateOf(false) }

        // Keyed on Unit, so the first loads run once each time Content enters composition, not on
        // recomposition. Both run in order within one coroutine: the like list first, then the up
        // list.
        LaunchedEffect(Unit) {
            LoadLikeListAction(fragment)()
            GetUpListReference(viewModel)()
        }
        // Each collector object is built when its effect starts and lives as long as that
        // collection, which ends when Content leaves composition.
        LaunchedEffect(Unit) { viewModel.container.sideEffectFlow.collect(ResultStatusCollector(fragment, title, notice)::collect) }
        LaunchedEffect(Unit) {
            // The amber and boost view models are activity-scoped, but their effects are collected
            // here only while this content is composed.
            LorriTroFragmentV2.amberViewModelOf(fragment).container.sideEffectFlow
                .collect(EventFlowCollector(fragment, panel, boostPanel, billingDetail)::collect)
        }
        // Boost effects only set the confirm and remaining-time flags held above.
        LaunchedEffect(Unit) {
            LorriTroFragmentV2.boostViewModelOf(fragment).container.sideEffectFlow
                .collect(ObserveEffectsCollector(boostConfirm, boostRemain)::collect)
        }

        // isBoostUsable is true only when boostYn is exactly "Y". isLastPage is the inverse of
        // hasNextPage2, and up-list item taps open the profile screen with a single-member list
        // tagged fromUpList.
        LorriTroScreen(
            state = state,
            likeListState = likeListState.value,
            upListState = upListState,
            amberInfo = itemInfo.value?.amberInfo,
            boostInfo = itemInfo.value?.boostInfo,
            headerHeight = 56f,
            isBoostUsable = itemInfo.value?.boostInfo?.boostYn == "Y",
            showTranslation = subscribed.value,
            onClickUseBoost = BoostCheckAction(fragment, itemInfo, selection),
            onClickBoostRemainTime = ShowBoostDialogAction(fragment),
            showUpBadge = true,
            pagingUpListState = upPaging,
            isLastPage = !hasNextLikePage,
            pagingLikeListState = likePaging,
            loadMoreUpList = { viewModel.loadHistory() },
            loadMoreLikeList = { viewModel.loadUpList() },
            clickLikeListItem = LikeItemClickHandler(fragment, likeListState, subscribed)::onLikeItemClick,
            clickUpListItem = { memNo, _ -> LorriTroFragmentV2.openProfileList(fragment, listOf(memNo), listType = "fromUpList") },
            onClickShowAmberPurchaseDialog = NavigateAmberAction(fragment),
        )
        // The notice dialog has no dismiss text, and both of its callbacks are action objects
        // built on the same notice flag.
        if (notice.value) {
            ConfirmDialog(bodyText = title.value, dismissText = null, dismiss = HideDialogAction(notice), confirm = HideNoticeAction(notice))
        }
        // Always composed, given selection's current value plus a navigation action and a hide
        // action that both hold the same flag.
        MapEditProfileDialog(selection.value, MyPageNavigationAction(fragment, selection), HideMyPageAction(selection))
    }

    /**
     * Plain reads of a State's value; called outside composition they return the current snapshot
     * without subscribing to changes.
     */
    fun getItemInfo(state: State<ItemInfoResultModel?>) = state.value
    fun getUserInfo(state: State<LorriTroScreenState>) = state.value
    fun getConfirmState(state: State<Boolean>) = state.value
    fun getDialogFlagValue(state: MutableState<Boolean>) = state.value
    /**
     * All the setters below do the same assignment; the names only tell callers which flag they
     * mean. A write from a collector or click recomposes every reader in Content.
     */
    fun setSelectionFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun setPanelFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun setBoostPanelFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun setBillingDetail(state: MutableState<BillingItemData?>, value: BillingItemData?) { state.value = value }
    fun setConfirmFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun setDialogFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun setVisibleFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun setTitleText(state: MutableState<String>, value: String) { state.value = value }
}
