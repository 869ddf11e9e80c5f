/*
 * Shows an overlay above the home screen that plays a like, comment or match animation, picked by
 * the animationType held in a shared AnimationState. A backdrop colour fades in and out as
 * isVisible changes. On show, the type is synced; on hide, it is cleared once the fade is done.
 * Each kind wraps its screen in a Box painted with that backdrop and passes the caller's callbacks
 * through, while NONE draws a base screen that reports layout offsets back into the same state.
 * rememberLikeAnimationScreenState keeps one AnimationState per composition.
 */
package com.zaldebex.global.home.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.core.context.AppConfig
import app.theme.HoneyColors

import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.HomeScreenV2State

import kotlinx.coroutines.delay

import like.component.LikeMatchAniScreen
import like.showLikeSendAnim

@Composable
fun HomeLikeAniScreenRoute(
    homeState: HomeScreenV2State,
    aniState: AnimationState,
    nickName: String,
    aboutMeData: String,
    questionId1: Int,
    questionId2: Int,
    prompt: String,
    receiveLikesMedia: ReceiveLikesMediaModel?,
    isTextMasking: Boolean,
    onSendAboutMeLike: (questionType: String, questionId: Int, question: String, content: String, loadComplete: (success: Boolean) -> Unit) -> Unit,
    onSendMediaLike: (like_id: String, content: String, loadComplete: (success: Boolean) -> Unit) -> Unit,
    onSendVoiceLike: (like_id: String, mediaURL: String, loadComplete: (success: Boolean) -> Unit) -> Unit,
    onTransInputComment: (String) -> Unit,
    onVibrator: (pattern: String) -> Unit,
    onStartLikeAni: () -> Unit,
    onDismissLike: () -> Unit,
    onDismissMatch: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both targets are the same colour, at alpha 0.8 and alpha 0, so only the opacity animates,
    // taking 600 ms each way. Every branch except NONE draws its content on top of this colour.
    val backgroundColor by animateColorAsState(
        if (aniState.isVisible) HoneyColors.color79.copy(alpha = 0.8f) else HoneyColors.color79.copy(alpha = 0f),
        animationSpec = tween(durationMillis = 600),
        label = "backgroundAni"
    )

    // Keyed on isVisible, so the effect restarts on each change. If the overlay is shown again
    // during the 600 ms wait, that coroutine is cancelled and clearAnimationType is never reached.
    LaunchedEffect(aniState.isVisible) {
        if (aniState.isVisible) {
            aniState.syncAnimationType()
        } else {
            // let the fade-out finish before clearing the type
            delay(600)
            aniState.clearAnimationType()
        }
    }

    // Recomposes whenever animationType changes. Any ContentKind value not listed here falls into
    // the empty else branch and draws nothing.
    when (aniState.animationType) {
        ContentKind.ABOUT_ME -> {
            Box(
                modifier = Modifier.background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                // isVisible is fixed to true because this branch is only composed while the type
                // is ABOUT_ME. Hiding is instead driven through aniState and onClose.
                HomeLikeAboutMeCommentScreen(
                    data = homeState,
                    aniState = aniState,
                    isVisible = true,
                    nickName = nickName,
                    selfIntro = aboutMeData,
                    questionId1 = questionId1,
                    questionId2 = questionId2,
                    question = prompt,
                    isTextMasking = isTextMasking,
                    onSendLikeText = onSendAboutMeLike,
                    onInputChange = onTransInputComment,
                    onClose = onDismiss,
                )
            }
        }

        ContentKind.MEDIA -> {
            Box(
                modifier = Modifier.background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                HomeLikeMediaCommentScreen(
                    data = homeState,
                    aniState = aniState,
                    likesId = true,
                    isMedia = true, //isMedia
                    isTextMasking = isTextMasking,
                    nickName = nickName,
                    receiveLikesMedia = receiveLikesMedia,
                    onSendLikeMedia = onSendMediaLike,
                    onInputChange = onTransInputComment,
                    onClose = onDismiss
                )
            }
        }

        ContentKind.VOICE -> {
            // voice
            Box(
                modifier = Modifier.background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                HomeLikeVoiceCommentScreen(
                    data = homeState,
                    aniState = aniState,
                    likesId = true,
                    isTextMasking = isTextMasking,
                    receiveLikesMedia = receiveLikesMedia,
                    onSendLikeVoiceMedia = onSendVoiceLike,
                    onInputChange = onTransInputComment,
                    onClose = onDismiss
                )
            }
        }

        // The two-callback pattern here and in MATCH runs the kind-specific dismiss first and the
        // general onDismiss second.
        ContentKind.LIKE -> {
            // like
            Box(
                modifier = Modifier.background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                showLikeSendAnim(
                    onStartLikeSendAni = onStartLikeAni,
                    likeInfo = {
                    },
                    onVibrator = onVibrator,
                    onLikeAniDismiss = {
                        onDismissLike.invoke()
                        onDismiss.invoke()
                    }
                )
            }
        }

        // This is the only branch whose Box uses fillMaxSize, so the backdrop spans the whole
        // screen instead of wrapping the content.
        ContentKind.MATCH -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                // Missing profile data falls back to an empty URL and gender "m". For example, if
                // myInfo() returns null, the call gets mineImgURL "" and mineSex "m". On dismiss,
                // the type is set to NONE and synced before the two callbacks run, so the base
                // screen comes back even if the callers do nothing.
                LikeMatchAniScreen(
                    mineImgURL = AppConfig.myInfo()?.member?.media?.firstOrNull()?.url ?: "",
                    mineSex = AppConfig.myInfo()?.member?.gender ?: "m",
                    matchImgURL = homeState.data?.media?.getOrNull(0)?.url ?: "",
                    matchSex = homeState.data?.gender ?: "m",
                    onVibrator = onVibrator,
                    onDismiss = {
                        aniState.animationType = ContentKind.NONE
                        aniState.syncAnimationType()
                        onDismissMatch.invoke()
                        onDismiss.invoke()
                    }
                )
            }
        }

        // Drawn without the backdrop Box. The method references feed this screen's offset and top
        // margin into aniState, where the animated screens above can read them.
        ContentKind.NONE -> {
            // close
            HomeLikeBaseCommentScreen(
                onOffsetChanged = aniState::setDisPlayOffset,
                onTopMarginChanged = aniState::setTopMargin
            )
        }

        else -> {}
    }
}

/**
 * remember has no keys, so the same AnimationState survives recomposition and is only replaced
 * when this call leaves the composition.
 */
@Composable
fun rememberLikeAnimationScreenState(): AnimationState {
    return remember {
        AnimationState()
    }
}
