/*
 * Renders one profile screen from a ProfileContentMember by choosing a main photo, a promotion
 * video (or a fallback photo) and a voice clip from its media, then passing the remaining media to
 * a flippable pager. Sections are laid out top to bottom in a fixed order inside one Column, and a
 * second Column in the same Box draws the received-like speech bubble over the top of them. Local
 * state links sibling sections: the voice toggle gates video autoplay and the pager's private
 * mode, and the flip button and the pager share a flag. Caller callbacks are passed down to child
 * layouts unchanged or wrapped in small adapters.
 */
package app.profile2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.zaldebex.global.common_util.extension.isNotNullOrEmpty
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesModel
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel
import com.zaldebex.global.feature_profile_compose.component.BasicListLayout
import com.zaldebex.global.feature_profile_compose.component.FeatureListLayout
import com.zaldebex.global.feature_profile_compose.component.LikeSpeechBubble
import com.zaldebex.global.feature_profile_compose.component.MainPhotoLayout
import com.zaldebex.global.feature_profile_compose.component.MediaPager
import com.zaldebex.global.feature_profile_compose.component.ProfileAboutMeLayout
import com.zaldebex.global.feature_profile_compose.component.ProfileVideoLayout
import com.zaldebex.global.feature_profile_compose.component.VoiceIntroductionLayout

import ads.AdBanner

import app.core.context.ClickType
import app.core.context.InterstitialAdManager

import effects.drawCircleShadow

import app.ui.util.SingleClickListener

import haptic.vibrate

import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMedia
import profile.content.ProfileContentMember

import app.res.DrawableIds

import share.ProfileShareButton

import app.theme.HoneyTheme
import theme.color21
import theme.color25
import theme.color6

import ui.weather.WeatherBox

/**
 * The caller's modifier is applied only to the outer content Column, and reciveMsgCount is passed
 * to each ProfileAboutMeLayout as userNick, falling back to an empty string.
 */
@Composable
fun ProfileContent(
    modifier: Modifier = Modifier,
    profileMemberData: ProfileContentMember,
    receivedLikes: ReceiveLikesModel? = null,
    userData: ProfileV2VieModel? = null,
    isPreFrozen: Boolean = false,
    isPreUnFrozen: Boolean = false,
    isShowInter: Boolean = false,
    isShowShare: Boolean = false,
    isBottomBar: Boolean = false,
    reciveMsgCount: String? = null,
    singleClickEvent: SingleClickListener,
    otherLikedMe: ((
        touchPoint: DpOffset,
        objId: Int?,
        isMine: Boolean
    ) -> Unit)? = null,
    onShowMine: ((
        index: Int,
        media: List<ProfileContentMedia>,
        scanDp: Offset,
        sizeDp: Size
    ) -> Unit)? = null,
    showOtherAnimation: ((ProfileContentIntroduces, Offset) -> Unit)? = null,
    showAnimation: ((ProfileContentMedia, Offset) -> Unit)? = null,
    onItemClick: ((item: Any?, lockItemIndex: Any?, zoomLevel: Any?) -> Unit)? = null,
    showMineLikeFilterImageLoadingToggle: ((Boolean) -> Unit)? = null,
    onItemClicks: ((Any?, Any?, Any?) -> Unit)? = null,
    onZooming: (Any?, Any?, Any?) -> Unit,
    onGesture: (ProfileContentMedia, Offset) -> Unit,
    onVibrator: (ClickType) -> Unit,
    isBottomBarBlurred: Boolean = false
) {
    val bgPadding = modifier
    // The first media item whose representativeYn is yes becomes the main photo; it is null when
    // no item is flagged.
    val mainPhoto =
        profileMemberData.media.firstOrNull { it.representativeYn.isYes() }
    // A video with a non-empty url wins; only if there is none does the first non-representative
    // photo with a url take this slot. For example, media [rep photo A, photo B, video C] gives C,
    // while [rep photo A, photo B] gives B.
    val promotionVideoModel = profileMemberData.media.firstOrNull { item ->
        (item.type == "video") && (item.url.isNotEmpty())
    } ?: profileMemberData.media.firstOrNull { item ->
        (item.type == "photo") && !item.representativeYn.isYes() && (item.url.isNotEmpty())
    }
    // Only the first audio item with a url is used, so any further audio items are not shown
    // anywhere, because the pager list below drops every audio item.
    val voiceAudioModel =
        profileMemberData.media.firstOrNull { item -> (item.type == "audio") && (item.url.isNotEmpty()) }
    // Items already shown in the main photo and promotion slots are removed from a copy, so the
    // caller's list is left unchanged. Pre-frozen profiles match by url and others match by id, so
    // with url matching every item that shares the chosen url is dropped. For example, [rep photo
    // A, photo B, video C, audio D, photo E with an empty url] leaves only [B].
    val filteredMediaList = profileMemberData.media.toMutableList().apply {
        if (isPreFrozen) {
            removeIf { mainPhoto?.url == it.url }
            removeIf { promotionVideoModel?.url == it.url }
            removeIf { it.url.isEmpty() }
            removeIf { it.type == "audio" }
        } else {
            removeIf { mainPhoto?.id == it.id }
            removeIf { promotionVideoModel?.id == it.id }
            removeIf { it.url.isEmpty() }
            removeIf { it.type == "audio" }
        }
    }

    // These flags are written by the video and pager callbacks further down and survive
    // recomposition through remember.
    var isVideoLoading by remember { mutableStateOf(false) }
    var isRestrictedBandwidth by remember { mutableStateOf(false) }
    // Set by the voice introduction layout and read both for video autoplay and for the pager's
    // private mode.
    var voiceToggled by remember { mutableStateOf(false) }

    // Profile sections are taken by position (0 basic, 1 about me, 2 a later section), and an
    // index past the end gives null, which skips that section.
    val basicProfileItem = profileMemberData.profile.getOrNull(0)
    val aboutMeProfileItem = profileMemberData.profile.getOrNull(1)
    val profileItem = profileMemberData.profile.getOrNull(2)

    // Children of a Box are drawn in order, so the second Column below is painted over the content
    // Column.
    Box {
        Column(
            modifier = bgPadding.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // This uses the same condition as the speech bubble overlay at the end, so the extra
            // 119dp keeps the bubble from covering the main photo.
            if (receivedLikes != null && userData != null) {
                Spacer(modifier = Modifier.height(119.dp))
            } else {
                Spacer(modifier = Modifier.height(16.dp))
            }
            MainPhotoLayout(
                modifier = Modifier,
                isShowMine = isBottomBar,
                isShowOther = isShowInter,
                mainPhoto = mainPhoto,
                userData = userData,
                gender = profileMemberData.gender,
                onItemClickHandle = singleClickEvent,
                otherLikedMe = otherLikedMe,
                onZooming = onZooming,
                onGesture = onGesture,
                onVibrator = onVibrator
            )

            // 위치 또는 날씨 정보가 있을 때만 날씨 표시
            if (profileMemberData.residenceLocation.address.isNotNullOrEmpty() ||
                profileMemberData.residenceLocation.weather?.isShow == true
            ) {
                // With weather shown, the gap is 12 + 12 = 24dp around the box, and without it the
                // gap is a single 20dp spacer.
                Spacer(modifier = Modifier.height(12.dp))
                WeatherBox(
                    profileMemberData.residenceLocation.address,
                    profileMemberData.residenceLocation.weather?.weather
                )
                Spacer(modifier = Modifier.height(12.dp))
            } else {
                Spacer(modifier = Modifier.height(20.dp))
            }
            if (basicProfileItem != null) {
                ProfileAboutMeLayout(
                    isShowMine = isBottomBar,
                    isShowOther = isShowInter,
                    data = basicProfileItem,
                    userData = userData,
                    userNick = reciveMsgCount ?: "",
                    charSpare = isPreFrozen,
                    onItemClickHandle = singleClickEvent,
                    showMineLikeFilterImageLoadingToggle = showMineLikeFilterImageLoadingToggle,
                    otherLikedMe = { offset -> showOtherAnimation?.invoke(basicProfileItem, offset) },
                    onVibrator = onVibrator
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            // Unlike the about-me sections, this list receives the whole profile list and not a
            // single entry.
            BasicListLayout(basicInfoItem = profileMemberData.profile)
            Spacer(modifier = Modifier.height(8.dp))

            // 음성 소개
            if (voiceAudioModel != null) {
                // The voice layout's toggle callback writes voiceToggled, which recomposes the
                // video and pager sections that read it.
                VoiceIntroductionLayout(
                    modifier = Modifier,
                    isShowMine = isBottomBar,
                    isShowOther = isShowInter,
                    media = voiceAudioModel,
                    onShowMine = { data, offset -> showAnimation?.invoke(data, offset) },
                    toggleVoiceSummerySalyout = { voiceToggled = it },
                    onVibrator = onVibrator
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // The banner is always requested with isShow set to true, whatever the profile state.
            AdBanner(
                modifier = Modifier,
                paddingValues = PaddingValues(start = 12.dp, bottom = 20.dp),
                unitId = InterstitialAdManager.unitIdThird,
                adHeight = 250,
                round = 24.dp,
                isShow = true,
                padding = 24.dp,
            )

            if (promotionVideoModel != null) {
                // Autoplay needs both flags: for example, a blurred bottom bar with the voice
                // section not toggled gives false.
                val isShowVideoAutoPlay = isBottomBarBlurred && voiceToggled
                // onShowMine here receives otherLikedMe, so a touch in the video reports a
                // DpOffset the same way the main photo does.
                ProfileVideoLayout(
                    modifier = Modifier,
                    isShowMine = isBottomBar,
                    isShowOther = isShowInter,
                    media = promotionVideoModel,
                    userData = userData,
                    onLoadingChange = { isVideoLoading = it },
                    onShowMine = otherLikedMe,
                    onZooming = onZooming,
                    onGesture = onGesture,
                    isShowVideoAutoPlay = isShowVideoAutoPlay,
                    onVibrator = onVibrator
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            if (aboutMeProfileItem != null) {
                ProfileAboutMeLayout(
                    isShowMine = isBottomBar,
                    isShowOther = isShowInter,
                    data = aboutMeProfileItem,
                    userData = userData,
                    userNick = reciveMsgCount ?: "",
                    charSpare = isPreFrozen,
                    onItemClickHandle = singleClickEvent,
                    showMineLikeFilterImageLoadingToggle = showMineLikeFilterImageLoadingToggle,
                    otherLikedMe = { offset -> showOtherAnimation?.invoke(aboutMeProfileItem, offset) },
                    onVibrator = onVibrator
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            FeatureListLayout(
                profileItem = profileMemberData.profile
            )
            Spacer(modifier = Modifier.height(20.dp))

            // isCombinedProps is set to true by the flip button and reset to false when the pager
            // calls isViewMediaPagerUnFrozen, and the pager receives it as isViewMediaTempPager.
            var isCombinedProps by remember { mutableStateOf(false) }
            // Because isBottomBarBlurred is the remember key, a new state is created whenever it
            // changes, so this always equals the current parameter value.
            val isVideoCountBool by remember(isBottomBarBlurred) { mutableStateOf(isBottomBarBlurred) }
            val context = LocalContext.current
            // The screen width in pixels goes through pxToDp and is then read as dp; it sizes the
            // flip button's overlay box below.
            val localDensity = context.resources.displayMetrics.widthPixels.pxToDp(context).dp
            val expectedGradientColor =
                listOf(color6, color25)
            // This is the normal gradient reversed (color25 to color6), shown while the flip
            // button is pressed.
            val isPressedGradient = Brush.verticalGradient(
                listOf(
                    color25,
                    color6
                )
            )
            val expectedGradientColorBrush =
                Brush.verticalGradient(expectedGradientColor)
            // The same interaction source is given to the flip button's clickable, so isPressed
            // follows presses on that button only.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // When every media item has been filtered out, the pager and its flip button are
            // skipped entirely, and only the following spacer remains.
            if (filteredMediaList.isNotEmpty()) {
                // The rotation angle animates to the target over 100ms; changing animationProgress
                // cancels the running effect and starts a new one from the current angle.
                val rotationState = remember { Animatable(0f) } // 회전 애니메이션
                var animationProgress by remember { mutableFloatStateOf(0f) }
                LaunchedEffect(animationProgress) {
                    rotationState.animateTo(
                        animationProgress,
                        animationSpec = tween(100)
                    )
                } // animation 상태 관리
                // 앨범 영역 (미디어 pager)
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .background(color21, RoundedCornerShape(12.dp))
                        .graphicsLayer {
                            // rotationY is in degrees, and cameraDistance is scaled by density so
                            // the 3D perspective looks the same on screens of different density.
                            rotationY = rotationState.value
                            cameraDistance = 14f * density
                        }) {
                    val isViewZoom = isCombinedProps
                    // Private mode needs the blur flag and the voice toggle together, matching the
                    // video autoplay rule above.
                    val isViewMediaPagerPrivate =
                        isVideoCountBool && voiceToggled
                    // onMediaResetRotateValue sets a new target angle for the flip animation and
                    // vibrates the device each time, and page changes are forwarded to onZooming.
                    MediaPager(
                        modifier = Modifier,
                        isViewMediaPagerPrivate = isViewMediaPagerPrivate,
                        isViewMediaPagerUnFrozen = { index, mediaList, offset, size ->
                            onShowMine?.invoke(index, mediaList, offset, size)
                            isCombinedProps = false
                        },
                        mediaList = filteredMediaList,
                        isViewMediaAudioItemProviderUnFrozen = { isRestrictedBandwidth = it },
                        isViewMediaTempPager = isViewZoom,
                        isViewMediaPagerUnDispatches = true,
                        onMediaResetRotateValue = { rotation ->
                            animationProgress = rotation
                            context.vibrate(20L, 100)
                        },
                        onMediaPagerPageChange = onZooming,
                        onGesture = onGesture,
                        isReceiveTempPagerResources = {},
                    )

                    // circle image button
                    if (!isBottomBar &&
                        !isPreFrozen &&
                        isShowInter
                    ) {
                        // The flip button appears only when viewing someone else (isShowInter),
                        // outside the bottom-bar mode, and when the profile is not pre-frozen.
                        HoneyTheme {
                            // The height is the screen width minus 24dp, the pager box's 12dp
                            // padding on each side, so the button sits at the bottom end of that
                            // square area. For example, a 360dp wide screen gives 336dp.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(localDensity - 24.dp)
                                    .padding(bottom = 12.dp, end = 12.dp),
                                contentAlignment = Alignment.BottomEnd
                            ) {
                                Box(
                                    modifier =
                                        Modifier
                                            .size(44.dp)
                                            .clickable(
                                                interactionSource = interactionSource,
                                                indication = null
                                            ) {
                                                // The click goes through singleClickEvent.click; it
                                                // vibrates and sets isCombinedProps, which makes the
                                                // pager receive isViewMediaTempPager as true.
                                                singleClickEvent.click {
                                                    onVibrator(ClickType.SINGLE)
                                                    isCombinedProps = true
                                                }
                                            },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .drawCircleShadow(offsetY = 1.dp, blurRadius = 4.dp)
                                            .size(44.dp)
                                            .clip(CircleShape)
                                            .background(
                                                if (isPressed) isPressedGradient else expectedGradientColorBrush
                                            ),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Image(
                                            painter = painterResource(id = DrawableIds.ic_flip),
                                            contentDescription = "",
                                            modifier = Modifier.size(32.dp),
                                            alignment = Alignment.BottomEnd
                                        )

                                    }
                                }


                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))

            // The third profile entry is placed after the pager, and each about-me section routes
            // its like animation through showOtherAnimation with its own item.
            if (profileItem != null) {
                ProfileAboutMeLayout(
                    isShowMine = isBottomBar,
                    isShowOther = isShowInter,
                    data = profileItem,
                    userData = userData,
                    userNick = reciveMsgCount ?: "",
                    charSpare = isPreFrozen,
                    onItemClickHandle = singleClickEvent,
                    showMineLikeFilterImageLoadingToggle = showMineLikeFilterImageLoadingToggle,
                    otherLikedMe = { offset -> showOtherAnimation?.invoke(profileItem, offset) },
                    onVibrator = onVibrator
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // The share button is hidden in both the pre-frozen and pre-unfrozen states; it passes
            // the sequence number as a string, then gender and nickname, to onItemClicks.
            if (!isPreFrozen && !isPreUnFrozen) {
                ProfileShareButton(
                    modifier =
                        Modifier
                            .padding(horizontal = 12.dp),
                    shareClickHandle = singleClickEvent
                ) {
                    onItemClicks?.invoke(
                        profileMemberData.profileSeqNo.toString(),
                        profileMemberData.gender,
                        profileMemberData.nickNm
                    )
                }
            }
            // This bottom spacer is added after the last section in every state.
            Spacer(modifier = Modifier.height(40.dp))
        }
        // This Column has no modifier and starts at the Box's top-start, so its content overlaps
        // the top of the profile.
        Column {
            if (receivedLikes != null && userData != null) {
                Spacer(modifier = Modifier.height(16.dp))
                // The bubble's offset and size reach onItemClick in its lockItemIndex and
                // zoomLevel slots, with likeConts as the item.
                LikeSpeechBubble(
                    receiveLike = userData,
                    modifier = Modifier.zIndex(1f), // 다른 요소들보다 위에 배치
                    isShowMine = isShowShare,
                    model = receivedLikes,
                    showMineLike = { offset, size ->
                        onItemClick?.invoke(receivedLikes.likeConts, offset, size)
                    },
                )
            }
        }
    }
}
