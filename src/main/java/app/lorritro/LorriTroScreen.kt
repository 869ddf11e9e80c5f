/*
 * Turns two independent list states into one scrollable like page. Effects copy each list, its
 * count and a loading flag into remembered locals, and the body picks a layout from those locals
 * alone. The like list asks for more pages through an effect that fires at the end of the scroll.
 * The up list is paged by whichever row or empty screen it is given. A grid height estimate,
 * derived from the measured column width, bounds the lazy grid that sits inside the vertical
 * scroll. convertComment separately chooses the text for a like from its comment flags.
 */
package app.lorritro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ad.popup.AdBanner
import ads.AdUnits
import app.ui.util.SingleClickContent
import resources.R
import app.theme.HoneyTheme
import app.theme.HoneyColors

import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_bm_model.AmberInfoModel
import com.zaldebex.global.core.model.core_bm_model.BoostInfoModel
import com.zaldebex.global.core.model.core_like_model.LikeContsModel
import com.zaldebex.global.core.model.core_like_model.LikeUpListDataModel
import com.zaldebex.global.core.model.core_like_model.LorriTroListDataModel

import like.component.AllEmptyScreen
import like.component.LorriTroHeader
import like.component.LorriTroLoading
import like.component.LikeListEmptyScreen
import like.component.LikeListGridItem
import like.component.LikeListRecentView
import like.component.PaginationState
import paging.UpLoadState
import like.component.UpListRow

import state.LorriTroState

/**
 * Shows the like history: a header, then either a loading view, an empty screen, or the recent
 * like, the up row and a two-column grid of the remaining likes. List data is copied into local
 * state only on Success.
 */
@Composable
fun LorriTroScreen(
    state: LorriTroState,
    likeListState: LorriTroScreenState,
    upListState: UpListState,
    amberInfo: AmberInfoModel?,
    boostInfo: BoostInfoModel?,
    headerHeight: Float,
    isBoostUsable: Boolean,
    showTranslation: Boolean,
    onClickUseBoost: () -> Unit,
    onClickBoostRemainTime: () -> Unit,
    showUpBadge: Boolean,
    pagingUpListState: PaginationState,
    isLastPage: Boolean,
    pagingLikeListState: UpLoadState,
    loadMoreUpList: () -> Unit,
    loadMoreLikeList: () -> Unit,
    clickLikeListItem: (Int, String, Boolean) -> Unit,
    clickUpListItem: (Int, String?) -> Unit,
    onClickShowAmberPurchaseDialog: () -> Unit,
) {
    // Set only by the like effect. Together with isUpLoading it decides whether only the spinner
    // is shown.
    var isLikeLoading by remember { mutableStateOf(false) }
    var isUpLoading by remember { mutableStateOf(false) }
    // Holds the last list that arrived with Success. The body never reads likeListState.list
    // directly, so a Loading or Fail state does not clear what is shown.
    var likeList by remember {
        mutableStateOf(
            emptyList<LorriTroListDataModel>()
        )
    }
    var likeCount by remember { mutableIntStateOf(0) }
    // With likeList, decides which of the three content layouts is shown.
    var upList by remember {
        mutableStateOf(
            emptyList<LikeUpListDataModel>()
        )
    }
    // Comes from badgeCnt, not from the list size. The empty-like layout always gets it, while
    // UpListRow gets it only when showUpBadge is true and 0 otherwise.
    var upCount by remember { mutableIntStateOf(0) }
    // Starts at 1 until the first layout pass measures the column, so gridHeight is only an
    // estimate before that.
    var itemWidth by remember { mutableFloatStateOf(1f) }

    // Maximum grid height: estimated item height times the number of two-item rows
    val gridHeight by remember {
        // Uses a fixed 500 when fewer than two likes exist. In that case the grid is not shown at
        // all.
        derivedStateOf {
            // This threshold matches the grid's own condition below, so the estimate is used only
            // when the grid exists. floorDiv(2) of the whole list equals the row count of the
            // grid's n minus 1 items: 4 likes leave 3 grid items in 2 rows, and 4 halved is 2; 2
            // likes leave 1 item in 1 row.
            if(likeList.size >= 2){
                // Per-item height in dp. Half the measured width gives the cell width, minus 12
                // and 4 for spacing. Then 82 is added for the content below the image and 12 for
                // the vertical gap. At a width of 360 this is 180 - 16 + 94 = 258.
                val itemHeight = itemWidth/2 - 12f - 4f + 82f + 12f
                // Row count uses the whole list size halved and rounded down. With 5 likes there
                // are 2 rows, so at a width of 360 the cap is 516.
                itemHeight*(likeList.size.floorDiv(2))
            } else 500f
        }
    }

    // Runs again whenever a new likeListState object arrives. On Fail only the spinner is cleared,
    // so the last successful list and count stay on screen.
    LaunchedEffect(likeListState) {
        // Idle leaves every local as it was, including the loading flag, so Loading followed by
        // Idle keeps the spinner up until a Success or Fail arrives.
        when (likeListState.status) {
            is LorriTroStatus.Loading -> {
                isLikeLoading = true
            }

            is LorriTroStatus.Success -> {
                isLikeLoading = false
                // Replaces the whole list, so later pages must already be merged into
                // likeListState.list; nothing is appended here.
                likeList = likeListState.list
                likeCount = likeListState.count
            }

            is LorriTroStatus.Fail -> {
                isLikeLoading = false
            }

            is LorriTroStatus.Idle -> {}
        }
    }

    // Same handling as the like list. A failure keeps the previous up list and count.
    LaunchedEffect(upListState) {
        // The same Idle rule applies: Loading followed by Idle leaves isUpLoading true.
        when (upListState.status) {
            is UpListStatus.Loading -> {
                isUpLoading = true
            }

            is UpListStatus.Success -> {
                isUpLoading = false
                upList = upListState.list
                upCount = upListState.badgeCnt
            }

            is UpListStatus.Fail -> {
                isUpLoading = false
            }

            is UpListStatus.Idle -> {}
        }
    }

    // The header and the content box are stacked in this column, so the header never scrolls with
    // the lists.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        HoneyTheme {
            // Uses SingleClickContent's default window. One listener is shared by the recent item
            // and every grid item, so a tap on one also throttles the others. The header does not
            // receive it.
            SingleClickContent { singleClickListener ->

                LorriTroHeader(
                    boostInfo = boostInfo,
                    amberInfo = amberInfo,
                    headerHeight = headerHeight,
                    isBoostUsable = isBoostUsable,
                    onClickUseBoost = onClickUseBoost,
                    onClickBoostRemainTime = onClickBoostRemainTime,
                    onClickShowAmberPurchaseDialog = onClickShowAmberPurchaseDialog
                )

                // Fills what the header leaves and paints it white, so every layout below,
                // including the spinner, sits on white.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(HoneyColors.getWhite()),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column {
                        // Branch order matters. Loading is checked first, so empty lists during a
                        // load show the spinner, not an empty screen.
                        when {
                            // Loading on either list hides all content, including any lists
                            // already loaded, until both finish.
                            isUpLoading || isLikeLoading -> {
                                LorriTroLoading()
                            }

                            // With nothing in either list, only the banner and the shared empty
                            // screen are shown.
                            likeList.isEmpty() && upList.isEmpty() -> {
                                // The banner is written out in each content branch with the same
                                // arguments, so changing branch composes a new banner in the new
                                // place.
                                AdBanner(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 12.dp),
                                    unitId = AdUnits.adUnitId(),
                                    horizontalMargin = 0f,
                                    height = 24,
                                )
                                // AllEmptyScreen takes no data, so nothing from either state
                                // reaches it.
                                AllEmptyScreen()
                            }

                            // With no likes but some ups, the up list is shown through the
                            // empty-like layout.
                            likeList.isEmpty() && upList.isNotEmpty() -> {
                                AdBanner(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 12.dp),
                                    unitId = AdUnits.adUnitId(),
                                    horizontalMargin = 0f,
                                    height = 24,
                                )
                                // The empty-like layout gets the up list with its own paging state
                                // and load callback, so up paging keeps working even with no
                                // likes.
                                LikeListEmptyScreen(
                                    list = upList,
                                    count = upCount,
                                    showUpBadge = showUpBadge,
                                    pagingState = pagingUpListState,
                                    loadMore = loadMoreUpList,
                                    clickItem = clickUpListItem,
                                )
                            }

                            else -> {
                                // Remembered inside this branch, so when the body leaves it, for
                                // example while a reload shows the spinner, the scroll position is
                                // forgotten and starts again at the top.
                                val scrollState = rememberScrollState()
                                // Used only to turn the measured pixel width into dp.
                                val context = LocalContext.current

                                // True only when more pages remain on the server and the
                                // scroll cannot move further down.
                                val scrollAtEnd by remember(isLastPage) {
                                    // A derived state captures isLastPage as a plain value, so
                                    // remember is keyed on it to rebuild the derivation when the
                                    // flag flips. canScrollForward is state, so changes to it are
                                    // tracked.
                                    derivedStateOf {
                                        !isLastPage && !scrollState.canScrollForward
                                    }
                                }

                                // Keyed on scrollAtEnd, so this runs only when it changes, not on
                                // every recomposition.
                                LaunchedEffect(scrollAtEnd) {
                                    // Requests more only while paging is IDLE, so repeated
                                    // end-of-scroll states do not start overlapping loads.
                                    if (scrollAtEnd && pagingLikeListState == UpLoadState.IDLE) {
                                        // pagingLikeListState is read when the effect starts. If
                                        // it is not IDLE then, nothing is requested until
                                        // scrollAtEnd changes again. The same holds when a new
                                        // page still leaves no room to scroll: scrollAtEnd stays
                                        // true and the effect does not run again.
                                        loadMoreLikeList()
                                    }
                                }

                                // onGloballyPositioned runs after each layout pass. Its write to
                                // itemWidth changes gridHeight, which resizes the grid on the next
                                // pass.
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .onGloballyPositioned {
                                            // Converts the measured width to dp so the height
                                            // estimate and heightIn use the same unit.
                                            itemWidth = pxToDp(it.size.width, context)
                                        }
                                        .verticalScroll(scrollState),
                                ) {
                                    AdBanner(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 12.dp),
                                        unitId = AdUnits.adUnitId(),
                                        horizontalMargin = 0f,
                                        height = 24,
                                    )

                                    // The two spacers add up to 28 dp between the banner and the
                                    // recent like.
                                    Spacer(Modifier.height(12.dp))
                                    Spacer(Modifier.height(16.dp))

                                    // Indexing is only reached here because the earlier branches
                                    // take every case where likeList is empty.
                                    likeList[0].let {
                                        // A comment counts as translated only when it is written
                                        // in a language other than the user's, a comment exists,
                                        // and a non-blank translation is present.
                                        val isTranslated =
                                            it.likeConts.commentLang != InitialConstants.mySubStringLanguage &&
                                                    isYes(it.likeConts.commentYn) &&
                                                    !it.likeConts.transComment.isBlank()
                                        // The recent item reports clicks with true so the caller
                                        // can tell it apart from grid items.
                                        LikeListRecentView(
                                            likeData = it,
                                            showComment = isTranslated,
                                            singleClickEventListener = singleClickListener,
                                            likeItemClick = { index, nickname ->
                                                clickLikeListItem(index, nickname, true)
                                            }
                                        )
                                    }

                                    // Separates the recent like from the up row, or from the grid
                                    // when there are no ups.
                                    Spacer(Modifier.height(48.dp))

                                    // The up row and its trailing spacer are left out entirely
                                    // when there are no ups.
                                    if (upList.isNotEmpty()) {
                                        // Load-more is always enabled here; paging depends on
                                        // pagingUpListState and loadMoreUpList.
                                        UpListRow(
                                            upList = upList,
                                            upCount = if (showUpBadge) upCount else 0,
                                            enableLoadMore = true,
                                            paginationState = pagingUpListState,
                                            onLoadMore = loadMoreUpList,
                                            clickUpListItem = clickUpListItem,
                                        )

                                        Spacer(Modifier.height(80.dp))
                                    }

                                    // With exactly one like, only the recent view is drawn,
                                    // because the grid needs at least one item after the first.
                                    if (likeList.size >= 2) {
                                        // A lazy grid inside a verticalScroll parent needs a
                                        // bounded height, so heightIn(max = gridHeight) gives it
                                        // that bound.
                                        LazyVerticalGrid(
                                            columns = GridCells.Fixed(2),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .heightIn(max = gridHeight.dp)
                                                .padding(horizontal = 12.dp),
                                            verticalArrangement = Arrangement.spacedBy(12.dp),
                                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                                        ) {
                                            // The first like is already drawn by
                                            // LikeListRecentView, so the grid starts from the
                                            // second item.
                                            items(
                                                likeList.drop(1),
                                                key = null,
                                                contentType = { null }
                                            ) {
                                                // Same translation rule as the recent item. Whether
                                                // the translation is actually displayed also depends
                                                // on showTranslation.
                                                val isTranslated = it.likeConts.commentLang != InitialConstants.mySubStringLanguage &&
                                                        isYes(it.likeConts.commentYn) &&
                                                        !it.likeConts.transComment.isBlank()

                                                // The translation check goes in as isSelected and
                                                // showTranslation as showFullImage. Grid clicks pass
                                                // false as the third argument, the counterpart of
                                                // the recent item's true.
                                                LikeListGridItem(
                                                    likeData = it,
                                                    isSelected = isTranslated,
                                                    showFullImage = showTranslation,
                                                    singleClickEventListener = singleClickListener,
                                                    likeItemClick = { index, nickname ->
                                                        clickLikeListItem(index, nickname, false)
                                                    }
                                                )
                                            }
                                        }

                                        // Bottom space after the grid, matching the space after
                                        // the up row.
                                        Spacer(Modifier.height(80.dp))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns the text shown for a like. A written comment is used when commentYn is yes. Otherwise a
 * hint string is chosen by likeSlct.
 */
@Composable
fun convertComment(likeConts: LikeContsModel, translation: Boolean): String {
    // isYes alone picks the branch, so a written comment wins over likeSlct whenever commentYn
    // passes that check.
    return if (isYes(likeConts.commentYn)) {
         // A translated comment is returned as stored, even if it is blank.
         if (translation) likeConts.transComment else likeConts.comment
    } else {
        // Any other likeSlct value gives an empty string. d, e and f share one format string and
        // differ only in the inserted text; a null prompt inserts an empty string.
        when (likeConts.likeSlct) {
            "b" -> stringResource(R.string.bm_update_hint)
            "c" -> stringResource(R.string.like_box_detail_like_note_pick_hint)
            "d" -> stringResource(R.string.like_box_status_message_sub_title_message, "about me")
            "e" -> stringResource(R.string.like_box_status_message_sub_title_message, likeConts.media.prompt ?: "")
            "f" -> stringResource(R.string.like_box_status_message_sub_title_message, likeConts.introduce?.prompt ?: "")
            else -> ""
        }
    }
}
