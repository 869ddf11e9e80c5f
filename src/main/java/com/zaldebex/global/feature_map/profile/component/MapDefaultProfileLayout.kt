/*
 * Composes the scrolling profile card shown over the map: a header with a show-more button, main
 * photo, location row, up to three introduce entries, basic and feature elements, a voice clip, an
 * ad banner, a secondary video or photo, a media carousel and a share button. On each composition
 * the media list is split into the representative photo, one secondary item, one audio item and
 * the leftover carousel list. Three animated floats drive the card. Alpha and vertical offset
 * react to isCanceled and isRunning, and horizontal translation reacts to isNextProfile. Every
 * like tap goes out through the caller's callbacks with a LikeAnimationType naming the section and
 * the tap offset, and the layout keeps no like state of its own.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ads.AdUnits
import app.ad.popup.AdBanner
import header.ProfileHeaderV2
import header.rememberProfileHeaderV2State
import app.core.context.ClickType
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.BasicElementLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.DefaultPhotoLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.FeatureElementLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.LocationDetailsLayout
import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import com.zaldebex.global.common_model.profile_v3.isValid
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel.Companion.getEachProfileIntroduce
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel.Companion.setElementType
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel.Companion.setHealthData
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel
import app.map.compose.LikeAnimationType
import app.zoomable.image.ZoomableImageState
import app.ui.util.SingleClickListener
import app.theme.HoneyColors
import app.theme.color27
import app.ui.ProfileShareButton
import app.ui.ShowMoreButton
import kotlinx.coroutines.delay

/**
 * The caller owns all run flags: isCanceled and isRunning drive the entry fade and slide,
 * isNextProfile drives the sideways exit, loading is passed to every translation and voice
 * section, and isFinished only decides whether the secondary media plays.
 */
@Composable
fun MapDefaultProfileLayout(
    model: ProfileMemberModel? = null,
    scrollState: ScrollState,
    mainState: ZoomableImageState,
    subState: ZoomableImageState,
    pagerState: ZoomableImageState,
    singleClickEvent: SingleClickListener,
    isCanceled: Boolean,
    isRunning: Boolean,
    isNextProfile: Boolean,
    loading: Boolean,
    isFinished: Boolean,
    translateText: String,
    onClickTranslate: (introduce: CommonProfileIntroduceModel) -> Unit,
    onClickMediaLike: (data: ProfileMediaModel, checkList: LikeAnimationType, offset: Offset) -> Unit,
    onClickAboutMeLike: (text: Pair<String, String>, data: CommonProfileIntroduceModel, checkList: LikeAnimationType, offset: Offset) -> Unit,
    onClickVoiceLike: (data: ProfileMediaModel, checkList: LikeAnimationType, offset: Offset) -> Unit,
    onClickShowMore: (offset: Offset) -> Unit,
    onClickProfileShare: (memNo: String, gender: String, nickName: String) -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    // With no model, nothing is composed and none of the state or effects below are created.
    if (model == null) return

    // Only BasicElementLayout receives this value. FeatureElementLayout gets its own literal 24
    // dp, so changing this line alone does not resize both.
    val imageHeight: Dp = 24.dp
    // Fade is animated only during an active, uncancelled run; otherwise alpha jumps straight to
    // its target.
    val transitionDuration = if (!isCanceled && isRunning) 300 else 0
    // Horizontal slide is instant when moving to the next profile with no run in progress, so the
    // reset to 0 does not animate backwards; every other case slides over 800 ms.
    val animationDuration = if (isNextProfile && !isRunning) 0 else 800
    // Created here and handed only to ProfileHeaderV2 below.
    val headerState = rememberProfileHeaderV2State(true)

    // This is called before the getEachProfileIntroduce lookups below, so those reads see the
    // element type set for this profile.
    model.profile.setElementType()

    // find returns the first flagged item. If two items are flagged, only the first becomes the
    // main photo, and the second can still reach the carousel because only the first one's id is
    // removed.
    val representativeMedia: ProfileMediaModel? =
        model.media.find { mediaItem -> mediaItem.representativeYn.isTrue() }
    // The secondary media slot prefers a video with a URL. If none exists, it falls back to the
    // first non-representative photo with a URL, so the representative photo is never shown twice.
    var videoMedia: ProfileMediaModel? =
        model.media.find { mediaItem -> mediaItem.type == "video" && mediaItem.url.isNotEmpty() }

    if (videoMedia == null) {
        // Example: media [photo A representative, photo B, audio C] with no video gives videoMedia
        // = B, so B fills the secondary slot.
        videoMedia = model.media.find { mediaItem ->
            mediaItem.type == "photo"
                    && !mediaItem.representativeYn.isTrue()
                    && mediaItem.url.isNotEmpty()
        }
    }

    // The carousel gets whatever is left after removing the main and secondary media, entries with
    // no URL, and audio; audio is shown separately below. With an empty media list, all three are
    // null or empty.
    val filteredList: MutableList<ProfileMediaModel> = model.media.toMutableList()
    // If representativeMedia is null, the comparison is against null, so only items whose id is
    // also null are removed.
    filteredList.removeIf { st -> st.id == representativeMedia?.id }
    // Removal is by id, so any other entry sharing the secondary item's id is dropped too. With
    // videoMedia null, only entries whose id is null match.
    filteredList.removeIf { st -> videoMedia?.id == st.id }
    // Example: [A representative photo, B photo, C audio, D photo with an empty URL, E photo] with
    // no video makes B secondary. The four removals then drop A, B, D and C, and the carousel is
    // [E].
    filteredList.removeIf { media -> media.url.isEmpty() }
    filteredList.removeIf { media -> media.type == "audio" }

    // Only the first audio item with a URL is shown. Other audio items are also removed from the
    // carousel, so they never appear.
    var localAudioMedia: ProfileMediaModel? =
        model.media.find { mediaItem -> mediaItem.type == "audio" && mediaItem.url.isNotEmpty() }

    // Starts at 0, so the card is invisible until the first effect below sets it to 1.
    val alphaState = remember { mutableFloatStateOf(0.0f) }
    val alphaAnimation = animateFloatAsState(
        targetValue = alphaState.floatValue,
        animationSpec = tween(transitionDuration),
        label = "DefaultProfileScreen Screen Alpha"
    )

    // Starts 500 px below, the hidden position. Unlike alpha, this value always tweens over 150
    // ms, whatever the run state.
    val offsetState = remember { mutableFloatStateOf(500.0f) }
    val offsetAnimation = animateFloatAsState(
        targetValue = offsetState.floatValue,
        animationSpec = tween(150),
        label = "DefaultProfileScreen Screen Offset"
    )

    // Example: with isNextProfile true and isRunning false, animationDuration is 0, so a change
    // here snaps. In every other case it slides over 800 ms.
    val transitionState = remember { mutableFloatStateOf(0.0f) }
    val transitionAnimation = animateFloatAsState(
        targetValue = transitionState.floatValue,
        animationSpec = tween(animationDuration),
        label = "DefaultProfileScreen Screen Transition"
    )

    // Every media, introduce and voice child receives this value as trackOffset or trackPosition.
    // It is false on first composition and becomes true 150 ms after a run starts.
    val showExtraContent = remember { mutableStateOf(false) }

    // Alias for the profile part of the model; every section below reads from it.
    val profileData = model.profile

    // The indices 0, 1 and 2 place the three introduce entries in different slots in the scroll; a
    // null entry skips its section.
    val aboutMeProfile1 = profileData.getEachProfileIntroduce(0)
    val aboutMeProfile2 = profileData.getEachProfileIntroduce(1)
    val aboutMeProfile3 = profileData.getEachProfileIntroduce(2)

    // A change to either key cancels the running coroutine and starts a new one. Example: if
    // isRunning turns false during the 150 ms delay, the pending write is cancelled and
    // showExtraContent stays false for that run.
    LaunchedEffect(
        key1 = isCanceled,
        key2 = isRunning
    ) {
        // A cancelled or stopped run hides the card: alpha returns to 0 and the content drops 500
        // px down. showExtraContent is not reset here, so once set true it stays true for this
        // composition.
        if (isCanceled || !isRunning) {
            alphaState.floatValue = 0.0f
            offsetState.floatValue = 500.0f
        } else {
            alphaState.floatValue = 1.0f
            offsetState.floatValue = 0.0f
            // The 150 ms delay matches the offset tween, so the expanded sections switch on only
            // after the slide-up has finished.
            delay(150)
            showExtraContent.value = true
        }
        // When a next-profile swap lands while nothing is running, the card snaps back to 0;
        // animationDuration is 0 in that case, so there is no visible slide back.
        if (isNextProfile && !isRunning) {
            transitionState.floatValue = 0.0f
        }
    }

    // Keyed only on isNextProfile, so this also runs on first composition, where a false value
    // resets the translation to 0.
    LaunchedEffect(key1 = isNextProfile) {
        if (!isNextProfile) {
            // Example: when isNextProfile goes from true back to false, animationDuration is 800,
            // so the card slides from 1200 back to 0 over 800 ms rather than jumping.
            transitionState.floatValue = 0.0f
            return@LaunchedEffect
        }
        // When the list is already at the top, scrolling is skipped and the slide starts at once;
        // otherwise the slide waits until the list has scrolled back to 0, so the next profile
        // never appears mid-scroll.
        if (scrollState.value <= 0) {
            // 1200 px of horizontal translation pushes the card sideways off-screen; the Box clips
            // it to its rounded bounds while it moves.
            transitionState.floatValue = 1200.0f
        } else {
            // animateScrollTo suspends for the 500 ms tween, so the translation below starts only
            // after the list is back at the top.
            scrollState.animateScrollTo(0, animationSpec = tween(500))
            // This write happens after the scroll completes. With isRunning false the tween is 0
            // ms, so the card jumps to 1200; while running it slides there over 800 ms.
            transitionState.floatValue = 1200.0f
        }
    }

    // Starts false, so the show-more button is hidden on first composition until the offset has
    // settled at 0.
    val isExpanded = remember { mutableStateOf(false) }

    // isExpanded is true only once the offset animation has fully reached 0, so the show-more
    // button appears after the card has settled and disappears as soon as it starts dropping.
    LaunchedEffect(key1 = offsetAnimation.value) {
        // The effect restarts on every animated frame value. Example: during 500 to 0, a frame at
        // 250 writes false, and only the exact final 0 writes true.
        isExpanded.value = offsetAnimation.value == 0.0f
    }

    // The sideways translation applies to the whole card. The 12 dp clip matches the rounded
    // background inside, so the corners stay rounded while the card moves.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(translationX = transitionAnimation.value)
            .clip(RoundedCornerShape(12.dp))
            .clipToBounds(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Alpha and vertical offset are applied on one layer, so the fade and the drop move every
        // section together, inside the outer clip.
        Column(
            modifier = Modifier
                .graphicsLayer(
                    alpha = alphaAnimation.value,
                    translationY = offsetAnimation.value
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) makes this Box take the Column's full height, since it is the Column's
            // only child.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The card background uses the same 12 dp corners as the outer clip.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(HoneyColors.color21, shape = RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Column {
                            // Only the top corners are rounded so the header meets the card's top
                            // edge. Its 75 dp height plus the divider make the 76 dp top padding
                            // of the scroll Column, so changing one means changing the other.
                            ProfileHeaderV2(
                                model = model,
                                state = headerState,
                                contentPadding = PaddingValues(
                                    top = 4.dp,
                                    end = 0.dp,
                                    start = 0.dp,
                                    bottom = 0.dp
                                ),
                                rowPadding = PaddingValues(
                                    top = 7.dp,
                                    end = 8.dp,
                                    start = 12.dp,
                                    bottom = 6.dp
                                ),
                                shape = RoundedCornerShape(
                                    topEnd = 12.dp,
                                    topStart = 12.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                ),
                                height = 75.dp,
                                nicknameSize = 18.dp,
                                distanceSize = 18.dp,
                            ) {
                                // 더보기 버튼
                                if (isExpanded.value) {
                                    // The button is composed only while isExpanded is true, and
                                    // onClickShowMore receives the offset the button reports.
                                    ShowMoreButton(
                                        singleClickEvent = singleClickEvent,
                                        onClick = onClickShowMore
                                    )
                                }
                            }
                            // The 1 dp divider under the header.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(HoneyColors.color27)
                            )

                        }
                    }

                    // The 76 dp top padding keeps the scrolling content below the 75 dp header
                    // plus its 1 dp divider, which are drawn over it in the same Box.
                    Column(
                        modifier = Modifier
                            .padding(top = 76.dp)
                            .fillMaxSize()
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(20.dp))
                        // With no representative media, a gender-based default photo fills the
                        // slot, and no like callback exists for it.
                        if (representativeMedia != null) {
                            // The like lambda captures the non-null representativeMedia and
                            // reports it with the MEDIA type.
                            MapMainPhoto(
                                data = representativeMedia,
                                trackOffset = showExtraContent.value,
                                zoomableImageState = mainState,
                                singleClickEvent = singleClickEvent,
                                onClickLike = { offset ->
                                    onClickMediaLike(representativeMedia, LikeAnimationType.MEDIA, offset)
                                },
                                onVibrator = onVibrator
                            )
                        } else {
                            DefaultPhotoLayout(model.gender)
                        }

                        // Without a timezone, the location row appears only when there is valid
                        // weather data; otherwise a 20 dp gap takes its place. With a timezone,
                        // the row is always shown.
                        if (!model.residenceLocation.timezone.isValidString()) {

                            // Comparing with true treats a null weather the same as invalid
                            // weather, which leads to the 20 dp gap.
                            if (model.residenceLocation.weather?.isValid() == true) {
                                Spacer(modifier = Modifier.height(12.dp))
                                LocationDetailsLayout(
                                    userId = model.residenceLocation.timezone.orEmpty(),
                                    weather = model.residenceLocation.weather
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                            } else {
                                Spacer(modifier = Modifier.height(20.dp))
                            }

                        } else {
                            // With a valid timezone, the row is shown even when weather is null;
                            // weather is passed through unchanged.
                            Spacer(modifier = Modifier.height(12.dp))
                            LocationDetailsLayout(
                                userId = model.residenceLocation.timezone.orEmpty(),
                                weather = model.residenceLocation.weather
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        }

                        if (aboutMeProfile1 != null) {
                            // All three introduce sections receive the same translateText and
                            // loading value. The like lambda packs the original and translated
                            // text into one Pair for the caller.
                            MapAboutMe(
                                data = aboutMeProfile1,
                                trackOffset = showExtraContent.value,
                                translateText = translateText,
                                singleClickEvent = singleClickEvent,
                                showTranslation = loading,
                                onTranslate = onClickTranslate,
                                onClickLike = { original, translate, introduce, offset ->
                                    onClickAboutMeLike(Pair(original, translate), introduce, LikeAnimationType.ABOUT_ME, offset)
                                },
                                onVibrator = onVibrator
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }

                        // Always shown, whatever media or introduce entries exist.
                        BasicElementLayout(profileData, imageHeight)
                        Spacer(modifier = Modifier.height(20.dp))

                        // This section and its 12 dp gap appear only when an audio item with a URL
                        // was found.
                        localAudioMedia?.let { audioMediaModel ->
                            MapVoiceIntroduction(
                                data = audioMediaModel,
                                trackPosition = showExtraContent.value,
                                singleClickEvent = singleClickEvent,
                                showVoice = loading,
                                onClickLike = { offset ->
                                    onClickVoiceLike(audioMediaModel, LikeAnimationType.VOICE, offset)
                                },
                                onVibrator = onVibrator,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        }

                        // Always composed. Its own 20 dp bottom padding gives the gap that a
                        // Spacer gives elsewhere.
                        AdBanner(
                            modifier = Modifier,
                            values = PaddingValues(start = 12.dp, end = 12.dp, bottom = 20.dp),
                            unitId = AdUnits.adUnitId(),
                            height = 48,
                            horizontalMargin = 24f,
                            clipToOutline = true,
                            cornerRadius = 24f
                        )

                        // When no video exists, the fallback photo also goes here. playOnReady
                        // follows the caller's isFinished flag.
                        videoMedia?.let { subMedia ->
                            MapSubMedia(
                                data = subMedia,
                                trackOffset = showExtraContent.value,
                                zoomableImageState = subState,
                                singleClickEvent = singleClickEvent,
                                playOnReady = isFinished,
                                onClickLike = { offset ->
                                    onClickMediaLike(subMedia, LikeAnimationType.MEDIA, offset)
                                },
                                onVibrator = onVibrator
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }

                        // The second introduce entry sits after the secondary media.
                        if (aboutMeProfile2 != null) {
                            MapAboutMe(
                                data = aboutMeProfile2,
                                trackOffset = showExtraContent.value,
                                translateText = translateText,
                                singleClickEvent = singleClickEvent,
                                showTranslation = loading,
                                onTranslate = onClickTranslate,
                                onClickLike = { original, translate, introduce, offset ->
                                    onClickAboutMeLike(Pair(original, translate), introduce, LikeAnimationType.ABOUT_ME, offset)
                                },
                                onVibrator = onVibrator
                            )
                        }
                        // This spacer sits outside the null check, so the 20 dp gap stays even
                        // when the second introduce entry is missing.
                        Spacer(modifier = Modifier.height(20.dp))

                        // setHealthData() is evaluated on every recomposition, and its result is
                        // passed straight in.
                        FeatureElementLayout(
                            profileData,
                            profileData.setHealthData(),
                            24.dp
                        )
                        // A 20 dp gap between the feature elements and the carousel.
                        Spacer(modifier = Modifier.height(20.dp))
                        // onFlipAnimation is deliberately a no-op here; page offsets are not used by
                        // this layout.
                        MapMediaPager(
                            data = filteredList,
                            zoomableImageState = pagerState,
                            trackPosition = showExtraContent.value,
                            singleClickEvent = singleClickEvent,
                            onClickLike = { data, offset ->
                                onClickMediaLike(data, LikeAnimationType.MEDIA, offset)
                            },
                            onVibrator = onVibrator,
                            onFlipAnimation = { _, _ -> },
                        )
                        Spacer(modifier = Modifier.height(20.dp))

                        // The third introduce entry comes after the carousel, and its 20 dp gap
                        // appears only with it.
                        if (aboutMeProfile3 != null) {
                            MapAboutMe(
                                data = aboutMeProfile3,
                                trackOffset = showExtraContent.value,
                                translateText = translateText,
                                singleClickEvent = singleClickEvent,
                                showTranslation = loading,
                                onTranslate = onClickTranslate,
                                onClickLike = { original, translate, introduce, offset ->
                                    onClickAboutMeLike(Pair(original, translate), introduce, LikeAnimationType.ABOUT_ME, offset)
                                },
                                onVibrator = onVibrator
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }

                        // The share button is inset 12 dp on each side and is always shown.
                        ProfileShareButton(
                            Modifier.padding(horizontal = 12.dp),
                            singleClickEvent
                        ) {
                            // memNo is converted to a string so the share callback receives plain
                            // strings.
                            onClickProfileShare(model.memNo.toString(), model.gender, model.nickName)
                        }
                        // Together with the 104 dp spacer below, this leaves 124 dp of scrollable
                        // space after the share button.
                        Spacer(modifier = Modifier.height(20.dp))
                        // The extra 104 dp at the end of the scroll lets the last content scroll
                        // above whatever overlaps the bottom of the card.
                        Spacer(modifier = Modifier.height(104.dp))
                    }
                }
            }
        }
    }
}
