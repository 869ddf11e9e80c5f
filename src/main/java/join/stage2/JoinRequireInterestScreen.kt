/*
 * Registers a sign-up navigation destination where the user picks up to 10 interests, and renders
 * that step. The nav-graph extension chooses slide transitions from showSearch and hosts the route
 * composable, which passes everything unchanged to the screen. The screen opens collapsed, showing
 * a fake search bar. Tapping it sets isExpanded, which fades in the selectable option list and a
 * bottom panel of chosen chips, then removes the search column 300 ms later. Picks in the list and
 * removals in the panel both rewrite the same interest state: its isComplete drives the footer's
 * next button, complete receives it, and skip receives a fresh default Interest instead.
 */
package join.stage2

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder

import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.common_model.join.ShakeData
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData

import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.animation.rememberShakeController
import app.animation.shake
import app.ui.util.SingleClickListener

import app.theme.HoneyColors
import app.res.DrawableIds
import app.res.StringIds

import ui.join.HoneyChipFadeOutBox
import ui.join.JoinFooter
import ui.join.HoneyChip
import ui.join.JoinSearchFake
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import ui.join.joinMultiSelectButton

import kotlinx.coroutines.delay

/**
 * showSearch sets the slide direction for both enter and exit: true gives
 * slideInFromStart/slideOutToStart, false gives slideInFromEnd/slideOutToEnd.
 */
@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.joinRequireInterestScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    showSearch: Boolean,
    complete: (Stage2JoinData.Interest) -> Unit,
    skip: (Stage2JoinData.Interest) -> Unit,
    singleClickListener: SingleClickListener
) {
    // data, settingList and the callbacks are captured as they are when the graph is built; only
    // route identifies the destination.
    composable(
        route = route,
        enterTransition = {
            if (showSearch) {
                slideInFromStart()
            } else {
                slideInFromEnd()
            }
        },
        exitTransition = {
            if (showSearch) {
                slideOutToStart()
            } else {
                slideOutToEnd()
            }
        }
    ) {
        JoinRequireInterestRoute(
            data = data,
            settingList = settingList,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener,
        )
    }
}

/**
 * Holds no state of its own and passes every argument straight to JoinRequireInterestScreen.
 */
@Composable
fun JoinRequireInterestRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.Interest) -> Unit,
    skip: (Stage2JoinData.Interest) -> Unit,
    singleClickListener: SingleClickListener
) {
    JoinRequireInterestScreen(
        data = data,
        settingList = settingList,
        complete = complete,
        skip = skip,
        singleClickListener = singleClickListener
    )
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JoinRequireInterestScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.Interest) -> Unit,
    skip: (Stage2JoinData.Interest) -> Unit,
    singleClickListener: SingleClickListener,
) {
    // The context is used only to convert the bottom panel's measured pixel height to dp.
    val context: Context = LocalContext.current

    // The controller is attached through the shake modifier to the column holding the title and
    // lists, so a shake moves that whole area but not the footer.
    val shakeController = rememberShakeController()

    // scrollState scrolls the option FlowRow; listScroll scrolls the selected-chip FlowRow in the
    // bottom panel, and only once that panel is tall enough.
    val scrollState = rememberScrollState()

    val listScroll = rememberScrollState()

    // Resumes from earlier input when data is already an Interest; any other BaseJoinData starts
    // from an empty default Interest. remember keeps the first value, so a later change to data is
    // not picked up.
    var interest by remember { mutableStateOf(data as? Stage2JoinData.Interest ?: Stage2JoinData.Interest()) }
    // Both click handlers keep selectedItems and interest.interestList pointing at the same list.
    // The option buttons and the chip panel read selectedItems.
    var selectedItems by remember { mutableStateOf(interest.interestList) }
    // A new mutable copy of the committed list is built on each recomposition. Handlers edit this
    // copy and then assign it back, so each edit starts from the latest committed selection.
    val selectItems = interest.interestList.toMutableList()

    // Only the fake search bar's callback sets isExpanded, and nothing here clears it, so the
    // screen moves one way from collapsed to expanded.
    var isExpanded by remember { mutableStateOf(false) }
    // isHidden lags isExpanded so the search column can finish fading before it leaves
    // composition.
    var isHidden by remember { mutableStateOf(false) }
    // measuredHeight and bottomOffset are written from the bottom panel's onGloballyPositioned and
    // read by the option list's padding and the chip row's scroll switch.
    var measuredHeight by remember { mutableStateOf(0.dp) }
    var bottomOffset by remember { mutableStateOf(0.dp) }

    // Drives both the option list and the bottom panel, on the same 300 ms timing as the other
    // animations.
    val listDivAlpha by animateFloatAsState(
        targetValue = if (isExpanded) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "itemLIstAlpha"
    )

    // Keyed on isExpanded, so it restarts whenever that value changes; only the true case does
    // anything.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            // 300 ms matches every tween here, so isHidden turns true just as searchBarAlpha
            // reaches 0.
            delay(300)
            isHidden = true
        }
    }

    // All animations are declared unconditionally. When isExpanded flips, this value starts at
    // 200dp and the newly composed list spacer shrinks to 60dp, sliding the list up under the
    // title.
    val marginHeight by animateDpAsState(
        targetValue = if (isExpanded) 60.dp else 200.dp,
        animationSpec = tween(durationMillis = 300),
        label = "marginHeight"
    )

    // Fades the search column from 1 to 0.
    val searchBarAlpha by animateFloatAsState(
        targetValue = if (isExpanded) 0f else 1f,
        animationSpec = tween(durationMillis = 300),
        label = "searchBarAlpha"
    )
    // Moves the search bar's top gap from 200dp to 140dp while it fades, so it drifts upward as it
    // disappears.
    val searchMarginHeight by animateDpAsState(
        targetValue = if (isExpanded) 140.dp else 200.dp,
        animationSpec = tween(durationMillis = 300),
        label = "searchMarMarginHeight"
    )

    // The weighted area takes all the height left after the footer and its 24dp spacer.
    Column {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .shake(shakeController)
        ) {
            // This Box stacks the title and list column with, when expanded, a full-size panel
            // aligned to the bottom and drawn over it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
            ) {
                Column {
                    Box {
                        // The subtitle format receives 10, the same limit passed below as
                        // maxSelectCount.
                        JoinTitle(
                            stringResource(id = StringIds.interestTitle),
                            String.format(stringResource(id = StringIds.interestSubtitleFormat), 10),
                            DrawableIds.interestTitleIcon,
                            isExpanded
                        )
                        if (isExpanded) {
                            Column(
                                modifier = Modifier
                                    .alpha(listDivAlpha)
                            ) {
                                Spacer(modifier = Modifier
                                    .height(marginHeight))

                                Spacer(modifier = Modifier
                                    .height(20.dp))


                                // The bottom padding of 85dp plus bottomOffset lets the last rows
                                // scroll clear of the overlaid bottom panel. With bottomOffset at
                                // 0 the padding is 85dp.
                                FlowRow(
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    modifier = Modifier
                                        .padding(bottom = 85.dp + bottomOffset)
                                        .verticalScroll(scrollState)
                                        .background(HoneyColors.color79)
                                ) {
                                    // Adds one button per setting entry, labelled with that
                                    // entry's value.
                                    settingList.onEach { item ->
                                        val chip = item.value
                                        // selected is recomputed from interest.interestList on
                                        // every recomposition. The button also gets selectedItems
                                        // and the limit of 10. Its shake lambda runs the
                                        // controller for 10 iterations at a 5f horizontal
                                        // translation.
                                        joinMultiSelectButton(
                                            chip,
                                            maxSelectCount = 10,
                                            selectList = selectedItems,
                                            modifier = Modifier
                                                .wrapContentWidth()
                                            ,
                                            selected = interest.interestList.isNotEmpty() && interest.interestList.contains(item),
                                            unselectedBorderColor = HoneyColors.color1,
                                            unselectedBackgroundColor = HoneyColors.color34,
                                            unselectedTextColor = HoneyColors.color2,
                                            cornerRadius = 12.dp,
                                            singleClickEventListener = singleClickListener,
                                            onClick = { selected ->
                                                if (selected) {
                                                    // The copy is edited in place and then published
                                                    // through both selectedItems and interest.
                                                    selectItems.add(item)
                                                } else {
                                                    selectItems.remove(item)
                                                }
                                                selectedItems = selectItems
                                                interest = if (selectedItems.isNotEmpty()) {
                                                    // isComplete just records whether any interest is
                                                    // selected: one or more items give true, zero gives
                                                    // false.
                                                    interest.copy(isComplete = true, interestList = selectedItems)
                                                } else {
                                                    interest.copy(isComplete = false, interestList = selectedItems)
                                                }
                                            },
                                            shake = {
                                                shakeController.shake(
                                                    ShakeData(
                                                        iterations = 10,
                                                        translateX = 5f
                                                    )
                                                )
                                            },
                                        )
                                    }
                                }
                            }
                        }
                        // The search column stays composed until isHidden turns true. For the 300
                        // ms after expanding, it overlaps the list in the same Box while it fades
                        // out.
                        if (!isHidden) {
                            Column(
                                modifier = Modifier
                                    .alpha(searchBarAlpha)
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .height(searchMarginHeight)
                                )

                                // Not a real input field: its callback only switches the screen to
                                // the expanded state.
                                JoinSearchFake(
                                    hint = stringResource(id = StringIds.interestSearchPlaceholder),
                                    callback = { isExpanded = true }
                                )
                                Spacer(modifier = Modifier
                                    .height(12.dp))

                                JoinVisibleStateText(
                                    showIcon = false,
                                    text = stringResource(
                                        id = StringIds.visibleStateText
                                    ),
                                    painter = painterResource(id = DrawableIds.visibleStateIcon)
                                )
                            }
                        }
                    }
                }

                // The panel's Column fills the Box and is arranged to the bottom, so it sits over
                // the list's lower part and fades in with listDivAlpha.
                if (isExpanded) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(listDivAlpha),
                        verticalArrangement = Arrangement.Bottom
                    ) {

                        HoneyChipFadeOutBox()

                        // This Box's height is reported after each layout and includes its 16dp
                        // top and 10dp bottom padding. It becomes measuredHeight and feeds
                        // bottomOffset.
                        Box(
                            modifier = Modifier
                                .background(color = HoneyColors.color79)
                                .onGloballyPositioned { coordinates ->
                                    val heightDp = coordinates.size.height.pxToDp(context).dp
                                    // For example, a measured 80dp gives bottomOffset 27dp and a
                                    // list bottom padding of 112dp. A measured 40dp gives 0dp and
                                    // 85dp.
                                    measuredHeight = heightDp

                                    // Extra bottom padding for the option list once this panel grows past its base height
                                    bottomOffset = if (measuredHeight > 53.dp) (measuredHeight - 53.dp) else 0.dp
                                }
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(top = 16.dp, bottom = 10.dp),
                            ) {
                                // The chip area grows from 27dp up to 96dp tall; beyond that its
                                // content has to scroll.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = 27.dp, max = 96.dp)
                                ) {
                                        // Scrolling turns on only when measuredHeight, which
                                        // includes the 26dp of padding, exceeds 96dp. Below that
                                        // the row simply wraps.
                                        FlowRow(
                                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                                            verticalArrangement = Arrangement.spacedBy(6.dp),
                                            modifier = Modifier
                                                .then(
                                                    if (
                                                        measuredHeight > 96.dp
                                                    )
                                                        Modifier.verticalScroll(listScroll) else Modifier
                                                )
                                        ) {
                                            // name is declared outside the loop, so a selected
                                            // item with no equal entry in settingList shows the
                                            // label left over from the previous item.
                                            var name = ""
                                            selectedItems.forEach {
                                                // Scans the whole list without stopping early, so if
                                                // several entries are equal, the last one's value is
                                                // used.
                                                settingList.onEach { model ->

                                                    if (it == model) {
                                                        name = model.value
                                                    }
                                                }

                                                // Here removing a chip keeps the step complete
                                                // while any item remains.
                                                HoneyChip(
                                                    name,
                                                    onClick = {
                                                        selectItems.remove(it)
                                                        selectedItems = selectItems
                                                        interest = if (selectedItems.isNotEmpty()) {
                                                            // Follows the same rule as the list handler:
                                                            // removing the last chip sets isComplete to false
                                                            // and disables the next button.
                                                            interest.copy(
                                                                isComplete = true,
                                                                interestList = selectedItems
                                                            )
                                                        } else {
                                                            interest.copy(
                                                                isComplete = false,
                                                                interestList = selectedItems
                                                            )
                                                        }
                                                    }
                                                )
                                            }
                                    }
                                }
                            }
                        }
                        // In the expanded state this text sits under the chip panel, indented 8dp,
                        // taking the place of the copy in the hidden search column.
                        JoinVisibleStateText(
                            showIcon = false,
                            text = stringResource(
                                id = StringIds.visibleStateText
                            ),
                            painter = painterResource(id = DrawableIds.visibleStateIcon),
                            startPadding = 8.dp
                        )
                        Spacer(modifier = Modifier
                            .height(10.dp))
                    }
                }
            }
        }

        // The footer's enabled state follows interest.isComplete, which the two callbacks above
        // set by the same rule.
        JoinFooter(
            isNextEnabled = interest.isComplete,
            showSkip = interest.isSkip,
            complete = {
                complete(interest)
            },
            skip = {
                skip(Stage2JoinData.Interest())
            },
            singleClickListener = singleClickListener
        )

        // Keeps a 24dp gap below the footer, outside the weighted area.
        Spacer(
            modifier = Modifier
                .height(24.dp)
        )
    }
}
