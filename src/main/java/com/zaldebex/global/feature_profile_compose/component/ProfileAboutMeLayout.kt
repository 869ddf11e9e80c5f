/*
 * Renders a profile's self-introduction card: a prompt line, a toggle between the original and
 * translated text, and a shimmer placeholder while no translated text is available.
 * ProfileAboutMeLayout chooses the likeable variant only when a model is given and isLikeable is
 * true, and otherwise chooses the plain variant. Both variants keep the toggle mode in remembered
 * state and derive the shown text from it on each composition. Both also measure the text box so
 * the placeholder keeps the same height. The translated text is the introduce's stored translation
 * if present, and otherwise the translation argument the caller supplies after onIntroduceClick
 * fires.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.context.ClickType
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.TextWeight
import app.sentinel.HoneyText
import app.theme.HoneyTheme.NoRippleTheme
import app.theme.HoneyColors.color10
import app.theme.HoneyColors.color17
import app.theme.HoneyColors.color5
import app.theme.HoneyColors.color6
import app.theme.HoneyColors.color8
import app.ui.compose.drawCircleShadow
import app.ui.util.SingleClickListener
import app.ui.util.shimmerLoadingAnimation
import app.ui.util.singleClick
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel
import profile.content.ProfileContentIntroduces

/**
 * Entry point that routes to one of two private variants. singleClickEvent, isExpanded and
 * onVibrator are used only by the likeable variant, and onPressPosition becomes a no-op there when
 * null.
 */
@Composable
fun ProfileAboutMeLayout(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    isLikeable: Boolean,
    introduce: ProfileContentIntroduces,
    model: ProfileV2VieModel? = null,
    translation: String? = null,
    isOwnProfile: Boolean = false,
    singleClickEvent: SingleClickListener,
    onIntroduceClick: ((ProfileContentIntroduces) -> Unit)? = null,
    onPressPosition:((Offset) -> Unit)? = null,
    onVibrator:(ClickType) -> Unit
) {
    // Both a non-null model and isLikeable are required. If either is missing, for example
    // isLikeable true but model null, the plain card is drawn and the expand button, vibration and
    // position callback are dropped.
    if (model != null && isLikeable){
        // The model argument is forwarded here.
        LikeableIntroduction(
            modifier = modifier,
            isExpanded = isExpanded,
            introduce = introduce,
            model = model,
            translation = translation,
            isOwnProfile = isOwnProfile,
            singleClickEvent = singleClickEvent,
            onIntroduceClick = onIntroduceClick,
            onPressPosition = onPressPosition ?: {},
            onVibrator = onVibrator,
        )
    }else{
        // The plain variant receives neither isExpanded, singleClickEvent, onPressPosition nor
        // onVibrator.
        NormalIntroduction(
            modifier = modifier,
            introduce = introduce,
            translation = translation,
            isOwnProfile = isOwnProfile,
            onIntroduceClick = onIntroduceClick,
        )
    }
}

/**
 * About Me 컴포넌트
 *
 * @param introduce 자기소개
 * @param translation 자기소개 번역
 *
 * */
@Composable
private fun LikeableIntroduction(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    introduce: ProfileContentIntroduces,
    model: ProfileV2VieModel,
    translation: String?,
    isOwnProfile: Boolean = false,
    singleClickEvent: SingleClickListener,
    onIntroduceClick: ((ProfileContentIntroduces) -> Unit)? = null,
    onPressPosition:(Offset) -> Unit,
    onVibrator:(ClickType) -> Unit,
) {
    // Null fields collapse to empty strings. An absent stored translation therefore counts as
    // missing through isEmpty checks below, and an absent prompt renders as empty text.
    val introduceOriginal = introduce.introduceOriginal.orEmpty()
    val introduceTranslate = introduce.introduceTranslate.orEmpty()
    val introduceLanguage = introduce.introduceLanguage.orEmpty()
    val prompt = introduce.prompt.orEmpty()
    // Holds the card Column's top-left corner in root coordinates, refreshed on every layout pass
    // by onGloballyPositioned below. It is not the touch point, and it stays Offset.Zero until the
    // first layout.
    var pressDownPosition by remember { mutableStateOf(Offset.Zero) }
    // 번역자체가 보이는 모드 변수
    var mode by remember { mutableStateOf(
        ProfileBinding.ORIGINAL
    ) }
    // 화면에 보이는 자기소개 문구 변수
    var displayed by remember { mutableStateOf(introduceOriginal) }
    // 번역 가능여부 판별 변수
    val canTranslate = isOwnProfile || introduceLanguage != InitialConstants.mySubStringLanguage
    // Computed on each composition. The toggle's click lambda reads it, so whether the caller is
    // notified depends on the stored translation seen when that lambda was built.
    val isEmptyTranslate = introduceTranslate.isEmpty()

    // Recomputed from mode on every composition. In TRANSLATED, a non-empty stored translation
    // wins; otherwise the translation argument is used, with null becoming "". Example: a stored
    // "" with translation "Hello" shows "Hello", while a stored "Hi" shows "Hi" whatever the
    // argument is.
    displayed = when(mode){
        ProfileBinding.TRANSLATED -> {
            if (introduceTranslate.isEmpty()) translation ?: "" else introduceTranslate
        }
        ProfileBinding.ORIGINAL ->{
            introduceOriginal
        }
    }

    // The context is used only by pxToDp when sizing the shimmer placeholder.
    val context = LocalView.current.context
    // 자기소개 View Height 사이즈
    var height by remember { mutableIntStateOf(0) }
    // 번역문을 기다리는 중인지 여부
    val isLoadingTranslation =
        mode == ProfileBinding.TRANSLATED && introduceTranslate.isEmpty() && translation.isNullOrEmpty()

    // Card shell shared with the plain variant: a white background with 12.dp rounded corners
    // inside 12.dp side padding. Here the Column also reports its root position into
    // pressDownPosition.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(size = 12.dp))
            .onGloballyPositioned { layoutCoordinates ->
                val offset = layoutCoordinates.positionInRoot()
                pressDownPosition = offset
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The prompt sits on the left, and SpaceBetween pushes the toggle label, when present,
            // to the right edge.
            HoneyText(
                text = prompt,
                modifier = Modifier.padding(top = 4.dp),
                color = color10,
                fontSize = 13.dp,
                fontWeight = TextWeight.Medium.INSTANCE,
            )

            // In this variant the toggle is always shown to the profile owner. Other viewers see
            // it only when the introduction's language differs from
            // InitialConstants.mySubStringLanguage.
            if (canTranslate) {
                NoRippleTheme {
                    HoneyText(
                        text = when (mode) {
                            // The label names the action rather than the state: while showing the
                            // original it offers translate, and while translated it offers view
                            // original.
                            ProfileBinding.ORIGINAL -> stringResource(id = StringIds.translate)
                            ProfileBinding.TRANSLATED -> stringResource(id = StringIds.view_original)
                        },
                        modifier = Modifier.singleClick(500L) {
                            // With no stored translation, the caller receives the introduce on
                            // every tap, in both directions, and then the mode flips. If
                            // translated text is still empty, the next composition shows the
                            // shimmer until the caller passes a translation.
                            if (isEmptyTranslate){
                                onIntroduceClick?.invoke(introduce)
                            }
                            mode = if (mode == ProfileBinding.ORIGINAL) ProfileBinding.TRANSLATED else ProfileBinding.ORIGINAL
                        },
                        color = color10,
                        fontSize = 13.dp,
                        fontWeight = TextWeight.Medium.INSTANCE,
                    )
                }
            }
        }

        // Loading means translated mode with neither a stored translation nor a non-empty
        // argument. The placeholder reuses the last measured text height, converted with pxToDp,
        // so the card keeps its height. Because mode starts at ORIGINAL, that height normally
        // comes from the original text.
        if (isLoadingTranslation) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .height(height.pxToDp(context).dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .shimmerLoadingAnimation(false, color = color17)
            )
        } else {
            // Stores this box's height in pixels on each layout, and the shimmer branch reads it.
            // Until this box has been laid out once, height is 0.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        height = layoutCoordinates.size.height
                    },
                contentAlignment = Alignment.TopStart
            ) {
                HoneyText(
                    text = displayed,
                    color = color8,
                    fontSize = 18.dp,
                    fontWeight = TextWeight.Normal.INSTANCE,
                )
            }
        }

        // Gap between the text and either the collapsed-state button or the closing spacer.
        Spacer(Modifier.height(6.dp))

        // 접힌 상태에서만 보이는 버튼
        if (!isExpanded) {
            // The same interaction source feeds both clickable and collectIsPressedAsState. The
            // press state can therefore swap the gradient while indication is null.
            val interactionSource = remember { MutableInteractionSource() }
            val gradientReversed =
                Brush.verticalGradient(listOf(color5, color6))
            val gradient =
                Brush.verticalGradient(listOf(color6, color5))

            // True while the 44.dp target is held down, which selects gradient instead of
            // gradientReversed. Both brushes use the same two colors in opposite order.
            val pressState = interactionSource.collectIsPressedAsState()
            NoRippleTheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 12.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    Box(modifier = Modifier
                        .size(44.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The tap first goes through singleClickEvent. It then vibrates with
                            // ClickType.SINGLE and hands pressDownPosition, the card's root
                            // position, to onPressPosition.
                            singleClickEvent.onSingleClick {
                                onVibrator(ClickType.SINGLE)
                                onPressPosition(pressDownPosition)
                            }
                        }
                    , contentAlignment = Alignment.Center){
                        Box(
                            modifier = Modifier
                                .drawCircleShadow(
                                    offsetY = 1.dp,
                                    blurRadius = 4.dp
                                )
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(brush = if (pressState.value) gradient else gradientReversed)
                            ,
                            contentAlignment = Alignment.Center
                        ) {
                            // An empty contentDescription is passed for the icon.
                            Image(
                                painter = painterResource(id = DrawableIds.ic_about_me_button),
                                contentDescription = "",
                                modifier = Modifier.size(32.dp),
                                alignment = Alignment.BottomEnd
                            )
                        }
                    }
                }
            }
        }
        // Bottom padding of the card, placed after the button when collapsed or right after the
        // 6.dp gap when expanded.
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * About Me 컴포넌트
 *
 * @param introduce 자기소개
 * @param translation 자기소개 번역
 *
 * */
@Composable
private fun NormalIntroduction(
    modifier: Modifier = Modifier,
    introduce: ProfileContentIntroduces,
    translation: String?,
    isOwnProfile: Boolean = false,
    onIntroduceClick: ((ProfileContentIntroduces) -> Unit)? = null,
) {
    // Same field derivations as the likeable variant, without position tracking, the expand button
    // or vibration.
    val introduceOriginal = introduce.introduceOriginal.orEmpty()
    val introduceTranslate = introduce.introduceTranslate.orEmpty()
    val introduceLanguage = introduce.introduceLanguage.orEmpty()
    val prompt = introduce.prompt.orEmpty()
    // 번역자체가 보이는 모드 변수
    var mode by remember { mutableStateOf(
        ProfileBinding.ORIGINAL
    ) }
    // 화면에 보이는 자기소개 문구 변수
    var displayed by remember { mutableStateOf(introduceOriginal) }
    // 번역 가능여부 판별 변수
    val canTranslate = !isOwnProfile && introduceLanguage != InitialConstants.mySubStringLanguage
    val isEmptyTranslate = introduceTranslate.isEmpty()

    // Same selection as the likeable variant: a stored translation first, then the argument, then
    // "".
    displayed = when(mode){
        ProfileBinding.TRANSLATED -> {
            if (introduceTranslate.isEmpty()) translation ?: "" else introduceTranslate
        }
        ProfileBinding.ORIGINAL ->{
            introduceOriginal
        }
    }

    val context = LocalView.current.context
    // 자기소개 View Height 사이즈
    var height by remember { mutableIntStateOf(0) }
    // 번역문을 기다리는 중인지 여부
    val isLoadingTranslation =
        mode == ProfileBinding.TRANSLATED && introduceTranslate.isEmpty() && translation.isNullOrEmpty()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(size = 12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            HoneyText(
                text = prompt,
                modifier = Modifier.padding(top = 4.dp),
                color = color10,
                fontSize = 13.dp,
                fontWeight = TextWeight.Medium.INSTANCE,
            )

            // Here the toggle appears only on profiles the viewer does not own, and only when the
            // introduction's language differs from InitialConstants.mySubStringLanguage. The owner
            // never sees it.
            if (canTranslate) {
                NoRippleTheme {
                    HoneyText(
                        text = when (mode) {
                            ProfileBinding.ORIGINAL -> stringResource(id = StringIds.translate)
                            ProfileBinding.TRANSLATED -> stringResource(id = StringIds.view_original)
                        },
                        modifier = Modifier.singleClick(500L) {
                            // As in the likeable variant, every tap notifies the caller while the
                            // stored translation is empty, before the mode flips.
                            if (isEmptyTranslate){
                                onIntroduceClick?.invoke(introduce)
                            }
                            mode = if (mode == ProfileBinding.ORIGINAL) ProfileBinding.TRANSLATED else ProfileBinding.ORIGINAL
                        },
                        color = color10,
                        fontSize = 13.dp,
                        fontWeight = TextWeight.Medium.INSTANCE,
                    )
                }
            }
        }

        // The shimmer appears while translated text is unavailable and takes the last measured
        // text height, so the layout matches the likeable variant.
        if (isLoadingTranslation) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .height(height.pxToDp(context).dp)
                    .background(color = Color.White, shape = RoundedCornerShape(4.dp))
                    .shimmerLoadingAnimation(false, color = color17)
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        height = layoutCoordinates.size.height
                    },
                contentAlignment = Alignment.TopStart
            ) {
                HoneyText(
                    text = displayed,
                    color = color8,
                    fontSize = 18.dp,
                    fontWeight = TextWeight.Normal.INSTANCE,
                )
            }
        }
        // This variant has no button row, so only this bottom spacer follows the text.
        Spacer(Modifier.height(12.dp))
    }
}
