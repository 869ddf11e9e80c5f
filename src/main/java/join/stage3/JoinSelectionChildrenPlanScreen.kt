/*
 * Renders one join step where the user picks a children plan from a radio list and sets whether it
 * is visible. The screen keeps a local Stage3JoinData.ChildrenPlan in state: picking an item
 * replaces it with a completed copy, and the visibility toggle writes onto that same object. The
 * footer then passes the current object to complete, or passes a new default object to skip. The
 * NavGraphBuilder extension registers the route, with slide animations whose direction depends on
 * reverse.
 */
package join.stage3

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import app.res.DrawableIds
import app.res.StringIds
import app.ui.util.SingleClickListener
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart

/**
 * Forwards every argument unchanged to JoinSelectionChildrenPlanScreen.
 */
@Composable
fun JoinSelectionChildrenPlanRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (data: Stage3JoinData.ChildrenPlan) -> Unit,
    skip: (data: Stage3JoinData.ChildrenPlan) -> Unit,
    singleClickListener: SingleClickListener
) {
    JoinSelectionChildrenPlanScreen(
        data,
        settingList,
        complete,
        skip,
        singleClickListener
    )
}

@Composable
fun JoinSelectionChildrenPlanScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (data: Stage3JoinData.ChildrenPlan) -> Unit,
    skip: (data: Stage3JoinData.ChildrenPlan) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The state starts from data only when data already is a ChildrenPlan; any other BaseJoinData
    // starts a default one. remember has no key, so a later, different data argument does not
    // reset the state.
    var step by remember { mutableStateOf(data as? Stage3JoinData.ChildrenPlan ?: Stage3JoinData.ChildrenPlan()) }

    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // weight(1f) gives this column all the height the footer doesn't use, which keeps the
        // footer at the bottom.
        Column(modifier = Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart){
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    JoinTitle(
                        title = stringResource(StringIds.childrenPlanTitle),
                        iconRes = DrawableIds.childrenPlanImage
                    )
                    Spacer(modifier = Modifier.height(height = 60.dp))
                    // initData passes the current choice's code so the list shows it as
                    // preselected. Each click replaces step with a copy that sets isComplete to
                    // true, and that flag is what enables Next in the footer.
                    JoinLazyColumnRadioButton(
                        initData = step.childrenPlan.code,
                        items = settingList,
                        onClick = { listModel ->
                            step = step.copy(isComplete = true, childrenPlan = listModel)
                        }
                    )
                    Spacer(modifier = Modifier.height(height = 12.dp))
                    // The toggle writes isVisible onto the current object instead of making a
                    // copy, so the step reference stays the same and the new value travels in the
                    // object that complete later receives.
                    JoinVisibleStateText(
                        showIcon = true,
                        text = stringResource(StringIds.childrenPlanVisibleLabel),
                        initialVisible = step.isVisible,
                        onVisibleChange = { state -> step.isVisible = state }
                    )
                }
            }
        }

        // Next is enabled only after an item has been picked, and skip is shown only when
        // step.isSkip is true. Skip ignores step and sends a fresh ChildrenPlan, so it drops any
        // selection and visibility change.
        JoinFooter(
            isNextEnabled = step.isComplete,
            showSkip = step.isSkip,
            complete = { complete(step) },
            skip = { skip(Stage3JoinData.ChildrenPlan()) },
            singleClickListener = singleClickListener
        )

        Spacer(modifier = Modifier.height(height = 24.dp))
    }
}

fun NavGraphBuilder.joinSelectionChildrenPlanScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    reverse: Boolean,
    complete: (data: Stage3JoinData.ChildrenPlan) -> Unit,
    skip: (data: Stage3JoinData.ChildrenPlan) -> Unit,
    singleClickListener: SingleClickListener
) {
    // When reverse is true, the screen enters from the start edge and exits toward the end edge;
    // otherwise both directions are mirrored.
    composable(
        route = route,
        enterTransition = { if (reverse) slideInFromStart() else slideInFromEnd() },
        exitTransition  = { if (reverse) slideOutToEnd() else slideOutToStart() },
    ) { JoinSelectionChildrenPlanRoute(data, settingList, complete, skip, singleClickListener) }
}
