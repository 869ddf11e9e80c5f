/*
 * Shows an overlay in which a liked photo or video grows from the like icon's place into a near
 * full-width card, with a comment input and a send bar below it. The profile for the name label
 * comes from the home state. A video clip gets an ExoPlayer, which is released when the effect
 * leaves composition. A single isSelected flag switches every 600 ms size, offset, fade and
 * spacing animation between the icon pose and the expanded pose, and it turns true when the
 * animation state reports MEDIA. Sending, translating or dismissing passes the model and the typed
 * comment to the callbacks, while keyboard visibility drives focus, input padding and the
 * automatic translation request.
 */
package com.zaldebex.global.home.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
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
import player.rememberExoPlayer
import app.sentinel.HoneyText
import app.theme.HoneyColors.color17 as MediaCardBackground
import app.ui.util.OnKeyboardVisibilityChanged
import app.ui.util.clickableNoRipple
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.android.exoplayer2.MediaItem
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.PlayState

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MediaLikeScreen(
    state: HomeScreenV2State,
    aniState: LikeAnimationState,
    isEnabled: Boolean,
    isPlaying: Boolean = false,
    isFull: Boolean = true,
    memNick: String,
    model: ReceiveLikesMediaModel?,
    onSendLike: (ReceiveLikesMediaModel, String, Boolean) -> Unit,
    onTransInputComment: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Holds the profile the overlay labels; while it is null nothing below is composed.
    var memberModel by remember { mutableStateOf<MainProfileMemberModel?>(null) }

    // The profile shown is the card's, or the passed one brought back; until this effect runs memberModel is null and
    // nothing is drawn, so the later !! uses only happen after it is set.
    LaunchedEffect(state.isPassedProfile) {
        memberModel = if (!state.isPassedProfile) state.data else state.passedProfileData
    }

    if (memberModel != null) {
        // Only a video model gets a media item and prepare, so for a photo the player stays empty;
        // with repeat off a video halts at its end rather than looping.
        val player = rememberExoPlayer(
            configure = {
                it.repeatMode = Player.REPEAT_MODE_OFF
                // The liked video's clip, which the player plays below.
                if (model?.type == "video") {
                    it.setMediaItem(MediaItem.fromUri(model.url))
                    it.prepare()
                }
            }
        )
        // Releases the player when this effect leaves composition or the lifecycle owner changes,
        // so the player is not held after the overlay is gone.
        DisposableEffect(LocalLifecycleOwner.current) {
            onDispose {
                player.release()
            }
        }

        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        val context = LocalContext.current
        // The display width converted to dp; screenWidth - 24.dp recurs below as the card width
        // and the expanded image size, matching the 12 dp horizontal padding of the send area.
        val screenWidth = context.resources.displayMetrics.widthPixels.pxToDp(context).dp

        // isSelected is the switch every 600 ms animation reads: false is the start pose at the
        // icon, true the expanded card.
        var isSelected by remember { mutableStateOf(false) }
        var inputComment by remember { mutableStateOf("") }
        var isInputFocused by remember { mutableStateOf(false) }
        val isMediaEnded by remember { mutableStateOf(false) }
        // size and offset are overwritten with the measured height of the comment input and half
        // of it once it is laid out; 98 dp is used only before that.
        var size by remember { mutableStateOf(98.dp) }
        var offset by remember { mutableStateOf(0.dp) }

        // Keyboard visibility is what sets isInputFocused; the focus effect further down reacts to
        // each change.
        OnKeyboardVisibilityChanged { isVisible ->
            isInputFocused = isVisible
        }

        // Only turns the flag on; it goes back to false on dismiss or back.
        LaunchedEffect(aniState.getAnimationType()) {
            if (aniState.getAnimationType() == LikeAnimationType.MEDIA) {
                isSelected = true
            }
        }

        val mySubStringLanguage = InitialConstants.mySubStringLanguage
        // Up to five automatic translations per overlay; each request made when the keyboard
        // closes spends one.
        var translateCount by remember { mutableIntStateOf(5) }
        var lastTranslatedComment by remember { mutableStateOf("") }
        // translation is offered only for new text, while the member writes in another language and tries remain
        val canTranslate = if (inputComment.isNotBlankString()) {
            mySubStringLanguage != memberModel!!.memLang && translateCount > 0 &&
                inputComment != lastTranslatedComment
        } else {
            false
        }

        // The image height animates from the icon's width, converted from px, to the full card
        // width.
        val imageSize by animateDpAsState(
            if (isSelected) screenWidth - 24.dp else aniState.getSize().width.pxToDp(context).dp,
            tween(600),
            label = "imageSizeAni"
        )
        // Moves the media horizontally from the icon offset to the target position; the value is
        // used as px in graphicsLayer.
        val offsetX by animateFloatAsState(
            (if (isSelected) aniState.getPosition() else aniState.getOffset()).x,
            tween(600),
            label = "offsetXAni"
        )
        // Unselected, y is lifted by the icon size converted to px, so the media starts above the
        // icon's offset.
        val offsetY by animateFloatAsState(
            if (isSelected)
                aniState.getPosition().y
            else
                aniState.getOffset().y - aniState.getIconSize().value.dpToPx(context),
            tween(600),
            label = "offsetYAni"
        )
        // Fades from nearly invisible to opaque; the same value also fades the send bar and the
        // input column.
        val fadeIn by animateFloatAsState(
            if (isSelected) 1f else 0.01f,
            tween(600),
            label = "fadeInAni"
        )
        // Spacer height above the input: margin + card width - 12 dp + icon size, plus 20 dp when
        // unselected, so the input rises 20 dp as the media grows. With margin 16, screen 360 and
        // icon 40 dp this is 380 dp selected and 400 dp unselected.
        val bottomSpace by animateDpAsState(
            if (isSelected) {
                aniState.getMarginSize().value.dp + (screenWidth - 24.dp) - 12.dp + aniState.getIconSize()
            } else {
                aniState.getMarginSize().value.dp + (screenWidth - 24.dp) - 12.dp + aniState.getIconSize() + 20.dp
            },
            tween(600),
            label = "bottomSpaceAni"
        )
        // The same base plus half the input's measured height places the send bar below the input;
        // with a 98 dp input that adds 49 dp.
        val sendScreenSpace by animateDpAsState(
            if (isSelected) {
                aniState.getMarginSize().value.dp + aniState.getIconSize() + (screenWidth - 24.dp) + size / 2
            } else {
                aniState.getMarginSize().value.dp + aniState.getIconSize() + (screenWidth - 24.dp) + size / 2 + 20.dp
            },
            tween(600),
            label = "bottomSpaceAni"
        )

        // Starts at 0, so the badge reads 00:00 until the first poll.
        var remainTime by remember { mutableLongStateOf(0L) }
        var isOverlayVisible by remember { mutableStateOf(true) }
        var isClosing by remember { mutableStateOf(false) }
        var isSoundOn by remember { mutableStateOf(false) }
        var playState by remember { mutableStateOf(PlayState.PLAYING) }

        // Volume is reapplied on each recomposition; sound starts muted and a tap on the card
        // toggles it.
        if (isSoundOn) {
            player.volume = 1f
        } else {
            player.volume = 0f
        }
        // playState follows isPlaying on every recomposition, and the effect keyed on it starts or
        // stops the player.
        playState = if (isPlaying) PlayState.PLAYING else PlayState.STOP

        // polls the remaining playback time of a video
        LaunchedEffect(Unit) {
            // A photo has no clip, so polling ends here; for video the first read waits 500 ms,
            // then repeats every 500 ms until leaving composition cancels the coroutine.
            if (model?.type != "video") return@LaunchedEffect
            delay(500L)
            while (true) {
                remainTime = player.duration - player.currentPosition
                delay(500L)
            }
        }

        LaunchedEffect(playState) {
            when (playState) {
                PlayState.PLAYING -> {
                    // stop() leaves the player idle, so it must be prepared again before play()
                    // can resume after a STOP.
                    if (player.playbackState == Player.STATE_IDLE) player.prepare()
                    player.play()
                }
                PlayState.STOP -> player.stop()
                else -> {}
            }
        }

        // A tap anywhere not handled by a child clears focus, which hides the keyboard and can set
        // off a translation through the visibility callback.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableNoRipple { focusManager.clearFocus() }
        ) {
            Box {
                // A video is held to the card width and a photo fills the width; both take the
                // same translation and fade.
                val mediaModifier = if (model?.type == "video") {
                    Modifier
                        .width(screenWidth - 24.dp)
                        .graphicsLayer {
                            translationX = offsetX
                            translationY = offsetY
                        }
                        .alpha(fadeIn)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            translationX = offsetX
                            translationY = offsetY
                        }
                        .alpha(fadeIn)
                }
                Box(modifier = mediaModifier) {
                    Column {
                        Column(verticalArrangement = Arrangement.Center) {
                            // The liked member's name and age above the media.
                            HoneyText(
                                text = "${memberModel!!.nickName}, ${memberModel!!.age}",
                                modifier = Modifier.alpha(if (isInputFocused) 0.5f else 1f).padding(top = 4.dp),
                                fontSize = 16.dp,
                            )

                            Spacer(modifier = Modifier.height(6.dp))
                        }

                        // Black behind a video and the theme color behind a photo.
                        val cardBackground = if (model?.type == "video") Color.Black else MediaCardBackground
                        Card(
                            modifier = Modifier.background(cardBackground, RoundedCornerShape(12.dp)),
                            shape = RoundedCornerShape(12.dp),
                            elevation = 6.dp
                        ) {
                            // Width is fixed and the height is the animated imageSize, so the card
                            // grows vertically from the icon height; a tap toggles sound for
                            // either media type.
                            Box(
                                modifier = Modifier
                                    .width(screenWidth - 24.dp)
                                    .height(imageSize)
                                    .clickable { isSoundOn = !isSoundOn }
                            ) {
                                // A photo is shown as the card's pager shows it.
                                if (model != null && model.type != "video") {
                                    GlideImage(
                                        model = model.url,
                                        contentDescription = "post_image",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop,
                                    )
                                }
                                if (model?.type == "video") {
                                    AndroidView(
                                        modifier = Modifier.fillMaxSize(),
                                        factory = { viewContext ->
                                            StyledPlayerView(viewContext).also { view ->
                                                view.useController = false
                                                // The player is attached once when the view is
                                                // created; controls are hidden, so the tap above is
                                                // the only control.
                                                view.player = player
                                            }
                                        }
                                    )
                                }
                                // The remaining-time badge shows only while the overlay is not
                                // closing and the keyboard is hidden.
                                if (isOverlayVisible && !isClosing && !isMediaEnded && !isInputFocused) {
                                    Text(
                                        modifier = Modifier
                                            .align(Alignment.TopEnd)
                                            .padding(8.dp)
                                            .background(
                                                color = Color.Black.copy(alpha = 0.75f),
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                            .padding(
                                                vertical = 2.dp,
                                                horizontal = 2.dp
                                            ),
                                        text = formatDuration(remainTime),
                                        fontSize = 12.sp,
                                        color = Color.White
                                    )
                                }
                            }
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(fadeIn)
                        .padding(horizontal = 12.dp)
                        .statusBarsPadding()
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Pushes the send bar down below the media and the input.
                        Spacer(modifier = Modifier.height(sendScreenSpace))

                        // The send button takes a tap while the like may be sent.
                        val isSendOptionVisible = state.btnClickable.sendLikeClickable
                        // isEnabled feeds isLiked, isFull feeds isCompact, and the home state's
                        // send clickability decides the translation option. Like and translate
                        // both mark closing and call onSendLike with the model and comment, the
                        // flag being false for like and true for translate; model must be non-null
                        // by the time either is tapped.
                        LikeSendBottomScreen(
                            memNick = memNick,
                            isLiked = isEnabled,
                            isCompact = isFull,
                            showTranslation = isSendOptionVisible,
                            onLike = {
                                isClosing = true
                                isOverlayVisible = true
                                onSendLike(model!!, inputComment, false)
                            },
                            onTranslate = {
                                isClosing = true
                                isOverlayVisible = true
                                onSendLike(model!!, inputComment, true)
                            },
                            onDismiss = {
                                isClosing = true
                                isOverlayVisible = true
                                isSelected = false
                                onTransInputComment("")
                                onDismiss()
                            }
                        )
                    }
                }
            }

            // Back collapses the media, clears the translated text and closes, as the dismiss
            // button does, without setting isClosing.
            BackHandler {
                isSelected = false
                onTransInputComment("")
                onDismiss()
            }
        }

        // The input spans the full width while typing and is inset 20 dp on each side otherwise.
        val inputPadding by animateDpAsState(
            if (isInputFocused) 0.dp else 20.dp,
            tween(300),
            label = "inputWidthAnimation"
        )

        // When the keyboard closes, focus is cleared and, if canTranslate holds, the comment is
        // sent once for translation, recorded so the same text is not sent again, and one try is
        // spent. When it opens, the field is focused after a 100 ms wait.
        LaunchedEffect(isInputFocused) {
            if (!isInputFocused) {
                focusManager.clearFocus()
                if (canTranslate) {
                    onTransInputComment(inputComment)
                    lastTranslatedComment = inputComment
                    translateCount -= 1
                }
            } else {
                delay(100L)
                focusRequester.requestFocus()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .padding(horizontal = inputPadding)
                .statusBarsPadding()
                .alpha(fadeIn),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While typing, a weighted spacer drops the input onto the keyboard edge set by
            // imePadding; otherwise it sits at bottomSpace minus half its own height, centered on
            // that line.
            Spacer(
                modifier = if (isInputFocused) Modifier.weight(1f) else Modifier.height(bottomSpace - offset)
            )

            Card(
                shape = RoundedCornerShape(if (isInputFocused) 0.dp else 8.dp),
                elevation = 6.dp
            ) {
                // Arguments in order: the focus flag, the outer modifier, the field modifier tied
                // to focusRequester, the hint text from the animation state, the change callback
                // and a done callback that clears focus.
                LikeCommentInput(
                    isInputFocused,
                    Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            val height = coordinates.size.height.pxToDp(context).dp
                            // The measured height feeds size, used by sendScreenSpace, and offset,
                            // used by the spacer, so both track the input as it grows with its
                            // text.
                            size = height
                            offset = height / 2
                        },
                    Modifier.focusRequester(focusRequester),
                    aniState.getText(),
                    { inputComment = it },
                    { focusManager.clearFocus() }
                )
            }
        }
    }
}

private fun formatDuration(duration: Long): String {
    // Integer division drops milliseconds and minutes are not capped at 59: 125999 gives 125 s, 2
    // min and 5 sec, so "02:05", and 3725000 gives "62:05".
    val sumDuration = duration / 1000
    val min: Long = (sumDuration / 60)
    val sec: Long = (sumDuration % 60)
    return String.format("%02d:%02d", min, sec)
}
