/*
 * Renders a scrollable profile card for the member in HomeScreenV2State.mainList, after converting
 * that home-model member into the profile-content types the shared profile components take. The
 * three small mappers copy fields one to one, and toMemberState combines them into one member with
 * nested residence, weather and profile data. PassedProfileScreen then splits the media into a
 * lead item, one featured video or photo, one audio clip and a pager list. It lays out the header,
 * media, weather, about-me prompts, attribute lists, voice, ad, pager and share button in a fixed
 * order. isShowTwinkle and isShowContent drive the entry and exit animations on one graphicsLayer.
 * Like, zoom, gesture and vibration events go out through the caller's callbacks, with media
 * converted back by toMediaModel.
 */
package com.zaldebex.global.home.component

import app.videocall.AdBanner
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import button.ProfileShareButton
import button.ShowMoreSingleClickButton
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.isNotZero
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.core.model.core_home_model.MainMediaModel
import com.zaldebex.global.core.model.core_home_model.MainProfileElementModel
import com.zaldebex.global.core.model.core_home_model.MainProfileIntroduceModel
import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import com.zaldebex.global.core.model.core_home_model.WeatherModel
import com.zaldebex.global.feature_profile_compose.component.BasicListLayout
import com.zaldebex.global.feature_profile_compose.component.FeatureListLayout
import com.zaldebex.global.home.HomeScreenV2State
import common.AdConfig
import app.core.context.AppConfig
import common.VibrationType
import common.formatNumber
import header.PassedProfileState
import profile.content.ProfileContentElement
import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMedia
import profile.content.ProfileContentMember
import profile.content.ProfileContentProfile
import profile.content.ProfileContentResidenceLocation
import profile.content.ProfileWeather
import resources.R
import text.HoneyFont
import app.sentinel.HoneyText
import theme.DistanceTextColor
import theme.FemaleColor
import app.theme.HoneyTheme
import theme.LocationTextColor
import theme.MaleColor
import theme.ProfileBackground
import theme.ShowMoreGradientEnd
import theme.ShowMoreGradientStart
import ui.ProfileTopBadge
import ui.dropShadow
import util.SingleClickEvent
import util.getCountryFlagBitmap
import vibration.vibrate
import ui.weather.WeatherBox
import kotlin.math.roundToInt

/**
 * Copies each attribute field straight across, with no defaults or filtering, so every value
 * reaches ProfileContentElement unchanged.
 */
private fun toElementItem(model: MainProfileElementModel): ProfileContentElement {
    return ProfileContentElement(
        isAlwaysVisibleYn = model.isAlwaysVisibleYn,
        translatedKey = model.translatedKey,
        translatedValue = model.translatedValue,
        sameItems = model.sameItems,
        isShowYn = model.isShowYn,
        detail = model.detail,
        selected = model.selected
    )
}

/**
 * Converts one prompt answer field for field. toMemberState maps every entry of introduces through
 * it and keeps the list order.
 */
private fun toIntroduceItem(model: MainProfileIntroduceModel): ProfileContentIntroduces {
    return ProfileContentIntroduces(
        promptCode = model.promptCode,
        prompt = model.prompt,
        introduceNo = model.introduceNo,
        introduceOriginal = model.introduceOriginal,
        introduceTranslate = model.introduceTranslate,
        introduceLanguage = model.introduceLanguage
    )
}

/**
 * Converts one media entry. Orientation is always set to an empty string, and a null
 * representativeYn becomes "n", so the representativeYn checks in PassedProfileScreen never
 * receive null.
 */
private fun toMediaItem(model: MainMediaModel): ProfileContentMedia {
    return ProfileContentMedia(
        id = model.id,
        url = model.url,
        thumbnailUrl = model.thumbnailUrl,
        orientation = "",
        type = model.type,
        representativeYn = model.representativeYn ?: "n",
        orderNumber = model.orderNumber,
        promptCode = model.promptCode,
        prompt = model.prompt
    )
}

/**
 * Builds the whole content member from the home model. Each profile attribute goes through
 * toElementItem, prompts through toIntroduceItem and media through toMediaItem, all in their
 * source order.
 */
private fun toMemberState(model: MainProfileMemberModel): ProfileContentMember {
    val location = model.residenceLocation
    val weatherModel = location.weather
    val weather: WeatherModel? = weatherModel
    // A ProfileWeather is always created here, even when the source weather is null. In that case
    // its id, icon and temperature are all null, so a missing forecast shows up only as null
    // fields, not as a missing object.
    val residence = ProfileContentResidenceLocation(
        country = location.country,
        countryCode = location.countryCode,
        location = location.location,
        locationCode = location.locationCode,
        continent = location.continent,
        continentDetail = location.continentDetail,
        timezone = location.timezone,
        weather = ProfileWeather(
            id = weather?.id,
            icon = weather?.icon,
            temperature = weather?.temperature
        )
    )
    val profileModel = model.profile
    val profile = ProfileContentProfile(
        introduceOriginal = profileModel.introduceOriginal,
        introduceTranslate = profileModel.introduceTranslate,
        introduceLanguage = profileModel.introduceLanguage,
        ethnicity = toElementItem(profileModel.ethnicity),
        height = toElementItem(profileModel.height),
        relationship = toElementItem(profileModel.relationship),
        bodyType = toElementItem(profileModel.bodyType),
        birthPlace = toElementItem(profileModel.birthPlace),
        personality = toElementItem(profileModel.personality),
        language = toElementItem(profileModel.language),
        smoke = toElementItem(profileModel.smoke),
        drink = toElementItem(profileModel.drink),
        religion = toElementItem(profileModel.religion),
        starSign = toElementItem(profileModel.starSign),
        job = toElementItem(profileModel.job),
        sexuality = toElementItem(profileModel.sexuality),
        education = toElementItem(profileModel.education),
        child = toElementItem(profileModel.child),
        childPlan = toElementItem(profileModel.childPlan),
        health = toElementItem(profileModel.health),
        healthFrequency = toElementItem(profileModel.healthFrequency),
        healthIntensity = toElementItem(profileModel.healthIntensity),
        interest = toElementItem(profileModel.interest),
        favorFood = toElementItem(profileModel.favorFood),
        introduces = profileModel.introduces.map(::toIntroduceItem)
    )
    // Media keeps its source order, and the firstOrNull searches in PassedProfileScreen depend on
    // that order to pick the lead, featured and audio items.
    return ProfileContentMember(
        memNo = model.memNo,
        gender = model.gender,
        nickName = model.nickName,
        age = model.age,
        phoneNumber = model.phoneNumber,
        activeStatus = model.activeStatus,
        residenceLocation = residence,
        profile = profile,
        media = model.media.map(::toMediaItem)
    )
}

@Composable
fun PassedProfileScreen(
    modifier: Modifier = Modifier,
    state: HomeScreenV2State,
    scrollState: ScrollState,
    profileHeaderState: PassedProfileState,
    singleClickEvent: SingleClickEvent,
    translateLanguage: String?,
    onItemClick: ((ProfileContentMember) -> Unit)? = null,
    onClickViewMessageManager: (() -> Unit)? = null,
    onClickLikePhoto: (MainMediaModel, Offset, Size) -> Unit,
    onClickLikeAboutMe: (ProfileContentIntroduces, Offset) -> Unit,
    onClickLikeVoice: (MainMediaModel, Offset) -> Unit,
    onZooming: (Boolean, Offset, Float) -> Unit,
    onGesture: (Boolean, Offset) -> Unit,
    onVibrator: (VibrationType) -> Unit,
    onClickShowMore: (ProfileContentMember) -> Unit,
    isShowContent: Boolean,
    isShowTwinkle: Boolean,
    isTranslating: Boolean
) {
    // While mainList is null the screen emits nothing. Inside the branch, the smart cast lets
    // state.mainList be read as non-null. The mapping below is rebuilt every time this composable
    // runs.
    if (state.mainList != null) {
        val obj = toMemberState(state.mainList)
        // The lead item is the first media whose representativeYn passes isNotZero. It can be
        // null, and is then passed to HomeMainPhotoLayout as null.
        val obj1Final = obj.media.firstOrNull { isNotZero(it.representativeYn) }
        // Prefer a video; otherwise fall back to the first non-representative photo
        val obj2Final = obj.media.firstOrNull { it.type == "video" && it.url.isNotEmpty() }
            ?: obj.media.firstOrNull { it.type == "photo" && !isNotZero(it.representativeYn) && it.url.isNotEmpty() }

        // The pager gets a copy of all media minus the lead item, the featured item, items with an
        // empty url and all audio. For example, with [lead photo A, photo B, video C, audio D,
        // photo E with empty url], A is the lead and C is featured, which leaves the pager with
        // only B.
        val tempList = ArrayList<ProfileContentMedia>()
        tempList.addAll(obj.media)
        tempList.removeIf { obj1Final != null && it.id == obj1Final.id }
        tempList.removeIf { obj2Final != null && it.id == obj2Final.id }
        tempList.removeIf { it.url.isEmpty() }
        tempList.removeIf { it.type == "audio" }
        // Only the first audio item with a url reaches the voice section. Any other audio is
        // dropped from the pager list by the filter above.
        val obj5Final = obj.media.firstOrNull { it.type == "audio" && it.url.isNotEmpty() }

        val context = LocalView.current.context
        // Converts the display width from pixels to dp. For example, 1080 px at density 2.75 gives
        // about 392.7.dp, which later sizes the like-button overlay.
        val screenWidth = (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).dp

        // These flags are remembered, so they survive recomposition but reset once this branch
        // leaves composition. liked works as a one-shot signal: the overlay button sets it and the
        // pager's like callback clears it.
        var liked by remember { mutableStateOf(false) }
        var isPagerExpanded by remember { mutableStateOf(false) }
        var expandedPhoto by remember { mutableStateOf(false) }
        var isPagerPlaying by remember { mutableStateOf(false) }
        var expandedVoice by remember { mutableStateOf(false) }
        var isVoicePlaying by remember { mutableStateOf(false) }

        val brushTopHeader = Brush.verticalGradient(listOf(ShowMoreGradientStart, ShowMoreGradientEnd))
        val brushBottomHeader = Brush.verticalGradient(listOf(ShowMoreGradientEnd, ShowMoreGradientStart))

        // The source is shared with the like button's clickable. While that button is pressed,
        // isPressed swaps its gradient to the reversed one.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()

        // The target value here is the card's alpha, despite the name.
        var zoomOffsetA by remember { mutableFloatStateOf(0F) }
        val scale by animateFloatAsState(
            targetValue = zoomOffsetA,
            animationSpec = tween(500), label = ""
        )

        // This target is the vertical translation in pixels. Both values start in the hidden state
        // (alpha 0, 500 px down), so on first composition the card is invisible until the effect
        // below sets new targets.
        var zoomOffsetB by remember { mutableFloatStateOf(500F) }
        val rotate by animateFloatAsState(
            targetValue = zoomOffsetB,
            animationSpec = tween(500), label = ""
        )

        // These are prompt slots 0, 1 and 2. A null slot omits its about-me section and the spacer
        // after it.
        val introduce1 = obj.profile.getIntroduceOrNull(0)
        val introduce2 = obj.profile.getIntroduceOrNull(1)
        val introduce3 = obj.profile.getIntroduceOrNull(2)

        // Fades the card out and drops it down while twinkling
        LaunchedEffect(isShowTwinkle) {
            if (isShowTwinkle) {
                zoomOffsetA = 0F
                zoomOffsetB = 500F
            } else {
                // Any non-twinkling state restores full opacity and zero offset over 500 ms.
                // Because the remembered values start at 0 and 500, this branch also produces the
                // fade-in when the screen first appears.
                zoomOffsetA = 1F
                zoomOffsetB = 0F
            }
        }

        // C is the rotationZ target in degrees and D is the translationX target in pixels.
        // Starting at -10° and -1200 px keeps the card off to the left and tilted until
        // isShowContent turns true.
        var zoomOffsetC by remember { mutableFloatStateOf(-10f) }
        var zoomOffsetD by remember { mutableFloatStateOf(-1200f) }

        val zoomOffsetC_scale by animateFloatAsState(
            targetValue = zoomOffsetC,
            animationSpec = tween(800), label = ""
        )

        val zoomOffsetD_scale by animateFloatAsState(
            targetValue = zoomOffsetD,
            animationSpec = tween(800), label = ""
        )

        // Slides the card in from the left with a slight tilt
        LaunchedEffect(isShowContent) {
            if (isShowContent) {
                // The vibration fires each time the effect runs with isShowContent true, including
                // the first composition. Hiding the card is silent.
                onVibrator(VibrationType.BACK_LONG)
            }
            zoomOffsetC = if (isShowContent) 0F else -10F
            zoomOffsetD = if (!isShowContent) -1200F else 0F
        }

        var isAnim by remember { mutableStateOf(false) }
        // This effect is keyed on the animated value, so it reruns on every frame of the slide.
        // isAnim becomes true only when the tween lands exactly on 0, at the end of the 800 ms
        // slide-in, and turns false on the first frame of a slide-out.
        LaunchedEffect(zoomOffsetD_scale) {
            isAnim = zoomOffsetD_scale == 0F
        }

        // All four transforms sit on one layer applied before the 60.dp top padding, so the
        // padding moves and fades together with the card.
        Box(
            modifier = modifier
                .graphicsLayer(
                    alpha = scale,
                    translationX = zoomOffsetD_scale,
                    translationY = rotate,
                    rotationZ = zoomOffsetC_scale
                )
                .padding(top = 60.dp)
        ) {
            // statusBarsPadding comes before background, so the status bar inset is not painted.
            // Scrolling uses the caller's scrollState, which lets the caller observe or reset the
            // position.
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .background(ProfileBackground)
                    .verticalScroll(scrollState)
            ) {
                // The header row has a fixed 62.dp height. It stays blank but keeps its height
                // when showBackButton is false.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(62.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    val country = state.mainList.residenceLocation
                    // The flag is fetched by joining AppConfig.flagImageUrl, the country code and
                    // ".png". When no bitmap comes back, the 24.dp box below stays empty so the
                    // location text does not shift.
                    val bitmap = getCountryFlagBitmap(AppConfig.flagImageUrl + country.countryCode + ".png")
                    val flagBitmap = bitmap?.asImageBitmap()
                    val distance = state.mainList.profile.distance
                    // A distance of 0 or less hides the km label. Values between 0 and 1 always
                    // show "1"; for example, 0.4 gives "1km". Larger values are rounded first, so
                    // 12.6 becomes formatNumber(13).
                    val hasDistance = distance > 0.0
                    val distanceText = if (distance < 1.0) "1" else formatNumber(distance.roundToInt())
                    // Only gender "f" gets the female color. Every other value, including an empty
                    // or unknown one, falls back to the male color.
                    val nameColor = if (state.mainList.gender == "f") FemaleColor else MaleColor

                    // The name, age, flag and location block is drawn only when the header state
                    // asks for a back button.
                    if (profileHeaderState.showBackButton) {
                        Box(
                            modifier = modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .background(ProfileBackground)
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(PaddingValues(start = 12.dp, end = 10.dp)),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Spacer(modifier = Modifier.width(0.dp))

                                    Column(
                                        horizontalAlignment = Alignment.Start,
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Start
                                        ) {
                                            HoneyText(
                                                text = state.mainList.nickName,
                                                modifier = Modifier,
                                                color = nameColor,
                                                fontSize = 20.dp,
                                                font = HoneyFont.Bold,
                                                maxLines = 1
                                            )
                                            Spacer(modifier = Modifier.width(8.dp))
                                            HoneyText(
                                                text = state.mainList.age.toString(),
                                                modifier = Modifier,
                                                color = nameColor,
                                                fontSize = 20.dp,
                                                font = HoneyFont.Regular
                                            )
                                            // The badge and its 6.dp gap appear only when the
                                            // profile carries a badge.
                                            val profileTopBadge = state.mainList.profile.profileTopBadge
                                            if (profileTopBadge != null) {
                                                Spacer(modifier = Modifier.width(6.dp))
                                                ProfileTopBadge(profileTopBadge)
                                            }
                                        }
                                        Spacer(modifier = Modifier.height(2.dp))
                                        Row(
                                            verticalAlignment = Alignment.Bottom,
                                            horizontalArrangement = Arrangement.Start
                                        ) {
                                            Box(
                                                modifier = Modifier
                                                    .size(24.dp)
                                                    .offset(y = 1.dp)
                                            ) {
                                                if (flagBitmap != null) {
                                                    Image(
                                                        bitmap = flagBitmap,
                                                        contentDescription = "CountryFlag Image",
                                                        modifier = Modifier.size(24.dp)
                                                    )
                                                }
                                            }
                                            Spacer(modifier = Modifier.width(6.dp))
                                            // Shows the location and country separated by a comma,
                                            // for example "Lyon, France".
                                            HoneyText(
                                                text = country.location + ", " + country.country + "",
                                                modifier = Modifier,
                                                color = LocationTextColor,
                                                fontSize = 16.dp,
                                                font = HoneyFont.Regular
                                            )
                                            Spacer(modifier = Modifier.width(8.dp))
                                            if (hasDistance) {
                                                HoneyText(
                                                    text = distanceText + "km",
                                                    modifier = Modifier,
                                                    color = DistanceTextColor,
                                                    fontSize = 18.dp,
                                                    font = HoneyFont.Bold
                                                )
                                            }
                                        }
                                    }
                                }
                                Spacer(modifier = Modifier.width(8.dp))
                                // The show-more button appears only once the horizontal slide-in
                                // has fully settled at 0, so it cannot be tapped while the card is
                                // still moving or sliding away.
                                if (isAnim) {
                                    ShowMoreSingleClickButton(
                                        singleClickEvent = singleClickEvent,
                                        onClickShowMore = onClickShowMore
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))

                // Like events on the lead item are converted back with toMediaModel before being
                // sent to onClickLikePhoto. The featured-media and pager callbacks below do the
                // same.
                HomeMainPhotoLayout(
                    modifier = Modifier,
                    isFullScreen = false,
                    media = obj1Final,
                    gender = obj.gender,
                    singleClickEvent = singleClickEvent,
                    onClickLike = { profileContentMedia, offset, size ->
                        onClickLikePhoto(profileContentMedia.toMediaModel(), offset, size)
                    },
                    onZooming = onZooming,
                    onGesture = onGesture,
                    onVibrator = onVibrator
                )

                // The weather box appears when there is a usable timezone or the forecast reports
                // itself available. Either way, 24.dp of spacing separates the photo from the next
                // section: 12 + 12 with the box, or a single 20 without it.
                if (obj.residenceLocation.timezone.isValidString() || obj.residenceLocation.weather?.isAvailable == true) {
                    Spacer(modifier = Modifier.height(12.dp))
                    WeatherBox(obj.residenceLocation.timezone, obj.residenceLocation.weather?.icon)
                    Spacer(modifier = Modifier.height(12.dp))
                } else {
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // Each about-me slot passes an empty string when translateLanguage is null. Each
                // slot's like callback captures its own prompt, so a like always reports the
                // prompt that was tapped.
                if (introduce1 != null) {
                    HomeAboutMeLayout(
                        isFullScreen = false,
                        introduce = introduce1,
                        translateLanguage = translateLanguage ?: "",
                        isMine = false,
                        singleClickEvent = singleClickEvent,
                        onItemClick = onItemClick,
                        onClickLike = { offset -> onClickLikeAboutMe(introduce1, offset) },
                        onVibrator = onVibrator,
                        isTranslating = isTranslating
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                BasicListLayout(
                    profile = obj.profile
                )

                Spacer(modifier = Modifier.height(20.dp))

                // When the voice clip starts or stops, isVoicePlaying is updated. That value is
                // passed to HomeMediaLayout as isPaused and to the pager, so playing the voice
                // clip can pause the other media.
                if (obj5Final != null) {
                    HomeVoiceIntroductionLayout(
                        Modifier,
                        obj5Final,
                        { isPlaying ->
                            isVoicePlaying = isPlaying
                            expandedVoice = isPlaying
                        },
                        { voiceData, offset -> onClickLikeVoice(voiceData.toMediaModel(), offset) },
                        true
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // The ad sits at a fixed position between the voice section and the featured media
                // and is drawn on every render of this screen.
                AdBanner(
                    modifier = Modifier,
                    contentPadding = PaddingValues(start = 12.dp, bottom = 20.dp),
                    adUnitId = AdConfig.Banner.unitId(),
                    height = 250,
                    cornerRadius = 24.dp,
                    showPlaceholder = true,
                    placeholderSize = 24.dp
                )

                // The featured item is the video or photo picked above. Its section and trailing
                // spacer are skipped when nothing qualifies.
                if (obj2Final != null) {
                    HomeMediaLayout(
                        modifier = Modifier,
                        isFullScreen = false,
                        media = obj2Final,
                        onPlayChange = { expandedPhoto = it },
                        singleClickEvent = singleClickEvent,
                        onClickLike = { profileContentMedia, offset, size ->
                            onClickLikePhoto(profileContentMedia.toMediaModel(), offset, size)
                        },
                        onZooming = onZooming,
                        onGesture = onGesture,
                        onVibrator = onVibrator,
                        isPaused = isVoicePlaying
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                if (introduce2 != null) {
                    HomeAboutMeLayout(
                        isFullScreen = false,
                        introduce = introduce2,
                        translateLanguage = translateLanguage ?: "",
                        isMine = false,
                        singleClickEvent = singleClickEvent,
                        onItemClick = onItemClick,
                        onClickLike = { offset -> onClickLikeAboutMe(introduce2, offset) },
                        onVibrator = onVibrator,
                        isTranslating = isTranslating
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                FeatureListLayout(
                    profile = obj.profile
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The pager and its like overlay appear only when at least one media item is left
                // after the filters above.
                if (tempList.isNotEmpty()) {
                    val flipRotation = remember { Animatable(0f) }
                    var flipTarget by remember { mutableFloatStateOf(0f) }

                    // Each new flipTarget restarts this effect, which cancels any flip still
                    // running and animates to the new angle in 100 ms.
                    LaunchedEffect(flipTarget) {
                        flipRotation.animateTo(flipTarget, tween(100))
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .background(ProfileBackground, RoundedCornerShape(12.dp))
                            .graphicsLayer {
                                // The rotation is read inside the graphicsLayer lambda, so flip
                                // frames update only the layer.
                                rotationY = flipRotation.value
                                // Scaling the camera distance by density keeps the Y-axis flip
                                // from looking exaggerated on high-density screens.
                                cameraDistance = density * 14f
                            }
                    ) {
                        // The pager's arguments are positional and their order must match its
                        // signature. Its like callback forwards the liked media by index and then
                        // clears liked, which consumes the signal set by the overlay button. Its
                        // flip callback sets the new flip angle and vibrates.
                        HomeMediaPagerLayout(
                            Modifier,
                            tempList,
                            { isPagerPlaying = it },
                            isVoicePlaying,
                            { index, mediaList, offset, size ->
                                onClickLikePhoto(mediaList[index].toMediaModel(), offset, size)
                                liked = false
                            },
                            liked,
                            true,
                            { value ->
                                flipTarget = value
                                vibrate(context, 20L, 100)
                            },
                            onZooming,
                            onGesture,
                            { isPagerExpanded = it }
                        )
                        // The overlay is stacked on top of the pager inside the same Box,
                        // anchoring a 44.dp like button at the bottom end.
                        HoneyTheme {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(screenWidth - 24.dp)
                                    .padding(end = 12.dp, bottom = 12.dp),
                                contentAlignment = Alignment.BottomEnd
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = null
                                        ) {
                                            // Like the other taps on this screen, the tap goes
                                            // through singleClickEvent.event. Inside it the tap
                                            // vibrates and raises liked, which the pager receives
                                            // on the next recomposition.
                                            singleClickEvent.event {
                                                onVibrator(VibrationType.BACK_LONG)
                                                liked = true
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .dropShadow(offsetY = 1.dp, blurRadius = 4.dp)
                                            .size(44.dp)
                                            .clip(CircleShape)
                                            .background(if (isPressed) brushBottomHeader else brushTopHeader),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Image(
                                            painter = painterResource(R.drawable.ic_like),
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
                }

                if (introduce3 != null) {
                    HomeAboutMeLayout(
                        isFullScreen = false,
                        introduce = introduce3,
                        translateLanguage = translateLanguage ?: "",
                        isMine = false,
                        singleClickEvent = singleClickEvent,
                        onItemClick = onItemClick,
                        onClickLike = { offset -> onClickLikeAboutMe(introduce3, offset) },
                        onVibrator = onVibrator,
                        isTranslating = isTranslating
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                ProfileShareButton(
                    Modifier.padding(horizontal = 12.dp),
                    singleClickEvent
                ) {
                    // If no callback was supplied, tapping the share button does nothing.
                    onClickViewMessageManager?.invoke()
                }

                // These two spacers add 200.dp of blank scroll space below the share button.
                Spacer(modifier = Modifier.height(40.dp))
                Spacer(modifier = Modifier.height(160.dp))
            }
        }
    }
}
