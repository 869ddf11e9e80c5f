/*
 * Builds the star sign step of the third join stage. joinSelectionStarSignScreen registers the
 * route, JoinSelectionStarSignRoute forwards to the screen, and the screen keeps a remembered
 * Stage3JoinData.StarSign. A pick stores a new copy through setStarSignValue, while the visibility
 * switch writes isVisible straight into the held object. The footer sends the current value on
 * next, or a fresh StarSign on skip. All reads of the state go through getStarSignValue.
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
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.ui.util.SingleClickListener
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData

/**
 * Forwards its arguments unchanged. Being internal, this and the screen can be called only from
 * within this module.
 */
@Composable
internal fun JoinSelectionStarSignRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.StarSign) -> Unit,
    skip: (Stage3JoinData.StarSign) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Arguments are positional, in the same order as the screen's parameters.
    JoinSelectionStarSignScreen(data, settingList, complete, skip, singleClickListener)
}

@Composable
internal fun JoinSelectionStarSignScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.StarSign) -> Unit,
    skip: (Stage3JoinData.StarSign) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The state is created once per composition, so a later change to data is not picked up; a
    // value that is not a StarSign starts from a default StarSign.
    val state = remember {
        // The cast is checked, so a wrong step type gives a default StarSign rather than an
        // exception.
        val star = (data as? Stage3JoinData.StarSign) ?: Stage3JoinData.StarSign()
        mutableStateOf(star)
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight makes this section take all height left after the footer and bottom spacer,
        // keeping the footer pinned at the bottom.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxSize inside the weighted column fills exactly the height the weight leaves,
            // with 12 dp of side padding.
            Box(
                modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    JoinTitle(
                        title = stringResource(StringIds.starSignTitle),
                        iconRes = DrawableIds.starSignIcon
                    )
                    Spacer(modifier = Modifier.height(60.dp))
                    // The code is read again on each recomposition, so the marked row follows the
                    // latest pick.
                    val code = getStarSignValue(state).starSign.code
                    // copy(true, item) sets StarSign's first two constructor parameters by
                    // position, so it depends on their order. The new object goes through
                    // setStarSignValue, which is a state write, so the screen recomposes.
                    JoinLazyColumnRadioButton(code, settingList) { item ->
                        setStarSignValue(state, getStarSignValue(state).copy(true, item))
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // initialVisible takes the held object's current isVisible each time this
                    // composes.
                    JoinVisibleStateText(
                        showIcon = true,
                        text = stringResource(StringIds.starSignVisible),
                        initialVisible = getStarSignValue(state).isVisible
                    ) {
                        // This mutates the held object in place rather than assigning a new one,
                        // so the state itself is not written and no recomposition is triggered by
                        // this change alone.
                        getStarSignValue(state).isVisible = it
                    }
                }
            }
        }
        // In this screen only a pick writes isComplete, and it always writes true; data passed in
        // may already carry it. complete receives the held object itself, including any isVisible
        // changed in place.
        JoinFooter(
            isNextEnabled = getStarSignValue(state).isComplete,
            showSkip = getStarSignValue(state).isSkip,
            complete = {
                complete(getStarSignValue(state))
            },
            skip = {
                skip(Stage3JoinData.StarSign())
            },
            singleClickListener = singleClickListener
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Returns the held object, not a copy, so a field set on it changes the very value that complete
 * later receives.
 */
private fun getStarSignValue(state: MutableState<Stage3JoinData.StarSign>) = state.value

/**
 * Assigning value is a state write, so readers recompose, unlike the in-place change to isVisible.
 */
private fun setStarSignValue(state: MutableState<Stage3JoinData.StarSign>, starSign: Stage3JoinData.StarSign) {
    state.value = starSign
}

/** 회원가입 별자리 */
fun NavGraphBuilder.joinSelectionStarSignScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isSlide: Boolean,
    complete: (Stage3JoinData.StarSign) -> Unit,
    skip: (Stage3JoinData.StarSign) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The isSlide flag is captured when the graph is built, so both enter and exit animations for
    // this route use the same style.
    composable(
        route = route,
        enterTransition = {
            if (isSlide) slideInFromEnd()
            else slideInFromStart()
        },
        exitTransition = {
            if (isSlide) slideOutToStart()
            else slideOutToEnd()
        }
    ) {
        // The screen receives the data passed when the graph is built, not any navigation
        // arguments.
        JoinSelectionStarSignRoute(
            data, settingList, complete, skip, singleClickListener
        )
    }
}
