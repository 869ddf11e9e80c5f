/*
 * Shows a full-screen completion screen: a centred title and description, a looping animation, a
 * primary button and an underlined text link, all on white and kept clear of the system bars. The
 * animation composable loads its raw resource and loops it. The screen holds no state of its own
 * and reports taps only through its two callbacks.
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
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.ui.HoneyPrimaryButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.util.clickableRipple
import app.res.StringIds
import app.res.StyleIds
import app.theme.HoneyTheme
import app.theme.HoneyColors
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText

@Composable
fun stage2CompleteFillLottie() {
    // The delegated composition stays null until the raw resource finishes loading, and
    // LottieAnimation draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(StyleIds.stage2CompleteAnimation))
    // IterateForever makes progress wrap back to the start, so the animation never stops while on
    // screen.
    val animationState = animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Passing a function reference to progress, rather than the value, lets each frame read it
    // without recomposing this function. The aspect ratio makes the animation a square as wide as
    // its parent allows.
    LottieAnimation(composition, animationState::progress, Modifier.aspectRatio(1f))
}

@Composable
fun stage2CompleteFillScreen(startNow: () -> Unit, onSecondaryClick: () -> Unit = {}) {
    Column(
        Modifier.fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(48.dp))
        HoneyText(
            stringResource(StringIds.stage2CompleteTitle),
            Modifier.fillMaxWidth(),
            HoneyColors.color46,
            24.dp,
            fontWeight = HoneyFontWeight.Primary,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(12.dp))
        HoneyText(
            stringResource(StringIds.stage2CompleteDescription),
            Modifier.fillMaxWidth(),
            HoneyColors.color8,
            18.dp,
            fontWeight = HoneyFontWeight.Primary,
            textAlign = TextAlign.Center
        )
        // This spacer and the matching one below split the leftover height equally, so the
        // animation sits midway between the text and the button; with no spare height both shrink
        // to zero.
        Spacer(Modifier.weight(1f))
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            stage2CompleteFillLottie()
        }
        Spacer(Modifier.weight(1f))
        Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.Top) {
            // The 12dp spacers on each side are fixed margins, and the button's weight takes all
            // remaining row width.
            Spacer(Modifier.width(12.dp))
            HoneyTheme {
                HoneyPrimaryButton(
                    Modifier.weight(1f),
                    text = stringResource(StringIds.stage2CompleteStartNow),
                    icon = null,
                    shape = RoundedCornerShape(25.dp),
                    onClick = startNow
                )
            }
            Spacer(Modifier.width(12.dp))
        }
        Spacer(Modifier.height(12.dp))
        // The fixed 32dp height gives the link a larger tap target, with the text centred
        // vertically inside it.
        Row(
            Modifier.fillMaxWidth().height(32.dp),
            Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HoneyTheme {
                // fillMaxWidth makes the whole row width clickable, not just the text. Turning off
                // font padding keeps the text truly centred in the 32dp row.
                HoneyText(
                    stringResource(StringIds.stage2CompleteSecondary),
                    Modifier.fillMaxWidth().clickableRipple { onSecondaryClick() },
                    HoneyColors.color10,
                    14.dp,
                    fontWeight = HoneyFontWeight.Secondary,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        textDecoration = TextDecoration.Underline,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
        Spacer(Modifier.height(30.dp))
    }
}
