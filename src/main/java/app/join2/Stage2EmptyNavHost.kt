/*
 * Hosts the join flow's second stage: ten step screens in an animated nav host, with a header bar
 * above them, all driven by JoinViewModel state. Each route name is a step number as a string, "1"
 * to "10". Screens report completion or skipping through saveEmptyStep. The view model then
 * changes state.data.step, and an effect moves the host to that route. The header's back arrow
 * calls navigateToPrevious, and a single-click guard is shared by the header and the screens.
 */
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
import app.ui.util.SingleClickContent
import org.orbitmvi.orbit.compose.collectAsState
import feature.join.introduce.joinRequireIntroductionScreen
import join.stage2.joinRequireEthnicityScreen
import join.stage2.joinRequireExerciseFrequencyScreen
import join.stage2.joinRequireExerciseScreen
import join.stage2.joinRequireInterestScreen
import join.stage2.joinRequireLanguageScreen
import join.stage2.joinRequireLiveScreen
import join.stage2.joinRequirePersonalityScreen
import join.stage2.joinRequirePhotoScreen
import join.stage2.joinRequireReligionScreen
import ui.join.JoinHeader

/**
 * Takes the shared JoinViewModel and a backPress callback. backPress goes to a BackHandler inside
 * the scaffold content, so the system back press calls it, while the header's arrow calls
 * navigateToPrevious. The header gets current and total of 0 and shows its back arrow only while
 * state.data.isPrev is true. Its prev lambda passes the state.data read at the latest composition.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Stage2EmptyNavHost(
    viewModel: JoinViewModel,
    backPress: () -> Unit,
) {
    // Writes a debug log each time this function body runs, which includes every recomposition
    // caused by a new state, not only the first call.
    Log.d("123123","Stage2EmptyNavHost called")
    // Remembered across recompositions, so the LaunchedEffect below and AnimatedNavHost work on
    // the same controller and back stack.
    val navController = rememberAnimatedNavController()
    // Delegated read of the view model's orbit state. Each new state recomposes this function, and
    // the data and isDirection fields read below are then passed to the routes.
    val state by viewModel.collectAsState()

    // This runs on first composition and again whenever state.data changes. The start destination
    // is "1", but the host is then moved to whatever step the view model holds. Screen callbacks
    // only call saveEmptyStep, so the view model decides every move and the nav host follows it.
    LaunchedEffect(state.data) {
        // The step is turned into a string so it matches the route names; for example a step of 4
        // navigates to route "4". A step with no matching route makes navigate throw, so steps
        // have to stay within 1 to 10.
        navController.navigate(state.data.step.toString()) {
            // Stops a second copy of the current route from being pushed when the effect restarts
            // for a data change that leaves step the same.
            launchSingleTop = true
            // When the target route is already on the back stack, the entries above it are popped,
            // and the target itself is kept. For example, with a stack of 1, 2, 3 and a new step
            // of 2, route 3 is removed and the existing 2 stays on top, so moving back does not
            // grow the stack.
            popUpTo(state.data.step.toString())
        }
    }

    // The same click handler from SingleClickContent(500L) goes to the header and to every route as
    // onSingleClick, so they all share one click guard.
    SingleClickContent(500L) { singleClickListener ->
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            // 상단 헤더
            topBar = {
                JoinHeader(
                    current = 0,
                    total = 0,
                    showBack = state.data.isPrev,
                    prev = {viewModel.navigateToPrevious(data = state.data)},
                    singleCLick = singleClickListener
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
                    joinRequireLanguageScreen(
                        route = "1",
                        data = state.data,
                        settingList = viewModel.getFilteredList("LANGUAGE"),
                        isForward = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { it?.let(viewModel::saveEmptyStep) },
                        singleClickListener = singleClickListener
                    )

                    // Routes 2 to 8 and 10 pass skip's argument straight to saveEmptyStep, while
                    // route 1 calls it only for a non-null value. Routes 2 and 10 receive the
                    // whole view model instead of a filtered setting list, and route 9 gets
                    // neither data nor callbacks. Every route takes state.isDirection, though
                    // under differing parameter names such as isForward, animation or isBackward.
                    joinRequireLiveScreen(
                        route = "2",
                        data = state.data,
                        viewModel = viewModel,
                        isForward = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { viewModel.saveEmptyStep(it) },
                        singleClickListener = singleClickListener
                    )
                    /*인종*/
                    joinRequireEthnicityScreen(
                        route = "3",
                        data = state.data,
                        settingList = viewModel.getFilteredList("ETHNICITY"),
                        isForward = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { viewModel.saveEmptyStep(it) },
                        singleClickListener = singleClickListener
                    )
                    /*종교*/
                    joinRequireReligionScreen(
                        route = "4",
                        data = state.data,
                        settingList = viewModel.getFilteredList("RELIGION"),
                        isJoinRequireOption = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { viewModel.saveEmptyStep(it) },
                        singleClickListener = singleClickListener
                    )
                    /*운동빈도가리기*/
                    joinRequireExerciseFrequencyScreen(
                        route = "5",
                        data = state.data,
                        settingList = viewModel.getFilteredList("HEALTH_FREQUENCY"),
                        animation = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { viewModel.saveEmptyStep(it) },
                        singleClickListener = singleClickListener
                    )
                    /*운동가리기*/
                    joinRequireExerciseScreen(
                        route = "6",
                        data = state.data,
                        settingList = viewModel.getFilteredList("HEALTH"),
                        isTransitionSlideH = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { viewModel.saveEmptyStep(it) },
                        singleClickListener = singleClickListener
                    )
                    /*성격*/
                    joinRequirePersonalityScreen(
                        route = "7",
                        data = state.data,
                        settingList = viewModel.getFilteredList("STYLE"),
                        isForward = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { viewModel.saveEmptyStep(it) },
                        singleClickListener = singleClickListener
                    )
                    /*취미*/
                    joinRequireInterestScreen(
                        route = "8",
                        data = state.data,
                        settingList = viewModel.getFilteredList("HOBBY"),
                        showSearch = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { viewModel.saveEmptyStep(it) },
                        singleClickListener = singleClickListener
                    )
                    /*소개글*/
                    joinRequireIntroductionScreen(
                        route = "9",
                        reverseAnimation = state.isDirection,
                        singleClickListener = singleClickListener
                    )

                    /*사진*/
                    joinRequirePhotoScreen(
                        route = "10",
                        viewModel = viewModel,
                        data = state.data,
                        isBackward = state.isDirection,
                        complete = { viewModel.saveEmptyStep(it) },
                        skip = { viewModel.saveEmptyStep(it) }
                        ,
                        singleClickListener = singleClickListener
                    )
                }
                BackHandler(onBack = backPress)
            }
        )
    }
}
