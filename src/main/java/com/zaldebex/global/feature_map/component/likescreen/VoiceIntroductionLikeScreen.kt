/*
 * Plays a voice introduction clip and animates a card holding it into place above a comment input
 * and a like/send bar. VoiceIntroductionLikeScreen owns the MediaPlayer, the elapsed and total
 * seconds, and the expansion flag. It passes those values down to VoiceIntroductionScreen, which
 * only draws them. The expansion starts when the animation state reports the VOICE type; from then
 * on every offset, width and fade runs from the same flag over 600 ms. Translation of the typed
 * comment is requested when the keyboard closes, and at most five times per screen.
 */
package com.zaldebex.global.feature_map.component.likescreen

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import com.zaldebex.global.feature_map.profile.MapProfileScreenState
import kotlinx.coroutines.delay
import app.map.compose.LikeAnimationState
import app.map.compose.LikeAnimationType
import ui.component.likeani.LikeCommentInput
import ui.component.likeani.LikeSendBottomScreen
import app.lottie.VoicePlayingLottie
import profileheader.ProfileHeader
import profileheader.rememberProfileHeaderState
import app.designsystem.progress.VoiceRecordProgressBar
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors.color20
import app.theme.HoneyColors.color79
import app.theme.HoneyColors.color2 as primaryTextColor
import app.ui.util.OnKeyboardVisibilityChanged
import app.ui.util.clearFocusOnTap

/**
 * Stateless card drawing the prompt, a progress bar with count leftText out of rightText, both
 * times formatted as mm:ss, and a Lottie animation that runs while playing is true; requester dims
 * the whole card to half opacity.
 */
@Composable
fun VoiceIntroductionScreen(
    media: ProfileMediaModel,
    cardWidth: Dp,
    cardHeight: Dp,
    lineHeight: Dp,
    leftText: Int,
    rightText: Int,
    playing: Boolean,
    requester: Boolean
) {
    val alpha = if (requester) 0.5f else 1f
    Card(
        modifier = Modifier.width(cardWidth).height(cardHeight)
            .alpha(alpha),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = color79,
        elevation = 6.dp,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(40.dp))
            // A null prompt shows as an empty string, and longer prompts are cut to two centred
            // lines.
            HoneyText(
                text = media.prompt ?: "",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                color = primaryTextColor,
                fontSize = 16.dp,
                fontWeight = HoneyFontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
            Spacer(Modifier.height(32.dp))
            // 둥근 프로그래스바
            Column(
                modifier = Modifier
                    .padding(horizontal = 36.dp),
            ) {
                VoiceRecordProgressBar(
                    modifier = Modifier
                        .fillMaxWidth(),
                    count = leftText,
                    total = rightText,
                )
                Spacer(Modifier.height(4.dp))
                // 좌/우 시간 텍스트
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    HoneyText(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = formatTime(leftText),
                        color = color20,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Medium
                    )
                    HoneyText(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = formatTime(rightText),
                        color = color20,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Medium
                    )
                }
            }
            VoicePlayingLottie(
                modifier = Modifier.fillMaxWidth().graphicsLayer { },
                isPlaying = playing,
            )
        }
    }
}

/**
 *  자기소개 보내는 화면
 *  */
@Composable
fun VoiceIntroductionLikeScreen(
    state: LikeAnimationState,
    mapState: MapProfileScreenState,
    data: ProfileMediaModel,
    visible: Boolean,
    onSendLike: (ProfileMediaModel, String, Int) -> Unit,
    onStartAnimation: () -> Unit,
    onTransInputComment: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // These four values are remembered outside the mapState.data check, so they survive while
    // member data is briefly null; the player itself is only created inside the check.
    var mediaPlayer by remember { mutableStateOf<MediaPlayer?>(null) }
    // 녹음 재생 여부
    var isPlaying by remember { mutableStateOf(false) }
    var elapsedSeconds by remember { mutableIntStateOf(0) }
    var durationSeconds by remember { mutableIntStateOf(0) }
    val url = data.url
    val lifeOwner = LocalLifecycleOwner.current
    if (mapState.data != null) {
        val context = LocalContext.current
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels.pxToDp(context).dp
        val screenHeight = displayMetrics.heightPixels.pxToDp(context).dp
        val headerHeight = 55.dp
        var isExpanded by remember { mutableStateOf(false) }
        var isKeyboardOpen by remember { mutableStateOf(false) }
        val profileHeaderState = rememberProfileHeaderState(true)
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        var input by remember { mutableStateOf("") }
        var inputHeight by remember { mutableStateOf(98.dp) }
        var bottomScreenOffset by remember { mutableStateOf(0.dp) }
        val mySubStringLanguage = InitialConstants.mySubStringLanguage
        // Starts at five and only goes down, so each visit to this screen allows at most five
        // translation requests.
        var remainingTranslations by remember { mutableIntStateOf(5) }
        var lastTranslatedText by remember { mutableStateOf("") }
        // 입력이 있고, 상대와 언어가 다르고, 번역 횟수가 남아 있고, 이미 번역한 문장이 아닐 때만 번역
        val canTranslate = input.isNotBlankString() &&
            mySubStringLanguage != mapState.data.memLang &&
            remainingTranslations > 0 &&
            input != lastTranslatedText
        OnKeyboardVisibilityChanged { isKeyboardOpen = it }
        // Keyed on the displayed type, so this runs again each time the type changes; only the
        // VOICE type starts the caller's animation and sets isExpanded, which drives every
        // animated value below.
        LaunchedEffect(state.getDisplayedType()) {
            if (state.getDisplayedType() == LikeAnimationType.VOICE) {
                onStartAnimation()
                isExpanded = true
            }
        }
        // For a 360 dp wide screen the card is 312 dp wide while collapsed and grows to 336 dp
        // once expanded.
        val aboutMeWidth by animateDpAsState(
            targetValue = screenWidth - (if (isExpanded) 24 else 48).dp,
            animationSpec = tween(durationMillis = 600),
            label = "aboutMeWidthAni"
        )
        animateDpAsState(
            targetValue = 216.dp,
            animationSpec = tween(durationMillis = 600),
            label = "voiceIntroductionHeightAni"
        )
        // The target is a fixed 216 dp, so the card height stays the same; it still feeds into
        // both spacer calculations below.
        val voiceHeight by animateDpAsState(
            targetValue = 216.dp,
            animationSpec = tween(durationMillis = 600),
            label = "voiceIntroductionHeightAni"
        )
        // This is the space above the comment input: the start y offset in dp, plus the 55 dp
        // header, the card height and primaryDp, minus secondaryDp. For example, with a start y of
        // 100 dp, primaryDp 10 and secondaryDp 4, the space is 377 dp when expanded and 397 dp
        // when collapsed, so the input slides up 20 dp as it appears.
        val bottomInputSpace by animateDpAsState(
            targetValue = if (isExpanded) {
                state.getStartOffset().y.pxToDp(context).dp + headerHeight + voiceHeight + state.primaryDp - state.secondaryDp
            } else {
                state.getStartOffset().y.pxToDp(context).dp + headerHeight + voiceHeight + state.primaryDp - state.secondaryDp + 20.dp
            },
            animationSpec = tween(durationMillis = 600),
            label = "bottomInputSpaceAni"
        )
        // This follows the same sum without secondaryDp but with half the measured input height.
        // With the numbers above and the default 98 dp input, the like/send bar starts 49 dp
        // further down than it would otherwise.
        val bottomButtonSpace by animateDpAsState(
            targetValue = if (isExpanded) {
                state.getStartOffset().y.pxToDp(context).dp + headerHeight + voiceHeight + state.primaryDp + inputHeight / 2
            } else {
                state.getStartOffset().y.pxToDp(context).dp + headerHeight + voiceHeight + state.primaryDp + inputHeight / 2 + 20.dp
            },
            animationSpec = tween(durationMillis = 600),
            label = "bottomButtonSpaceAni"
        )
        val fadeIn by animateFloatAsState(
            targetValue = if (isExpanded) 1f else 0f,
            animationSpec = tween(durationMillis = 600),
            label = "fadeInAni"
        )
        // These values are in pixels, not dp, because they are applied as graphicsLayer
        // translations further down.
        val offsetX by animateFloatAsState(
            targetValue = (if (isExpanded) state.getEndOffset() else state.getStartOffset()).x,
            animationSpec = tween(durationMillis = 600),
            label = "offsetXAni"
        )
        val offsetY by animateFloatAsState(
            targetValue = if (isExpanded) {
                // When expanded, the card moves to the end y offset, minus primaryDp and plus the
                // header height, both converted to pixels. When collapsed, it sits primaryDp above
                // the start offset.
                state.getEndOffset().y - state.primaryDp.value.dpToPx(context) + headerHeight.value.dpToPx(context)
            } else {
                state.getStartOffset().y - state.primaryDp.value.dpToPx(context)
            },
            animationSpec = tween(durationMillis = 600),
            label = "offsetYAni"
        )
        // The Unit key means the player is built once, each time this branch enters composition.
        // prepareAsync returns at once, so durationSeconds and isPlaying stay 0 and false until
        // the prepared callback runs.
        LaunchedEffect(Unit) {
            mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                setDataSource(url)
                // Snapping elapsedSeconds to the full duration makes the progress bar end full,
                // even when whole-second ticks fell short of the real clip length.
                setOnCompletionListener {
                    elapsedSeconds = durationSeconds
                    isPlaying = false
                }
                setOnPreparedListener {
                    // The duration is in milliseconds and is truncated to whole seconds, so a
                    // 4,900 ms clip counts as 4 seconds.
                    durationSeconds = duration / 1000
                    start()
                    isPlaying = true
                }
                prepareAsync()
            }
        }
        // Pausing the lifecycle pauses playback and stops the on-screen timer by clearing
        // isPlaying; resuming continues both. The player itself is released only when this effect
        // is disposed, together with removing the observer.
        DisposableEffect(lifeOwner) {
            // This flag makes ON_RESUME restart only playback that an ON_PAUSE actually
            // interrupted. A clip that had already finished, or had not started yet, is not
            // restarted when the screen comes back.
            var pausedByLifecycle = false
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) {
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.pause()
                        pausedByLifecycle = true
                    }
                    isPlaying = false
                } else if (event == Lifecycle.Event.ON_RESUME && pausedByLifecycle) {
                    pausedByLifecycle = false
                    mediaPlayer?.start()
                    isPlaying = true
                }
            }
            lifeOwner.lifecycle.addObserver(observer)
            onDispose {
                lifeOwner.lifecycle.removeObserver(observer)
                mediaPlayer?.release()
            }
        }
        // 타이머 구현
        LaunchedEffect(isPlaying) {
            // The loop is restarted whenever isPlaying changes, so setting it false (on pause)
            // cancels the ticking at the next delay. The counter stops at durationSeconds, and
            // playback completion sets it to durationSeconds and clears isPlaying.
            while (isPlaying) {
                delay(1000L)
                // This cap stops the counter from running past the total. That can happen when the
                // last one-second tick fires before the completion callback does.
                if (elapsedSeconds < durationSeconds) {
                    elapsedSeconds += 1
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clearFocusOnTap(focusManager)
        ) {
            Box {
                // The profile header and the voice card move as one block. The translation is
                // applied in graphicsLayer, so it changes only where they are drawn, not their
                // layout position.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(fadeIn)
                        .graphicsLayer {
                            translationX = offsetX
                            translationY = offsetY
                        }
                        .padding(end = 24.dp)
                ) {
                    Column {
                        ProfileHeader(
                            member = mapState.data,
                            state = profileHeaderState,
                            isClickable = false,
                            backgroundColor = Color.Transparent,
                            startPadding = 18.dp,
                            endPadding = 18.dp,
                            nameFontSize = 14.dp,
                            iconSize = 20,
                        )
                        Spacer(Modifier.height(12.dp))
                        // Arguments are positional, so bottomScreenOffset goes to lineHeight and
                        // isKeyboardOpen goes to requester. The card is therefore dimmed while the
                        // keyboard is open.
                        VoiceIntroductionScreen(
                            data,
                            aboutMeWidth,
                            voiceHeight,
                            bottomScreenOffset,
                            elapsedSeconds,
                            durationSeconds,
                            isPlaying,
                            isKeyboardOpen
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(fadeIn)
                        .padding(horizontal = 12.dp)
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The spacer height animates along with bottomButtonSpace, so the
                        // like/send bar slides into place together with the card.
                        Spacer(Modifier.height(bottomButtonSpace))
                        LikeSendBottomScreen(
                            memNick = mapState.data.nickName,
                            isLiked = false,
                            isCompact = !visible,
                            showTranslation = false,
                            onLike = { onSendLike(data, input, 0) },
                            onWidthChanged = { bottomScreenOffset = it.dp },
                            onDismiss = {
                                isExpanded = false
                                onDismiss()
                            },
                        )
                    }
                }
            }
        }
        // Horizontal padding is 20 dp while the keyboard is closed and 0 while it is open, so the
        // input grows to full width over 300 ms.
        val inputWidth by animateDpAsState(
            targetValue = (if (isKeyboardOpen) 0 else 20).dp,
            animationSpec = tween(durationMillis = 300),
            label = "inputWidthAnimation"
        )
        // 키보드가 닫히면 입력 내용을 번역하고, 열리면 입력창에 포커스
        LaunchedEffect(isKeyboardOpen) {
            // The effect captures canTranslate from the recomposition in which the keyboard state
            // changed. This means the request is made with the text as it was when the keyboard
            // closed.
            if (!isKeyboardOpen) {
                focusManager.clearFocus()
                if (canTranslate) {
                    onTransInputComment(input)
                    lastTranslatedText = input
                    // The counter is decremented only after the request has been handed to the
                    // caller. Once it reaches 0, canTranslate stays false for the rest of this
                    // screen.
                    remainingTranslations -= 1
                }
            } else {
                // The short delay gives the keyboard and layout time to settle before focus is
                // requested. Without it, the focus request may arrive before the text field is
                // ready.
                delay(100L)
                focusRequester.requestFocus()
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .padding(horizontal = inputWidth)
                .statusBarsPadding()
                .alpha(fadeIn),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With the keyboard open, the weighted spacer pushes the input to the bottom, just
            // above the IME padding. With the keyboard closed, the input sits at the animated
            // offset minus the width reported by the like/send bar.
            Spacer(
                if (isKeyboardOpen) Modifier.weight(1f)
                else Modifier.height(bottomInputSpace - bottomScreenOffset)
            )
            // Corners are square while the keyboard is open, so the input reads as a full-width
            // bar. They round to 8 dp once the keyboard closes.
            Card(
                shape = RoundedCornerShape((if (isKeyboardOpen) 0 else 8).dp),
                elevation = 6.dp
            ) {
                LikeCommentInput(
                    isReply = false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            val height = coordinates.size.height.pxToDp(context).dp
                            // The input height is only written when it changes, which stops every
                            // layout pass from causing another recomposition. The new height feeds
                            // bottomButtonSpace.
                            if (inputHeight != height) {
                                inputHeight = height
                            }
                        },
                    textModifier = Modifier.focusRequester(focusRequester),
                    transInputComment = state.getInputText(),
                    getTextValue = { input = it },
                    onInputComplete = { focusManager.clearFocus() },
                )
            }
        }
        // 뒤로가기 처리 (모달 닫기)
        BackHandler(enabled = false) {
            isExpanded = false
            onDismiss()
        }
    }
}

/**
 * Minutes are not wrapped into hours. For example, 125 seconds gives "02:05" and 3600 seconds
 * gives "60:00".
 */
private fun formatTime(seconds: Int): String {
    val m = seconds / 60
    val s = seconds % 60
    return "%02d:%02d".format(m, s)
}
