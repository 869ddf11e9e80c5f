/*
 * Shows the gender step of a staged join flow and wires it into navigation. The navigation
 * extension registers a route with slide transitions and renders the route, which passes straight
 * through to the screen. The screen keeps one local `Stage1JoinData.Gender` state; picking a radio
 * item updates it and enables Next. Next hands that state to `complete`, while Skip always hands a
 * fresh default `Gender` to `skip`, dropping any pick.
 */
package app.join.stage1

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
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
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

@Composable
fun Stage1GenderRoute(
    data: BaseJoinData,
    complete: (Stage1JoinData.Gender) -> Unit,
    skip: (Stage1JoinData.Gender) -> Unit,
    singleClickListener: SingleClickListener
) {
    Stage1GenderScreen(data, complete, skip, singleClickListener)
}

@Composable
fun Stage1GenderScreen(
    data: BaseJoinData,
    complete: (Stage1JoinData.Gender) -> Unit,
    skip: (Stage1JoinData.Gender) -> Unit,
    singleClickListener: SingleClickListener
) {
    // `remember` has no key, so this runs once per composition entry: a `Gender` passed in is
    // restored as the prior answer, anything else starts from defaults, and later changes to
    // `data` do not reset it.
    var genderState by remember {
        mutableStateOf(
            when (data) {
                is Stage1JoinData.Gender -> data
                else -> Stage1JoinData.Gender()
            }
        )
    }

    // The content column uses `weight(1f)` to take all leftover height, which keeps the footer
    // pinned at the bottom.
    Column {
        // 컨텐츠 영역
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth()
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
            ) {
                Column {
                    JoinTitle(
                        title = stringResource(id = StringIds.genderTitle),
                        iconRes = DrawableIds.genderTitleImage
                    )
                    Spacer(modifier = Modifier.height(60.dp))
                    // Passing the current code as `initData` makes a restored answer show as
                    // already selected.
                    JoinLazyColumnRadioButton(
                        initData = genderState.gender.code,
                        items = genderList()
                    ) {
                        // Any pick sets `isComplete` to true, and nothing here sets it back, so
                        // Next stays enabled once chosen.
                        genderState = genderState.copy(gender = it, isComplete = true)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    JoinVisibleStateText(
                        showIcon = false,
                        text = stringResource(id = StringIds.visibleStateNotice),
                        painter = painterResource(id = DrawableIds.visibleStateIcon)
                    )
                }
            }
        }

        // 하단 네비게이션 버튼 영역
        JoinFooter(
            isNextEnabled = genderState.isComplete, showSkip = genderState.isSkip,
            complete = { complete(genderState) },
            skip = { skip(Stage1JoinData.Gender()) },
            singleClickListener = singleClickListener
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * It must be composable because `stringResource` reads resources from the composition.
 */
@Composable
fun genderList(): List<ProfileCodeModel> {
    // The codes "m" and "f" are matched against `genderState.gender.code` to preselect an item.
    return listOf(
        ProfileCodeModel("m", stringResource(id = StringIds.genderMale)),
        ProfileCodeModel("f", stringResource(id = StringIds.genderFemale))
    )
}

/**
 * When `fromStart` is true, the screen enters from the start edge and exits to it; otherwise both
 * slides use the end edge.
 */
fun NavGraphBuilder.stage1GenderScreen(
    route: String,
    data: BaseJoinData,
    fromStart: Boolean,
    complete: (Stage1JoinData.Gender) -> Unit,
    skip: (Stage1JoinData.Gender) -> Unit,
    singleClickListener: SingleClickListener
) = composable(
    route = route,
    enterTransition = { if (fromStart) slideInFromStart() else slideInFromEnd() },
    exitTransition = { if (fromStart) slideOutToStart() else slideOutToEnd() }
) {
    // `data` is captured when the graph is built, not when the route is shown.
    Stage1GenderRoute(data, complete, skip, singleClickListener)
}
