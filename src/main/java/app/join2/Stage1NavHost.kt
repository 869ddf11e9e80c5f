/*
 * Runs the first stage of a join flow as an animated navigation graph with seven form screens on
 * routes "1" to "7", each fed the same join data from the view model's state. Screens never
 * navigate themselves: their complete and skip callbacks hand data to the view model, and when the
 * collected state's data changes, an effect moves to the route named by its step. The header shows
 * progress derived from that step and a back control that goes through the view model. One
 * single-click listener with a 500 ms window is shared by the header and every screen.
 */
package app.join2

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.zaldebex.global.feature_join.JoinEvent
import com.zaldebex.global.feature_join.JoinViewModel
import org.orbitmvi.orbit.compose.collectAsState
import app.join.stage1.addBirthRoute
import app.join.stage1.addStage1Location
import app.join.stage1.stage1GenderScreen
import app.join.stage1.stage1HeightScreen
import app.join.stage1.stage1NicknameScreen
import app.join.stage1.stage1RelationshipScreen
import app.join.stage1.stage1SexualityScreen
import app.ui.util.SingleClickContent
import ui.join.JoinHeader

@Composable
fun Stage1NavHost(
    viewModel: JoinViewModel,
    backPress: () -> Unit,
) {
    // The controller lives as long as this composable and holds the back stack of step routes.
    val naveController = rememberAnimatedNavController()
    val joinScreenState by viewModel.collectAsState()
    // Header progress is kept in state so the header recomposes when the effect changes it;
    // nothing else writes it.
    val cnt = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // The effect is keyed on the data, so it reruns whenever the state carries different data,
    // forward or back. launchSingleTop stops a second copy of a route when it is already on top.
    // popUpTo the same route clears entries above it when it is already on the stack, so stepping
    // back does not leave later steps behind it.
    LaunchedEffect(joinScreenState.data) {
        Log.d("321321", "EssentialNavHost data - ${joinScreenState.data}")
        naveController.navigate(
            joinScreenState.data.step.toString()) {
            launchSingleTop = true
            popUpTo(joinScreenState.data.step.toString())
        }
        // Progress is the step minus one. Step 1 shows 0, step 3 shows 2, and step 7 shows 6
        // against the header's total of 6.
        cnt.intValue = joinScreenState.data.step - 1
    }

    // The listener this block receives is passed to the header and to each screen below.
    SingleClickContent(500L) { singleClickListener ->
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                JoinHeader(
                    current = cnt.intValue,
                    total = 6,
                    showBack = joinScreenState.data.isPrev,
                    prev = {
                        viewModel.navigateBack(joinScreenState.data)
                    },
                    singleCLick = singleClickListener,
                )
            }
        ) { paddingValues ->

            AnimatedNavHost(
                navController = naveController,
                startDestination = "1",
                modifier = Modifier.padding(paddingValues),
            ) {

                // Route strings must equal the values of step.toString(), or the effect's navigate
                // call has no destination to reach.
                stage1NicknameScreen(
                    route = "1",
                    data = joinScreenState.data,
                    viewModel = viewModel,
                    previousIsMain = joinScreenState.isDirection,
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    skip = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )
                addBirthRoute(
                    route = "2",
                    data = joinScreenState.data,
                    reverse = joinScreenState.isDirection,
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )
                // Only the gender step completes through registerJoin and setGenderFromData rather
                // than saveJoinDataAndNavigate. The gender it stores is read later by the height
                // screen.
                stage1GenderScreen(
                    route = "3",
                    data = joinScreenState.data,
                    fromStart = joinScreenState.isDirection,
                    complete = {
                        viewModel.registerJoin(it)
                        viewModel.setGenderFromData(it)
                    },
                    skip = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )
                // The screen does not request location permission itself; it posts a side effect
                // for whoever collects the view model's events.
                addStage1Location(
                    route = "4",
                    viewModel = viewModel,
                    data = joinScreenState.data,
                    skip = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    goingForward = joinScreenState.isDirection,
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                    showPermissionDialog = {
                        viewModel.postSideEffect(JoinEvent.RequestLocationPermission)
                    }

                )
                // The option list comes from the view model, filtered by the key "SEXUALITY"; the
                // later screens use "RELATIONSHIP" and "HEIGHT" the same way.
                stage1SexualityScreen(
                    route = "5",
                    data = joinScreenState.data,
                    settingList = viewModel.getFilteredList("SEXUALITY"),
                    isForward = joinScreenState.isDirection,
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    skip = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )

                stage1RelationshipScreen(
                    route = "6",
                    data = joinScreenState.data,
                    isBack = joinScreenState.isDirection,
                    settingList = viewModel.getFilteredList("RELATIONSHIP"),
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    skip = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )
                // userGender prefers genderCode when it is non-empty, then initialGender, then "".
                // For example, an empty genderCode with initialGender "M" gives "M", and both
                // missing give "".
                stage1HeightScreen(
                    route = "7",
                    data = joinScreenState.data,
                    settingList = viewModel.getFilteredList("HEIGHT"),
                    userGender = viewModel.genderCode
                        .takeIf { it.isNotEmpty() }
                        ?: viewModel.initialGender.orEmpty(),
                    reverseEnterAnimation = joinScreenState.isDirection,
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    skip = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )

            }
            // System back calls backPress, while the header's back arrow calls the view model's
            // navigateBack with the current data.
            BackHandler(onBack = backPress)
        }
    }
}
