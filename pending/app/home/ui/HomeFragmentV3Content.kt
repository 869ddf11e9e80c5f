/*
 * Renders the home tab. It chooses among a blank placeholder, the main home layout and a back-bar
 * screen from the location-permission flag of the home state, and inside the main layout it
 * chooses by load status. HomeFragmentV3Content gets all of its mutable UI state from the caller
 * and creates none of its own. renderContent hands those same holders to small action and handler
 * objects, so a callback fired in one child (a viewer drag, a like, a coach-mark dismissal) writes
 * state that other children read on the next recomposition. Most callbacks also receive the
 * fragment, which is how user actions reach it.
 */
package app.home.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import app.ui.util.SingleClickListener
import app.theme.AppColors

import com.zaldebex.global.feature_profile_compose.component.ProfileFloatingButton
import com.zaldebex.global.home.HomeScreenV2State
import com.zaldebex.global.home.HomeScreenV2Status
import com.zaldebex.global.home.component.CoachMarkComponents
import com.zaldebex.global.home.component.HomeDefaultErrorScreen
import com.zaldebex.global.home.component.HomeEmptyScreen
import com.zaldebex.global.home.component.HomeLogoHeader
import com.zaldebex.global.home.component.HomeLogoHeaderState
import com.zaldebex.global.home.component.HomeTopBar
import com.zaldebex.global.home.component.LikeAnimationOverlay
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.PassedProfileScreen
import com.zaldebex.global.home.component.ProfileLoadingLottie
import com.zaldebex.global.home.component.ProfileLoadingShimmer
import com.zaldebex.global.home.component.UpDownRow

import id.HomeScreenV2

import header.ProfileHeaderV2
import header.ProfileHeaderV2State

/**
 * Every constructor parameter is a state object or value owned by the caller, so this class is
 * only a bundle of references. Several holders are handed to more than one handler. For example,
 * viewerDragOffset and isViewerDragging go to both the video handler and the analytics handler.
 * The like flags go to the media, introduce and voice handlers of both profile screens.
 */
internal class HomeFragmentV3Content(
    private val scrollState: ScrollState,
    private val listState: ProfileHeaderV2State,
    private val showMediaViewer: MutableState<Boolean>,
    private val isViewerDragging: MutableState<Boolean>,
    private val showViewerIndicator: MutableState<Boolean>,
    private val isViewerZoomed: MutableState<Boolean>,
    private val viewerDragOffset: MutableFloatState,
    private val currentIndex: MutableIntState,
    private val isSheetOpen: MutableState<Boolean>,
    private val homeState: State<HomeScreenV2State>,
    private val isSheetExpanded: MutableState<Boolean>,
    private val filterFlag: MutableState<Boolean>,
    private val passedListState: ProfileHeaderV2State,
    private val likeAnimationState: LikeAnimationState,
    private val toggleFlag: MutableState<Boolean>,
    private val logoHeaderState: HomeLogoHeaderState,
    private val headerState: ProfileHeaderV2State,
    private val fragment: HomeFragmentV3,
    private val isVisible: Boolean,
    private val itemInfo: State<Any?>,
    private val headerOffset: MutableFloatState,
    private val isRefreshing: MutableState<Boolean>,
    private val isBoostEnabled: MutableState<Boolean>,
    private val introduceText: MutableState<String>,
    private val autoPlayEnabled: MutableState<Boolean>,
    private val soundMuted: MutableState<Boolean>,
    private val scrollLocked: MutableState<Boolean>,
    private val isMediaLiked: MutableState<Boolean>,
    private val isMediaLikeSent: MutableState<Boolean>,
    private val isIntroduceLiked: MutableState<Boolean>,
    private val isIntroduceLikeSent: MutableState<Boolean>,
    private val isIntroduceLoading: MutableState<Boolean>,
    private val introduceLikeIndex: MutableIntState,
    private val introduceLikeCount: MutableIntState,
    private val context: Context,
    private val showSearchCoachMark: MutableState<Boolean>,
    private val showFilterCoachMark: MutableState<Boolean>,
    private val showPopupCoachMark: MutableState<Boolean>,
) {
    // Emits the whole screen into the caller's layout. The header box and the status content are
    // siblings there, so the header's zIndex(1f) keeps it above the status content.
    // singleClickEvent is passed unchanged to the header content, both profile screens, the
    // up/down row and the floating button, but not to the coach marks.
    @Composable
    fun renderContent(singleClickEvent: SingleClickListener) {
        // hasLocationPermission has three states. Null means not yet known and shows only an empty
        // full-size box padded for the status bar. True shows the home layout. False falls to the
        // last branch.
        if (HomeScreenContent.getHomeState(homeState).hasLocationPermission == null) {
            // 사용자 위치 정보 제공 미확인
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
            )
        } else if (HomeScreenContent.getHomeState(homeState).hasLocationPermission == true) {
            // Home화면
            // 상단 Logo 및 조건필터 bar
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxWidth()
                    .height(60.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The logo header and the profile header share one 60dp box aligned to the top
                // start, so they overlap. The profile header is emitted second and is drawn above
                // the logo header. A refresh from the logo header reaches the fragment through
                // HeaderRefreshAction.
                HomeLogoHeader(
                    state = logoHeaderState,
                    onRefresh = HeaderRefreshAction(fragment),
                    content = HomeLogoHeaderContent(
                        isVisible = isVisible,
                        isSheetOpen = isSheetOpen,
                        isSheetExpanded = isSheetExpanded,
                        itemInfo = itemInfo,
                        homeState = homeState,
                        fragment = fragment,
                        filterFlag = filterFlag,
                        headerOffset = headerOffset,
                    ),
                )
                // The header shows passedProfileData while isPassedProfile is true and data
                // otherwise, so it matches the passed-profile screen, which is composed below only
                // under that same condition. Paddings and the name text size of 20 are fixed here.
                ProfileHeaderV2(
                    data = if (!HomeScreenContent.getHomeState(homeState).isPassedProfile) {
                        HomeScreenContent.getHomeState(homeState).data
                    } else {
                        HomeScreenContent.getHomeState(homeState).passedProfileData
                    },
                    state = headerState,
                    backgroundColor = AppColors.getHeaderBackgroundColor(),
                    horizontalPadding = 30.dp,
                    smallVerticalPadding = 18.dp,
                    joinStatusVerticalPadding = 18.dp,
                    titleVerticalPadding = 14.dp,
                    labelVerticalPadding = 16.dp,
                    nameTextSize = 20,
                    content = ProfileHeaderContent(
                        headerState = headerState,
                        singleClickEvent = singleClickEvent,
                        isSheetOpen = isSheetOpen,
                        homeState = homeState,
                        isSheetExpanded = isSheetExpanded,
                        filterFlag = filterFlag,
                    ),
                )
            }

            // Idle emits nothing below the header, so only the header box is visible.
            when (HomeScreenContent.getHomeState(homeState).status) {
                is HomeScreenV2Status.Idle -> {
                    // nop

                }
                is HomeScreenV2Status.Loading -> {
                    // This content starts 50dp down, which is inside the 60dp header area.
                    // clipToBounds keeps the shimmer and the Lottie from drawing outside this box.
                    // Box stacks children in emission order, so the Lottie draws over the shimmer.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 50.dp)
                            .clipToBounds(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // shimmer를 먼저 배치 (뒤에 깔림)
                        ProfileLoadingShimmer(modifier = Modifier.fillMaxSize())
                        // 로딩 화면 - lottie를 나중에 배치 (위에 쌓임)
                        ProfileLoadingLottie(modifier = Modifier.fillMaxSize())
                    }
                }
                is HomeScreenV2Status.Success -> {
                    // The state is read once into homeData for this branch.
                    val homeData = HomeScreenContent.getHomeState(homeState)
                    val listData = homeData.list
                    // A null list and an empty list are treated alike, and either one shows the
                    // empty screen. Its filter action receives the fragment, homeState and
                    // filterFlag. When the list has one or more items, this branch emits nothing.
                    if (listData.isNullOrEmpty()) {
                        HomeEmptyScreen(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(AppColors.getScreenBackgroundColor())
                                .padding(bottom = 55.dp),
                            onNavigateToFilter = NavigateToFilterAction(fragment, homeState, filterFlag),
                        )
                    }
                }
                is HomeScreenV2Status.Empty -> {
                    // Under the Empty status the full home screen is composed. Plain values
                    // (refreshing, boost, introduce text, auto-play, mute, scroll lock) are passed
                    // through HomeScreenContent helpers. Callbacks get the MutableState holders
                    // themselves so they can write back. onIndexChange is wired to currentIndex
                    // through IntStateSetter, and onTap gets the sheet and filter flags together
                    // with homeState.
                    HomeScreenV2(
                        data = HomeScreenContent.getHomeState(homeState),
                        scrollState = scrollState,
                        isRefreshing = HomeScreenContent.refreshingOf(isRefreshing),
                        state = listState,
                        singleClickEvent = singleClickEvent,
                        isBoostEnabled = HomeScreenContent.boostEnabledOf(isBoostEnabled),
                        introduceText = HomeScreenContent.introduceTextOf(introduceText),
                        onIntroduceDismiss = IntroduceDismissHandler(fragment, introduceText),
                        onRequestPermission = RequestPermissionAction(fragment),
                        onShareProfile = ShareProfileClick(fragment, homeState),
                        media = MediaItemClick(fragment, likeAnimationState, isMediaLiked, isMediaLikeSent),
                        introduce = AboutMeIntroduceHandler(fragment, likeAnimationState, isIntroduceLiked, isIntroduceLikeSent, isIntroduceLoading, introduceLikeIndex, introduceLikeCount),
                        voice = VoiceItemClick(fragment, likeAnimationState, isMediaLiked),
                        video = UrlClickHandler(showMediaViewer, isViewerDragging, showViewerIndicator, isViewerZoomed, viewerDragOffset),
                        analytics = DragGestureHandler(viewerDragOffset, isViewerDragging),
                        onVibration = VibrationStateListener(fragment, context),
                        onIndexChange = IntStateSetter(currentIndex),
                        onTap = TapPositionHandler(isSheetOpen, homeState, isSheetExpanded, filterFlag),
                        autoPlayEnabled = HomeScreenContent.autoPlayEnabledOf(autoPlayEnabled),
                        soundMuted = HomeScreenContent.soundMutedOf(soundMuted),
                        scrollLocked = HomeScreenContent.scrollLockedOf(scrollLocked),
                    )
                    // 지나친 건 화면
                    if (HomeScreenContent.getHomeState(homeState).isPassedProfile) {
                        // Composed after HomeScreenV2 in the same parent, so it draws above the
                        // main screen while isPassedProfile holds. It shares scrollState with the
                        // main screen but keeps its own passedListState. Its handlers are separate
                        // instances built from the same state holders, so like and viewer state
                        // are common to both screens. It receives no refreshing state, scroll
                        // lock, permission request or index callback.
                        PassedProfileScreen(
                            data = HomeScreenContent.getHomeState(homeState),
                            scrollState = scrollState,
                            listState = passedListState,
                            singleClickEvent = singleClickEvent,
                            introduceText = HomeScreenContent.introduceTextOf(introduceText),
                            onIntroduceHide = IntroduceHideHandler(fragment, introduceText),
                            onShareProfile = ProfileShareClick(fragment, homeState),
                            media = MediaSelectHandler(fragment, likeAnimationState, isMediaLiked, isMediaLikeSent),
                            introduce = IntroduceSelectHandler(fragment, likeAnimationState, isIntroduceLiked, isIntroduceLikeSent, isIntroduceLoading, introduceLikeIndex, introduceLikeCount),
                            voice = VoiceSelectHandler(fragment, likeAnimationState, isMediaLiked),
                            video = VideoPreviewHandler(showMediaViewer, isViewerDragging, showViewerIndicator, isViewerZoomed, viewerDragOffset),
                            analytics = ZoomPanHandler(viewerDragOffset, isViewerDragging),
                            onVibration = VibrationHandler(fragment, context),
                            onTap = TapHandler(isSheetOpen, homeState, isSheetExpanded, filterFlag),
                            autoPlayEnabled = HomeScreenContent.autoPlayEnabledOf(autoPlayEnabled),
                            soundMuted = HomeScreenContent.soundMutedOf(soundMuted),
                            isBoostEnabled = HomeScreenContent.boostEnabledOf(isBoostEnabled),
                        )
                    }
                    // like animation
                    LikeAnimationOverlay(visible = likeAnimationState.isVisible)

                    // 좋아요 Animation이 있을 경우 그리지 않는다.
                    if (likeAnimationState.isVisible.not()) {
                        // The up/down row and the floating button leave the composition while the
                        // like animation is visible and come back once
                        // likeAnimationState.isVisible is false again. The row's hide, vibration
                        // and sheet callbacks all reach the fragment, and the sheet launch also
                        // gets homeState and filterFlag.
                        UpDownRow(
                            modifier = Modifier,
                            singleClickEvent = singleClickEvent,
                            onHideSheet = HideSheetAction(fragment),
                            onSheetLaunch = SheetLaunchAction(homeState, fragment, filterFlag),
                            onVibration = VibrationSettingHandler(fragment, context),
                        )

                        // The floating button needs two conditions: a passed profile must exist
                        // and the passed screen must not be showing. With passedProfileData
                        // present and isPassedProfile false, the button appears and its reload
                        // goes to the fragment through ReloadProfileAction. With isPassedProfile
                        // true it is hidden even though the data exists.
                        if (HomeScreenContent.getHomeState(homeState).passedProfileData != null) {
                            if (!HomeScreenContent.getHomeState(homeState).isPassedProfile) {
                                ProfileFloatingButton(
                                    modifier = Modifier,
                                    singleClickEvent = singleClickEvent,
                                    goReloadProfile = ReloadProfileAction(fragment),
                                )
                            }
                        }
                    }
                    // 홈 화면 진입시 Coach Mark 구현
                    if (HomeScreenContent.getHomeState(homeState).isSelectedHome) {
                        // Coach marks are emitted last, so they draw above everything else in this
                        // branch, and they appear only while isSelectedHome is true. Each of the
                        // three marks reads its own visibility flag. ClearFilterAction receives
                        // both the search and filter flags along with the fragment, and
                        // ClosePopupAction receives the popup flag. toggleFlag is reached only
                        // through onToggleFlag.
                        CoachMarkComponents.coachMarkScreen(
                            isSearchCoachMarkShown = HomeScreenContent.searchCoachMarkOf(showSearchCoachMark),
                            enableSearchAction = EnableSearchAction(fragment),
                            clearFilterAction = ClearFilterAction(fragment, showSearchCoachMark, showFilterCoachMark),
                            isFilterCoachMarkShown = HomeScreenContent.filterCoachMarkOf(showFilterCoachMark),
                            enableFilterAction = EnableFilterAction(fragment),
                            onToggleFlag = ToggleFlagAction(toggleFlag),
                            isPopupCoachMarkShown = HomeScreenContent.popupCoachMarkOf(showPopupCoachMark),
                            closePopupAction = ClosePopupAction(fragment, showPopupCoachMark),
                        )
                    }
                }
                is HomeScreenV2Status.Fail -> {
                    // 에러화면
                    HomeDefaultErrorScreen(
                        reloadClick = RetryLoadAction(fragment),
                    )
                }
            }
        } else {
            // Location permission refused: a full-size background box holding only a top bar,
            // whose back action goes to the fragment. Neither the header nor any status content is
            // composed in this case.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.getScreenBackgroundColor()),
                contentAlignment = Alignment.TopStart,
            ) {
                HomeTopBar(
                    onNavigateBack = NavigateBackAction(fragment),
                )
            }
        }
    }
}
