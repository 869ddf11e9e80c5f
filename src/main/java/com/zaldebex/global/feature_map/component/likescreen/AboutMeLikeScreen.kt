/*
 * Shows the liked profile's about-me text as a card that grows from the tapped spot to a
 * near-square size, with a comment input and a like button row below it. AboutMeLikeScreen sets
 * isExpanded when the like animation type becomes ABOUT_ME, and every size, offset, padding and
 * alpha animates toward that flag over 600ms. The input card reports its measured height, which
 * comes back as mCardTopOffset into AboutMeScreen's text height and into the input and button
 * spacers. Keyboard visibility drives focus, the input's padding and shape, and a translation
 * request sent once per text and capped by a counter. Closing through the button or system back
 * collapses the card, then calls onDismiss.
 */
package com.zaldebex.global.feature_map.component.likescreen

import android.util.DisplayMetrics
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.feature_map.profile.MapProfileScreenState
import kotlinx.coroutines.delay
import app.map.compose.LikeAnimationState
import app.map.compose.LikeAnimationType
import app.res.StringIds
import ui.component.likeani.LikeSendBottomScreen
import ui.component.likeani.LikeCommentInput
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import profilecard.ProfileCard
import profilecard.rememberProfileCardState
import app.ui.util.OnKeyboardVisibilityChanged

/**
 * Only data.second is read. It is both the shown about-me text and the first value given to
 * onSendLike, followed by childCount, charge, the typed text and a fixed 0.
 */
@Composable
fun AboutMeLikeScreen(
    state: LikeAnimationState,
    mapState: MapProfileScreenState,
    data: Pair<*, String>,
    childCount: Int,
    charge: Int,
    permitSendComment: Boolean,
    onSendLike: (String, Int, Int, String, Int) -> Unit,
    onStartAnimation: () -> Unit,
    onTransInputComment: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    // Screen width in dp. The width, height and both spacer targets below are built from it, so
    // the square card scales with the device.
    val screenWidth = pxToDp(displayMetrics.widthPixels, context).dp
    // This is screen height in dp divided by 12, used as a fixed top gap. For example, 840dp gives
    // 70.
    val screenHeight = pxToDp(displayMetrics.heightPixels, context) / 12f

    // Starts false, so the first frame uses the collapsed targets and the 600ms animations play
    // once the effect sets it. Dismiss and back set it false again.
    var isExpanded by remember { mutableStateOf(false) }

    // This runs each time displayedType changes. Only ABOUT_ME sets isExpanded, and every 600ms
    // animation below depends on that flag.
    LaunchedEffect(state.getDisplayedType()) {
        if (state.getDisplayedType() == LikeAnimationType.ABOUT_ME) {
            // onStartAnimation runs before the flag flips, once each time the displayed type
            // changes to ABOUT_ME.
            onStartAnimation()
            isExpanded = true
        }
    }

    // Nothing is drawn until the profile data exists, but the expansion effect above still runs.
    if (mapState.data != null) {
        val focusManager = LocalFocusManager.current
        val profileCardState = rememberProfileCardState(true)
        // Mirrors keyboard visibility from OnKeyboardVisibilityChanged. The focus effect, the
        // input's padding and shape, and the about-me card's alpha all key off it.
        var mInputActive by remember { mutableStateOf(false) }
        // Updated on every edit through getTextValue. The like button sends whatever this holds at
        // the moment of the tap.
        var mInputText by remember { mutableStateOf("") }
        // The text last sent for translation, so the same text is not sent again when the keyboard
        // reopens and closes.
        var mInputFinalText by remember { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        // This starts at the 98dp threshold used below, so no offset applies before the first
        // measurement.
        var mMeasuredCardHeight by remember { mutableStateOf(98.dp) }
        // Half of any input height above 98dp, or 0 otherwise. AboutMeScreen and the input spacer
        // both subtract it.
        var mCardTopOffset by remember { mutableStateOf(0.dp) }
        val statusBarsPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        // Compared with the viewed member's memLang. When the two match, translation is never
        // offered.
        val memberLanguage = InitialConstants.mySubStringLanguage
        var remindTypingNumber by remember { mutableIntStateOf(5) }

        // The text is offered for translation only if it is non-blank, the member languages
        // differ, uses remain and it changed since the last send. The counter starts at 5, so at
        // most five sends happen.
        val visibleRemindTypeWrapper =
            mInputText.isNotBlankString() &&
                    memberLanguage != mapState.data.memLang &&
                    remindTypingNumber > 0 &&
                    mInputText != mInputFinalText

        // Tracks whether the keyboard is shown
        OnKeyboardVisibilityChanged { isVisible ->
            mInputActive = isVisible
        }

        // 오프셋 애니메이션
        val targetOffset = if (isExpanded) {
            // Expanded moves toward the start offset. Its values are px, as the pxToDp call on its
            // y further down shows, which matches graphicsLayer's px translation.
            Offset(
                state.getStartOffset().x,
                state.getStartOffset().y,
            )
        } else {
            // Collapsed moves toward the end offset, so a dismiss slides the card there while the
            // overlay fades out.
            Offset(
                state.getEndOffset().x,
                state.getEndOffset().y,
            )
        }
        // x and y animate as two floats on the same 600ms tween, so they move together.
        // graphicsLayer applies them without a new layout pass.
        val animatedOffset by animateFloatAsState(
            targetValue = targetOffset.x,
            animationSpec = tween(durationMillis = 600),
            label = "offsetAni"
        )

        val animatedHeightOffset by animateFloatAsState(
            targetValue = targetOffset.y,
            animationSpec = tween(durationMillis = 600),
            label = "offsetAni"
        )

        // The card width is the screen width minus 24dp when expanded and 48dp when collapsed. On
        // a 360dp screen that is 336dp versus 312dp.
        val apiTouchTest = screenWidth.value - if (isExpanded) 24 else 48
        // Both sizes reach AboutMeScreen as plain floats and become dp again there.
        val animatedWidth by animateDpAsState(
            targetValue = apiTouchTest.dp,
            animationSpec = tween(durationMillis = 600),
            label = "aboutMeWidthAni"
        )
        // When expanded, the height equals the expanded width, so the card is square. When
        // collapsed it is 96dp.
        val animatedHeight by animateDpAsState(
            targetValue = if (isExpanded) (screenWidth - 24.dp) else 96.dp,
            animationSpec = tween(durationMillis = 600),
            label = "aboutMeHeightAni"
        )

        // The whole overlay fades in together with the expansion and fades out when collapsed.
        val alpha by animateFloatAsState(
            targetValue = if (isExpanded) 1f else 0f,
            animationSpec = tween(durationMillis = 600),
            label = "fadeInAni"
        )

        // The collapsed target is 20dp lower, so the input slides up into place as the card
        // expands.
        val targetTextPadding = if (isExpanded)
            // Example with screenHeight 70, a 360dp screen, secondaryDp 10 and primaryDp 20: 70 +
            // 336 - 10 + 20 = 416dp expanded, and 436dp collapsed.
            screenHeight.dp + (screenWidth - 24.dp) - state.secondaryDp + state.primaryDp
        else
            screenHeight.dp + (screenWidth - 24.dp) - state.secondaryDp + state.primaryDp + 20.dp
        // Used only while the keyboard is closed. The spacer subtracts mCardTopOffset from it.
        val animatedHeightTextPadding by animateDpAsState(
            targetValue = targetTextPadding,
            animationSpec = tween(durationMillis = 600),
            label = "bottomInputSpaceAni"
        )

        // This follows the same pattern as the input spacer: the button row sits below the square
        // card plus half the measured input height, and is 20dp lower while collapsed.
        val targetButtonTextPadding = if (isExpanded)
            // The start y is turned from px into dp so it adds to the dp terms. With y at 300px on
            // a density-2 screen (150dp), primaryDp 20, a 360dp screen and a 98dp input: 150 + 20
            // + 336 + 49 = 555dp.
            pxToDp(state.getStartOffset().y, context).dp + state.primaryDp + (screenWidth - 24.dp) +
                    mMeasuredCardHeight / 2
        else
            pxToDp(state.getStartOffset().y, context).dp + state.primaryDp + (screenWidth - 24.dp) +
                    mMeasuredCardHeight / 2 + 20.dp
        // The button column has no imePadding, so this spacer alone sets where the row sits. It
        // shifts when the input card's height changes, not when the keyboard opens.
        val animatedButtonHeightTextPadding by animateDpAsState(
            targetValue = targetButtonTextPadding,
            animationSpec = tween(durationMillis = 600),
            label = "bottomButtonSpaceAni"
        )

        // Children stack in order: the about-me card, then the input column, then the button
        // column. Later ones draw on top.
        Box(modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .alpha(alpha)
        ) {

            // 좋아요 카드 애니메이션
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // graphicsLayer moves only the drawn card. Its layout place stays at the
                        // Box's top-left, so the offsets act as positions measured from there.
                        translationX = animatedOffset
                        // The outer Box already applies statusBarsPadding, so the status bar
                        // height and primaryDp are subtracted here (converted to px) to bring the
                        // stored window offset into this Box's coordinates.
                        translationY =
                            animatedHeightOffset - dpToPx(statusBarsPadding.value, context) -
                                    dpToPx(state.primaryDp.value, context)
                    }
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ProfileCard(
                        member = mapState.data,
                        cardState = profileCardState,
                        clickable = false,
                        backgroundColor = Color.Transparent,
                        startPadding = 18.dp,
                        endPadding = 18.dp,
                        topPadding = 14.dp,
                        maxLines = 20,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // The card's size follows animatedWidth and animatedHeight, and the card dims
                    // to half alpha while the keyboard is open.
                    AboutMeScreen(
                        aboutMe = data.second,
                        paramWidth = animatedWidth.value,
                        paramHeight = animatedHeight.value,
                        mMeasuredHeight = mCardTopOffset.value,
                        mInputActive = mInputActive
                    )
                }
            }

            // 인풋 카드 애니메이션
            val targetWidth = if (mInputActive) 0.dp else 20.dp
            // Keyboard open: full width with square corners. Keyboard closed: 20dp side insets.
            // The change takes 300ms, half the card's 600ms.
            val animatedInputWidth by animateDpAsState(
                targetValue = targetWidth,
                animationSpec = tween(durationMillis = 300),
                label = "inputWidthAnimation"
            )

            // When the keyboard closes, focus is cleared. If the translation conditions hold, the
            // current text is sent once and saved as the final text so the same text isn't sent
            // again, and one use is spent. When the keyboard opens, a 100ms wait comes before the
            // focus request.
            LaunchedEffect(mInputActive) {
                // Keyed on mInputActive, so it runs once per keyboard open or close. It also runs
                // on first composition, while the text is still empty, and then only clears focus.
                if (!mInputActive) {
                    focusManager.clearFocus()
                    if (visibleRemindTypeWrapper) {
                        onTransInputComment(mInputText)
                        mInputFinalText = mInputText
                        remindTypingNumber--
                    }
                } else {
                    delay(100)
                    focusRequester.requestFocus()
                }
            }

            // This column fills the overlay, so the input's vertical place comes only from the
            // spacer chosen below, and its width only from animatedInputWidth.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .padding(horizontal = animatedInputWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (mInputActive) {
                    // While the keyboard is open, the weight pushes the input to the bottom, just
                    // above the IME padding.
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    // Subtracting the centre offset keeps a taller input card centred on the same
                    // line instead of pushing it down.
                    Spacer(modifier = Modifier.height(animatedHeightTextPadding - mCardTopOffset))
                }
                // Square corners while the keyboard is open, to match the full-width input.
                Card(
                    shape = if (!mInputActive) RoundedCornerShape(8.dp) else RoundedCornerShape(
                        0.dp
                    ),
                    elevation = 6.dp,
                ) {
                    // The shown text comes from state.getInputText(), and typed text flows out
                    // only through getTextValue into mInputText. Each layout pass remeasures the
                    // card and updates both its measured height and mCardTopOffset.
                    LikeCommentInput(
                        isReply = false,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                mMeasuredCardHeight =
                                    pxToDp(coordinates.size.height, context).dp
                                // When the input card grows taller than its 98dp base, half of the
                                // extra height becomes an offset, so the card grows up and down
                                // around its centre. For example, a 130dp card gives (130 / 2) -
                                // 49 = 16dp. The same value shortens the about-me text and moves
                                // the input spacer up.
                                mCardTopOffset = if (mMeasuredCardHeight > 98.dp) {
                                    mMeasuredCardHeight / 2 - 49.dp
                                } else {
                                    0.dp
                                }
                            },
                        textModifier = Modifier.focusRequester(focusRequester),
                        transInputComment = state.getInputText(),
                        getTextValue = { mInputText = it },
                        onInputComplete = { focusManager.clearFocus() },
                    )
                }
            }

            // 좋아요 카드
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Driven by animatedButtonHeightTextPadding, so the row slides 20dp with the
                // expansion and moves when the input card's height changes.
                Spacer(modifier = Modifier.height(animatedButtonHeightTextPadding))
                // isCompact is true exactly when permitSendComment is false. The like callback
                // reads mInputText at the tap, so it sends the text as typed at that moment.
                LikeSendBottomScreen(
                    memNick = mapState.data.nickName,
                    isLiked = false,
                    isCompact = !permitSendComment,
                    showTranslation = false,
                    onLike = { onSendLike(data.second, childCount, charge, mInputText, 0) },
                    onDismiss = {
                        isExpanded = false
                        onDismiss()
                    }
                )
            }
            // System back works the same way as the close button: it collapses first, then
            // dismisses.
            BackHandler(
                onBack = {
                    isExpanded = false
                    onDismiss()
                })

        }
    }


}

/**
 * Draws the about-me card at the size it is given, with dp values passed in as floats.
 * mMeasuredHeight is the input card's centre offset and is taken out of the text's height.
 */
@Composable
fun AboutMeScreen(
    aboutMe: String,
    paramWidth: Float,
    paramHeight: Float,
    mMeasuredHeight: Float,
    mInputActive: Boolean,
) {
    // The whole card, label and text alike, drops to half alpha while the keyboard is open.
    Card(
        modifier = Modifier
            .width(paramWidth.dp)
            .height(paramHeight.dp)
            .alpha(if (mInputActive) 0.5f else 1f),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = HoneyColors.color79,
        elevation = 6.dp,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            HoneyText(
                text = stringResource(id = StringIds.aboutMeLabel),
                color = HoneyColors.color78,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Label,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Text height example: a 336dp card with a 16dp offset gives 336 - 63 - 49 - 16 =
            // 208dp. Longer text is cut at that height with an ellipsis.
            HoneyText(
                text = aboutMe,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(paramHeight.dp - 63.dp - 49.dp - mMeasuredHeight.dp),
                color = HoneyColors.color2,
                fontSize = 18.dp,
                fontWeight = HoneyFontWeight.Body,
                lineHeight = 26.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
