/*
 * Runs a like-with-comment overlay for an about-me answer as three layers: the answer card, the
 * like-send buttons and the comment input, all faded in together by one 600 ms expansion. The
 * card's size and translation animate from the tapped icon's offset to a position read from
 * aniState, and two animated bottom spaces keep the buttons and input placed below it. Keyboard
 * visibility, not the text field's focus, drives the input's placement and the translation of the
 * typed comment through onTransInputComment. Both send buttons call onSendLike with the typed text
 * and differ only in the final flag; dismissing and system back both end in onDismiss.
 */
package com.zaldebex.global.home.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.home.HomeScreenV2State
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.OnKeyboardVisibilityChanged
import app.ui.util.clickableNoRipple
import ui.component.likeani.LikeCommentInput
import ui.component.likeani.LikeSendBottomScreen
import kotlinx.coroutines.delay

/**
 * Overlay that grows the about-me card out of the tapped icon and stacks a comment input and
 * like-send buttons over it. Nothing is drawn until the profile is resolved.
 */
@Composable
fun HomeLikeAboutMeCommentScreen(
    state: HomeScreenV2State,
    aniState: LikeAnimationState,
    isSelected: Boolean,
    isEnabled: Boolean,
    nickName: String,
    aboutMeOriginal: String,
    likeId: Int,
    commentId: Int,
    prompt: String,
    onSendLike: (String, Int, Int, String, Boolean) -> Unit,
    onTransInputComment: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Holds the profile picked by the effect below; the name, age and language checks read it with
    // !!, which holds because they all sit inside the profile != null branch.
    var profile by remember {
        mutableStateOf<MainProfileMemberModel?>(null)
    }

    // Picks the passed profile or the main profile whenever isPassedProfile flips. Until this
    // first runs, profile is null and the screen renders nothing.
    LaunchedEffect(state.isPassedProfile) {
        // Keyed only on isPassedProfile, so a new state.data or passedProfileData arriving with
        // the same flag does not replace the profile captured here.
        profile = if (!state.isPassedProfile) {
            state.data
        } else {
            state.passedProfileData
        }
    }

    // Everything below, the BackHandler included, exists only once profile is set, so back presses
    // before then go to the next handler.
    if (profile != null) {
        val context = LocalContext.current
        // Screen width in dp, from the display's pixel width; every card and spacing size below
        // derives from it, so for example a 360 dp screen gives an expanded card of 336 dp.
        val totalWidth = context.resources.displayMetrics.widthPixels.pxToDp(context).dp

        // The single switch behind all the 600 ms animations: card height, fade, X and Y
        // translation and both bottom spaces.
        val isExpanded = remember { mutableStateOf(false) }
        val inputFocusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // Set only from OnKeyboardVisibilityChanged, so it is true while the keyboard is shown
        // even if the text field itself lost focus; it halves the card's and name's opacity and
        // docks the input at the bottom.
        val isFocused = remember { mutableStateOf(false) }
        val outputText = remember { mutableStateOf("") }
        // Starting height of the input card. The size listener keeps it in step with the laid-out
        // height.
        val nativeHeight = remember { mutableStateOf(98.dp) }
        // Written only through AboutMeSizeListener and starting at 0 dp; it is subtracted from
        // both the about-me text height and the input's top spacer, so both shrink by the same
        // amount as it grows.
        val aboutPlaceHeight = remember { mutableStateOf(0.dp) }

        OnKeyboardVisibilityChanged {
            isFocused.value = it
        }

        // Expansion is one-way here. Only the back paths set it false again, so a different
        // animation type leaves the card as it is.
        LaunchedEffect(aniState.getAnimationType()) {
            // The type is both the key and the value checked, so the effect reruns on each type
            // change and ignores every type other than ABOUT_ME.
            if (aniState.getAnimationType() == LikeAnimationType.ABOUT_ME) {
                isExpanded.value = true
            }
        }

        // Compared with the profile's memLang: when they are equal, isTranslatable stays false and
        // no comment is ever translated.
        val myNativeLanguage = InitialConstants.mySubStringLanguage

        // Budget of translation requests for this screen's lifetime. Each translation spends one,
        // and at zero no more are sent.
        val cursorState = remember { mutableIntStateOf(5) }

        // Last text sent for translation, so the same comment is never translated twice in a row.
        var myMessageTails by remember {
            // The empty start value never blocks a first translation, since isTranslatable also
            // requires non-blank text.
            mutableStateOf("")
        }

        // 입력 문구가 있고, 언어가 다르고, 남은 횟수가 있고, 이전 번역 문구와 다를 때만 번역
        val isTranslatable =
            outputText.value.isNotBlankString() &&
                myNativeLanguage != profile!!.memLang &&
                cursorState.intValue > 0 &&
                outputText.value != myMessageTails

        // The card grows from 96dp to a square of screen width minus 24dp, which matches the 24dp
        // subtracted in the text height below.
        val aboutMeHeight by animateDpAsState(
            if (isExpanded.value) totalWidth - 24.dp else 96.dp,
            tween(durationMillis = 600),
            label = "aboutMeHeightAni",
        )
        // fadeIn is applied to all three layers, so the card, buttons and input stay at alpha 0
        // until expansion starts, and fade out again if isExpanded returns to false.
        val fadeIn by animateFloatAsState(
            if (isExpanded.value) 1f else 0f,
            tween(durationMillis = 600),
            label = "fadeInAni",
        )
        // X and Y begin at their collapsed targets because the first composition has isExpanded
        // false, then glide to aniState's position when the ABOUT_ME effect flips it. Example for
        // Y: an offset of 500 px and a 40 dp icon at density 2.75 (110 px) start the card at 390
        // px.
        val aboutStartX by animateFloatAsState(
            if (isExpanded.value) aniState.getPosition().x else aniState.getOffset().x,
            tween(durationMillis = 600),
            label = "offsetXAni",
        )
        // Collapsed, the card starts one icon height above the icon offset. iconSize is in dp, so
        // it is converted to px to match the translation units.
        val aboutStartY by animateFloatAsState(
            if (isExpanded.value) aniState.getPosition().y else aniState.getOffset().y - aniState.getIconSize().value.dpToPx(context),
            tween(durationMillis = 600),
            label = "offsetYAni",
        )

        // The extra 20dp while collapsed makes the input slide up 20dp as the card opens, in sync
        // with the card's 600ms animations.
        val aboutMeBottomSpace =
            if (isExpanded.value) {
                // Example: margin 16 dp, screen 360 dp and icon 40 dp give 16 + 336 − 12 + 40 =
                // 380 dp expanded; the collapsed branch gives 400 dp.
                aniState.getMarginSize().value.dp + (totalWidth - 24.dp) - 12.dp + aniState.getIconSize()
            } else {
                aniState.getMarginSize().value.dp + (totalWidth - 24.dp) - 12.dp + aniState.getIconSize() + 20.dp
            }
        // Uses the same 600 ms as the card, so the input's top spacer moves in step with the
        // card's height.
        val endAboutMeBottomSpace by animateDpAsState(
            aboutMeBottomSpace,
            tween(durationMillis = 600),
            label = "bottomInputSpaceAni",
        )

        // Here marginSize is used as dp directly, as in aboutMeBottomSpace. Half the input height
        // is added so the buttons clear the input card.
        val nativeBottomSpace =
            aniState.getMarginSize().value.dp + aniState.getIconSize() + (totalWidth - 24.dp) + nativeHeight.value / 2
        // With the same numbers and the 98 dp starting input height, the buttons' space is 16 + 40
        // + 336 + 49 = 441 dp expanded and 461 dp collapsed. Unlike the input's space it has no
        // −12 dp, and it grows by half of nativeHeight, so a taller input moves the buttons down
        // by half its growth.
        val endNativeBottomSpace by animateDpAsState(
            if (isExpanded.value) nativeBottomSpace else nativeBottomSpace + 20.dp,
            tween(durationMillis = 600),
            label = "bottomButtonSpaceAni",
        )

        // A full-screen tap target for clearing focus that also hosts the card and button layers;
        // the input layer is emitted after it as a separate sibling.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableNoRipple {
                    // Tapping outside any control drops focus. That hides the keyboard, and the
                    // focus effect below may then trigger a translation.
                    focusManager.clearFocus()
                },
        ) {
            // Box draws its later child on top, so the button layer sits over the card layer in
            // the same space.
            Box {
                // ==================about me card==================
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(fadeIn)
                        .graphicsLayer {
                            // Translation is applied in graphicsLayer, so the move is drawn only
                            // and the layout is not measured again every frame.
                            translationX = aboutStartX
                            translationY = aboutStartY
                        }
                        .padding(end = 24.dp),
                ) {
                    // =======profile_card======
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The liked member's name and age above the answer.
                        HoneyText(
                            text = "${profile!!.nickName}, ${profile!!.age}",
                            modifier = Modifier.alpha(if (!isFocused.value) 1f else 0.5f).padding(top = 4.dp),
                            fontSize = 16.dp,
                        )

                        Spacer(modifier = Modifier.height(6.dp))

                        // The card fills the width left by the outer 24 dp end padding, so
                        // expanded it is square: 336 × 336 dp on a 360 dp screen, against 96 dp
                        // tall at the same width when collapsed. Its half alpha while typing
                        // multiplies with the layer's fadeIn.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(aboutMeHeight)
                                .alpha(if (isFocused.value) 0.5f else 1f),
                            shape = RoundedCornerShape(12.dp),
                            backgroundColor = HoneyColors.color79,
                            elevation = 6.dp,
                        ) {
                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Spacer(modifier = Modifier.height(36.dp))
                                HoneyText(
                                    text = prompt,
                                    color = HoneyColors.color10,
                                    fontSize = 13.dp,
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                                // ==================about me==================
                                val spaceHeight = totalWidth - 24.dp - 63.dp - 49.dp - aboutPlaceHeight.value
                                // The text's height is fixed from the expanded size even while the
                                // card is collapsed: on a 360 dp screen it is 336 − 63 − 49 = 224
                                // dp less aboutPlaceHeight, and longer text is ellipsized within
                                // it.
                                HoneyText(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(spaceHeight),
                                    text = aboutMeOriginal,
                                    color = HoneyColors.color8,
                                    fontSize = 18.dp,
                                    lineHeight = 26.sp,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }

                // 좋아요 전송 버튼 영역
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(fadeIn)
                        .padding(horizontal = 12.dp)
                        .statusBarsPadding(),
                ) {
                    // Placed below the status bar and pushed down by endNativeBottomSpace, so the
                    // buttons follow both the card's expansion and the input's height.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // ===============textField 높이만큼 space===============
                        Spacer(modifier = Modifier.height(endNativeBottomSpace))

                        // A null clickable flag counts as enabled.
                        // A null clickable flag counts as enabled; the amber (special) like sits beside the plain one.
                        LikeSendBottomScreen(
                            memNick = nickName,
                            isLiked = isSelected,
                            isCompact = isEnabled,
                            showTranslation = true,
                            onLike = {
                                onSendLike(outputText.value, likeId, commentId, aboutMeOriginal, false)
                            },
                            onTranslate = {
                                onSendLike(outputText.value, likeId, commentId, aboutMeOriginal, true)
                            },
                            onDismiss = {
                                isExpanded.value = false
                                onDismiss.invoke()
                            },
                        )
                    }
                }
            }

            // System back collapses the card and dismisses, the same as the on-screen back button.
            BackHandler {
                // Setting isExpanded false starts the 600 ms reverse animations, but onDismiss is
                // called at once; whether the reverse is seen depends on the caller keeping this
                // composable shown.
                isExpanded.value = false
                onDismiss.invoke()
            }
        }

        // The input's horizontal inset is 20 dp with the keyboard hidden and 0 while it is shown,
        // animated over 300 ms, half the card's duration, so the input goes edge to edge as it
        // docks above the keyboard.
        val space =
            if (isFocused.value) {
                0
            } else {
                20
            }
        val widthSpace by animateDpAsState(
            targetValue = space.dp,
            tween(durationMillis = 300),
            label = "inputWidthAnimation",
        )

        // Keyboard visibility drives this effect. On hide, focus is cleared and the comment may be
        // translated once. On show, focus is requested after a short delay so the field is laid
        // out before it takes focus.
        LaunchedEffect(isFocused.value) {
            // This also runs once on entry with isFocused false; outputText is then empty, so
            // isTranslatable is false and nothing is sent.
            if (!isFocused.value) {
                focusManager.clearFocus()
                // isTranslatable is read from the composition that launched this effect, so it
                // reflects the text at the moment the keyboard was hidden.
                if (isTranslatable) {
                    // Example: typing "hi" and hiding the keyboard sends "hi" and leaves 4
                    // requests; hiding it again without edits is skipped because the text equals
                    // myMessageTails; after the fifth send the budget is 0 and nothing more goes
                    // out.
                    onTransInputComment.invoke(outputText.value)
                    myMessageTails = outputText.value
                    cursorState.intValue -= 1
                }
            } else {
                // 입력 필드 표시 후 포커스 설정
                delay(100)
                // If the keyboard hides during the 100 ms wait, the key change cancels this run
                // and focus is not requested.
                inputFocusRequester.requestFocus()
            }
        }

        // 입력 레이어
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .padding(horizontal = widthSpace)
                .statusBarsPadding()
                .alpha(fadeIn),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // While typing, the weight pushes the input to the bottom, just above the IME.
            // Otherwise it sits under the card, raised by however much it has grown past its base
            // height.
            Spacer(
                if (isFocused.value) {
                    Modifier.weight(1f)
                } else {
                    // Example with the numbers above: 380 dp minus aboutPlaceHeight. The spacer
                    // follows the animated endAboutMeBottomSpace, while aboutPlaceHeight applies
                    // at once.
                    Modifier.height(endAboutMeBottomSpace - aboutPlaceHeight.value)
                },
            )

            // The corners switch between 0 and 8 dp without animation, while the inset around them
            // animates over 300 ms.
            Card(
                shape = RoundedCornerShape(if (isFocused.value) 0.dp else 8.dp),
                elevation = 6.dp,
            ) {
                // getTextValue is remembered against outputText, whose identity never changes, so
                // one listener lives for the screen; onInputComplete gets a new
                // AboutMeFocusClearAction on each recomposition, and the input is seeded with
                // aniState's text.
                LikeCommentInput(
                    isReply = false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned(AboutMeSizeListener(context, nativeHeight, aboutPlaceHeight)),
                    textModifier = Modifier.focusRequester(inputFocusRequester),
                    transInputComment = aniState.getText(),
                    getTextValue = remember(outputText) { AboutMeTextChangeListener(outputText) },
                    onInputComplete = AboutMeFocusClearAction(focusManager),
                )
            }
        }
    }
}
