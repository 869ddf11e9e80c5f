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
import com.zaldebex.global.feature_join.JoinViewModel
import viewmodel.collectViewModelState
import app.join.stage1.addStage1RelationshipRoute
import app.join.stage1.addStage1SexualityScreen
import app.join.stage1.registerStage1BasicRoute
import app.join.stage1.registerStage1ExtraRoute
import app.join.stage1.registerStage1HeightRoute
import app.join.stage1.registerStage1MultiRoute
import app.join.stage1.registerStage1TypeRoute
import app.ui.util.withSingleClick
import ui.join.JoinHeader

/**
 * Hosts the seven stage 1 join screens and keeps the shown route in step with the view model's
 * current step; screens never navigate directly, they only hand data to the view model.
 */
@Composable
fun Stage1NavHost(
    viewModel: JoinViewModel,
    backPress: () -> Unit,
) {
    val naveController = rememberAnimatedNavController()
    val joinScreenState by viewModel.collectViewModelState()
    // Kept as state so the header recomposes when the step changes without the whole nav host
    // being rebuilt.
    val cnt = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the whole data object, so any change to it, not only a step change, navigates again
    // to the route named by the current step.
    LaunchedEffect(joinScreenState.data) {
        Log.d("321321", "EssentialNavHost data - ${joinScreenState.data}")
        // Routes are the step number as a string, so the step must be one of "1" to "7" registered
        // below or navigation throws for an unknown destination.
        naveController.navigate(
            joinScreenState.data.step.toString())
        // The header's step counter is zero-based while routes use the one-based step, so step 3
        // shows as 2; this assumes step is at least 1, otherwise the counter goes negative.
        cnt.intValue = joinScreenState.data.step - 1
    }

    // Every route and the header share one listener, so a tap anywhere blocks further taps for 500
    // ms and a double tap cannot advance two steps.
    withSingleClick(500L) { singleClickListener ->
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                JoinHeader(
                    currentStep = cnt.intValue,
                    totalSteps = 6,
                    showArrowBack = joinScreenState.data.isPrev(),
                    onArrowBackClicked = {
                        viewModel.navigateBack(joinScreenState.data)
                    },
                    singleClickListener = singleClickListener,
                )
            }
        ) { paddingValues ->

            AnimatedNavHost(
                navController = naveController,
                startDestination = "1",
                modifier = Modifier.padding(paddingValues),
            ) {

                registerStage1BasicRoute(
                    route = "1",
                    joinData = joinScreenState.data,
                    viewModel = viewModel,
                    isDirection = joinScreenState.isDirection(),
                    saveData = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    navigateBasicForm = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )
                registerStage1TypeRoute(
                    route = "2",
                    joinData = joinScreenState.data,
                    isDirection = joinScreenState.isDirection(),
                    navigateData = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )
                // Saving step 3 registers the join and records the gender from the same data,
                // which the height step relies on for its gender value.
                registerStage1ExtraRoute(
                    route = "3",
                    joinData = joinScreenState.data,
                    isDirection = joinScreenState.isDirection(),
                    saveData = {
                        viewModel.registerJoin(it)
                        viewModel.setGenderFromData(it)
                    },
                    navigateExtra = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )
                registerStage1MultiRoute(
                    route = "4",
                    viewModel = viewModel,
                    joinData = joinScreenState.data,
                    navigateData = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    isDirection = joinScreenState.isDirection(),
                    saveData = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                    navigateInterestingKeyword = {
                        viewModel.loadPhotos()
                    }

                )
                addStage1SexualityScreen(
                    route = "5",
                    joinData = joinScreenState.data,
                    mapData = viewModel.getFilteredList("SEXUALITY"),
                    isDirection = joinScreenState.isDirection(),
                    saveData = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    navigateRelationShip = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )

                addStage1RelationshipRoute(
                    route = "6",
                    joinData = joinScreenState.data,
                    isDirection = joinScreenState.isDirection(),
                    mapData = viewModel.getFilteredList("RELATIONSHIP"),
                    saveData = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    navigateHeightForm = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )
                // The gender passed here prefers the code set when step 3 saved its data and falls
                // back to the initial gender, then to an empty string when neither is present.
                registerStage1HeightRoute(
                    route = "7",
                    joinData = joinScreenState.data,
                    mapData = viewModel.getFilteredList("HEIGHT"),
                    gender = viewModel.getGenderCode()
                        .takeIf { it.isNotEmpty() }
                        ?: viewModel.getInitialGender().orEmpty(),
                    isDirection = joinScreenState.isDirection(),
                    saveData = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    navigateBasicForm = {
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    singleClickListener = singleClickListener,
                )

            }
            // Declared after the nav host so it takes precedence over the nav controller's own
            // back handling and system back always leaves through backPress instead of popping a
            // step.
            BackHandler(onBack = backPress)
        }
    }
}
