/*
 * Runs the eleven steps of the third join stage as one Compose scaffold: a progress header on top
 * and an animated navigation graph whose routes are the step numbers "1" to "11". Each screen
 * returns its edited join data to the view model through saveJoinDataAndNavigate. An effect keyed
 * on that data then moves the graph to the step it names, so the view model state alone decides
 * which screen is shown. The header's back arrow asks the view model for the previous step. Its
 * action opens a confirmation dialog whose confirm calls registerProfile, and the system back
 * press goes to the caller.
 */
package app.join2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.zaldebex.global.feature_join.JoinViewModel
import org.orbitmvi.orbit.compose.collectAsState
import app.theme.AccentColor
import app.ui.util.SingleClickContent
import ui.join.JoinHeader
import component.dialog.ConfirmDialog
import unnamed.joinSelectionDrinkScreen
import join.stage3.addEducationLevelRoute
import join.stage3.addJobRoute
import join.stage3.addJoinSelectionSmokeRoute
import join.stage3.joinSelectionBirthplaceScreen
import join.stage3.joinSelectionChildrenPlanScreen
import join.stage3.joinSelectionExerciseIntenseScreen
import join.stage3.joinSelectionFavoriteFoodScreen
import join.stage3.joinSelectionIsChildrenScreen
import join.stage3.joinSelectionStarSignScreen
import join.stage3.registerRoute
import app.res.R

/**
 * The view model must only ever set data.step to a value from 1 to 11, because the effect turns
 * that number into a route and the graph has no other destinations. backPress runs on a system
 * back press from any step.
 */
@Composable
fun Stage3NavHost(viewModel: JoinViewModel, backPress: () -> Unit) {
    // The controller survives recomposition, and only the effect below tells it where to go.
    val navController = rememberAnimatedNavController()
    // Every new state from the view model recomposes this host and rebuilds each route's arguments
    // from the current data, list and direction flag.
    val state by viewModel.collectAsState()

    // Starts at 0 and is set only after a navigate call, so the header counts the step the graph
    // actually moved to rather than one still pending.
    var stepIndex by remember { mutableIntStateOf(0) }
    // Only the header action sets this to true, and either dialog button sets it back to false.
    var dialogFlag by remember { mutableStateOf(false) }

    // Follow the current step of the join data with the navigation graph
    LaunchedEffect(state.data) {
        // Navigation is driven only by the join data: screens never call the controller
        // themselves, they hand updated data to the view model, and this effect moves to whatever
        // step that data names. The key is the whole data object, so any change to it, even one
        // that keeps the same step, re-runs the effect; a step already on the stack is returned to, not stacked again.
        navController.navigate(state.data.step.toString()) {
            // Keeps a second copy of the current destination off the stack when the effect re-runs
            // for the same step.
            launchSingleTop = true
            // Not inclusive, so if the target step is already on the stack, everything above it is
            // popped. For example, with stack 1,2,3,4 and step 2, entries 3 and 4 are removed and
            // the existing 2 stays. Moving forward to a step that is not on the stack pops nothing
            // and pushes it.
            popUpTo(state.data.step.toString())
        }
        // The header reads this value as its current position against a total of 11.
        stepIndex = state.data.step
    }

    // The same listener goes to the header and to every screen, so they all share one instance.
    // The BackHandler inside the content hands the system back press to backPress instead of
    // popping the graph, while the header's back arrow goes through navigateBack with the current
    // data.
    SingleClickContent(500L) { singleClickListener ->
        Scaffold(
            modifier = Modifier.fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                JoinHeader(
                    current = stepIndex,
                    total = 11,
                    showBack = state.data.isPrev,
                    prev = { viewModel.navigateBack(state.data) },
                    showAction = true,
                    onAction = { dialogFlag = true },
                    singleCLick = singleClickListener
                )
            },
            content = {
                AnimatedNavHost(
                    navController,
                    startDestination = "1",
                    Modifier.padding(it)
                ) {
                    // Each route is given the current data, a list from getFilteredList keyed by a
                    // category string, and state.isDirection under a parameter whose name differs
                    // per screen. Its route string must match the step number the view model emits
                    // for it.
                    addJoinSelectionSmokeRoute(
                        route = "1",
                        data = state.data,
                        settingList = viewModel.getFilteredList("SMOKE"),
                        isForward = state.isDirection,
                        complete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        skip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        singleClickListener = singleClickListener
                    )
                    // Complete and skip both call saveJoinDataAndNavigate, so any difference
                    // between them has to come from the data the screen hands back.
                    joinSelectionDrinkScreen(
                        route = "2",
                        data = state.data,
                        settingList = viewModel.getFilteredList("DRINK"),
                        animateBack = state.isDirection,
                        complete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        skip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        singleClickListener = singleClickListener
                    )
                    joinSelectionIsChildrenScreen(
                        route = "3",
                        data = state.data,
                        settingList = viewModel.getFilteredList("CHILD"),
                        fromStart = state.isDirection,
                        complete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        skip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        singleClickListener = singleClickListener
                    )
                    joinSelectionChildrenPlanScreen(
                        route = "4",
                        data = state.data,
                        settingList = viewModel.getFilteredList("CHILD_PLAN"),
                        reverse = state.isDirection,
                        complete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        skip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        singleClickListener = singleClickListener
                    )
                    // This route gets the whole view model instead of a filtered list, and its
                    // callbacks accept nullable data. A null result is dropped by ?.let, so
                    // nothing is saved and the effect never moves the graph.
                    joinSelectionBirthplaceScreen(
                        route = "5",
                        data = state.data,
                        viewModel = viewModel,
                        isForward = state.isDirection,
                        complete = { updatedData -> updatedData?.let(viewModel::saveJoinDataAndNavigate) },
                        skip = { updatedData -> updatedData?.let(viewModel::saveJoinDataAndNavigate) },
                        singleClickListener = singleClickListener
                    )
                    // The category key here is "EDUCATION". A key that getFilteredList does not
                    // recognise affects only this screen's list.
                    addEducationLevelRoute(
                        route = "6",
                        data = state.data,
                        settingList = viewModel.getFilteredList("EDUCATION"),
                        altTransitions = state.isDirection,
                        complete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        skip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        singleClickListener = singleClickListener
                    )
                    // Arguments are named, so listing settingList before data changes nothing.
                    addJobRoute(
                        route = "7",
                        settingList = viewModel.getFilteredList("JOB"),
                        data = state.data,
                        isForward = state.isDirection,
                        complete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        skip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        singleClickListener = singleClickListener
                    )
                    joinSelectionExerciseIntenseScreen(
                        route = "8",
                        data = state.data,
                        settingList = viewModel.getFilteredList("HEALTH_INTENSITY"),
                        isBackFlow = state.isDirection,
                        complete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        skip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        singleClickListener = singleClickListener
                    )
                    joinSelectionFavoriteFoodScreen(
                        route = "9",
                        settingList = viewModel.getFilteredList("FAVOR_FOOD"),
                        data = state.data,
                        jumpToCity = state.isDirection,
                        complete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        skip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        singleClickListener = singleClickListener
                    )
                    // This builder names its callbacks onComplete and onSkip, but they feed the
                    // same save call as the other routes.
                    registerRoute(
                        route = "10",
                        data = state.data,
                        settingList = viewModel.getFilteredList("BODY_TYPE"),
                        isAltTransition = state.isDirection,
                        onComplete = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) },
                        onSkip = { updatedData -> viewModel.saveJoinDataAndNavigate(updatedData) }, onSingleClickListener = singleClickListener
                    )
                    // No route exists after "11", so whatever step the view model sets once this
                    // screen completes must be one of the routes declared above.
                    joinSelectionStarSignScreen(
                        route = "11",
                        data = state.data,
                        settingList = viewModel.getFilteredList("STAR_SIGN"),
                        isSlide = state.isDirection,
                        complete = { updatedData ->
                            viewModel.saveJoinDataAndNavigate(updatedData)
                        },
                        skip = { updatedData ->
                            viewModel.saveJoinDataAndNavigate(updatedData)
                        },
                        singleClickListener = singleClickListener
                    )
                }
                BackHandler(onBack = backPress)
            }
        )
    }

    // Drawn outside the scaffold and the single-click wrapper, and composed only while the flag is
    // true.
    if (dialogFlag) {
        // isCancelable is passed as false, so the dialog is left through its two buttons. Confirm
        // calls registerProfile and then hides the dialog, while dismiss only hides it.
        ConfirmDialog(
            title = stringResource(R.string.join_dialog_title),
            horizontalPadding = 15.dp.value,
            titleColor = AccentColor,
            bodyText = stringResource(R.string.join_dialog_message),
            isCancelable = false,
            confirmText = stringResource(R.string.join_dialog_confirm),
            dismissText = stringResource(R.string.join_dialog_dismiss),
            dismiss = { dialogFlag = false },
            confirm = { viewModel.registerProfile(); dialogFlag = false }
        )
    }

}
