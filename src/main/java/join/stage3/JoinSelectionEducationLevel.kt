/*
 * Builds the education-level step of stage 3 of the join flow as a Compose screen and registers it
 * as a navigation destination. addEducationLevelRoute adds a destination to the graph. That
 * destination slides in and out in a direction chosen by altTransitions and renders
 * EducationLevelRoute, which forwards every argument to EducationLevelScreen. The screen keeps its
 * own EducationLevel state, seeded from the incoming data and replaced whenever a radio item is
 * picked. Through the footer it hands that state to complete, or a fresh empty EducationLevel to
 * skip.
 */
package join.stage3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import app.res.DrawableIds
import app.res.StringIds
import app.ui.util.SingleClickListener
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

/**
 * With altTransitions true the screen enters from the start side, otherwise from the end side; the
 * exit function below flips on the same flag, so both directions switch together.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.stage3EdTransitions(
    altTransitions: Boolean,
): EnterTransition = if (altTransitions) slideInFromStart()
else slideInFromEnd()

/**
 * Exit mirrors enter: altTransitions true leaves toward the end, false leaves toward the start.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.stage3EdTransitionsReturn(
    altTransitions: Boolean,
): ExitTransition = if (altTransitions) slideOutToEnd()
else slideOutToStart()

/**
 * Thin route layer that passes its arguments to the screen unchanged.
 */
@Composable
fun EducationLevelRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.EducationLevel) -> Unit,
    skip: (Stage3JoinData.EducationLevel) -> Unit,
    singleClickListener: SingleClickListener
) {
    EducationLevelScreen(
        data = data,
        settingList = settingList,
        complete = complete,
        skip = skip,
        singleClickListener = singleClickListener
    )
}

@Composable
fun EducationLevelScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.EducationLevel) -> Unit,
    skip: (Stage3JoinData.EducationLevel) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The initial value is computed only on first composition, so a different data on later
    // recompositions does not reset the selection. If data is not an EducationLevel, the safe cast
    // yields null and a default EducationLevel is used instead.
    var state by remember {
        mutableStateOf(
            (data as? Stage3JoinData.EducationLevel)?: Stage3JoinData.EducationLevel()
        )
    }

    // The inner column takes all remaining height through weight(1f), which pins the footer and
    // the 24dp spacer to the bottom.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 본문 컨텐츠 (버튼 위에 쌓임)
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    JoinTitle(
                        title = stringResource(StringIds.educationLevelTitle),
                        iconRes = DrawableIds.educationLevelIcon
                    )
                    Spacer(modifier = Modifier.height(60.dp))

                    // initData passes the current selection's code so the list can show it as
                    // chosen. Each click replaces state with a copy that holds the picked item and
                    // sets isComplete to true, which enables the footer's next button.
                    JoinLazyColumnRadioButton(
                        initData = state.educationLevel.code,
                        items = settingList,
                        onClick = { item ->
                            state = state.copy(isComplete = true, educationLevel = item)
                        }
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    JoinVisibleStateText(
                        showIcon = false,
                        text = stringResource(StringIds.educationLevelNotice),
                        painter = painterResource(DrawableIds.noticeIcon)
                    )
                }
            }
        }

        // Next stays disabled until isComplete is true, and the skip button's visibility follows
        // state.isSkip. Complete sends the current state, while skip sends a new default
        // EducationLevel, so any selection made on this screen is dropped.
        JoinFooter(
            isNextEnabled = state.isComplete,
            showSkip = state.isSkip,
            complete = {
                complete(state)
            },
            skip = {
                skip(Stage3JoinData.EducationLevel())
            },
            singleClickListener = singleClickListener
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * NavGraph 등록용 확장 함수
 */
fun NavGraphBuilder.addEducationLevelRoute(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    altTransitions: Boolean,
    complete: (Stage3JoinData.EducationLevel) -> Unit,
    skip: (Stage3JoinData.EducationLevel) -> Unit,
    singleClickListener: SingleClickListener
) {
    // data and settingList are captured when the graph is built, so every visit to this route
    // renders those same values.
    composable(
        route = route,
        enterTransition = { stage3EdTransitions(altTransitions) },
        exitTransition = {  stage3EdTransitionsReturn(altTransitions) },
    ) {
        EducationLevelRoute(
            data = data,
            settingList = settingList,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )
    }
}
