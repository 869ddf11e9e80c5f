/*
 * Shows a join-flow step where the user picks a personality from a list of profile codes and then
 * continues or skips. The current choice lives in remembered Compose state, seeded from the
 * incoming join data. The footer hands that state to the complete callback, or hands a new empty
 * Personality to skip. A NavGraphBuilder extension registers the screen under a route, with slide
 * transitions chosen by navigation direction.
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
 * Passes every argument unchanged to JoinRequirePersonalityScreen.
 */
@Composable
fun JoinRequirePersonalityRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.Personality) -> Unit,
    skip: (Stage2JoinData.Personality) -> Unit,
    singleClickListener: SingleClickListener
){
    JoinRequirePersonalityScreen(data, settingList, complete, skip,singleClickListener)
}

@Composable
fun JoinRequirePersonalityScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage2JoinData.Personality) -> Unit,
    skip: (Stage2JoinData.Personality) -> Unit,
    singleClickListener: SingleClickListener
) {
    // Uses the incoming data only when it is already a Personality, otherwise a default instance.
    // remember has no keys, so a different data value passed in later is ignored while this screen
    // stays composed.
    var personality by remember {
        mutableStateOf((data as? Stage2JoinData.Personality) ?: Stage2JoinData.Personality())
    }

    Column{
        // weight(1f) gives this area all the height left after the footer and bottom spacer, so
        // the footer stays pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ){
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
            ){
                Column(
                    horizontalAlignment = Alignment.Start,
                ){
                    JoinTitle(
                        stringResource(StringIds.join_personality_title),
                        iconRes = DrawableIds.join_title_icon
                    )
                    Spacer(modifier = Modifier.height(60.dp))
                    // The stored choice's code is passed as initData so the list can mark it. Each
                    // click copies the state with the new item and isComplete set to true, which
                    // recomposes the screen and enables Next.
                    JoinLazyColumnRadioButton(
                        initData = personality.personality.code,
                        items = settingList,
                        onClick = {
                            personality = personality.copy(
                                isComplete = true,
                                personality = it
                            )
                        }
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    JoinVisibleStateText(
                        painter = painterResource(DrawableIds.visible_state_icon),
                        showIcon = false,
                        text = stringResource(StringIds.visible_state_label)
                    )
                }
            }
        }
        // Next stays disabled until an item has been picked, and the skip control follows the
        // isSkip flag in state. complete sends the current selection, while skip sends a new
        // Personality and drops any choice.
        JoinFooter(
            isNextEnabled = personality.isComplete,
            showSkip = personality.isSkip,
            complete = {
                complete(personality)
            },
            skip = {
                skip(Stage2JoinData.Personality())
            },
            singleClickListener = singleClickListener,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

fun NavGraphBuilder.joinRequirePersonalityScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    isForward: Boolean,
    complete: (Stage2JoinData.Personality) -> Unit,
    skip: (Stage2JoinData.Personality) -> Unit,
    singleClickListener: SingleClickListener
){
    // Forward navigation slides in from the end and out to the start; backward does the reverse.
    // isForward is read from the value captured when this route is added to the graph.
    composable(
        route = route,
        enterTransition = {
            if (isForward) slideInFromEnd()
            else slideInFromStart()
        },
        exitTransition = {
            if (isForward) slideOutToStart()
            else slideOutToEnd()
        },
    ){
        // The back-stack entry is not used; the screen gets the data and list captured when the
        // graph was built.
        JoinRequirePersonalityRoute(
            data,
            settingList,
            complete,
            skip,
            singleClickListener
        )
    }
}
