/*
 * Draws three separate onboarding overlays for the home screen: a three-step service guide, a
 * looping scroll-down animation and a rewind hint. coachMarkScreen calls all three on every
 * composition, and each one decides whether to show from its own Boolean flag combined with local
 * remembered state. Each timer runs in a LaunchedEffect keyed on that incoming flag, so changing
 * the flag cancels any pending delay and starts the effect again. All state goes through small
 * private read and write helpers over Compose state, so every write recomposes whatever read the
 * value during composition.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldebex.global.common_util.extension.pxToDp
import designsystem.CoachMarkBackgroundColor
import designsystem.CoachMarkContentColor
import designsystem.HighlightColor
import designsystem.OverlayContainer
import kotlinx.coroutines.delay
import popup.FullScreenPopup
import resources.R
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.ui.util.clickableNoRipple
import app.ui.util.singleClickNoRipple
import kotlin.math.roundToInt

/**
 * 홈 화면 코치마크: 서비스 안내, 스크롤 다운 안내, 되감기 안내를 각각의 표시 여부에 따라 보여준다.
 *
 * @param isVisible 서비스 안내 코치마크 표시 여부
 * @param onClose 서비스 안내 코치마크가 시작될 때 호출
 * @param onNext 서비스 안내 마지막 단계에서 호출
 * @param showSnapshot 스크롤 다운 코치마크 표시 여부
 * @param onClickCoachMarkRewind 스크롤 다운 코치마크가 표시될 때 호출
 * @param onClickSnapshot 스크롤 다운 애니메이션 클릭 처리
 * @param showRewind 되감기 안내 코치마크 표시 여부
 * @param onDismissRewind 되감기 안내 코치마크 클릭 처리
 */
@Composable
fun coachMarkScreen(
    isVisible: Boolean = false,
    onClose: () -> Unit = {},
    onNext: () -> Unit = {},
    showSnapshot: Boolean = false,
    onClickCoachMarkRewind: () -> Unit = {},
    onClickSnapshot: () -> Unit = {},
    showRewind: Boolean = false,
    onDismissRewind: () -> Unit = {}
) {
    // 서비스 안내 코치마크 (3단계)
    serviceCoachMark(isVisible, onClose, onNext)

    // 스크롤 다운 코치마크
    scrollDownCoachMark(showSnapshot, onClickCoachMarkRewind, onClickSnapshot)

    // 되감기 안내 코치마크
    rewindCoachMark(showRewind, onDismissRewind)
}

/**
 * 되감기 안내 코치마크
 */
@Composable
private fun rewindCoachMark(
    showRewind: Boolean,
    onClickCoachMarkRewind: () -> Unit = {}
) {
    // The template is expected to contain a %s placeholder, and the highlight phrase is inserted
    // there by hand instead of by format arguments.
    val template = stringResource(R.string.coach_mark_rewind_message)
    val fullText = stringResource(R.string.coach_mark_rewind_highlight)

    // 템플릿의 %s 자리에 강조 문구를 굵게 넣는다
    val annotated = buildAnnotatedString {
        // Only the first %s is replaced. If the template has no %s, nothing is appended and the
        // annotated text stays empty.
        val splitIndex = template.indexOf("%s")
        if (splitIndex >= 0) {
            append(template.substring(0, splitIndex))
            withStyle(SpanStyle(color = HighlightColor, fontWeight = FontWeight.Bold)) {
                append(fullText)
            }
            // Adding 2 skips the two characters of "%s". For example, with "Tap %s to rewind",
            // splitIndex is 4, the prefix is "Tap " and the suffix starts at index 6 with " to
            // rewind".
            append(template.substring(splitIndex + 2))
        }
    }

    // 표시되면 2초 뒤에 플래그를 켜고, 숨겨지면 바로 끈다
    val hasLayout = remember { mutableStateOf(false) }
    // Keying on showRewind means that hiding the hint cancels a pending 2-second delay, so the
    // flag cannot turn on after the hint has been hidden.
    LaunchedEffect(showRewind) {
        if (!showRewind) {
            writeFlagValue(hasLayout, false)
        } else {
            // For the first 2000 ms after the hint appears, taps still reach the click handler but
            // do nothing, because the flag is still false.
            delay(2000L)
            writeFlagValue(hasLayout, true)
        }
    }

    // onDismiss does nothing, so this popup's visibility depends only on showRewind from the
    // caller.
    FullScreenPopup(
        isVisible = showRewind,
        showOverlay = false,
        onDismiss = {}
    ) {
        // The padding comes before the click modifier, so the bottom 81dp strip is outside the
        // tappable area and only the space above it reacts.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 81.dp)
                .clickableNoRipple {
                    // The flag is read inside the click lambda, so it reads the current value on
                    // each tap without subscribing this composition to changes.
                    if (readFlagValue(hasLayout)) {
                        onClickCoachMarkRewind()
                    }
                },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The border and the background use the same 16dp rounded shape, so the outline
            // follows the filled bubble exactly.
            Column(
                modifier = Modifier
                    .width(240.dp)
                    .wrapContentHeight()
                    .border(1.dp, CoachMarkContentColor, RoundedCornerShape(16.dp))
                    .background(CoachMarkBackgroundColor, RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 8dp spacers above and below the text act as the bubble's vertical padding.
                Spacer(modifier = Modifier.height(8.dp))
                HoneyText(
                    text = annotated,
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                    color = CoachMarkContentColor,
                    fontSize = 14.dp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = HoneyFontWeight.Regular,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The image sits 12dp below the bubble. Because the column is bottom-arranged, both
            // end up just above the 81dp bottom padding.
            Spacer(modifier = Modifier.height(12.dp))
            Image(
                painter = painterResource(R.drawable.img_coach_mark_rewind),
                contentDescription = "",
                modifier = Modifier
                    .width(142.dp)
                    .height(80.dp)
            )
        }
    }
}

/**
 * Returns the current value. When this is called during composition, that composition re-runs on
 * the next write.
 */
private fun readFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing the state value recomposes every reader. The rewind hint uses this pair for its
 * tap-enable flag.
 */
private fun writeFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Works like readFlagValue, but in this file only scrollDownCoachMark uses it.
 */
private fun readScrollFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writes the scroll hint's visibility. In this file it is only ever called with false.
 */
private fun writeScrollFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * 스크롤 다운 안내 코치마크 (Lottie 애니메이션)
 */
@Composable
private fun scrollDownCoachMark(
    showSnapshot: Boolean,
    onClickCoachMarkRewind: () -> Unit,
    onClickSnapshot: () -> Unit
) {
    // The composition loads asynchronously and stays null until it is ready; until then
    // LottieAnimation draws nothing.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.coach_mark_scroll_down)
    )
    // This loops forever and is set up outside the visibility check, so the animation keeps
    // playing even while the overlay is hidden.
    val animationState = animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    // show starts true and is only ever set to false. Once the hint has hidden itself, it stays
    // hidden while this composable stays in composition, even if showSnapshot turns off and on
    // again.
    val show = remember { mutableStateOf(true) }

    // 표시되면 콜백을 부르고 5.2초 뒤에 숨긴다
    LaunchedEffect(showSnapshot) {
        // onClickCoachMarkRewind runs immediately when showSnapshot becomes true, before the
        // delay. If showSnapshot turns false within 5200 ms, the coroutine is cancelled and show
        // stays true.
        if (showSnapshot) {
            onClickCoachMarkRewind()
            delay(5200L)
            writeScrollFlagValue(show, false)
        }
    }

    // Both conditions are required: the caller's flag and the local flag that the timer or a tap
    // can clear.
    if (showSnapshot && readScrollFlagValue(show)) {
        OverlayContainer {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 76.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Passing progress as a lambda means the value is read when drawing, so each
                // animation frame does not recompose this composable.
                LottieAnimation(
                    composition = composition,
                    progress = { animationState.progress },
                    modifier = Modifier
                        .width(50.dp)
                        .height(84.dp)
                        .singleClickNoRipple {
                            // After a tap the overlay hides at once. A timer that is still running
                            // will later write false again, which changes nothing.
                            onClickSnapshot()
                            writeScrollFlagValue(show, false)
                        }
                )
            }
        }
    }
}

/**
 * 서비스 안내 코치마크: 1 → 2 → 3 단계로 진행된다
 */
@Composable
private fun serviceCoachMark(
    isVisible: Boolean,
    onClose: () -> Unit = {},
    onNext: () -> Unit = {},
) {
    // The Context is taken from the current view, and its display metrics give the screen width in
    // pixels.
    val configuration = LocalView.current.context
    // The pixel width is converted with pxToDp, rounded, and then shifted by a net +39dp (−24 +
    // 63). On a 360dp-wide screen this gives 399dp, which step 3 uses as a vertical offset.
    val screenWidthDp =
        configuration.resources.displayMetrics.widthPixels.pxToDp(configuration).roundToInt().dp - 24.dp + 63.dp

    // The step value is 1, 2 or 3 while a step is shown, and 0 when hidden. It starts at 1 and
    // nothing here sets it back to 1, so showing the guide again resumes from whatever step was
    // stored.
    val isNext = remember { mutableIntStateOf(1) }
    val listening = remember { mutableStateOf(false) }

    // 5초마다 다음 단계로 넘기고, 마지막 단계가 끝나면 onNext 를 부른다
    LaunchedEffect(isVisible) {
        // When the guide is hidden the effect returns at once. Switching isVisible back on
        // restarts the whole 15-second sequence.
        if (!isVisible) return@LaunchedEffect
        // onClose runs as soon as the guide starts, before the first step's delay.
        onClose()
        delay(5000L)
        // Each check happens at a fixed 5, 10 or 15 seconds from the start and moves forward only
        // if the step still matches. For example, a tap at 3 s moves to step 2, the 5 s check does
        // nothing, 10 s moves to step 3 and 15 s calls onNext.
        if (readStepValue(isNext) == 1) {
            writeStepValue(isNext, 2)
        }
        delay(5000L)
        if (readStepValue(isNext) == 2) {
            writeStepValue(isNext, 3)
        }
        delay(5000L)
        if (readStepValue(isNext) == 3) {
            onNext()
        }
    }

    // The state object stays the same across compositions, so this dismiss lambda is created once.
    // It sets the step to 0, which makes the when below render nothing.
    val hideOverlay = remember(isNext) { { writeStepValue(isNext, 0) } }

    FullScreenPopup(
        isVisible = isVisible,
        showOverlay = false,
        onDismiss = hideOverlay
    ) {
        // Reading the step here subscribes the popup content, so every step write swaps the
        // displayed layout.
        when (readStepValue(isNext)) {
            1 -> {
                // The click modifier comes before the padding, so the whole screen is tappable and
                // moves to step 2. The padding only insets the visible content to the
                // bottom-right.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableNoRipple { writeStepValue(isNext, 2) }
                        .fillMaxSize()
                        .padding(end = 18.dp, bottom = 68.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
                ) {
                    // A 300dp column right-aligned on screen. The inner Box centres the arrow
                    // image within that width.
                    Column(
                        modifier = Modifier.width(300.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.End
                    ) {
                        Box(
                            modifier = Modifier.width(300.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(R.drawable.img_coach_mark_up),
                                contentDescription = "Image Up",
                                modifier = Modifier
                                    .width(92.dp)
                                    .height(96.dp)
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        // The padding comes before the border, so the outlined bubble is 288dp
                        // wide and leaves a 12dp gap on its right side.
                        Column(
                            modifier = Modifier
                                .width(300.dp)
                                .wrapContentHeight()
                                .padding(end = 12.dp)
                                .border(1.dp, CoachMarkContentColor, RoundedCornerShape(16.dp))
                                .background(CoachMarkBackgroundColor, RoundedCornerShape(16.dp)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(8.dp))
                            HoneyText(
                                text = stringResource(R.string.coach_mark_up_message),
                                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                                color = CoachMarkContentColor,
                                fontSize = 16.dp,
                                fontStyle = FontStyle.Normal,
                                fontWeight = HoneyFontWeight.Regular,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        Image(
                            painter = painterResource(R.drawable.img_coach_mark_up_guide),
                            contentDescription = "CoachMark_Up",
                            modifier = Modifier
                                .width(150.dp)
                                .height(108.dp)
                        )
                    }
                }
            }
            // Mirrors step 1, aligned to the bottom-left with start padding. A tap anywhere moves
            // to step 3.
            2 -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableNoRipple { writeStepValue(isNext, 3) }
                        .fillMaxSize()
                        .padding(start = 18.dp, bottom = 68.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier.width(300.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier.width(300.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(R.drawable.img_coach_mark_pass),
                                contentDescription = "Image Pass",
                                modifier = Modifier
                                    .width(106.dp)
                                    .height(38.dp)
                            )
                        }
                        Spacer(modifier = Modifier.height(26.dp))
                        // The start padding before the border leaves a 12dp gap on the bubble's
                        // left side, matching step 1 mirrored.
                        Column(
                            modifier = Modifier
                                .width(300.dp)
                                .wrapContentHeight()
                                .padding(start = 12.dp)
                                .border(1.dp, CoachMarkContentColor, RoundedCornerShape(16.dp))
                                .background(CoachMarkBackgroundColor, RoundedCornerShape(16.dp)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(8.dp))
                            HoneyText(
                                text = stringResource(R.string.coach_mark_pass_message),
                                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                                color = CoachMarkContentColor,
                                fontSize = 16.dp,
                                fontStyle = FontStyle.Normal,
                                fontWeight = HoneyFontWeight.Regular,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        Image(
                            painter = painterResource(R.drawable.img_coach_mark_pass_guide),
                            contentDescription = "CoachMark_Up",
                            modifier = Modifier
                                .width(150.dp)
                                .height(108.dp)
                        )
                    }
                }
            }
            // A tap sets the step to 0 before calling onNext. This also makes the 15-second timer
            // check fail, so onNext is not called a second time.
            3 -> {
                // The outer Box stacks the bubble layer and the image layer; both fill the screen
                // and are placed by their own top padding.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableNoRipple {
                            writeStepValue(isNext, 0)
                            onNext()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The bubble's top sits at screenWidthDp − 76dp, one image height above the
                    // image. With 399dp that is 323dp, and a bubble taller than 76dp overlaps the
                    // image.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = screenWidthDp - 76.dp, end = 12.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // The bubble is 240dp wide and at least 62dp tall, and it is pinned to the
                        // top-right with a 12dp right margin.
                        Column(
                            modifier = Modifier
                                .width(240.dp)
                                .heightIn(min = 62.dp)
                                .border(1.dp, CoachMarkContentColor, RoundedCornerShape(16.dp))
                                .background(CoachMarkBackgroundColor, RoundedCornerShape(16.dp)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(8.dp))
                            HoneyText(
                                text = stringResource(R.string.coach_mark_like_message),
                                modifier = Modifier
                                    .width(240.dp)
                                    .padding(start = 12.dp, end = 12.dp),
                                color = CoachMarkContentColor,
                                fontSize = 16.dp,
                                fontStyle = FontStyle.Normal,
                                fontWeight = HoneyFontWeight.Regular,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                    // The image starts exactly at the screenWidthDp offset, right-aligned with the
                    // same 12dp margin as the bubble above it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = screenWidthDp, end = 12.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_coach_mark_like),
                            contentDescription = "CoachMark_Like",
                            modifier = Modifier
                                .width(106.dp)
                                .height(76.dp)
                        )
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * This reads intValue directly, so there is no boxing and the read is tracked the same way as a
 * MutableState read.
 */
private fun readStepValue(state: MutableIntState): Int = state.intValue

/**
 * Every step change in this file goes through here: to 2 and 3 from taps and timers, and to 0 on
 * dismiss or completion.
 */
private fun writeStepValue(state: MutableIntState, value: Int) {
    state.intValue = value
}
