/*
 * Shows a Lottie animation from a raw resource that loops forever while isPlaying is true and
 * pauses while it is false, drawn full width inside a top-start box under a no-ripple theme.
 */
package app.lottie

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.res.StyleIds
import app.theme.HoneyTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun VoicePlayingLottie(modifier: Modifier, isPlaying: Boolean) {
    // The composition loads asynchronously and is null until ready, so nothing is drawn before
    // then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(StyleIds.voicePlaying))
    // Because restartOnPlay is false, setting isPlaying back to true resumes from the paused frame
    // instead of starting over.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = isPlaying,
        restartOnPlay = false,
        iterations = LottieConstants.IterateForever
    )
    HoneyTheme.NoRippleTheme {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Progress is passed as a lambda so each frame change is read at draw time rather than
            // recomposing this function.
            LottieAnimation(composition = composition, progress = { progress }, modifier = Modifier.fillMaxWidth())
        }
    }
}
