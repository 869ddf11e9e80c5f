/*
 * Shows a looping dots animation from a raw resource, stretched to full width inside a top-start
 * box and wrapped in the no-ripple theme.
 */
package app.lottie

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.theme.HoneyTheme
import app.res.StyleIds

@Composable
fun DotsLoadingLottie(
    modifier: Modifier,
    isPlaying: Boolean,
) {
    // The composition loads asynchronously and stays null until ready, so nothing is drawn before
    // then.
    val dotsLoadingComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(StyleIds.DotsLoadingLottie))
    // Int.MAX_VALUE iterations keeps the dots repeating, and progress only advances while
    // isPlaying is true.
    val dotsLoadingState =
        animateLottieCompositionAsState(
            composition = dotsLoadingComposition,
            isPlaying = isPlaying,
            iterations = Int.MAX_VALUE,
        )

    HoneyTheme.NoRippleTheme {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Progress is passed as a lambda, so each frame is read at draw time instead of
            // recomposing this function.
            LottieAnimation(
                composition = dotsLoadingComposition,
                progress = { dotsLoadingState.progress },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
