/*
 * Renders the sign-up step where a religion is chosen from settingList, and registers it as an
 * animated navigation destination. joinRequireReligionScreen adds the route, which calls
 * JoinRequireReligionRoute, which forwards to JoinRequireReligionScreen. The screen keeps one
 * remembered Stage2JoinData.Religion seeded from data and updates it from the radio list and the
 * visibility toggle. Through JoinFooter it hands that object to complete, or hands an empty
 * Religion to skip. The two MutableState extensions are the read and write points for that state.
 */
package join.stage2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import app.res.DrawableIds
import app.res.StringIds
import app.ui.util.SingleClickListener
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart

@Composable
fun JoinRequireReligionRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.Religion) -> Unit,
    skip: (Stage2JoinData.Religion) -> Unit,
    singleClickListener: SingleClickListener
) {
    JoinRequireReligionScreen(data, settingList,complete, skip, singleClickListener)
}

@Composable
fun JoinRequireReligionScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.Religion) -> Unit,
    skip: (Stage2JoinData.Religion) -> Unit,
    singleClickListener: SingleClickListener
) {
    // remember has no keys, so data is read only when this screen first enters composition; if
    // data is not a Religion, such as a value from another step, the state starts as a default
    // Religion().
    val religionState = remember { mutableStateOf((data as? Stage2JoinData.Religion) ?: Stage2JoinData.Religion()) }

        Column {
            Column(modifier = Modifier.weight(1f)
                .fillMaxWidth()) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.TopStart) {
                    Column {
                        JoinTitle(stringResource(StringIds.religionTitle), "", DrawableIds.religionTitleIcon)
                        Spacer(modifier = Modifier.height(60.dp))
                        JoinLazyColumnRadioButton(religionState.value.religion.code, settingList) {
                            // A pick replaces the whole object through copy, keeping the other
                            // fields such as isVisible, and sets isComplete so the footer receives
                            // true as its first argument.
                            religionState.setReligionState(religionState.value.copy(religion = it, isComplete = true))
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        JoinVisibleStateText(Modifier, true,
                            text = stringResource(StringIds.religionVisibility),
                            initialVisible = religionState.value.isVisible) {
                            // The flag is set on the current object in place instead of assigning
                            // a new value, so it leaves this screen only as part of
                            // religionState.value when complete is invoked.
                            religionState.getReligionState().isVisible = it
                        }

                    }
                }
            }
            JoinFooter(religionState.value.isComplete,
                religionState.value.isSkip,
                { complete(religionState.value) },
                { skip(Stage2JoinData.Religion()) }, singleClickListener)
            Spacer(modifier = Modifier.height(24.dp))
        }
}

fun MutableState<Stage2JoinData.Religion>.getReligionState(): Stage2JoinData.Religion
        = value
fun MutableState<Stage2JoinData.Religion>.setReligionState(religion: Stage2JoinData.Religion) {
    value = religion
}

fun NavGraphBuilder.joinRequireReligionScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isJoinRequireOption: Boolean,
    complete: (Stage2JoinData.Religion) -> Unit,
    skip: (Stage2JoinData.Religion) -> Unit,
    singleClickListener: SingleClickListener
) {
    // When isJoinRequireOption is true the screen enters from the end and leaves to the start;
    // when false, both directions are reversed.
    composable(
        route = route,
        enterTransition = { if (isJoinRequireOption) slideInFromEnd() else slideInFromStart() },
        exitTransition = { if (isJoinRequireOption) slideOutToStart() else slideOutToEnd() }
    ) {
        JoinRequireReligionRoute(data, settingList, complete, skip, singleClickListener)
    }
}
