/*
 * A full-screen voice-input overlay that shows the recognized text, drives recording through
 * callbacks from the caller, and lets the user send the result. The caller owns the recording
 * state and the recognized text. The screen copies each into local state keyed on that value, so a
 * new value from the caller replaces the local copy. Control goes back out only through the
 * callbacks: the record button starts or stops recording, the reset button calls the wait
 * callback, the send button passes the text on, and the close icon dismisses. Two LaunchedEffects
 * pulse a ring around the record button while the state is START.
 */
package app.chat.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.res.StyleIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldebex.global.common_util.extension.pxToDp
import db.RecodeState
import kotlinx.coroutines.delay

@Composable
fun SpeechToTextScreen(
    recodeState: RecodeState,
    recognizeText: String,
    recodingStart: () -> Unit,
    recodingStop: () -> Unit,
    recodingWait: () -> Unit,
    onSendMessage: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Screen height in dp as a plain number, used later to size the text area so the whole layout
    // fits on one screen.
    val screenHeight = context.resources.displayMetrics.heightPixels.pxToDp(context)
    val scrollState = rememberScrollState()
    // Keyed on recognizeText, so each new text from the caller starts a fresh copy, and nothing
    // here assigns recodeText afterwards. It therefore always equals the latest recognizeText.
    var recodeText by remember(recognizeText) { mutableStateOf(recognizeText) }
    // Keyed on recodeState the same way; every state check below reads this copy.
    var recodeStateText by remember(recodeState) { mutableStateOf(recodeState) }
    // Controls the ring's size: true targets 88dp, false targets 80dp.
    var animationView by remember { mutableStateOf(false) }

    val animate by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            resId = StyleIds.speechWave
        )
    )

    // Loops the wave animation endlessly; it is drawn only while the state is START.
    val progress by animateLottieCompositionAsState(
        animate,
        iterations = LottieConstants.IterateForever,

        )

    // The 1000 ms tween matches the 1000 ms delay in the pulse effect, so each grow or shrink
    // finishes just as the next toggle begins.
    val sizeAni = animateDpAsState(
        targetValue = if (animationView) 88.dp else 80.dp,
        animationSpec = tween(1000),
        label = "speechToTextSizeAni"
    )

    // Starts the pulse: setting animationView to true relaunches the effect keyed on animationView
    // below, which then keeps flipping it every second.
    LaunchedEffect(recodeStateText) {
        if (recodeStateText == RecodeState.START) {
            animationView = true
        }
    }

    // While recording, toggles the ring size every second to make it pulse
    LaunchedEffect(animationView) {
        if (recodeStateText == RecodeState.START) {
            delay(1000)
            animationView = !animationView
        } else {
            // Outside START the ring rests at 80dp. Setting false when the value is already false
            // does not relaunch the effect, so the loop stops here.
            animationView = false
        }
    }

    NoRippleTheme {
        Box(
            Modifier
                .background(HoneyColors.color89)
                .fillMaxSize()
                // swallows taps so they don't reach what lies behind the overlay
                .clickable { },
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                Modifier.padding(
                    start = 24.dp,
                    top = 12.dp,
                    end = 24.dp,
                    bottom = 0.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The close icon calls onDismiss; the screen does not stop an ongoing
                    // recording itself.
                    Image(
                        painterResource(DrawableIds.close),
                        null,
                        modifier = Modifier.clickable {
                            onDismiss()
                        }
                    )
                }
                Spacer(Modifier.height(32.dp))

                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Shows the looping wave while recording and a static idle image in END or
                    // WAIT.
                    if (recodeStateText == RecodeState.START) {
                        LottieAnimation(
                            composition = animate,
                            progress = { progress },
                            modifier = Modifier
                                .width(124.dp)
                                .height(32.dp)
                        )
                    } else {
                        Image(
                            painterResource(
                                id = DrawableIds.speechIdle
                            ),
                            null
                        )
                    }
                }

                Spacer(Modifier.height(44.dp))

                // Shows the hint string while no text has been recognized. The fixed height plus
                // verticalScroll lets long text scroll inside this area instead of pushing the
                // buttons off screen.
                HoneyText(
                    text = recodeText.ifEmpty { stringResource(StringIds.speechHint) },
                    modifier = Modifier
                        .fillMaxWidth()
                        // screen height minus the space taken by the rest of the layout
                        .height(screenHeight.dp - 366.dp)
                        .verticalScroll(scrollState),
                    color = HoneyColors.color8,
                    fontSize = 16.dp,
                    fontWeight = HoneyFontWeight.Regular
                )


                Spacer(Modifier.height(48.dp))

                // Every control row below sits in this same 88dp slot and overlaps the others: the
                // record button is centered, reset sits at the start and send at the end.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(88.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Hides the record button and ring once the text reaches 1000 characters (999
                    // still shows them), so recording can't be restarted; reset and send stay
                    // available.
                    if (recodeText.length  < 1000) {
                        Box(Modifier
                            .fillMaxWidth()
                            .height(88.dp), contentAlignment = Alignment.Center) {
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon shows stop while recording and start otherwise. The
                                // ring row is drawn after it in the same Box, so the ring circles
                                // the icon.
                                Image(
                                    painterResource(
                                        id = if (recodeStateText == RecodeState.START) DrawableIds.recordStop else DrawableIds.recordStart
                                    ),
                                    null,
                                    modifier = Modifier.clickable {
                                        // START stops recording; END and WAIT both start it. What
                                        // state follows is up to the caller.
                                        when (recodeStateText) {
                                            RecodeState.START -> recodingStop()
                                            RecodeState.END,
                                            RecodeState.WAIT -> recodingStart()
                                        }
                                    }
                                )
                            }

                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // No ring in WAIT. In START it pulses in color59; in END it sits
                                // at 80dp in color58, since the pulse has stopped.
                                if (recodeStateText != RecodeState.WAIT) {
                                    Box(
                                        Modifier
                                            .width(sizeAni.value)
                                            .height(sizeAni.value)
                                            .clip(CircleShape)
                                            .border(
                                                width = 5.dp,
                                                color = if (recodeStateText == RecodeState.START) HoneyColors.color59 else HoneyColors.color58,
                                                shape = CircleShape
                                            )
                                    )
                                }
                            }
                        }
                    }

                    // Reset appears only after recording ends and hands control to the caller
                    // through recodingWait.
                    if (recodeStateText == RecodeState.END) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(88.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(28.dp))
                            Image(
                                painterResource(
                                    id = DrawableIds.recordReset
                                ),
                                null,
                                modifier = Modifier.clickable {
                                    recodingWait()
                                }
                            )
                        }
                    }

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(88.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The send icon and tap check use recognizeText while the send passes
                        // recodeText; per the keyed copy above, both hold the same value. A tap
                        // with empty text does nothing.
                        Image(
                            painterResource(
                                id = if (recognizeText.isNotEmpty()) DrawableIds.sendActive else DrawableIds.sendInactive
                            ),
                            null,
                            modifier = Modifier.clickable {
                                if (recognizeText.isNotEmpty()) {
                                    onSendMessage(recodeText)
                                }
                            }
                        )
                        // Keeps the send icon 24dp from the right edge; together with the column's
                        // padding that makes 48dp.
                        Spacer(Modifier.width(24.dp))
                    }
                }
            }
        }
    }


}
