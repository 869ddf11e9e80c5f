/*
 * Builds the stage-two join step where the user picks exercises from settingList, and registers it
 * as a navigation destination whose slide direction follows isTransitionSlideH.
 * joinRequireExerciseScreen hosts JoinRequireExerciseRoute, which only forwards to
 * JoinRequireExerciseScreen, where all state lives. The screen keeps the selection in a
 * Stage2JoinData.Exercise state and marks it complete whenever the list is non-empty. Both the
 * selectable buttons and the removable chips write back through the same add-or-remove-then-copy
 * sequence. Tapping the search bar flips isExpanded, which fades the search bar out and fades in
 * the full list and a bottom panel of chosen chips. The panel's measured height adds bottom
 * padding to the list above it.
 */
package join.stage2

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
import androidx.compose.ui.Alignment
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
import app.res.DrawableIds
import app.res.StringIds
import app.theme.HoneyColors.color20
import app.theme.HoneyColors.color23
import app.theme.HoneyColors.color6
import app.theme.HoneyColors.color8
import app.ui.util.SingleClickListener
import kotlinx.coroutines.delay
import ui.join.HoneyChipFadeOutBox
import ui.join.JoinFooter
import ui.join.JoinSearchFake
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import ui.join.HoneyChip
import ui.join.joinMultiSelectButton

/**
 * ANIMATION_DURATION and DELAY_TIME are both 300, so the search column is removed only after its
 * 300 ms fade-out has run. MAX_EXERCISE_COUNT is used twice: it fills the subtitle's format
 * argument and is passed as each button's maxSelectCount. CHIP_TEXT_SIZE is used only as the
 * button corner radius in dp. CHIP_MAX_HEIGHT_THRESHOLD (53) equals PANEL_CLOSE_SCROLL_HEIGHT (27)
 * plus the panel's top padding (16) and bottom padding (10). That is the panel's smallest measured
 * height, so below it no extra padding is added.
 */
private object JoinRequireExerciseConstants {
    const val ANIMATION_DURATION = 300
    const val DELAY_TIME = 300L
    const val MAX_EXERCISE_COUNT = 10

    const val PANEL_OPEN_MARGIN_HEIGHT = 60
    const val PANEL_CLOSE_MARGIN_HEIGHT = 200
    const val PANEL_OPEN_PADDING_BOTTOM = 85

    const val PANEL_OPEN_SCROLL_HEIGHT = 96
    const val PANEL_CLOSE_SCROLL_HEIGHT = 27

    const val CHIP_TEXT_SIZE = 12

    val MARGIN_HEIGHT_SMALL = 20.dp
    val MARGIN_HEIGHT_NORMAL = 6.dp
    val MARGIN_HEIGHT_LARGE = 8.dp
    val MEASURED_HEIGHT_PADDING_TOP = 16.dp
    val MEASURED_HEIGHT_PADDING_BOTTOM = 10.dp

    val SEARCH_PANEL_OPEN_MARGIN_HEIGHT = 140.dp
    val SEARCH_PANEL_CLOSE_MARGIN_HEIGHT = 200.dp

    val EXERCISE_DATA_PADDING_H = 12.dp
    val EXERCISE_CHIP_FLOWROW_PADDING_BOTTOM = 10.dp

    val CHIP_MAX_HEIGHT_THRESHOLD = 53.dp
}

/**
 * Registers the required-exercise join screen as a navigation destination.
 * @param route String
 * @param data BaseJoinData
 * @param settingList List<ProfileCodeModel>
 * @param isTransitionSlideH Boolean
 * @param complete Function1<BaseJoinData, Unit>
 * @param skip Function1<BaseJoinData, Unit>
 * @param singleClickListener SingleClickListener
 *
 */
@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.joinRequireExerciseScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isTransitionSlideH: Boolean,
    complete: (BaseJoinData) -> Unit,
    skip: (BaseJoinData) -> Unit,
    singleClickListener: SingleClickListener
) =
    composable(
        route = route,
        enterTransition = { if (isTransitionSlideH) slideInFromEnd() else slideInFromStart() },
        exitTransition = { if (isTransitionSlideH) slideOutToStart() else slideOutToEnd() },
    ) {
        // The same data, settingList and callbacks are captured once when the destination is
        // registered. Every visit to this route therefore starts from that data object.
        JoinRequireExerciseRoute(
            data = data,
            settingList = settingList,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener,
        )
    }

@Composable
fun JoinRequireExerciseRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (BaseJoinData) -> Unit,
    skip: (BaseJoinData) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Pure pass-through. All state and layout are owned by JoinRequireExerciseScreen.
    JoinRequireExerciseScreen(
        data = data,
        settingList = settingList,
        complete = complete,
        skip = skip,
        singleClickListener = singleClickListener
    )
}

/**
 * Selection flows one way. A button or chip edits requireExerciseList, which is then pushed into
 * currentItemList and into a copied stage2JoinExerciseData. That state change recomposes the
 * screen, the buttons' selected flags and the chip panel.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JoinRequireExerciseScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (BaseJoinData) -> Unit,
    skip: (BaseJoinData) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Needed only by pxToDp when converting the chip panel's measured pixel height.
    val context = LocalContext.current
    // Drives the shake modifier on the main content column. The shake is requested through the
    // shake lambda given to each select button.
    val shakeController = rememberShakeController()
    // listScrollState scrolls the full exercise list. scrollState scrolls the chip panel, and it
    // is applied only once the panel grows past the open height.
    val listScrollState = rememberScrollState()
    val scrollState = rememberScrollState()

    //각 데이터 저장소
    val stage2JoinExerciseData = remember {
        // Any data that is not a Stage2JoinData.Exercise falls back to a default Exercise, so the
        // screen never works with a null selection.
        mutableStateOf(
            data as? Stage2JoinData.Exercise ?: Stage2JoinData.Exercise()
        )
    }

    // Holds the list shown as chips and passed to each button as selectList. It is replaced on
    // every edit, together with the exerciseList inside stage2JoinExerciseData.
    val currentItemList = remember {
        mutableStateOf(stage2JoinExerciseData.value.exerciseList)
    }

    // Rebuilt as a fresh mutable copy of the stored exerciseList on each recomposition. Each click
    // therefore edits a copy of the last committed selection, never the stored list itself.
    val requireExerciseList = stage2JoinExerciseData.value.exerciseList.toMutableList()

    // isHide removes the search column from composition. isExpanded drives every animation and
    // decides which panels are composed.
    val isHide = remember { mutableStateOf(false) }
    val isExpanded = remember { mutableStateOf(false) }
    // Written from the chip panel's onGloballyPositioned. paddingOffset is the part of that height
    // above CHIP_MAX_HEIGHT_THRESHOLD, and it is added to the full list's bottom padding.
    val measuredHeight = remember { mutableStateOf(0.dp) }
    val paddingOffset = remember { mutableStateOf(0.dp) }

    // Hide the search bar once its fade-out animation has had time to finish
    LaunchedEffect(isExpanded.value) {
        if (isExpanded.value) {
            delay(JoinRequireExerciseConstants.DELAY_TIME)
            // Nothing in this screen sets isHide back to false, so after the first expansion the
            // search column stays out of composition.
            isHide.value = true
        }
    }

    // The expanded list and the bottom panel fade from 0 to 1 over 300 ms as isExpanded turns
    // true.
    val itemAlpha = animateFloatAsState(
        targetValue = if (isExpanded.value) 1f else 0f,
        animationSpec = tween(durationMillis = JoinRequireExerciseConstants.ANIMATION_DURATION),
        label = "itemLIstAlpha"
    )

    // The gap above the full list animates from 200 dp to 60 dp on expansion, sliding the list up
    // under the title.
    val marginHeight by animateDpAsState(
        targetValue = if (isExpanded.value) JoinRequireExerciseConstants.PANEL_OPEN_MARGIN_HEIGHT.dp else JoinRequireExerciseConstants.PANEL_CLOSE_MARGIN_HEIGHT.dp,
        animationSpec = tween(JoinRequireExerciseConstants.ANIMATION_DURATION),
        label = "marginHeight"
    )

    // Mirror of itemAlpha: the search column fades from 1 to 0 while the list fades in, giving a
    // cross-fade in the shared Box.
    val searchBarAlpha = animateFloatAsState(
        targetValue = if (isExpanded.value) 0f else 1f,
        animationSpec = tween(durationMillis = JoinRequireExerciseConstants.ANIMATION_DURATION),
        label = "searchBarAlpha"
    )

    // The search bar moves up from 200 dp to 140 dp while it fades, so it drifts toward where the
    // list appears.
    val searchMarginHeight by animateDpAsState(
        targetValue = if (isExpanded.value) JoinRequireExerciseConstants.SEARCH_PANEL_OPEN_MARGIN_HEIGHT else JoinRequireExerciseConstants.SEARCH_PANEL_CLOSE_MARGIN_HEIGHT,
        animationSpec = tween(JoinRequireExerciseConstants.ANIMATION_DURATION),
        label = "searchMarMarginHeight"
    )

    // The weighted content column takes all height left over after the footer and the 24 dp
    // spacer. That keeps the footer pinned to the bottom.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shaking is applied here, so the whole content area moves, not just the tapped button.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .shake(shakeController),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Box layers the title-and-list column under the bottom chip panel. The panel's
            // Bottom arrangement places it over the lower part of the list.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = JoinRequireExerciseConstants.EXERCISE_DATA_PADDING_H),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The subtitle is the max-select string formatted with MAX_EXERCISE_COUNT.
                        // The title is also told whether the screen is expanded.
                        JoinTitle(
                            title = stringResource(StringIds.join_exercise_title),
                            subtitle = String.format(
                                stringResource(StringIds.join_exercise_max_select),
                                JoinRequireExerciseConstants.MAX_EXERCISE_COUNT
                            ),
                            iconRes = DrawableIds.img_join_exercise,
                            expanded = isExpanded.value
                        )
                        // The list column and the search column are both aligned top-start in this
                        // Box, so they overlap during the cross-fade instead of stacking.
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            if (isExpanded.value) {
                                Column(
                                    modifier = Modifier
                                        .alpha(itemAlpha.value),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // With the 20 dp spacer below, the list starts 80 dp under the
                                    // title when fully open (60 + 20), moving up from 220 dp.
                                    Spacer(modifier = Modifier.height(marginHeight))

                                    Spacer(modifier = Modifier.height(JoinRequireExerciseConstants.MARGIN_HEIGHT_SMALL))

                                    // Padding is applied before verticalScroll, so the scrollable
                                    // area ends 85 dp plus paddingOffset above the bottom. For
                                    // example, a measured panel of 80 dp gives an offset of 27 dp
                                    // and 112 dp of padding.
                                    FlowRow(
                                        modifier = Modifier
                                            .padding(bottom = (JoinRequireExerciseConstants.PANEL_OPEN_PADDING_BOTTOM.dp) + paddingOffset.value)
                                            .verticalScroll(state = listScrollState)
                                            .background(color6),
                                        horizontalArrangement = Arrangement.spacedBy(JoinRequireExerciseConstants.MARGIN_HEIGHT_NORMAL),
                                        verticalArrangement = Arrangement.spacedBy(JoinRequireExerciseConstants.MARGIN_HEIGHT_LARGE)
                                    ) {
                                        // One select button is made per settingList entry, in
                                        // settingList order.
                                        settingList.forEach { item ->
                                            val itemName = item.value
                                            // Despite its name, min holds the maximum selection
                                            // count, 10.
                                            val min = JoinRequireExerciseConstants.MAX_EXERCISE_COUNT
                                            val count = currentItemList.value
                                            // Selection is read from the stored data, so a
                                            // button's state changes only after onClick has
                                            // committed the copy.
                                            val isSelected =
                                                stage2JoinExerciseData.value.exerciseList.isNotEmpty() && stage2JoinExerciseData.value.exerciseList.contains(
                                                    item
                                                )
                                            // The shake lambda makes 10 iterations with a 5f
                                            // horizontal offset. When it is invoked is decided
                                            // inside joinMultiSelectButton.
                                            joinMultiSelectButton(
                                                text = itemName,
                                                maxSelectCount = min,
                                                selectList = count,
                                                modifier = Modifier.wrapContentWidth(),
                                                selected = isSelected,
                                                unselectedBorderColor = color23,
                                                unselectedBackgroundColor = color20,
                                                unselectedTextColor = color8,
                                                cornerRadius = JoinRequireExerciseConstants.CHIP_TEXT_SIZE.dp,
                                                singleClickEventListener = singleClickListener,
                                                onClick = {
                                                    if (it) {
                                                        // The Boolean from onClick selects the branch: true
                                                        // appends the item, false removes its first equal
                                                        // occurrence.
                                                        requireExerciseList.add(item)
                                                    } else {
                                                        requireExerciseList.remove(item)
                                                    }
                                                    currentItemList.value = requireExerciseList
                                                    stage2JoinExerciseData.value =
                                                        if (currentItemList.value.isNotEmpty()) {
                                                            // isComplete tracks whether the list is non-empty.
                                                            // An empty selection disables the footer's next
                                                            // button, since isNextEnabled reads this flag.
                                                            stage2JoinExerciseData.value.copy(
                                                                isComplete = true,
                                                                exerciseList = currentItemList.value
                                                            )
                                                        } else {
                                                            stage2JoinExerciseData.value.copy(
                                                                isComplete = false,
                                                                exerciseList = currentItemList.value
                                                            )
                                                        }
                                                },
                                                shake = {
                                                    shakeController.shake(
                                                        ShakeData(iterations = 10, translateX = 5f)
                                                    )
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                            // Composed until isHide turns true. It stays visible while fading so
                            // the alpha animation can play.
                            if (!isHide.value) {
                                Column(
                                    modifier = Modifier
                                        .alpha(searchBarAlpha.value),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Spacer(modifier = Modifier.height(searchMarginHeight))
                                    // The callback's Boolean is copied straight into isExpanded,
                                    // so it is the only control that opens or closes the list.
                                    JoinSearchFake(
                                        hint = stringResource(StringIds.join_exercise_search_hint),
                                        callback = { isClose ->
                                            isExpanded.value = isClose
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(JoinRequireExerciseConstants.MARGIN_HEIGHT_NORMAL))

                                    JoinVisibleStateText(
                                        startPadding = JoinRequireExerciseConstants.MARGIN_HEIGHT_LARGE,
                                        painter = painterResource(DrawableIds.ic_visible_state),
                                        text = stringResource(StringIds.join_visible_state),
                                        showIcon = false,
                                    )
                                }
                            }
                        }
                    }
                }
                // The bottom panel exists only while expanded. Its fillMaxSize column with Bottom
                // arrangement pins the chips and notice text to the bottom of the content area.
                if (isExpanded.value) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(itemAlpha.value),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Drawn directly above the chip panel, between it and the scrolling list.
                        HoneyChipFadeOutBox()

                        // The measured size covers the 16 dp and 10 dp padding plus the chip area,
                        // which is held between 27 dp and 96 dp. Measured heights therefore run
                        // from about 53 dp to 122 dp.
                        Box(
                            modifier = Modifier
                                .background(color6)
                                .onGloballyPositioned { coordinates ->
                                    val pxHeight = coordinates.size.height
                                    // pxToDp returns a number that is wrapped back into Dp here.
                                    // measuredHeight is written after every layout, and each new
                                    // value recomposes the scroll condition below.
                                    measuredHeight.value = pxHeight.pxToDp(context = context).dp
                                    // Example: a 122 dp panel gives an offset of 69 dp. A panel of
                                    // 53 dp or less gives 0 dp, so the list keeps its plain 85 dp
                                    // bottom padding.
                                    paddingOffset.value =
                                        if (measuredHeight.value > JoinRequireExerciseConstants.CHIP_MAX_HEIGHT_THRESHOLD) {
                                            measuredHeight.value - JoinRequireExerciseConstants.CHIP_MAX_HEIGHT_THRESHOLD
                                        } else {
                                            0.dp
                                        }
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        top = JoinRequireExerciseConstants.MEASURED_HEIGHT_PADDING_TOP,
                                        bottom = JoinRequireExerciseConstants.MEASURED_HEIGHT_PADDING_BOTTOM
                                    ),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // heightIn limits the chip area to 96 dp, so with more rows the
                                // FlowRow must scroll inside this box.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(
                                            min = JoinRequireExerciseConstants.PANEL_CLOSE_SCROLL_HEIGHT.dp,
                                            max = JoinRequireExerciseConstants.PANEL_OPEN_SCROLL_HEIGHT.dp
                                        ),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The check uses the measured outer height, padding included.
                                    // Scrolling therefore turns on once the chip area itself is
                                    // taller than 70 dp (96 minus 26).
                                    FlowRow(
                                        modifier = if (measuredHeight.value > JoinRequireExerciseConstants.PANEL_OPEN_SCROLL_HEIGHT.dp) Modifier.verticalScroll(
                                            state = scrollState
                                        ) else Modifier,
                                        horizontalArrangement = Arrangement.spacedBy(
                                            JoinRequireExerciseConstants.MARGIN_HEIGHT_NORMAL
                                        ),
                                        verticalArrangement = Arrangement.spacedBy(
                                            JoinRequireExerciseConstants.MARGIN_HEIGHT_NORMAL
                                        )
                                    ) {
                                        // The label is found by scanning settingList for an entry
                                        // equal to the chosen item, and it takes that entry's
                                        // value. If several entries are equal, the last one wins.
                                        var engName = ""
                                        currentItemList.value.forEach {
                                            settingList.forEach { require ->
                                                if (it == require) {
                                                    engName = require.value
                                                }
                                            }
                                            // Tapping a chip removes that item. It runs the same
                                            // copy-and-commit sequence as the select buttons, so
                                            // the matching button is deselected too.
                                            HoneyChip(text = engName) {
                                                requireExerciseList.remove(it)
                                                currentItemList.value = requireExerciseList
                                                stage2JoinExerciseData.value =
                                                    if (currentItemList.value.isNotEmpty()) {
                                                        stage2JoinExerciseData.value.copy(
                                                            isComplete = true,
                                                            exerciseList = currentItemList.value
                                                        )
                                                    } else {
                                                        stage2JoinExerciseData.value.copy(
                                                            isComplete = false,
                                                            exerciseList = currentItemList.value
                                                        )
                                                    }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Repeats the visibility notice shown under the search bar, which is gone
                        // once expanded.
                        JoinVisibleStateText(
                            startPadding = JoinRequireExerciseConstants.MARGIN_HEIGHT_LARGE,
                            painter = painterResource(DrawableIds.ic_visible_state),
                            text = stringResource(StringIds.join_visible_state),
                            showIcon = false,
                        )
                        Spacer(
                            modifier = Modifier
                                .height(JoinRequireExerciseConstants.EXERCISE_CHIP_FLOWROW_PADDING_BOTTOM)
                        )
                    }
                }
            }
        }
        // Next is enabled only while isComplete is true, and it hands over the current data with
        // its selections. Skip ignores the selection and passes a fresh default Exercise.
        JoinFooter(
            isNextEnabled = stage2JoinExerciseData.value.isComplete,
            showSkip = stage2JoinExerciseData.value.isSkip,
            complete = {
                val updatedState = stage2JoinExerciseData.value
                complete(updatedState)
            },
            skip = {
                skip(Stage2JoinData.Exercise())
            },
            singleClickListener = singleClickListener
        )
        // A fixed 24 dp gap below the footer, outside the weighted column.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
