/*
 * Renders the ethnicity step of a stage-2 join flow and registers it as an animated navigation
 * destination. The NavGraphBuilder extension adds a route whose content calls the route
 * composable, and that composable forwards to the screen. The screen holds an Ethnicity value in
 * remembered state, seeded from data when data has that type. It updates this value when a radio
 * item is picked or visibility is toggled. From the footer it passes the held value to complete,
 * or a blank one to skip.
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

@Composable
fun JoinRequireEthnicityRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (ethnicity: Stage2JoinData.Ethnicity) -> Unit,
    skip: (ethnicity: Stage2JoinData.Ethnicity) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Forwards every argument unchanged to the screen.
    JoinRequireEthnicityScreen(data, settingList, complete, skip, singleClickListener)
}

@Composable
fun JoinRequireEthnicityScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (ethnicity: Stage2JoinData.Ethnicity) -> Unit,
    skip: (ethnicity: Stage2JoinData.Ethnicity) -> Unit,
    singleClickListener: SingleClickListener
) {
    // remember keeps this value across recompositions. If data is a different BaseJoinData
    // subtype, the safe cast gives null and a default Ethnicity is used. Assigning a new object to
    // the var triggers recomposition.
    var ethnicity by remember { mutableStateOf(data as? Stage2JoinData.Ethnicity ?: Stage2JoinData.Ethnicity()) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this column all the height left after the footer and bottom spacer,
        // which keeps the footer at the bottom.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp, vertical = 0.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    JoinTitle(stringResource(id = StringIds.joinEthnicityTitle), iconRes = DrawableIds.joinEthnicityIcon)
                    Spacer(modifier = Modifier.height(60.dp))
                    // initData is the code of the held ethnicity, so a value seeded from data
                    // starts out preselected.
                    JoinLazyColumnRadioButton(
                        initData = ethnicity.ethnicity.code,
                        items = settingList,
                    ) {
                        // Replacing the object through copy changes the state reference, which
                        // recomposes the screen and turns on the footer's next button through
                        // isComplete.
                        ethnicity = ethnicity.copy(isComplete = true, ethnicity = it)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    JoinVisibleStateText(
                        showIcon = true,
                        text = stringResource(id = StringIds.profileVisibleLabel),
                        initialVisible = ethnicity.isVisible,
                    ) {
                        // Sets the flag on the held object in place rather than assigning a new
                        // object, so the state reference stays the same.
                        ethnicity.isVisible = it
                    }
                }
            }
        }

        // Next is enabled only once a selection has set isComplete, and the skip control is shown
        // when isSkip is true.
        JoinFooter(
            isNextEnabled = ethnicity.isComplete,
            showSkip = ethnicity.isSkip,
            complete = {
                complete(ethnicity)
            },
            skip = {
                skip(Stage2JoinData.Ethnicity())
            },
            singleClickListener = singleClickListener
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

fun NavGraphBuilder.joinRequireEthnicityScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isForward: Boolean,
    complete: (ethnicity: Stage2JoinData.Ethnicity) -> Unit,
    skip: (ethnicity: Stage2JoinData.Ethnicity) -> Unit,
    singleClickListener: SingleClickListener,
) {
    // isForward sets the direction. Forward navigation slides in from the end and out to the
    // start, and backward navigation does the reverse. The flag is captured when the graph is
    // built.
    composable(
        route = route,
        enterTransition = {
            if (isForward) {
                slideInFromEnd()
            } else {
                slideInFromStart()
            }
        },
        exitTransition = {
            if (isForward) {
                slideOutToStart()
            } else {
                slideOutToEnd()
            }
        }
    ) {
        // data and settingList are the values captured when this destination was added to the
        // graph.
        JoinRequireEthnicityRoute(data, settingList, complete, skip, singleClickListener)
    }
}
