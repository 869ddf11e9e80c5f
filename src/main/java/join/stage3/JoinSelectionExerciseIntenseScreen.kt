/*
 * Builds a sign-up step where the user picks an exercise intensity from a radio list and sets a
 * visibility flag, then either completes or skips. The navigation extension registers the route
 * with slide transitions picked by isBackFlow, and its content calls the route composable, which
 * forwards every argument unchanged to the screen. The screen keeps a remembered ExerciseIntense
 * seeded from the incoming data and passes it to complete, while skip always receives a fresh
 * default instance.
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

@Composable
fun JoinSelectionExerciseIntenseRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.ExerciseIntense) -> Unit,
    skip: (Stage3JoinData.ExerciseIntense) -> Unit,
    singleClickListener: SingleClickListener
) {
    JoinSelectionExerciseIntenseScreen(data, settingList, complete, skip, singleClickListener)
}

@Composable
fun JoinSelectionExerciseIntenseScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.ExerciseIntense) -> Unit,
    skip: (Stage3JoinData.ExerciseIntense) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The incoming data is reused only when it is already an ExerciseIntense; any other
    // BaseJoinData gives a default. remember has no key, so later recompositions with a different
    // data argument keep the first value.
    var intense by remember { mutableStateOf(data as? Stage3JoinData.ExerciseIntense ?: Stage3JoinData.ExerciseIntense()) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets this column take all height left over by the footer and bottom spacer,
        // which keeps the footer pinned to the bottom.
        Column(
            modifier = Modifier.weight(1.0f).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(Modifier.fillMaxSize().padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    JoinTitle(stringResource(StringIds.joinExerciseIntenseTitle), iconRes = DrawableIds.joinTitleIcon)
                    Spacer(Modifier.height(60.dp))
                    // Choosing an item assigns a copy built from true and the callback value,
                    // passed positionally. The new value triggers recomposition and updates the
                    // selected code.
                    JoinLazyColumnRadioButton(intense.exerciseIntense.code, settingList, { intense = intense.copy(true, it) })
                    Spacer(Modifier.height(12.dp))
                    // onVisibleChange sets isVisible on the held object in place instead of
                    // assigning a copy. The flag is read again from that object when complete
                    // runs.
                    JoinVisibleStateText(
                        showIcon = true,
                        text = stringResource(StringIds.visibleStateText),
                        initialVisible = intense.isVisible,
                        onVisibleChange = { intense.isVisible = it }
                    )
                }
            }
        }
        // The footer's enabled states come from isComplete and isSkip. Complete sends the edited
        // state, while skip discards all edits and sends a new default.
        JoinFooter(intense.isComplete, intense.isSkip, { complete(intense) }, { skip(Stage3JoinData.ExerciseIntense()) }, singleClickListener)
        Spacer(Modifier.height(24.dp))
    }
}

fun NavGraphBuilder.joinSelectionExerciseIntenseScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isBackFlow: Boolean,
    complete: (Stage3JoinData.ExerciseIntense) -> Unit,
    skip: (Stage3JoinData.ExerciseIntense) -> Unit,
    singleClickListener: SingleClickListener
) {
    // isBackFlow is captured when the graph is built. When it is true, the screen enters from the
    // start edge and exits toward the end edge. When it is false, both directions are reversed.
    composable(
        route = route,
        enterTransition = { if (isBackFlow) slideInFromStart() else slideInFromEnd() },
        exitTransition = { if (isBackFlow) slideOutToEnd() else slideOutToStart() }
    ) {
        JoinSelectionExerciseIntenseRoute(data, settingList, complete, skip, singleClickListener)
    }
}
