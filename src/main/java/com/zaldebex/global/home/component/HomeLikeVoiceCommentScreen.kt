/*
 * Shows a voice like-comment overlay built from the viewer's own profile or a passed profile. The
 * overlay has a profile header and a card that streams and plays a voice clip, and both fade in
 * and slide from the tapped offset to their resting position, with a send bar and a comment input
 * placed below them. A MediaPlayer is built once and prepared asynchronously, then starts itself;
 * the isPlaying, curSec and totalSec states it shares with a lifecycle observer and a one-second
 * tick loop drive the progress bar, the time labels and the Lottie. Keyboard visibility switches
 * the input between a docked spot under the card and a full-width bar above the keyboard, and each
 * close of the keyboard may send the typed comment for translation. Dismissing through the send
 * bar or the back button clears the animation flag before calling onDismiss.
 */
package com.zaldebex.global.home.component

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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lottie.VoicePlayingLottie
import app.designsystem.progress.VoiceRecordProgressBar
import app.profile2.ProfileHeaderWhileScrolling
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.OnKeyboardVisibilityChanged
import app.ui.util.clearFocusOnTap
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.HomeScreenV2State
import kotlinx.coroutines.delay
import ui.component.likeani.LikeCommentInput
import ui.component.likeani.LikeSendBottomScreen

@Composable
fun HomeLikeVoiceCommentScreen(
    state: HomeScreenV2State,
    aniState: LikeAnimationState,
    showSendButton: Boolean,
    showInputField: Boolean,
    model: ReceiveLikesMediaModel?,
    onSendLike: (ReceiveLikesMediaModel, String, Boolean) -> Unit,
    onTransInputComment: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Stays null until the effect below fills it, and the whole let block is skipped while it is
    // null, so the first frame draws nothing and the player is not created yet.
    var memberModel by remember { mutableStateOf<MainProfileMemberModel?>(null) } // 본인 프로필 혹은 상대방 프로필

    // Held in state so the lifecycle observer and onDispose can reach the instance that the player
    // effect creates later.
    val audioPlayer = remember {
        mutableStateOf<MediaPlayer?>(null)
    }
    // Shared by the prepared and completion listeners, the lifecycle observer, the tick loop and
    // the Lottie.
    val isPlaying = remember { mutableStateOf(false) }

    // 녹음 / 재생 시간 계산을 위한 변수
    val curSec = remember { mutableIntStateOf(0) }
    val totalSec = remember { mutableIntStateOf(0) }

    // The player effect is keyed on Unit, so it uses only the URL seen on its first run; a later
    // model change does not reload the clip.
    val voiceUrl = model?.url.orEmpty()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on isPassedProfile, so flipping the flag reselects the source; a new state.data with
    // the same flag does not re-run this effect.
    LaunchedEffect(state.isPassedProfile) {
        memberModel = if (!state.isPassedProfile) {
            state.data
        } else {
            state.passedProfileData
        }
    }

    memberModel?.let {
        val nativeContext = LocalContext.current
        val screenWidth = pxToDp(nativeContext.resources.displayMetrics.widthPixels, nativeContext).dp
        val focusManager = LocalFocusManager.current
        val clearInput = remember { mutableStateOf("") }
        val introductionHeight = remember { mutableStateOf(98.dp) }
        val commentHeight = remember { mutableStateOf(0.dp) }
        val isKeyboardOpen = remember { mutableStateOf(false) }
        val animationEnabled = remember { mutableStateOf(false) }
        // Budget of translation requests. Each request decrements it, and transSender requires it
        // to be above zero, so at most five requests are sent per entry into the let block.
        val maxInputLength = remember { mutableIntStateOf(5) }
        // Text that was last sent for translation, so an unchanged comment is not sent again.
        val lastPassInputText = remember { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        val myLanguage = InitialConstants.mySubStringLanguage

        // 상대방 언어가 다르고 아직 번역하지 않은 코멘트일 때만 번역 요청
        val transSender = if (clearInput.value.isNotBlankString()) {
            // Example: the languages differ, the budget is 3 and "hello" was the last text sent;
            // transSender stays false until the text changes, then turns true.
            myLanguage != memberModel!!.memLang &&
                    maxInputLength.intValue > 0 &&
                    clearInput.value != lastPassInputText.value
        } else {
            false
        }
        
        val txtMarginSize = 55.dp

        // Mirrors keyboard visibility into state that drives the dimming, the input layout, the
        // corner radius and the focus effect below.
        OnKeyboardVisibilityChanged { isOpen ->
            isKeyboardOpen.value = isOpen
        }

        LaunchedEffect(
            aniState.getAnimationType()
        ) {
            // Only the VOICE type turns the flag on; it is turned off only by the dismiss callback
            // and the back handler.
            if (aniState.getAnimationType() == LikeAnimationType.VOICE) {
                animationEnabled.value = true
            }
        }

        // 상단 텍스트
        val animatedIntroVoiceHeight by animateDpAsState(
            targetValue = 216.dp,
            animationSpec = tween(durationMillis = 600),
            label = "voiceIntroductionHeightAni"
        )

        // 배경 채워지는 애니메이션
        val animatedVoiceAlpha by animateFloatAsState(
            targetValue = if (animationEnabled.value) {
                1f
            } else {
                0f
            },
            animationSpec = tween(durationMillis = 600),
            label = "fadeInAni"
        )

        // 음성 카드 위치
        val animatedVoiceX by animateFloatAsState(
            targetValue = if (animationEnabled.value) {
                // While disabled, the card sits at the tap offset; enabling it slides the card to
                // the target position over 600 ms.
                aniState.getPosition().x
            } else {
                aniState.getOffset().x
            },
            animationSpec = tween(durationMillis = 600),
            label = "offsetXAni"
        )
        val animatedVoiceY by animateFloatAsState(
            targetValue = if (animationEnabled.value) {
                // translationY is in pixels, so the 55 dp text margin is converted before it is
                // added; the start point sits one icon height above the offset.
                aniState.getPosition().y + dpToPx(
                    txtMarginSize.value, nativeContext
                )
            } else {
                aniState.getOffset().y - dpToPx(aniState.getIconSize().value, nativeContext)
            },
            animationSpec = tween(durationMillis = 600),
            label = "offsetYAni"
        )

        // 메시지 입력창
        val animatedInputVoiceSpace by animateDpAsState(
            targetValue = if (animationEnabled.value) {
                // The intro height target never changes, so it holds 216 dp. Example: margin 16
                // dp, icon 24 dp and a size height of 100 dp give 16+55+216−100+24 = 211 dp when
                // enabled and 231 dp before, so the input rises 20 dp as it fades in.
                aniState.getMarginSize() + txtMarginSize + animatedIntroVoiceHeight - aniState.getSize().height.pxToDp(nativeContext).dp + aniState.getIconSize()
            } else {
                aniState.getMarginSize() + txtMarginSize + animatedIntroVoiceHeight - aniState.getSize().height.pxToDp(nativeContext).dp + aniState.getIconSize() + 20.dp
            },
            animationSpec = tween(durationMillis = 600),
            label = "bottomInputSpaceAni"
        )

        // 전송 버튼
        val animatedBtnVoiceSpace by animateDpAsState(
            targetValue = if (animationEnabled.value) {
                // Example: margin 16 dp, icon 24 dp and the initial 98 dp input height give
                // 16+55+216+24+49 = 360 dp when enabled and 380 dp before. Half the measured input
                // height is added, so the bar moves when the input grows.
                aniState.getMarginSize() + txtMarginSize + animatedIntroVoiceHeight + aniState.getIconSize() + introductionHeight.value / 2
            } else {
                aniState.getMarginSize() + txtMarginSize + animatedIntroVoiceHeight + aniState.getIconSize() + introductionHeight.value / 2 + 20.dp
            },
            animationSpec = tween(durationMillis = 600),
            label = "bottomButtonSpaceAni"
        )

        // Runs once, after memberModel first becomes non-null, because the effect only enters
        // composition inside the let block.
        LaunchedEffect(Unit) {
            val player = MediaPlayer()
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            player.setDataSource(voiceUrl)
            player.setOnCompletionListener {
                curSec.intValue = totalSec.intValue
                isPlaying.value = false
            }
            player.setOnPreparedListener {
                // Integer division truncates, so a 7,450 ms clip gives totalSec 7.
                totalSec.intValue = player.duration / 1000
                // Playback starts only here, and setting isPlaying relaunches the tick loop below.
                player.start()
                isPlaying.value = true
            }
            // Returns at once; the prepared listener does the start, so no call here blocks on the
            // network.
            player.prepareAsync()
            // Assigned after prepareAsync, so a lifecycle event before this line sees a null
            // player and leaves playback alone.
            audioPlayer.value = player
        }

        // Pausing the lifecycle pauses the MediaPlayer and clears isPlaying, which stops the tick
        // loop and the Lottie; resuming restarts playback if it was playing. On dispose the
        // observer is removed and the player released.
        DisposableEffect(lifecycleOwner) {
            val observer = object : LifecycleEventObserver {
                // Set only if the pause actually stopped a playing clip, so a clip that had
                // finished or never started is not restarted on resume.
                var resumeOnReturn = false
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        if (audioPlayer.value?.isPlaying == true) {
                            audioPlayer.value?.pause()
                            resumeOnReturn = true
                        }
                        // Cleared even when nothing was playing, so the tick loop ends and the
                        // Lottie stops either way.
                        isPlaying.value = false
                    } else if (event == Lifecycle.Event.ON_RESUME && resumeOnReturn) {
                        resumeOnReturn = false
                        audioPlayer.value?.start()
                        isPlaying.value = true
                    }
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // Releases the player when the effect leaves composition or the lifecycle owner
                // changes; the state still points at the released instance afterwards.
                audioPlayer.value?.release()
            }
        }

        // Ticks once a second only while isPlaying is true; the key restarts the loop when
        // playback resumes. curSec stops at totalSec, and playback completion sets it to totalSec
        // and clears isPlaying.
        LaunchedEffect(isPlaying.value) {
            while (isPlaying.value) {
                // Cancelling the coroutine when the key changes ends the wait early, so a pause
                // never produces an extra tick.
                delay(1000)
                // Example: with totalSec 7, curSec stops at 7 even if the loop keeps running until
                // completion clears isPlaying.
                if (curSec.intValue < totalSec.intValue) {
                    curSec.intValue++
                }
            }
        }

        // Taps anywhere on the overlay clear focus from the comment input.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clearFocusOnTap(focusManager)
        ) {
            Box {
                // The translation is applied in graphicsLayer, so the card moves on screen without
                // changing the layout of the send bar or the input.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(animatedVoiceAlpha)
                        .graphicsLayer {
                            translationX = animatedVoiceX
                            translationY = animatedVoiceY
                        }
                        .padding(end = 24.dp)
                ) {
                    Column {
                        // Dimmed to half alpha while the keyboard is open, as the voice card is,
                        // so attention goes to the input.
                        ProfileHeaderWhileScrolling(
                            Modifier
                                .fillMaxWidth()
                                .alpha(if (isKeyboardOpen.value) 0.5f else 1f),
                            0.dp,
                            0.dp,
                            4.dp,
                            memberModel!!.nickName,
                            memberModel!!.gender,
                            memberModel!!.age,
                            memberModel!!.residenceLocation.country,
                            memberModel!!.residenceLocation.countryCode,
                            memberModel!!.residenceLocation.location,
                            memberModel!!.profile.distance,
                            53,
                            Color.Transparent,
                            0,
                            isCompact = true
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        // Height is the animated intro value, which stays at 216 dp.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(animatedIntroVoiceHeight)
                                .alpha(if (isKeyboardOpen.value) 0.5f else 1f),
                            shape = RoundedCornerShape(12.dp),
                            backgroundColor = HoneyColors.color79,
                            elevation = 6.dp
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(modifier = Modifier.height(40.dp))

                                // The prompt is centered and capped at two lines so it fits the
                                // fixed card height.
                                HoneyText(
                                    text = model?.prompt.orEmpty(),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 12.dp),
                                    color = HoneyColors.color8,
                                    fontSize = 16.dp,
                                    fontWeight = HoneyFontWeight.Title,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2
                                )

                                Spacer(modifier = Modifier.height(32.dp))

                                Column(
                                    modifier = Modifier.padding(horizontal = 36.dp)
                                ) {
                                    // Fills by curSec against totalSec; both are 0 until the clip
                                    // is prepared.
                                    VoiceRecordProgressBar(
                                        modifier = Modifier.fillMaxWidth(),
                                        count = curSec.intValue,
                                        total = totalSec.intValue
                                    )

                                    Spacer(modifier = Modifier.height(4.dp))
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        // Elapsed time on the left, total on the right, both
                                        // formatted as minutes and seconds.
                                        HoneyText(
                                            text = formatTime(curSec.intValue),
                                            modifier = Modifier.align(alignment = Alignment.CenterVertically),
                                            color = HoneyColors.color6,
                                            fontSize = 12.dp,
                                            fontWeight = HoneyFontWeight.Caption
                                        )

                                        HoneyText(
                                            text = formatTime(totalSec.intValue),
                                            modifier = Modifier.align(alignment = Alignment.CenterVertically),
                                            color = HoneyColors.color6,
                                            fontSize = 12.dp,
                                            fontWeight = HoneyFontWeight.Caption
                                        )
                                    }
                                }
                                // Follows isPlaying, so it stops on pause, on a lifecycle pause
                                // and on completion.
                                VoicePlayingLottie(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .graphicsLayer {
                                        },
                                    isPlaying = isPlaying.value
                                )
                            }
                        }
                    }
                }

                // The send bar shares the fade but is not translated; its vertical place comes
                // only from the spacer below.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(animatedVoiceAlpha)
                        .padding(horizontal = 12.dp)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Pushes the bar down by the animated button space, which tracks half the
                        // measured input height.
                        Spacer(modifier = Modifier.height(animatedBtnVoiceSpace))

                        // The send is clickable while btnClickable's sendLikeClickable is. Both
                        // callbacks reuse onSendLike, with the last flag false for like and true
                        // for dislike, and force model with !!, so they require a non-null model.
                        LikeSendBottomScreen(
                            memNick = memberModel!!.nickName,
                            isLiked = showSendButton,
                            isCompact = showInputField,
                            showTranslation = state.btnClickable.sendLikeClickable,
                            onLike = {
                                onSendLike(
                                    model!!,
                                    clearInput.value,
                                    false
                                )
                            },
                            onTranslate = {
                                onSendLike(
                                    model!!,
                                    clearInput.value,
                                    true
                                )
                            },
                            onWidthChanged = { newHeight -> commentHeight.value = newHeight.dp },
                            onDismiss = {
                                animationEnabled.value = false
                                onDismiss()
                            }
                        )
                    }
                }
            }
        }

        // 입력창 좌우 여백
        val animatedInputWidth by animateDpAsState(
            targetValue = if (isKeyboardOpen.value) 0.dp else 20.dp,
            animationSpec = tween(durationMillis = 300),
            label = "inputWidthAnimation"
        )

        // 키보드가 닫히면 포커스를 해제하고 코멘트 번역 요청, 열리면 입력창에 포커스
        LaunchedEffect(isKeyboardOpen.value) {
            // The closing branch uses the transSender value computed in the composition that
            // relaunched this effect.
            if (!isKeyboardOpen.value) {
                focusManager.clearFocus()
                if (transSender) {
                    onTransInputComment(clearInput.value)
                    lastPassInputText.value = clearInput.value
                    // After five requests the budget reaches 0, and transSender stays false from
                    // then on.
                    maxInputLength.intValue--
                }
            } else {
                // The wait is inside the effect, so closing the keyboard within 100 ms cancels the
                // focus request.
                delay(100)
                focusRequester.requestFocus()
            }
        }

        // imePadding keeps the input above the keyboard, and the side padding animates from 20 dp
        // to 0 dp while the keyboard is open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .padding(horizontal = animatedInputWidth)
                .statusBarsPadding()
                .alpha(animatedVoiceAlpha),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With the keyboard open, the weighted spacer pins the input to the bottom. With it
            // closed, the fixed spacer places it under the card; for example, 211 dp minus a 40 dp
            // comment height gives 171 dp.
            Spacer(
                modifier = if (isKeyboardOpen.value) {
                    Modifier.weight(1f)
                } else {
                    Modifier.height(animatedInputVoiceSpace - commentHeight.value)
                }
            )

            Card(
                shape = RoundedCornerShape(if (isKeyboardOpen.value) 0.dp else 8.dp),
                elevation = 6.dp
            ) {
                // The measured height feeds introductionHeight and so moves the send bar; every
                // text change updates clearInput, which feeds both the send callbacks and the
                // translation check.
                LikeCommentInput(
                    isReply = isKeyboardOpen.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            introductionHeight.value = pxToDp(coordinates.size.height, nativeContext).dp
                        },
                    textModifier = Modifier.focusRequester(focusRequester),
                    transInputComment = aniState.getText(),
                    getTextValue = { text ->
                        clearInput.value = text
                    },
                    onInputComplete = {
                        focusManager.clearFocus()
                    }
                )
            }
        }

        // Back does the same as the send bar's dismiss: it clears the fade and slide flag, then
        // calls onDismiss.
        BackHandler {
            animationEnabled.value = false
            onDismiss()
        }
    }
}

/**
 * Example: 125 gives "02:05". Minutes are not wrapped into hours, so 3,725 gives "62:05".
 */
private fun formatTime(seconds: Int): String {
    val min = seconds / 60
    val sec = seconds % 60
    return String.format("%02d:%02d", min, sec)
}
