/*
 * Shows the smoking-choice step of a join flow and registers it as a navigation destination. The
 * route added by addJoinSelectionSmokeRoute renders JoinSelectionSmokeRoute, which hands every
 * argument to JoinSelectionSmokeScreen. The screen keeps its own Smoke value in remembered state,
 * updates it as the user picks an item or toggles visibility, and the footer passes either that
 * value to complete or a fresh default Smoke to skip.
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
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

/**
 * Thin entry point that forwards its arguments unchanged to the screen.
 */
@Composable
fun JoinSelectionSmokeRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.Smoke) -> Unit,
    skip: (Stage3JoinData.Smoke) -> Unit,
    singleClickListener: SingleClickListener
){
    JoinSelectionSmokeScreen(data, settingList, complete, skip, singleClickListener)
}
@Composable
fun JoinSelectionSmokeScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.Smoke) -> Unit,
    skip: (Stage3JoinData.Smoke) -> Unit,
    singleClickListener: SingleClickListener
) {
    //State Define
    var smoke by remember{
        // Uses remember with no keys, so the value is taken from data only on first composition.
        // Any other BaseJoinData subtype falls back to a default Smoke.
        mutableStateOf(
            (data as? Stage3JoinData.Smoke) ?: Stage3JoinData.Smoke()
        )
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this body all the height left after the footer and bottom spacer, so
        // the footer stays at the bottom.
        Column(
            modifier = Modifier.weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    JoinTitle(stringResource(StringIds.joinSmokeTitle), "", DrawableIds.joinSmokeIcon, false)
                    // Below this gap, picking a radio item replaces smoke with a copy marked
                    // complete. Assigning that new value is what enables Next in the footer. The
                    // list marks the current selection by its code.
                    Spacer(modifier = Modifier.height(60.dp))
                    //DrinkList
                    JoinLazyColumnRadioButton(smoke.smoke.code, settingList) { item ->
                        smoke = smoke.copy(isComplete = true, smoke = item)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Visibility is written into the current Smoke object instead of assigning a
                    // copy. complete still receives it, but smoke itself is not reassigned.
                    JoinVisibleStateText(
                        showIcon = true,
                        text = stringResource(StringIds.joinVisibleLabel),
                        initialVisible = smoke.isVisible,
                        onVisibleChange = {
                            smoke.isVisible = it
                        }
                    )
                }
            }
        }
        // Next is enabled only after an item has set isComplete. Skip sends a new default Smoke,
        // dropping any selection and visibility change, while complete sends the edited value.
        JoinFooter(
            isNextEnabled = smoke.isComplete,
            showSkip = smoke.isSkip,
            complete = {complete(smoke)},
            skip = {skip(Stage3JoinData.Smoke())},
            singleClickListener = singleClickListener
        )
        // Fixed 24dp gap under the footer.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Adds the smoking step at the given route.
 */
fun NavGraphBuilder.addJoinSelectionSmokeRoute(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isForward: Boolean,
    complete: (Stage3JoinData.Smoke) -> Unit,
    skip: (Stage3JoinData.Smoke) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The direction is fixed when the graph is built. When forward, it enters from the end and
    // exits toward the start; otherwise both directions are reversed.
    composable(
        route = route,
        enterTransition = {
            if (isForward) slideInFromEnd() else slideInFromStart()
        },
        exitTransition = {
            if (isForward) slideOutToStart() else slideOutToEnd()
        },
    ) {
        // Captured parameters are passed straight into the route composable each time the
        // destination is shown.
        JoinSelectionSmokeRoute(data, settingList, complete, skip, singleClickListener)
    }
}
