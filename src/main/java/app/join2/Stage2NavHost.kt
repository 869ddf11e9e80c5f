package app.join2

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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.zaldebex.global.feature_join.JoinViewModel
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
import app.ui.util.SingleClickContent
import ui.join.JoinHeader

/**
 * 가입 2단계 네비게이션 호스트
 */
@Composable fun Stage2NavHost(/** 가입 상태를 관리하는 ViewModel */
    viewModel: JoinViewModel
    , /** 뒤로가기 동작 */
    backPress: () -> Unit ) {

    // Screens never navigate with this controller directly. Every move comes from the
    // LaunchedEffect, which turns state.data.step into a route name. The route strings "1" to "10"
    // registered below must therefore equal step.toString() for every step the ViewModel can emit.
    // Any other value has no matching destination.
    val navController = rememberAnimatedNavController()
    // Every new state recomposes this host. The effect below is keyed on the whole state.data
    // object, not just its step, so any change to the join data makes navigate() run again.
    val state by viewModel.collectAsState()

    // Starts at 0, so the header shows step 0 until the effect below has run once. It is set only
    // after navigate(), which keeps the header in step with the route actually shown.
    var currentJoinStep by remember { mutableIntStateOf(0) }
    // 1) state.data 가 변경될 때마다 실행
    LaunchedEffect(state.data) {
        // 2) 화면 이동
        navController.navigate(state.data.step.toString()) {
            launchSingleTop = true
            popUpTo(state.data.step.toString())
        }
        // 3) 현재 단계 저장
        currentJoinStep = state.data.step
    }
    // SingleScaffold receives 500L and hands one singleClickListener to the header and to every
    // step screen. Because they share that one listener, a click on the header back button and a
    // click on a screen's next button go through the same gate, not separate ones.
    SingleClickContent(500L) { singleClickListener ->
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = { // 상단 헤더: 진행 단계 및 뒤로가기
                JoinHeader(
                    current = currentJoinStep, // 현재 단계
                    total = 10, // 총 단계
                    showBack = state.data.isPrev, // 뒤로가기 표시 여부
                    prev = {
                        viewModel.navigateBack(state.data)
                    }, // 뒤로가기 클릭 시 ViewModel 호출
                    singleCLick = singleClickListener
                )
            }
        ) { paddingValues -> // 본문: 네비게이션 호스트
            AnimatedNavHost(
                navController = navController, // 네비게이션 컨트롤러
                startDestination = "1", // 시작 단계 (고정)
                modifier = Modifier.padding(paddingValues) // 패딩 적용
            ) {
                // 각 단계별 Composable 등록
                joinRequireLanguageScreen(
                    route = "1", // 단계 경로
                    data = state.data, // 가입 데이터
                    settingList = viewModel.getFilteredList("LANGUAGE"), // 언어 선택 목록
                    isForward = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        it?.let(viewModel::saveJoinDataAndNavigate)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // Step 2 takes the whole ViewModel instead of a pre-filtered item list, unlike
                // steps 1 and 3 to 8.
                joinRequireLiveScreen(
                    route = "2", // 단계 경로
                    data = state.data, // 가입 데이터
                    viewModel = viewModel, // ViewModel
                    isForward = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 민족 선택 화면
                joinRequireEthnicityScreen(
                    route = "3", // 단계 경로
                    data = state.data, // 가입 데이터
                    settingList = viewModel.getFilteredList("ETHNICITY"), // 선택 목록
                    isForward = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 종교 선택 화면
                joinRequireReligionScreen(
                    route = "4", // 단계 경로
                    data = state.data, // 가입 데이터
                    settingList = viewModel.getFilteredList("RELIGION"), // 선택 목록
                    isJoinRequireOption = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 운동 빈도 선택 화면
                joinRequireExerciseFrequencyScreen(
                    route = "5", // 단계 경로
                    data = state.data, // 가입 데이터
                    settingList = viewModel.getFilteredList("HEALTH_FREQUENCY"), // 선택 목록
                    animation = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 건강 선택 화면
                joinRequireExerciseScreen(
                    route = "6", // 단계 경로
                    data = state.data, // 가입 데이터
                    settingList = viewModel.getFilteredList("HEALTH"), // 선택 목록
                    isTransitionSlideH = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 스타일 선택 화면
                joinRequirePersonalityScreen(
                    route = "7", // 단계 경로
                    data = state.data, // 가입 데이터
                    settingList = viewModel.getFilteredList("STYLE"), // 선택 목록
                    isForward = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 취미 선택 화면
                joinRequireInterestScreen(
                    route = "8", // 단계 경로
                    data = state.data, // 가입 데이터
                    settingList = viewModel.getFilteredList("HOBBY"), // 선택 목록
                    showSearch = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // Step 9 gets no join data and no back or next callbacks here, so leaving it does
                // not go through saveJoinStep in this host.
                joinRequireIntroductionScreen(
                    route = "9", // 단계 경로
                    reverseAnimation = state.isDirection, // 뒤로가기 표시 여부
                    singleClickListener = singleClickListener
                )
                // Route "10" is the highest route, and it must match totalStep = 10 in the header
                // so the progress display reaches its end on this screen.
                joinRequirePhotoScreen(
                    route = "10", // 마지막 단계 표시
                    viewModel = viewModel, // ViewModel
                    data = state.data, // 가입 데이터
                    isBackward = state.isDirection, // 뒤로가기 표시 여부
                    skip = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    complete = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
            }
            // 하드웨어/제스처 뒤로가기 시 콜백 호출
            BackHandler(onBack = backPress)
        }
    }
}
