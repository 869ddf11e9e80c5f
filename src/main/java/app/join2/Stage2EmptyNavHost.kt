package app.join2

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.zaldebex.global.feature_join.JoinViewModel
import app.ui.util.withSingleClick
import uistate.collectUiEffectAsState
import feature.join.introduce.addJoinRequireIntroductionRoute
import join.stage2.addExerciseFrequencyScreen
import join.stage2.addJoinRequireEthnicityScreen
import join.stage2.addJoinRequireExerciseRoute
import join.stage2.addJoinRequireInterestRoute
import join.stage2.addJoinRequireLiveRoute
import join.stage2.addJoinRequirePersonalityRoute
import join.stage2.addJoinRequirePhotoDestination
import join.stage2.joinRequireReligionScreen
import join.stage2.registerRoute
import ui.join.JoinHeader

/**
 * This hosts the second join stage. The header is given 0 for both progress and total, and route
 * "9" gets no uiState or navigation callbacks, unlike the other routes.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Stage2EmptyNavHost(
    viewModel: JoinViewModel,
    backPress: () -> Unit,
) {
    Log.d("123123","Stage2EmptyNavHost called")
    // The controller is remembered, so the back stack survives recomposition.
    val navController = rememberAnimatedNavController()
    // Every route reads state.data and state.isDirection from this state, so each new value
    // recomposes the whole host.
    val state by viewModel.collectUiEffectAsState()

    // This runs on first composition and again whenever state.data changes. The start destination
    // is "1", but the host is then moved to whatever step the view model holds. Screen callbacks
    // only call saveJoinStep, so the view model decides every move and the nav host follows it.
    LaunchedEffect(state.data) {
        // Each route name is the step value as text, so the step must turn into one of "1" to
        // "10", or no registered destination will match.
        navController.navigate(state.data.step.toString())
    }

    // The same click handler from withSingleClick(500L) goes to the header and to every route as
    // onSingleClick, so they all share one click guard.
    withSingleClick(500L) {
        // The header back button calls navigateToPrevious with the current data. System back runs
        // backPress through the BackHandler placed after the nav host, which registers later and
        // so takes the press before the nav controller can pop its own stack.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            // 상단 헤더
            topBar = {
                JoinHeader(
                    progress = 0,
                    total = 0,
                    isPrev = state.data.isPrev(),
                    onBack = {viewModel.navigateToPrevious(currentData = state.data)},
                    onSingleClick = it
                )
            },

            // 스캐폴드 본문 컨텐츠
            content = {paddingValues->
                AnimatedNavHost(
                    navController = navController,
                    startDestination = "1",
                    modifier = Modifier.padding(paddingValues),
                ) {
                    /*언어*/
                    registerRoute(
                        route = "1",
                        uiState = state.data,
                        langItemList = viewModel.getFilteredList("LANGUAGE"),
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) },
                        onSingleClick = it
                    )

                    // Routes "1" to "10" are the destinations that the step-driven navigation
                    // above can reach.
                    addJoinRequireLiveRoute(
                        route = "2",
                        uiState = state.data,
                        viewModel = viewModel,
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) },
                        onSingleClick = it
                    )
                    /*인종*/
                    addJoinRequireEthnicityScreen(
                        route = "3",
                        uiState = state.data,
                        ethnicityItemList = viewModel.getFilteredList("ETHNICITY"),
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) },
                        onSingleClick = it
                    )
                    /*종교*/
                    joinRequireReligionScreen(
                        route = "4",
                        uiState = state.data,
                        religionItemList = viewModel.getFilteredList("RELIGION"),
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) },
                        onSingleClick = it
                    )
                    /*운동빈도가리기*/
                    addExerciseFrequencyScreen(
                        route = "5",
                        uiState = state.data,
                        exerciseFrequencyItemList = viewModel.getFilteredList("HEALTH_FREQUENCY"),
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) },
                        onSingleClick = it
                    )
                    /*운동가리기*/
                    addJoinRequireExerciseRoute(
                        route = "6",
                        uiState = state.data,
                        exerciseItemList = viewModel.getFilteredList("HEALTH"),
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) },
                        onSingleClick = it
                    )
                    /*성격*/
                    addJoinRequirePersonalityRoute(
                        route = "7",
                        uiState = state.data,
                        personalityItemList = viewModel.getFilteredList("STYLE"),
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) },
                        onSingleClick = it
                    )
                    /*취미*/
                    addJoinRequireInterestRoute(
                        route = "8",
                        uiState = state.data,
                        interestItemList = viewModel.getFilteredList("HOBBY"),
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) },
                        onSingleClick = it
                    )
                    /*소개글*/
                    addJoinRequireIntroductionRoute(
                        route = "9",
                        direction = state.isDirection,
                        onSingleClick = it
                    )

                    /*사진*/
                    addJoinRequirePhotoDestination(
                        route = "10",
                        viewModel = viewModel,
                        uiState = state.data,
                        direction = state.isDirection,
                        navigateWithBackStack = { viewModel.saveJoinStep(it) },
                        navigateWithoutBackStack = { viewModel.saveJoinStep(it) }
                        ,
                        onSingleClick = it
                    )
                }
                BackHandler(onBack = backPress)
            }
        )
    }
}
