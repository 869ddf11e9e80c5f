/*
 * Renders another member's profile page in Compose. The root switches on state.content: Loading
 * shows the loading content, Success builds the page from state.profileData, and any other state
 * draws nothing. State for the menu popup, the zoom overlay, the scroll position and the header
 * shadow is remembered outside the fade, so hiding the page with isHidden keeps it. A fixed header
 * sits over a scrolling column whose ProfileSection reports likes, translation and zoom gestures
 * through wrappers that add the member number or update the zoom overlay. A Balloon popup opened
 * from the header's more button offers report and member management.
 */
package app.profile2

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.zaldebex.global.core.model.core_profile_model.OtherProfileElementModel
import com.zaldebex.global.core.model.core_profile_model.OtherProfileIntroduceModel
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMediaModel
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import com.zaldebex.global.feature_profile_compose.ProfileContentState
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel
import com.zaldebex.global.feature_profile_compose.ProfileUiState
import com.zaldebex.global.feature_profile_compose.R
import com.zaldebex.global.feature_profile_compose.component.MenuState
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.SingleClickListener
import app.ui.zoom.OnZoomingScreen
import com.skydoves.balloon.BalloonAnimation
import profile.content.ProfileContentElement
import profile.content.ProfileContentIntroduces
import profile.content.ProfileContentMedia
import profile.content.ProfileContentMember
import profile.content.ProfileContentProfile
import profile.content.ProfileContentResidenceLocation
import profile.content.ProfileWeather
import kotlinx.coroutines.delay

/** 프로필 상세 화면 루트 컴포저블. 로딩 → 정상 → 데이터없음 분기 처리. */
@Composable
fun ProfileScreen(
    viewModel: ProfileV2VieModel,
    state: ProfileUiState,
    screenName: String?,
    showMemberManagement: Boolean,
    isMyProfile: Boolean,
    isHidden: Boolean,
    translateText: String,
    singleClickEvent: SingleClickListener,
    onClickRefuse: () -> Unit,
    onClickTranslate: (Boolean) -> Unit,
    onClickBackButton: () -> Unit,

    onClickBlockButton: () -> Unit,
    onClickReportButton: () -> Unit,
    onClickMemberManagement: () -> Unit,
    onClickLikeBubble: (data: ProfileContentMedia, memNo: Long, storyId: Long) -> Unit,
    onClickLikePhoto: (data: ProfileContentMedia, memNo: Long, like: Long) -> Unit,
    onClickLikeAboutMe: (data: ProfileContentIntroduces, memNo: Long, promptCode: Int?, prompt: String?, introduce: String?) -> Unit,
    onClickLikeVoice: (data: ProfileContentMedia, memNo: Long) -> Unit,
    onClickProfileItem: ((data: ProfileContentMedia, memNo: Long, position: Int) -> Unit)? = null,
    isContentEnabled: Boolean,
    onZooming: (Boolean) -> Unit,
    onVibrator: (Boolean) -> Unit,
) {

    // States other than Loading and Success render nothing; Success with a null user falls back to
    // the loading content.
    when (state.content) {
        //1.로딩상태
        is ProfileContentState.Loading -> {
            profileLoadingContent()
        }
        //2.로딩 종료 및 내부 데이터 존재
        is ProfileContentState.Success -> {
            //3.정상적으로 데이터가 있을경우만 화면에 표시 (없으면 로딩 화면 유지)
            state.profileData?.let { data ->

                val context = LocalView.current.context
                // A plain cast: this throws ClassCastException if the view's context is a wrapper
                // rather than the Activity itself.
                val activity = context as Activity

                // Runs on every recomposition of this branch, repainting the status bar to match
                // the screen background.
                activity.window.setStatusBarColor(HoneyColors.color1.toArgb())

                // Every variable here is remembered outside AnimatedVisibility, so it keeps its
                // value while the page fades out and back in; MenuState.NONE means the popup is
                // closed.
                var menuState by remember { mutableStateOf(MenuState.NONE) }
                // bubbleScale and bubbleOffset are the targets that the overlay's animations below
                // move toward.
                var bubbleScale by remember { mutableFloatStateOf(1f) }
                var bubbleOffset by remember { mutableStateOf(Offset.Zero) }
                // Only onZoomStart sets this true, and it fills bubbleType first, so the overlay
                // never composes with the empty default url.
                var isShowBubble by remember { mutableStateOf(false) }
                // Url of the item being zoomed, passed to OnZoomingScreen as targetUrl.
                var bubbleType by remember { mutableStateOf("") }
                var bubbleSize by remember { mutableStateOf(Offset.Zero) }
                // Root position of the more button, updated each time its layout position is
                // reported.
                var anchorOffset by remember { mutableStateOf(Offset.Zero) }
                // Read by the header's shadow modifier as an elevation in dp.
                var sharedAxisZ by remember { mutableIntStateOf(0) }


                // Converted with the current density; at density 3.0, 12.dp becomes 36f px.
                val arrowHorizontalOffset = with(LocalDensity.current) { 12.dp.toPx() }


                // At density 3.0 this is 30f px.
                val arrowHeight = with(LocalDensity.current) { 10.dp.toPx() }


                // Configuration of the report and member-management popup that Balloon draws
                // further down.
                val bubbleBuilder = rememberBalloonBuilder {
                    setBalloonAnimation(BalloonAnimation.FADE)
                    W0(arrowHorizontalOffset)
                    U0(Color.White.toArgb())
                    d1(false)
                    X0(true)
                    Y0(arrowHeight)
                    // Resetting menuState when the balloon reports this callback keeps the state
                    // in step with the window, so the next tap on the more button changes the key
                    // and the LaunchedEffect runs again to reopen it.
                    c1 { menuState = MenuState.NONE }
                }

                // One scroll state for the column below, read by both effects that follow.
                val scrollState = rememberScrollState()
                // Keyed on the boolean, so the effect restarts only when it flips, not on every
                // scrolled pixel: one pixel down flips it to true and gives 30, and scrolling back
                // to 0 flips it to false and gives 0.
                LaunchedEffect(scrollState.canScrollBackward) {
                    // The top bar shadow is 30dp once the content can scroll back (it is scrolled
                    // below the top) and 0 at the top, so the shadow only appears over scrolled
                    // content.
                    sharedAxisZ = if (scrollState.canScrollBackward){
                        30
                    }else{
                        0
                    }
                }
                // If isHidden turns false again within the 300 ms delay, the key change cancels
                // this effect and no scroll happens.
                LaunchedEffect(isHidden) {
                    if(isHidden){
                        // The delay lets the 300 ms exit fade run before scrolling, so the jump
                        // back to the top is not visible; when the content reappears it starts
                        // from the top.
                        delay(300L)
                        // From hiding to reaching the top takes 700 ms: the 300 ms wait, then this
                        // 400 ms animated scroll.
                        scrollState.animateScrollTo(0,  animationSpec = tween(durationMillis = 400))
                    }
                }



                // The enter slide starts a third of the height down and lasts 300 ms while the
                // fade lasts 800 ms, so content settles into place before it is fully opaque.
                AnimatedVisibility(
                    visible = !isHidden,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 800)
                    ) + slideInVertically(
                        initialOffsetY = { fullHeight -> fullHeight / 3 },
                        animationSpec = tween(durationMillis = 300)
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 300)
                    )
                ) {
                    // statusBarsPadding pushes the header and column below the status bar, which
                    // was painted the same color1 as this background.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(HoneyColors.color1)
                            .statusBarsPadding()
                    ) {

                        // The clip rectangle is twice the bar height starting at the top, so the
                        // shadow may draw below the bar but is cut off above and at the sides.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                // 아래쪽 그림자만 보이도록 영역을 아래로 확장
                                .clip(GenericShape { size, _ ->
                                    addRect(Rect(0f, 0f, size.width, size.height * 2))
                                })
                                .shadow(elevation = sharedAxisZ.dp)
                                .background(HoneyColors.color1)
                                .zIndex(1f),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Feeds the header the member's nickname, badge, age, residence and
                            // distance, with the back and more buttons passed as slots.
                            ProfileHeaderFixed(
                                modifier = Modifier,
                                nickname = data.nickName,
                                badge = data.profile.profileTopBadge,
                                gradeNum = data.age,
                                country = data.residenceLocation.country,
                                countryCode = data.residenceLocation.countryCode,
                                location = data.residenceLocation.location,
                                score = data.profile.distance,
                                headerPadding = 52,
                                isCompact = false,
                                item1 = {
                                    IconButton(onClick = onClickBackButton) {
                                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                                    }
                                },
                                item2 = {
                                    IconButton(
                                        onClick = { menuState = MenuState.OPEN },
                                        modifier = Modifier.onGloballyPositioned {
                                            // Capturing the position each time it is reported
                                            // means a later OPEN places the popup at the button's
                                            // current spot.
                                            anchorOffset = it.positionInRoot()
                                        }
                                    ) {
                                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                                    }
                                }
                            )
                        }
                        // The only scrolling part of the page; the header is a sibling Box, so it
                        // stays put while this column moves.
                        Column(
                            modifier = Modifier
                                .verticalScroll(scrollState),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // This spacer reserves room under the top bar, which is drawn over the
                            // scrolling column by zIndex; it should track the bar's height.
                            Spacer(Modifier.height(52.dp))

                            // Rebuilt on every recomposition of this column, since the mapping
                            // result is not remembered.
                            val memberState = data.toProfileMemberState()

                            // Keyed on the callback, so the wrapper is replaced only when the
                            // caller passes a new lambda instance.
                            val onLikePhoto = remember(onClickLikePhoto) {
                                { media: ProfileContentMedia, memNo: Long, like: Long ->
                                    onClickLikePhoto(media, memNo, like)
                                }
                            }
                            // Same photo-like callback with an extra Int position that is ignored,
                            // for callers that pass an item index.
                            val onLikePhotoItem = remember(onClickLikePhoto) {
                                { media: ProfileContentMedia, memNo: Long, like: Long, _: Int ->
                                    onClickLikePhoto(media, memNo, like)
                                }
                            }
                            // Prompt code, prompt and original introduce text are read from the
                            // item itself so callers only pass the item and member number.
                            val onLikeAboutMe = remember(onClickLikeAboutMe) {
                                { introduce: ProfileContentIntroduces, memNo: Long ->
                                    onClickLikeAboutMe(
                                        introduce,
                                        memNo,
                                        introduce.promptCode,
                                        introduce.prompt,
                                        introduce.introduceOriginal
                                    )
                                }
                            }
                            val onLikeVoice = remember(onClickLikeVoice) {
                                { media: ProfileContentMedia, memNo: Long ->
                                    onClickLikeVoice(media, memNo)
                                }
                            }
                            val onLikeBubble = remember(onClickLikeBubble) {
                                { media: ProfileContentMedia, memNo: Long, storyId: Long ->
                                    onClickLikeBubble(media, memNo, storyId)
                                }
                            }
                            // 확대 시작: 영상 정보와 시작 위치를 기록하고 확대 화면을 띄움
                            val onZoomStart = remember(onZooming) {
                                { videoUri: String, position: Offset, scale: Float ->
                                    bubbleType = videoUri
                                    // bubbleSize is given the start position, not a size; the
                                    // close check later treats it as the resting position the
                                    // overlay must return to before it hides.
                                    bubbleSize = position
                                    // With the 1f scale that onImageClick passes, the overlay
                                    // starts at normal size over the tapped position.
                                    bubbleOffset = position
                                    bubbleScale = scale
                                    isShowBubble = true
                                    // Tells the caller a zoom began; the overlay itself is driven
                                    // by isShowBubble.
                                    onZooming(true)
                                }
                            }
                            // 확대 중: 배율과 위치 갱신
                            val onZoomChange = remember {
                                { scale: Float, offset: Offset ->
                                    bubbleScale = scale
                                    // Only scale and offset change while zooming; bubbleSize stays
                                    // at the start position so the closing condition keeps a fixed
                                    // target.
                                    bubbleOffset = offset
                                }
                            }

                            // Connects ProfileSection's events. Likes gain data.memNo as a Long,
                            // and the photo like sends the media id as its like value; translation
                            // calls the view model first and then reports true. Zoom trace: a tap
                            // with show true at (100,200) opens the overlay there at scale 1. A
                            // gesture with zoom 2 and pan (5,-5) from scale 1.5 at (110,210)
                            // targets 3.0 at (115,205). show false then targets 1f at (100,200),
                            // the start position.
                            ProfileSection(
                                modifier = Modifier,
                                member = memberState,
                                translateText = translateText,
                                singleClick = singleClickEvent,
                                onClickTranslate = { viewModel.translateIntroduces(it); onClickTranslate(true) },
                                onImageClick = { show, offset, url -> if (show) onZoomStart(url, offset, 1f) else onZoomChange(1f, bubbleSize) },
                                onZoom = { pan, zoom -> onZoomChange(bubbleScale * zoom, bubbleOffset + pan) },
                                onVibrator = { onVibrator(true) },
                                model = viewModel,
                                onClickLikeAboutMe = { onLikeAboutMe(it, data.memNo.toLong()) },
                                onClickLikePhoto = { onLikePhoto(it, data.memNo.toLong(), it.id.toLong()) },
                                onClickLikeVoice = { onLikeVoice(it, data.memNo.toLong()) },
                            )
                            // Bottom spacer keeps the last content clear of anything overlaid at
                            // the bottom of the screen.
                            Spacer(Modifier.height(106.dp))
                        }
                    }

                    // The overlay is composed only while a zoom is active; removing it also drops
                    // the animated states, so the next zoom starts fresh animations.
                    if (isShowBubble) {

                        // Animating toward bubbleScale smooths jumps between gesture updates and
                        // gives the release back to 1f a transition.
                        val animationBubbleScale by animateFloatAsState(
                            targetValue = bubbleScale,
                            label = ""
                        )
                        // The offset also animates toward its target, so pan jumps between gesture
                        // updates are smoothed like the scale.
                        val animationBubbleOffset by animateOffsetAsState(
                            targetValue = bubbleOffset,
                            label = ""
                        )


                        // Composed after the page Box inside the fade, so it draws above the page
                        // and fades out with it when isHidden turns true.
                        OnZoomingScreen(
                            targetUrl = bubbleType, // singleVideoUri
                            overlayOffset = bubbleSize,
                            imageScale = animationBubbleScale, // ✅ 현재 scale 값 (실시간 변화 가능)
                            imageOffset = animationBubbleOffset,
                        )

                        // 원래 크기와 위치로 돌아오면 확대 화면을 닫음
                        LaunchedEffect(animationBubbleScale, animationBubbleOffset) {
                            // The close check compares against bubbleSize, which onZoomStart set
                            // to the start position, so the overlay closes only after the animated
                            // scale reaches exactly 1 and the animated offset is back at that
                            // start point; exact float equality relies on the animations settling
                            // on their targets.
                            if (animationBubbleScale == 1f && animationBubbleOffset == bubbleSize) {
                                // Removing the overlay ends these animations; bubbleSize keeps its
                                // last value until the next onZoomStart replaces it.
                                isShowBubble = false
                            }
                        }
                    }
                }

                // Composed outside AnimatedVisibility, so hiding the page does not remove the
                // popup's host.
                Balloon(
                    builder = bubbleBuilder,
                    balloonContent = {
                        Column(
                            modifier = Modifier.width(120.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A divider also heads the popup, above the report item.
                            Box(
                                Modifier
                                    .widthIn(min = 120.dp)
                                    .height(1.dp)
                                    .background(HoneyColors.getDividerColor())
                            )
                            HoneyTheme {
                                Text(
                                    text = stringResource(R.string.report),
                                    modifier = Modifier
                                        .clickable {
                                            // menuState goes to NONE before the callback so the
                                            // popup is closed even if the callback navigates away
                                            // or opens another screen.
                                            menuState = MenuState.NONE
                                            onClickReportButton()
                                        }
                                        .padding(12.dp)
                                )
                            }
                            // The member-management entry and its divider exist only when the
                            // caller allows it; report is always shown.
                            if (showMemberManagement) {
                                Box(
                                    Modifier
                                        .widthIn(min = 120.dp)
                                        .height(1.dp)
                                        .background(HoneyColors.getDividerColor())
                                )
                                HoneyTheme {
                                    Text(
                                        text = stringResource(R.string.member_management),
                                        modifier = Modifier
                                            .clickable {
                                                // Same ordering as the report item: close the popup
                                                // first, then run the action.
                                                menuState = MenuState.NONE
                                                onClickMemberManagement()
                                            }
                                            .padding(12.dp)
                                    )
                                }
                            }
                        }
                    }
                ) { balloonWindow ->
                    // 메뉴 상태가 바뀔 때마다 메뉴 버튼 위치에 팝업 표시/닫기
                    LaunchedEffect(menuState) {
                        // On first composition menuState is NONE, so dismiss runs once before
                        // anything has been shown.
                        if (menuState == MenuState.NONE) {
                            // Dismissing here is what keeps the popup closed after the report or
                            // member-management items reset menuState, and after the builder's c1
                            // callback sets it back to NONE.
                            balloonWindow.dismiss()
                        } else {
                            // The drop-down is placed with the last root position of the more
                            // button, captured by onGloballyPositioned; if the button has not been
                            // laid out yet, anchorOffset is still Offset.Zero.
                            balloonWindow.showAsDropDown(anchorOffset.x.toInt(), anchorOffset.y.toInt())
                        }
                    }
                }

            } ?: profileLoadingContent()
        }

        //그 외 상태는 표시하지 않음
        else -> {

        }
    }
}

/**
 * Field-for-field copy from the core model into the screen's content type.
 */
private fun OtherProfileElementModel.toProfileElementItem(): ProfileContentElement {
    return ProfileContentElement(
        isAlwaysVisibleYn = isAlwaysVisibleYn,
        translatedKey = translatedKey,
        translatedValue = translatedValue,
        sameItems = sameItems,
        isShowYn = isShowYn,
        detail = detail,
        selected = selected
    )
}

/**
 * Copies the six introduce fields unchanged; the about-me like wrapper later reads promptCode,
 * prompt and introduceOriginal from this result.
 */
private fun OtherProfileIntroduceModel.toProfileIntroduceItem(): ProfileContentIntroduces {
    return ProfileContentIntroduces(
        promptCode = promptCode,
        prompt = prompt,
        introduceNo = introduceNo,
        introduceOriginal = introduceOriginal,
        introduceTranslate = introduceTranslate,
        introduceLanguage = introduceLanguage
    )
}

/**
 * Copies the nine media fields unchanged; id is what the photo like sends as its like value after
 * toLong.
 */
private fun OtherProfileMediaModel.toProfileMediaItem(): ProfileContentMedia {
    return ProfileContentMedia(
        id = id,
        url = url,
        thumbnailUrl = thumbnailUrl,
        type = type,
        representativeYn = representativeYn,
        orderNumber = orderNumber,
        blurUrl = blurUrl,
        promptCode = promptCode,
        prompt = prompt
    )
}

/**
 * Builds the whole content model from the member model; weather fields are null-safe so a missing
 * weather yields a ProfileWeather with all null fields rather than a null object.
 */
private fun OtherProfileMemberModel.toProfileMemberState(): ProfileContentMember {
    // Lists are mapped one item per element in order, so empty media or introduces stay empty. All
    // twenty-one profile elements go through toProfileElementItem, and residence fields are copied
    // one by one while weather is rebuilt.
    return ProfileContentMember(
        memNo = memNo,
        gender = gender,
        nickName = nickName,
        age = age,
        phoneNumber = phoneNumber,
        activeStatus = activeStatus,
        residenceLocation = ProfileContentResidenceLocation(
            country = residenceLocation.country,
            countryCode = residenceLocation.countryCode,
            location = residenceLocation.location,
            locationCode = residenceLocation.locationCode,
            continent = residenceLocation.continent,
            continentDetail = residenceLocation.continentDetail,
            timezone = residenceLocation.timezone,
            weather = ProfileWeather(
                id = residenceLocation.weather?.id,
                icon = residenceLocation.weather?.icon,
                temperature = residenceLocation.weather?.temperature
            )
        ),
        profile = ProfileContentProfile(
            introduceOriginal = profile.introduceOriginal,
            introduceTranslate = profile.introduceTranslate,
            introduceLanguage = profile.introduceLanguage,
            ethnicity = profile.ethnicity.toProfileElementItem(),
            height = profile.height.toProfileElementItem(),
            relationship = profile.relationship.toProfileElementItem(),
            bodyType = profile.bodyType.toProfileElementItem(),
            birthPlace = profile.birthPlace.toProfileElementItem(),
            personality = profile.personality.toProfileElementItem(),
            language = profile.language.toProfileElementItem(),
            smoke = profile.smoke.toProfileElementItem(),
            drink = profile.drink.toProfileElementItem(),
            religion = profile.religion.toProfileElementItem(),
            starSign = profile.starSign.toProfileElementItem(),
            job = profile.job.toProfileElementItem(),
            sexuality = profile.sexuality.toProfileElementItem(),
            education = profile.education.toProfileElementItem(),
            child = profile.child.toProfileElementItem(),
            childPlan = profile.childPlan.toProfileElementItem(),
            health = profile.health.toProfileElementItem(),
            healthFrequency = profile.healthFrequency.toProfileElementItem(),
            healthIntensity = profile.healthIntensity.toProfileElementItem(),
            interest = profile.interest.toProfileElementItem(),
            favorFood = profile.favorFood.toProfileElementItem(),
            introduces = profile.introduces.map { it.toProfileIntroduceItem() }
        ),
        media = media.map { it.toProfileMediaItem() }
    )
}
