/*
 * Shows an about-me card that animates from a position supplied by aniState into a near-square
 * card. Below it sits a like-sending panel and, on one's own profile, a comment input that can
 * expand to full width above the keyboard. One expanded flag drives every 600ms animation: card
 * height, fade, X/Y translation and the spacers that place the bottom panel and input. The flag
 * turns on when aniState.animationType becomes ABOUT_ME and off on dismiss or back, both of which
 * also call onDismiss. Collapsing the input may send the typed comment for translation, at most
 * five times while this screen stays composed, and never twice in a row for the same text.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.positionInRoot

import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.feature_profile_compose.ProfileUiState
import app.profile2.ProfileHeaderWhileScrolling
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors.color79 as CardBackgroundColor
import app.theme.HoneyColors.color2 as MainTextColor
import app.theme.HoneyColors.color78 as SubTextColor
import resources.R
import app.ui.util.clearFocusOnTap
import ui.component.likeani.LikeCommentInput
import ui.component.likeani.LikeSendBottomScreen
import kotlinx.coroutines.delay

/**
 * sendType and sendCount are only passed through to onSpecialSendLike, and countryedName and
 * cityedName default to empty, which selects the formatted about-me text below.
 */
@Composable
fun LikeAboutMeCommentScreen(
    state: ProfileUiState,
    aniState: ProfileLikeAnimationState,
    isOwnProfile: Boolean,
    isInputExpanded: Boolean,
    hideHeader: Boolean,
    isLocked: Boolean,
    aboutMeOriginal: String,
    sendType: Int,
    sendCount: Int,
    countryedName: String = "",
    cityedName: String = "",
    onBasicSendLike: (String) -> Unit,
    onSpecialSendLike: (String, String, Int, Int, Boolean) -> Unit,
    onGetLanguageCode: (String) -> Unit,
    onCloseClick: (() -> Unit)? = null,
    onTransInputComment: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Renders nothing without profile data; the check makes the non-null assertion on the next
    // line hold for this composition pass.
    if(state.profileData == null) return
    val profileData = state.profileData!!

    val context = LocalContext.current
    val configuration = context.resources.displayMetrics
    // Display width converted to dp; the expanded card is this width minus 24dp, so a 360dp screen
    // gives a 336dp card.
    val screenWidth = configuration.widthPixels.pxToDp(context).dp
    // Starts false so the first frame shows the collapsed state, letting the animations below run
    // toward the expanded targets.
    val expanded = remember { mutableStateOf(false) }
    val cardOffset = remember { mutableStateOf(Offset.Zero) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val textSelected = remember { mutableStateOf("") }
    val isButtonEnabled = remember { mutableStateOf(false) }
    // Text typed into the comment input, while commentState holds the last text sent for
    // translation.
    val searchBoxState = remember { mutableStateOf("") }
    val commentState = remember { mutableStateOf("") }
    // Starts at the 98dp threshold used by CommentHeightMeasurer, so commentTextHeight stays 0
    // until the input is really measured.
    val commentHeight = remember { mutableStateOf(98.dp) }
    val commentTextHeight = remember { mutableStateOf(0.dp) }
    // Remaining translation attempts; it is only decremented when a translation is sent.
    val maxsize = remember { mutableIntStateOf(5) }

    // Added into bottomInputSpace so the panel and input sit lower when the header is shown.
    val headerHeight = if (hideHeader) 0.dp else 69.dp

    // Re-runs whenever animationType changes, but only ABOUT_ME sets expanded; other values leave
    // it as it is.
    LaunchedEffect(aniState.animationType) {
        if(aniState.animationType == ProfileResponseType.ABOUT_ME) {
            expanded.value = true
        }
    }
    val myLanguage = InitialConstants.mySubStringLanguage

    // The typed comment may be translated only if it is new, in a foreign language and attempts remain
    val canTranslate = searchBoxState.value.isNotBlankString()
            && myLanguage != profileData.memLang
            && maxsize.intValue > 0
            && searchBoxState.value != commentState.value

    val cardHeight by animateDpAsState(
        targetValue = if (expanded.value) (screenWidth - 24.dp) else 96.dp,
        animationSpec = tween(600),
        label = "aboutMeHeightAni"
    )
    val containerOpacity by animateFloatAsState(
        targetValue = if (expanded.value) 1f else 0f,
        animationSpec = tween(600),
        label = "fadeInAni"
    )
    val animatedCardX by animateFloatAsState(
        targetValue = if (expanded.value) aniState.offset.x else aniState.offsetTarget.x,
        animationSpec = tween(600),
        label = "offsetXAni"
    )
    // translationY is in pixels, so when the header is shown the collapsed target subtracts
    // maxSize converted from dp to px.
    val animatedCardY by animateFloatAsState(
        targetValue = if (expanded.value) aniState.offset.y else aniState.offsetTarget.y - if(!hideHeader) aniState.maxSize.value.dpToPx(context).toFloat() else 0f,
        animationSpec = tween(600),
        label = "offsetYAni"
    )

    // The collapsed target is 20dp lower, so the panel slides up while expanding; for example,
    // progress 0, a 360dp screen, minSize 48dp and the header shown give 0 + 336 − 48 + 69 = 357dp
    // expanded and 377dp collapsed.
    val bottomInputSpace by animateDpAsState(
        targetValue = if (expanded.value) aniState.progress.dp + (screenWidth - 24.dp) - aniState.minSize + headerHeight
                            else aniState.progress.dp + (screenWidth - 24.dp) - aniState.minSize + headerHeight + 20.dp,
        animationSpec = tween(600),
        label = "bottomInputSpaceAni"
    )
    // Unlike bottomInputSpace, progress is converted from px here, and half of the measured
    // comment height is added, so a taller input pushes the own-profile panel further down.
    val bottomButtonSpace by animateDpAsState(
        targetValue = if (expanded.value) aniState.progress.pxToDp(context).dp +
                                              aniState.maxSize + (screenWidth - 24.dp) + commentHeight.value / 2
        else aniState.progress.pxToDp(context).dp +
                                              aniState.maxSize + (screenWidth - 24.dp) + commentHeight.value / 2 + 20.dp,
        animationSpec = tween(600),
        label = "bottomButtonSpaceAni"
    )

    // Keyed on Unit, so it runs once per entry into composition; a later change to countryedName
    // does not request the language code again.
    LaunchedEffect(Unit) {
        if (countryedName.isNotEmpty()) { onGetLanguageCode(countryedName) }
    }
    // These writes run on every recomposition; isButtonEnabled starts false and is only ever set
    // to true, so once enabled it stays enabled.
    if (countryedName.isEmpty()) {
        textSelected.value = stringResource(R.string.about_me_comment_format, aboutMeOriginal)
        isButtonEnabled.value = true
    } else {
        textSelected.value = countryedName
    }
    // A tap anywhere on the screen clears focus, which closes the keyboard for the input.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clearFocusOnTap(focusManager)
    ){
        Box {
            // The card layer fades with containerOpacity and moves through graphicsLayer
            // translation, so the animated offset does not trigger a relayout.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(containerOpacity)
                    .graphicsLayer {
                        translationX = animatedCardX
                        translationY = animatedCardY
                    }
                    .padding(end = 24.dp)
            ) {
                Column {
                    // The header is half transparent while the input is expanded, matching the
                    // card below.
                    if(!hideHeader){
                        ProfileHeaderWhileScrolling(
                            Modifier.fillMaxWidth()
                                .alpha(if (isInputExpanded) 0.5f else 1f),
                            0.dp,
                            0.dp,
                            4.dp,
                            profileData.nickName,
                            profileData.gender,
                            profileData.age,
                            profileData.residenceLocation.country,
                            profileData.residenceLocation.countryCode,
                            profileData.residenceLocation.location,
                            profileData.profile.distance,
                            63,
                            Color.Transparent,
                            0,
                            isCompact = true,
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(cardHeight)
                            .alpha(if (!isInputExpanded) 1f else 0.5f)
                            .onGloballyPositioned { layoutCoordinates ->
                                cardOffset.value = layoutCoordinates.positionInRoot()
                            },
                        shape = RoundedCornerShape(12.dp),
                        backgroundColor = CardBackgroundColor,
                        elevation = 6.dp
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(36.dp))
                            HoneyText(
                                text = stringResource(R.string.about_me_title),
                                color = SubTextColor,
                                fontSize = 13.dp,
                                fontWeight = HoneyFontWeight.Caption
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The text box height is fixed from the screen width; on a 360dp
                            // screen it is 336 − 63 − 49 = 224dp, or 186dp when countryedName is
                            // set, and longer text ends in an ellipsis.
                            HoneyText(
                                text = aboutMeOriginal,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(
                                        if (countryedName.isEmpty()) screenWidth - 24.dp - 63.dp - 49.dp
                                        else screenWidth - 24.dp - 63.dp - 49.dp - 38.dp
                                    ),
                                color = MainTextColor,
                                fontSize = 18.dp,
                                fontWeight = HoneyFontWeight.Body,
                                lineHeight = 26.sp,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }

            // The panel layer fades with the card but is not translated; its position comes only
            // from the spacers.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(containerOpacity)
                    .padding(horizontal = 12.dp)
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // On another user's profile, a disabled button pulls the panel up by
                    // commentTextHeight plus 16dp.
                    if (isOwnProfile) {
                        Spacer(modifier = Modifier.height(bottomButtonSpace))
                    } else {
                        Spacer(
                            modifier = if (isButtonEnabled.value) Modifier.height(bottomInputSpace)
                            else Modifier.height(bottomInputSpace - commentTextHeight.value - 16.dp)
                        )
                    }
                    // A null sendLikeClickable counts as clickable; the special-like callback
                    // reads searchBoxState when invoked, so it sends the latest typed text.
                    LikeSendBottomScreen(
                        profileData.nickName,
                        isOwnProfile,
                        false,
                        state.btnClickable.sendLikeClickable ?: true,
                        isButtonEnabled.value,
                        isLocked,
                        textSelected.value,
                        cityedName,
                        { onBasicSendLike("y") },
                        { onSpecialSendLike(searchBoxState.value, aboutMeOriginal, sendType, sendCount, true) },
                        { onCloseClick?.invoke() },
                        { height -> commentTextHeight.value = height.dp },
                        {
                            // Collapsing before onDismiss starts the reverse animations toward the
                            // collapsed targets.
                            expanded.value = false
                            onDismiss()
                        }
                    )
                }
            }
        }
    }

    // Collapsed input keeps 20dp side padding and the expanded input becomes edge to edge,
    // animating over 300ms.
    val inputWidth by animateDpAsState(
        targetValue = if (isInputExpanded) 0.dp else 20.dp,
        animationSpec = tween(300),
        label = "inputWidthAnimation"
    )

    // canTranslate is the value from the composition in which isInputExpanded changed, so
    // collapsing sends the text only if it was new, attempts remained and the languages differ.
    LaunchedEffect(isInputExpanded) {
        if (!isInputExpanded) {
            focusManager.clearFocus()
            if (canTranslate) {
                onTransInputComment(searchBoxState.value)
                // Recording the sent text makes canTranslate false until the text changes, which
                // prevents resending the same comment.
                commentState.value = searchBoxState.value
                maxsize.intValue = maxsize.intValue - 1
            }
        } else {
            // Because the effect is keyed on isInputExpanded, collapsing again within these 100ms
            // cancels it and focus is never requested.
            delay(100)
            focusRequester.requestFocus()
        }
    }

    // Only one's own profile gets the input; imePadding keeps it above the keyboard.
    if (isOwnProfile) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .statusBarsPadding()
                .padding(horizontal = inputWidth)
                .alpha(containerOpacity),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When expanded, the weighted spacer pushes the input to the bottom of the space left
            // by the keyboard; when collapsed, the input sits at bottomInputSpace minus the
            // comment offset.
            Spacer(
                modifier = if (isInputExpanded) Modifier.weight(1f)
                else Modifier.height(bottomInputSpace - commentTextHeight.value)
            )
            Card(
                shape = RoundedCornerShape(if (isInputExpanded) 0.dp else 8.dp),
                elevation = 6.dp
            ) {
                // The measurer feeds commentHeight into bottomButtonSpace and commentTextHeight
                // into the spacers; the text handler is remembered against searchBoxState, while a
                // new ClearFocusHandler is made on each recomposition.
                LikeCommentInput(
                    isInputExpanded,
                    Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned(
                            CommentHeightMeasurer(context, commentHeight, commentTextHeight)
                        ),
                    Modifier.focusRequester(focusRequester),
                    aniState.input,
                    remember(searchBoxState) { CommentTextHandler(searchBoxState) },
                    ClearFocusHandler(focusManager)
                )
            }
        }
    }

    // Back press behaves like the panel's dismiss callback: it collapses first, then calls
    // onDismiss.
    BackHandler {
        expanded.value = false
        onDismiss()
    }
}
