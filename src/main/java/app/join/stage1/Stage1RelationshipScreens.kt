/*
 * Shows one join-flow step where the user picks a single relationship option from a radio list,
 * then continues or skips. The navigation extension registers a route whose slide direction
 * depends on isBack and renders the route composable, which passes everything through to the
 * screen. The screen keeps its own copy of the relationship data, replaces it on each selection
 * and hands it to complete. Skip sends a fresh default Relationship instead, so any selection made
 * on this screen is dropped.
 */
package app.join.stage1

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import app.ui.util.SingleClickListener
import app.res.DrawableIds
import app.res.StringIds
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText

@Composable
fun Stage1RelationshipRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage1JoinData.Relationship) -> Unit,
    skip: (Stage1JoinData.Relationship) -> Unit,
    singleClickListener: SingleClickListener
) {
    Stage1RelationshipScreen(
        data = data,
        settingList = settingList,
        complete = complete,
        skip = skip,
        singleClickListener = singleClickListener
    )
}

@Composable
fun Stage1RelationshipScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage1JoinData.Relationship) -> Unit,
    skip: (Stage1JoinData.Relationship) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The initial value is used only if data is a Relationship, otherwise a default Relationship
    // is used. Because remember has no key, later changes to data are ignored while this screen
    // stays composed.
    val relationshipState = remember {
        mutableStateOf((data as? Stage1JoinData.Relationship) ?: Stage1JoinData.Relationship())
    }
    var relationship by relationshipState

    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // weight(1f) gives the options area all the height left over, which keeps the footer and
        // the bottom spacer at the bottom of the screen.
        Column (
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart
        ) { Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            JoinTitle(
                title = stringResource(StringIds.relationshipTitle),
                iconRes = DrawableIds.relationshipTitleImage
            )

            Spacer(modifier = Modifier.height(60.dp))

            // The code of the held relationship is passed as initData, so the radio list marks the
            // option that was chosen earlier or the one that came in with data.
            val selectedKey = relationship.relationship.code
            // relationshipState is the same object for the screen's whole life, so this lambda is
            // built once. It still works on the latest value because it reads and writes through
            // the delegated state. Setting isComplete to true is what turns on the footer's Next
            // button.
            val onSelect = remember(relationshipState) {
                { item: ProfileCodeModel ->
                    relationship = relationship.copy(
                        isComplete = true,
                        relationship = item
                    )
                }
            }

            JoinLazyColumnRadioButton(
                initData = selectedKey,
                items = settingList,
                onClick = onSelect
            )

            Spacer(modifier = Modifier.height(12.dp))

            JoinVisibleStateText(
                painter = painterResource(DrawableIds.visibleStateIcon),
                text = stringResource(StringIds.visibleStateHeader),
                showIcon = false
            )
        } }

        }

        // Inside the block, complete still refers to the parameter, because the local val is not
        // yet defined there. relationship is read when the lambda runs, so the caller gets the
        // selection at click time.
        val complete = remember(complete, relationshipState) {
            { complete(relationship) }
        }
        // Skip always reports an empty default Relationship, whatever is selected.
        val skip = remember(skip) {
            { skip(Stage1JoinData.Relationship()) }
        }

        // Next becomes enabled after the first selection, or at once if the seeded data already
        // had isComplete set. Whether the skip control shows depends on isSkip in the held data.
        JoinFooter(
            isNextEnabled = relationship.isComplete,
            showSkip = relationship.isSkip,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )

        Spacer(modifier = Modifier.height(24.dp))

    }
}

fun NavGraphBuilder.stage1RelationshipScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isBack: Boolean,
    complete: (Stage1JoinData.Relationship) -> Unit,
    skip: (Stage1JoinData.Relationship) -> Unit,
    singleClickListener: SingleClickListener
) {
    // isBack is read when the route is registered. When it is true the screen enters from the
    // start edge and leaves toward the end edge, and when it is false the directions are reversed.
    composable(
        route = route,
        enterTransition = {
            if (isBack) slideInFromStart() else slideInFromEnd()
        },
        exitTransition = {
            if (isBack) slideOutToEnd() else slideOutToStart()
        }
    ) {
        Stage1RelationshipRoute(
            data = data,
            settingList = settingList,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )
    }
}
