/*
 * Lays out the map profile card: a skeleton, the current and passed profile layouts, up/down and
 * restore buttons and an exit button, with a dim, the like animation and a report balloon drawn
 * over them. A few remembered flags drive it. showTopPanel scrolls to the top and then resets
 * itself. showBottomPanel is raised by the like and up/down animations and sets the skeleton's
 * alpha. showLikeLayer follows the next-profile loading flag. A tap to like stores what was tapped
 * and then calls onClickLike, and LikeAnimationScreen reads those stored values. Two confirm
 * dialogs send a pending RequestBody through onSendLikeWithDialog.
 */
package com.zaldebex.global.feature_map.profile

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.HoneyDownButton
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.RestoreButton
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.HoneyUpButton
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.UpDownAnimationState
import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import com.zaldebex.global.feature_map.profile.component.MapDefaultProfileLayout
import com.zaldebex.global.feature_map.profile.component.MapPassedProfileLayout
import com.zaldebex.global.feature_map.profile.component.MapUpDownAnimationScreen
import okhttp3.RequestBody
import app.ui.HoneyExitButton
import app.di.FreeLikeConfirmDialog
import app.di.LikeConfirmDialog
import kotlinx.coroutines.delay
import app.map.compose.DimScreen
import app.map.compose.LikeAnimationScreen
import app.map.compose.LikeAnimationState
import likeanimation.ProfileBackground
import app.profile.screen.PopupState
import app.res.DrawableIds
import app.ui.util.SingleClickContent
import app.theme.HoneyColors
import app.theme.color27
import app.zoomable.image.ZoomableImageState
import com.zaldebex.global.home.component.LikeAnimationType

/**
 * Keeps only UI flags of its own. Profile data, status and loading flags come from state, and
 * every action goes up through the callbacks.
 */
@Composable
fun MapProfileScreen(
    state: MapProfileScreenState,
    upDownAnimationState: UpDownAnimationState,
    likeAnimationScreenState: LikeAnimationState,
    mainState: ZoomableImageState,
    subState: ZoomableImageState,
    pagerState: ZoomableImageState,
    isVisible: Boolean,
    showLikeAnimation: Boolean,
    dismissAnimation: Boolean,
    onVibrator: (Boolean) -> Unit,
    onClickUpDown: (Boolean) -> Unit,
    onClickRestore: () -> Unit,
    // 좋아요 보내기 눌렀을 때
    onClickLike: () -> Unit,
    onSendLikeMedia: (ProfileMediaModel, String, Int) -> Unit,
    onSendLikeAboutMe: (String, Int, Int, String, Int) -> Unit,
    onSendLikeVoice: (ProfileMediaModel, String, Int) -> Unit,
    onSendLikeWithDialog: (RequestBody) -> Unit, // openDialog(실제 like 보내기)
    onFinishLikeAnimation: (LikeAnimationType) -> Unit,
    onClickTranslate: (CommonProfileIntroduceModel) -> Unit,
    onTransInputComment: (String) -> Unit,
    onClickReport: (Boolean) -> Unit,
    onClickProfileShare: (String, String, String) -> Unit,
    showEditProfileDialog: () -> Unit,
    onNetworkError: () -> Unit,
    onExit: () -> Unit,
) {
    val context = LocalContext.current

    //스크롤 변수
    val scrollState = rememberScrollState(0)
    // Set true by the bottom panel effect, the loading effect, the exit and back paths and the end
    // of the like animation.
    val showTopPanel = remember { mutableStateOf(false) }
    // Every request to show the top panel scrolls the profile back to the top and then clears the
    // flag. Clearing it is what lets a later request fire this effect again, because the effect
    // only reruns when the key changes from false to true.
    LaunchedEffect(showTopPanel.value) {
        if (showTopPanel.value) {
            // scrollTo suspends until the jump is done, so the flag is cleared only after the
            // scroll.
            scrollState.scrollTo(0)
            showTopPanel.value = false
        }
    }
    // Raised when the like animation starts and by the up/down animation. Lowered by dismiss, the
    // exit button and the up/down idle state. Read by the skeleton alpha and by both layouts.
    val showBottomPanel = remember { mutableStateOf(false) }

    // Becomes true whenever isLoadNextProfile is false, which includes first composition when
    // nothing is loading. It hides while the next profile loads, and both layouts receive it.
    val showLikeLayer = remember { mutableStateOf(false) }

    // Raising the bottom panel always asks for the top panel too, so the profile scrolls to the
    // top whenever the bottom panel opens.
    LaunchedEffect(showBottomPanel.value) {
        if (showBottomPanel.value) {
            showTopPanel.value = true
        }
    }
    // When the like animation starts, the bottom panel is raised for 300 ms and then lowered.
    // While it is up, scaleState holds the skeleton at 0.4. Raising it also triggers the scroll to
    // the top through the effect above.
    LaunchedEffect(showLikeAnimation) {
        if (showLikeAnimation) {
            showBottomPanel.value = true
            // If showLikeAnimation turns false within these 300 ms, the effect is cancelled before
            // the next step, and the panel stays up until something else lowers it.
            delay(300)
            showBottomPanel.value = false
        }
    }
    // A dismiss only lowers the bottom panel. It does not request a scroll.
    LaunchedEffect(dismissAnimation) {
        // Keyed on its own flag, so a dismiss that stays true lowers the panel only once, when it
        // changes.
        if (dismissAnimation) {
            showBottomPanel.value = false
        }
    }

    // Starts at 0.4 so the skeleton first appears faded. It rises to 1 only when the bottom panel
    // is down and no next profile is loading.
    val scaleState = remember { mutableFloatStateOf(0.4f) }
    // Both keys are needed. If either one changes alone, the alpha is worked out again from both.
    // For example, loading false and panel down gives 1, and any other case gives 0.4.
    LaunchedEffect(showBottomPanel.value, state.isLoadNextProfile) {
        scaleState.floatValue =
            if (showBottomPanel.value.not() && state.isLoadNextProfile.not()) 1f else 0.4f
    }

    // These hold the last thing the user tapped to like. LikeAnimationScreen reads them, so they
    // must be set before onClickLike starts the animation.
    val inputText = remember { mutableStateOf<ProfileMediaModel?>(null) }
    // A tap on the about-me text stores a text pair, the tapped introduce model, the animation
    // type and the tap position. Media and voice taps use inputText alone.
    val textPair = remember { mutableStateOf(Pair("", "")) }
    // Its promptCode and introduceNo go to LikeAnimationScreen, and both fall back to 0 while it
    // is null.
    val clickImageText = remember { mutableStateOf<CommonProfileIntroduceModel?>(null) }
    val clickImageIndex = remember { mutableStateOf(LikeAnimationType.NONE) }
    val currentPosition = remember { mutableStateOf(Offset.Zero) }

    // searchVisible shows LikeConfirmDialog and showDialog holds that dialog's request body.
    // enableSheet and text do the same for FreeLikeConfirmDialog.
    val searchVisible = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf<RequestBody?>(null) }
    val enableSheet = remember { mutableStateOf(false) }
    val text = remember { mutableStateOf<RequestBody?>(null) }

    // Puts both confirm dialogs back to hidden with no pending request.
    val resetLikeDialogs = {
        searchVisible.value = false
        showDialog.value = null
        enableSheet.value = false
        text.value = null
    }

    // This runs only when isLoadNextProfile changes. When loading finishes, the like layer is
    // shown. When loading starts, a visible like layer is hidden. A passed profile that has
    // finished loading also scrolls back to the top.
    LaunchedEffect(state.isLoadNextProfile) {
        if (!state.isLoadNextProfile) showLikeLayer.value = true
        if (showLikeLayer.value && state.isLoadNextProfile) showLikeLayer.value = false
        // This effect asks for a scroll reset only for a passed profile. A normal next profile
        // gets none from here.
        if (state.isPassedProfile && !state.isLoadNextProfile) showTopPanel.value = true
    }

    // Input on the profile layouts is gated while the up/down animation is visible or a like
    // animation is running.
    val enabled = upDownAnimationState.isVisible || likeAnimationScreenState.isAnimating()

    // Which balloon action is open, with NONE meaning closed. The balloon content, the window
    // renderer and the tap handlers all read or write this one state.
    val popupState = remember { mutableStateOf(PopupState.NONE) }

    //Popup definition
    val density = LocalDensity.current
    // The arrow sizes are fixed in dp. Only their px values depend on density, so 12dp becomes
    // 36px at density 3.
    val arrowSizeDp = 12.dp
    val arrowPositionDp = 10.dp
    // The Balloon builder takes pixels, so the dp sizes are converted with the current density.
    val arrowSizePx = with(density) { arrowSizeDp.toPx() }
    val arrowPositionPx = with(density) { arrowPositionDp.toPx() }
    // Where the balloon should appear. The tap handlers and BalloonWindowContent share it together
    // with popupState.
    val popupOffset = remember { mutableStateOf(Offset.Zero) }
    // The dismiss listener puts popupState back to NONE. This keeps the NONE check in the offset
    // callbacks true after the balloon closes.
    val balloonBuilder = rememberBalloonBuilder {
        setBalloonAnimation(BalloonAnimation.FADE)
        W0(arrowSizePx)
        U0(Color.White.toArgb())
        d1(false)
        X0(true)
        Y0(arrowPositionPx)
        c1 { popupState.value = PopupState.NONE }
    }

    // Nothing below, including the back handler, is composed while the screen is hidden. The
    // confirm dialogs after this block are still composed.
    if (isVisible) {
        // The click listener from BlurScreen is shared by the layouts and buttons, so they all use
        // the same single-click handling.
        SingleClickContent { singleClickEventListener ->
            Box(Modifier.fillMaxSize()) {
                // Drawn first, so the profile card and everything after it paint on top.
                ProfileBackground()
                // Insets the card 12dp at the sides and 20dp at top and bottom, then adds the
                // status bar height inside that.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 20.dp)
                        .statusBarsPadding()
                ) {
                    // BottomCenter sets the button row and the restore button against the card's
                    // lower edge. Their bottom paddings of 64dp and 70dp lift them into place.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Arrangement.Bottom together with the weighted card keeps the exit button
                        // at the very bottom, with 6dp between it and the card.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // weight(1f) lets this card take all the height that the spacer and
                            // exit button leave free. clipToBounds keeps the skeleton and the
                            // scaled layouts inside the rounded card.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(HoneyColors.color27, RoundedCornerShape(12.dp))
                                    .weight(1f)
                                    .clipToBounds()
                            ) {
                                // Only Loading, Idle and Fail draw here. Any other status leaves
                                // the card empty.
                                when (state.status) {
                                    is ProfileState.Loading -> {
                                        // While loading, only the skeleton is drawn, with its
                                        // alpha taken from scaleState.
                                        SkeletonBackgroundImage(scaleState.floatValue)
                                    }

                                    is ProfileState.Idle -> {
                                        // Idle is the success state here. The skeleton sits under
                                        // both layouts, so it shows through wherever they draw
                                        // nothing.
                                        SkeletonBackgroundImage(scaleState.floatValue)
                                        // The current profile is drawn first and the passed
                                        // profile is drawn over it in the same Box. Both share one
                                        // scroll state and the same image states.
                                        MapDefaultProfileLayout(
                                            state.data,
                                            scrollState,
                                            mainState,
                                            subState,
                                            pagerState,
                                            singleClickEventListener,
                                            showBottomPanel.value,
                                            !state.isLoadNextProfile, // the card shows once loaded, not while the next one loads
                                            state.isPassedProfile,
                                            showLikeLayer.value,
                                            enabled,
                                            state.translatedText,
                                            onClickTranslate,
                                            { media, _, _ ->
                                                if (!likeAnimationScreenState.isAnimating()) {
                                                    // Taps are ignored while a like animation runs, so
                                                    // the stored media stays as it was for the animation
                                                    // in progress.
                                                    inputText.value = media
                                                    onClickLike()
                                                }
                                            },
                                            { pair, imageText, index, position ->
                                                if (!likeAnimationScreenState.isAnimating()) {
                                                    // All four values are stored before onClickLike so
                                                    // the like animation reads the tapped image's text,
                                                    // index and position.
                                                    textPair.value = pair
                                                    // These values replace any earlier tap. Nothing here
                                                    // clears them after the animation ends.
                                                    clickImageText.value = imageText
                                                    clickImageIndex.value = index
                                                    currentPosition.value = position
                                                    onClickLike()
                                                }
                                            },
                                            { media, _, _ ->
                                                if (!likeAnimationScreenState.isAnimating()) {
                                                    // Voice taps use the same inputText slot as media
                                                    // taps, so the latest media or voice tap wins.
                                                    inputText.value = media
                                                    onClickLike()
                                                }
                                            },
                                            OpenOnTapHandler(showEditProfileDialog, popupOffset, popupState),
                                            onClickProfileShare,
                                            { onVibrator(true) }
                                        )
                                        // The passed profile layout gets the same handlers as the
                                        // current one. It takes isPassedProfile in place of
                                        // isLoadNextProfile.
                                        MapPassedProfileLayout(
                                            state.passedProfileData,
                                            scrollState,
                                            mainState,
                                            subState,
                                            pagerState,
                                            singleClickEventListener,
                                            showBottomPanel.value,
                                            state.isPassedProfile,
                                            showLikeLayer.value,
                                            enabled,
                                            state.translatedText,
                                            onClickTranslate,
                                            { media, _, _ ->
                                                if (!likeAnimationScreenState.isAnimating()) {
                                                    inputText.value = media
                                                    onClickLike()
                                                }
                                            },
                                            { pair, imageText, index, position ->
                                                if (!likeAnimationScreenState.isAnimating()) {
                                                    textPair.value = pair
                                                    clickImageText.value = imageText
                                                    clickImageIndex.value = index
                                                    currentPosition.value = position
                                                    onClickLike()
                                                }
                                            },
                                            { media, _, _ ->
                                                if (!likeAnimationScreenState.isAnimating()) {
                                                    inputText.value = media
                                                    onClickLike()
                                                }
                                            },
                                            OpenOnClickHandler(showEditProfileDialog, popupOffset, popupState),
                                            onClickProfileShare,
                                            { onVibrator(true) }
                                        )
                                        // The bottom panel is raised when the up/down animation
                                        // starts. It is lowered at the end only if the animation
                                        // is no longer visible.
                                        MapUpDownAnimationScreen(
                                            upDownAnimationState,
                                            upContent = { showBottomPanel.value = true },
                                            downContent = { showBottomPanel.value = true },
                                            idleContent = {
                                                if (!upDownAnimationState.isVisible) showBottomPanel.value = false
                                            }
                                        )
                                    }

                                    is ProfileState.Fail -> {
                                        // The skeleton stays visible while the error callbacks run
                                        // and the screen exits.
                                        SkeletonBackgroundImage(scaleState.floatValue)
                                        // Keyed on Unit, so the error is reported and onExit is
                                        // called once per entry into the Fail branch, not on each
                                        // recomposition.
                                        LaunchedEffect(Unit) {
                                            onNetworkError()
                                            onExit()
                                        }
                                    }

                                    else -> {}
                                }
                            }
                            Spacer(Modifier.height(6.dp))
                            // Exiting lowers the bottom panel and scrolls to the top first, so the
                            // screen opens at the top next time.
                            HoneyExitButton {
                                showBottomPanel.value = false
                                showTopPanel.value = true
                                onExit()
                            }
                        }

                        // The up/down row and the restore button are drawn over the card only for
                        // a successful load.
                        if (state.status == ProfileState.Idle) {
                            // Both arrows vibrate first, then report the direction: true for up,
                            // false for down. They share singleClickEventListener with the
                            // layouts.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 30.dp, end = 30.dp, bottom = 64.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                HoneyUpButton(singleClickEventListener) {
                                    onVibrator(true)
                                    onClickUpDown(true)
                                }
                                HoneyDownButton(singleClickEventListener) {
                                    onVibrator(true)
                                    onClickUpDown(false)
                                }
                            }
                            // Restore is offered only when there is an earlier profile to go back
                            // to and it is not already being shown.
                            if (state.passedProfileData != null && !state.isPassedProfile) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 70.dp)
                                ) {
                                    RestoreButton(singleClickEventListener) {
                                        onVibrator(true)
                                        onClickRestore()
                                    }
                                }
                            }
                        }
                    }
                }
                // The dim and the like animation sit above the whole card, so they cover the
                // profile while a like is running.
                if (likeAnimationScreenState.isAnimating()) DimScreen()
                // Reads the stored tap values on each composition, and the like button's enabled
                // state comes from state.btnClickable.likeClickable. One callback sets the
                // skeleton alpha straight to 1 without the panel and loading check, and the last
                // one stops the animation.
                LikeAnimationScreen(
                    state,
                    likeAnimationScreenState,
                    state.btnClickable.likeClickable,
                    inputText.value,
                    textPair.value,
                    clickImageText.value?.promptCode ?: 0,
                    clickImageText.value?.introduceNo ?: 0,
                    onVibrator,
                    onSendLikeMedia,
                    onSendLikeAboutMe,
                    onSendLikeVoice,
                    { scaleState.floatValue = 1f },
                    onTransInputComment,
                    { isFinished ->
                        showTopPanel.value = true
                        // Scrolls to the top before the finish result is handed to the caller.
                        onFinishLikeAnimation(isFinished)
                    },
                    { likeAnimationScreenState.stopAnimation() }
                )
                // The report callback gets isPassedProfile, which tells the caller which profile
                // was open. The anchor is drawn through BalloonWindowContent, which shares
                // popupState and popupOffset with the tap handlers.
                Balloon(
                    builder = balloonBuilder,
                    balloonContent = {
                        ActionColumnContent(state, popupState) { onClickReport(state.isPassedProfile) }
                    }
                ) { balloonWindow ->
                    BalloonWindowContent(popupState, popupOffset).renderBalloon(balloonWindow)
                }
            }
        }
        // Back behaves like the exit button's scroll reset, but it leaves the bottom panel as it
        // is.
        BackHandler {
            showTopPanel.value = true
            onExit()
        }
    }

    // Shown while enableSheet is true, and a null showConfirm counts as true. Confirm sends text
    // only if a body is pending, and dismiss clears both the flag and the body.
    FreeLikeConfirmDialog(
        enableSheet.value,
        state.confirmSetting.showConfirm ?: true,
        confirm = {
            text.value?.let { onSendLikeWithDialog(it) }
        },
        dismiss = {
            enableSheet.value = false
            text.value = null
        }
    )
    // Same pattern as the dialog above: gated by searchVisible, with showDialog as its body and
    // showLikeConfirm as its setting.
    LikeConfirmDialog(
        searchVisible.value,
        state.confirmSetting.showLikeConfirm ?: true,
        confirm = {
            showDialog.value?.let { onSendLikeWithDialog(it) }
        },
        dismiss = {
            searchVisible.value = false
            showDialog.value = null
        }
    )
}

/**
 * Draws the skeleton image filling the width and aligned to the top start, at an alpha that
 * follows after.
 */
@Composable
private fun SkeletonBackgroundImage(after: Float) {

    // The skeleton alpha changes over a 50 ms tween rather than jumping, which smooths the switch
    // between 0.4 and 1.
    val alpha = animateFloatAsState(targetValue = after, animationSpec = tween(50), label = "")

    // The alpha is applied through graphicsLayer, so only drawing changes and layout does not.
    Image(
        painter = painterResource(DrawableIds.skeletonImage),
        contentDescription = "Skeleton Image",
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, top = 18.dp, end = 12.dp)
            .graphicsLayer(alpha = alpha.value),
        alignment = Alignment.TopStart,
        contentScale = ContentScale.FillWidth
    )
}
