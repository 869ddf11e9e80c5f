/*
 * Plays a one-shot "like sent" animation over the full screen, then asks the caller to close it. A
 * single launched effect sets two remembered flags in order, and every animated value takes its
 * target from them, so each flag change moves several values at once over 800 ms. The callbacks
 * run in a fixed order: start, vibration, end of the first phase, then dismissal.
 */
package like.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.context.ClickType
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import kotlinx.coroutines.delay

@Composable
fun LikeSendAniScreen(
    onStartAnim: () -> Unit,
    onFinishFirstAnim: () -> Unit,
    onVibrator: (ClickType) -> Unit,
    onDismiss: () -> Unit
) {
    // Both flags only change from false to true, and isFinished is set after isStarted, so the
    // state runs: not started, started, finished.
    var isStarted by remember { mutableStateOf(false) }
    var isFinished by remember { mutableStateOf(false) }

    // Runs the first animation, then the second one, then dismisses the screen
    LaunchedEffect(true) {
        if (!isStarted) {
            isStarted = true
            onStartAnim()
            onVibrator(ClickType.LIKE_LONG)
            // The 1000 ms wait is longer than the 800 ms tweens, so the heart finishes growing and
            // fading in before the second phase starts.
            delay(1000)
        }
        if(isStarted){
            onFinishFirstAnim()
            isFinished = true
            // This wait matches the 800 ms tween, so onDismiss runs once the heart's rise and the
            // fade-outs have finished.
            delay(800)
        }

        if (isStarted && isFinished){
            onDismiss()
        }
    }

    // Grows from 12 dp to 130 dp when the first phase starts, and keeps that size after that.
    val heartDpLocation by animateDpAsState(
        targetValue = if (isStarted) 130.dp else 12.dp,
        animationSpec = tween(800),
        label = "firstAnimHeartSize"
    )

    // The alpha starts at 0, fades in to 1 once started, then fades back to 0 when finished.
    val heartAlpha by animateFloatAsState(
        targetValue = if (isStarted && !isFinished) 1.0f else 0.0f,
        animationSpec = tween(800),
        label = "firstAnimHeartAlpha"
    )

    // The text's top offset goes 459 dp, 439 dp, 419 dp, so the label rises 20 dp in each phase.
    val textLocation by animateDpAsState(
        targetValue = if (isStarted){
            if(isFinished) 419.dp else 439.dp
        } else 459.dp,
        animationSpec = tween(800),
        label = "firstAnimTextLocation"
    )

    // The heart stays 297 dp from the top until the second phase, then slides up to 0 dp while it
    // fades out.
    val heartDpLocationSecond by animateDpAsState(
        targetValue = if (isFinished) 0.dp else 297.dp,
        animationSpec = tween(800),
        label = "secondAnimHeartLocation"
    )

    val textAlpha by animateFloatAsState(
        targetValue = if (isFinished) 0.0f else 1.0f,
        animationSpec = tween(800),
        label = "secondAnimTextAlpha"
    )

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(heartDpLocationSecond))

            Image(
                painter = painterResource(DrawableIds.likeHeart),
                contentDescription = null,
                modifier = Modifier
                    .size(heartDpLocation)
                    .alpha(heartAlpha)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // This column overlaps the heart's column in the same Box, so the text's position does not
        // depend on the heart's size or offset.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(textLocation))
            HoneyText(
                text = stringResource(StringIds.likeSent),
                modifier = Modifier
                    .alpha(textAlpha),
                fontSize = 24.dp,
                fontWeight = HoneyFontWeight.Regular
            )
        }
    }
}
