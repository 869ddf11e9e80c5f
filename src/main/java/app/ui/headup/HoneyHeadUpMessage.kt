/*
 * Shows a banner that slides down from the top with an avatar, the data's ptrNick and its conts
 * text, hides itself after a fixed delay, and reports taps. A local flag mirrors the caller's
 * visible value. A launched effect keyed on that flag runs the timer, and AnimatedVisibility
 * animates on the same flag. ImageLoadingAnimation is the shimmer placeholder shown while the
 * avatar loads or after it fails.
 */
package app.ui.headup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.image.ImageLoader
import app.ui.util.shimmerLoadingAnimation
import app.ui.util.singleClick
import com.zaldebex.global.common_model.HeadUpData
import kotlinx.coroutines.delay

/**
 * timeOut is called once for each visible spell that lasts the full 2800ms. onClick receives
 * data.ptrMemNo and data.ptrNick.
 */
@Composable
fun HoneyHeadUpMessage(
    modifier: Modifier = Modifier,
    data: HeadUpData,
    visible: Boolean,
    timeOut: () -> Unit,
    onClick: (Long, String) -> Unit
) {
    // Starts false, so on first composition the assignment below sets it before AnimatedVisibility
    // reads it. remember keeps it across recompositions.
    var isVisible by remember { mutableStateOf(false) }
    // This runs on every recomposition, so the caller's visible value overwrites the timer's false
    // whenever the parent recomposes.
    isVisible =visible

    // Hide the message after 2.8 seconds and notify the caller
    LaunchedEffect(isVisible) {
        // A change of key cancels the running coroutine, so turning visible off before 2.8 seconds
        // stops the delay and timeOut is never called for that showing. If the caller keeps
        // visible true and recomposes, the flag returns to true and a fresh timer starts.
        if (!isVisible) return@LaunchedEffect
        // Example: visible goes true, the effect waits 2800ms and then hides the banner. The 800ms
        // exit slide follows, so the banner is fully gone about 3600ms after visible became true.
        delay(2800)
        // The flag is cleared before timeOut() runs, so the exit slide starts even if the caller
        // never changes visible.
        isVisible = false
        // The key change from the line above cancels this coroutine only once recomposition sees
        // it, and no suspension point lies between, so timeOut always runs after the flag is
        // cleared.
        timeOut()
    }

    // Both offsets are {-it}, so the banner slides in from above by its full height and leaves the
    // same way.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = slideInVertically(animationSpec = tween(800), initialOffsetY = {-it} ),
        exit = slideOutVertically(animationSpec = tween(800),targetOffsetY = {-it} )
    ) {

        HoneyTheme.NoRippleTheme {
            // Padding comes before background and border, so the 12dp side margins stay outside
            // the card. All three shapes use the same 12dp radius so the corners line up.
            Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 21.dp, end = 12.dp)
                .background(HoneyColors.color16, shape = RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = HoneyColors.color2,
                    shape = RoundedCornerShape(12.dp)
                ),
            shape = RoundedCornerShape(12.dp),
            elevation = 6.dp
        ) {
            // Padding comes before singleClick, so the 21dp start strip and 12dp end strip inside
            // the card don't respond to taps. Only the inner content area does.
            Box(
                modifier = Modifier
                    .padding(start = 21.dp, end = 12.dp)
                    .singleClick(1000L) { onClick(data.ptrMemNo, data.ptrNick) },
                contentAlignment = Alignment.CenterStart
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With 14dp above and 14dp below a 50dp avatar, the card is at least 78dp
                    // tall. Longer text makes it taller.
                    Spacer(modifier = Modifier.height(14.dp))
                    // Top alignment keeps the avatar and the nickname's first line level at the
                    // row's top, even when the text column grows taller than the avatar.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The loading and error states show the same shimmer placeholder.
                        ImageLoader(
                            url = data.ptrPhotoUrl,
                            modifier = Modifier
                                .size(50.dp)
                                .clip(CircleShape),
                            loadingText = {
                                ImageLoadingAnimation()
                            },
                            contentDescription = "",
                            contentScale = ContentScale.Crop,
                            errorContent = {
                                ImageLoadingAnimation()
                            }
                        )
                        Spacer(modifier = Modifier.width(18.dp))
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // ptrNick is also what onClick receives, so the name shown is the name
                            // reported.
                            HoneyText(
                                text = data.ptrNick,
                                modifier = Modifier,
                                color = HoneyColors.color47,
                                fontSize = 14.dp,
                                fontWeight = HoneyFontWeight.Primary,
                                textAlign = TextAlign.Start,
                                maxLines = 1
                            )
                            // With one nickname line, this 2dp gap and up to two text lines, the
                            // text column can be taller than the 50dp avatar, and then it sets the
                            // row's height.
                            Spacer(modifier = Modifier.height(2.dp))
                            // The nickname is held to one line and conts to two with an ellipsis,
                            // which caps the card's height.
                            HoneyText(
                                text = data.conts,
                                modifier = Modifier,
                                color = HoneyColors.color11,
                                fontSize = 13.dp,
                                fontWeight = HoneyFontWeight.Secondary,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                    // Matches the top 14dp, so the content sits evenly inside the card when the
                    // avatar is the tallest child.
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        }
        }
    }
}

/**
 * The placeholder has no size modifier of its own, so how much it covers depends on the
 * constraints that ImageLoader's slot gives it.
 */
@Composable
private fun ImageLoadingAnimation() {
    // Background comes first in the chain, so it is drawn beneath whatever shimmerLoadingAnimation
    // adds.
    Box(
        modifier = Modifier
            .background(HoneyColors.color17)
            .shimmerLoadingAnimation(false)
    )
}
