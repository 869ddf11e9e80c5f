/*
 * Renders a white, rounded about-me card with a prompt heading, an optional translate/original
 * toggle, the answer text and an optional like bubble. The remembered displayMode picks which text
 * fills tvTransText on every recomposition. Tapping the toggle flips that mode and, while no
 * translation exists, hands the introduce to onTranslateToggle so the caller can supply one. While
 * a translation is pending, a shimmer box sized from the last measured answer height stands in for
 * the text. The like bubble reports the card's root position and fires the vibrate callback.
 */
package com.zaldebex.global.home.component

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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.context.ClickType
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import effect.coloredShadow
import app.ui.util.SingleClickListener
import app.ui.util.shimmerLoadingAnimation
import app.ui.util.singleClick
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.pxToDp
import profile.content.ProfileContentIntroduces

@Composable
fun HomeAboutMeLayout(
    modifier: Modifier = Modifier,
    hideBubble: Boolean,
    introduce: ProfileContentIntroduces,
    prompt: String?,
    forceTranslate: Boolean = false,
    singleClickEvent: SingleClickListener,
    onTranslateToggle: ((ProfileContentIntroduces) -> Unit)? = null,
    onClickLike: (Offset) -> Unit,
    onVibrator: (ClickType) -> Unit,
    resetOnChange: Boolean
) {
    // Null fields of the introduce become empty strings, so later checks need only isEmpty rather
    // than null handling.
    val originalText = introduce.introduceOriginal ?: ""
    val lang = introduce.introduceLanguage ?: ""
    val translatedText = introduce.introduceTranslate ?: ""
    val promptText = introduce.prompt ?: ""
    // Written on every layout of the card and handed to onClickLike, so the caller gets the card's
    // top-left in root coordinates, not the touch point.
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Kept across recompositions by remember and only changed by the toggle tap or by the
    // resetOnChange effect.
    val displayMode = remember { mutableStateOf(TextDisplayMode.ORIGINAL) }
    // The initial value is used only on the first composition; the assignment below rewrites it on
    // every recomposition anyway.
    val tvTransText = remember { mutableStateOf(originalText) }
    // Height in pixels of the answer box from its last layout; it stays 0 until the text has been
    // laid out once, giving a zero-height shimmer in that case.
    val measuredHeight = remember { mutableIntStateOf(0) }

    // The toggle label appears when the caller forces it or when the answer's language differs
    // from InitialConstants.mySubStringLanguage.
    val showTransLabel = forceTranslate || lang != InitialConstants.mySubStringLanguage
    // Drives whether a toggle tap must ask the caller for a translation.
    val isTranslation = translatedText.isNotEmpty()

    // The two brushes are mirror images; the bubble swaps from gradientDown to gradientUp while
    // pressed.
    val gradientDown = Brush.verticalGradient(
        colors = listOf(HoneyColors.color6, HoneyColors.color25)
    )
    val gradientUp = Brush.verticalGradient(
        colors = listOf(HoneyColors.color25, HoneyColors.color6)
    )

    // Shared with the bubble's clickable, so its press state is what isPressed reports.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // In translated mode an empty translation falls back to the prompt parameter: with
    // translatedText "" and prompt "Loading", the card shows "Loading"; with both empty it shows
    // "", but the shimmer replaces the text then.
    tvTransText.value = when (displayMode.value) {
        TextDisplayMode.ORIGINAL -> originalText
        TextDisplayMode.TRANSLATED -> if (translatedText.isEmpty()) prompt ?: "" else translatedText
    }

    val ctx = LocalView.current.context

    // Converts the stored pixel height so the shimmer occupies the same space as the text it
    // replaces, avoiding a jump in card height.
    val dpHeight = pxToDp(measuredHeight.intValue, ctx)
    // A translation is requested but nothing is available to show yet
    val shimmerVisible = displayMode.value == TextDisplayMode.TRANSLATED
            && translatedText.isEmpty()
            && prompt.isNullOrEmpty()

    // Keyed on resetOnChange, the effect reruns only when that flag changes value, and only a
    // change to true sends the card back to the original text.
    LaunchedEffect(resetOnChange) {
        if (resetOnChange) {
            displayMode.value = TextDisplayMode.ORIGINAL
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .onGloballyPositioned {
                offset.value = it.positionInRoot()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            HoneyText(
                text = promptText,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .widthIn(max = 231.dp),
                color = HoneyColors.color10,
                fontSize = 16.dp,
                fontWeight = TextWeight.Bold.INSTANCE,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            if (showTransLabel) {
                HoneyTheme.NoRippleTheme {
                    // The label names the action a tap performs, so it reads as the opposite of
                    // the current mode.
                    val resId = when (displayMode.value) {
                        TextDisplayMode.ORIGINAL -> StringIds.translate
                        TextDisplayMode.TRANSLATED -> StringIds.viewOriginal
                    }
                    HoneyText(
                        text = stringResource(resId),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .widthIn(max = 148.dp)
                            .singleClick(
                                500L,
                                onClick = {
                                    if (!isTranslation) onTranslateToggle?.invoke(introduce)
                                    displayMode.value = when (displayMode.value) {
                                        TextDisplayMode.ORIGINAL -> TextDisplayMode.TRANSLATED
                                        TextDisplayMode.TRANSLATED -> TextDisplayMode.ORIGINAL
                                    }
                                }
                            ),
                        color = HoneyColors.color10,
                        fontSize = 16.dp,
                        fontWeight = TextWeight.Medium.INSTANCE,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // Shown only in translated mode with neither a translation nor a prompt to display.
        if (shimmerVisible) {
            Box(
                modifier = Modifier
                    .then(
                        Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 12.dp,
                                    top = 8.dp,
                                    end = 12.dp
                                )
                                .height(dpHeight.dp)
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .shimmerLoadingAnimation(false, color = HoneyColors.color17)
                    )
            )
        } else {
            // Recording the height here, and only in this branch, means dpHeight always reflects
            // the last real text rather than the shimmer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .onGloballyPositioned { coordinates ->
                        measuredHeight.value = coordinates.size.height
                    }
            ) {
                HoneyText(
                    text = tvTransText.value,
                    color = HoneyColors.color8,
                    fontSize = 18.dp,
                    fontWeight = TextWeight.Bold.INSTANCE
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))
        // Callers pass hideBubble true to drop the like button; the 6 dp spacer above stays either
        // way.
        if (hideBubble.not()) {
            HoneyTheme.NoRippleTheme {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(end = 12.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // Indication is null so there is no ripple; the pressed gradient below is the
                    // only visual feedback.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    singleClickEvent.onSingleClick {
                                        // The vibration callback runs before the like callback,
                                        // both inside the singleClickEvent wrapper.
                                        onVibrator(ClickType.SINGLE)
                                        onClickLike(offset.value)
                                    }
                                }
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Clipping after the shadow keeps the shadow outside the circle while the
                        // gradient fill is cut to it.
                        Box(
                            modifier = Modifier
                                .coloredShadow(shadowRadius = 4.dp, 
                                    offsetX = 1.dp,
                                    offsetY = 4.dp
                                )
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(
                                    brush = if (isPressed.value) gradientUp else gradientDown
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The empty contentDescription gives the icon no text of its own.
                            Image(
                                painter = painterResource(id = DrawableIds.icLike),
                                contentDescription = "",
                                modifier = Modifier.size(32.dp),
                                alignment = Alignment.BottomEnd
                            )
                        }
                    }
                }
            }
        }
        // Bottom padding inside the white background, under the bubble or the text when the bubble
        // is hidden.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/** Which text an about-me card shows: the answer as written, or its translation. */
enum class TextDisplayMode { ORIGINAL, TRANSLATED }
