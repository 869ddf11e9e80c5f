/*
 * Shows a join step where the user picks languages from a two-column grid built from settingList,
 * and registers that step as an animated navigation destination. The navigation extension hosts
 * the route composable, which passes its arguments straight to the screen. The screen keeps a
 * Stage2JoinData.Language in remembered state, seeded from the incoming data, and rebuilds it on
 * each grid click. The footer's Next button follows that value's isComplete flag and hands it to
 * complete, while Skip hands a fresh empty Language to skip.
 */
package join.stage2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import app.res.DrawableIds
import app.res.StringIds
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import com.zaldebex.global.common_model.join.ShakeData
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.animation.rememberShakeController
import app.animation.shake
import ui.join.JoinFooter
import ui.join.joinMultiSelectButton
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

/**
 * Entry point used by the navigation destination; it only forwards its parameters in the same
 * order.
 */
@Composable
fun JoinRequireLanguageRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.Language) -> Unit,
    skip: (Stage2JoinData.Language?) -> Unit,
    singleClickListener: SingleClickListener
) {
    JoinRequireLanguageScreen(
        data,
        settingList, complete, skip, singleClickListener,
    )

}

@Suppress("DEPRECATION")
@Composable
fun JoinRequireLanguageScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.Language) -> Unit,
    skip: (Stage2JoinData.Language?) -> Unit,
    singleClickListener: SingleClickListener
) {
    // One shake controller is shared by the main column's shake modifier and every grid button's
    // shake callback, so any button that triggers it moves the whole main column.
    val shake = rememberShakeController()
    // Data that is not already a Language is replaced by a default Language, so a different join
    // data type starts this step with an empty selection.
    var language by
        remember { mutableStateOf(data as? Stage2JoinData.Language ?: Stage2JoinData.Language()) }
    // Kept as separate state so each button receives the current list as selectList.
    var languageList by
        remember { mutableStateOf(language.languageList) }
    // Rebuilt on every recomposition as a mutable copy of the current selection. Clicks therefore
    // edit a copy rather than the list held in state, and the next recomposition starts again from
    // the latest language.
    val selectedList = language.languageList.toMutableList()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        /* 메인 컬럼 */
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .shake(shake),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                Alignment.TopStart
            ) {
                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // The subtitle is formatted with 5, the same value passed to every button as
                    // maxSelectCount.
                    JoinTitle(
                        title = stringResource(StringIds.joinLanguageTitle),
                        subtitle = stringResource(StringIds.joinLanguageSubtitle).format(5),
                        iconRes = DrawableIds.joinLanguageGuide
                    )

                    Spacer(modifier = Modifier.height(60.dp))

                    // The grid has a fixed 300 dp height, so entries beyond that scroll inside the
                    // grid rather than pushing the notice text down.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .height(300.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),

                        ) {
                        // The click callback's boolean chooses add or remove. For example, with
                        // [A] selected, a true click on B gives [A, B] and isComplete becomes
                        // true. A false click on A and then on B gives an empty list, isComplete
                        // becomes false and Next is disabled. The shake callback runs 10
                        // iterations with a horizontal offset of 5.
                        items(
                            settingList,
                        ) { item ->
                            joinMultiSelectButton(
                                text = item.value,
                                maxSelectCount = 5,
                                selectList = languageList,
                                modifier = Modifier.fillMaxWidth(),
                                selected = language.languageList.isNotEmpty()
                                        && language.languageList.contains(item),
                                unselectedBackgroundColor = HoneyColors.color16,
                                unselectedTextColor = HoneyColors.color6,
                                unselectedBorderColor = HoneyColors.color10,
                                cornerRadius = 12.dp,
                                singleClickEventListener = singleClickListener,
                                onClick = {
                                    if (it) selectedList.add(item) else selectedList.remove(item)
                                    languageList = selectedList
                                    language =
                                        if (languageList.isNotEmpty()) language
                                            .copy(
                                                isComplete = true, languageList = languageList
                                            ) else language
                                            .copy(
                                                isComplete = false, languageList = languageList
                                            )
                                },
                                shake = {
                                    shake.shake(
                                        ShakeData(
                                            iterations = 10,
                                            translateX = 5f
                                        )
                                    )
                                },
                            )
                        }
                    }

                    Spacer(Modifier.height(12.dp))

                    JoinVisibleStateText(
                        painter = painterResource(DrawableIds.joinNoticeIcon),
                        showIcon = false,
                        text = stringResource(StringIds.joinLanguageNotice)
                    )
                }
            }
        }

        // The footer sits outside the weighted main column, so it stays at the bottom while the
        // main column takes the remaining height.
        Spacer(modifier = Modifier.height(24.dp))

        // isComplete is set only by grid clicks, and isSkip is read from whatever the Language
        // already carried. Neither value is changed anywhere else in this screen.
        val isJoinComplete = language.isComplete
        val isJoinSkip = language.isSkip
        // Skip ignores the current selection and always passes a new default Language, while Next
        // passes the edited one.
        JoinFooter(
            isNextEnabled = isJoinComplete,
            showSkip = isJoinSkip,
            complete = { complete(language) },
            skip = { skip(Stage2JoinData.Language()) },
            singleClickListener = singleClickListener,
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

// NavGraphBuilder 확장: 언어 선택 화면 등록
fun NavGraphBuilder.joinRequireLanguageScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isForward: Boolean,
    complete: (Stage2JoinData.Language) -> Unit,
    skip: (Stage2JoinData.Language?) -> Unit,
    singleClickListener: SingleClickListener,
) {
    // Forward navigation slides this screen in from the end and the previous one out to the start.
    // Backward navigation reverses both directions.
    composable(
        route = route,
        enterTransition = {
            if (isForward) slideInFromEnd() else slideInFromStart()
        },
        exitTransition = {
            if (isForward) slideOutToStart() else slideOutToEnd()
        }
    ) {
        // The lambda reuses the data and settingList captured at registration, so this destination
        // always shows those values.
        JoinRequireLanguageRoute(data, settingList, complete, skip, singleClickListener)
    }
}
