/*
 * Draws a logo animation from a raw Lottie resource with no ripple on click, and reports when
 * playback ends. The loaded composition feeds both the progress animation and the drawing call,
 * and the progress value drives an effect that calls onFinished.
 */
package app.designsystem.logo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.StyleIds
import app.theme.HoneyTheme.NoRippleTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun HoneyAnimationLogo(
    modifier: Modifier = Modifier,
    indeterminate: Boolean = false,
    steps: Int = Int.MAX_VALUE,
    colors: LottieClipSpec? = null,
    onClick: () -> Unit = {},
    onFinished: () -> Unit = {}
) {
    NoRippleTheme {
        val logo by rememberLottieComposition(LottieCompositionSpec.RawRes(StyleIds.honeyLogo))
        // Playback advances only while indeterminate is true, and then runs a single iteration;
        // otherwise steps is passed as the count but isPlaying stays false.
        val progress by animateLottieCompositionAsState(
            composition = logo,
            isPlaying = indeterminate,
            clipSpec = colors,
            iterations = if (indeterminate) 1 else steps
        )
        // The caller's modifier comes first, then a fixed 76 by 44 dp size and the click handler.
        val surfaceModifier = modifier.size(width = 76.dp, height = 44.dp).clickable { onClick() }

        LottieAnimation(
            composition = logo,
            progress = { progress },
            modifier = surfaceModifier
        )
        // Notifies once the animation has reached its end.
        LaunchedEffect(progress) {
            // The effect restarts on each new progress value, so this check runs again every time
            // progress changes.
            if (progress >= 1.0f) {
                onFinished()
            }
        }
    }
}
