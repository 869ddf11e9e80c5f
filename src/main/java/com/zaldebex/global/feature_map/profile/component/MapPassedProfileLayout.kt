/*
 * Renders a member's profile card for the map screen as one vertically scrolling column under a
 * fixed header. The header shows name, age, flag, location and distance; the column shows the main
 * photo, location details, up to three introductions, element layouts, voice, an ad, sub media, a
 * media pager and a share button. The composable splits ProfileMemberModel.media into a
 * representative photo, one sub media item, a voice clip and a remaining list, and leaves the
 * representative, the sub item and all audio out of the pager list. Two effects drive the motion:
 * isActive slides and rotates the card in from the left, and isSlideHidden fades and lowers it.
 * Every like, translate, show-more, share and vibration action is forwarded to the caller's
 * lambdas, with likes tagged by a LikeAnimationType.
 */
package com.zaldebex.global.feature_map.profile.component

import android.graphics.Bitmap
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.BasicElementLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.LocationDetailsLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.DefaultPhotoLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.FeatureElementLayout
import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import com.zaldebex.global.common_model.profile_v3.isValid
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel.Companion.getEachProfileIntroduce
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel.Companion.setElementType
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel.Companion.setHealthData
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import app.zoomable.image.ZoomableImageState
import app.core.context.ClickType
import app.ui.util.SingleClickListener
import app.map.compose.nationLoadImage
import app.map.compose.LikeAnimationType
import app.theme.HoneyColors
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.sentinel.TranslateTextWithImage
import app.ui.ShowMoreButton
import app.ui.ProfileShareButton
import app.ad.popup.AdBanner
import ads.AdUnits
import app.core.context.AppConfig
import app.core.context.ThousandsFormatter

/**
 * 지도에서 보여주는 회원 프로필 layout.
 */
@Composable
fun MapPassedProfileLayout(
    model: ProfileMemberModel? = null,
    scrollState: ScrollState,
    mainState: ZoomableImageState,
    subState: ZoomableImageState,
    pagerState: ZoomableImageState,
    singleClickEvent: SingleClickListener,
    isSlideHidden: Boolean,
    isActive: Boolean,
    showAboutMe: Boolean,
    showSubMedia: Boolean,
    translateText: String,
    onClickTranslate: (CommonProfileIntroduceModel) -> Unit,
    onClickMediaLike: (ProfileMediaModel, LikeAnimationType, Offset) -> Unit,
    onClickAboutMeLike: (Pair<String, String>, CommonProfileIntroduceModel, LikeAnimationType, Offset) -> Unit,
    onClickVoiceLike: (ProfileMediaModel, LikeAnimationType, Offset) -> Unit,
    onClickShowMore: (Offset) -> Unit,
    onClickProfileShare: (String, String, String) -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    // Returns before any remember or effect is set up, so a null model draws nothing and keeps no
    // animation state.
    if (model == null) return

    // iconSize is passed as the padding of both element layouts; smallSpacing also sets the card's
    // corner radius.
    val iconSize = 24.dp
    val smallSpacing = 12.dp
    val largeSpacing = 20.dp

    // Called on every recomposition, before BasicElementLayout and FeatureElementLayout read
    // model.profile further down.
    model.profile.setElementType()

    // 첫 대표 이미지
    val representativeData = model.media.firstOrNull {
        // Only the first media item for which isYes accepts representativeYn is shown as the main
        // photo; if none matches, DefaultPhotoLayout is drawn for the member's gender.
        isYes(it.representativeYn)
    }

    // 하단에서 보여줄 서브 미디어 (첫 비디오 우선, 없으면 대표가 아닌 첫 이미지)
    val subMediaData = model.media.firstOrNull { mediaModel ->
        mediaModel.type == "video" && mediaModel.url.isNotEmpty()
    } ?: model.media.firstOrNull { mediaModel ->
        mediaModel.type == "photo" && !isYes(mediaModel.representativeYn) && mediaModel.url.isNotEmpty()
    }

    // 대표, 서브를 제외한 나머지 미디어 (하단 목록용)
    val rawLazyImagesList = ArrayList<ProfileMediaModel>().apply {
        // Works on a copy, so model.media itself is left intact by the removals below. Example:
        // media [photo A rep Y, photo B, video C, audio D, photo E] gives representative A and sub
        // C, and the list ends as [B, E].
        addAll(model.media)

        // 대표 이미지 제거
        removeIf { mediaModel -> representativeData != null && mediaModel.id == representativeData.id }
        // 서브 미디어 제거
        removeIf { mediaModel -> subMediaData != null && mediaModel.id == subMediaData.id }
        // 대표 여부가 Y인 미디어 제거
        removeIf { mediaModel -> mediaModel.representativeYn == "Y" }
        // 오디오 제거 (목소리 섹션에서 별도 처리)
        removeIf { mediaModel -> mediaModel.type == "audio" }
    }

    // Only the first audio item with a non-empty url is shown; any other audio is dropped, because
    // the pager list removes all audio.
    val voiceMedia = model.media.firstOrNull { mediaModel ->
        mediaModel.type == "audio" && mediaModel.url.isNotEmpty()
    }

    // Each index yields a nullable introduction; a missing one skips its MapAboutMe block and the
    // spacer that follows the first one.
    val introduce0 = model.profile.getEachProfileIntroduce(0)
    val introduce1 = model.profile.getEachProfileIntroduce(1)
    val introduce2 = model.profile.getEachProfileIntroduce(2)

    // 화면 자체에 대한 애니메이션
    var screenOffset by remember { mutableFloatStateOf(-1200f) }
    // The card starts 1200 px to the left and tilted -10 degrees; both values animate to 0 over
    // 800 ms when the card becomes active.
    var screenRotate by remember { mutableFloatStateOf(-10f) }
    // Set to true once the card has been shown and never set back to false in this function; child
    // sections receive it as their track flag.
    var showContent by remember { mutableStateOf(false) }

    val animateOffset by animateFloatAsState(
        targetValue = screenOffset,
        animationSpec = tween(800),
        label = "This Screen Transition"
    )

    val animateRotate by animateFloatAsState(
        targetValue = screenRotate,
        animationSpec = tween(800),
        label = "This Screen Rotate"
    )

    // The effect restarts whenever isActive changes. If the card becomes inactive during the 500
    // ms delay, the coroutine is cancelled before the card is moved in.
    LaunchedEffect(isActive) {
        // Resets the entry pose so the next activation replays the slide and rotation from the
        // start.
        if (!isActive) {
            screenRotate = -10f
            screenOffset = -1200f
        } else {
            // Scrolling logic check
            if (scrollState.value <= 0) {
                screenRotate = 0f
                screenOffset = 0f
                showContent = true
            } else {
                // 스크롤된 상태면 잠시 기다린 뒤 표시
                delay(500)
                screenRotate = 0f
                screenOffset = 0f
                showContent = true
            }
        }
    }

    // 하단 슬라이드(Effect) 애니메이션
    var resizeEffect by remember { mutableFloatStateOf(0f) }
    // Hidden pose: alpha 0 and 500 px down. Visible pose: alpha 1 and 0 px. Both animate over 500
    // ms.
    var slideHideValue by remember { mutableFloatStateOf(500f) }

    val animateValueExpect by animateFloatAsState(
        targetValue = resizeEffect,
        animationSpec = tween(500), label = ""
    )
    val animateSlideY by animateFloatAsState(
        targetValue = slideHideValue,
        animationSpec = tween(500), label = ""
    )

    // Maps isSlideHidden straight onto the two targets. Example: false sets resizeEffect to 1 and
    // slideHideValue to 0, so the card fades in while rising 500 px.
    LaunchedEffect(isSlideHidden) {
        if (isSlideHidden) {
            resizeEffect = 0f
            slideHideValue = 500f
        } else {
            resizeEffect = 1f
            slideHideValue = 0f
        }
    }

    // Gates the show-more button so it appears only after the slide-in ends.
    var whenElasticFinish by remember { mutableStateOf(false) }

    LaunchedEffect(animateOffset) {
        // Runs on each animated offset frame. The flag is true only when the offset is exactly 0,
        // so any value between -1200 and 0 hides the button again.
        whenElasticFinish = animateOffset == 0f
    }

    // 렌더링
    if (isActive) {
        // All three animations are applied in one graphics layer: X offset and rotation come from
        // isActive, and alpha and Y offset come from isSlideHidden. The card is then clipped to
        // the rounded corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    alpha = animateValueExpect,
                    translationX = animateOffset,
                    translationY = animateSlideY,
                    rotationZ = animateRotate
                )
                .clip(shape = RoundedCornerShape(smallSpacing))
                .clipToBounds(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Takes all the height left in the bottom-aligned column through weight, so the
                // card fills the parent.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.0f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = HoneyColors.color21,
                                shape = RoundedCornerShape(smallSpacing)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The header stack (75 dp header plus 1 dp divider) is drawn first in
                            // the TopStart box and sits over the top of the card.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(
                                        shape = RoundedCornerShape(
                                            topStart = smallSpacing,
                                            topEnd = smallSpacing
                                        )
                                    )
                                    .clipToBounds(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The header's content slot receives the spacer and the show-more
                                // button. The slot is invoked inside the header's outer
                                // SpaceBetween row, so it lands at the row's end.
                                PassedProfileHeader(
                                    model = model,
                                    content = {
                                        Spacer(modifier = Modifier.width(8.dp))
                                        if (whenElasticFinish) {
                                            ShowMoreButton(
                                                singleClickEvent = singleClickEvent,
                                                onClick = onClickShowMore
                                            )
                                        }
                                    }
                                )
                                // A 1 dp divider under the 75 dp header. Together they give the 76
                                // dp top padding used by the scrolling column.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(color = HoneyColors.color17)
                                )
                            }
                        }
                        // The 76 dp top padding equals header height plus divider, so the
                        // scrolling content starts just below them. The caller's scrollState is
                        // used here and is also read by the isActive effect.
                        Column(
                            modifier = Modifier
                                .padding(top = 76.dp)
                                .fillMaxSize()
                                .verticalScroll(scrollState),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(largeSpacing))
                            // Uses the Kotlin ?.let ?: pattern: with no representative,
                            // DefaultPhotoLayout is drawn instead.
                            representativeData?.let { data ->
                                MapMainPhoto(
                                    data = data,
                                    trackOffset = showContent,
                                    zoomableImageState = mainState,
                                    singleClickEvent = singleClickEvent,
                                    onClickLike = { onClickMediaLike(data, LikeAnimationType.MEDIA, it) },
                                    onVibrator = onVibrator
                                )
                            } ?: DefaultPhotoLayout(
                                gender = model.gender
                            )
                            // The location block is shown when the timezone passes isValidString
                            // or the weather isValid returns true. Either one is enough, and a
                            // null weather counts as false.
                            if (model.residenceLocation.timezone.isValidString() ||
                                model.residenceLocation.weather?.isValid() == true
                            ) {
                                // Location layout 추가 시 spacing 약간 줄임
                                Spacer(modifier = Modifier.height(smallSpacing))
                                // Takes orEmpty() of the timezone because the block can be entered
                                // through the weather check alone.
                                LocationDetailsLayout(
                                    userId = model.residenceLocation.timezone.orEmpty(),
                                    weather = model.residenceLocation.weather
                                )
                                Spacer(modifier = Modifier.height(smallSpacing))
                            } else {
                                // Without the location block, one large spacer keeps the gap below
                                // the photo at 20 dp. With it, the gap is 12 dp plus 12 dp around
                                // the block.
                                Spacer(modifier = Modifier.height(largeSpacing))
                            }

                            // Inside the like lambda, the parameter named model shadows the member
                            // model, so the introduction model supplied by MapAboutMe is what
                            // reaches onClickAboutMeLike.
                            introduce0?.let { intro ->
                                MapAboutMe(
                                    data = intro,
                                    trackOffset = showContent,
                                    translateText = translateText,
                                    singleClickEvent = singleClickEvent,
                                    showTranslation = showAboutMe,
                                    onTranslate = onClickTranslate,
                                    onClickLike = { txt, lang, model, off ->
                                        onClickAboutMeLike(
                                            Pair(txt, lang),
                                            model,
                                            LikeAnimationType.ABOUT_ME,
                                            off
                                        )
                                    },
                                    onVibrator = onVibrator
                                )
                                Spacer(modifier = Modifier.height(largeSpacing))
                            }
                            // Drawn whether or not any introduction or voice media exists.
                            BasicElementLayout(data = model.profile, padding = iconSize)
                            Spacer(modifier = Modifier.height(largeSpacing))

                            // The voice section shares the showAboutMe flag with the translation
                            // display of the introductions.
                            voiceMedia?.let { voice ->
                                MapVoiceIntroduction(
                                    data = voice,
                                    trackPosition = showContent,
                                    singleClickEvent = singleClickEvent,
                                    showVoice = showAboutMe,
                                    onClickLike = { onClickVoiceLike(voice, LikeAnimationType.VOICE, it) },
                                    onVibrator = onVibrator
                                )
                                Spacer(modifier = Modifier.height(smallSpacing))
                            }

                            // Always placed between the voice section and the sub media, with 12
                            // dp side padding and 20 dp below. The unit id comes from
                            // AdUnits.adUnitId().
                            AdBanner(
                                modifier = Modifier,
                                values = PaddingValues(
                                    start = smallSpacing,
                                    end = smallSpacing,
                                    bottom = largeSpacing
                                ),
                                unitId = AdUnits.adUnitId(),
                                height = 48,
                                horizontalMargin = 24f
                            )

                            // The sub media item is the first video with a url or, failing that,
                            // the first non-representative photo with a url. Its playback start
                            // follows showSubMedia.
                            subMediaData?.let { data ->
                                MapSubMedia(
                                    data = data,
                                    trackOffset = showContent,
                                    zoomableImageState = subState,
                                    singleClickEvent = singleClickEvent,
                                    playOnReady = showSubMedia,
                                    onClickLike = { onClickMediaLike(data, LikeAnimationType.MEDIA, it) },
                                    onVibrator = onVibrator
                                )
                            }

                            // Unlike the first introduction, this block adds no spacer of its own;
                            // the 20 dp spacer after it is always drawn.
                            introduce1?.let { intro ->
                                MapAboutMe(
                                    data = intro,
                                    trackOffset = showContent,
                                    translateText = translateText,
                                    singleClickEvent = singleClickEvent,
                                    showTranslation = showAboutMe,
                                    onTranslate = onClickTranslate,
                                    onClickLike = { txt, lang, model, off ->
                                        onClickAboutMeLike(
                                            Pair(txt, lang),
                                            model,
                                            LikeAnimationType.ABOUT_ME,
                                            off
                                        )
                                    },
                                    onVibrator = onVibrator
                                )
                            }
                            Spacer(modifier = Modifier.height(largeSpacing))

                            // Health data is computed from model.profile on each recomposition and
                            // passed next to the profile itself.
                            FeatureElementLayout(
                                data = model.profile,
                                healthData = model.profile.setHealthData(),
                                padding = iconSize
                            )
                            Spacer(modifier = Modifier.height(largeSpacing))

                            // Receives the leftover list built above, which may be empty. Flip
                            // callbacks are given a lambda with an empty body, so flip events have
                            // no effect here.
                            MapMediaPager(
                                data = rawLazyImagesList,
                                zoomableImageState = pagerState,
                                trackPosition = showContent,
                                singleClickEvent = singleClickEvent,
                                onClickLike = { data, pos ->
                                    onClickMediaLike(
                                        data,
                                        LikeAnimationType.MEDIA,
                                        pos
                                    )
                                },
                                onVibrator = onVibrator,
                                onFlipAnimation = { _, _ -> }
                            )
                            // This spacer is kept even when the third introduction is absent.
                            Spacer(modifier = Modifier.height(largeSpacing))

                            // The third introduction uses the same like adapter as the others,
                            // with the same shadowed model parameter.
                            introduce2?.let { intro ->
                                MapAboutMe(
                                    data = intro,
                                    trackOffset = showContent,
                                    translateText = translateText,
                                    singleClickEvent = singleClickEvent,
                                    showTranslation = showAboutMe,
                                    onTranslate = onClickTranslate,
                                    onClickLike = { txt, lang, model, off ->
                                        onClickAboutMeLike(
                                            Pair(txt, lang),
                                            model,
                                            LikeAnimationType.ABOUT_ME,
                                            off
                                        )
                                    },
                                    onVibrator = onVibrator
                                )
                            }

                            // [프로필 공유 버튼]
                            ProfileShareButton(
                                modifier = Modifier.padding(horizontal = smallSpacing),
                                singleClickEvent = singleClickEvent,
                                onClick = {
                                    onClickProfileShare(
                                        model.memNo.toString(),      // 회원번호
                                        model.gender,                // 성별 (String)
                                        model.nickName               // 닉네임 (String)
                                    )
                                }
                            )

                            // The 104 dp spacer below lets the last items scroll clear of anything
                            // that overlaps the bottom of the card.
                            Spacer(modifier = Modifier.height(largeSpacing))
                            // Bottom Padding for scroll
                            Spacer(modifier = Modifier.height(104.dp))

                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the 75 dp header row: nickname, age and an optional badge on the first line, then flag,
 * location text and distance on the second. Whatever the caller passes in the content slot is
 * placed at the row's end.
 */
@Composable
private fun PassedProfileHeader(
    model: ProfileMemberModel? = null,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    // Returns before any layout is emitted, so a null model leaves the header area empty.
    if (model == null) return

    val nowHp = 75.dp
    val paddingStart = 12.dp
    val paddingTop = 7.dp
    val paddingEnd = 8.dp
    val paddingBottom = 6.dp

    val textSizeMainH = 18.dp
    val flagSize = 20.dp
    val infoLocationSize = 14.dp
    val infoDistanceSize = 16.dp

    // The nickname and age use one color when gender equals "f" and another for any other value.
    val nickNameColor =
        if (model.gender == "f") HoneyColors.color95 else HoneyColors.color11

    // The flag url is AppConfig.flagImageUrl followed by the country code and ".png". A null
    // bitmap leaves the 20 dp flag box empty but keeps its space.
    val countryImage: Bitmap? = nationLoadImage(
        url = AppConfig.flagImageUrl + model.residenceLocation.countryCode + ".png"
    )

    // 거리 포맷팅
    val distanceVal = model.profile.distance
    // The distance is shown only when it is strictly positive. Zero or negative values hide the
    // distance text entirely.
    val isDistanceValid = distanceVal > 0.0

    // Values under 1 are shown as "1", so 0.4 displays "1km". Larger values are rounded first:
    // 1234.6 becomes 1235 before ThousandsFormatter formats it.
    val displayDistance = if (distanceVal < 1.0) {
        "1"
    } else {
        ThousandsFormatter.format(
            distanceVal.roundToInt()
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(nowHp),
        contentAlignment = Alignment.BottomStart
    ) {
        // The 4 dp top padding inside the fixed 75 dp box pushes the row down from the card's top
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(nowHp)
                .padding(top = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // SpaceBetween places the name-and-location group at the start and the content slot at
            // the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = paddingStart,
                        top = paddingTop,
                        end = paddingEnd,
                        bottom = paddingBottom
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 닉네임
                    Spacer(modifier = Modifier.width(0.dp))
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            HoneyText(
                                text = model.nickName,
                                modifier = Modifier,
                                color = nickNameColor,
                                fontSize = textSizeMainH,
                                fontWeight = HoneyFontWeight.Primary,
                                maxLines = 1
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            HoneyText(
                                text = model.age.toString(),
                                modifier = Modifier,
                                color = nickNameColor,
                                fontSize = textSizeMainH,
                                fontWeight = HoneyFontWeight.Secondary
                            )
                            // The badge and the 6 dp spacer before it appear only when
                            // profileTopBadge is non-null.
                            model.profile.profileTopBadge?.let {
                                Spacer(modifier = Modifier.width(6.dp))
                                TranslateTextWithImage(transText = it)
                            }
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                        // 국가 및 거리
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // The flag is offset 1 dp down in a bottom-aligned row so it lines up
                            // with the location text beside it.
                            Box(
                                modifier = Modifier
                                    .size(flagSize)
                                    .offset(y = 1.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                countryImage?.asImageBitmap()?.let { bitmap ->
                                    Image(
                                        bitmap = bitmap,
                                        contentDescription = "CountryFlag Image",
                                        modifier = Modifier.size(flagSize)
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(6.dp))

                            // Joins location and country with a comma, without checking whether
                            // either part is empty.
                            HoneyText(
                                text = "${model.residenceLocation.location}, ${model.residenceLocation.country}",
                                modifier = Modifier,
                                color = HoneyColors.color8,
                                fontSize = infoLocationSize,
                                fontWeight = HoneyFontWeight.Secondary
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            // Uses the same positivity check as above, so the 8 dp spacer before
                            // this text stays even when the distance is hidden.
                            if (isDistanceValid) {
                                HoneyText(
                                    text = "${displayDistance}km",
                                    modifier = Modifier,
                                    color = HoneyColors.color47,
                                    fontSize = infoDistanceSize,
                                    fontWeight = HoneyFontWeight.Primary
                                )
                            }
                        }
                    }
                }
                // Invoked with the outer Row as its scope, so the caller's items become children
                // of the SpaceBetween row. A null slot adds nothing.
                content?.invoke(this)
            }
        }
    }
}
