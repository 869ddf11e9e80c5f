/*
 * Shows a full-screen overlay that plays a voice answer from the media model and lets the viewer
 * send a like, with or without a comment. A MediaPlayer is built once and starts itself when async
 * preparation ends. Its playing flag drives a once-per-second counter, and that counter feeds the
 * progress bar and the time labels. A lifecycle observer pauses and resumes the player and
 * releases it when the screen leaves composition. Tween animations keyed on isAnimActive slide and
 * fade the voice card and the send area into place, using spacer heights built from the animation
 * state and from measured heights. Nothing composes while state.profileData is null.
 */
package com.zaldebex.global.feature_profile_compose.component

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.ProfileUiState
import kotlinx.coroutines.delay
import ui.component.likeani.LikeCommentInput
import ui.component.likeani.LikeSendBottomScreen
import app.lottie.VoicePlayingLottie
import app.ui.util.clearFocusOnTap
import app.profile2.ProfileHeaderWhileScrolling
import app.designsystem.progress.VoiceRecordProgressBar
import resources.R
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors.color79 as cardBackgroundColor
import app.theme.HoneyColors.color10
import app.theme.HoneyColors.color8

/**
 * isIntro chooses between the send-button spacer and the spacer for the comment input field, and
 * only the intro layout adds that field. A non-empty text is used as the bottom screen's initial
 * text and sent once to onGetLanguageCode. onBasicSendLike always receives "y". onSpecialSendLike
 * receives the model, the current comment and true.
 */
@Composable
fun LikeVoiceCommentScreen(
    state: ProfileUiState,
    aniState: ProfileLikeAnimationState,
    isIntro: Boolean,
    isInputActive: Boolean,
    isReadOnly: Boolean,
    model: ReceiveLikesMediaModel?,
    isLiked: Boolean,
    text: String = "",
    hint: String = "",
    onBasicSendLike: (String) -> Unit,
    onSpecialSendLike: (ReceiveLikesMediaModel, String, Boolean) -> Unit,
    onSpecialLikeClick: (() -> Unit)? = null,
    onGetLanguageCode: (String) -> Unit,
    onTransInputComment: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // All remembered state, effects and layout sit inside this check. While profileData is null,
    // no player is created. If profileData turns null later, the DisposableEffect leaves
    // composition and its onDispose releases the player.
    if (state.profileData != null) {
        val authorMemberInfo = state.profileData
        // State for audio/voice
        val mediaPlayer: MutableState<MediaPlayer?> = remember { mutableStateOf(null) }
        // This is true from the prepared callback until completion or a lifecycle pause. It gates
        // both the seconds counter and the Lottie animation.
        val isVoicePlaying: MutableState<Boolean> = remember { mutableStateOf(false) }
        // Both counters hold whole seconds. totalSecond comes from duration / 1000, so a 4,700 ms
        // clip shows 00:04.
        val currentSecond = remember { mutableIntStateOf(0) }
        val totalSecond = remember { mutableIntStateOf(0) }

        // The player effect below runs once, so it keeps the url from the first composition even
        // if model changes later.
        val audioUrl = model?.url

        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current

        val screenWidth = pxToDp(context.resources.displayMetrics.widthPixels, context).dp
        val isAnimActive = remember { mutableStateOf(false) }
        // Input-related state
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        val commentText = remember { mutableStateOf("") }
        // This starts at 98.dp until the input card reports its measured height. Half of it is
        // added to bottomSendButtonSpace.
        val bottomScreenHeightValue: MutableState<Dp> = remember { mutableStateOf(98.dp) }
        // The bottom screen's onWidthChanged callback writes this value. The spacers below
        // subtract it so the content above ends where the bottom screen begins.
        val commentInputScreenHeightValue: MutableState<Dp> = remember { mutableStateOf(0.dp) }

        val honeyStrLanguageCode: String =
            InitialConstants.mySubStringLanguage
        // This allows at most five translation requests while the screen stays in composition.
        // Each request takes one away.
        val translateCount = remember { mutableIntStateOf(5) }
        // This holds the last comment sent for translation, so unchanged text is not sent again.
        val honeyStrTranslatedText: MutableState<String> = remember { mutableStateOf("") }

        // Translation is offered only for new, non-blank text in another language while attempts remain
        val isTransLationCompleted =
            commentText.value.isNotBlankString() && honeyStrLanguageCode != authorMemberInfo.memLang && translateCount.intValue > 0 && commentText.value != honeyStrTranslatedText.value
        // Despite its name, this holds text, not a flag. It is rewritten on every composition
        // below.
        val isShowHint = remember { mutableStateOf("") }
        // This is only ever set to true, when text is empty. In the non-intro layout it then
        // selects the full spacer height.
        val isHintVisible: MutableState<Boolean> = remember { mutableStateOf(false) }

        val verticalSpacing = 10.dp
        val profileResponseType = aniState.animationType

        // Intro/profile animation
        LaunchedEffect(profileResponseType) {
            // The effect restarts whenever the animation type changes, but only VOICE turns the
            // animation on. Only dismiss and back turn it off again.
            if (aniState.animationType == ProfileResponseType.VOICE) {
                isAnimActive.value = true
            }
        }
        // This runs once, on the first composition. Later changes to text do not trigger another
        // language lookup.
        LaunchedEffect(Unit) {
            if (text.isNotEmpty()) {
                onGetLanguageCode(text)
            }
        }

        // This writes state during every composition. stringResource fills the prompt into
        // voice_comment_prompt, using an empty string when the model or its prompt is null.
        if (text.isEmpty()) {
            isShowHint.value = stringResource(R.string.voice_comment_prompt, model?.prompt ?: "")
            isHintVisible.value = true
        } else {
            isShowHint.value = text
        }

        // The target is fixed at 216.dp. The value sets the card height and is part of both spacer
        // sums below.
        val voiceIntroCommentHeightAni by animateDpAsState(
            targetValue = 216.dp,
            animationSpec = tween(600),
            label = "voiceIntroductionHeightAni"
        )
        val fadeInAnimation by animateFloatAsState(
            targetValue = if (isAnimActive.value) 1F else 0F,
            animationSpec = tween(600),
            label = "fadeInAni"
        )
        // When the animation turns on, the X translation goes from aniState.offset.x to
        // offsetTarget.x. On dismiss it runs back.
        val voiceAnimationOffsetX by animateFloatAsState(
            targetValue = if (isAnimActive.value) aniState.offsetTarget
                .x else aniState.offset.x,
            animationSpec = tween(600),
            label = "offsetXAni"
        )
        // The start position sits maxSize above offset.y, converted with dpToPx, and the end sits
        // verticalSpacing below offsetTarget.y. For example, if offset.y is 900 and dpToPx turns
        // maxSize into 180, the card starts at 720.
        val voiceAnimationOffsetY by animateFloatAsState(
            targetValue = if (isAnimActive.value)
                aniState.offsetTarget.y + dpToPx(verticalSpacing.value, context)
            else aniState.offset.y - dpToPx(aniState.maxSize.value, context),
            animationSpec = tween(600),
            label = "offsetYAni"
        )
        // Both targets use the same sum, and the inactive one adds 20.dp, so the area rises 20.dp
        // while it fades in. With progress 100, maxSize 60 and a 98.dp bottom screen: 100 + 10 +
        // 216 + 60 + 49 = 435.dp active, 455.dp inactive.
        val bottomSendButtonSpace by animateDpAsState(
            targetValue = if (isAnimActive.value) aniState.progress.dp + verticalSpacing + voiceIntroCommentHeightAni + aniState.maxSize + (bottomScreenHeightValue.value / 2) else aniState.progress.dp + verticalSpacing + voiceIntroCommentHeightAni + aniState.maxSize + (bottomScreenHeightValue.value / 2) + 20.dp,
            animationSpec = tween(600),
            label = "bottomButtonSpaceAni"
        )
        // This follows the same pattern, with minSize subtracted and a fixed 109.dp added. With
        // progress 100 and minSize 40: 100 + 10 + 216 - 40 + 109 = 395.dp active, 415.dp inactive.
        val bottomInputTextHeight by animateDpAsState(
            targetValue = if (isAnimActive.value) aniState.progress.dp + verticalSpacing + voiceIntroCommentHeightAni - aniState.minSize + 109.dp else aniState.progress.dp + verticalSpacing + voiceIntroCommentHeightAni - aniState.minSize + 109.dp + 20.dp,
            animationSpec = tween(600),
            label = "bottomInputSpaceAni"
        )

        // The player is stored in mediaPlayer only after setup and prepareAsync. That stored
        // reference lets the lifecycle observer and onDispose reach it.
        LaunchedEffect(Unit) {
            // MediaPlayer setup
            val player = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                setDataSource(audioUrl)
                // Playback starts on its own once preparation completes. Setting isVoicePlaying
                // here also starts the seconds counter.
                setOnPreparedListener {
                    totalSecond.intValue = duration / 1000
                    isVoicePlaying.value = true
                    start()
                }
                // The counter jumps to the total because the whole-second timer can lag behind the
                // real end of playback.
                setOnCompletionListener {
                    currentSecond.intValue = totalSecond.intValue
                    isVoicePlaying.value = false
                }
                // Preparation runs asynchronously. The listeners are attached before this call so
                // the prepared callback is not missed.
                prepareAsync()
            }
            mediaPlayer.value = player
        }

        // Release MediaPlayer on lifecycle changes
        DisposableEffect(lifecycleOwner) {
            // This flag is local to the effect. It lets ON_RESUME restart only audio that a pause
            // interrupted, not audio that finished or never started.
            var pausedByLifecycle = false
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) {
                    if (isVoicePlaying.value) {
                        mediaPlayer.value?.pause()
                        pausedByLifecycle = true
                    }
                    // The flag is cleared on every pause, which also stops the seconds counter
                    // loop.
                    isVoicePlaying.value = false
                } else if (event == Lifecycle.Event.ON_RESUME && pausedByLifecycle) {
                    pausedByLifecycle = false
                    mediaPlayer.value?.let {
                        it.start()
                        isVoicePlaying.value = true
                    }
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // The creating effect has no cleanup, so the player is released here when this effect
            // leaves composition.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                mediaPlayer.value?.release()
            }
        }

        // Relaunches whenever the playing flag changes. It counts whole seconds on its own timer
        // instead of reading the player position, and stops at the total.
        LaunchedEffect(isVoicePlaying.value) {
            while (isVoicePlaying.value) {
                delay(1000)
                // The guard keeps the counter from passing the total. With a 12-second clip it
                // stops at 12 even if the loop keeps running.
                if (currentSecond.intValue < totalSecond.intValue) currentSecond.intValue += 1
            }
        }

        // Tapping anywhere clears focus, which closes the comment input.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clearFocusOnTap(focusManager)
        ) {
            Box {
                // This layer fades and translates with the animation and leaves 24.dp free at the
                // end.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(fadeInAnimation)
                        .graphicsLayer {
                            translationX = voiceAnimationOffsetX
                            translationY = voiceAnimationOffsetY
                        }
                        .padding(end = 24.dp)
                ) {
                    Column {
                        // top space
                        Spacer(modifier = Modifier.height(55.dp))

                        // profile
                        ProfileHeaderWhileScrolling(
                            Modifier
                                .fillMaxWidth()
                                .alpha(if (isInputActive) 0.5f else 1f),
                            0.dp,
                            0.dp,
                            4.dp,
                            authorMemberInfo.nickName,
                            authorMemberInfo.gender,
                            authorMemberInfo.age,
                            authorMemberInfo.residenceLocation.country,
                            authorMemberInfo.residenceLocation.countryCode,
                            authorMemberInfo.residenceLocation.location,
                            authorMemberInfo.profile.distance,
                            53,
                            Color.Transparent,
                            0,
                            isCompact = true,
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        // The profile header and this card dim to half opacity while the input is
                        // active.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(voiceIntroCommentHeightAni)
                                .alpha(if (isInputActive) 0.5f else 1f),
                            shape = RoundedCornerShape(12.dp),
                            backgroundColor = cardBackgroundColor,
                            elevation = 6.dp
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // top space
                                Spacer(modifier = Modifier.height(40.dp))

                                // voice hint - question
                                HoneyText(
                                    text = model?.prompt ?: "",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 12.dp),
                                    color = color8,
                                    fontSize = 16.dp,
                                    fontWeight = HoneyFontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2,
                                )

                                Spacer(modifier = Modifier.height(32.dp))

                                // voice time
                                Column(modifier = Modifier.padding(horizontal = 36.dp)) {
                                    // The bar and the labels read the timer counter, not the
                                    // player position.
                                    VoiceRecordProgressBar(
                                        Modifier.fillMaxWidth(),
                                        currentSecond.intValue,
                                        totalSecond.intValue
                                    )
                                    Spacer(modifier = Modifier.height(4.dp))
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                    ) {
                                        HoneyText(
                                            text = formatTime(currentSecond.intValue),
                                            modifier = Modifier.align(Alignment.CenterVertically),
                                            color = color10,
                                            fontSize = 12.dp,
                                            fontWeight = HoneyFontWeight.Regular,
                                        )
                                        HoneyText(
                                            text = formatTime(totalSecond.intValue),
                                            modifier = Modifier.align(Alignment.CenterVertically),
                                            color = color10,
                                            fontSize = 12.dp,
                                            fontWeight = HoneyFontWeight.Regular,
                                        )
                                    }
                                }

                                // The Lottie view animates only while isVoicePlaying is true.
                                // Offscreen compositing renders it in its own layer.
                                VoicePlayingLottie(
                                    Modifier
                                        .fillMaxWidth()
                                        .graphicsLayer {
                                            compositingStrategy = CompositingStrategy.Offscreen
                                        },
                                    isVoicePlaying.value,
                                )
                            }
                        }
                    }
                }

                // This second layer fades like the card but is not translated, so the send area
                // stays in place horizontally.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(fadeInAnimation)
                        .padding(horizontal = 12.dp)
                ) {
                    // The bottom screen's callbacks connect to the parameters. onLike sends "y",
                    // onTranslate passes the model and the current comment to onSpecialSendLike,
                    // and onDismiss turns the animation off before calling onDismiss.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // space above the bottom screen
                        if (isIntro) {
                            Spacer(modifier = Modifier.height(bottomSendButtonSpace))
                        } else {
                            // Without a visible hint, the spacer shrinks by the reported
                            // bottom-screen height plus 16.dp.
                            Spacer(
                                modifier = if (isHintVisible.value) Modifier.height(bottomInputTextHeight)
                                else Modifier.height(bottomInputTextHeight - commentInputScreenHeightValue.value - 16.dp)
                            )
                        }

                        // bottom screen
                        LikeSendBottomScreen(
                            authorMemberInfo.nickName,
                            isIntro,
                            false,
                            state.btnClickable.sendLikeClickable ?: true,
                            isLiked,
                            initialText = isShowHint.value,
                            text = hint,
                            onLike = { onBasicSendLike("y") },
                            onTranslate = {
                                onSpecialSendLike(model!!, commentText.value, true)
                            },
                            onMore = { onSpecialLikeClick?.invoke() },
                            onWidthChanged = { height ->
                                commentInputScreenHeightValue.value = height.dp
                            },
                            onDismiss = {
                                isAnimActive.value = false
                                onDismiss()
                            }
                        )
                    }
                }
            }
        }

        // While the input is active, its 20.dp side padding animates to 0 so the card spans the
        // full width.
        val inputWidthAnimation by animateDpAsState(
            targetValue = if (isInputActive) 0.dp else 20.dp,
            animationSpec = tween(300),
            label = "inputWidthAnimation"
        )

        // When the input closes, this clears focus and may send the comment for translation. When
        // it opens, it waits 100 ms and then requests focus for the field.
        LaunchedEffect(isInputActive) {
            if (!isInputActive) {
                focusManager.clearFocus()
                // The condition was computed in the composition that launched this effect. If
                // "hello" is typed, the languages differ and the count is 5, closing the input
                // sends it and leaves the count at 4. Closing again without edits sends nothing,
                // because the text now equals the last translated text.
                if (isTransLationCompleted) {
                    onTransInputComment(commentText.value)
                    honeyStrTranslatedText.value = commentText.value
                    translateCount.intValue = translateCount.intValue - 1
                }
            } else {
                delay(100)
                focusRequester.requestFocus()
            }
        }

        // bottom input - like comment input text field
        if (isIntro) {
            // imePadding lifts this column above the keyboard, and the column fades in with the
            // rest of the overlay.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .padding(horizontal = inputWidthAnimation)
                    .statusBarsPadding()
                    .alpha(fadeInAnimation),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // While the input is active, weight(1f) pushes the card to the bottom. Otherwise a
                // fixed spacer places it just above the bottom screen.
                Spacer(
                    modifier = if (isInputActive) Modifier.weight(1f)
                    else Modifier.height(bottomInputTextHeight - commentInputScreenHeightValue.value)
                )
                Card(
                    shape = RoundedCornerShape(if (isInputActive) 0.dp else 8.dp),
                    elevation = 6.dp
                ) {
                    LikeCommentInput(
                        isInputActive,
                        Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                val measuredHeight = pxToDp(coordinates.size.height, context).dp
                                // Writing only on a real change avoids a state write, and a
                                // recomposition, on every layout pass.
                                if (bottomScreenHeightValue.value != measuredHeight) {
                                    bottomScreenHeightValue.value = measuredHeight
                                }
                            },
                        Modifier.focusRequester(focusRequester),
                        aniState.input,
                        { commentText.value = it },
                        { focusManager.clearFocus() }
                    )
                }
            }
        }

        // The back press runs the same two steps as the bottom screen's dismiss: the animation
        // turns off and onDismiss is called.
        BackHandler {
            isAnimActive.value = false
            onDismiss()
        }
    }
}

/**
 * Minutes are not capped at 59. 125 gives "02:05" and 3725 gives "62:05".
 */
private fun formatTime(seconds: Int): String {
    val m = seconds / 60
    val s = seconds % 60
    // String.format uses the default locale to render the digits.
    return String.format("%02d:%02d", m, s)
}
