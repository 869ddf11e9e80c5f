/*
 * Shows a like-response overlay on a profile, choosing one screen by the animation type held in a
 * ProfileLikeAnimationState and drawing most of them over a dark tint that fades over 600 ms. The
 * state's visibility flag drives the timing: turning visible commits the requested type, and
 * turning hidden waits for the fade before resetting it. Caller callbacks and comment text are
 * handed to the comment screens, while the match screen reads both users' photos and genders. The
 * state instance comes from rememberLikeAnimationScreenState, so it persists across
 * recompositions.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.ProfileUiState
import app.core.context.AppConfig
import kotlinx.coroutines.delay
import like.component.LikeMatchAniScreen
import like.LikeRefuseScreen
import like.component.LikeSendAniScreen
import app.theme.HoneyColors

@Composable
fun ProfileLikeAniScreenRoute(
    profileState: ProfileUiState,
    aniState: ProfileLikeAnimationState,
    isAboutMeEnabled: Boolean,     //어바웃미 좋아요 활성화
    isCommentEnabled: Boolean,           //코멘트 좋아요 활성화
    isMediaEnabled: Boolean,
    isVoiceEnabled: Boolean,
    aboutMeData: String,
    aboutMeIndex:Int,
    mediaIndex: Int,
    mediaData: ReceiveLikesMediaModel?,
    originalComment: String,
    translateComment: String,
    onBasicAboutMeLike: (String?) -> Unit,
    onSpecialAboutMeLike: (String, String, Int, Int, Boolean) -> Unit,
    onBasicMediaLike: (ReceiveLikesMediaModel?) -> Unit,
    onSpecialMediaLike: (ReceiveLikesMediaModel?, String, String) -> Unit,
    onSpecialVoiceLike: (ReceiveLikesMediaModel, String, Boolean) -> Unit,
    onGetLanguageCode: (String?) -> Unit,
    onTranslate: () -> Unit,
    onGoToChatPage: () -> Unit,
    onVibrator: (Boolean) -> Unit,
    onTransInputComment: (String?) -> Unit,
    onFinishActivity: () -> Unit,
    onDismiss: () -> Unit,
) {

    // Both targets use the same color and differ only in alpha (0.8 versus 0), so the tint fades
    // in and out instead of shifting hue.
    val backgroundAni = animateColorAsState(
        targetValue = if (aniState.isVisible) {
            HoneyColors.color79.copy(.8f)
        } else {
            HoneyColors.color79.copy(alpha = 0f)
        },
        animationSpec = tween(
            durationMillis = 600
        ),
        label = "backgroundAni"
    )

    // Keyed on isVisible, so each change restarts the block and cancels the previous run. If
    // visibility flips back within 600 ms, the pending reset is cancelled and never clears a
    // screen that is being shown again.
    LaunchedEffect(aniState.isVisible) {
        when {
            aniState.isVisible -> aniState.commitRequestedType()
            else -> {
                // Matches the 600 ms tween, so the screen stays up until the tint has fully faded.
                // A shorter wait would remove the content while the tint is still visible.
                delay(600)
                aniState.resetAnimationType()
            }
        }
    }

    // Any type not listed below falls into the empty else branch and draws nothing.
    when (aniState.animationType) {
        ProfileResponseType.REFUSE -> {

            Box(
                modifier = Modifier.background(resolveAnimatedColor(backgroundAni)),
                contentAlignment = Alignment.TopStart
            ) {
                // Requests NONE and commits it right away instead of waiting for isVisible to
                // change, so the base screen replaces the refuse screen before onDismiss runs.
                LikeRefuseScreen {
                    aniState.requestAnimation(ProfileResponseType.NONE)
                    aniState.commitRequestedType()
                    onDismiss.invoke()
                }
            }
        }
        ProfileResponseType.LIKE -> {

            Box(
                modifier = Modifier.background(resolveAnimatedColor(backgroundAni)),
                contentAlignment = Alignment.TopStart
            ) {
                // The first two callbacks are empty. Only the vibration callback (called with
                // true) and the finish-activity callback are connected.
                LikeSendAniScreen(
                    {},
                    {},
                    { onVibrator(true) },
                    onFinishActivity
                )
                BackHandler(enabled = false) {}
            }
        }
        ProfileResponseType.MATCH -> {
            // Only the match overlay fills the whole screen. The other boxes size themselves to
            // their content.
            Box(
                modifier = Modifier.fillMaxSize().background(resolveAnimatedColor(backgroundAni)),
                contentAlignment = Alignment.TopStart
            ) {
                // When data is missing, image URLs fall back to an empty string and genders fall
                // back to "m", so the match screen always gets non-null values for both users.
                val myImageUrl = AppConfig.myInfo?.member?.media?.firstOrNull()?.url ?: ""
                val myGender = AppConfig.myInfo?.member?.gender ?: "m"
                val targetImageUrl = profileState.profileData?.media?.getOrNull(0)?.url ?: ""
                val targetGender = profileState.profileData?.gender ?: "m"
                LikeMatchAniScreen(
                    myImageUrl, myGender, targetImageUrl, targetGender,
                    { onVibrator(true) },
                    onGoToChatPage
                )
            }
        }
        ProfileResponseType.ABOUT_ME -> {
            Box(
                modifier = Modifier.background(resolveAnimatedColor(backgroundAni)),
                contentAlignment = Alignment.TopStart
            ) {
                LikeAboutMeCommentScreen(
                    profileState, aniState,
                    isAboutMeEnabled,
                    isCommentEnabled,
                    isMediaEnabled,
                    isVoiceEnabled,
                    aboutMeData, aboutMeIndex, mediaIndex,
                    originalComment, translateComment,
                    onBasicAboutMeLike,
                    onSpecialAboutMeLike,
                    onGetLanguageCode,
                    onTranslate,
                    onTransInputComment,
                    onDismiss
                )
            }
        }
        ProfileResponseType.MEDIA -> {
            Box(
                modifier = Modifier.background(resolveAnimatedColor(backgroundAni)),
                contentAlignment = Alignment.TopStart
            ) {
                // A literal true is passed in the slot between isMediaEnabled and isVoiceEnabled.
                LikeMediaCommentScreen(
                    profileState, aniState,
                    isAboutMeEnabled,
                    isCommentEnabled,
                    isMediaEnabled,
                    true,
                    isVoiceEnabled,
                    mediaData,
                    originalComment, translateComment,
                    onBasicMediaLike,
                    onSpecialMediaLike,
                    onTranslate,
                    onGetLanguageCode,
                    onTransInputComment,
                    onDismiss
                )
            }
        }
        // The basic like wraps onBasicMediaLike with the mediaData from this composition, and
        // onTranslate is passed in as the special-like click handler.
        ProfileResponseType.VOICE -> {
            Box(
                modifier = Modifier.background(resolveAnimatedColor(backgroundAni)),
                contentAlignment = Alignment.TopStart
            ) {
                // the two parameters after isVoiceEnabled keep their defaults
                LikeVoiceCommentScreen(
                    profileState, aniState,
                    isAboutMeEnabled,
                    isCommentEnabled,
                    isMediaEnabled,
                    mediaData, isVoiceEnabled,
                    onBasicSendLike = { onBasicMediaLike(mediaData) },
                    onSpecialSendLike = onSpecialVoiceLike,
                    onSpecialLikeClick = onTranslate,
                    onGetLanguageCode = onGetLanguageCode,
                    onTransInputComment = onTransInputComment,
                    onDismiss = onDismiss
                )
            }
        }
        // The base screen has no tinted box. It receives bound references to the state's
        // moveOffset and updateProgress, so its input writes back into the same state object that
        // picks the screen.
        ProfileResponseType.NONE -> {
            LikeBaseCommentScreen(
                isMediaEnabled,
                aniState::moveOffset,
                aniState::updateProgress
            )
        }

        else -> {}
    }
}

/**
 * Reading value during composition subscribes the caller to the animation, so each frame of the
 * fade recomposes the overlay with the new color.
 */
private fun resolveAnimatedColor(colorState: State<Color>): Color = colorState.value

@Composable
fun rememberLikeAnimationScreenState(): ProfileLikeAnimationState {
    // remember keeps one instance for as long as the call stays in composition. The instance is
    // not saved, so it is recreated if the call leaves composition or the activity is recreated.
    return remember { ProfileLikeAnimationState() }
}
