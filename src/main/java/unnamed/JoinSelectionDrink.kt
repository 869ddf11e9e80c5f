/*
 * Builds the drink step of the join flow. It is a navigation destination that shows a title, a
 * single-choice list of settingList codes, a visibility toggle and a footer. The destination
 * forwards to the route, and the route forwards to the screen. The screen keeps one
 * Stage3JoinData.Drink in Compose state, updates it from the list and the toggle, and passes it to
 * complete, while skip gets a fresh default instead. The slide direction is fixed by animateBack
 * at the moment the destination is built.
 */
package unnamed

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

import app.ui.util.SingleClickListener
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinFooter
import ui.join.JoinTitle
import ui.join.JoinVisibleStateText
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.res.DrawableIds
import app.res.StringIds

@Composable
fun JoinSelectionDrinkRoute(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.Drink) -> Unit,
    skip: (Stage3JoinData.Drink) -> Unit,
    singleClickListener: SingleClickListener,
) {
    // The route only forwards its arguments to the screen.
    JoinSelectionDrinkScreen(data, settingList, complete, skip, singleClickListener)
}

/**
 * The list's callback replaces drinkState with a copy, and copy carries over any isVisible the
 * toggle has already written. So toggling and then picking an item keeps the flag, and only the
 * list assignment triggers recomposition.
 */
@Composable
fun JoinSelectionDrinkScreen(
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    complete: (Stage3JoinData.Drink) -> Unit,
    skip: (Stage3JoinData.Drink) -> Unit,
    singleClickListener: SingleClickListener
) {


    // Seeded once per composition entry because remember has no key, so later changes to data are
    // not picked up. Data of any other type starts from a default Drink.
    var drinkState by remember { mutableStateOf((data as? Stage3JoinData.Drink) ?: Stage3JoinData.Drink()) }

    // The outer Column holds the weighted content area, then the footer, then a 24dp bottom gap,
    // in that order.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) lets this column take all leftover height, which keeps the footer and bottom
        // spacer pinned to the bottom.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // fillMaxSize inside the weighted column fills exactly the leftover height. The 12dp
            // horizontal padding insets the title, list and toggle from the screen edges.
            Box(
                modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ){

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // No expanded or subtitle is passed, so the header stays in its collapsed form
                    // with no subtitle block.
                    JoinTitle(
                        title = stringResource(id = StringIds.joinDrinkTitle),
                        iconRes = DrawableIds.joinDrinkTitleImage
                    )

                    Spacer(modifier = Modifier.height(60.dp))

                    // The list marks the selected row by comparing codes, so a default Drink's
                    // code leaves nothing highlighted unless a list item shares it.
                    JoinLazyColumnRadioButton(
                        initData = drinkState.drink.code,
                        items = settingList,
                    ) {
                        // Choosing an item marks the step as complete
                        drinkState = drinkState.copy(drink = it, isComplete = true)
                    }

                    // The toggle's initialVisible is read from the current drinkState. After a
                    // pick, the copied object carries the same flag, so the toggle does not reset.
                    Spacer(modifier = Modifier.height(12.dp))

                    // The toggle writes isVisible onto the current drinkState object instead of
                    // assigning a copy. The flag still reaches complete, because complete receives
                    // that same object.
                    JoinVisibleStateText(
                        showIcon = true,
                        text = stringResource(id = StringIds.joinVisibleStateText),
                        onVisibleChange = {
                            drinkState.isVisible = it
                        },
                        initialVisible = drinkState.isVisible
                    )
                }
            }
        }

        // Complete stays disabled until an item has been picked. Skip sends a fresh default Drink,
        // so the chosen item and the visibility flag are dropped.
        JoinFooter(
            isNextEnabled = drinkState.isComplete,
            showSkip = drinkState.isSkip,
            complete = {
                complete(drinkState)
            },
            skip = { skip(Stage3JoinData.Drink()) },
            singleClickListener = singleClickListener
        )

        // showSkip reads isSkip, which nothing on this screen changes. It therefore reflects the
        // value that data arrived with, or the default Drink's.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * data, settingList and both callbacks are captured when this builder runs. The destination keeps
 * showing those values until the graph is built again.
 */
fun NavGraphBuilder.joinSelectionDrinkScreen(
    route: String,
    data: BaseJoinData,
    settingList: List<ProfileCodeModel>,
    animateBack: Boolean,
    complete: (Stage3JoinData.Drink) -> Unit,
    skip: (Stage3JoinData.Drink) -> Unit,
    singleClickListener: SingleClickListener
) {
    // animateBack switches both enter and exit to the pop-style transitions, so returning to this
    // step slides the opposite way from moving forward.
    composable(
        route = route,
        enterTransition = { if (animateBack) slideInFromStart() else slideInFromEnd() },
        exitTransition = { if (animateBack) slideOutToEnd() else slideOutToStart() },
    ) {
        // The destination content only calls the route, so the screen's state is created when the
        // destination first composes.
        JoinSelectionDrinkRoute(
            data = data,
            settingList = settingList,
            complete = complete,
            skip = skip,
            singleClickListener = singleClickListener
        )
    }
}
