/*
 * Shows a sign-up step where the user picks a height from a wheel of profile code entries and then
 * continues or skips. The starting row comes from saved join data, or from a gender-based default
 * label when no height code is stored. When scrolling settles, the picker reports an index; an
 * effect copies that entry into the remembered height state, and the footer passes this state to
 * the completion callback. A navigation-graph extension registers the screen under a route, with
 * slide transitions whose direction a flag reverses.
 */
package app.join.stage1

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.res.DrawableIds
import app.res.StringIds
import wheelpicker.VerticalWheelPicker
import androidx.compose.ui.unit.sp
import app.ui.util.SingleClickListener
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import kotlinx.coroutines.launch
import ui.join.JoinFooter
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

/**
 * Passes every argument unchanged to Stage1HeightScreen, giving callers one entry point for the
 * navigation graph.
 */
@Composable
fun Stage1HeightRoute(
    settingList: List<ProfileCodeModel> = emptyList(),
    data: BaseJoinData,
    userGender: String,
    complete: (Stage1JoinData.Height) -> Unit,
    skip: (Stage1JoinData.Height) -> Unit,
    singleClickListener: SingleClickListener
) {
    Stage1HeightScreen(
        settingList = settingList,
        data = data,
        userGender = userGender,
        complete = complete,
        skip = skip,
        singleClickListener = singleClickListener
    )
}

@Composable
fun Stage1HeightScreen(
    settingList: List<ProfileCodeModel>,
    data: BaseJoinData,
    userGender: String,
    complete: (Stage1JoinData.Height) -> Unit,
    skip: (Stage1JoinData.Height) -> Unit,
    singleClickListener: SingleClickListener
) {

    // Starts from the incoming data when it is a Height, otherwise from an empty Height; remember
    // has no key, so a later change to data does not reset this state.
    var selectedHeight by remember { mutableStateOf(data as? Stage1JoinData.Height ?: Stage1JoinData.Height()) }
    // Labels the picker starts on when nothing is stored; "m" selects the first, and any other
    // gender value selects the second.
    val defaultValue = if(userGender == "m") "5\'11\"-180cm" else "5\'5\"-165cm"
    // An empty code means no height was chosen yet. For example, with an empty code and userGender
    // "f", the lookup label becomes "5'5\"-165cm".
    val currentHeight = if(selectedHeight.height.code == "") defaultValue else selectedHeight.height.value
    // Matches on the display value text, not on the code; indexOfFirst yields -1 when no entry
    // carries that label.
    val initialIndex = settingList.indexOfFirst { it.value == currentHeight }
    val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    val coroutineScope = rememberCoroutineScope()
    // Follows the picker rather than the list state. Rows are highlighted by this index, and a
    // value of -1 highlights no row.
    var selectedIndex by remember { mutableIntStateOf(initialIndex) }
    val context = LocalContext.current
    // Pixel height of the options box, recorded on each layout and 0 until the first one; the
    // gradient overlay is sized from it.
    var measuredCalendarHeight by remember { mutableIntStateOf(0) }

    // Runs on first composition as well as on every index change, so the initial match, including
    // the gender default, is written into selectedHeight before any scroll.
    LaunchedEffect(selectedIndex) {
        // Nothing to select while no item matches
        settingList.getOrNull(selectedIndex)?.let { selectedHeight = selectedHeight.copy(height = it) }
    }


    Column(modifier = Modifier.imePadding()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        , verticalArrangement = Arrangement.Top
        ) {
            // Title
            JoinTitle(title = stringResource(StringIds.heightTitle), iconRes = DrawableIds.heightTitleIcon)

            Column(modifier = Modifier.background(HoneyColors.color6).fillMaxWidth()) {
                Spacer(modifier = Modifier.height(60.dp))

                // Options
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(HoneyColors.color22, RoundedCornerShape(12.dp))
                        .onGloballyPositioned { layoutCoordinates -> measuredCalendarHeight = layoutCoordinates.size.height }
                ) {
                    // Highlight band behind the center row: the 84dp top padding is two 42dp item
                    // heights, so with five visible rows the band lines up with the third row. The
                    // two lines mark its top and bottom edges.
                    Box(modifier = Modifier.padding(top = 84.dp).height(42.dp).fillMaxWidth().background(HoneyColors.color68).drawBehind {
                        drawLine(color = HoneyColors.color8, start = Offset.Zero, end = Offset(size.width, 0f), strokeWidth = 1.dp.toPx(), cap = StrokeCap.Square)
                        drawLine(color = HoneyColors.color8, start = Offset(size.width, size.height), end = Offset(0f, size.height), strokeWidth = 1.dp.toPx(), cap = StrokeCap.Square)
                    }.padding(vertical = 1.dp))

                    NoRippleTheme {
                        // onScrollFinish is the only place selectedIndex changes, so the stored
                        // height follows where the wheel comes to rest.
                        VerticalWheelPicker(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            count = settingList.size,
                            itemHeight = 42.dp,
                            state = lazyListState,
                            visibleCount = 5,
                            onScrollFinish = {
                                selectedIndex = it
                            }
                        ) { index ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(
                                        onClick = {
                                            coroutineScope.launch {
                                                // A tap only scrolls the list; the selection and
                                                // highlight change only if the picker then reports a
                                                // settled index through onScrollFinish.
                                                lazyListState.animateScrollToItem(index)
                                            }
                                        }
                                    )
                            ) {
                                HoneyText(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = settingList[index].value,
                                    color = if(index == selectedIndex) HoneyColors.color8 else HoneyColors.color12,
                                    lineHeight = 24.sp,
                                    fontWeight = if(index == selectedIndex) TextWeight.Bold.INSTANCE else TextWeight.Medium.INSTANCE
                                )
                            }

                            // Adding VibratorEffect to the selected row's composition starts its
                            // effect whenever that row begins to be shown as selected, so each new
                            // selection gives one haptic tick.
                            if(index == selectedIndex) {
                                VibratorEffect()
                            }

                        }
                    }

                    // Drawn after the picker, so it sits on top; the measured pixels are converted
                    // to dp to cover the whole box. The gradient is 0.6 alpha at the ends and
                    // clear in the middle, which dims rows away from the center.
                    Box(modifier = Modifier.fillMaxWidth().height(measuredCalendarHeight.pxToDp(context).dp).background(
                        brush = Brush.verticalGradient(listOf(
                            HoneyColors.color22.copy(alpha = 0.6f),
                            HoneyColors.color22.copy(alpha = 0.4f),
                            HoneyColors.color22.copy(alpha = 0.0f),
                            HoneyColors.color22.copy(alpha = 0.4f),
                            HoneyColors.color22.copy(alpha = 0.6f),
                        )),
                        shape = RoundedCornerShape(12.dp)
                    ))
                }

                Spacer(modifier = Modifier.height(12.dp))

                JoinVisibleStateText(text = stringResource(StringIds.visibleStateText), painter = painterResource(DrawableIds.visibleStateIcon), showIcon = false)
            }
        }

        // Next is enabled from the height state's own flags. Skip sends a new empty Height and
        // drops any scrolled selection, while complete sends the current state.
        JoinFooter(
            isNextEnabled = selectedHeight.isComplete,
            showSkip = selectedHeight.isSkip,
            complete = { complete.invoke(selectedHeight) },
            skip = { skip.invoke(Stage1JoinData.Height()) },
            singleClickListener = singleClickListener
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Its effect is keyed on Unit, so it vibrates once each time the composable enters composition and
 * not on later recompositions.
 */
@Composable
fun VibratorEffect() {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        val vibrator = context.getSystemService(Vibrator::class.java)
        // From API 29 the predefined click effect is used; older devices get a plain 100 ms
        // vibration through the older long-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        } else {
            vibrator.vibrate(100)
        }
    }
}


/**
 * With reverseEnterAnimation false, the screen enters from the end and exits toward the start;
 * true swaps both directions. All other arguments are captured once here and passed to the route
 * on every composition of the destination.
 */
fun NavGraphBuilder.stage1HeightScreen(
    route: String,
    settingList: List<ProfileCodeModel>,
    data: BaseJoinData,
    userGender: String,
    reverseEnterAnimation: Boolean,
    complete: (Stage1JoinData.Height) -> Unit,
    skip: (Stage1JoinData.Height) -> Unit,
    singleClickListener: SingleClickListener
) {
    composable(
        route = route,
        enterTransition = { if (reverseEnterAnimation) slideInFromStart() else slideInFromEnd() },
        exitTransition = { if (reverseEnterAnimation) slideOutToEnd() else slideOutToStart() }
    ) {
        Stage1HeightRoute(
            settingList = settingList,
            data = data,
            userGender = userGender,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )
    }
}
