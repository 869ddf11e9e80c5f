/*
 * Shows the sexuality step of stage-one joining as a Compose screen and registers it as a
 * navigation destination. The navigation extension adds a route whose slide direction depends on
 * isForward, and that route's content calls the route function, which passes its arguments
 * straight to the screen. The screen keeps a remembered Sexuality value seeded from the incoming
 * data. It replaces that value when a radio item is picked, then gives it to complete, or gives a
 * fresh default to skip, through the footer.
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
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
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
fun Stage1SexualityRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage1JoinData.Sexuality) -> Unit,
    skip: (Stage1JoinData.Sexuality) -> Unit,
    singleClickListener: SingleClickListener
) {
    Stage1SexualityScreen(data, settingList, complete, skip, singleClickListener)
}

@Composable
fun Stage1SexualityScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage1JoinData.Sexuality) -> Unit,
    skip: (Stage1JoinData.Sexuality) -> Unit,
    singleClickListener: SingleClickListener
) {
    // The initializer runs only on first composition, so later changes to data do not reset the
    // selection. If data is not a Sexuality, the safe cast yields null and a default Sexuality is
    // used.
    var sexuality by remember { mutableStateOf(data as? Stage1JoinData.Sexuality ?: Stage1JoinData.Sexuality()) }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
    ) {
        // weight(1f) gives this column all height left over, which pushes the footer and bottom
        // spacer to the bottom of the screen.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                ) {
                    JoinTitle(
                        title = stringResource(StringIds.sexualityTitle),
                        iconRes = DrawableIds.joinTitleBottom
                    )
                    Spacer(modifier = Modifier.height(60.dp))
                    // The selected code is read from the current state on each recomposition.
                    // Picking an item assigns a new copy, so the state changes and the footer's
                    // enabled flags are re-read.
                    JoinLazyColumnRadioButton(
                        initData = sexuality.sexuality.code,
                        items = settingList,
                        onClick = {
                            sexuality = sexuality.copy(true, it)
                        }
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    val joinVisibleTitle = stringResource(StringIds.visibleStateText)
                    // The visibility toggle sets isVisible on the current object rather than
                    // assigning a new one. The change therefore travels inside the same object
                    // that complete later receives.
                    JoinVisibleStateText(
                        showIcon = true,
                        text = joinVisibleTitle,
                        initialVisible = sexuality.isVisible,
                        onVisibleChange = {
                            sexuality.isVisible = it
                        }
                    )
                }
            }
        }
        // Next is enabled by isComplete and Skip is shown by isSkip. Skip sends a new default
        // Sexuality, so any picked item or visibility change is dropped, while complete sends the
        // current state.
        JoinFooter(
            isNextEnabled = sexuality.isComplete,
            showSkip = sexuality.isSkip,
            complete = { complete(sexuality) },
            skip = { skip(Stage1JoinData.Sexuality()) },
            singleClickListener = singleClickListener
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

fun NavGraphBuilder.stage1SexualityScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isForward: Boolean,
    complete: (Stage1JoinData.Sexuality) -> Unit,
    skip: (Stage1JoinData.Sexuality) -> Unit,
    singleClickListener: SingleClickListener
) {
    // isForward is captured when the graph is built. When true, the screen enters from the end and
    // leaves toward the start; when false, both directions are reversed.
    composable(
        route = route,
        enterTransition = { if(isForward) slideInFromEnd() else slideInFromStart() },
        exitTransition = { if(isForward) slideOutToStart() else slideOutToEnd() }
    ) {
        Stage1SexualityRoute(data, settingList, complete, skip, singleClickListener)
    }
}
