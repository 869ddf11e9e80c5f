/*
 * Converts a home-feed member model into profile-content types and renders it as a vertically
 * scrolling profile card. The composable converts state.data on each composition. It splits the
 * media into a representative photo, a second video-or-photo, a voice clip and a remaining pager
 * list, then lays out the header, media, location, introductions, info lists, ad and share button
 * in a fixed order. Caller flags (isVisible, isActive, isLiked and state.isSelectedHome) drive
 * remembered float animations for fading, sliding and the skeleton's alpha. Gestures go out
 * through caller callbacks; only the pager's like button and card flip keep local state, through
 * isLikeClicked and a rotation Animatable.
 */
package home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_home_model.MainMediaModel
import com.zaldebex.global.core.model.core_home_model.MainProfileElementModel
import com.zaldebex.global.core.model.core_home_model.MainProfileIntroduceModel
import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import com.zaldebex.global.feature_profile_compose.component.BasicListLayout
import com.zaldebex.global.feature_profile_compose.component.FeatureListLayout
import com.zaldebex.global.home.HomeScreenV2State
import com.zaldebex.global.home.component.HomeAboutMeLayout
import com.zaldebex.global.home.component.HomeMainMediaLayout
import com.zaldebex.global.home.component.LocationWeather
import com.zaldebex.global.home.component.HomeMainPhotoLayout
import com.zaldebex.global.home.component.HomeMediaPager
import com.zaldebex.global.home.component.HomeVoiceIntroductionLayout
import app.ad.popup.AdBanner
import ads.AdUnits
import app.ui.ProfileShareButton
import app.ui.ShowMoreButton
import app.ui.util.SingleClickListener
import profile.content.ProfileContentElement
import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMedia
import profile.content.ProfileContentMember
import profile.content.ProfileContentProfile
import profile.content.ProfileContentResidenceLocation
import profile.content.ProfileWeather
import header.ProfileHeaderV2State
import header.ProfileHeaderV2
import app.res.DrawableIds
import app.map.compose.circleShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import app.core.context.ClickType
import app.theme.HoneyTheme
import app.theme.HoneyColors.color40
import app.theme.HoneyColors.color79
import app.theme.HoneyColors.backgroundColor
import app.vibration.VibrationPatterns.vibrate

/**
 * Arguments are passed by position, not by name, so their order must match ProfileContentElement's
 * constructor exactly. toProfileContentMember calls this once for each profile attribute.
 */
private fun MainProfileElementModel.toProfileContentElement(): ProfileContentElement =
    ProfileContentElement(
        isAlwaysVisibleYn,
        translatedKey,
        translatedValue,
        sameItems,
        isShowYn,
        detail,
        selected
    )

/**
 * Positional copy for one introduction; toProfileContentMember maps every entry of
 * profile.introduces through it.
 */
private fun MainProfileIntroduceModel.toProfileContentIntroduces(): ProfileContentIntroduces =
    ProfileContentIntroduces(
        promptCode,
        prompt,
        introduceNo,
        introduceOriginal,
        introduceTranslate,
        introduceLanguage
    )

/**
 * The fourth argument is always an empty string, and a null representativeYn becomes "n". Code
 * here that reads the flag, such as the representative-photo lookup, therefore always gets a
 * non-null value.
 */
internal fun MainMediaModel.toProfileContentMedia(): ProfileContentMedia =
    ProfileContentMedia(
        id,
        url,
        thumbnailUrl,
        "",
        type,
        representativeYn ?: "n",
        orderNumber,
        promptCode,
        prompt
    )

/**
 * Builds the whole member tree: residence location with nested weather, the profile with one
 * converted element per attribute plus its introductions, and the media list. A ProfileWeather is
 * always created; when weather is null, its id, icon and temperature are all null rather than the
 * object being absent.
 */
private fun MainProfileMemberModel.toProfileContentMember(): ProfileContentMember =
    ProfileContentMember(
        memNo,
        gender,
        nickName,
        age,
        phoneNumber,
        activeStatus,
        ProfileContentResidenceLocation(
            residenceLocation.country,
            residenceLocation.countryCode,
            residenceLocation.location,
            residenceLocation.locationCode,
            residenceLocation.continent,
            residenceLocation.continentDetail,
            residenceLocation.timezone,
            ProfileWeather(
                residenceLocation.weather?.id,
                residenceLocation.weather?.icon,
                residenceLocation.weather?.temperature
            )
        ),
        ProfileContentProfile(
            profile.introduceOriginal,
            profile.introduceTranslate,
            profile.introduceLanguage,
            profile.ethnicity.toProfileContentElement(),
            profile.height.toProfileContentElement(),
            profile.relationship.toProfileContentElement(),
            profile.bodyType.toProfileContentElement(),
            profile.birthPlace.toProfileContentElement(),
            profile.personality.toProfileContentElement(),
            profile.language.toProfileContentElement(),
            profile.smoke.toProfileContentElement(),
            profile.drink.toProfileContentElement(),
            profile.religion.toProfileContentElement(),
            profile.starSign.toProfileContentElement(),
            profile.job.toProfileContentElement(),
            profile.sexuality.toProfileContentElement(),
            profile.education.toProfileContentElement(),
            profile.child.toProfileContentElement(),
            profile.childPlan.toProfileContentElement(),
            profile.health.toProfileContentElement(),
            profile.healthFrequency.toProfileContentElement(),
            profile.healthIntensity.toProfileContentElement(),
            profile.interest.toProfileContentElement(),
            profile.favorFood.toProfileContentElement(),
            profile.introduces.map { it.toProfileContentIntroduces() }
        ),
        media.map { it.toProfileContentMedia() }
    )

/**
 * Emits nothing when state.data is null. isActive slides the whole screen sideways. isVisible
 * combined with state.isSelectedHome fades and slides the content in. A change in isLiked reruns
 * the skeleton alpha update.
 */
@Composable
fun HomeScreenV3(
    modifier: Modifier = Modifier,
    state: HomeScreenV2State,
    scrollState: ScrollState,
    isScrollEnabled: Boolean,
    profileHeaderState: ProfileHeaderV2State,
    singleClickEvent: SingleClickListener,
    isPassedProfile: Boolean,
    userName: String?,
    onClickAboutMe: ((ProfileContentIntroduces) -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onClickShare: (() -> Unit)? = null,
    onClickLikePhoto: (String, Offset, Size) -> Unit,
    onClickLikeAboutMe: (ProfileContentIntroduces, Offset) -> Unit,
    onClickLikeVoice: (String, Offset) -> Unit,
    onZooming: (Boolean, Offset, Size) -> Unit,
    onGesture: (Boolean, Offset) -> Unit,
    onVibrator: (Boolean) -> Unit,
    onClickPhoto: ((ProfileContentMedia) -> Unit)? = null,
    onClickShowMore: (String) -> Unit,
    isActive: Boolean,
    isVisible: Boolean,
    isLiked: Boolean
) {
    val mainProfile = state.data
    // All remembered state below lives inside this branch, so if data turns null and later
    // returns, every flag and animation starts again from its initial value.
    if (mainProfile != null) {
        // The conversion runs again on every recomposition; its result is not remembered.
        val data = mainProfile.toProfileContentMember()
        // 상단 프로필영역
        val representativePhoto = data.media.find { it.representativeYn.isYes() }
        // When no video has a URL, this falls back to the first non-representative photo that has
        // one. Example: media [photo A (representative), photo B, photo C] gives
        // representativePhoto A and representativeVideo B.
        val representativeVideo = data.media.find { it.type == "video" && it.url.isNotEmpty() }
            ?: data.media.find { it.type == "photo" && !it.representativeYn.isYes() && it.url.isNotEmpty() }
        // mediaList feeds the pager. It holds all media minus the two items picked above, minus
        // audio and minus entries with an empty URL. Continuing the example, it becomes [C].
        // Removal matches by id, so any other entry with the same id as a picked item is dropped
        // too.
        val mediaList = ArrayList<ProfileContentMedia>()
        mediaList.addAll(data.media)
        mediaList.removeIf { representativePhoto != null && it.id == representativePhoto.id }
        mediaList.removeIf { representativeVideo != null && it.id == representativeVideo.id }
        mediaList.removeIf { it.type == "audio" }
        mediaList.removeIf { it.url.isEmpty() }
        // Taken from data.media rather than mediaList, because audio has already been filtered out
        // of the pager list.
        val voiceMedia = data.media.find { it.type == "audio" && it.url.isNotEmpty() }
        val context = LocalView.current.context
        // Full display width in pixels, converted to dp; the like overlay on the pager card takes
        // its height from it.
        val boxWidthPx = context.resources.displayMetrics.widthPixels
        val boxWidth = boxWidthPx.pxToDp(context).dp
        // The overlay like button sets this, and HomeMediaPager reads it as isLiked. The pager's
        // onClickLike sets it back to false, so the next tap is a fresh change.
        var isLikeClicked by remember { mutableStateOf(false) }
        var isPagerDragging by remember { mutableStateOf(false) }
        var isMainMediaPlaying by remember { mutableStateOf(false) }
        var isPagerMediaPlaying by remember { mutableStateOf(false) }
        var isAudioPlaying by remember { mutableStateOf(false) }
        var isVoicePlaying by remember { mutableStateOf(false) }
        // The like button uses this gradient when idle and verticalGradient, its reverse, while
        // pressed.
        val brush = Brush.verticalGradient(
            colors = listOf(color79, color40)
        )
        val verticalGradient = Brush.verticalGradient(
            colors = listOf(color40, color79)
        )
        // Only the like button's clickable uses this source, so isPressed tracks that button
        // alone.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        // Example: when isVisible is false and home is selected, the content fades in over 300 ms.
        // In every other case the duration is 0, so the fade-out jumps straight to 0.
        val durationMillis = if (!isVisible && state.isSelectedHome) 300 else 0
        var imageAlpha by remember { mutableFloatStateOf(0f) }
        val animatedAlpha by animateFloatAsState(
            targetValue = imageAlpha,
            animationSpec = tween(durationMillis = durationMillis),
            label = ""
        )
        // The content starts 500 px lower and slides to 0 in 150 ms when shown, then back to 500
        // when hidden.
        var imageOffsetY by remember { mutableFloatStateOf(500f) }
        val animatedOffsetY by animateFloatAsState(
            targetValue = imageOffsetY,
            animationSpec = tween(durationMillis = 150),
            label = ""
        )
        // Despite its name, this value drives the skeleton image's alpha, tweening between 0.4 and
        // 1 in 50 ms.
        var scaleValue by remember { mutableFloatStateOf(0.4f) }
        val animatedScale by animateFloatAsState(
            targetValue = scaleValue,
            animationSpec = tween(50), // 애니메이션 시간
            label = ""
        )
        var isShowMoreVisible by remember { mutableStateOf(false) }
        val firstIntroduce = data.profile.getIntroduce(0)
        val secondIntroduce = data.profile.getIntroduce(1)
        val thirdIntroduce = data.profile.getIntroduce(2)
        // Reruns on every animated frame. The show-more button appears only once the slide has
        // reached exactly 0, and it disappears as soon as the content moves down again.
        LaunchedEffect(animatedOffsetY) {
            isShowMoreVisible = animatedOffsetY == 0f
        }
        // One condition sets both targets, so fade and slide always head the same way, though at
        // different speeds (300 or 0 ms, and 150 ms).
        LaunchedEffect(isVisible, state.isSelectedHome) {
            if (!isVisible && state.isSelectedHome) {
                imageAlpha = 1f
                imageOffsetY = 0f
            } else {
                imageAlpha = 0f
                imageOffsetY = 500f
            }
        }
        // Keyed on isLiked but reads isVisible. The target therefore follows isVisible only on
        // first composition and whenever isLiked changes.
        LaunchedEffect(isLiked) {
            scaleValue = if (isVisible) 1f else 0.4f
        }
        var screenOffsetX by remember { mutableFloatStateOf(0f) }
        val animatedScreenOffsetX by animateFloatAsState(
            targetValue = screenOffsetX,
            animationSpec = tween(durationMillis = 800), // 애니메이션 시간 설정
            label = ""
        )
        // While isActive is true, the whole screen shifts 1200 px to the right over 800 ms; when
        // it turns false, the screen slides back to 0.
        LaunchedEffect(isActive) {
            screenOffsetX = if (isActive) 1200f else 0f
        }

        Box(
            modifier = modifier
                .graphicsLayer(translationX = animatedScreenOffsetX)
        ) {
            // Sits behind the content Column in the same Box. While the Column's alpha is 0, only
            // this placeholder shows, inset 72 dp below the status bar.
            Image(
                painter = painterResource(DrawableIds.imgSkeleton),
                contentDescription = "Skeleton Image",
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .padding(start = 12.dp, top = 72.dp, end = 12.dp)
                    .graphicsLayer(alpha = animatedScale),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.FillWidth,
            )
            // graphicsLayer comes first, so fade and slide apply to the background and scrolling
            // area together. Scrolling stops while isScrollEnabled is false.
            Column(
                modifier = Modifier
                    .graphicsLayer(alpha = animatedAlpha, translationY = animatedOffsetY)
                    .statusBarsPadding()
                    .background(backgroundColor)
                    .verticalScroll(scrollState, isScrollEnabled),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // This gap plus the 62 dp header box places the header's bottom edge 122 dp below
                // the status bar.
                Spacer(modifier = Modifier.height(60.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(62.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    ProfileHeaderV2(
                        Modifier,
                        mainProfile,
                        profileHeaderState,
                        color = backgroundColor
                    , trailingContent = {
                        if (isShowMoreVisible) {
                            // Hands the member number to the caller as a string.
                            ShowMoreButton(
                                singleClickEvent = singleClickEvent,
                                onClick = { onClickShowMore(data.memNo.toString()) }
                            )
                        }
                    })
                }

                // The main photo below reports likes with the thumbnail URL when there is one,
                // else the full URL. Its zoom callback always forwards Size.Zero. Its gesture
                // callback reports true whenever the transform origin is off centre.
                Spacer(modifier = Modifier.height(16.dp))

                // 1. 대표사진
                HomeMainPhotoLayout(
                    modifier = Modifier,
                    hideAction = false,
                    media = representativePhoto,
                    gender = data.gender,
                    singleClickEvent = singleClickEvent,
                    onPhotoClick = { profileContentMedia: ProfileContentMedia, offset: Offset, size: Size ->
                        onClickLikePhoto(profileContentMedia.thumbnailUrl ?: profileContentMedia.url, offset, size)
                    },
                    onZooming = { zooming: Boolean, offset: Offset, _ -> onZooming(zooming, offset, Size.Zero) },
                    onGesture = { origin: TransformOrigin, _ -> onGesture(origin != TransformOrigin.Center, Offset.Zero) },
                    onVibrator = { onVibrator(true) },
                )

                // Shown when either the location or the weather icon is valid. The block gives 24
                // dp of spacing in total, against 20 dp when it is skipped.
                if (data.residenceLocation.location.isValidString() || data.residenceLocation.weather?.icon.isValidString()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    LocationWeather(
                        data.residenceLocation.location,
                        data.residenceLocation.weather?.icon
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                } else {
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // The introductions are spread out: the first goes here, the second after the
                // video block, and the third only inside the pager block. A profile with an empty
                // mediaList never shows its third.
                if (firstIntroduce != null) {
                    // onClickAboutMe is passed through as-is and may be null. Every like reports
                    // the introduction object together with the tap offset.
                    HomeAboutMeLayout(
                        hideBubble = isPassedProfile,
                        introduce = firstIntroduce,
                        prompt = userName,
                        singleClickEvent = singleClickEvent,
                        onTranslateToggle = onClickAboutMe,
                        onClickLike = { offset: Offset -> onClickLikeAboutMe(firstIntroduce, offset) },
                        onVibrator = { onVibrator(true) },
                        resetOnChange = false,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // 13. 기본 정보
                BasicListLayout(
                    data = data.profile
                )

                // Both BasicListLayout above and FeatureListLayout further down read the same
                // data.profile.
                Spacer(modifier = Modifier.height(20.dp))

                // The voice clip's play state goes into isVoicePlaying, which the video block
                // below receives, and also into isAudioPlaying.
                if (voiceMedia != null) {
                    // 12. 보이스 소개
                    HomeVoiceIntroductionLayout(
                        modifier = Modifier,
                        mediaItem = voiceMedia,
                        onPlayingChanged = { isPlaying: Boolean ->
                            isVoicePlaying = isPlaying
                            isAudioPlaying = isPlaying
                        },
                        onClickLike = { voiceData: ProfileContentMedia, offset: Offset ->
                            onClickLikeVoice(voiceData.url, offset)
                        },
                        isShown = isPassedProfile
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // The 20 dp bottom gap comes from the values padding, so no Spacer follows the
                // banner.
                AdBanner(
                    modifier = Modifier,
                    values = PaddingValues(bottom = 20.dp),
                    unitId = AdUnits.adUnitId(),
                    height = 250,
                    horizontalMargin = 24f,
                    cornerRadius = 24f
                )

                // representativeVideo can be the fallback photo, and it still goes through
                // HomeMainMediaLayout. Unlike the main photo, its zoom, gesture and vibrator
                // callbacks are forwarded unchanged.
                if (representativeVideo != null) {
                    HomeMainMediaLayout(
                        modifier = Modifier,
                        isSelected = false,
                        mediaItem = representativeVideo,
                        onPlayingChanged = { isPlaying: Boolean -> isMainMediaPlaying = isPlaying },
                        singleClickEvent = singleClickEvent,
                        onClick = { profileContentMedia: ProfileContentMedia, offset: Offset, size: Size ->
                            onClickLikePhoto(profileContentMedia.thumbnailUrl ?: profileContentMedia.url, offset, size)
                        },
                        onZooming = onZooming,
                        onGesture = onGesture,
                        onVibrator = onVibrator,
                        isVoicePlaying = isVoicePlaying,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // Same setup as the first introduction, with the like reporting secondIntroduce.
                if (secondIntroduce != null) {
                    HomeAboutMeLayout(
                        hideBubble = isPassedProfile,
                        introduce = secondIntroduce,
                        prompt = userName,
                        singleClickEvent = singleClickEvent,
                        onTranslateToggle = onClickAboutMe,
                        onClickLike = { offset: Offset -> onClickLikeAboutMe(secondIntroduce, offset) },
                        onVibrator = { onVibrator(true) },
                        resetOnChange = false,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                FeatureListLayout(
                    data = data.profile
                )

                Spacer(modifier = Modifier.height(20.dp))

                // 2. 즐긴 사진 이미지영역
                if (mediaList.isNotEmpty()) {
                    // Remembered inside this branch, so the angle, target and page reset whenever
                    // mediaList becomes empty and then fills again.
                    val rotation = remember { Animatable(0f) }
                    var rotationTarget by remember { mutableFloatStateOf(0f) }
                    var pagerPage by remember { mutableIntStateOf(0) }
                    // Each new target cancels the running effect and restarts a 100 ms tween from
                    // the current angle, so quick flips never finish at a stale angle.
                    LaunchedEffect(rotationTarget) {
                        rotation.animateTo(rotationTarget, tween(100))
                    }
                    // The pager card turns around the Y axis by the angle the pager reports.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .background(backgroundColor, RoundedCornerShape(12.dp))
                            .graphicsLayer {
                                rotationY = rotation.value
                                // A larger camera distance flattens the perspective while the card
                                // turns 180°. Scaling it by density keeps the effect alike across
                                // screen densities.
                                cameraDistance = density * 14f
                            }
                    ) {
                        // onClickLike looks up the URL by the index the pager reports, prefers the
                        // thumbnail, and then clears isLikeClicked. onFlipAnimation sets the
                        // target to 180° or 0° and vibrates. onGesture records isPagerDragging
                        // before forwarding.
                        HomeMediaPager(
                            modifier = Modifier,
                            list = mediaList,
                            onPageChanged = { pagerPage = it },
                            isLiked = isLikeClicked,
                            onClickLike = { index: Int, offset: Offset, size: Size, _ ->
                                onClickLikePhoto(mediaList[index].thumbnailUrl ?: mediaList[index].url, offset, size)
                                isLikeClicked = false
                            },
                            isZoomEnabled = true,
                            userScrollEnabled = true,
                            onFlipAnimation = { _, flip: Boolean ->
                                rotationTarget = if (flip) 180f else 0f
                                vibrate(context, 20L, 100)
                            },
                            onZooming = { centroid: Offset, _, _ -> onZooming(true, centroid, Size.Zero) },
                            onGesture = { _, gesture: Boolean -> isPagerDragging = gesture; onGesture(gesture, Offset.Zero) },
                            onMute = { },
                        )
                        HoneyTheme {
                            // Layered over the pager in the same Box. The card is the screen width
                            // minus 12 dp on each side, and this height is boxWidth minus 24 dp.
                            // Example: a 360 dp display gives a 336 dp square, and the button sits
                            // 12 dp in from its bottom-right corner.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(boxWidth - 24.dp)
                                    .padding(end = 12.dp, bottom = 12.dp),
                                contentAlignment = Alignment.BottomEnd
                            ) {
                                // indication = null turns off the default ripple; the gradient
                                // swap on isPressed provides the press feedback instead.
                                Box(
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = null
                                        ) {
                                            singleClickEvent.onSingleClick {
                                                onVibrator(true)
                                                // Setting the flag hands the like to the pager,
                                                // which reports it back through onClickLike with its
                                                // current page index.
                                                isLikeClicked = true
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // circleShadow comes before clip, so the clip does not cut off
                                    // what circleShadow draws.
                                    Box(
                                        modifier = Modifier
                                            .circleShadow(color = Color.Black, offsetX = 0.dp, offsetY = 1.dp, blurRadius = 4.dp)
                                            .size(44.dp)
                                            .clip(CircleShape)
                                            .background(if (isPressed) verticalGradient else brush),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Image(
                                            painter = painterResource(DrawableIds.icLike),
                                            contentDescription = "",
                                            modifier = Modifier.size(32.dp),
                                            alignment = Alignment.BottomEnd
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // Sits inside the mediaList check, so this introduction depends on the pager
                    // being shown.
                    if (thirdIntroduce != null) {
                        HomeAboutMeLayout(
                            hideBubble = isPassedProfile,
                            introduce = thirdIntroduce,
                            prompt = userName,
                            singleClickEvent = singleClickEvent,
                            onTranslateToggle = onClickAboutMe,
                            onClickLike = { offset: Offset -> onClickLikeAboutMe(thirdIntroduce, offset) },
                            onVibrator = { onVibrator(true) },
                            resetOnChange = false,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }

                ProfileShareButton(
                    Modifier.padding(horizontal = 12.dp),
                    singleClickEvent
                ) {
                    // When onClickShare is null, a tap does nothing beyond what singleClickEvent
                    // does.
                    onClickShare?.invoke()
                }

                Spacer(modifier = Modifier.height(40.dp))

                // Together with the 40 dp spacer above, this leaves 200 dp of blank space at the
                // end of the scroll.
                Spacer(modifier = Modifier.height(160.dp))
            }
        }
    }
}
