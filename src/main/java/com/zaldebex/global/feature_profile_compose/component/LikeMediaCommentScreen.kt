/*
 * Builds the like-comment overlay from the profile loaded in ProfileUiState and composes nothing
 * until profileData is set. The typed comment lives only in the local commentText state.
 * LikeCommentInput writes it, its done action may pass it to onTransInputComment, and the bar's
 * translate action reads it together with aniState.input for onSpecialSendLike. The received text
 * drives the one-time language lookup and is the bar's initial text, while hint is handed to the
 * bar as its text.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.profile2.ProfileHeaderWhileScrolling
import app.ui.util.clearFocusOnTap
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.ProfileUiState
import image.RemoteImage
import ui.component.likeani.LikeCommentInput
import ui.component.likeani.LikeSendBottomScreen

/**
 * The like comment overlay of a photo or video (shown by
 * ProfileLikeAniScreenRoute's MEDIA branch, in the form of its twins LikeAboutMeCommentScreen and
 * LikeVoiceCommentScreen): the member's header, the liked photo (a video's thumbnail), the comment input
 * and the like bar with the received comment [text] and its translation [hint]. The bar (as its twins'
 * with [isIntro]) shows the amber button, which sends the typed comment and its translation as a special
 * like ([onSpecialSendLike]); without [isIntro] its send button likes the media ([onBasicSendLike]);
 * Close or back dismisses it. A typed comment is handed for translation
 * ([onTransInputComment]) once its input is left.
 */
@Composable
fun LikeMediaCommentScreen(
    state: ProfileUiState,
    aniState: ProfileLikeAnimationState,
    isIntro: Boolean,
    isInputActive: Boolean,
    isReadOnly: Boolean,
    isMedia: Boolean,
    isLiked: Boolean,
    model: ReceiveLikesMediaModel?,
    text: String,
    hint: String,
    onBasicSendLike: (ReceiveLikesMediaModel?) -> Unit,
    onSpecialSendLike: (ReceiveLikesMediaModel?, String, String) -> Unit,
    onSpecialLikeClick: () -> Unit,
    onGetLanguageCode: (String?) -> Unit,
    onTransInputComment: (String?) -> Unit,
    onDismiss: () -> Unit
) {
    // Returning here also skips the BackHandler at the end, so back presses are not taken over
    // while no profile is loaded.
    val member = state.profileData ?: return
    val focusManager = LocalFocusManager.current
    // Remembered without keys, the comment survives recomposition and starts empty again once the
    // overlay leaves composition; sending without typing passes an empty string.
    val commentText = remember { mutableStateOf("") }
    // The received comment's language is asked for once.
    LaunchedEffect(Unit) { if (text.isNotEmpty()) onGetLanguageCode(text) }

    Column(
        modifier = Modifier.fillMaxSize().clearFocusOnTap(focusManager).statusBarsPadding().padding(horizontal = 12.dp)
    ) {
        Spacer(modifier = Modifier.height(55.dp))
        ProfileHeaderWhileScrolling(
            Modifier.fillMaxWidth(),
            0.dp,
            0.dp,
            4.dp,
            member.nickName,
            member.gender,
            member.age,
            member.residenceLocation.country,
            member.residenceLocation.countryCode,
            member.residenceLocation.location,
            member.profile.distance,
            53,
            Color.Transparent,
            0,
            isCompact = true,
        )
        Spacer(modifier = Modifier.height(12.dp))
        if (isMedia) {
            // The thumbnail is used when it is non-empty, otherwise url, so an image item, or a
            // video with an empty thumbnail, shows its url; with a null model the image gets null.
            RemoteImage(
                model?.thumbnailUrl?.takeIf { it.isNotEmpty() } ?: model?.url, "likedMedia",
                Modifier.fillMaxWidth().height(240.dp).clip(RoundedCornerShape(12.dp)), ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // With isReadOnly the input is left out, but the like bar below still appears.
        if (isIntro && !isReadOnly) {
            Card(shape = RoundedCornerShape(8.dp), elevation = 6.dp) {
                LikeCommentInput(isInputActive, Modifier.fillMaxWidth(), Modifier, aniState.input, { commentText.value = it }) {
                    focusManager.clearFocus()
                    // Focus is cleared on every done action, but a comment that fails
                    // isNotBlankString is not sent for translation.
                    if (commentText.value.isNotBlankString()) onTransInputComment(commentText.value)
                }
            }
        }
        // A null sendLikeClickable counts as clickable. The translate action sends whatever
        // commentText holds at tap time, whether or not onTransInputComment has produced anything
        // yet, and the more action goes straight to onSpecialLikeClick.
        LikeSendBottomScreen(
            member.nickName,
            isIntro,
            false,
            state.btnClickable.sendLikeClickable ?: true,
            isLiked,
            initialText = text,
            text = hint,
            onLike = { onBasicSendLike(model) },
            onTranslate = { onSpecialSendLike(model, commentText.value, aniState.input) },
            onMore = onSpecialLikeClick,
            onDismiss = onDismiss
        )
    }
    // Registered after the column and enabled by default, so while this overlay is composed the
    // system back press runs onDismiss.
    BackHandler { onDismiss() }
}
