/*
 * Builds a white full-screen column with a title, a description, a looping animation, a rounded
 * primary button and an underlined tappable line of text below it. The screen reports taps only
 * through its two callbacks: the button calls onClick and the underlined text calls startNow. The
 * animation lives in its own composable, so its loading and progress state stay inside it.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.HoneyPrimaryButton
import app.res.StringIds
import app.res.StyleIds
import app.ui.util.clickableNoRipple
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.Unit

@Composable
fun Stage2CompleteEmptyLottie() {
    // The composition value is null until the raw resource has been parsed. Lottie draws nothing
    // for a null composition, so the square stays empty until then.
    val compositionResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(StyleIds.stage2_complete_empty_lottie),
    )
    // Loops the animation endlessly
    val progressState = animateLottieCompositionAsState(
        compositionResult.value,
        iterations = LottieConstants.IterateForever,
    )
    // Passing progress as a function reference lets the animation read each frame's value itself,
    // so this composable does not recompose on every frame. The 1:1 aspect ratio makes the height
    // equal to the width it is given, which here is the full screen width.
    LottieAnimation(
        compositionResult.value,
        progressState::progress
        , modifier = Modifier.aspectRatio(1f),
    )
}

/**
 * onClick defaults to a no-op, so a caller that passes only startNow gets a button that does
 * nothing when tapped.
 */
@Composable
fun Stage2CompleteEmptyScreen(startNow: () -> Unit, onClick: () -> Unit = {}) {
    // The white background is applied before the system bar paddings. The colour therefore extends
    // under the status and navigation bars while the content is inset from them.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        Spacer(modifier = Modifier.height(48.dp))
        HoneyText(
            text = stringResource(StringIds.stage2_complete_empty_title),
            color = HoneyColors.color46,
            fontSize = 24.dp,
            fontWeight = HoneyFontWeight.Primary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(12.dp))
        HoneyText(
            text = stringResource(StringIds.stage2_complete_empty_description),
            color = HoneyColors.color8,
            fontSize = 18.dp,
            fontWeight = HoneyFontWeight.Primary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )

        // This weight and the one below share the leftover height equally. That places the
        // animation midway between the description and the button row.
        Spacer(modifier = Modifier.weight(1f))

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Stage2CompleteEmptyLottie()
        }

        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 12dp spacers on each side, with the button weighted to fill the rest, inset the
            // button 12dp from both screen edges.
            Spacer(modifier = Modifier.width(12.dp))

            HoneyTheme.NoRippleTheme {
                HoneyPrimaryButton(
                    text = stringResource(StringIds.stage2_complete_empty_button),
                    onClick = onClick,
                    modifier = Modifier.weight(1f),
                    border = null,
                    shape = RoundedCornerShape(25.dp),
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

        }
        Spacer(modifier = Modifier.height(12.dp))

        // The fixed 32dp height gives the link a steady tap strip, and the vertical centring keeps
        // the text in the middle of it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HoneyTheme.NoRippleTheme {
                // Turning off font padding removes the extra space above and below the glyphs that
                // Android adds, so the text centres in the 32dp row by its visible height.
                HoneyText(
                    text = stringResource(StringIds.stage2_complete_empty_start_now),
                    color = HoneyColors.color10,
                    fontSize = 14.dp,
                    fontWeight = HoneyFontWeight.Secondary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableNoRipple {
                            startNow()
                        },
                    style = TextStyle(
                        textDecoration = TextDecoration.Underline,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )
            }
        }

        // The 30dp bottom gap is added on top of the navigation bar inset applied to the column.
        Spacer(modifier = Modifier.height(30.dp))

    }
}
