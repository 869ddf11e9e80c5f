/*
 * A sign-up step where the user picks an exercise frequency from a list of profile codes and then
 * either completes or skips the step. Control runs from the nav-graph extension through the route
 * into the screen. The screen keeps the in-progress choice in one remembered MutableState, which
 * is read and written only through the small private helpers at the bottom. Picking a radio item
 * stores a copy marked complete. The footer then sends either that current value to complete or a
 * fresh default value to skip.
 */
package join.stage2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import app.res.DrawableIds
import app.res.StringIds
import app.ui.util.SingleClickListener
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

/**
 * 운동
 */
@Composable
internal fun JoinRequireExerciseFrequencyRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.ExerciseFrequency) -> Unit,
    skip: (Stage2JoinData.ExerciseFrequency) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Forwards every argument unchanged, so the route and the screen take the same inputs.
    JoinRequireExerciseFrequencyScreen(data, settingList, complete, skip, singleClickListener)
}

@Composable
internal fun JoinRequireExerciseFrequencyScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.ExerciseFrequency) -> Unit,
    skip: (Stage2JoinData.ExerciseFrequency) -> Unit,
    singleClickListener: SingleClickListener
) {
    // If data is not an ExerciseFrequency, the state starts from a default instance. remember has
    // no key, so the state is seeded once, and a later different data argument will not reset it
    // while this composable stays in composition.
    val state = remember { mutableStateOf(data as? Stage2JoinData.ExerciseFrequency ?: Stage2JoinData.ExerciseFrequency()) }

    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        // weight(1f) lets this block take all leftover height, keeping JoinFooter and the bottom
        // spacer pinned to the bottom.
        Column(
            Modifier
                .weight(weight = 1f)
                .fillMaxWidth(),
            Arrangement.Top,
            Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    JoinTitle(
                        title = stringResource(StringIds.exerciseFrequencyTitle),
                        iconRes = DrawableIds.exerciseFrequencyTitleIcon
                    )
                    Spacer(Modifier.height(60.dp))
                    // The selected row is matched by the current frequency's code. The onClick
                    // lambda is remembered per state instance, so it keeps one identity across
                    // recompositions. Each click replaces the whole state with a copy that has
                    // isComplete set to true and the clicked item as frequency.
                    JoinLazyColumnRadioButton(
                        currentFrequency(state).frequency.code,
                        settingList,
                        onClick = remember(state) {
                            { item->
                                updateFrequency(state, currentFrequency(state).copy(isComplete = true, frequency = item))
                            }
                        }
                    )
                    Spacer(Modifier.height(12.dp))
                    JoinVisibleStateText(showIcon = false, text = stringResource(StringIds.visibleStateMessage), painter = painterResource(
                        DrawableIds.visibleStateIcon))
                }
            }
        }
        // The footer's two flags are read from state during composition. The complete lambda reads
        // state again only when it is clicked, so it passes the latest selection rather than the
        // one captured at composition.
        JoinFooter(currentFrequency(state).isComplete, currentFrequency(state).isSkip, remember(complete, state) { {
            complete(currentFrequency(state))
        } }, remember(skip) { {
            // Skip always sends a new default ExerciseFrequency, discarding any selection the user
            // made. That is why this lambda is keyed only on skip.
            skip(Stage2JoinData.ExerciseFrequency())
        } }, singleClickListener)

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Reading state.value inside composition subscribes the caller, so storing a new value later
 * recomposes the footer and the radio list.
 */
private fun loadFrequency(state: MutableState<Stage2JoinData.ExerciseFrequency>): Stage2JoinData.ExerciseFrequency {
    return state.value
}
private fun storeFrequency(
    state: MutableState<Stage2JoinData.ExerciseFrequency>,
    frequency: Stage2JoinData.ExerciseFrequency
) {
    state.value = frequency
}
/**
 * Reads go through currentFrequency and loadFrequency, while writes go through updateFrequency and
 * storeFrequency, which simply assign state.value.
 */
private fun currentFrequency(state: MutableState<Stage2JoinData.ExerciseFrequency>): Stage2JoinData.ExerciseFrequency {
    return loadFrequency(state)
}
private fun updateFrequency(
    state: MutableState<Stage2JoinData.ExerciseFrequency>,
    frequency: Stage2JoinData.ExerciseFrequency
) {
    storeFrequency(state, frequency)
}

internal fun NavGraphBuilder.joinRequireExerciseFrequencyScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    animation: Boolean,
    complete: (Stage2JoinData.ExerciseFrequency) -> Unit,
    skip: (Stage2JoinData.ExerciseFrequency) -> Unit,
    singleClickListener: SingleClickListener,
) {
    // When animation is true, the screen enters from the end and exits toward the start. When it
    // is false, both directions are mirrored.
    composable(
        route = route,
        enterTransition = {
            if (animation) slideInFromEnd() else slideInFromStart()
        },
        exitTransition = {
            if (animation) slideOutToStart() else slideOutToEnd()
        }
    ) {
        // The destination reuses the data, settingList and callbacks captured when the graph was
        // built, not values taken from the back stack entry.
        JoinRequireExerciseFrequencyRoute(data, settingList, complete, skip, singleClickListener)
    }
}
