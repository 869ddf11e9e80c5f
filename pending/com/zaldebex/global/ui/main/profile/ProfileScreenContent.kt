/*
 * Draws the profile screen and the floating like list from state holders that the activity passes
 * in, and turns their callbacks into writes on those same holders. invoke reads the view model, UI
 * state and flags on each composition and hands them to ProfileScreen. Each like-swipe callback
 * follows one order: open the sheet, place the animation, store the liked content, request an
 * animation type, show it, then call onContentChanged on the view model. The sheet, media,
 * comment, introduce and animation holders are shared with the handler objects, so one write is
 * seen by every screen that reads that holder.
 */
package com.zaldebex.global.ui.main.profile

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.core.context.AppConfig
import app.profile2.ProfileScreen
import singleclick.clickableContainer
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.ProfileUiState
import com.zaldebex.global.feature_profile_compose.component.LikeBottomFloatingScreen
import com.zaldebex.global.feature_profile_compose.component.ProfileLikeAnimationState
import com.zaldebex.global.feature_profile_compose.component.ProfileResponseType
import profile.content.ProfileContentIntroduces

/**
 * Holds the profile screen's shared Compose state so the callbacks passed to ProfileScreen and
 * LikeBottomFloatingScreen all write to the same holders the activity reads.
 */
internal class ProfileScreenContent(
    private val activity: ProfileV2Activity,
    private val dismissFlag: MutableState<Boolean>,
    private val likeSheetFlag: MutableState<Boolean>,
    private val detailFlag: MutableState<Boolean>,
    private val uiState: State<ProfileUiState>,
    private val transCommentText: MutableState<String>,
    private val videoFlag: MutableState<Boolean>,
    private val animationState: ProfileLikeAnimationState,
    private val sheetOpen: MutableState<Boolean>,
    private val mediaData: MutableState<ReceiveLikesMediaModel?>,
    private val commentState: MutableState<String>,
    private val transCommentState: MutableState<String>,
    private val introduceState: MutableState<String>,
    private val promptCodeState: MutableIntState,
    private val introduceNoState: MutableIntState,
    private val selectedIntroduce: MutableState<ProfileContentIntroduces?>,
    private val translateState: MutableState<String>,
    private val context: Context
) {
    /**
     * As an operator, invoke lets the owner call an instance like a composable function; each
     * recomposition reads every holder again.
     */
    @Composable
    operator fun invoke() {
        // Both screens are built inside one clickableContainer so they share the same onClickable,
        // giving them a single click handler.
        clickableContainer { onClickable ->
            val viewModel = ProfileV2Activity.viewModelOf(activity)
            // This is a snapshot for drawing; the requestFollow and requestChat lambdas read
            // uiState again when clicked, so they act on the member current at click time.
            val state = ProfileV2StateHelper.getUiState(uiState)
            // The same entryType is compared with "fromLikeList" below to decide whether the
            // floating like list may show.
            val entryType = viewModel.entryType
            // A missing member info or any userType other than "admin" yields false.
            val isAdmin = AppConfig.myInfo()?.member?.userType == "admin"
            // The detail flag read here is also written through the remembered setters given to
            // onDetailVisibility and onDetailPreView, so a write from either screen recomposes
            // this value.
            val isDetailVisible = ProfileV2StateHelper.isDetailVisible(detailFlag)
            // Read at composition only; SlideOutAction receives the activity and not this flag.
            val isDismissed = ProfileV2StateHelper.isDismissed(dismissFlag)
            // A null translated comment becomes an empty string, so ProfileScreen never receives
            // null.
            val transComment = ProfileV2StateHelper.getTransComment(transCommentText) ?: ""
            // Passed as isPlaying. onLikeSwipeMedia sets the video flag to true when the media
            // type is "video", and no callback in this class sets it back to false.
            val isVideo = ProfileV2StateHelper.isVideo(videoFlag)

            // The callbacks wrapped in remember keep the same object across recompositions unless
            // their holder changes, while the handler objects are built again each time. In
            // onLikeSwipeOption, sheetOpen, offset and size are set before the when, and
            // onContentChanged runs after it. So a likeSlct outside "b" to "f" still opens the
            // sheet and moves the animation but requests none. onLikeSwipeIntroduce sets only
            // targetOffset and does not resize. It is also the only path here that writes
            // translateState.
            ProfileScreen(
                vm = viewModel,
                state = state,
                type = entryType,
                isAdmin = isAdmin,
                isDetailVisible = isDetailVisible,
                isDismissed = isDismissed,
                saveTransComment = transComment,
                onClickable = onClickable,
                onDetailVisibility = remember(detailFlag) { SetFlagTrueAction(detailFlag) },
                onIntroduceSelect = IntroduceSelectHandler(activity, selectedIntroduce),
                onDismiss = SlideOutAction(activity),
                onDismissBottomSheet = { ProfileV2Activity.viewModelOf(activity).dismissSheet() },
                requestFollow = {
                    val member = ProfileV2StateHelper.getUiState(uiState).member
                    if (member != null) ProfileV2Activity.openMemberProfile(activity, member.memNo)
                },
                requestChat = {
                    val member = ProfileV2StateHelper.getUiState(uiState).member
                    if (member != null) ProfileV2Activity.openMemberChat(activity, member.memNo, member.nickName)
                },
                onLikeSwipeOption = { value, offset, size ->
                    ProfileV2StateHelper.setFlag(sheetOpen, true)
                    animationState.targetOffset = offset
                    animationState.resize(size)

                    // The liked content kind decides which response animation is shown.
                    when (value.likeSlct) {
                        "b" -> {
                            // Media, comment and translated comment are set before
                            // requestAnimation and show, so the animation reads the values for
                            // this like and not the previous one.
                            ProfileV2StateHelper.setMedia(mediaData, value.media)
                            // When commentYn is not a yes value the comment is blanked, so text
                            // from an earlier like is not shown again.
                            ProfileV2StateHelper.setComment(commentState, if (isYes(value.commentYn)) value.comment else "")
                            // The translation is gated by transYn on its own. For example,
                            // commentYn not yes and transYn yes leaves the comment blank but keeps
                            // value.transComment.
                            ProfileV2StateHelper.setTransComment(transCommentState, if (isYes(value.transYn)) value.transComment else "")
                            // In every branch requestAnimation runs before show, so the type is
                            // chosen before the animation appears.
                            animationState.requestAnimation(ProfileResponseType.MEDIA)
                            animationState.show()
                        }
                        "c" -> {
                            // The "c" branch runs the same steps as "b" and also asks for the
                            // MEDIA animation.
                            ProfileV2StateHelper.setMedia(mediaData, value.media)
                            ProfileV2StateHelper.setComment(commentState, if (isYes(value.commentYn)) value.comment else "")
                            ProfileV2StateHelper.setTransComment(transCommentState, if (isYes(value.transYn)) value.transComment else "")
                            animationState.requestAnimation(ProfileResponseType.MEDIA)
                            animationState.show()
                        }
                        "d" -> {
                            // A missing introduce falls back to an empty text and zero codes,
                            // which replace any earlier introduce values.
                            ProfileV2StateHelper.setIntroduce(introduceState, value.introduce?.introduceOriginal ?: "")
                            // For value.introduce null, this gives introduce "", promptCode 0 and
                            // introduceNo 0.
                            ProfileV2StateHelper.setPromptCode(promptCodeState, value.introduce?.promptCode ?: 0)
                            ProfileV2StateHelper.setIntroduceNo(introduceNoState, value.introduce?.introduceNo ?: 0)
                            ProfileV2StateHelper.setComment(commentState, if (isYes(value.commentYn)) value.comment else "")
                            ProfileV2StateHelper.setTransComment(transCommentState, if (isYes(value.transYn)) value.transComment else "")
                            // This option path leaves translateState untouched, so it keeps
                            // whatever the last onLikeSwipeIntroduce stored.
                            animationState.requestAnimation(ProfileResponseType.ABOUT_ME)
                            animationState.show()
                        }
                        "e" -> {
                            // A voice response still stores value.media in mediaData, but it
                            // requests the VOICE animation instead of MEDIA.
                            ProfileV2StateHelper.setMedia(mediaData, value.media)
                            ProfileV2StateHelper.setComment(commentState, if (isYes(value.commentYn)) value.comment else "")
                            ProfileV2StateHelper.setTransComment(transCommentState, if (isYes(value.transYn)) value.transComment else "")
                            animationState.requestAnimation(ProfileResponseType.VOICE)
                            animationState.show()
                        }
                        "f" -> {
                            // Same as the "d" branch: an introduce response shows the ABOUT_ME
                            // animation with the introduce fields filled from value.
                            ProfileV2StateHelper.setIntroduce(introduceState, value.introduce?.introduceOriginal ?: "")
                            ProfileV2StateHelper.setPromptCode(promptCodeState, value.introduce?.promptCode ?: 0)
                            ProfileV2StateHelper.setIntroduceNo(introduceNoState, value.introduce?.introduceNo ?: 0)
                            ProfileV2StateHelper.setComment(commentState, if (isYes(value.commentYn)) value.comment else "")
                            ProfileV2StateHelper.setTransComment(transCommentState, if (isYes(value.transYn)) value.transComment else "")
                            animationState.requestAnimation(ProfileResponseType.ABOUT_ME)
                            animationState.show()
                        }
                    }

                    ProfileV2Activity.viewModelOf(activity).onContentChanged()
                },
                onLikeSwipeMedia = { value, offset, size ->
                    ProfileV2StateHelper.setFlag(sheetOpen, true)
                    ProfileV2StateHelper.setMedia(mediaData, value)
                    animationState.targetOffset = offset
                    animationState.resize(size)

                    animationState.requestAnimation(ProfileResponseType.MEDIA)
                    animationState.show()
                    if (value.type == "video") ProfileV2StateHelper.setVideo(videoFlag, true)

                    ProfileV2Activity.viewModelOf(activity).onContentChanged()
                },
                onLikeSwipeIntroduce = { content, translate, code, noteNo, offset ->
                    ProfileV2StateHelper.setFlag(sheetOpen, true)
                    ProfileV2StateHelper.setIntroduce(introduceState, content)
                    ProfileV2StateHelper.setPromptCode(promptCodeState, code)
                    ProfileV2StateHelper.setIntroduceNo(introduceNoState, noteNo)
                    ProfileV2StateHelper.setTranslate(translateState, translate)
                    animationState.targetOffset = offset

                    animationState.requestAnimation(ProfileResponseType.ABOUT_ME)
                    animationState.show()

                    ProfileV2Activity.viewModelOf(activity).onContentChanged()
                },
                onProfileItem = MediaSelectHandler(animationState, activity, sheetOpen, mediaData),
                onOpenChat = OpenChatHandler(activity),
                isPlaying = isVideo,
                bottomSheetVisible = remember(likeSheetFlag) { BooleanSetter(likeSheetFlag) },
                onVibrateFeedback = VibrationHandler(activity, context)
            )

            // The floating like list only appears for the "fromLikeList" entry and only while the
            // like sheet flag is not closed; any other entry type keeps it hidden.
            val isLikeListVisible = ProfileV2Activity.viewModelOf(activity).entryType == "fromLikeList" && !ProfileV2StateHelper.isLikeSheetClosed(likeSheetFlag)

            // This screen gets the same onClickable as ProfileScreen, so clicks on both go through
            // one container handler. Its onDetailPreView writes the detail flag that ProfileScreen
            // reads as isDetailVisible.
            LikeBottomFloatingScreen(
                isShow = isLikeListVisible,
                onClickable = onClickable,
                onGetLikeBottomSheetItem = AnswerLikeRef(ProfileV2Activity.viewModelOf(activity)),
                onDetailPreView = remember(detailFlag) { BooleanStateSetter(detailFlag) },
                onVibrateFeedback = VibrationSettingHandler(activity, context)
            )
        }
    }
}
