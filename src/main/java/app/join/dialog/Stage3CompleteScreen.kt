/*
 * Draws a full-screen completion page: a centred title and description at top, a looping animation
 * centred in the leftover height, and a wide button at the bottom. The screen holds no state; the
 * caller's complete callback is its only way out, and SelectionCompleteLottie supplies the
 * animation drawn between the two weighted spacers.
 */
package app.join.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.res.StyleIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.HoneyPrimaryButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * complete goes straight to the button's onClick, so it runs once per tap.
 */
@Composable
fun Stage3CompleteScreen(complete: () -> Unit) {
    // Background comes before the bar paddings, so white fills behind the status and navigation
    // bars while content sits inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed gap below the status bar inset, before the title.
        Spacer(modifier = Modifier.height(48.dp))

        // TextAlign.Center only centres because fillMaxWidth gives the text the full row to align
        // within.
        HoneyText(
            text = stringResource(StringIds.completeTitle),
            modifier = Modifier.fillMaxWidth(),
            color = HoneyColors.color46,
            fontSize = 24.dp,
            fontWeight = HoneyFontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(12.dp))

        HoneyText(
            text = stringResource(StringIds.completeDescription),
            modifier = Modifier.fillMaxWidth(),
            color = HoneyColors.color8,
            fontSize = 18.dp,
            fontWeight = HoneyFontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // Weight is available here because this sits in a Column scope. It takes half of whatever
        // height the fixed spacers, texts, animation and button leave over.
        Spacer(modifier = Modifier.weight(1f))

        // fillMaxWidth lets the square animation size from the full screen width as far as the
        // height left over allows.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            SelectionCompleteLottie()
        }

        // Matches the spacer above the animation, so the two weights split the free height evenly
        // and the animation stays centred between the description and the button.
        Spacer(modifier = Modifier.weight(1f))

        // The action row, laid out last so it sits just above the bottom gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The 12.dp spacers on both sides, plus weight(1f) on the button, make the button fill
            // the row width minus 24.dp.
            Spacer(modifier = Modifier.width(12.dp))
            // Button clicks inside this block show no ripple feedback.
            HoneyTheme.NoRippleTheme {
                // With icon null the button shows text only; the 25.dp corners round its ends.
                HoneyPrimaryButton(
                    text = stringResource(StringIds.completeButton),
                    onClick = complete,
                    modifier = Modifier.weight(1f),
                    icon = null,
                    shape = RoundedCornerShape(25.dp),
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
        }

        // Keeps the button 24.dp above the navigation bar inset.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Takes no size of its own beyond the square ratio, so the caller's constraints decide how large
 * the animation draws.
 */
@Composable
fun SelectionCompleteLottie() {
    // Until the raw resource has loaded, composition is null and LottieAnimation draws nothing,
    // but the square box still takes up its space.
    val composition by
        rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(StyleIds.selectionCompleteLottie),
        )
    // Because IterateForever is used, progress loops for as long as this composable stays in
    // composition.
    val progress =
        animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )
    // Passing a progress lambda means frame changes are read at draw time rather than recomposing
    // the caller on every frame.
    LottieAnimation(
        composition = composition,
        progress = progress::progress,
        modifier = Modifier.aspectRatio(1f),
    )
}
