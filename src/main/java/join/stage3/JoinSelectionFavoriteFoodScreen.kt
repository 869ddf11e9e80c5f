/*
 * Builds a sign-up step where the user picks up to ten favorite foods from settingList and can
 * switch the profile visibility of that answer. The navigation extension registers a route whose
 * slide direction depends on jumpToCity, then hands off through the Route composable to the Screen
 * composable. The Screen keeps a FavoriteFood value and the list of selected codes in remembered
 * state. The selection buttons and the removable chips both edit a local copy of the list, then
 * write it back to both states and recompute isComplete. Tapping the fake search bar starts 300ms
 * animations that fade in the list and fade out the search block, which is then removed; the
 * footer sends the result to complete or skip.
 */
package join.stage3

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder

import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.common_model.join.ShakeData
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData

import app.animation.rememberShakeController
import app.animation.shake
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.res.DrawableIds
import app.res.StringIds
import app.theme.HoneyColors.color20
import app.theme.HoneyColors.color23
import app.theme.HoneyColors.color6
import app.theme.HoneyColors.color8
import app.ui.util.SingleClickListener

import ui.join.HoneyChip
import ui.join.HoneyChipFadeOutBox
import ui.join.JoinFooter
import ui.join.JoinSearchFake
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import ui.join.joinMultiSelectButton

import kotlinx.coroutines.delay

/**
 * Adds this step to the navigation graph. When jumpToCity is true the screen enters from the start
 * edge and leaves toward it; otherwise it enters from and leaves toward the end edge.
 */
fun NavGraphBuilder.joinSelectionFavoriteFoodScreen(
    route: String,
    settingList: List<ProfileCodeModel>,
    data: BaseJoinData,
    jumpToCity: Boolean,
    complete: (profileViewData: Stage3JoinData.FavoriteFood) -> Unit,
    skip: (profileViewData: Stage3JoinData.FavoriteFood) -> Unit,
    singleClickListener: SingleClickListener
) {
    composable(
        route = route,
        enterTransition = { if (jumpToCity) slideInFromStart() else slideInFromEnd() },
        exitTransition = { if (jumpToCity) slideOutToStart() else slideOutToEnd() }
    ) {
        // data is passed by position between named arguments, which Kotlin allows here because it
        // sits in its own parameter slot.
        JoinSelectionFavoriteFoodRoute(
            settingList = settingList,
            data,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )
    }
}

/**
 * Forwards every argument unchanged, so the navigation layer and the UI have one entry point to
 * share.
 */
@Composable
fun JoinSelectionFavoriteFoodRoute(
    settingList: List<ProfileCodeModel>,
    data: BaseJoinData,
    complete: (profileViewData: Stage3JoinData.FavoriteFood) -> Unit,
    skip: (profileViewData: Stage3JoinData.FavoriteFood) -> Unit,
    singleClickListener: SingleClickListener,
) {
    JoinSelectionFavoriteFoodScreen(settingList, data, complete, skip, singleClickListener)
}

/**
 * FlowRow needs the experimental layout opt-in. All UI state lives inside this composable and is
 * lost when it leaves composition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JoinSelectionFavoriteFoodScreen(
    settingList: List<ProfileCodeModel>,
    data: BaseJoinData,
    complete: (viewData: Stage3JoinData.FavoriteFood) -> Unit,
    skip: (viewData: Stage3JoinData.FavoriteFood) -> Unit,
    singleClickListener: SingleClickListener,
) {
    val context = LocalContext.current
    val shakeController = rememberShakeController()
    val scrollState = rememberScrollState()
    val bottomScrollState = rememberScrollState()

    // Any data that is not FavoriteFood, such as another stage's data, falls back to a default
    // FavoriteFood. Because of remember, data is read only on first composition, and later changes
    // to the parameter are ignored.
    val viewData =
        remember { mutableStateOf(data as? Stage3JoinData.FavoriteFood ?: Stage3JoinData.FavoriteFood()) }

    // Seeds the selection with the list already stored in viewData, so returning to this step
    // shows the earlier picks.
    val selectedList = remember { mutableStateOf(getFood(viewData).favoriteFoodList) }
    // Rebuilt on every recomposition as a new mutable copy of viewData's current list. The click
    // handlers change this copy and then publish it. Every handler writes the same list to
    // selectedList and viewData, so after each recomposition the copy starts from the latest
    // selection.
    val selectedIds = getFood(viewData).favoriteFoodList.toMutableList()

    // Switches the screen from the search-bar layout to the selection-list layout. Only the fake
    // search callback writes it.
    val searchOpen = remember { mutableStateOf(false) }
    // Measured height, in dp, of the bottom chip panel. It is set from onGloballyPositioned and
    // drives both the list padding and chip scrolling.
    val headerHeight = remember { mutableStateOf(0.dp) }
    // Extra bottom padding for the selection list, equal to how far the chip panel grows past
    // 53dp.
    val listBottomOffset = remember { mutableStateOf(0.dp) }
    // Becomes true 300ms after search opens, once searchBarAlpha has reached 0, and removes the
    // search block from composition.
    val isSearchHidden = remember { mutableStateOf(false) }

    // The key is the open flag, so the effect restarts whenever it changes. If the flag changes
    // during the delay, the pending coroutine is cancelled before it can hide the search block.
    LaunchedEffect(isSearchOpen(searchOpen)) {
        if (isSearchOpen(searchOpen)) {
            delay(300)
            writeSearchHidden(isSearchHidden, true)
        }
    }

    // Fades the selection list in from 0 to 1 over 300ms when search opens.
    val itemListAlpha by animateFloatAsState(
        targetValue = if (isSearchOpen(searchOpen)) 1f else 0f,
        animationSpec = tween(300),
        label = "itemLIstAlpha"
    )

    // Shrinks the space above the list from 200dp to 60dp, so the list slides up while it fades
    // in.
    val animatedMarginHeight by animateDpAsState(
        targetValue = if (isSearchOpen(searchOpen)) 60.dp else 200.dp,
        animationSpec = tween(300),
        label = "marginHeight"
    )

    // Opposite of itemListAlpha: the search block fades from 1 to 0 over the same 300ms.
    val searchBarAlpha by animateFloatAsState(
        targetValue = if (isSearchOpen(searchOpen)) 0f else 1f,
        animationSpec = tween(300),
        label = "searchBarAlpha"
    )

    // Moves the search block up from 200dp to 140dp while it fades out.
    val searchMarginHeight by animateDpAsState(
        targetValue = if (isSearchOpen(searchOpen)) 140.dp else 200.dp,
        animationSpec = tween(300),
        label = "searchMarMarginHeight"
    )

    // The upper area takes the remaining height through weight(1f), so the footer and the 24dp
    // spacer always stay at the bottom.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // 1. 위쪽 콘텐츠: 타이틀 + 선택 리스트
        Column(
            modifier = Modifier
                .weight(1f) // 가능한 넓게 확보
                .fillMaxWidth()
                .shake(shakeController),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Stacks the title, list and search column under the bottom chip panel. Both are
            // children of this Box, so the panel overlays the end of the list.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart
            ) {

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Box {
                        // The subtitle is formatted with 10, the same limit passed as
                        // maxSelectCount to each button below. Change both together.
                        JoinTitle(
                            stringResource(StringIds.favoriteFoodTitle),
                            stringResource(StringIds.selectMaxCountFormat).format(10),
                            DrawableIds.favoriteFoodIcon,
                            isSearchOpen(searchOpen)
                        )

                        Box {
                            // Composed only while search is open, so the list appears at alpha 0
                            // and fades in through itemListAlpha.
                            if (isSearchOpen(searchOpen)) {
                                Column(
                                    modifier = Modifier.alpha(itemListAlpha),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Together with the 20dp spacer, the top gap animates from
                                    // 220dp to 80dp.
                                    Spacer(Modifier.height(animatedMarginHeight))
                                    Spacer(Modifier.height(20.dp))

                                    // The bottom padding is 85dp plus listBottomOffset, which
                                    // keeps the last rows clear of the overlaid chip panel. For
                                    // example, a panel measured at 70dp gives an offset of 17, so
                                    // the padding is 102dp.
                                    FlowRow(
                                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                                        verticalArrangement = Arrangement.spacedBy(8.dp),
                                        modifier = Modifier
                                            .padding(bottom = (85.dp + getListBottomOffset(listBottomOffset).dp))
                                            .verticalScroll(scrollState)
                                            .background(color6)
                                    ) {

                                        // One button per option. selected checks whether
                                        // viewData's list contains ProfileCodeModel(model.code),
                                        // so the match depends on ProfileCodeModel's equals and
                                        // only the code is set.
                                        settingList.forEach { model ->
                                            val title = model.value
                                            // selectList receives the live selection, so the
                                            // button can compare it against maxSelectCount.
                                            joinMultiSelectButton(
                                                text = title,
                                                maxSelectCount = 10,
                                                selectList = readSelectedList(selectedList),
                                                modifier = Modifier.wrapContentWidth(),
                                                selected = getFood(viewData).favoriteFoodList.isNotEmpty() && getFood(viewData).favoriteFoodList.contains(
                                                    ProfileCodeModel(model.code)
                                                ),
                                                unselectedBorderColor = color23,
                                                unselectedBackgroundColor = color20,
                                                unselectedTextColor = color8,
                                                cornerRadius = 12.dp,
                                                singleClickEventListener = singleClickListener,
                                                onClick = { selected ->
                                                    if (selected) selectedIds.add(ProfileCodeModel(model.code))
                                                    else selectedIds.remove(ProfileCodeModel(model.code))

                                                    writeSelectedList(selectedList, selectedIds)
                                                    if (readSelectedList(selectedList).isNotEmpty()) {
                                                        writeFood(viewData, readFood(viewData).copy(isComplete = true, favoriteFoodList = readSelectedList(selectedList)))
                                                    } else {
                                                        writeFood(viewData, readFood(viewData).copy(isComplete = false, favoriteFoodList = readSelectedList(selectedList)))
                                                    }
                                                },
                                                shake = {
                                                    shakeController.shake(ShakeData(iterations = 10, rotate = 5f))
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // 2. 아래쪽 컨텐츠: 검색 Fake + Visible State
                        if (!isSearchHidden(isSearchHidden)) {
                            Column(
                                modifier = Modifier.alpha(searchBarAlpha),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(Modifier.height(searchMarginHeight))

                                JoinSearchFake(stringResource(StringIds.searchHint)) {
                                    // The Boolean reported by the fake search becomes the open
                                    // flag and triggers all four animations.
                                    setSearchOpen(searchOpen, it)
                                }

                                Spacer(Modifier.height(6.dp))

                                // The toggle starts from viewData's isVisible. Changes are
                                // assigned onto the current FavoriteFood instance in place rather
                                // than through writeFood, so the toggle does not replace the state
                                // value.
                                JoinVisibleStateText(
                                    showIcon = true,
                                    text = stringResource(StringIds.profileVisibleState),
                                    startPadding = 8.dp,
                                    initialVisible = getFood(viewData).isVisible,
                                    onVisibleChange = { setVisible ->
                                        readFood(viewData).isVisible = setVisible
                                    }
                                )
                            }
                        }
                    }
                }

                // Bottom panel that shows the current picks as chips. Arrangement.Bottom pins it
                // to the bottom of the upper area, and it fades in with the list.
                if (isSearchOpen(searchOpen)) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(itemListAlpha),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        HoneyChipFadeOutBox()


                        Box(
                            Modifier
                                .background(color6)
                                .onGloballyPositioned { layoutCoordinates ->
                                    // 선택 영역 높이가 53dp를 넘는 만큼 위 목록의 하단 여백을 늘림
                                    writeHeaderHeight(headerHeight, layoutCoordinates.size.height.pxToDp(context))
                                    writeListBottomOffset(
                                        listBottomOffset,
                                        if (getHeaderHeight(headerHeight) > 53f) (getHeaderHeight(headerHeight) - 53f) else 0f
                                    )
                                }) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .background(Color.Transparent)
                                    .padding(
                                        top = 16.dp,
                                        bottom = 10.dp
                                    )
                            ) {

                                // Keeps the chip area between 27dp and 96dp tall, whatever the
                                // number of chips.
                                Box(Modifier.fillMaxWidth().heightIn(27.dp, 96.dp)) {
                                    FlowRow(
                                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                                        verticalArrangement = Arrangement.spacedBy(6.dp),
                                        modifier = if (getHeaderHeight(headerHeight) > 96f) {
                                            Modifier.verticalScroll(bottomScrollState)
                                        } else {
                                            Modifier
                                        }
                                    ) {
                                        // For each selected code, scans settingList for the entry
                                        // with the same code and uses its value as the chip label.
                                        var value = ""
                                        readSelectedList(selectedList).forEach { spec ->
                                            settingList.forEach {
                                                if (spec.code == it.code) {
                                                    value = it.value
                                                }
                                            }
                                            // Removing a chip removes its code from selectedIds
                                            // and follows the same write-back and isComplete rule
                                            // as the selection buttons. This keeps the chips and
                                            // the list buttons in sync.
                                            HoneyChip(value) {
                                                selectedIds.remove(spec)
                                                writeSelectedList(selectedList, selectedIds)
                                                if (readSelectedList(selectedList).isNotEmpty()) { // 버튼 활성화
                                                    writeFood(viewData, readFood(viewData).copy(isComplete = true, favoriteFoodList = readSelectedList(selectedList)))
                                                } else { // 버튼 비활성화
                                                    writeFood(viewData, readFood(viewData).copy(isComplete = false, favoriteFoodList = readSelectedList(selectedList)))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // A second visibility toggle, because the toggle inside the search block
                        // is gone once search opens. Both read and write the same isVisible.
                        JoinVisibleStateText(
                            showIcon = true,
                            text = stringResource(StringIds.profileVisibleState),
                            startPadding = 8.dp,
                            initialVisible = getFood(viewData).isVisible,
                            onVisibleChange = { setVisible ->
                                readFood(viewData).isVisible = setVisible
                            }
                        )

                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }

        // 3 FooterRoute
        JoinFooter(getFood(viewData).isComplete, getFood(viewData).isSkip, {
            // Hands over the current FavoriteFood, including the selected list, isComplete and
            // isVisible.
            complete(readFood(viewData))
        }, {
            // Skip discards any picks and sends a default FavoriteFood.
            skip(Stage3JoinData.FavoriteFood())
        }, singleClickListener)

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The helpers below are thin wrappers over MutableState.value. The read and write variants only
 * delegate to the matching get and set, so either name changes the same state.
 */
private fun getFood(state: MutableState<Stage3JoinData.FavoriteFood>): Stage3JoinData.FavoriteFood = state.value

private fun setFood(
    state: MutableState<Stage3JoinData.FavoriteFood>,
    value: Stage3JoinData.FavoriteFood
) {
    state.value = value
}

private fun getSelectedList(state: MutableState<List<ProfileCodeModel>>): List<ProfileCodeModel> = state.value

private fun setSelectedList(
    state: MutableState<List<ProfileCodeModel>>,
    value: List<ProfileCodeModel>
) {
    state.value = value
}

/**
 * Read through isSearchOpen, which the composable uses for every open check.
 */
private fun getSearchOpen(state: MutableState<Boolean>): Boolean = state.value

private fun setSearchOpenValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Alias used by the composable and by the LaunchedEffect key.
 */
private fun isSearchOpen(state: MutableState<Boolean>): Boolean = getSearchOpen(state)

private fun setSearchOpen(state: MutableState<Boolean>, value: Boolean) = setSearchOpenValue(state, value)

/**
 * Returns the current instance without copying it, so assigning a property on the result changes
 * the stored FavoriteFood directly.
 */
private fun readFood(state: MutableState<Stage3JoinData.FavoriteFood>): Stage3JoinData.FavoriteFood = getFood(state)

private fun writeFood(state: MutableState<Stage3JoinData.FavoriteFood>, value: Stage3JoinData.FavoriteFood) = setFood(state, value)

private fun readSelectedList(state: MutableState<List<ProfileCodeModel>>): List<ProfileCodeModel> = getSelectedList(state)

private fun writeSelectedList(state: MutableState<List<ProfileCodeModel>>, value: List<ProfileCodeModel>) = setSelectedList(state, value)

/**
 * Returns the Dp as a plain float, so callers compare it against dp-unit numbers such as 53f and
 * 96f.
 */
private fun getHeaderHeight(state: MutableState<Dp>): Float = state.value.value

/**
 * Wraps the float back into dp. It expects a value already converted from pixels.
 */
private fun setHeaderHeight(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

private fun writeHeaderHeight(state: MutableState<Dp>, value: Float) = setHeaderHeight(state, value)

/**
 * Read as a float and added to 85.dp after being turned back into dp.
 */
private fun getListBottomOffset(state: MutableState<Dp>): Float = state.value.value

private fun setListBottomOffset(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

private fun writeListBottomOffset(state: MutableState<Dp>, value: Float) = setListBottomOffset(state, value)

/**
 * Read by the composable to decide whether the search block stays composed.
 */
private fun isSearchHidden(state: MutableState<Boolean>): Boolean = state.value

private fun setSearchHidden(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Only ever called with true, from the LaunchedEffect after the 300ms delay.
 */
private fun writeSearchHidden(state: MutableState<Boolean>, value: Boolean) = setSearchHidden(state, value)
