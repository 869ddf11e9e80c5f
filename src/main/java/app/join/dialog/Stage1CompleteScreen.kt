/*
 * Builds a full-screen white completion screen with a centered title and description at the top, a
 * looping Lottie animation in the middle, and a full-width button at the bottom. The button passes
 * its click straight to the caller's complete callback, and the screen holds no state of its own
 * apart from the animation.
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

import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.HoneyPrimaryButton
import app.res.StringIds
import app.res.StyleIds

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun Stage1CompleteLottie() {
    // The composition loads from the raw resource and is null until it is ready, so the animation
    // area stays empty at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(StyleIds.stage1CompleteLottie))
    // Loops the animation indefinitely
    val lottieState = animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
    // Progress is passed as a lambda rather than a value, so the changing frame is read when the
    // animation draws.
    LottieAnimation(
        composition,
        lottieState::progress,
        Modifier.aspectRatio(1f),
    )
}

@Composable
fun Stage1CompleteScreen(
    complete: () -> Unit,
) {
    // The background comes before the bar paddings, so the white also fills behind the status and
    // navigation bars, while the content is pushed clear of them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(48.dp))
        HoneyText(
            text = stringResource(id = StringIds.stage1CompleteTitle),
            modifier = Modifier.fillMaxWidth(),
            color = HoneyColors.color46,
            fontSize = 24.dp,
            fontWeight = HoneyFontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        HoneyText(
            text = stringResource(id = StringIds.stage1CompleteDescription),
            modifier = Modifier.fillMaxWidth(),
            color = HoneyColors.color8,
            fontSize = 18.dp,
            fontWeight = HoneyFontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // This spacer and the one below the animation share the leftover height equally; for
        // example, 300dp of free height gives 150dp above and 150dp below. The square, full-width
        // animation can leave none on short screens.
        Spacer(Modifier.weight(1f))

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Stage1CompleteLottie()
        }
        Spacer(Modifier.weight(1f))
        // The button's weight fills the width between two 12dp spacers; for example, a 360dp-wide
        // screen gives a 336dp button.
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(Modifier.width(12.dp))
            HoneyTheme.NoRippleTheme {
                HoneyPrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = StringIds.stage1CompleteButton),
                    icon = null,
                    shape = RoundedCornerShape(25.dp),
                    onClick = complete,
                )
            }
            Spacer(Modifier.width(12.dp))
        }
        // Keeps the button 24dp above the navigation-bar inset.
        Spacer(Modifier.height(24.dp))
    }
}
