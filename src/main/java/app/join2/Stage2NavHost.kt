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
import ui.state.observeState
import feature.join.introduce.addJoinRequireIntroductionRoute
import join.stage2.addExerciseFrequencyScreen
import join.stage2.addHealthScreen
import join.stage2.addHobbyScreen
import join.stage2.addJoinRequireEthnicityScreen
import join.stage2.addJoinRequirePhotoDestination
import join.stage2.addJoinSecondStepScreen
import join.stage2.joinRequireReligionScreen
import join.stage2.joinRequireStyleScreen
import join.stage2.registerRoute
import app.ui.util.SingleScaffold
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
    val state by viewModel.observeState()

    // Starts at 0, so the header shows step 0 until the effect below has run once. It is set only
    // after navigate(), which keeps the header in step with the route actually shown.
    var currentJoinStep by remember { mutableIntStateOf(0) }
    // 1) state.data 가 변경될 때마다 실행
    LaunchedEffect(state.data) {
        // 2) 화면 이동
        navController.navigate(state.data.step.toString())
        // 3) 현재 단계 저장
        currentJoinStep = state.data.step
    }
    // SingleScaffold receives 500L and hands one singleClickListener to the header and to every
    // step screen. Because they share that one listener, a click on the header back button and a
    // click on a screen's next button go through the same gate, not separate ones.
    SingleScaffold(500L) { singleClickListener ->
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = { // 상단 헤더: 진행 단계 및 뒤로가기
                JoinHeader(
                    currentStep = currentJoinStep, // 현재 단계
                    totalStep = 10, // 총 단계
                    showBack = state.data.isPrev(), // 뒤로가기 표시 여부
                    onBack = {
                        viewModel.navigateBack(state.data)
                    }, // 뒤로가기 클릭 시 ViewModel 호출
                    singleClickListener = singleClickListener
                )
            }
        ) { paddingValues -> // 본문: 네비게이션 호스트
            AnimatedNavHost(
                navController = navController, // 네비게이션 컨트롤러
                startDestination = "1", // 시작 단계 (고정)
                modifier = Modifier.padding(paddingValues) // 패딩 적용
            ) {
                // 각 단계별 Composable 등록
                registerRoute(
                    navGraph = this, // 네비게이션 그래프
                    step = "1", // 단계 경로
                    joinData = state.data, // 가입 데이터
                    items = viewModel.getFilteredList("LANGUAGE"), // 언어 선택 목록
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // Step 2 takes the whole ViewModel instead of a pre-filtered item list, unlike
                // steps 1 and 3 to 8.
                addJoinSecondStepScreen(
                    navGraph = this, // 네비게이션 그래프
                    step = "2", // 단계 경로
                    state = state.data, // 가입 데이터
                    joinViewModel = viewModel, // ViewModel
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 민족 선택 화면
                addJoinRequireEthnicityScreen(
                    navGraph = this, // 네비게이션 그래프
                    step = "3", // 단계 경로
                    joinData = state.data, // 가입 데이터
                    items = viewModel.getFilteredList("ETHNICITY"), // 선택 목록
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 종교 선택 화면
                joinRequireReligionScreen(
                    navGraph = this, // 네비게이션 그래프
                    step = "4", // 단계 경로
                    joinData = state.data, // 가입 데이터
                    items = viewModel.getFilteredList("RELIGION"), // 선택 목록
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 운동 빈도 선택 화면
                addExerciseFrequencyScreen(
                    navGraph = this, // 네비게이션 그래프
                    step = "5", // 단계 경로
                    joinData = state.data, // 가입 데이터
                    items = viewModel.getFilteredList("HEALTH_FREQUENCY"), // 선택 목록
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 건강 선택 화면
                addHealthScreen(
                    navGraph = this, // 네비게이션 그래프
                    step = "6", // 단계 경로
                    joinData = state.data, // 가입 데이터
                    items = viewModel.getFilteredList("HEALTH"), // 선택 목록
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 스타일 선택 화면
                joinRequireStyleScreen(
                    navGraph = this, // 네비게이션 그래프
                    step = "7", // 단계 경로
                    joinData = state.data, // 가입 데이터
                    items = viewModel.getFilteredList("STYLE"), // 선택 목록
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // 취미 선택 화면
                addHobbyScreen(
                    navGraph = this, // 네비게이션 그래프
                    step = "8", // 단계 경로
                    joinData = state.data, // 가입 데이터
                    items = viewModel.getFilteredList("HOBBY"), // 선택 목록
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
                        viewModel.saveJoinDataAndNavigate(it)
                    }, // 다음 단계 이동 함수
                    singleClickListener = singleClickListener
                )
                // Step 9 gets no join data and no back or next callbacks here, so leaving it does
                // not go through saveJoinDataAndNavigate in this host.
                addJoinRequireIntroductionRoute(
                    navGraph = this, // 네비게이션 그래프
                    step = "9", // 단계 경로
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    singleClickListener = singleClickListener
                )
                // Route "10" is the highest route, and it must match totalStep = 10 in the header
                // so the progress display reaches its end on this screen.
                addJoinRequirePhotoDestination(
                    navGraph = this, // 네비게이션 그래프
                    step = "10", // 마지막 단계 표시
                    joinViewModel = viewModel, // ViewModel
                    joinData = state.data, // 가입 데이터
                    showBack = state.isDirection, // 뒤로가기 표시 여부
                    showBackAction = { // 뒤로가기 클릭 시 이벤트 처리
                        viewModel.saveJoinDataAndNavigate(it)
                    },
                    showNext = {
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
