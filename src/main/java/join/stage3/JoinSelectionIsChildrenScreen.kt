/*
 * Shows one join step in which the user picks a single ProfileCodeModel from settingList, and
 * registers that step as an animated navigation destination. The nav-graph extension hosts the
 * route composable, and the route forwards to the screen. The screen keeps a remembered
 * Stage3JoinData.IsChildren and updates it when a radio item is picked or the visibility toggle
 * changes. The footer then passes that object to complete, or passes a fresh default object to
 * skip.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.res.DrawableIds
import app.res.StringIds
import app.ui.util.SingleClickListener
import ui.join.JoinFooter
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

//stage3
@Composable
fun JoinSelectionIsChildrenRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.IsChildren) -> Unit,
    skip: (Stage3JoinData.IsChildren) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Forwards every argument unchanged, so the route adds no state or logic of its own.
    JoinSelectionIsChildrenScreen(
        data,
        settingList,
        complete,
        skip,
        singleClickListener = singleClickListener,
    )
}

@Composable
fun JoinSelectionIsChildrenScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.IsChildren) -> Unit,
    skip: (Stage3JoinData.IsChildren) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The state is built once, because remember has no keys; if data is not a
    // Stage3JoinData.IsChildren, a default IsChildren() is used, and a later change to data is not
    // picked up while this stays in composition.
    val isChildren = remember {
        mutableStateOf((data as? Stage3JoinData.IsChildren) ?: Stage3JoinData.IsChildren())
    }



    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes this column take all height left over, which keeps the footer and
        // bottom spacer pinned below the list.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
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
                    JoinTitle(iconRes = DrawableIds.joinIsChildrenTitleIcon,
                        title = stringResource(StringIds.joinIsChildrenTitle)
                    )

                    Spacer(modifier = Modifier.height(60.dp))

                    // The current code marks the selected row; picking a profile replaces the
                    // state with a copy that has isComplete set to true, which is what enables
                    // Next in the footer.
                    JoinLazyColumnRadioButton(
                        isChildren.value.isChildren.code,
                        settingList,
                        { profile -> isChildren.value = isChildren.value.copy(isComplete = true, isChildren = profile) }
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // The toggle writes isVisible onto the held object itself instead of assigning
                    // a copy, so the flag travels with the object later passed to complete.
                    JoinVisibleStateText(
                        showIcon = true,
                        text = stringResource(StringIds.joinVisibleStateLabel),
                        initialVisible = isChildren.value.isVisible,
                        onVisibleChange = {
                            isChildren.value.isVisible = it
                        }
                    )
                }
            }
        }

        // Next stays disabled until isComplete is true, either from a selection or from incoming
        // data. Skip ignores the current state and always sends a new default IsChildren, so any
        // selection is dropped.
        JoinFooter(
            isNextEnabled = isChildren.value.isComplete,
            showSkip = isChildren.value.isSkip,
            complete = { complete(isChildren.value) },
            skip = { skip(Stage3JoinData.IsChildren()) },
            singleClickListener = singleClickListener
        )

        Spacer(Modifier.height(24.dp))
    }
}
/**
 * fromStart picks the slide direction for both transitions: true slides in from the start and out
 * to the start, false uses the end side for both.
 */
fun NavGraphBuilder.joinSelectionIsChildrenScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    fromStart: Boolean,
    complete: (Stage3JoinData.IsChildren) -> Unit,
    skip: (Stage3JoinData.IsChildren) -> Unit,
    singleClickListener: SingleClickListener
) {
    composable(
        route = route,
        enterTransition = {
            if (fromStart) slideInFromStart() else slideInFromEnd()
        },
        exitTransition = {
            if (fromStart) slideOutToStart() else slideOutToEnd()
        }
    ) {
        JoinSelectionIsChildrenRoute(
            data,
            settingList,
            complete,
            skip,
            singleClickListener = singleClickListener
        )
    }
}
