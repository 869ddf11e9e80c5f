/*
 * Builds the join step where the user picks a body type from a list of profile codes and sets
 * whether it is visible. registerRoute places the screen in a navigation graph with slide
 * transitions. JoinSelectionBodyTypeRoute forwards its arguments unchanged to the screen. The
 * screen keeps one remembered BodyType that its radio list and visibility toggle update, and its
 * footer hands that object to onComplete or a new empty BodyType to onSkip.
 */
package join.stage3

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

@Composable
fun JoinSelectionBodyTypeRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    onComplete: (Stage3JoinData.BodyType) -> Unit,
    onSkip: (Stage3JoinData.BodyType) -> Unit,
    onSingleClickListener: SingleClickListener,
) {
    // Passes every argument through in the same order, so the route adds no state or logic of its
    // own.
    JoinSelectionBodyTypeScreen(
        data,
        settingList,
        onComplete,
        onSkip,
        onSingleClickListener
    )
}

/**
 * The remembered BodyType is created on first composition only, because remember has no keys, so a
 * later change to data does not reset it.
 */
@Composable
fun JoinSelectionBodyTypeScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    onComplete: (Stage3JoinData.BodyType) -> Unit,
    onSkip: (Stage3JoinData.BodyType) -> Unit,
    onSingleClickListener: SingleClickListener,
) {
    // Starts from the previously entered body type, or an empty one
    var bodyType by remember { mutableStateOf(data as? Stage3JoinData.BodyType ?: Stage3JoinData.BodyType()) }

    Column {
        // weight(1f) gives this column all the height left after the footer and bottom spacer,
        // which keeps the footer pinned at the bottom.
        Column(Modifier.weight(1f).fillMaxWidth()) {
            Box(
                Modifier.fillMaxSize()
                    .padding(horizontal = 12.dp)
            ) {
                Column {
                    JoinTitle(
                        stringResource(StringIds.bodyTypeTitle),
                        iconRes = DrawableIds.bodyTypeTitleIcon
                    )

                    Spacer(Modifier.height(60.dp))

                    JoinLazyColumnRadioButton(
                        initData = bodyType.bodyType.code,
                        items = settingList
                    ) {
                        // Assigning a copy replaces the state value, which triggers recomposition
                        // and turns on completion. copy also keeps whatever isVisible value the
                        // current object holds.
                        bodyType = bodyType.copy(isComplete = true, bodyType = it)
                    }

                    Spacer(Modifier.height(12.dp))

                    JoinVisibleStateText(
                        showIcon = true,
                        text = stringResource(StringIds.visibleStateLabel),
                        initialVisible = bodyType.isVisible
                    ) {
                        // Sets the field on the existing object rather than assigning a new state
                        // value.
                        bodyType.isVisible = it
                    }
                }
            }
        }

        JoinFooter(
            bodyType.isComplete,
            bodyType.isSkip,
            { onComplete(bodyType) },
            { onSkip(Stage3JoinData.BodyType()) },
            onSingleClickListener
        )

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * isAltTransition picks the slide direction. When it is true the screen enters from the start edge
 * and leaves toward the end, and otherwise it enters from the end and leaves toward the start.
 */
fun NavGraphBuilder.registerRoute(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isAltTransition: Boolean,
    onComplete: (Stage3JoinData.BodyType) -> Unit,
    onSkip: (Stage3JoinData.BodyType) -> Unit,
    onSingleClickListener: SingleClickListener,
) {
    composable(
        route = route,
        enterTransition = {
            when {
                isAltTransition -> slideInFromStart()
                else -> slideInFromEnd()
            }
        },
        exitTransition = {
            when {
                isAltTransition -> slideOutToEnd()
                else -> slideOutToStart()
            }
        }
    ) {
        JoinSelectionBodyTypeRoute(
            data,
            settingList,
            onComplete,
            onSkip,
            onSingleClickListener
        )
    }
}
